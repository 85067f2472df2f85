package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import g0.G_2;

import app.dashboard.GradingFragment;

import lorlera.tuf.edu.pk.Activities.AssignmentActivity;
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity;
import lorlera.tuf.edu.pk.Activities.ResultDetailsActivity;
import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;

/**
 * One click listener shared by several lists. The action picks the branch, and data and holder are
 * cast to different types in each branch. They must match the action, or the cast throws
 * ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final G_2 pagerAdapter;
    public final Object data;
    public final Object holder;
    public final int action;

    public ClickActionListener(G_2 adapter, Object data, Object holder, int action) {
        this.action = action;
        this.pagerAdapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object holder = this.holder;
        Object data = this.data;
        // 0 is assignment, 1 is subject, 2 is attendance, and any other value is progress. In
        // branches 0–2 data is the view holder and holder is the model, while the progress branch
        // swaps them.
        switch (i) {
            case 0:
                {
                    ResultViewHolder viewHolder = (ResultViewHolder) data;
                    View view2 = viewHolder.a;
                    Intent intent = new Intent(view2.getContext(), AssignmentActivity.class);
                    app.model.AssignmentItem assignment = (app.model.AssignmentItem) holder;
                    // These extra keys are the names the started activity has to look up.
                    intent.putExtra("topic", assignment.topic);
                    intent.putExtra("desc", assignment.description);
                    intent.putExtra("eduSession_id", assignment.eduSessionId);
                    intent.putExtra("degree_id", assignment.degreeId);
                    intent.putExtra("semester_id", assignment.semesterId);
                    intent.putExtra("semesterNo", assignment.semesterNo);
                    intent.putExtra("campus_id", assignment.campusId);
                    intent.putExtra("id", assignment.id);
                    viewHolder.a.getContext().startActivity(intent);
                    return;
                }
            case 1:
                {
                    PrefsHelper subjectHolder = (PrefsHelper) data;
                    Context context = subjectHolder.a.getContext();
                    // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
                    SharedPreferences.Editor edit = context.getSharedPreferences("lorlera.tuf.edu.pk", 0).edit();
                    app.model.SubjectItem subject = (app.model.SubjectItem) holder;
                    edit.putString("SO_ID", subject.soId);
                    edit.putString("semester_id", subject.semesterId);
                    edit.putString("edu_id", subject.eduId);
                    edit.putString("campus_id", subject.campusId);
                    edit.putString("degree_id", subject.degreeId);
                    edit.putString("semester_no", subject.semesterNo);
                    edit.putString("noti_sign", subject.notiSign);
                    // commit writes synchronously before the activity starts, so the screen opened
                    // next reads the updated values.
                    edit.commit();
                    View view3 = subjectHolder.a;
                    Intent intent2 = new Intent(view3.getContext(), Subject_Detail_Activity.class);
                    // SO_ID travels both as an extra and in the saved preferences.
                    intent2.putExtra("title", subjectHolder.title);
                    intent2.putExtra("SO_ID", subject.soId);
                    view3.getContext().startActivity(intent2);
                    return;
                }
            case 2:
                {
                    FeedbackFragment attendanceHolder = (FeedbackFragment) data;
                    app.model.AttendanceItem attendance = (app.model.AttendanceItem) holder;
                    Intent intent3 = new Intent(attendanceHolder.a.getContext(), AttendanceDetailActivity.class);
                    intent3.putExtra("SO_ID", attendance.soId);
                    intent3.putExtra("TLEC", attendance.totalLectures);
                    attendanceHolder.a.getContext().startActivity(intent3);
                    return;
                }
            default:
                {
                    app.model.ProgressItem progress = (app.model.ProgressItem) data;
                    // Semester "0" opens the grading scheme dialog instead of the result details.
                    if (progress.semester.equals("0")) {
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        Toast.makeText(progressViewHolder.a.getContext(), "Grading Scheme", Toast.LENGTH_SHORT).show();
                        // The item view's context must be an f.r_2. Any other context fails here
                        // with ClassCastException.
                        FragmentManager fragmentManager = ((f.r_2) progressViewHolder.a.getContext()).r.C();
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                        Fragment prev = ((f.r_2) progressViewHolder.a.getContext()).r.C().findFragmentByTag("dialog");
                        // h is applied only to a fragment already tagged "dialog". If none exists,
                        // the transaction continues without it.
                        if (prev != null) {
                            transaction.h(prev);
                        }
                        Bundle bundle = new Bundle();
                        // The adapter must be a ProgressAdapter. Its heading becomes the dialog's
                        // "gradingSystems" argument.
                        bundle.putString("gradingSystems", ((ProgressAdapter) this.pagerAdapter).heading);
                        transaction.c(null);
                        new GradingFragment();
                        GradingFragment fragment = new GradingFragment();
                        // The arguments are attached before U hands the fragment to the
                        // transaction.
                        fragment.N(bundle);
                        fragment.U(transaction, "ContentValues");
                        return;
                    }
                    ProgressViewHolder progressViewHolder2 = (ProgressViewHolder) holder;
                    View view4 = progressViewHolder2.a;
                    Intent intent5 = new Intent(view4.getContext(), ResultDetailsActivity.class);
                    intent5.putExtra("semester", progress.semester);
                    // This again relies on the adapter being a ProgressAdapter, and passes its
                    // label.
                    intent5.putExtra("semesterWiseResult", ((ProgressAdapter) this.pagerAdapter).label);
                    progressViewHolder2.a.getContext().startActivity(intent5);
                    return;
                }
        }
    }
}
