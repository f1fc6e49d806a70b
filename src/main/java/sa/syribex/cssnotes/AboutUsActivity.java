/*
 * Shows a fixed about-us text in the shared detail layout, with a white "About us" action-bar
 * title and a bold Roboto face, and closes itself when the action-bar up arrow is tapped.
 */
package sa.syribex.cssnotes;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import sa.syribex.cssnotes.utils.AppConstants;

public class AboutUsActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTextColor(Color.WHITE,"About us");

        TextView detailText=findViewById(R.id.textViewDetail);
        detailText.setTypeface(AppConstants.robotoBold(this));
        detailText.setText(getString(R.string.about_us));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow only finishes this activity, which returns to whatever activity lies
            // beneath it rather than starting a new parent screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
