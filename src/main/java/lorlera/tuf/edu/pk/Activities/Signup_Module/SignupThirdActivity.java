/*
 * Turns a server reply's message object into toasts, and a failure into a single toast, each
 * posted to the UI thread as TaskRunnable kind 9. It sends no request itself.
 */
package lorlera.tuf.edu.pk.Activities.Signup_Module;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ResponseListener;
import app.dispatch.TaskRunnable;
import collection.Message;

/**
 * Sign-up step 3: only known as a screen that shows every message of a server reply as a long
 * toast (TaskRunnable kind 9). Nothing opens it.
 */
public final class SignupThirdActivity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onResponse(String response, String tag) throws JSONException {
        JSONObject message = new JSONObject(response).getJSONObject("message");
        // The four keys are read in this fixed order and all must be present. A missing one makes
        // getJSONArray throw JSONException out of onResponse.
        for (String kind : new String[] {"success", "error", "info", "warning"}) {
            JSONArray entries = message.getJSONArray(kind);
            for (int i = 0; i < entries.length(); i++) {
                runOnUiThread(new TaskRunnable(this, 9, new Message(entries.getString(i))));
            }
        }
    }

    @Override
    public void onFailure(String error) {
        runOnUiThread(new TaskRunnable(this, 9, new Message(error)));
    }
}
