/*
 * Holds one subject row's views for ItemAdapter type 2. statusValue is not a view but the bound
 * item's code, rewritten on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class SubjectViewHolder extends BaseViewHolder {
    public String statusValue;
    public TextView nameText, codeText, creditText, hoursText, teacherText, statusIcon;
    public CardView mainCard, detailCard;
    public LinearLayout statusLayout;

    public SubjectViewHolder(View itemView) {
        super(itemView);
    }

}
