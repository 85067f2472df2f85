/*
 * Validates the login form, sends the credentials as a JSON body in a POST to the signin endpoint,
 * and shows the fragment's progress dialog; kind is kept but never read.
 */
package app.dispatch;

import android.app.ProgressDialog;
import android.view.View;

import lorlera.tuf.edu.pk.databinding.LoginFormBinding;

import org.json.JSONException;
import org.json.JSONObject;

import app.dashboard.LoginFragment;
import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

/**
 * The sign-in button (kind 10): both inputs must be filled, then the user name and password go to
 * the signin endpoint and the fragment's progress dialog shows until its onResponse.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public ViewClickListener(int kind, LoginFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginFormBinding binding = fragment.binding;
        // The || short-circuits, so when the user name fails validation the password is not
        // checked in that click.
        if (!fragment.errorHandler.validateNotEmpty(binding.usernameInput, binding.usernameLayout, fragment.getString(R.string.user_name))
                || !fragment.errorHandler.validateNotEmpty(binding.passwordInput, binding.passwordLayout, fragment.getString(R.string.password))) {
            return;
        }
        // Both values are read only after validation passes and are stored on the fragment, where
        // its response handling can reach them.
        fragment.username = binding.usernameInput.getText().toString();
        fragment.password = binding.passwordInput.getText().toString();

        JSONObject params = new JSONObject();
        try {
            params.put("username", fragment.username);
            params.put("password", fragment.password);
            params.put("token", "hello");
        } catch (JSONException e) {
            // put with a non-null name and a String value does not throw here; the checked
            // JSONException is rethrown unchecked only to satisfy the compiler.
            throw new IllegalStateException(e);
        }
        // The credentials go in the request body as a JSON string, and the query map is null.
        LORLERA.apiClient.getInstance().sendRequest("POST", fragment, params.toString(),
                LORLERA.apiClient.getInstance().getUrl("signin"), null);

        ProgressDialog dialog = fragment.progressDialog;
        dialog.setTitle("Sending data");
        dialog.setMessage("Please wait ...");
        // Taps outside the dialog do not dismiss it while the request is pending.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
