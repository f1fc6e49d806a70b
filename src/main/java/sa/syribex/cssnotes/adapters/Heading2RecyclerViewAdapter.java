/*
 * Binds a list of heading rows to single-TextView items: title(row) gives each item's text and
 * next(row) the Intent a tap starts. The defaults treat rows as Heading2Model and open
 * Heading3Activity; subclasses and anonymous overrides replace both for other row types.
 */
package sa.syribex.cssnotes.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import sa.syribex.cssnotes.Heading3Activity;
import sa.syribex.cssnotes.R;
import sa.syribex.cssnotes.model.ChannelsModel;
import sa.syribex.cssnotes.model.Heading2Model;
import sa.syribex.cssnotes.utils.AppConstants;

/**
 * Lists heading rows; when openNext is set, a tap opens the screen that next(row) names.
 */
public class Heading2RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private final ArrayList<? extends ChannelsModel> mRows;
    private final boolean mOpenNext;

    public Heading2RecyclerViewAdapter(Context context, ArrayList<? extends ChannelsModel> rows, boolean openNext) {
        mContext = context;
        mRows = rows;
        mOpenNext = openNext;
    }

    /**
     * Casts to Heading2Model, so an adapter given plain ChannelsModel rows must override this and
     * next.
     */
    protected String title(ChannelsModel row) {
        return ((Heading2Model) row).getHeading2();
    }

    /**
     * Passes the row's parent, heading1 and heading2 so the next screen knows which branch to
     * load.
     */
    protected Intent next(ChannelsModel row) {
        Heading2Model model = (Heading2Model) row;
        return new Intent(mContext, Heading3Activity.class)
                .putExtra("parent", model.getParent())
                .putExtra("heading1", model.getHeading1())
                .putExtra("heading2", model.getHeading2());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The heading_row layout's root must be a TextView, since it is cast here and later used
        // as itemView directly.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.heading_row, parent, false);
        view.setTypeface(AppConstants.roboto(mContext));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChannelsModel row = mRows.get(position);
        ((TextView) holder.itemView).setText(title(row));
        // The listener is set again on every bind, so a recycled view always opens its current
        // row; with mOpenNext false a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOpenNext) {
                mContext.startActivity(next(row));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
