/*
 * Holds one three-line card row's views, shared by ItemAdapter types 3 and 9, which fill them from
 * different item classes.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class TextHolder extends BaseViewHolder {
    public TextView titleText, subtitleText, detailText;
    public CardView card;

    public TextHolder(View itemView) {
        super(itemView);
    }
}
