/*
 * References the container, indicator and label of one semester tab. All three stay null until
 * assigned, because the constructor sets none.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Row views for SemesterAdapter, assigned in its onCreateViewHolder.
 */
public final class SemesterTabViewHolder extends BaseViewHolder {
    public LinearLayout container;
    public View indicator;
    public TextView labelText;

    public SemesterTabViewHolder(View view) {
        super(view);
    }
}
