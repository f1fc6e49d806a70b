/*
 * Lists second-level headings for the first-level heading passed in the launching intent. onCreate
 * reads the extras, titles the action bar, sets up the list and a banner ad, then calls loadData.
 * loadData fetches the headings asynchronously through the Retrofit ApiInterface and attaches an
 * adapter once they arrive. Separately, each onResume advances a static ad counter in AppConstants
 * and, on certain counts, loads an interstitial that shows itself as soon as it finishes loading.
 */
package sa.syribex.cssnotes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sa.syribex.cssnotes.adapters.Heading2RecyclerViewAdapter;
import sa.syribex.cssnotes.apiclient.ApiClient;
import sa.syribex.cssnotes.apiclient.ApiInterface;
import sa.syribex.cssnotes.model.Heading2Model;
import sa.syribex.cssnotes.utils.AppConstants;
import sa.syribex.cssnotes.utils.Network;
import sa.syribex.cssnotes.utils.ShowMessagesDialogsUtitly;
import sa.syribex.cssnotes.utils.SimpleDividerItemDecoration;

public class Heading2Activity extends ParentActivity {
    /**
     * A new instance is built on every loadInterstitial call, and displayInterstitial reads
     * whichever instance was built last.
     */
    InterstitialAd mInterstitialAd;
    private Context mContext;
    private RecyclerView recyclerView;
    private Heading2RecyclerViewAdapter adapter;
    private ArrayList<Heading2Model> headingArray;
    private String parent = "";
    /**
     * Filled from the "heading" extra. It is used both as the action-bar title and as the only
     * argument to getHeading2.
     */
    private String heading1 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heading2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = this;
        headingArray = new ArrayList<>();
        recyclerView = findViewById(R.id.recycleviewHeading2);
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequestBanner = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequestBanner);

        parent = getIntent().getStringExtra("parent");
        heading1 = getIntent().getStringExtra("heading");
        setActionbarTextColor(Color.WHITE, heading1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        // Runs once per creation, so headingArray is still empty when the response is appended to
        // it.
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadData() {
        // Without a connection only a toast is shown, and the list stays empty with no retry.
        if (!Network.haveNetworkConnection(mContext)) {
            Toast.makeText(mContext, "No Internet Connection Found", Toast.LENGTH_LONG).show();
        } else {
            ShowMessagesDialogsUtitly.showProgressDialog(mContext);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<List<Heading2Model>> call = apiService.getHeading2(heading1);
            call.enqueue(new Callback<List<Heading2Model>>() {
                @Override
                public void onResponse(Call<List<Heading2Model>> call, Response<List<Heading2Model>> response) {
                    ShowMessagesDialogsUtitly.hideProgressDialog();
                    List<Heading2Model> heading2Array = response.body();
                    // Retrofit gives a null body for an unsuccessful HTTP status. In that case the
                    // dialog is hidden but no adapter is ever attached.
                    if (heading2Array == null) return;
                    headingArray.addAll(heading2Array);
                    // The adapter is created only after data arrives and wraps the same
                    // headingArray list the response was appended to.
                    adapter = new Heading2RecyclerViewAdapter(mContext, headingArray, true);
                    recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(Call<List<Heading2Model>> call, Throwable t) {
                    // A failure only hides the dialog and logs the error, so the user sees an
                    // empty list.
                    ShowMessagesDialogsUtitly.hideProgressDialog();
                    Log.d("heading2", t.toString());

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Worked cycle from 0: resumes see 0, 1, 2 (ad), 3, 4, 5 (ad, reset to -1), and the
        // increment below then brings the counter back to 0, so an interstitial loads on every
        // third resume. The counter is static, so it keeps its value when this screen is left and
        // reopened.
        if (AppConstants.AD_COUNT == 2) {
            loadInterstitial();
        } else if (AppConstants.AD_COUNT == 5) {
            AppConstants.AD_COUNT = -1;
            loadInterstitial();
        }
        AppConstants.AD_COUNT++;
    }

    private void loadInterstitial() {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // displayInterstitial is triggered from onAdLoaded rather than right after loadAd, because
        // the ad request completes asynchronously.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(mContext, "not load", Toast.LENGTH_LONG).show();

        }
    }
}
