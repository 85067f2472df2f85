/*
 * Inflates the financial-record layout and caches every child view it shows. For each of four
 * categories (academic, discount, fine, hostel) there is a clickable row and a pair of receivable
 * and received labels. There are also overall totals, two header labels and a pie chart.
 * Construction is private, so inflate is the only entry, and getRoot returns the LinearLayout to
 * install as content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import lorlera.tuf.edu.pk.R;

/**
 * View binding of the financial record (layout fee_record): the four rows that open the detail
 * screens, their receivable and received labels, the counting totals and the pie.
 */
public final class FeeRecordBinding {
    private final LinearLayout rootView;
    /**
     * Each category comes as a LinearLayout row followed by its receivable and received TextViews,
     * and the same triple repeats for discount, fine and hostel.
     */
    public final LinearLayout academicLayout;
    public final TextView academicReceivable;
    public final TextView academicReceived;
    public final LinearLayout discountLayout;
    public final TextView discountReceivable;
    public final TextView discountReceived;
    public final LinearLayout fineLayout;
    public final TextView fineReceivable;
    public final TextView fineReceived;
    public final LinearLayout hostelLayout;
    public final TextView hostelReceivable;
    public final TextView hostelReceived;
    public final PieChart pieChart;
    public final TextView receivableText;
    public final TextView receivedText;
    public final TextView totalReceivable;
    public final TextView totalReceived;

    /**
     * Runs all seventeen lookups once at construction, and each field stays final. An id missing
     * from fee_record leaves that field null.
     */
    private FeeRecordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.academicLayout = rootView.findViewById(R.id.academic_layout);
        this.academicReceivable = rootView.findViewById(R.id.academic_receivable);
        this.academicReceived = rootView.findViewById(R.id.academic_received);
        this.discountLayout = rootView.findViewById(R.id.discount_layout);
        this.discountReceivable = rootView.findViewById(R.id.discount_receivable);
        this.discountReceived = rootView.findViewById(R.id.discount_received);
        this.fineLayout = rootView.findViewById(R.id.fine_layout);
        this.fineReceivable = rootView.findViewById(R.id.fine_receivable);
        this.fineReceived = rootView.findViewById(R.id.fine_received);
        this.hostelLayout = rootView.findViewById(R.id.hostel_layout);
        this.hostelReceivable = rootView.findViewById(R.id.hostel_receivable);
        this.hostelReceived = rootView.findViewById(R.id.hostel_received);
        this.pieChart = rootView.findViewById(R.id.pie_chart);
        this.receivableText = rootView.findViewById(R.id.receivable_text);
        this.receivedText = rootView.findViewById(R.id.received_text);
        this.totalReceivable = rootView.findViewById(R.id.total_receivable);
        this.totalReceived = rootView.findViewById(R.id.total_received);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeeRecordBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root stays detached until the caller attaches it.
        View root = inflater.inflate(R.layout.fee_record, null, false);
        // Throws ClassCastException if fee_record's top element is not a LinearLayout.
        return new FeeRecordBinding((LinearLayout) root);
    }
}
