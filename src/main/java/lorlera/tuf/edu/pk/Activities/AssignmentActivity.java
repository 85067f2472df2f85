/*
 * Builds the assignment-upload screen, asks for storage read permission if it is not yet granted,
 * and records the URI of a file the user picks. onCreate inflates the layout, checks that each
 * required child view exists and wraps them in an AssignmentBinding. It then gives click handling
 * for the upload layout and the choose-file button to AssignmentClickListener instances that carry
 * this activity. onActivityResult keeps the picked URI in selectedFileUri, and
 * onRequestPermissionsResult reports the permission outcome with a toast. The ResponseListener
 * callbacks have empty bodies, so calls to onResponse or onFailure change nothing on this screen.
 */
package lorlera.tuf.edu.pk.Activities;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import bindings.AssignmentBinding;

import api.ResponseListener;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.AssignmentClickListener;

import androidx.viewbinding.ViewBindings;

import org.json.JSONObject;

import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

public final class AssignmentActivity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_VALUE;
    /**
     * onActivityResult compares incoming results against this code to recognise a file pick;
     * results with any other request code are ignored.
     */
    public final int filePickRequestCode = 1;
    /**
     * The same field is passed to requestPermissions in onCreate and checked in
     * onRequestPermissionsResult, so a request and its answer always match.
     */
    public final int permissionRequestCode = 123;
    /**
     * Stays null until a successful pick result arrives, because it is assigned only in
     * onActivityResult.
     */
    public Uri selectedFileUri;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onFailure(String message) {
    }

    public AssignmentBinding binding;
    /**
     * The base address comes from the system property lorlera.server, with a fixed host used when
     * the property is unset. The endpoint path is appended directly to whatever base the property
     * supplies.
     */
    public final String submitUrl = System.getProperty("lorlera.server", "http://campus-portal.example") + "/apiAuth/assignment_submit";
    public final String sessionKey = "SESSION";
    public final String packageName = "lorlera.tuf.edu.pk";

    public AssignmentActivity() {
        new JSONObject();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, because the root itself becomes the content view below.
        View view = getLayoutInflater().inflate(R.layout.activity_assignment, null, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // view that was missing.
        int id = R.id.card_layout;
        CardView cardLayout = (CardView) ViewBindings.findChildViewById(view, R.id.card_layout);
        if (cardLayout != null) {
            id = R.id.file_choose;
            Button fileChoose = (Button) ViewBindings.findChildViewById(view, R.id.file_choose);
            if (fileChoose != null) {
                id = R.id.file_upload;
                Button fileUpload = (Button) ViewBindings.findChildViewById(view, R.id.file_upload);
                if (fileUpload != null) {
                    id = R.id.upload_layout;
                    RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.upload_layout);
                    if (layout != null) {
                        id = R.id.message_box;
                        EditText messageBox = (EditText) ViewBindings.findChildViewById(view, R.id.message_box);
                        if (messageBox != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            // The binding is built only after all five children have been found,
                            // and it wraps the same root that is shown.
                            binding = new AssignmentBinding(root, cardLayout, fileChoose, fileUpload, layout, messageBox, 1);
                            setContentView(root);
                            // Permission is requested only when it is not already granted. The
                            // answer arrives later in onRequestPermissionsResult, and the rest of
                            // onCreate continues without waiting for it.
                            if (ContextCompat.checkSelfPermission(this,
                                    "android.permission.READ_EXTERNAL_STORAGE") !=
                                    PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
                                ActivityCompat.requestPermissions(this,
                                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                                        permissionRequestCode);
                            }
                            AssignmentBinding currentBinding = binding;
                            if (currentBinding != null) {
                                // Both listeners are the same class and differ only in the integer
                                // passed: 0 here for the upload layout and 1 for the choose
                                // button.
                                currentBinding.layout.setOnClickListener(new AssignmentClickListener(this, 0));
                                currentBinding = binding;
                                if (currentBinding != null) {
                                    currentBinding.fileChoose.setOnClickListener(new AssignmentClickListener(this, 1));
                                    // Returning here skips the throw at the end, which is reached
                                    // only when a view lookup failed.
                                    return;
                                } else {
                                    // binding was assigned a few lines earlier on the same thread,
                                    // so this branch and the one below throw only if the field
                                    // were cleared in between.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id that was tried into its resource name for the message,
        // e.g. the message_box entry when only that view is absent.
        throw new NullPointerException(
                "Missing required view with ID: " + "".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All four checks must pass: the request code matches, the result is RESULT_OK, and both
        // the Intent and its data URI are non-null. A cancelled pick therefore leaves the earlier
        // selectedFileUri unchanged.
        if (requestCode == filePickRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Intrinsics.checkNotNull(uri);
            selectedFileUri = uri;
            // The toast is shown through the application instance, not through this activity's
            // context.
            LORLERA.apiClient.getInstance().showToast("File is selected now you can upload");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResponse(String response, String tag) {

    }
}
