/*
 * Runs the first sign-up step as a response listener for the shared API client. A tap on submit
 * checks four inputs in turn, packs them into a JSON body, posts it to the signup URL and shows a
 * progress dialog. onResponse or onFailure closes that dialog and turns every reply message into a
 * toast on the UI thread. On status 200, onResponse also opens the second step with the user name
 * and registration number the server returned.
 */
package lorlera.tuf.edu.pk.Activities.Signup_Module;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ResponseListener;
import app.auth.JsonUtils;
import app.dispatch.TaskRunnable;
import collection.Message;
import database.SugarDbHelper;
import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

/**
 * Sign-up step 1: user name, registration no., e-mail and password go to the signup endpoint.
 * Every message of the reply is a long toast (TaskRunnable kind 8); a 200 opens step 2 with the
 * user name and registration no. the server returned.
 */
public final class SignupActivity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_INDEX = 0;

    public SugarDbHelper helper;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        LORLERA.apiClient.getInstance().currentActivity = this;
        helper = new SugarDbHelper(this);
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        findViewById(R.id.signup_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        TextInputEditText username = findViewById(R.id.signup_username);
        TextInputEditText regis = findViewById(R.id.signup_regis);
        TextInputEditText email = findViewById(R.id.signup_email);
        TextInputEditText password = findViewById(R.id.signup_password);
        // The checks short-circuit, so the first failing field stops the chain. With an empty user
        // name, the registration, e-mail and password fields are not checked at all and nothing is
        // sent.
        if (!helper.validateNotEmpty(username, (TextInputLayout) findViewById(R.id.signup_username_layout), getString(R.string.user_name))
                || !helper.validateNotEmpty(regis, (TextInputLayout) findViewById(R.id.signup_regis_layout), getString(R.string.registration_no))
                || !helper.validateEmail(email, (TextInputLayout) findViewById(R.id.signup_email_layout), getString(R.string.Email))
                || !helper.validateNotEmpty(password, (TextInputLayout) findViewById(R.id.signup_password_layout), getString(R.string.password))) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("username", username.getText().toString());
            params.put("regis", regis.getText().toString());
            params.put("email", email.getText().toString());
            params.put("password", password.getText().toString());
            params.put("token", "hello");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // this is passed as the listener, so the reply comes back through onResponse or onFailure
        // below.
        LORLERA.apiClient.getInstance().sendRequest("POST", this, params.toString(),
                LORLERA.apiClient.getInstance().getUrl("signup"), null);
        progressDialog.setTitle("Sending data");
        progressDialog.setMessage("Please wait ...");
        // A tap outside does not close the dialog; it stays until onResponse or onFailure
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onResponse(String response, String tag) throws JSONException {
        JSONObject reply = new JSONObject(response);
        JSONObject message = reply.getJSONObject("message");
        progressDialog.dismiss();
        // All four arrays must exist: getJSONArray throws JSONException for a missing key, which
        // ends this method before the status check. Toasts are queued kind by kind, with success
        // first.
        for (String kind : new String[] {"success", "error", "info", "warning"}) {
            JSONArray entries = message.getJSONArray(kind);
            for (int i = 0; i < entries.length(); i++) {
                // runOnUiThread lets this run whether the reply arrives on the main thread or on a
                // worker thread.
                runOnUiThread(new TaskRunnable(this, 8, new Message(entries.getString(i))));
            }
        }
        if (JsonUtils.parseInt(reply, "status_code", "getString(...)") == 200) {
            // A 200 reply must carry a data object with username and regis strings, or getString
            // throws before the next screen opens.
            JSONObject data = reply.getJSONObject("data");
            Intent intent = new Intent(this, SignupSecondActivity.class);
            intent.putExtra("username", data.getString("username"));
            intent.putExtra("regis", data.getString("regis"));
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(String error) {
        progressDialog.dismiss();
        runOnUiThread(new TaskRunnable(this, 8, new Message(error)));
    }
}
