/*
 * Holds one semester attendance row's views; ItemAdapter's type 1 builder assigns them, and
 * binding animates the container.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class SemesterViewHolder extends BaseViewHolder {
    public TextView titleText, subtitleText, totalText, presentText, absentText, percentText;
    public RelativeLayout container;

    public SemesterViewHolder(View itemView) {
        super(itemView);
    }
}
