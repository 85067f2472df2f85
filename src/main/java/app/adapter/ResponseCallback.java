/*
 * Handles an OkHttp reply for a ClickHandler. Statuses outside 200–299 are dropped silently; a 2xx
 * body is read on the calling thread and handed, with code 12, to a UiUpdate run on the activity's
 * UI thread. Failures are only printed.
 */
package app.adapter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import action.ClickHandler;
import action.UiUpdate;

import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;

import java.io.IOException;

public final class ResponseCallback implements Callback {
    public final ClickHandler owner;

    public ResponseCallback(ClickHandler component) {
        this.owner = component;
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) throws IOException {
        if (httpResponse.code() < 200 || httpResponse.code() >= 300)
            return;
        // string() reads the whole body in one go. The owner's adapter must be a FileListAdapter
        // whose context is a Subject_Detail_Activity, or the casts that follow throw.
        String response = httpResponse.body().string();
        ((Subject_Detail_Activity) ((FileListAdapter) this.owner.adapter).context).runOnUiThread(new UiUpdate(this, 12, response));

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
