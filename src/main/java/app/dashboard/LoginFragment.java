/*
 * Shows the login form, or skips it and opens Dashboard_Activity when the installed versionCode is
 * at least 12 and the saved "login" flag is true. On the form path, onCreateView binds the form
 * views, shows a notice dialog, schedules hideMessageTask for two seconds later, creates
 * progressDialog and attaches listener objects to the two buttons. Replies arrive through
 * onResponse and onFailure. A 200 reply stores the user and session values in the shared
 * preferences file and hands over to the dashboard, while other listed status codes show the
 * server's message. Both callbacks dismiss progressDialog, so they rely on onCreateView having
 * taken the form path.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Bundle;
import lorlera.tuf.edu.pk.databinding.LoginFormBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.DashboardClickListener;
import app.auth.DialogDismissListener;
import app.auth.JsonUtils;
import app.dispatch.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;
import api.ResponseListener;
import androidx.viewbinding.ViewBindings;
import database.SugarDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.Activities.Dashboard_Activity;
import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

public final class LoginFragment extends Fragment implements ResponseListener {
    public LoginFormBinding binding;
    /**
     * errorHandler and errorHandlerAlt are two separate helpers built on the same activity; every
     * server message in onResponse goes through errorHandlerAlt, and both stay null when
     * onCreateView takes the early dashboard return.
     */
    public SugarDbHelper errorHandler;
    public SugarDbHelper errorHandlerAlt;
    /**
     * Created only on the login-form path of onCreateView; onResponse and onFailure pass it to
     * checkNotNull, which throws if the early dashboard return was taken.
     */
    public ProgressDialog progressDialog;
    /**
     * The constructor sets these to empty strings, so they are never null.
     */
    public String username;
    public String password;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment; onCreateView posts hideMessageTask on it.
     */
    public final Handler handler;
    public final SwitchRunnable hideMessageTask;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole body is wrapped so that the checked NameNotFoundException from getPackageInfo,
        // and the NullPointerException for a missing view, leave through sneakyThrow with their
        // own types.
        try {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View view = inflater.inflate(R.layout.login, container, false);
            // missingId is set to each ID just before it is looked up, so the exception below
            // names the first view that is absent; if login_password is missing, the chain stops
            // at the fifth check and reports R.id.login_password.
            int missingId = R.id.login_button;
            Button loginButton = (Button) ViewBindings.findChildViewById(view, R.id.login_button);
            if (loginButton != null) {
                missingId = R.id.login_username_layout;
                TextInputLayout usernameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.login_username_layout);
                if (usernameLayout != null) {
                    missingId = R.id.forgot_password_button;
                    Button forgotPasswordButton = (Button) ViewBindings.findChildViewById(view, R.id.forgot_password_button);
                    if (forgotPasswordButton != null) {
                        missingId = R.id.login_username;
                        TextInputEditText usernameInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.login_username);
                        if (usernameInput != null) {
                            missingId = R.id.login_password;
                            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.login_password);
                            if (passwordInput != null) {
                                missingId = R.id.login_password_layout;
                                TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.login_password_layout);
                                if (passwordLayout != null) {
                                    missingId = R.id.login_form_layout;
                                    LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.login_form_layout);
                                    if (formLayout != null) {
                                        // The inflated root must be a RelativeLayout, or this cast
                                        // throws ClassCastException.
                                        this.binding = new LoginFormBinding((RelativeLayout) view, loginButton, usernameLayout, forgotPasswordButton, usernameInput,
                                                passwordInput, passwordLayout, formLayout, 4);
                                        // This is the same preferences file that onResponse writes
                                        // the session into, so a successful login is seen here on
                                        // the next visit.
                                        SharedPreferences prefs = this.requireContext().getSharedPreferences("lorlera.tuf.edu.pk", Context.MODE_PRIVATE);
                                        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                                        PackageManager packageManager = this.requireContext().getPackageManager();
                                        Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                                        PackageInfo packageInfo = packageManager.getPackageInfo(this.requireContext().getPackageName(), 1);
                                        // Only versionCode is read from packageInfo. A missing
                                        // "login" flag reads as false, so a fresh install with
                                        // versionCode 12 or higher still shows the form.
                                        Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
                                        // Already logged in: go straight to the dashboard.
                                        if (packageInfo.versionCode >= 12
                                                && !Boolean.valueOf(prefs.getBoolean("login", false)).equals(Boolean.FALSE)) {
                                            Context context = this.getContext();
                                            this.startActivity(new Intent(context, Dashboard_Activity.class));
                                            // finish() ends the host activity, so Back from the
                                            // dashboard does not land on this screen.
                                            this.requireActivity().finish();
                                            // They would, but for this return: none of them is wanted on a finishing activity.
                                            return view;
                                        }
                                        FragmentActivity activity = this.getActivity();
                                        this.errorHandler = new SugarDbHelper(activity);
                                        this.errorHandlerAlt = new SugarDbHelper(activity);
                                        Intrinsics.checkNotNull(activity);
                                        // The notice is shown each time the form is displayed, not
                                        // only once.
                                        new AlertDialog.Builder(activity).setTitle("Message !")
                                                .setMessage("From now please use campus-login.example credentials to login")
                                                .setPositiveButton("Ok", new DialogDismissListener(6)).show();
                                        // The task runs on handler 2000 ms after the notice dialog
                                        // is shown.
                                        this.handler.postDelayed(this.hideMessageTask, 2000L);
                                        // The dialog is created here but not shown by this class;
                                        // both reply callbacks dismiss it.
                                        this.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
                                        LoginFormBinding current = this.binding;
                                        // Each re-read of binding would throw
                                        // UninitializedPropertyAccessException if it were null; it
                                        // was assigned above, so these checks pass.
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        // The login button's listener receives this fragment,
                                        // which implements ResponseListener.
                                        current.loginButton.setOnClickListener(new ViewClickListener(10, this));
                                        current = this.binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        current.forgotPasswordButton.setOnClickListener(new DashboardClickListener(this, 2, activity));
                                        current = this.binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        // getRoot returns the same inflated view that was passed
                                        // into the binding.
                                        return current.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This point is reached only when a lookup above returned null; getResourceName turns
            // missingId into a readable resource name.
            String error = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(error);
        } catch (Throwable thrown) {
            // sneakyThrow throws before it returns, so this throw is never reached; it only lets
            // the method end without a return.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResponse(String response, String callback) throws JSONException {
        // A reply without a "message" object throws JSONException before any branch runs, and the
        // dismiss at the end is then not reached.
        JSONObject responseObject = new JSONObject(response);
        JSONObject message = responseObject.getJSONObject("message");
        int statusCode = JsonUtils.parseInt(responseObject, "status_code", "getString(...)");

        // Traced by status code: 200 saves the session and opens the dashboard; 201, 203, 204,
        // 206, 400, 403 and 404 show the server message; 401 and 500 show a toast and then the
        // message; any other code, such as 302, shows nothing. Every path then falls through to
        // the dismiss.
        if (statusCode != 200) {
            if (statusCode != 201 && statusCode != 203 && statusCode != 204 && statusCode != 206) {
                if (statusCode != 500) {
                    if (statusCode == 400) {
                        JsonUtils.showMessage(this.errorHandlerAlt, message, message);
                    } else if (statusCode != 401) {
                        if (statusCode == 403 || statusCode == 404) {
                            JsonUtils.showMessage(this.errorHandlerAlt, message, message);
                        }
                    } else {
                        LORLERA.apiClient.getInstance().showToast(R.string.rights_not_granted);
                        JsonUtils.showMessage(this.errorHandlerAlt, message, message);
                    }
                } else {
                    LORLERA.apiClient.getInstance().showToast(R.string.server_not_responding);
                    JsonUtils.showMessage(this.errorHandlerAlt, message, message);
                }
            } else {
                JsonUtils.showMessage(this.errorHandlerAlt, message, message);
            }
        } else {
            JSONObject data = responseObject.getJSONObject("data");
            SugarDbHelper helper = this.errorHandlerAlt;
            Intrinsics.checkNotNull(helper);
            Intrinsics.checkNotNull(message);
            helper.showMessages(message);
            SharedPreferences prefs = this.requireContext().getSharedPreferences("lorlera.tuf.edu.pk", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");

            // Each getString below throws JSONException if its field is missing, which leaves
            // later keys unwritten and "login" unset. Each key uses its own edit() and apply();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putString("studentID", data.getString("studentID")).apply();
            prefs.edit().putString("user_id", data.getString("user_id")).apply();
            prefs.edit().putString("user_token", data.getString("user_token")).apply();
            prefs.edit().putString("user_expiry", data.getString("user_expiry")).apply();
            // Other screens read the session as JSON and the current semester; nothing else writes them.
            prefs.edit().putString("SESSION", new JSONObject().put("user_id", data.getString("user_id"))
                    .put("email", data.getString("email")).put("username", data.getString("username"))
                    .put("campus_id", data.getString("campus_id")).put("access_token", data.getString("user_token"))
                    .toString()).apply();
            // "login" is written last; onCreateView reads it on later visits to skip the form.
            prefs.edit().putString("Semester#", data.getString("semester")).apply();
            prefs.edit().putBoolean("login", true).apply();

            // The dashboard is started before the hosting activity finishes.
            this.startActivity(new Intent(this.getContext(), Dashboard_Activity.class));
            this.requireActivity().finish();
        }

        // Every status branch, including the ones that show nothing, ends here.
        Dialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public final void onFailure(String errorMessage) {
        // On failure, the message is printed to standard output and the dialog is hidden; nothing
        // is shown to the user.
        String text = "---------------------=" + errorMessage;
        System.out.println(text);
        Dialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    public LoginFragment() {
        this.username = "";
        this.password = "";
        this.handler = new Handler();
        // hideMessageTask is made once per fragment with the argument 3, and each onCreateView on
        // the form path posts this same object.
        this.hideMessageTask = new SwitchRunnable(3);
    }

    public static final int $stable;

    static {
        $stable = 0;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
