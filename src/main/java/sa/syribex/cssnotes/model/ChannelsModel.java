/*
 * Top-level heading row that Gson fills from the JSON keys "parent" and "heading1".
 */
package sa.syribex.cssnotes.model;

public class ChannelsModel {
    private String parent;
    private String heading1;

    public String getParent() {
        return parent;
    }

    public String getHeading1() {
        return heading1;
    }
}
