/*
 * Holds one timetable page's root, empty text and list. bind looks up the two child views and
 * throws if either is missing.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lorlera.tuf.edu.pk.R;

/**
 * The views of one timetable page: the root, the "no record" text and the list. The day pages
 * build it from their own layouts.
 */
public final class TimetableBinding {
    public final RelativeLayout root;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    // The last argument only tells which page built the holder.
    public TimetableBinding(RelativeLayout root, TextView emptyView, RecyclerView recyclerView, int page) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    // The views of R.layout.fragment_timetable.
    public static TimetableBinding bind(View rootView) {
        // As in the other bindings, id tracks the current lookup so that the exception names the
        // first missing view.
        int id = R.id.emptyView;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException; 0 is
                // passed as the page.
                return new TimetableBinding((RelativeLayout) rootView, emptyView, recyclerView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
