/*
 * Inflates the attendance-detail layout and keeps its root and shimmer view; inflate is the only
 * way to build one, because the constructor is private.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import lorlera.tuf.edu.pk.R;

/**
 * The views of R.layout.activity_attendance_detail (AttendanceDetailActivity) that the screen
 * reaches through the binding: the root and the shimmer placeholder.
 */
public final class AttendanceDetailBinding {
    public final LinearLayout root;
    public final ShimmerFrameLayout shimmerLayout;

    private AttendanceDetailBinding(LinearLayout root, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    public static AttendanceDetailBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_attendance_detail, null, false);
        int id = R.id.shimmer_layout;
        // A missing shimmer view is an error here, not a null field: a null lookup falls through
        // to the throw below, which names the id by its resource name.
        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout != null) {
            // The cast requires the layout's top view to be a LinearLayout.
            return new AttendanceDetailBinding((LinearLayout) rootView, shimmerLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
