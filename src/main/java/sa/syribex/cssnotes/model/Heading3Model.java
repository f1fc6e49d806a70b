package sa.syribex.cssnotes.model;

/**
 * Third-level row: adds the "heading3" key to the inherited headings.
 */
public class Heading3Model extends Heading2Model {
    private String heading3;

    public String getHeading3() {
        return heading3;
    }
}
