/*
 * Inflates the attendance layout and finds its four required child views. It throws if any of them
 * is absent, so a returned binding never holds null fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import lorlera.tuf.edu.pk.R;

/**
 * The views of R.layout.attendance (AttendanceActivity): the overall percentage text, the
 * semester name, the shimmer placeholder and the subject list.
 */
public final class AttendanceBinding {
    public final LinearLayout root;
    public final TextView progressText;
    public final TextView semesterText;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView recyclerView;

    private AttendanceBinding(LinearLayout root, TextView progressText, TextView semesterText,
                              ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
        this.root = root;
        this.progressText = progressText;
        this.semesterText = semesterText;
        this.shimmerLayout = shimmerLayout;
        this.recyclerView = recyclerView;
    }

    public static AttendanceBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached, and its layout
        // params are not resolved against any container.
        View rootView = inflater.inflate(R.layout.attendance, null, false);
        // id always holds the last id looked up, so the thrown exception names the first view that
        // is missing.
        int id = R.id.progress_text;
        TextView progressText = ViewBindings.findChildViewById(rootView, id);
        if (progressText != null) {
            id = R.id.semester_text;
            TextView semesterText = ViewBindings.findChildViewById(rootView, id);
            if (semesterText != null) {
                id = R.id.shimmer_layout;
                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                if (shimmerLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new AttendanceBinding((LinearLayout) rootView, progressText, semesterText, shimmerLayout, recyclerView);
                    }
                }
            }
        }
        // For example, if semester_text is absent, id still holds R.id.semester_text, and the
        // message becomes "Missing required view with ID: " followed by that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
