/*
 * Sets up a screen whose download button is handled by a ButtonClickListener built with 6 and this
 * activity, and keeps the URL field in the public urlField. Runtime permission results are
 * forwarded to EasyPermissions, and the granted and denied callbacks it calls back into have empty
 * bodies.
 */
package lorlera.tuf.edu.pk.Activities;

import pub.devrel.easypermissions.EasyPermissions;


import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ButtonClickListener;

import lorlera.tuf.edu.pk.R;

/**
 * Screen with a URL field and a download button. Permission results are passed to EasyPermissions along with
 * this activity.
 */
public class DownloadActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public static final int DEFAULT_VALUE;
    public String downloadPath;
    /**
     * Assigned in onCreate and null before that.
     */
    public EditText urlField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_download);

        // Initialize UI elements
        urlField = (EditText) this.findViewById(R.id.download_url);
        // findViewById returns null if the layout has no download_button, in which case setting
        // the listener below throws.
        Button downloadButton = (Button) this.findViewById(R.id.download_button);

        // Set click listener for the download button
        downloadButton.setOnClickListener(new ButtonClickListener(6, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity lets EasyPermissions report the result through
        // onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
