/*
 * Dialog button handler shared by several screens: index picks which screen class's static field
 * is read, and every branch then dismisses the dialog, so closing it is the button's only visible
 * effect. Indices 0 to 5 map to attendance, attendance detail, change password, e-learning,
 * forgotten password and feedback, and any other index reads LoginFragment's field.
 */
package app.auth;

import android.content.DialogInterface;

import app.dashboard.FeedbackFragment;
import app.dashboard.LoginFragment;
import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity;
import lorlera.tuf.edu.pk.Activities.ChangePasswordActivity;
import lorlera.tuf.edu.pk.Activities.ELearningActivity;
import lorlera.tuf.edu.pk.Activities.ForgetPasswordActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // each case only reads a static marker of its owner before dismissing
        switch (index) {
            case 0: {
                int marker = AttendanceActivity.ZERO;
                dialog.dismiss();
                return;
            }
            case 1: {
                int marker = AttendanceDetailActivity.ZERO;
                dialog.dismiss();
                return;
            }
            case 2: {
                int marker = ChangePasswordActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 3: {
                int marker = ELearningActivity.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            }
            case 4: {
                int marker = ForgetPasswordActivity.DEFAULT_CODE;
                dialog.dismiss();
                return;
            }
            case 5: {
                int marker = FeedbackFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            default: {
                int marker = LoginFragment.$stable;
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Fixed at construction; values outside 0 to 5 take the default branch, so a negative index
     * behaves like the login case.
     */
    public final int index;


    public DialogDismissListener(int index) {
        this.index = index;
    }



}
