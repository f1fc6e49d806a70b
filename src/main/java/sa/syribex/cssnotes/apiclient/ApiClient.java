/*
 * Builds a Retrofit instance over AppConstants.URL that reuses HttpUtils' shared OkHttpClient,
 * converts replies with Gson and runs callbacks on the main thread.
 */
package sa.syribex.cssnotes.apiclient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sa.syribex.cssnotes.utils.AppConstants;
import sa.syribex.cssnotes.utils.HttpUtils;

public class ApiClient {
    public static Retrofit getClient() {
        // A new instance is built on each call, so a changed AppConstants.URL takes effect at the
        // next getClient().
        return new Retrofit.Builder()
                .baseUrl(AppConstants.URL)
                .client(HttpUtils.client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
