/*
 * A plain holder of four views supplied by the caller; it looks nothing up itself, so each field
 * is exactly what was passed in, null included.
 */
package app.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of the quizzes layout.
 */
public final class QuizzesBinding {
    public final NestedScrollView root;
    public final TextView noDataText;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmer;

    public QuizzesBinding(NestedScrollView root, TextView noDataText, RecyclerView recyclerView, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
    }
}
