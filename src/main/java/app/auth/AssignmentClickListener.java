/*
 * Lets the user pick any file and upload it as an assignment submission; the action chosen at
 * construction decides which. Action 0 opens the system document picker, whose result returns to
 * the activity. Any other action reads the activity's selectedFileUri and turns it into a
 * file-system path by its provider or scheme. It then starts a multipart upload that carries the
 * signed-in user's stored session fields plus extras from the activity's intent. Every failure
 * ends in a toast instead of an upload.
 */
package app.auth;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.UUID;

import org.json.JSONObject;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import lorlera.tuf.edu.pk.Activities.AssignmentActivity;
import app.util.FilePaths;

public final class AssignmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 starts the document picker, and any other value uploads the
     * picked file.
     */
    public final int action;
    public final AssignmentActivity activity;

    public AssignmentClickListener(AssignmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AssignmentActivity activity = this.activity;
        switch (action) {
            case 0: {
                // static read kept for class initialization
                int marker = AssignmentActivity.DEFAULT_VALUE;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                // The picker's result returns to the activity under filePickRequestCode, and the
                // upload branch later reads the activity's selectedFileUri, so picking has to come
                // first.
                activity.startActivityForResult(intent, activity.filePickRequestCode);
                return;
            }
            default: {
                int marker = AssignmentActivity.DEFAULT_VALUE;
                // Key under which the signed-in user's JSON record is looked up in the activity's
                // private preferences.
                String userKey = activity.sessionKey;
                Uri uri = activity.selectedFileUri;
                Toast toast;
                // A null uri means nothing was picked, and it ends in the long toast below.
                if (uri != null) {
                    // resolve the picked document to a file system path
                    String path;
                    // Document uris are resolved by provider authority, plain content and file
                    // uris are handled after this block, and any other uri leaves path null.
                    if (DocumentsContract.isDocumentUri(activity, uri)) {
                        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                            // An id such as "primary:Documents/a.pdf" splits into "primary" and
                            // "Documents/a.pdf", giving the external storage directory plus
                            // "/Documents/a.pdf"; any other volume yields null.
                            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                            if ("primary".equalsIgnoreCase(parts[0])) {
                                path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                            } else {
                                path = null;
                            }
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(uri);
                            // Newer providers give "raw:<path>", which holds the path itself, or
                            // ids such as "msf:<n>", which are no number and are resolved as any
                            // other content uri. Only a plain number is a public download id.
                            if (documentId.startsWith("raw:")) {
                                path = documentId.substring(4);
                            } else if (!TextUtils.isDigitsOnly(documentId)) {
                                path = FilePaths.getDataColumn(activity, uri, null, null);
                            } else
                            path = FilePaths.getDataColumn(activity,
                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId)), null, null);
                        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // An id such as "image:42" picks the images table and queries its row
                            // with _id 42; a type other than image, video or audio passes a null
                            // uri to getDataColumn.
                            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                            String type = parts[0];
                            path = FilePaths.getDataColumn(activity,
                                    "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null,
                                    "_id=?", new String[]{parts[1]});
                        } else {
                            path = null;
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // For this authority the last path segment is used as the path as it
                        // stands, with no query.
                        if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                            path = uri.getLastPathSegment();
                        } else {
                            path = FilePaths.getDataColumn(activity, uri, null, null);
                        }
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        path = uri.getPath();
                    } else {
                        path = null;
                    }
                    // A null path from any unresolved case above shows the long toast asking the
                    // user to move the file.
                    if (path != null) {
                        try {
                            SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE);
                            sharedPreferences.getString(userKey, "none");
                            // The stored value must be a JSON object holding user_id, access_token
                            // and username. If the key is absent, the default "none" is not valid
                            // JSON, so the constructor throws and the catch shows the exception's
                            // message.
                            JSONObject object = new JSONObject(sharedPreferences.getString(userKey, "none"));
                            String userId = object.getString("user_id");
                            // A new random id on each click keeps every upload distinct for the
                            // upload service.
                            String uploadId = UUID.randomUUID().toString();
                            MultipartUploadRequest request = new MultipartUploadRequest(activity, uploadId, activity.submitUrl);
                            request.addFileToUpload(path, "file");
                            request.addParameter("user_id", userId);
                            request.addParameter("so_id", sharedPreferences.getString("SO_ID", ""));
                            request.addParameter("access_token", object.getString("access_token"));
                            // The remaining fields come from extras of the intent that opened the
                            // activity, and a missing extra is passed as null.
                            request.addParameter("topic", activity.getIntent().getStringExtra("topic"));
                            request.addParameter("description", activity.getIntent().getStringExtra("desc"));
                            request.addParameter("edusession_id", activity.getIntent().getStringExtra("eduSession_id"));
                            request.addParameter("degree_id", activity.getIntent().getStringExtra("degree_id"));
                            request.addParameter("semester_id", activity.getIntent().getStringExtra("semester_id"));
                            request.addParameter("semesterNo", activity.getIntent().getStringExtra("semesterNo"));
                            request.addParameter("campus_id", activity.getIntent().getStringExtra("campus_id"));
                            request.addParameter("username", object.getString("username"));
                            request.addParameter("id", activity.getIntent().getStringExtra("id"));
                            UploadNotificationConfig config = new UploadNotificationConfig();
                            config.setIcon(android.R.drawable.ic_menu_upload);
                            config.setTitle("File Upload");
                            config.setInProgressMessage("Upload in progress");
                            config.setCompletedMessage("Upload completed successfully!");
                            config.setErrorMessage("Error during upload");
                            // The notification stays after success or error until the user clears
                            // it, and tapping it opens nothing.
                            config.setAutoClearOnSuccess(false);
                            config.setAutoClearOnError(false);
                            config.setClickIntent(null);
                            config.setRingToneEnabled(true);
                            request.setNotificationConfig(config);
                            // A failed upload is retried up to 2 times; startUpload hands the
                            // request to the upload service, and onClick returns without a toast.
                            request.setMaxRetries(2);
                            request.startUpload();
                            return;
                        } catch (Exception e) {
                            // Any failure from preferences, JSON parsing or building the request
                            // ends here and shows the exception's message briefly.
                            toast = Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        toast = Toast.makeText(activity, "Please move your .pdf file to internal storage and retry", Toast.LENGTH_LONG);
                    }
                } else {
                    toast = Toast.makeText(activity, "Please move your .pdf file to internal storage and retry", Toast.LENGTH_LONG);
                }
                toast.show();
                return;
            }
        }
    }
}
