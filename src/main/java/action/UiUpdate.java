/*
 * Parses a downloadlessonsS reply on the course screen. A status of 200, 201, 203, 204 or 206
 * shows the message and passes data.link to the adapter's download; any other status only shows
 * the message. Malformed JSON or a missing key is printed and dropped, so the user sees nothing.
 */
package action;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.FileListAdapter;
import app.adapter.ResponseCallback;
import app.auth.JsonUtils;

/**
 * Runs on the course screen with the reply of downloadlessonsS (kind 12): the server's messages
 * are shown, and a success reply's data.link goes to the system downloader.
 */
public final class UiUpdate implements Runnable {
    public final ResponseCallback callback;
    public final int kind;
    public final String response;

    public UiUpdate(ResponseCallback callback, int kind, String response) {
        this.callback = callback;
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final void run() {
        FileListAdapter adapter = (FileListAdapter) callback.owner.adapter;
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject message = reply.getJSONObject("message");
            // A non-numeric status throws NumberFormatException, which the JSONException catch
            // below does not take.
            int code = JsonUtils.parseInt(reply, "status_code", "getString(...)");
            if (code == 200 || code == 201 || code == 203 || code == 204 || code == 206) {
                JSONObject data = reply.getJSONObject("data");
                JsonUtils.handleSuccess(adapter.helper, message, message, data);
                // The message is already shown when "link" is read, so a reply without it shows
                // its message and then throws before any download starts.
                adapter.startDownload(data.getString("link"));
            } else {
                JsonUtils.showMessage(adapter.helper, message, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
