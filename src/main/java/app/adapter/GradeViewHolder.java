/*
 * Keeps references to the eight text views of one grade row. The constructor only passes the row
 * view up to BaseViewHolder.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Fields start null. Whoever inflates the row must assign each view before it is read.
 */
public final class GradeViewHolder extends BaseViewHolder {
    public TextView codeText;
    public TextView creditText;
    public TextView extraText;
    public TextView gradeText;
    public TextView scoreText;
    public TextView semesterText;
    public TextView statusText;
    public TextView titleText;

    public GradeViewHolder(View view) {
        super(view);
    }
}
