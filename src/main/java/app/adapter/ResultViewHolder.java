package app.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Holds six TextView slots for one result row; the constructor passes only the view on to
 * BaseViewHolder and leaves the slots null.
 */
public final class ResultViewHolder extends BaseViewHolder {
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public TextView fifthLabel;
    public TextView sixthLabel;

    public ResultViewHolder(View view) {
        super(view);
    }
}
