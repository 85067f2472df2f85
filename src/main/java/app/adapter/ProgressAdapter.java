/*
 * Shows one ProgressItem per row, with an ordinal title, a value rounded to two decimals and a
 * circular bar on a 0 to 4 scale. onCreateViewHolder looks up the views once. onBindViewHolder
 * turns the item code into an ordinal stored in a shared field, shows one of two layouts depending
 * on whether the code is "0", and attaches a click listener built from the adapter, the item and
 * the holder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import recycler.AdapterBase;
import recycler.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import model.ProgressItem;

import lorlera.tuf.edu.pk.R;

public final class ProgressAdapter extends AdapterBase {
    public final List items;
    public final String label;
    /**
     * Rewritten on every bind, so it holds the ordinal of the last bound row, such as "4th" for
     * code "4".
     */
    public String ordinalSuffix;
    public final String heading;

    public ProgressAdapter(List items, String label, String heading) {
        this.items = items;
        this.label = label;
        this.heading = heading;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_semester_result, recyclerView, false);
        ProgressViewHolder holder = new ProgressViewHolder(view);
        holder.titleText = view.findViewById(R.id.row_progress_title);
        holder.valueText = view.findViewById(R.id.row_progress_value);
        holder.progressBar = view.findViewById(R.id.row_progress_bar);
        holder.container = view.findViewById(R.id.row_progress_container);
        holder.emptyLayout = view.findViewById(R.id.row_progress_empty);
        holder.contentLayout = view.findViewById(R.id.row_progress_content);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ProgressViewHolder holder = (ProgressViewHolder) viewHolder;
        List itemList = this.items;
        ProgressItem item = (ProgressItem) itemList.get(position);

        holder.container.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.row_enter));

        // Codes "1" to "3" get their own endings, and every other code has "th" appended, so "12"
        // gives "12th".
        if (item.code.equals("1")) {
            this.ordinalSuffix = "1st";
        } else if (item.code.equals("2")) {
            this.ordinalSuffix = "2nd";
        } else if (item.code.equals("3")) {
            this.ordinalSuffix = "3rd";
        } else {
            this.ordinalSuffix = item.code.concat("th");
        }

        // Code "0" only swaps the visible layout and sets no text or progress.
        if (item.code.equals("0")) {
            holder.emptyLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
        } else {
            // A recycled grading-scheme row shows the semester parts again.
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            // A value that is not a number throws NumberFormatException here.
            float value = Float.parseFloat(item.value);
            // Going through Float.toString keeps the float's short decimal form, so 3.45f becomes
            // 3.45 rather than the longer exact binary value that new BigDecimal(float) would
            // give.
            String floatStr = Float.toString(value);
            BigDecimal bd = new BigDecimal(floatStr);
            // ROUND_HALF_UP: 3.456 and 3.455 both show "3.46", and 3 shows "3.00".
            BigDecimal rounded = bd.setScale(2, BigDecimal.ROUND_HALF_UP);

            holder.titleText.setText(this.ordinalSuffix);
            holder.valueText.setText(rounded.toString());
            // With a maximum of 4, a value of 3.0 fills three quarters of the circle.
            holder.progressBar.setProgressMax(4.0f);
            holder.progressBar.setProgress(Float.parseFloat(item.value));
        }

        // A new listener is set on every bind and replaces the one a recycled view carried for its
        // previous item.
        holder.itemView.setOnClickListener(new ClickActionListener(this, item, holder, 3));
    }
}
