/*
 * Runs one screen's list setup chosen by kind, casting target to that screen's class and then
 * building its adapter, layout manager and, in some cases, item animator.
 */
package app.dispatch;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.dashboard.GradingFragment;
import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.FineDetailsActivity;
import lorlera.tuf.edu.pk.Activities.ResultDetailsActivity;
import lorlera.tuf.edu.pk.R;

/**
 * The screens' list set-ups, run on the UI thread once their data is in; kind says which screen
 * the target is.
 */
public final class ListSetUp implements Runnable {
    public final int kind;
    public final Object target;

    public ListSetUp(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                // AttendanceActivity
                AttendanceActivity activity = (AttendanceActivity) target;
                // Builds a type-5 adapter over the activity's subjects and gives the list a
                // vertical layout manager; no adapter is set on the view in this branch.
                activity.adapter = new ItemAdapter(5, activity.getSubjects());
                activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                return;
            }
            case 17: {
                // FineDetailsActivity
                ((FineDetailsActivity) target).setUpList();
                return;
            }
            case 18: {
                // ResultDetailsActivity
                ResultDetailsActivity resultDetailsActivity = (ResultDetailsActivity) target;
                resultDetailsActivity.setAdapter(new ItemAdapter(7, resultDetailsActivity.getResults()));
                // The list is found by id in the activity's view tree and then handed back through
                // setRecyclerView once its layout manager and animator are set.
                RecyclerView resultsView = resultDetailsActivity.findViewById(R.id.recyclerView);
                resultsView.setLayoutManager(new LinearLayoutManager(resultDetailsActivity));
                resultsView.setItemAnimator(new DefaultItemAnimator());
                resultDetailsActivity.setRecyclerView(resultsView);
                return;
            }
            // Any kind other than 14, 17 or 18 lands here, so target must then be a
            // GradingFragment, or the cast throws ClassCastException.
            default: {
                // 20: GradingFragment
                GradingFragment gradingFragment = (GradingFragment) target;
                gradingFragment.adapter = new ItemAdapter(9, gradingFragment.gradingItems);
                RecyclerView gradingView = gradingFragment.binding.recyclerView;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this runs.
                gradingView.setLayoutManager(new LinearLayoutManager(gradingFragment.requireContext()));
                gradingView.setItemAnimator(new DefaultItemAnimator());
                return;
            }
        }
    }
}
