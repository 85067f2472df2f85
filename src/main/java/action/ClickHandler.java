/*
 * Sends, on a tap, a GET for the download link of the row's lesson. The URL is built from the
 * shared server address and the path the API client maps from "downloadlessonsS", plus the stored
 * user id and token and the lesson id. The call is queued with a ResponseCallback that wraps this
 * handler, so onClick returns at once and the reply is handled elsewhere.
 */
package action;

import android.content.SharedPreferences;
import android.view.View;

import app.adapter.FileListAdapter;
import app.adapter.ResponseCallback;
import lorlera.tuf.edu.pk.LORLERA;
import model.LessonEntry;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The download button of a lesson row (kind 2): asks the server (downloadlessonsS) for the link of
 * the row's lesson; ResponseCallback hands the reply to UiUpdate, which starts the download.
 */
public final class ClickHandler implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int kind;
    public final Object item;

    public ClickHandler(FileListAdapter adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // item must be a LessonEntry. Any other object makes the cast below throw
        // ClassCastException before a request is built, and missing user preferences are sent as
        // the literal "none".
        SharedPreferences prefs = adapter.prefs;
        // The same server and path prefix as LORLERA.sendRequest.
        HttpUrl url = LORLERA.server().newBuilder()
                .addPathSegments("api/m/" + LORLERA.apiClient.getInstance().getUrl("downloadlessonsS"))
                .setQueryParameter("user_id", prefs.getString("user_id", "none"))
                .setQueryParameter("user_token", prefs.getString("user_token", "none"))
                .setQueryParameter("token", "hello")
                .setQueryParameter("lessonID", ((LessonEntry) item).id)
                .build();
        Request request = new Request.Builder().url(url).addHeader("Accept", "application/json").get().build();
        // A new OkHttpClient is made on every tap, and enqueue runs the call on OkHttp's threads
        // rather than the UI thread.
        new OkHttpClient().newCall(request).enqueue(new ResponseCallback(this));
    }
}
