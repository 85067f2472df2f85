package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Row views for SemesterAdapter, assigned in its onCreateViewHolder.
 */
public final class SemesterViewHolder2 extends BaseViewHolder {
    public LinearLayout container;
    public View indicator;
    public TextView labelText;

    public SemesterViewHolder2(View view) {
        super(view);
    }
}
