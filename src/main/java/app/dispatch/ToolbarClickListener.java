/*
 * Handles toolbar and header taps, casting target according to kind and then either closing that
 * screen or opening the profile.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity;
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity;
import lorlera.tuf.edu.pk.Activities.ProfileActivity;

/**
 * The screens' toolbar and header taps; kind says which screen the target is.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolbarClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                // AttendanceActivity's back icon
                ((AttendanceActivity) target).finish();
                return;
            }
            case 5: {
                // AttendanceDetailActivity's back icon
                ((AttendanceDetailActivity) target).finish();
                return;
            }
            // An explicit intent starts ProfileActivity; the dashboard is not finished, so Back
            // returns to it.
            case 7: {
                // Dashboard_Activity's drawer photo opens the profile
                Dashboard_Activity dashboard = (Dashboard_Activity) target;
                dashboard.startActivity(new Intent(dashboard, ProfileActivity.class));
                return;
            }
            // Any kind other than 4, 5 or 7 lands here, so target must then be a ProfileActivity,
            // or the cast throws ClassCastException.
            default: {
                // 10: ProfileActivity's back icon closes the profile
                ((ProfileActivity) target).finish();
                return;
            }
        }
    }
}
