/*
 * Binds a raw list of fee records to a RecyclerView in one of two row layouts, chosen once per
 * adapter by viewType: 0 uses a detail holder for DuesItem rows, and any other value uses a
 * CourseViewHolder for FeeItem rows. onCreateViewHolder inflates the layout and looks up each view
 * once, and onBindViewHolder casts the item at the position and fills the views according to mode.
 * Because viewType and mode are final, every holder an adapter creates is bound the same way, so
 * views that a mode hides never need to be shown again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import recycler.AdapterBase;
import recycler.BaseViewHolder;

import java.util.List;

import model.DuesItem;
import model.FeeItem;

import lorlera.tuf.edu.pk.R;

public final class CourseListAdapter extends AdapterBase {

    /**
     * Raw list. Each element must be a DuesItem when viewType is 0 and a FeeItem otherwise, or
     * binding throws ClassCastException.
     */
    public final List items;
    /**
     * Chooses which fields are filled. With viewType 0, "1" and "3" fill the row, and any other
     * value leaves the inflated views as they are. With other viewTypes, "2" shows the challan
     * line and any other value hides it.
     */
    public final String mode;
    // 0 binds DuesItem rows, any other value binds FeeItem rows
    public final int viewType;

    public CourseListAdapter(List items, String mode, int viewType) {
        super();
        this.viewType = viewType;
        this.mode = mode;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        // The switch has only a default branch, so the count is the list size for every viewType.
        switch (this.viewType) {
            default:
                return list.size();
        }
    }

    /**
     * The layout comes from the viewType field, not from the viewType argument, so all rows of one
     * adapter share a layout whatever argument is passed.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View view;
        CourseViewHolder courseViewHolder;
        switch (this.viewType) {
            case 0:
                // Inflating with the RecyclerView as parent but attachToRoot false gives the row
                // its layout params and leaves attaching it to the RecyclerView.
                view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_fee_detail, recyclerView, false);
                DetailViewHolder detailViewHolder = new DetailViewHolder(view);
                detailViewHolder.titleText = view.findViewById(R.id.row_title);
                detailViewHolder.subtitleText = view.findViewById(R.id.row_subtitle);
                detailViewHolder.dateText = view.findViewById(R.id.row_date);
                detailViewHolder.countText = view.findViewById(R.id.row_fee_count);
                detailViewHolder.codeText = view.findViewById(R.id.row_fee_code);
                detailViewHolder.typeText = view.findViewById(R.id.row_fee_type);
                detailViewHolder.statusText = view.findViewById(R.id.row_fee_status);
                detailViewHolder.detailText = view.findViewById(R.id.row_fee_detail);
                detailViewHolder.valueText = view.findViewById(R.id.row_fee_value);
                detailViewHolder.card = view.findViewById(R.id.row_fee_card);
                return detailViewHolder;
            default:
                view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_fine_detail, recyclerView, false);
                courseViewHolder = new CourseViewHolder(view);
                // In the FeeItem layout the code text is the row_subtitle view, which mode "2"
                // fills with the challan.
                courseViewHolder.codeText = view.findViewById(R.id.row_subtitle);
                courseViewHolder.statusText = view.findViewById(R.id.row_fine_status);
                courseViewHolder.semesterText = view.findViewById(R.id.row_date);
                courseViewHolder.titleText = view.findViewById(R.id.row_title);
                courseViewHolder.creditText = view.findViewById(R.id.row_fine_credit);
                courseViewHolder.gradeText = view.findViewById(R.id.row_fine_grade);
                courseViewHolder.scoreText = view.findViewById(R.id.row_fine_score);
                courseViewHolder.card = view.findViewById(R.id.row_fine_card);
                return courseViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        FeeItem feeItem;
        CourseViewHolder courseViewHolder;
        switch (this.viewType) {
            case 0:
                DetailViewHolder detailViewHolder = (DetailViewHolder) baseViewHolder;
                DuesItem courseGrade = (DuesItem) this.items.get(position);
                // The row_enter animation is set on the card on every bind, recycled rows
                // included.
                detailViewHolder.card.setAnimation(AnimationUtils.loadAnimation(detailViewHolder.itemView.getContext(), R.anim.row_enter));
                // Mode "1" fills the challan, the payable and paid amounts and both dates;
                // detailText and valueText keep what was inflated.
                if (this.mode.equals("1")) {
                    detailViewHolder.titleText.setText(courseGrade.semesterName);
                    // The semester follows a fixed prefix, so semester 4 shows "Semester# | 4".
                    detailViewHolder.dateText.setText("Semester# | " + courseGrade.semester);
                    detailViewHolder.subtitleText.setText(courseGrade.challan);
                    detailViewHolder.countText.setText(courseGrade.payable);
                    detailViewHolder.codeText.setText(courseGrade.paid);
                    detailViewHolder.typeText.setText(courseGrade.payableDate);
                    detailViewHolder.statusText.setText(courseGrade.paidDate);
                }
                // Mode "3" shows the pending amount instead of the challan and dates, and hides
                // the subtitle, status, type and value views.
                if (this.mode.equals("3")) {
                    detailViewHolder.titleText.setText(courseGrade.semesterName);
                    detailViewHolder.dateText.setText("Semester# | " + courseGrade.semester);
                    detailViewHolder.countText.setText(courseGrade.payable);
                    detailViewHolder.codeText.setText(courseGrade.paid);
                    detailViewHolder.detailText.setText(courseGrade.pending);
                    detailViewHolder.subtitleText.setVisibility(View.GONE);
                    detailViewHolder.statusText.setVisibility(View.GONE);
                    detailViewHolder.typeText.setVisibility(View.GONE);
                    detailViewHolder.valueText.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                courseViewHolder = (CourseViewHolder) baseViewHolder;
                feeItem = (FeeItem) this.items.get(position);
                courseViewHolder.card.setAnimation(AnimationUtils.loadAnimation(courseViewHolder.itemView.getContext(), R.anim.row_enter));
                // Mode "2" fills codeText with the challan, and break leaves the switch so the
                // hiding below is skipped.
                if (this.mode.equals("2")) {
                    courseViewHolder.titleText.setText(feeItem.semesterName);
                    courseViewHolder.semesterText.setText("Semester# | " + feeItem.semester);
                    courseViewHolder.codeText.setText(feeItem.challan);
                    courseViewHolder.creditText.setText(feeItem.date);
                    courseViewHolder.gradeText.setText(feeItem.amount);
                    courseViewHolder.scoreText.setText(feeItem.feeHead);
                    break;
                }
                // Any mode other than "2" fills the same fields without the challan and hides
                // codeText and statusText; statusText gets no text in either branch.
                courseViewHolder.titleText.setText(feeItem.semesterName);
                courseViewHolder.semesterText.setText("Semester# | " + feeItem.semester);
                courseViewHolder.creditText.setText(feeItem.date);
                courseViewHolder.gradeText.setText(feeItem.amount);
                courseViewHolder.scoreText.setText(feeItem.feeHead);
                courseViewHolder.codeText.setVisibility(View.GONE);
                courseViewHolder.statusText.setVisibility(View.GONE);
                return;
        }
    }
}
