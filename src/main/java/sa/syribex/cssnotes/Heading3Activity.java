/*
 * Lists third-level headings under a first- and second-level heading pair taken from the launching
 * intent, or skips straight to the content when there are none. onCreate follows the same steps as
 * Heading2Activity: it reads the extras, sets the title to the second-level heading, prepares the
 * list and banner ad, and calls loadData. loadData queries getHeading3 with both headings. The
 * callback either binds an adapter or, on an empty result, hands every heading value to
 * WebViewActivity and closes this screen.
 */
package sa.syribex.cssnotes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sa.syribex.cssnotes.adapters.Heading3RecyclerViewAdapter;
import sa.syribex.cssnotes.apiclient.ApiClient;
import sa.syribex.cssnotes.apiclient.ApiInterface;
import sa.syribex.cssnotes.model.Heading3Model;
import sa.syribex.cssnotes.utils.Network;
import sa.syribex.cssnotes.utils.ShowMessagesDialogsUtitly;
import sa.syribex.cssnotes.utils.SimpleDividerItemDecoration;

public class Heading3Activity extends ParentActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private Heading3RecyclerViewAdapter adapter;
    private ArrayList<Heading3Model> headingArray;
    /**
     * Taken from the "parent" extra and forwarded unchanged under the key "parentHeading" when
     * jumping to WebViewActivity.
     */
    private String parent = "";
    private String heading1 = "";
    private String heading2 = "";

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
        // The extra keys here are "heading1" and "heading2", unlike Heading2Activity, which reads
        // "heading", so the launching intent must use these names.
        heading2 = getIntent().getStringExtra("heading2");
        heading1 = getIntent().getStringExtra("heading1");
        setActionbarTextColor(Color.WHITE, heading2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext));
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
        if (!Network.haveNetworkConnection(mContext)) {
            Toast.makeText(mContext, "No Internet Connection Found", Toast.LENGTH_LONG).show();
        } else {
            ShowMessagesDialogsUtitly.showProgressDialog(mContext);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The server receives both headings, so the result depends on the pair and not on the
            // second-level heading alone.
            Call<List<Heading3Model>> call = apiService.getHeading3(heading1,heading2);
            call.enqueue(new Callback<List<Heading3Model>>() {
                @Override
                public void onResponse(Call<List<Heading3Model>> call, Response<List<Heading3Model>> response) {
                    ShowMessagesDialogsUtitly.hideProgressDialog();
                    List<Heading3Model> heading3Array = response.body();
                    // A null body returns early, so neither the list nor the jump to
                    // WebViewActivity happens.
                    if (heading3Array == null) return;
                    headingArray.addAll(heading3Array);
                    // No sub-headings: open the content directly
                    if (headingArray.size()==0){
                        Intent in = new Intent(Heading3Activity.this, WebViewActivity.class);
                        // heading3 is sent as an empty string because no third-level heading
                        // exists to choose.
                        in.putExtra("heading3", "");
                        in.putExtra("heading2", heading2);
                        in.putExtra("heading1", heading1);
                        in.putExtra("parentHeading", parent);
                        startActivity(in);
                        // Finishing here means that pressing back from the content skips this
                        // empty list screen.
                        finish();
                    }else {
                        adapter = new Heading3RecyclerViewAdapter(mContext, headingArray, true);
                        recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
                        recyclerView.setAdapter(adapter);
                    }

                }

                @Override
                public void onFailure(Call<List<Heading3Model>> call, Throwable t) {
                    // As in Heading2Activity, a failure only hides the dialog and logs the error,
                    // leaving an empty list.
                    ShowMessagesDialogsUtitly.hideProgressDialog();
                    Log.d("heading3", t.toString());

                }
            });
        }
    }

}
