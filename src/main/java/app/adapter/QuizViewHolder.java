/*
 * Carries one quiz row's four text views and its card. The constructor only passes the row view to
 * BaseViewHolder and assigns none of them.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

/**
 * Holder for the four-line quiz rows. Its views are assigned by ItemAdapter after inflation.
 */
public final class QuizViewHolder extends BaseViewHolder {
    public TextView titleText, subtitleText, detailText, countText;
    public CardView card;

    public QuizViewHolder(View itemView) {
        super(itemView);
    }
}
