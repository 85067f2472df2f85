package app.adapter;

import android.view.View;
import android.widget.TextView;

import g0.g0_2;

/**
 * Holds six label fields. The constructor leaves them all null, so whoever binds the view must
 * assign them.
 */
public final class ResultViewHolder extends g0_2 {
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public TextView fifthLabel;
    public TextView sixthLabel;

    public ResultViewHolder(View view) {
        super(view);
    }
}
