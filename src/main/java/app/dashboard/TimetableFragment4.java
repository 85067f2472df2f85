/*
 * Lists one day's timetable fetched from the server's "timeTable" URL. onCreateView builds the
 * view binding and loader, fills requestParams from the shared preferences plus a fixed token, and
 * sends the GET if the page is already visible. setUserVisibleHint sends the same request again
 * each time the page is shown later. Every reply arrives in onResponse, which on status 200
 * rebuilds timetableList from the entries under key "5", toggles the no-record text and refreshes
 * the adapter. Other statuses end in a toast and message, a message alone, or nothing.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import network.ApiClient;
import app.auth.JsonUtils;
import app.dispatch.TaskRunnable;
import database.SugarDbHelper;
import binding.TimetableBinding;
import kotlin.jvm.internal.Intrinsics;
import model.TimetableEntry;
import api.ResponseListener;
import recycler.AdapterBase;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

/**
 * Shows the timetable stored under key "5" of the server response. TuesdayTimetableFragment runs
 * the same flow for key "3".
 */
public final class TimetableFragment4 extends Fragment implements ResponseListener {
    public static final int DEFAULT_INDEX = 0;
    public TimetableBinding binding;
    public SugarDbHelper loader;
    public ItemAdapter adapter;
    /**
     * Name of the private SharedPreferences file whose saved student and login values are copied
     * into the request.
     */
    public final String prefsName = "lorlera.tuf.edu.pk";
    /**
     * Cleared and refilled in place on each successful response, so the list object itself is
     * never replaced.
     */
    public final ArrayList<TimetableEntry> timetableList = new ArrayList<>();
    /**
     * Query parameters for the timetable GET; empty until onCreateView fills it, then reused
     * unchanged for every later request.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();

    public TimetableFragment4() {
        new JSONObject();
    }

    /**
     * Sends a GET to the "timeTable" URL every time visibility becomes true, so switching back and
     * forth repeats the request. A visible call before onCreateView sends nothing, instead of an
     * empty map.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page made visible before its view exists sends nothing yet: onCreateView sends then.
        if (getView() == null) return;
        if (isVisibleToUser) {
            ApiClient client = LORLERA.apiClient;
            client.getInstance().sendRequest("GET", this, null, client.getInstance().getUrl("timeTable"), this.requestParams);
        }
    }

    @Override
    public final void onFailure(String response) {
    }

    @Override
    public final void onResponse(String response, String request) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject message = object.getJSONObject("message");
            // The status is read after "message", so a reply without a "message" object throws
            // before any status is checked.
            int statusCode = JsonUtils.parseInt(object, "status_code", "getString(...)");
            if (statusCode != 200) {
                // Traced: 201, 203, 204, 206, 404 and 400 go straight to showMessage; 500 and 401
                // show a toast first and then the message; any other non-200 code, such as 302,
                // returns without feedback.
                if (statusCode != 201 && statusCode != 203 && statusCode != 204 && statusCode != 206 && statusCode != 404) {
                    if (statusCode == 500) {
                        LORLERA.apiClient.getInstance().showToast(R.string.msg_server_error);
                    } else if (statusCode == 401) {
                        LORLERA.apiClient.getInstance().showToast(R.string.msg_not_authorised);
                    } else if (statusCode != 400) {
                        return;
                    }
                }
                JsonUtils.showMessage(this.loader, message, message);
            } else {
                // Throws if the response arrives before onCreateView has created loader.
                SugarDbHelper helper = this.loader;
                Intrinsics.checkNotNull(helper);
                Intrinsics.checkNotNull(message);
                helper.showMessages(message);
                // Any missing level on the path data, timeTable, "5", timetables throws here,
                // before clear, so the previous rows stay in the list.
                JSONArray timetables = object.getJSONObject("data").getJSONObject("timeTable").getJSONObject("5")
                        .getJSONArray("timetables");
                ArrayList<TimetableEntry> list = this.timetableList;
                list.clear();
                // Nothing in this method hides the text again when a later
                // response has rows.
                if (timetables.length() <= 0) {
                    TimetableBinding viewBinding = this.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewBinding.emptyView.setVisibility(View.VISIBLE);
                }
                else {
                    // A response with rows hides the text an earlier empty one showed.
                    this.binding.emptyView.setVisibility(View.GONE);
                }
                int count = timetables.length();
                for (int i = 0; i < count; i++) {
                    JSONObject entry = timetables.getJSONObject(i);
                    // The start and end times are joined across three lines, so "09:00" and
                    // "10:00" become "09:00\n | \n10:00". A row lacking any of the four keys
                    // throws midway and leaves the list partly filled.
                    list.add(new TimetableEntry(entry.getString("teacher"), entry.getString("SUBJECT_NAME"),
                            entry.getString("time_from") + "\n | \n" + entry.getString("time_to"),
                            entry.getString("theory_practical")));
                }
                AdapterBase adapterBase = this.adapter;
                Intrinsics.checkNotNull(adapterBase);
                adapterBase.notifyDataSetChanged();
                requireActivity().runOnUiThread(new SwitchRunnable(4));
            }
        } catch (Throwable thrown) {
            // Failures, including a JSONException from a malformed body or a missing key, leave
            // onResponse unchecked through sneakyThrow instead of being swallowed.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // missingId holds the id currently being looked up, so the exception at the end names the view
        // that was missing.
        View rootView = inflater.inflate(R.layout.fragment_view4, container, false);
        int missingId = R.id.textNoRecord;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.textNoRecord);
        if (emptyText != null) {
            missingId = R.id.timetableList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.timetableList);
            if (recyclerView != null) {
                this.binding = new TimetableBinding((RelativeLayout) rootView, emptyText, recyclerView, 3);
                Context context = getActivity();
                this.loader = new SugarDbHelper(context);
                new ProgressDialog(context, R.style.AlertDialogStyle);
                requireActivity().runOnUiThread(new TaskRunnable(this, 11, context));
                Intrinsics.checkNotNull(context);
                // Each of the three saved values is copied into requestParams through
                // JsonUtils.putPreference, with "none" as the default argument.
                SharedPreferences pref = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(pref, "getSharedPreferences(...)");
                // The request parameters must be in place before setUserVisibleHint(true) sends them.
                JsonUtils.putPreference(pref, "studentID", "none", this.requestParams, "studentID");
                JsonUtils.putPreference(pref, "user_id", "none", this.requestParams, "user_id");
                JsonUtils.putPreference(pref, "user_token", "none", this.requestParams, "user_token");
                // The fixed "token" entry is added next to the stored values, so every request
                // carries it.
                this.requestParams.put("token", "hello");
                // Covers a page that is already visible when its view is built; setUserVisibleHint
                // returned early for it because getView() was still null.
                if (getUserVisibleHint()) {
                    LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("timeTable"), this.requestParams);
                }
                TimetableBinding viewBinding = this.binding;
                if (viewBinding != null) {
                    return viewBinding.root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached when either view is missing from fragment_view4; getResourceName turns the id
        // left in missingId into its resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }



    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
