/*
 * Click handler with no visible effect; its only statement reads a static field of
 * AttendanceActivity.
 */
package app.auth;

import android.view.View;

import lorlera.tuf.edu.pk.Activities.AttendanceActivity;

public final class AttendanceClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // static read kept for class initialization
        int marker = AttendanceActivity.ZERO;
    }
}
