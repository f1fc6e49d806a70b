/*
 * Lists third-level headings: reuses the parent adapter's views and tap handling, but shows
 * heading3 and opens the note itself in WebViewActivity.
 */
package sa.syribex.cssnotes.adapters;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import sa.syribex.cssnotes.WebViewActivity;
import sa.syribex.cssnotes.model.ChannelsModel;
import sa.syribex.cssnotes.model.Heading3Model;

public class Heading3RecyclerViewAdapter extends Heading2RecyclerViewAdapter {

    public Heading3RecyclerViewAdapter(Context context, ArrayList<Heading3Model> rows, boolean openNext) {
        super(context, rows, openNext);
    }

    @Override
    protected String title(ChannelsModel row) {
        return ((Heading3Model) row).getHeading3();
    }

    @Override
    protected Intent next(ChannelsModel row) {
        Heading3Model model = (Heading3Model) row;
        // Sends all three headings, and puts the parent under the "parentHeading" key rather than
        // the "parent" key the level above uses.
        return new Intent(mContext, WebViewActivity.class)
                .putExtra("heading3", model.getHeading3())
                .putExtra("heading2", model.getHeading2())
                .putExtra("heading1", model.getHeading1())
                .putExtra("parentHeading", model.getParent());
    }
}
