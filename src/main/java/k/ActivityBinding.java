package k;

import android.view.View;

/**
 * A view holder merged from several screens' bindings; the last argument tells which screen built
 * it (3 AttendanceSummaryDetailActivity: root, card, root, list, chart, toolbar; 4 ELearningActivity:
 * root, semester strip, layout, subject list, shimmer, toolbar). mainView is the fifth view, the
 * only one the screens read back.
 */
public final class ActivityBinding {
    public final View mainView;

    public ActivityBinding(View root, View first, View second, View third, View mainView, View toolbar, int variant) {
        this.mainView = mainView;
    }
}
