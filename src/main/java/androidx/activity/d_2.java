package androidx.activity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.dashboard.GradingFragment;
import lorlera.tuf.edu.pk.Activities.FineDetailsActivity;
import lorlera.tuf.edu.pk.Activities.ResultDetailsActivity;
import lorlera.tuf.edu.pk.R;

/**
 * The screens' list set-ups, run on the UI thread once their data is in; kind says which screen
 * the target is.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                // AttendanceActivity (issue: attendance)
                lorlera.tuf.edu.pk.Activities.AttendanceActivity activity = (lorlera.tuf.edu.pk.Activities.AttendanceActivity) target;
                activity.adapter = new app.adapter.ItemAdapter(5, activity.getSubjects());
                activity.binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
                return;
            }
            case 17: {
                // FineDetailsActivity (issue: fees)
                ((FineDetailsActivity) target).setUpList();
                return;
            }
            case 18: {
                // ResultDetailsActivity (issue: results)
                ResultDetailsActivity resultDetailsActivity = (ResultDetailsActivity) target;
                resultDetailsActivity.setAdapter(new ItemAdapter(7, resultDetailsActivity.getResults()));
                RecyclerView resultsView = resultDetailsActivity.findViewById(R.id.recyclerView);
                resultsView.setLayoutManager(new LinearLayoutManager(resultDetailsActivity));
                resultsView.setItemAnimator(new DefaultItemAnimator());
                resultDetailsActivity.setRecyclerView(resultsView);
                return;
            }
            default: {
                // 20: GradingFragment (issue: results)
                GradingFragment gradingFragment = (GradingFragment) target;
                gradingFragment.adapter = new ItemAdapter(9, gradingFragment.gradingItems);
                RecyclerView gradingView = gradingFragment.binding.recyclerView;
                gradingView.setLayoutManager(new LinearLayoutManager(gradingFragment.requireContext()));
                gradingView.setItemAnimator(new DefaultItemAnimator());
                return;
            }
        }
    }
}
