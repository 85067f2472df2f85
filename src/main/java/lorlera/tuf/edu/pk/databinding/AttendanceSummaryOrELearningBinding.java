/*
 * Holds six views and an int variant as final public fields, set once by the constructor. Every
 * view is typed as plain View so either screen's layout fits, and users cast each view to its real
 * class.
 */
package lorlera.tuf.edu.pk.databinding;

import android.view.View;

/**
 * View binding shared by two screens, told apart by variant: 3 = the attendance summary
 * (activity_attendance_summary_detail), 4 = e-learning (activity_e_learning). The views keep the
 * order the screens pass them in; mainView is the fifth (the chart, or the shimmer).
 */
public final class AttendanceSummaryOrELearningBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View mainView;
    public final View toolbar;
    /**
     * Nothing here checks this value, so code reading the views must branch on it before casting.
     */
    public final int variant;

    public AttendanceSummaryOrELearningBinding(View root, View firstView, View secondView, View thirdView, View mainView, View toolbar,
            int variant) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.mainView = mainView;
        this.toolbar = toolbar;
        this.variant = variant;
    }
}
