/*
 * Inflates the sign-up tab's layout and wires its button to start the first sign-up activity; the
 * fragment keeps no state.
 */
package signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import lorlera.tuf.edu.pk.Activities.Signup_Module.SignupActivity;
import lorlera.tuf.edu.pk.R;

/**
 * The SIGNUP tab of the sign-in screen: one button that opens sign-up step 1.
 */
public final class SignUpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        view.findViewById(R.id.signup_button).setOnClickListener(
                v -> startActivity(new Intent(getContext(), SignupActivity.class)));
        return view;
    }
}
