/*
 * Holds the lessons tab's views, passed in already found: a scrolling root containing the list, a
 * text for when there are no lessons, and a shimmer placeholder. Nothing is looked up or changed
 * here.
 */
package databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of fragment_lessons (the lessons tab): the list, the "no lessons" text and the
 * shimmer.
 */
public final class LessonsBinding {
    public final NestedScrollView root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ShimmerFrameLayout shimmerLayout;

    public LessonsBinding(NestedScrollView root, RecyclerView recyclerView, TextView emptyView, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
    }
}
