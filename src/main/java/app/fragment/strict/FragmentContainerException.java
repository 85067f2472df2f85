/*
 * Exception for a fragment added to an unsuitable container.
 */
package app.fragment.strict;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentStateException {
    public FragmentContainerException(Fragment fragment, ViewGroup container, int reason) {
        // A reason of 1 gives the message about the container not being a FragmentContainerView;
        // any other value gives the <fragment> tag message.
        super(fragment, reason != 1 ? "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container : "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
    }

    public FragmentContainerException(Fragment fragment, String msg) {
        super(fragment, msg);
    }
}
