/*
 * Shows the change-password form and turns the server's reply into messages. onCreate checks every
 * required child view, builds a ChangePasswordBinding and registers this activity as the app-wide
 * currentActivity. It also creates the progress dialog and two SugarDbHelper instances, and wires
 * the submit button to a PasswordChangeClickListener that holds a JSONObject and the app's shared
 * preferences. onResponse later parses the reply, reacts to its status_code, dismisses
 * progressDialog and shows the reply's response text in an alert. onDestroy removes the
 * currentActivity registration only if it still points at this instance.
 */
package lorlera.tuf.edu.pk.Activities;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import api.ResponseListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import database.SugarDbHelper;

import androidx.appcompat.app.AppCompatActivity;

import forms.ChangePasswordBinding;

import app.auth.DialogDismissListener;
import app.auth.JsonUtils;
import app.auth.PasswordChangeClickListener;

import androidx.viewbinding.ViewBindings;

import org.json.JSONException;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

public final class ChangePasswordActivity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_VALUE;

    @Override
    public final void onFailure(String message) {
    }

    /**
     * The reply must be a JSON object with an object under message, a status_code that
     * JsonUtils.parseInt can read, and a string under response. If a required key is missing, the
     * org.json getters throw JSONException, and onResponse ends before it reaches the dismiss.
     */
    @Override
    public final void onResponse(String response, String tag) throws JSONException {
        JSONObject responseData = new JSONObject(response);
        JSONObject responseMsg = responseData.getJSONObject("message");
        int status = JsonUtils.parseInt(responseData, "status_code", "getString(...)");
        // Every listed code passes the message object to showMessage; 401 and 500 show a toast
        // first. A code that is not listed, such as 302, matches no case, but the reply still
        // reaches the dismiss and the alert below.
        switch (status) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                // getJSONObject throws when data is absent or is not an object, so a success reply
                // without it stops here before the progress dialog is dismissed.
                responseData.getJSONObject("data");
                JsonUtils.showMessage(sugarDbHelper, responseMsg, responseMsg);
                break;
            case 400:
                JsonUtils.showMessage(sugarDbHelper, responseMsg, responseMsg);
                break;
            case 401:
                // The toast is shown through the application instance using a string resource, and
                // it appears before showMessage runs.
                LORLERA.apiClient.getInstance().showToast(R.string.msg_not_authorised);
                JsonUtils.showMessage(sugarDbHelper, responseMsg, responseMsg);
                break;
            case 403:
            case 404:
                JsonUtils.showMessage(sugarDbHelper, responseMsg, responseMsg);
                break;
            case 500:
                LORLERA.apiClient.getInstance().showToast(R.string.msg_server_error);
                JsonUtils.showMessage(sugarDbHelper, responseMsg, responseMsg);
                break;
        }

        // progressDialog is created in onCreate, so this null check fails only if a reply arrives
        // before onCreate has finished.
        Dialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        // getString throws when response is missing. In that case the progress dialog has already
        // closed, but no alert appears. The OK button gets a DialogDismissListener constructed
        // with 2.
        new AlertDialog.Builder(this).setTitle("Message !").setMessage(responseData.getString("response"))
                .setPositiveButton("OK", new DialogDismissListener(2)).show();
    }

    /**
     * sessionKey is the key read from the preferences file that packageName names, opened in
     * private mode.
     */
    public final String sessionKey = "SESSION";
    public ChangePasswordBinding binding;
    public SugarDbHelper validator;
    public final String packageName = "lorlera.tuf.edu.pk";
    public SugarDbHelper sugarDbHelper;
    /**
     * Created in onCreate and dismissed in onResponse; this class never shows it itself.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, because the root itself is set as the content view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_change_password, null, false);

        // id tracks the view being looked up, so the exception at the end names the first missing
        // one.
        int id = R.id.CPPasswordLayout;
        TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.CPPasswordLayout);
        if (newPasswordLayout != null) {
            id = R.id.submit_button;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.submit_button);
            if (submitButton != null) {
                id = R.id.changepassword_last_password;
                TextInputEditText currentPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.changepassword_last_password);
                if (currentPassword != null) {
                    id = R.id.cp_cpassword;
                    TextInputEditText confirmPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.cp_cpassword);
                    if (confirmPassword != null) {
                        id = R.id.cp_cpassword_layout;
                        TextInputLayout confirmPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.cp_cpassword_layout);
                        if (confirmPasswordLayout != null) {
                            id = R.id.cp_password;
                            TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.cp_password);
                            if (newPassword != null) {
                                id = R.id.last_pass_layout;
                                TextInputLayout currentPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.last_pass_layout);
                                if (currentPasswordLayout != null) {
                                    id = R.id.password_form_layout;
                                    // This view and the next two are checked only for presence;
                                    // none of them is passed to the binding.
                                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.password_form_layout) != null) {
                                        id = R.id.password_card;
                                        if ((CardView) ViewBindings.findChildViewById(rootView, R.id.password_card) != null) {
                                            id = R.id.password_title_text;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.password_title_text) != null) {
                                                RelativeLayout root = (RelativeLayout) rootView;
                                                // The constructor arguments are positional, so the
                                                // order of these views must match the
                                                // ChangePasswordBinding constructor.
                                                binding = new ChangePasswordBinding(root, newPasswordLayout, submitButton, currentPassword, confirmPassword, confirmPasswordLayout, newPassword, currentPasswordLayout);
                                                setContentView(root);
                                                // Replaces any previously registered listener, so
                                                // replies go to this screen until another screen
                                                // registers itself.
                                                // onDestroy clears it if it is still this screen.
                                                LORLERA.apiClient.getInstance().currentActivity = this;
                                                // validator and sugarDbHelper are separate
                                                // instances; only sugarDbHelper is passed to
                                                // showMessage.
                                                validator = new SugarDbHelper(this);
                                                // ProgressDialogTheme styles the dialog that
                                                // onResponse later dismisses.
                                                progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
                                                sugarDbHelper = new SugarDbHelper(this);
                                                // This is the same preferences file the dashboard
                                                // opens; the instance is handed to the click
                                                // listener below.
                                                SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
                                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                                sharedPreferences.getString(sessionKey, "none");
                                                // One JSONObject is created per onCreate, so every
                                                // click on the submit button works with this same
                                                // instance.
                                                JSONObject jsonObject = new JSONObject();
                                                ChangePasswordBinding submitBinding = binding;
                                                if (submitBinding != null) {
                                                    // The listener receives this activity, the shared
                                                    // JSONObject, the preferences and the integer 0.
                                                    // ForgetChangePasswordActivity passes 1 and an
                                                    // Intent to the same class instead.
                                                    submitBinding.submitButton.setOnClickListener(new PasswordChangeClickListener(this, jsonObject, sharedPreferences, 0));
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message names the id held at that point.
        throw new NullPointerException("Missing required view with ID: " + "".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    protected void onDestroy() {
        // Clears the app-wide reference to this screen, unless another screen has registered since.
        LORLERA app = LORLERA.apiClient.getInstance();
        if (app.currentActivity == this) {
            app.currentActivity = null;
        }
        // The superclass call comes after the registration is cleared.
        super.onDestroy();
    }

    static {
        DEFAULT_VALUE = 0;
    }

}
