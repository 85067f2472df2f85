package databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of fragment_lessons (the lessons tab): the list, the "no lessons" text and the
 * shimmer.
 */
public final class QuizzesBinding {
    public final NestedScrollView root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ShimmerFrameLayout shimmerLayout;

    public QuizzesBinding(NestedScrollView root, RecyclerView recyclerView, TextView emptyView, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
    }
}
