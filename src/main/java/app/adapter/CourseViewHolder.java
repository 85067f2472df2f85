/*
 * Holds the card and seven text views of a FeeItem row; CourseListAdapter assigns every field
 * right after construction, so they are null until then.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class CourseViewHolder extends BaseViewHolder {
    public CardView card;
    public TextView codeText;
    public TextView creditText;
    public TextView gradeText;
    public TextView scoreText;
    public TextView semesterText;
    public TextView statusText;
    public TextView titleText;

    public CourseViewHolder(View view) {
        super(view);
    }
}
