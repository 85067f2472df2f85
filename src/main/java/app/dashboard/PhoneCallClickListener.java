/*
 * Opens the phone dialer from an EmergencyContactsFragment with the text of the Button given at
 * construction, so it dials whatever that button shows at the moment of the click. The action code
 * only picks the branch. Codes 0 to 6 and the default branch differ only in the label passed to
 * the null check, and each builds the same tel: URI and starts the same ACTION_DIAL intent. The
 * button and the fragment must both be non-null, and the fragment must be attached when the click
 * arrives.
 */
package app.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCallClickListener implements View.OnClickListener {
    public final int action;
    public final EmergencyContactsFragment fragment;
    public final Button button;

    /**
     * The button and fragment are stored as given. Nulls are accepted here and rejected only when
     * a click arrives.
     */
    public PhoneCallClickListener(Button button, EmergencyContactsFragment emergencyContactsFragment, int action) {
        this.action = action;
        this.button = button;
        this.fragment = emergencyContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EmergencyContactsFragment emergencyContactsFragment = this.fragment;
        Button button = this.button;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(button, "$rs_1");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                // The button text is appended as it is, with no trimming, so any spaces or dashes
                // it shows become part of the URI.
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(button, "$tuf_UAN");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(button, "$tuf_1");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(button, "$tuf_2");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(button, "$ffu_1");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(button, "$ffu_2");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(button, "$ffu_3");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
            // Every code above 6, and every negative code, lands here and behaves the same as the
            // cases above.
            default: {
                Intrinsics.checkNotNullParameter(button, "$ps_1");
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + button.getText())));
                return;
            }
        }
    }
}
