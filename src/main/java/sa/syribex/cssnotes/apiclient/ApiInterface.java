/*
 * Retrofit description of two heading lookups, each a GET relative to the client's base URL whose
 * JSON array reply maps to a list of models.
 */
package sa.syribex.cssnotes.apiclient;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import sa.syribex.cssnotes.model.Heading2Model;
import sa.syribex.cssnotes.model.Heading3Model;

public interface ApiInterface {
    @GET("getHeadingTwo")
    Call<List<Heading2Model>> getHeading2(@Query("heading1") String heading1);

    /**
     * Both heading1 and heading2 are sent as query parameters to narrow the third level.
     */
    @GET("getHeadingThree")
    Call<List<Heading3Model>> getHeading3(@Query("heading1") String heading1, @Query("heading2") String heading2);
}
