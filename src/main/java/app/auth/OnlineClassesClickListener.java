/*
 * Click handler for the online classes screen, one instance per button: two fixed addresses open
 * in the activity's link dialog, and the third choice hands off to another app.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity;

/**
 * action 0 and 1 open fixed pages through openLinkInDialog. Any other value launches an installed app, or
 * its store listing.
 */
public final class OnlineClassesClickListener implements View.OnClickListener {
    public final int action;
    public final OnlineClassesActivity activity;

    public OnlineClassesClickListener(OnlineClassesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                // static read kept for class initialization
                int marker = OnlineClassesActivity.DEFAULT_CODE;
                activity.openLinkInDialog("http://covid.gov.pk/");
                break;
            }
            case 1: {
                int marker = OnlineClassesActivity.DEFAULT_CODE;
                // The PDF address is wrapped in a document viewer's embed URL so that the dialog
                // can show it as a page.
                activity.openLinkInDialog("https://docs.google.com/gview?embedded=true&url=http://campus.example/assets/lms/Sttudent.pdf");
                break;
            }
            default: {
                int marker = OnlineClassesActivity.DEFAULT_CODE;
                // getLaunchIntentForPackage returns null when the package is not installed; the
                // toast then asks the user to install it, and the store listing opens instead.
                Intent launchIntentForPackage = activity.getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.apps.classroom");
                if (launchIntentForPackage == null) {
                    Toast.makeText(activity, "Please Install this Application", Toast.LENGTH_LONG).show();
                    launchIntentForPackage = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.classroom"));
                }
                // One of the two intents is always started, so each press of this button opens
                // something.
                activity.startActivity(launchIntentForPackage);
                break;
            }
        }
    }
}
