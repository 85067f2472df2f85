/*
 * Holds the views of one ProgressAdapter row, assigned after construction; the two relative
 * layouts are shown one at a time, and the circular bar displays the value.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import recycler.BaseViewHolder;

public final class ProgressViewHolder extends BaseViewHolder {
    public LinearLayout container;
    public RelativeLayout contentLayout;
    public RelativeLayout emptyLayout;
    public CircularProgressBar progressBar;
    public TextView titleText;
    public TextView valueText;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
