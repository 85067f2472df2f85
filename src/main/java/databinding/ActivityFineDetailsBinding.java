/*
 * Inflates the fine-details layout and resolves each child view once, so callers use typed fields
 * instead of repeated lookups. The constructor is private, so inflate is the only way to build
 * one. getRoot hands back the LinearLayout to set as content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;

import lorlera.tuf.edu.pk.R;

/**
 * View binding of the fine and discount details (layout activity_fine_details): the two header
 * labels, the chart card, the card holding the list, the empty view and the shimmer.
 */
public final class ActivityFineDetailsBinding {
    private final LinearLayout rootView;
    public final CardView chartCard;
    public final CardView detailsCard;
    public final RelativeLayout emptyLayout;
    public final PieChart pieChart;
    public final TextView receivableText;
    public final TextView receivedText;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Every lookup runs against the freshly inflated root. An id absent from the layout leaves its
     * field null rather than failing here.
     */
    private ActivityFineDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.chartCard = rootView.findViewById(R.id.chart_card);
        this.detailsCard = rootView.findViewById(R.id.details_card);
        this.emptyLayout = rootView.findViewById(R.id.empty_layout);
        this.pieChart = rootView.findViewById(R.id.pie_chart);
        this.receivableText = rootView.findViewById(R.id.receivable_text);
        this.receivedText = rootView.findViewById(R.id.received_text);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFineDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root stays detached until the caller attaches it, for
        // example through setContentView(getRoot()).
        View root = inflater.inflate(R.layout.activity_fine_details, null, false);
        // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
        return new ActivityFineDetailsBinding((LinearLayout) root);
    }
}
