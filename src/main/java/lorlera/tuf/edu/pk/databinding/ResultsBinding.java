/*
 * Inflates the results screen and keeps its summary views: the card row, a divider, the GPA line
 * chart, the per-semester list and the total CGPA text. inflate is the only way to build one,
 * because the constructor is private; getRoot exposes the root, and the other views are public
 * fields.
 */
package lorlera.tuf.edu.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import lorlera.tuf.edu.pk.R;

/**
 * View binding of res/layout/results.xml (the results summary screen).
 */
public final class ResultsBinding {
    private final LinearLayout rootView;
    public final LinearLayout cards;
    public final View divider;
    public final LineChart gpaChart;
    public final RecyclerView resultsList;
    public final TextView totalcgpa;

    private ResultsBinding(LinearLayout rootView, LinearLayout cards, View divider, LineChart gpaChart,
            RecyclerView resultsList, TextView totalcgpa) {
        this.rootView = rootView;
        this.cards = cards;
        this.divider = divider;
        this.gpaChart = gpaChart;
        this.resultsList = resultsList;
        this.totalcgpa = totalcgpa;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ResultsBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's top view to be a LinearLayout; each lookup below returns
        // null rather than failing when an id is absent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.results, null, false);
        return new ResultsBinding(root, root.findViewById(R.id.cards), root.findViewById(R.id.divider),
                root.findViewById(R.id.gpa_chart), root.findViewById(R.id.results_list),
                root.findViewById(R.id.totalcgpa));
    }
}
