/*
 * Inflates sign-up step 2 through its private constructor and keeps the root and the submit
 * button.
 */
package lorlera.tuf.edu.pk.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import lorlera.tuf.edu.pk.R;

/**
 * The views of sign-up step 2 (layout signup_second).
 */
public final class SignupSecondBinding {
    public final LinearLayout root;
    public final Button submitButton;

    private SignupSecondBinding(LinearLayout root, Button submitButton) {
        this.root = root;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SignupSecondBinding inflate(LayoutInflater inflater) {
        // No parent, so the caller attaches the root; the cast needs a LinearLayout at the
        // layout's top, and an absent submit_button id leaves that field null.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.signup_second, null, false);
        return new SignupSecondBinding(root, root.findViewById(R.id.submit_button));
    }
}
