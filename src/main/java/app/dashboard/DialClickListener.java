/*
 * Opens the phone dialer from an EmergencyContactsFragment with one of three fixed numbers, chosen
 * by the action code given at construction. Codes 0 and 1 each select their own number, and every
 * other value, negative ones included, selects the third. ACTION_DIAL only fills in the dialer, so
 * the user still places the call. The fragment must be non-null and attached when the click
 * arrives, because startActivity is called on it.
 */
package app.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialClickListener implements View.OnClickListener {
    public final int action;
    public final EmergencyContactsFragment fragment;

    public DialClickListener(EmergencyContactsFragment emergencyContactsFragment, int action) {
        this.action = action;
        this.fragment = emergencyContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EmergencyContactsFragment emergencyContactsFragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:555-0100")));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:555-0101")));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(emergencyContactsFragment, "this$0");
                emergencyContactsFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:555-0102")));
                return;
            }
        }
    }
}
