/*
 * Gson target for a user reply, read only for its "id" key.
 */
package sa.syribex.cssnotes.model;

public class UserModel {
    private String id;

    public String getId() {
        return id;
    }
}
