// Stand-in for gotev android-upload-service (not served): MultipartUploadRequest, a multipart/form-data POST through okhttp on a background thread, with retries and a notification.
package net.gotev.uploadservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLConnection;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultipartUploadRequest {
    private static final String CHANNEL = "UploadService";
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final String uploadId;
    private final HttpUrl url;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private UploadNotificationConfig notificationConfig;
    private int maxRetries = 0;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) throws MalformedURLException {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.url = HttpUrl.parse(serverUrl);
        if (url == null) throw new MalformedURLException("Invalid server URL: " + serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) throw new FileNotFoundException("Could not find file at path: " + path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        body.addFormDataPart(parameterName, file.getName(),
                RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        body.addFormDataPart(paramName, paramValue);
        return this;
    }

    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        this.notificationConfig = config;
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = Math.max(0, maxRetries);
        return this;
    }

    public String startUpload() {
        final Request request = new Request.Builder().url(url).post(body.build()).build();
        // The upload runs on a plain thread, not in an Android service as in gotev's library, and
        // reports nothing to the caller beyond the notification.
        new Thread(() -> upload(request), "upload-" + uploadId).start();
        return uploadId;
    }

    private void upload(Request request) {
        UploadNotificationConfig config = notificationConfig;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = uploadId.hashCode();
        if (config != null) notifyStatus(manager, id, config, config.inProgress, true);
        boolean success = false;
        // a failed connection is tried again up to maxRetries times; a server reply ends the upload
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                success = response.isSuccessful();
                break;
            } catch (IOException e) {
                // next attempt
            }
        }
        if (config == null) return;
        if (success ? config.autoClearOnSuccess : config.autoClearOnError) manager.cancel(id);
        else notifyStatus(manager, id, config, success ? config.completed : config.error, false);
    }

    private void notifyStatus(NotificationManager manager, int id, UploadNotificationConfig config, String message, boolean ongoing) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Uploads", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(config.iconResourceID)
                .setContentTitle(config.title)
                .setContentText(message)
                .setOngoing(ongoing);
        // The bar stays indeterminate here; the library advances it as bytes are sent.
        if (ongoing) builder.setProgress(100, 0, true);
        else if (config.ringToneEnabled) builder.setDefaults(Notification.DEFAULT_SOUND);
        if (config.clickIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 1, config.clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
