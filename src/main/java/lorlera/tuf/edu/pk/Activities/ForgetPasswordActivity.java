package lorlera.tuf.edu.pk.Activities;

import api.ResponseListener;

import app.auth.DialogDismissListener;
import app.auth.JsonUtils;
import app.auth.ForgetPasswordListener;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import database.SugarDbHelper;

import androidx.appcompat.app.AppCompatActivity;

import bindings.ForgetPasswordBinding;

import androidx.viewbinding.ViewBindings;

import org.json.JSONException;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the server reply for a password-reset request: a success status opens the
 * change-password screen, and an error status shows the message from the response.
 */
public final class ForgetPasswordActivity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_CODE = 0;
    public ForgetPasswordBinding binding;
    public SugarDbHelper helper;
    public ProgressDialog progressDialog;
    public String email = "";
    public SugarDbHelper presenter;

    @Override
    public final void onFailure(String error) {
    }

    /**
     * Every status needs a "message" object in the response. It is read before the switch, so a
     * reply without one throws JSONException even for error codes.
     */
    @Override
    public final void onResponse(String response, String tag) throws JSONException {
        JSONObject responseJson = new JSONObject(response);
        Log.e("whole DATA", response);
        JSONObject message = responseJson.getJSONObject("message");
        // Statuses not listed below, such as 202 or 402, fall to the default branch and give the
        // user no feedback.
        int status = JsonUtils.parseInt(responseJson, "status_code", "getString(...)");
        switch (status) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                // Only success codes read "data", and it must hold an integer "user_id". Otherwise
                // JSONException is thrown after the success message has been shown.
                JSONObject dataJson = responseJson.getJSONObject("data");
                JsonUtils.handleSuccess(presenter, message, message, dataJson);
                showVerificationMessageAndNavigate(dataJson);
                return;
            case 400:
            case 403:
            case 404:
                JsonUtils.showMessage(presenter, message, message);
                return;
            case 401:
                // A 401 shows a toast first and then the same error display as 400, 403 and 404.
                LORLERA.apiClient.getInstance().showToast(R.string.reg_msg_1_new);
                JsonUtils.showMessage(presenter, message, message);
                return;
            case 500:
                LORLERA.apiClient.getInstance().showToast(R.string.reg_msg_2_new);
                JsonUtils.showMessage(presenter, message, message);
                return;
            default:
                return;
        }
    }

    /**
     * The progress dialog is dismissed before the alert is built, so the two never show together.
     */
    public final void showVerificationMessageAndNavigate(JSONObject data) throws JSONException {
        progressDialog.dismiss();
        new AlertDialog.Builder(this).setTitle("Message !")
                .setMessage("Please check your email (....@university.example) for verification code")
                .setPositiveButton("OK", new DialogDismissListener(4)).show();
        // The next activity starts right after show() returns, without waiting for OK. The user id
        // is passed as an int extra under "user_id".
        Intent intent = new Intent(this, ForgetChangePasswordActivity.class);
        intent.putExtra("user_id", data.getInt("user_id"));
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent. Each child lookup below must succeed before the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_forget_password, null, false);
        // id is updated before each lookup, so a failed lookup throws with the resource name of
        // the view that was missing.
        int id = R.id.submit;
        Button submitButton = (Button) ViewBindings.findChildViewById(view, R.id.submit);
        if (submitButton != null) {
            id = R.id.email_fp_layout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.email_fp_layout);
            if (emailLayout != null) {
                id = R.id.resend;
                Button resendButton = (Button) ViewBindings.findChildViewById(view, R.id.resend);
                if (resendButton != null) {
                    id = R.id.fp_email;
                    TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.fp_email);
                    if (emailInput != null) {
                        id = R.id.password_form_layout;
                        RelativeLayout formLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.password_form_layout);
                        if (formLayout != null) {
                            id = R.id.password_card;
                            // This view must exist, but it is not passed into the binding.
                            if ((CardView) ViewBindings.findChildViewById(view, R.id.password_card) != null) {
                                id = R.id.password_title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.password_title_text);
                                if (titleText != null) {
                                    id = R.id.forget_hint_text;
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(view, R.id.forget_hint_text);
                                    if (hintText != null) {
                                        // The layout root must be a RelativeLayout, or this cast
                                        // throws ClassCastException.
                                        RelativeLayout root = (RelativeLayout) view;
                                        this.binding = new ForgetPasswordBinding(root, submitButton, emailLayout,
                                                resendButton, emailInput, formLayout, titleText, hintText);
                                        setContentView(root);
                                        // This is set on every creation, so a recreated activity
                                        // replaces the earlier instance in this field.
                                        LORLERA.apiClient.getInstance().currentActivity = this;
                                        // helper and presenter are separate instances. Only
                                        // presenter is handed to JsonUtils in onResponse.
                                        this.helper = new SugarDbHelper(this);
                                        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
                                        this.presenter = new SugarDbHelper(this);
                                        ForgetPasswordBinding submitBinding = this.binding;
                                        if (submitBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Button button = submitBinding.submit;
                                        // Both buttons use the same listener class. Only the
                                        // second argument tells them apart: 0 for submit, 1 for
                                        // resend.
                                        button.setOnClickListener(new ForgetPasswordListener(this, 0));
                                        ForgetPasswordBinding resendBinding = this.binding;
                                        if (resendBinding != null) {
                                            resendBinding.resend.setOnClickListener(
                                                    new ForgetPasswordListener(this, 1));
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
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
