/*
 * Holds public references to one row's text views and card; the constructor sets none of them, so
 * whoever builds it must assign them.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class DetailViewHolder extends BaseViewHolder {
    public TextView titleText, subtitleText, detailText,
    dateText, countText, typeText, codeText, statusText,valueText;
    public CardView card;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
