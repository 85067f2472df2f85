/*
 * Holds the views of one attendance-record row; ItemAdapter's type 6 builder assigns every field
 * right after construction, and binding reads them.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class ExamViewHolder extends BaseViewHolder {
    public TextView statusText, nameText, semesterText, lectureText, codeText, typeText;
    public LinearLayout statusLayout;
    public CardView card;

    public ExamViewHolder(View itemView) {
        super(itemView);
    }
}
