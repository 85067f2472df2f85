/*
 * Holds one subject-attendance row's views; ItemAdapter's type 5 builder assigns them, and binding
 * puts the click listener on the container.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class PracticalViewHolder extends BaseViewHolder {
    public TextView titleText, codeText, totalText, presentText, absentText, percentText,typeText;
    public RelativeLayout container;

    public PracticalViewHolder(View itemView) {
        super(itemView);
    }
}
