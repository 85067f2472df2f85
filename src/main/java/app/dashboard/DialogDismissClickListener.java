/*
 * Dismisses the dialog given at construction. The three switch branches are identical, so the
 * action code has no effect. Whatever its value, a null dialog makes Intrinsics.checkNotNull throw
 * instead of dismissing.
 */
package app.dashboard;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    /**
     * The dialog is stored as given. A null is accepted here and fails only when a click arrives.
     */
    public DialogDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 1: {
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
        }
    }
}
