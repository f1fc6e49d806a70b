/*
 * Sends GET requests through one shared OkHttpClient and hands the reply text back to an
 * HttpResponseCallback on the main thread. ApiClient reuses the same client instance.
 */
package sa.syribex.cssnotes.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    public static final OkHttpClient client = new OkHttpClient();

    /**
     * GETs url plus params off the main thread; the body, or null on failure, reaches callback on it.
     */
    public static void httpGetRequestWithParam(Context context, final String url, Map<String, String> params,
                                               final HttpResponseCallback callback) {
        // HttpUrl.get throws on a malformed url before anything is sent; each param becomes an
        // encoded query parameter, e.g. {user=a} turns ".../addUser" into ".../addUser?user=a".
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status delivers null just like a network failure, so callers see a
                // single failure case; string() reads the whole body into memory.
                deliver(response.isSuccessful() ? response.body().string() : null);
            }

            private void deliver(final String json) {
                // The request url is passed back with the body so one callback can tell replies
                // apart.
                handler.post(() -> callback.onCompleteHttpResponse(json, url));
            }
        });
    }
}
