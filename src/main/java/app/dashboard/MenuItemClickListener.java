/*
 * Turns a tap on one dashboard menu entry into navigation, chosen by the index fixed when the
 * listener is built. Indices 0 to 6 start an activity through the fragment, and any other index
 * shows the web view fragment as a dialog in a new transaction. The fragment supplies both the
 * Intent context and the host activity, so the tap must come while the fragment is attached.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.ELearningActivity;
import lorlera.tuf.edu.pk.Activities.Fee_Record_Activity;
import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity;
import lorlera.tuf.edu.pk.Activities.ProfileActivity;
import lorlera.tuf.edu.pk.Activities.ResultsActivity;
import lorlera.tuf.edu.pk.Activities.TimeTableActivity;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Used both to start activities and, in the default branch, to reach the host's fragment
     * manager.
     */
    public final DashboardFragment fragment;
    public final int index;

    public MenuItemClickListener(DashboardFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Indices 0 to 6 each start one activity, with the Intent built from fragment.getContext(). Any
        // other value, including a negative one, opens the web view fragment.
        switch (index) {
            case 0: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), ProfileActivity.class));
                break;
            }
            case 1: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), TimeTableActivity.class));
                break;
            }
            case 2: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), ResultsActivity.class));
                break;
            }
            case 3: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), Fee_Record_Activity.class));
                break;
            }
            case 4: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), AttendanceActivity.class));
                break;
            }
            case 5: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), ELearningActivity.class));
                break;
            }
            case 6: {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), OnlineClassesActivity.class));
                break;
            }
            default: {
                // requireActivity throws IllegalStateException if the fragment has been detached
                // by the time of the tap.
                FragmentActivity host = this.fragment.requireActivity();
                FragmentManager fragmentManager = host.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                FragmentActivity currentHost = this.fragment.requireActivity();
                // Any fragment tagged "dialog" is removed in the same transaction that shows the
                // web view, so both changes apply together.
                Fragment previousDialog = currentHost.getSupportFragmentManager().findFragmentByTag("dialog");
                if (previousDialog != null) {
                    fragmentTransaction.remove(previousDialog);
                }
                // With the transaction on the back stack, Back reverses it and closes the web view
                // dialog.
                fragmentTransaction.addToBackStack(null);
                // The link goes in the arguments under "link". The bundle is handed over with setArguments()
                // before show() runs, so the arguments are in place before the transaction is used.
                Bundle bundle = new Bundle();
                bundle.putString("link", "https://www.university.example/brand-partners");
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.setArguments(bundle);
                // show() adds the fragment under the tag "TUFIANS Browser" and commits the
                // transaction itself, so no separate commit is needed.
                webViewFragment.show(fragmentTransaction, "TUFIANS Browser");
            }
        }
    }
}
