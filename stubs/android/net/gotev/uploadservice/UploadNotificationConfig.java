// Stand-in for gotev android-upload-service (not served): UploadNotificationConfig, the icon, title and messages of an upload's notification.
package net.gotev.uploadservice;

import android.content.Intent;

public final class UploadNotificationConfig {
    int iconResourceID = android.R.drawable.ic_menu_upload;
    String title = "File Upload";
    String inProgress = "Uploading";
    String completed = "Upload completed successfully";
    String error = "Error during upload";
    boolean autoClearOnSuccess = false;
    boolean autoClearOnError = false;
    Intent clickIntent;
    boolean ringToneEnabled = true;

    public final UploadNotificationConfig setIcon(int resourceID) {
        this.iconResourceID = resourceID;
        return this;
    }

    public final UploadNotificationConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public final UploadNotificationConfig setInProgressMessage(String message) {
        this.inProgress = message;
        return this;
    }

    public final UploadNotificationConfig setCompletedMessage(String message) {
        this.completed = message;
        return this;
    }

    public final UploadNotificationConfig setErrorMessage(String message) {
        this.error = message;
        return this;
    }

    public final UploadNotificationConfig setAutoClearOnSuccess(boolean clear) {
        this.autoClearOnSuccess = clear;
        return this;
    }

    public final UploadNotificationConfig setAutoClearOnError(boolean clear) {
        this.autoClearOnError = clear;
        return this;
    }

    public final UploadNotificationConfig setClickIntent(Intent clickIntent) {
        this.clickIntent = clickIntent;
        return this;
    }

    public final UploadNotificationConfig setRingToneEnabled(Boolean enabled) {
        this.ringToneEnabled = enabled;
        return this;
    }
}
