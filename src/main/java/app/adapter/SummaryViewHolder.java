/*
 * Holds a container and five text views for a summary row; the constructor only passes the row
 * view on, and the fields stay null until assigned.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class SummaryViewHolder extends BaseViewHolder {
    public RelativeLayout container;
    public TextView titleText;
    public TextView codeText;
    public TextView semesterText;
    public TextView creditText;
    public TextView gradeText;

    public SummaryViewHolder(View view) {
        super(view);
    }
}
