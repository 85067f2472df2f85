/*
 * Groups the views of a list screen that switches between a loading shimmer, a RecyclerView and an
 * empty view. It can be filled two ways: the public constructor takes all five views from a
 * caller, while inflate builds the finance-details layout itself and looks up three of them by id.
 */
package lorlera.tuf.edu.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import lorlera.tuf.edu.pk.R;

/**
 * A merged view binding of a list screen: the root, the list, the empty view, the shimmer and the
 * empty view's image. FinanceDetailsActivity inflates it over activity_finance_details (no image
 * there); CourseAttendanceFragment builds it with all five views.
 */
public final class RecordListBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final RelativeLayout emptyLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView emptyImage;

    public RecordListBinding(View root, RecyclerView recyclerView, RelativeLayout emptyLayout, ShimmerFrameLayout shimmerLayout, ImageView emptyImage) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.shimmerLayout = shimmerLayout;
        this.emptyImage = emptyImage;
    }

    public View getRoot() {
        return root;
    }

    public static RecordListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes;
        // findViewById gives null for any id the layout lacks, and emptyImage is passed as null
        // outright, so callers on this route must not rely on it.
        View root = inflater.inflate(R.layout.activity_finance_details, null, false);
        return new RecordListBinding(root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.empty_layout),
                root.findViewById(R.id.shimmer_layout), null);
    }
}
