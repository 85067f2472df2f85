/*
 * Routes a tap on a list row to a matching screen, with the branch chosen by the action code fixed
 * at construction. Codes 0, 1 and 2 open the assignment, subject detail and attendance detail
 * activities, copying fields of the row's model item into Intent extras. Code 1 also saves the
 * subject's identifiers to shared preferences before it opens its activity. Any other code treats
 * the row as a semester progress entry: it either shows a grading scheme dialog or opens result
 * details, using text from the owning ProgressAdapter. Each branch casts data and holder to the
 * types it expects, so a listener built with the wrong pair fails with ClassCastException on the
 * first click.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import model.AttendanceSubject;
import model.ProgressItem;
import model.ResultItem;
import model.SubjectItem;

import app.dashboard.GradingFragment;

import lorlera.tuf.edu.pk.Activities.AssignmentActivity;
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity;
import lorlera.tuf.edu.pk.Activities.ResultDetailsActivity;
import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;

public final class ClickActionListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * For codes 0 to 2 this is the row's view holder; in the default branch it is the ProgressItem
     * model.
     */
    public final Object data;
    /**
     * Holds the model item for codes 0 to 2 and the ProgressViewHolder in the default branch, the
     * reverse of data.
     */
    public final Object holder;
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2, negatives included, takes
     * the progress branch.
     */
    public final int action;

    public ClickActionListener(RecyclerView.Adapter adapter, Object data, Object holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    ResultViewHolder viewHolder = (ResultViewHolder) data;
                    View itemView = viewHolder.itemView;
                    Intent intent = new Intent(itemView.getContext(), AssignmentActivity.class);
                    ResultItem assignment = (ResultItem) holder;
                    intent.putExtra("topic", assignment.topic);
                    intent.putExtra("desc", assignment.description);
                    intent.putExtra("eduSession_id", assignment.eduSessionId);
                    intent.putExtra("degree_id", assignment.degreeId);
                    intent.putExtra("semester_id", assignment.semesterId);
                    intent.putExtra("semesterNo", assignment.semesterNo);
                    intent.putExtra("campus_id", assignment.campusId);
                    intent.putExtra("id", assignment.id);
                    viewHolder.itemView.getContext().startActivity(intent);
                    return;
                }
            case 1:
                {
                    SubjectViewHolder subjectHolder = (SubjectViewHolder) data;
                    Context context = subjectHolder.itemView.getContext();
                    // The private preferences file is opened on each click, and this editor
                    // gathers the puts below until commit.
                    SharedPreferences.Editor edit = context.getSharedPreferences("lorlera.tuf.edu.pk", Context.MODE_PRIVATE).edit();
                    SubjectItem subject = (SubjectItem) holder;
                    edit.putString("SO_ID", subject.soId);
                    edit.putString("semester_id", subject.semesterId);
                    edit.putString("edu_id", subject.eduId);
                    edit.putString("campus_id", subject.campusId);
                    edit.putString("degree_id", subject.degreeId);
                    edit.putString("semester_no", subject.semesterNo);
                    edit.putString("noti_sign", subject.notiSign);
                    // commit writes synchronously, so all seven values are stored before the
                    // detail activity below is started.
                    edit.commit();
                    View itemView = subjectHolder.itemView;
                    Intent intent = new Intent(itemView.getContext(), Subject_Detail_Activity.class);
                    // The title comes from the holder's statusValue, not from the subject item.
                    intent.putExtra("title", subjectHolder.statusValue);
                    intent.putExtra("SO_ID", subject.soId);
                    itemView.getContext().startActivity(intent);
                    return;
                }
            case 2:
                {
                    PracticalViewHolder attendanceHolder = (PracticalViewHolder) data;
                    AttendanceSubject attendance = (AttendanceSubject) holder;
                    Intent intent = new Intent(attendanceHolder.itemView.getContext(), AttendanceDetailActivity.class);
                    intent.putExtra("SO_ID", attendance.soId);
                    // The attendance type is sent under the key TLEC.
                    intent.putExtra("TLEC", attendance.type);
                    attendanceHolder.itemView.getContext().startActivity(intent);
                    return;
                }
            default:
                {
                    ProgressItem progress = (ProgressItem) data;
                    // Semester "0" opens the grading scheme dialog instead of the result details.
                    if (progress.code.equals("0")) {
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        Toast.makeText(progressViewHolder.itemView.getContext(), "Grading Scheme", Toast.LENGTH_SHORT).show();
                        // The item view's context must be a FragmentActivity. Any other context
                        // fails here with ClassCastException.
                        FragmentManager fragmentManager = ((FragmentActivity) progressViewHolder.itemView.getContext()).getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment prev = ((FragmentActivity) progressViewHolder.itemView.getContext()).getSupportFragmentManager().findFragmentByTag("dialog");
                        // remove runs only for a fragment already tagged "dialog". If none exists,
                        // the transaction continues without it.
                        if (prev != null) {
                            transaction.remove(prev);
                        }
                        Bundle bundle = new Bundle();
                        // This cast requires the adapter to be a ProgressAdapter; its heading
                        // becomes the dialog's gradingSystems argument.
                        bundle.putString("gradingSystems", ((ProgressAdapter) this.adapter).heading);
                        // Adding to the back stack lets a back press pop this transaction, undoing
                        // the show and any remove above.
                        transaction.addToBackStack(null);
                        GradingFragment fragment = new GradingFragment();
                        // The arguments are attached before show hands the fragment to the
                        // transaction.
                        fragment.setArguments(bundle);
                        fragment.show(transaction, "ContentValues");
                        return;
                    }
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    View itemView = progressViewHolder.itemView;
                    Intent intent = new Intent(itemView.getContext(), ResultDetailsActivity.class);
                    // For example, a code of "3" is sent as the semester extra, together with the
                    // adapter's label under semesterWiseResult.
                    intent.putExtra("semester", progress.code);
                    intent.putExtra("semesterWiseResult", ((ProgressAdapter) this.adapter).label);
                    progressViewHolder.itemView.getContext().startActivity(intent);
                    return;
                }
        }
    }
}
