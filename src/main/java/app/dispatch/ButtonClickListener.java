/*
 * Turns a button click into a download by passing the text of the activity's URL field to a new
 * DownloadTask.
 */
package app.dispatch;

import android.view.View;

import app.auth.DownloadTask;

import lorlera.tuf.edu.pk.Activities.DownloadActivity;

/**
 * The screens' button clicks; kind says which screen the target is.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Every kind takes this branch, so target must be a DownloadActivity, or the cast
            // throws ClassCastException.
            default: {
                // 6: DownloadActivity's button downloads the typed URL
                DownloadActivity activity = (DownloadActivity) target;
                // The text is read at click time, so the download uses whatever the field holds
                // when tapped.
                new DownloadTask(activity).execute(activity.urlField.getText().toString());
                return;
            }
        }
    }
}
