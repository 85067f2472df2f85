/*
 * Runnable that wires a TimetableFragment3 page's list. run looks up the RecyclerView and the
 * no-data view in the given view, then builds an ItemAdapter over the fragment's timetableItems
 * and attaches it with a linear layout and a default animator. It writes its results into the
 * fragment's fields, so it must run after the view is inflated and before the fragment notifies
 * adapter.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import lorlera.tuf.edu.pk.R;

/**
 * The list set-up of TimetableFragment3 (kind 1, the only one): finds the list and the "no record"
 * text in the page's view and puts the day's entries on the list.
 */
public final class TimetableListSetUp implements Runnable {
    public final TimetableFragment3 fragment;
    public final View view;
    public final Context context;
    public final int kind;

    public TimetableListSetUp(TimetableFragment3 fragment, View view, Context context, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the view lacks recyclerView, the null result makes the setLayoutManager call below
        // throw.
        fragment.recyclerView = view.findViewById(R.id.recyclerView);
        fragment.noDataView = view.findViewById(R.id.data_not_available_monday);
        // timetableItems must be created before run; a null list throws NullPointerException here.
        Intrinsics.checkNotNull(fragment.timetableItems);
        fragment.adapter = new ItemAdapter(8, fragment.timetableItems);
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
