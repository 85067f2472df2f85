/*
 * Bridges OkHttp's background callbacks to the main thread. onResponse reads the whole body on the
 * network thread, then posts the listener call, with the tag, to a main-looper Handler; onFailure
 * posts a TaskRunnable that carries the IOException. A JSONException from the listener becomes an
 * onFailure call with its message.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import org.json.JSONException;

import app.dispatch.TaskRunnable;
import lorlera.tuf.edu.pk.LORLERA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands a reply body, whatever its HTTP status, to the listener on the main thread, tagged with the
 * request path; a failed call goes to onFailure there, through TaskRunnable's default kind.
 */
public final class ResponseCallback implements Callback {
    public final LORLERA app;
    public final ResponseListener listener;
    public final String tag;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ResponseCallback(LORLERA app, ResponseListener listener, String tag) {
        this.app = app;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() blocks on the network and consumes the body, so it is read once here, off the
        // main thread, and only the text is posted.
        String body = response.body().string();
        main.post(() -> {
            try {
                listener.onResponse(body, tag);
            } catch (JSONException e) {
                listener.onFailure(e.getMessage());
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        main.post(new TaskRunnable(listener, 2, e));
    }
}
