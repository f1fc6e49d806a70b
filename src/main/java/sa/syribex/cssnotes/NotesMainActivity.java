/*
 * Home screen that loads the top-level note headings and lists them. onCreate checks connectivity,
 * shows a progress dialog and starts a GET to HEADING_ONE. HttpUtils posts the reply back to
 * onCompleteHttpResponse on the main thread, which hides the dialog, refills the shared
 * AppConstants.allBooks list and gives it to an adapter whose rows open Heading2Activity. The
 * options menu opens the about screen, or clears the saved preferences and returns to sign-in.
 */
package sa.syribex.cssnotes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import sa.syribex.cssnotes.adapters.Heading2RecyclerViewAdapter;
import sa.syribex.cssnotes.model.ChannelsModel;
import sa.syribex.cssnotes.utils.AppConstants;
import sa.syribex.cssnotes.utils.AppPreferences;
import sa.syribex.cssnotes.utils.HttpResponseCallback;
import sa.syribex.cssnotes.utils.HttpUtils;
import sa.syribex.cssnotes.utils.Network;
import sa.syribex.cssnotes.utils.ShowMessagesDialogsUtitly;
import sa.syribex.cssnotes.utils.SimpleDividerItemDecoration;

public class NotesMainActivity extends ParentActivity implements HttpResponseCallback {
    /**
     * Menu item ids; onCreateOptionsMenu adds items with these values and onOptionsItemSelected
     * switches on the same ones.
     */
    static final int MENU_ABOUT_US = 1;
    static final int MENU_SIGN_OUT = 2;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heading2);
        setActionbarTextColor(Color.WHITE, getString(R.string.app_name));
        recyclerView = findViewById(R.id.recycleviewHeading2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // Without a connection no request is sent, so no dialog is shown and the list stays empty.
        if (!Network.haveNetworkConnection(this)) {
            showToast(AppConstants.NO_INTERNET);
        } else {
            ShowMessagesDialogsUtitly.showProgressDialog(this);
            HttpUtils.httpGetRequestWithParam(this, AppConstants.HEADING_ONE, new HashMap<String, String>(), this);
        }
    }

    @Override
    public void onCompleteHttpResponse(String jsonResult, String URL) {
        ShowMessagesDialogsUtitly.hideProgressDialog();
        // A null result means the request failed or the server answered with a non-success status;
        // the dialog is hidden above in both cases.
        if (jsonResult == null) {
            showToast(AppConstants.SERVER_ERROR);
            return;
        }
        // The reply must be a JSON array of objects; the anonymous TypeToken keeps the
        // List<ChannelsModel> element type for Gson.
        List<ChannelsModel> rows = new Gson().fromJson(jsonResult, new TypeToken<List<ChannelsModel>>() {
        }.getType());
        // allBooks is a shared static list, so it is cleared before the new rows go in; the
        // adapter holds this very list, e.g. three rows give getItemCount() 3.
        AppConstants.allBooks.clear();
        AppConstants.allBooks.addAll(rows);
        // Rows here are plain ChannelsModel, so both title and next are overridden to avoid the
        // adapter's casts to Heading2Model; true makes taps open the next screen.
        recyclerView.setAdapter(new Heading2RecyclerViewAdapter(this, AppConstants.allBooks, true) {
            @Override
            protected String title(ChannelsModel row) {
                return row.getHeading1();
            }

            @Override
            protected Intent next(ChannelsModel row) {
                // The tapped row's heading1 travels as the "heading" extra, e.g. "Box model" with
                // parent "CSS".
                return new Intent(mContext, Heading2Activity.class)
                        .putExtra("parent", row.getParent())
                        .putExtra("heading", row.getHeading1());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ABOUT_US, Menu.NONE, "About us");
        menu.add(Menu.NONE, MENU_SIGN_OUT, Menu.NONE, "Sign out");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ABOUT_US:
                startActivity(new Intent(this, AboutUsActivity.class));
                return true;
            case MENU_SIGN_OUT:
                // Clearing preferences drops the saved id, and finish removes this screen so back
                // does not return to the notes.
                AppPreferences.removeFromSharedPreferences(this);
                startActivity(new Intent(this, SignInActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
