/*
 * Renders semester tabs, one per SemesterItem, labelling each with an ordinal and putting
 * "Semester " before the one that matches selectedSemester. Each row view gets its holder as its
 * tag and gets the outside clickListener when it is created, so that listener can reach the holder
 * from the clicked view; the adapter's own onClick does nothing. The first adapter position gets
 * wider container and indicator widths than the other rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import recycler.AdapterBase;
import recycler.BaseViewHolder;

import java.util.List;

import model.SemesterItem;

import lorlera.tuf.edu.pk.R;

/**
 * semesters, clickListener and selectedSemester are set from outside. semesters must be non-null
 * before the first layout, because getItemCount calls size on it.
 */
public final class SemesterAdapter extends AdapterBase implements View.OnClickListener {
    public List semesters;
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; a later change
     * reaches only rows created after it.
     */
    public View.OnClickListener clickListener;
    public String selectedSemester;

    @Override
    public int getItemCount() {
        return this.semesters.size();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_semester_tab, recyclerView, false);
        SemesterTabViewHolder tabHolder = new SemesterTabViewHolder(view);
        tabHolder.labelText = view.findViewById(R.id.row_tab_label);
        tabHolder.container = view.findViewById(R.id.row_tab_container);
        tabHolder.indicator = view.findViewById(R.id.row_tab_indicator);
        // The tag lets a click handler get the holder back with view.getTag().
        view.setTag(tabHolder);
        view.setOnClickListener(this.clickListener);
        return tabHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        SemesterTabViewHolder holder = (SemesterTabViewHolder) viewHolder;
        List list = this.semesters;
        int adapterPosition = holder.getAdapterPosition();
        // Ordinal by semester_name: "1" gives "1st", "2" gives "2nd", "3" gives "3rd", and
        // anything else gets "th", so "11" gives "11th".
        String label = ((SemesterItem) list.get(position)).semester_name.equals("1") ? "1st" : ((SemesterItem) list.get(position)).semester_name.equals("2") ? "2nd" : ((SemesterItem) list.get(position)).semester_name.equals("3") ? "3rd" : ((SemesterItem) list.get(position)).semester_name.toString() + "th";
        // With selectedSemester "2", the second tab reads "Semester 2nd"; a null selectedSemester
        // matches no row.
        if (((SemesterItem) list.get(position)).semester_name.equals(this.selectedSemester)) {
            label = "Semester " + label;
        }
        holder.labelText.setText(label);
        // The first row is drawn wider than the rest
        if (adapterPosition != 0) {
            // Both branches set both widths in pixels, so a recycled holder that moves to or from
            // position 0 has its widths reset. Other rows get 210 and 40, and the first row gets
            // 420 and 235.
            holder.container.getLayoutParams().width = 210;
            holder.container.requestLayout();
            holder.indicator.getLayoutParams().width = 40;
            holder.indicator.requestLayout();
        } else {
            holder.container.getLayoutParams().width = 420;
            holder.container.requestLayout();
            holder.indicator.getLayoutParams().width = 235;
            holder.indicator.requestLayout();
        }
        LinearLayout container = holder.container;
        container.setSelected(container.isSelected());
    }
}
