package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import recycler.AdapterBase;
import recycler.BaseViewHolder;

import java.util.List;

import model.DuesItem;
import model.FeeItem;

import lorlera.tuf.edu.pk.R;

/**
 * Row layout and bound type follow viewType, and the fields filled follow mode. Both are final, so
 * every row in one adapter uses the same layout and fill rules.
 */
public final class CourseListAdapter extends AdapterBase {

    /**
     * Raw list. Each element must be a DuesItem when viewType is 0 and a FeeItem otherwise, or
     * binding throws ClassCastException.
     */
    public final List items;
    /**
     * Compared with equals on every bind, so a null mode throws NullPointerException there.
     */
    public final String mode;
    // 0 binds DuesItem rows, any other value binds FeeItem rows
    public final int viewType;

    /**
     * Argument order is list, mode, viewType.
     */
    public CourseListAdapter(List list, String str, int i) {
        super();
        this.viewType = i;
        this.mode = str;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        // Every viewType reports the full list size.
        switch (this.viewType) {
            default:
                return list.size();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View inflate;
        CourseViewHolder adapter_courseListHolder;
        // The int argument is ignored. Create and bind both switch on the same final viewType, so
        // their holder casts always match.
        switch (this.viewType) {
            case 0:
                // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
                inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558532, recyclerView, false);
                DetailViewHolder detailViewHolder = new DetailViewHolder(inflate);
                detailViewHolder.titleText = (TextView) inflate.findViewById(2131362690);
                detailViewHolder.subtitleText = (TextView) inflate.findViewById(2131362615);
                detailViewHolder.dateText = (TextView) inflate.findViewById(2131362692);
                detailViewHolder.countText = (TextView) inflate.findViewById(2131362636);
                detailViewHolder.codeText = (TextView) inflate.findViewById(2131362637);
                detailViewHolder.typeText = (TextView) inflate.findViewById(2131362632);
                detailViewHolder.statusText = (TextView) inflate.findViewById(2131362635);
                detailViewHolder.detailText = (TextView) inflate.findViewById(2131362612);
                detailViewHolder.valueText = (TextView) inflate.findViewById(2131361963);
                detailViewHolder.card = (CardView) inflate.findViewById(2131362109);
                return detailViewHolder;
            default:
                inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558533, recyclerView, false);
                adapter_courseListHolder = new CourseViewHolder(inflate);
                adapter_courseListHolder.codeText = (TextView) inflate.findViewById(2131362615);
                adapter_courseListHolder.statusText = (TextView) inflate.findViewById(2131361964);
                adapter_courseListHolder.semesterText = (TextView) inflate.findViewById(2131362692);
                adapter_courseListHolder.titleText = (TextView) inflate.findViewById(2131362690);
                adapter_courseListHolder.creditText = (TextView) inflate.findViewById(2131362638);
                adapter_courseListHolder.gradeText = (TextView) inflate.findViewById(2131362603);
                adapter_courseListHolder.scoreText = (TextView) inflate.findViewById(2131362634);
                adapter_courseListHolder.card = (CardView) inflate.findViewById(2131362111);
                return adapter_courseListHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        FeeItem feeItem;
        CourseViewHolder courseViewHolder;
        switch (this.viewType) {
            case 0:
                DetailViewHolder detailViewHolder = (DetailViewHolder) baseViewHolder;
                DuesItem courseGrade = (DuesItem) this.items.get(i);
                CardView cardView = detailViewHolder.card;
                // The animation is set again on every bind, recycled rows included.
                cardView.setAnimation(AnimationUtils.loadAnimation(detailViewHolder.itemView.getContext(), R.anim.row_enter));
                // Only modes "1" and "3" fill this layout. Any other mode leaves the row's views
                // unset on first use, and holding the last-bound text after recycling.
                if (this.mode.equals("1")) {
                    detailViewHolder.titleText.setText(courseGrade.semesterName);
                    // Shows the semester after a fixed prefix, e.g. semester "4" gives "Semester#
                    // | 4".
                    detailViewHolder.dateText.setText("Semester# | " + courseGrade.semester);
                    detailViewHolder.subtitleText.setText(courseGrade.challan);
                    detailViewHolder.countText.setText(courseGrade.payable);
                    detailViewHolder.codeText.setText(courseGrade.paid);
                    detailViewHolder.typeText.setText(courseGrade.payableDate);
                    detailViewHolder.statusText.setText(courseGrade.paidDate);
                }
                // Hidden views are never made visible again. This is consistent only because mode
                // is final, so every row of the adapter hides the same four views.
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
                feeItem = (FeeItem) this.items.get(i);
                courseViewHolder.card.setAnimation(AnimationUtils.loadAnimation(courseViewHolder.itemView.getContext(), R.anim.row_enter));
                // Mode "2" shows the code. Every other mode hides code and status, and nothing
                // resets their visibility, which relies on mode being final.
                if (this.mode.equals("2")) {
                    courseViewHolder.titleText.setText(feeItem.semesterName);
                    courseViewHolder.semesterText.setText("Semester# | " + feeItem.semester);
                    courseViewHolder.codeText.setText(feeItem.challan);
                    courseViewHolder.creditText.setText(feeItem.date);
                    courseViewHolder.gradeText.setText(feeItem.amount);
                    courseViewHolder.scoreText.setText(feeItem.feeHead);
                    break;
                }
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
