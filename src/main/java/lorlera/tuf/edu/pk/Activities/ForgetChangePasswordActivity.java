/*
 * onCreate checks each required view, builds the binding, registers this activity as the app-wide
 * currentActivity, and creates a validator and a progress dialog. It then gives the submit button
 * a PasswordChangeClickListener holding a new JSONObject and the launching Intent. onResponse only
 * parses the reply as JSON and dismisses the progress dialog, so the reply's content is never
 * shown on this screen. A reply that is not a JSON object throws before the dismiss.
 */
package lorlera.tuf.edu.pk.Activities;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import forms.ForgetChangePasswordBinding;

import app.auth.PasswordChangeClickListener;

import androidx.viewbinding.ViewBindings;

import org.json.JSONException;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

/**
 * Reset-password screen: the e-mailed code, a new password and its confirmation, held by
 * ForgetChangePasswordBinding.
 */
public final class ForgetChangePasswordActivity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_VALUE;

    @Override
    public final void onFailure(String message) {
    }

    /**
     * The JSONObject constructor throws JSONException for a reply that is not a JSON object, which
     * leaves the progress dialog showing. Any well-formed object closes it, whatever it contains.
     */
    @Override
    public final void onResponse(String response, String tag) throws JSONException {
        new JSONObject(response);

        // Created in onCreate, so this null check fails only if a reply arrives before onCreate
        // has finished.
        Dialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }


    /**
     * Key read from the preferences file named by packageName.
     */
    public final String sessionKey = "SESSION";
    public ForgetChangePasswordBinding binding;
    public SugarDbHelper validator;
    public final String packageName = "lorlera.tuf.edu.pk";
    /**
     * Created in onCreate and dismissed in onResponse; this class never shows it itself.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, because the root itself is set as the content view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_forget_change_password, null, false);

        // id tracks the view being looked up, so the exception at the end names the first missing
        // one.
        int id = R.id.FPCodeLayout;
        TextInputLayout codeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.FPCodeLayout);
        if (codeLayout != null) {
            id = R.id.FPCpasswordLayout;
            TextInputLayout confirmPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.FPCpasswordLayout);
            if (confirmPasswordLayout != null) {
                id = R.id.FPLastCode;
                // The code entry field is looked up by the id FPLastCode.
                TextInputEditText code = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.FPLastCode);
                if (code != null) {
                    id = R.id.FPPasswordLayout;
                    TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.FPPasswordLayout);
                    if (passwordLayout != null) {
                        id = R.id.submit_button;
                        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.submit_button);
                        if (submitButton != null) {
                            id = R.id.fp_cp_password;
                            // fp_cp_password fills the confirmPassword slot and fp_cpassword fills
                            // the newPassword slot; the binding order below depends on this
                            // pairing.
                            TextInputEditText confirmPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.fp_cp_password);
                            if (confirmPassword != null) {
                                id = R.id.fp_cpassword;
                                TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.fp_cpassword);
                                if (newPassword != null) {
                                    id = R.id.password_form_layout;
                                    // This view and the next two are checked only for presence and
                                    // are not passed to the binding.
                                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.password_form_layout) != null) {
                                        id = R.id.password_card;
                                        if ((CardView) ViewBindings.findChildViewById(rootView, R.id.password_card) != null) {
                                            id = R.id.password_title_text;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.password_title_text) != null) {
                                                RelativeLayout root = (RelativeLayout) rootView;
                                                // The constructor arguments are positional, so their
                                                // order must match the ForgetChangePasswordBinding
                                                // constructor.
                                                this.binding = new ForgetChangePasswordBinding(root, codeLayout, confirmPasswordLayout, code, passwordLayout, submitButton, confirmPassword, newPassword);
                                                setContentView(root);
                                                // Replaces whatever screen was registered before, so
                                                // later replies are routed here.
                                                LORLERA.apiClient.getInstance().currentActivity = this;
                                                validator = new SugarDbHelper(this);
                                                progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
                                                // The launching Intent is passed to the click
                                                // listener below; getIntent is not expected to
                                                // return null here, and the check would throw if it
                                                // did.
                                                Intent intent = this.getIntent();
                                                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

                                                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
                                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                                sharedPreferences.getString(sessionKey, "none");
                                                // One JSONObject is created per onCreate and shared
                                                // by every click on the submit button.
                                                JSONObject jsonObject = new JSONObject();
                                                ForgetChangePasswordBinding submitBinding = binding;
                                                if (submitBinding != null) {
                                                    // The listener receives this activity, the
                                                    // JSONObject, the Intent and the integer 1, whereas
                                                    // ChangePasswordActivity passes preferences and 0.
                                                    submitBinding.submitButton.setOnClickListener(new PasswordChangeClickListener(this, jsonObject, intent, 1));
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

    static {
        DEFAULT_VALUE = 0;
    }

}
