/*
 * Dialog button handler that closes the results screen by finishing the activity it was built
 * with, whichever button was pressed.
 */
package app.auth;

import android.app.Activity;
import android.content.DialogInterface;

import lorlera.tuf.edu.pk.Activities.ResultsActivity;

public final class ResultsExitListener implements DialogInterface.OnClickListener {
    public final ResultsActivity activity;
    public ResultsExitListener(ResultsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // static read kept for class initialization
        int marker = ResultsActivity.classMarker;
        Activity activity = this.activity;
        activity.finish();
    }
}
