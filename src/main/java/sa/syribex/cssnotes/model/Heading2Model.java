/*
 * Second-level row: adds the "heading2" key to the inherited parent and heading1.
 */
package sa.syribex.cssnotes.model;

public class Heading2Model extends ChannelsModel {
    private String heading2;

    public String getHeading2() {
        return heading2;
    }
}
