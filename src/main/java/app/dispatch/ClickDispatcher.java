/*
 * Keeps a kind and a target for a row listener; onClick ignores both of them and the tapped view.
 */
package app.dispatch;

import android.view.View;

/**
 * Row taps of ItemAdapter's three-line (kind 7), quiz (kind 8) and result-detail (kind 9) rows;
 * target is the adapter. Nothing in the code says what such a tap opens, so it does nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
    }
}
