/*
 * Delivers a response body together with the URL it answered.
 */
package sa.syribex.cssnotes.utils;

public interface HttpResponseCallback {
    void onCompleteHttpResponse(final String jsonResult, final String URL);
}
