package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import lorlera.tuf.edu.pk.R;

/**
 * A merged view binding of a list screen: root a, the list b, the empty view c, the shimmer d and
 * an image e. FinanceDetailsActivity inflates it over activity_finance_details (no image there);
 * CourseAttendanceFragment builds it with all five views.
 */
public final class f_2 {
    public final View a;
    public final RecyclerView b;
    public final RelativeLayout c;
    public final ShimmerFrameLayout d;
    public final ImageView e;

    public f_2(View a, RecyclerView b, RelativeLayout c, ShimmerFrameLayout d, ImageView e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public View getRoot() {
        return a;
    }

    public static f_2 inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_finance_details, null, false);
        return new f_2(root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.empty_layout),
                root.findViewById(R.id.shimmer_layout), null);
    }
}
