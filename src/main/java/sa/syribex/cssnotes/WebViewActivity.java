/*
 * Shows one note page in a WebView that fills the screen, loading getContent from the server with
 * the three headings taken from the intent extras.
 */
package sa.syribex.cssnotes;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import sa.syribex.cssnotes.utils.AppConstants;

public class WebViewActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String heading1 = getIntent().getStringExtra("heading1");
        String heading2 = getIntent().getStringExtra("heading2");
        String heading3 = getIntent().getStringExtra("heading3");
        // An empty heading3 means the note sits directly under heading2, so heading2 becomes the
        // title.
        setActionbarTextColor(Color.WHITE, heading3.isEmpty() ? heading2 : heading3);
        // Each heading is percent-encoded on its own before joining, e.g. heading3 ":hover" is
        // sent as "%3Ahover".
        webView.loadUrl(AppConstants.URL + "getContent?heading1=" + Uri.encode(heading1)
                + "&heading2=" + Uri.encode(heading2) + "&heading3=" + Uri.encode(heading3));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up only finishes, returning to whichever screen opened this one.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
