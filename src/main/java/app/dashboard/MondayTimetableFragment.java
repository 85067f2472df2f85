/*
 * Loads and lists one weekday's timetable. onCreateView binds the layout, wires an ItemAdapter
 * over entries, builds request parameters from preferences, and sends the timetable GET straight
 * away. onResponse parses the reply: 200 rebuilds entries from group "2" and refreshes the list,
 * while other listed statuses show the server's message, some with a toast first. Any exception in
 * onResponse is rethrown unchecked.
 */
package app.dashboard;

import app.adapter.ItemAdapter;
import app.auth.JsonUtils;
import database.SugarDbHelper;
import binding.TimetableBinding;
import model.TimetableEntry;
import api.ResponseListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import kotlin.jvm.internal.Intrinsics;
import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;
import androidx.viewbinding.ViewBindings;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests the timetable each time its view is created and shows the entries from group "2" of the
 * response.
 */
public final class MondayTimetableFragment extends Fragment implements ResponseListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Shared with adapter and only ever mutated in place by onResponse, so the adapter's reference
     * stays the live list.
     */
    public final ArrayList<TimetableEntry> entries = new ArrayList<>();
    public final String sessionKey = "SESSION";
    public final String prefsName = "lorlera.tuf.edu.pk";
    public ItemAdapter adapter;
    public SugarDbHelper helper;
    public TimetableBinding binding;
    JSONObject obj = new JSONObject();
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_timetable, container, false);

        // Holds the id of the lookup in progress, so the exception below names the view that was
        // missing.
        int id = R.id.emptyView;
        TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyView);
        if (emptyView != null) {
            // Advancing id before the second lookup means a missing recyclerView is reported under
            // its own name rather than emptyView's.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                binding = new TimetableBinding((RelativeLayout) rootView, emptyView, recyclerView, 2);
                new ProgressDialog(this.getActivity(), R.style.ProgressDialogTheme);

                Context context = this.getContext();
                helper = new SugarDbHelper(context);

                Intrinsics.checkNotNull(entries);
                // The adapter wraps the entries list directly, so filling that list and notifying
                // the adapter updates the screen.
                adapter = new ItemAdapter(8, entries);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                binding.recyclerView.setAdapter(adapter);

                // Preferences are read on every view creation, so a changed user token is used by
                // the next one.
                SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
                String session = sharedPreferences.getString(this.sessionKey, "none");
                // A new map is built for each view creation; the three ids default to "none" when
                // absent from preferences.
                HashMap<String, String> requestParams = new HashMap<>();

                JsonUtils.putPreference(sharedPreferences, "studentID", "none", requestParams, "studentID");

                JsonUtils.putPreference(sharedPreferences, "user_id", "none", requestParams, "user_id");
                JsonUtils.putPreference(sharedPreferences, "user_token", "none", requestParams, "user_token");

                requestParams.put("token", "hello");

                String url = LORLERA.apiClient.getInstance().getUrl("timeTable");
                // Sent unconditionally, with no visibility check, so every view creation issues
                // exactly one GET.
                LORLERA.apiClient.getInstance().sendRequest("GET", this, null, url, requestParams);

                return binding.root;
            }
        }

        // Reached when either lookup fails; id then holds the id of the first view found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onFailure(String str) {
    }

    @Override
    public final void onResponse(String jsonString, String title) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONObject messages = obj.getJSONObject("message");
            String statusCode = obj.getString("status_code");
            // For example, "401" parses to 401; a non-numeric status throws NumberFormatException,
            // which the catch below rethrows.
            int code = Integer.parseInt(statusCode);

            switch (code) {
                case 200:
                    // The message is shown before data is read, so it appears even when the data
                    // tree is missing.
                    helper.showMessages(messages);
                    JSONObject data = obj.getJSONObject("data");
                    // A missing "data", "timeTable", "2" or "timetables" key throws JSONException,
                    // and the catch rethrows it.
                    JSONArray timetables = data.getJSONObject("timeTable").getJSONObject("2").getJSONArray("timetables");

                    // Clearing before refilling stops a repeat response from doubling the rows.
                    entries.clear();
                    // An empty array shows the empty view; a later non-empty reply does not hide
                    // it again in this method.
                    if (!(timetables.length() > 0)) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < timetables.length(); i++) {
                        JSONObject item = timetables.getJSONObject(i);
                        // Times are shown stacked; for example, "09:00" and "10:30" become
                        // "09:00\n | \n10:30".
                        TimetableEntry entry = new TimetableEntry(item.getString("teacher"), item.getString("SUBJECT_NAME"), item.getString("time_from") + "\n | \n" + item.getString("time_to"), item.getString("theory_practical"));
                        entries.add(entry);
                    }

                    // adapter was created in onCreateView before the request went out, so by the
                    // time a reply arrives here it is set.
                    adapter.notifyDataSetChanged();

                    requireActivity().runOnUiThread(new SwitchRunnable(1));

                    break;
                // Here these non-200 codes go to the error handler rather than loading data.
                case 201:
                case 203:
                case 204:
                case 206:
                case 404:
                    JsonUtils.showMessage(helper, messages, messages);
                    break;

                // 401 shows the auth_failed toast, then the server's message.
                case 401:
                    LORLERA.apiClient.getInstance().showToast(R.string.auth_failed);
                    JsonUtils.showMessage(helper, messages, messages);
                    break;

                // There is no break, so 500 shows its toast and then runs the 400 error handling.
                case 500:
                    LORLERA.apiClient.getInstance().showToast(R.string.error_500);

                case 400:
                    JsonUtils.showMessage(helper, messages, messages);
                    break;
            }

        } catch (Throwable e) {
            // Anything thrown, JSONException included, leaves unwrapped even though this override
            // declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave undeclared; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
