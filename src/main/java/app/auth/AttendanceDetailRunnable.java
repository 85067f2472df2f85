/*
 * Runs one of two UI steps for an AttendanceDetailActivity, chosen by action. Action 0 finds the
 * record list view, builds an ItemAdapter over the activity's records, and gives the view a
 * vertical linear layout and the default animator. Any other value dismisses the activity's
 * progress dialog. The activity's layout must hold R.id.recyclerView, and progressDialog must be
 * set before the dismissing action runs.
 */
package app.auth;

import app.adapter.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity;
import lorlera.tuf.edu.pk.R;

public final class AttendanceDetailRunnable implements Runnable {


    public final AttendanceDetailActivity activity;
    public final int action;

    public AttendanceDetailRunnable(AttendanceDetailActivity activity, int action) {

        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // static read kept for class initialization
                int marker = AttendanceDetailActivity.ZERO;
                activity.recyclerView = activity.findViewById(R.id.recyclerView);
                ArrayList list = activity.getRecords();
                // A null list from getRecords fails here with a NullPointerException, before any
                // adapter is built.
                Intrinsics.checkNotNull(list);
                // The adapter is given the activity's attendanceList object after Intrinsics.checkNotNull
                // runs on it.
                activity.adapter = new ItemAdapter(6, list);
                RecyclerView view = activity.recyclerView;
                view.setLayoutManager(new LinearLayoutManager(activity));
                view.setItemAnimator(new DefaultItemAnimator());
                break;
            }
            default: {
                int marker = AttendanceDetailActivity.ZERO;
                Dialog dialog = activity.progressDialog;
                dialog.dismiss();
                break;
            }
        }
    }


}
