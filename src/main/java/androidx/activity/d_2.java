package androidx.activity;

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
                return;
            }
            case 18: {
                // ResultDetailsActivity (issue: results)
                return;
            }
            default: {
                // 20: GradingFragment (issue: results)
                return;
            }
        }
    }
}
