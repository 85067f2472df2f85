/*
 * Shows one day's timetable entries in a list. onCreateView inflates the layout, runs a
 * TimetableListSetUp on the UI thread with the view and activity, and sends a GET request to the
 * "timeTable" URL with student and user values from the shared preferences file. onResponse reads
 * entry "0" of the reply's timeTable object into timetableItems, notifies adapter, and shows
 * noDataView when there is nothing to list. Error codes show the server's message. This class only
 * reads adapter and noDataView, so they must be set before a 200 reply arrives.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.auth.JsonUtils;
import network.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import model.TimetableEntry;
import api.ResponseListener;
import database.SugarDbHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

public final class TimetableFragment3 extends Fragment implements ResponseListener {
    public SugarDbHelper errorHandler;
    public final String sessionKey;
    public final String prefsName;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public TextView noDataView;
    /**
     * The list is filled only by onResponse, which clears it before adding, and only when entry
     * "0" exists.
     */
    public final ArrayList<TimetableEntry> timetableItems;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutId = R.layout.timetable_home_screen_delete;
        View rootView = inflater.inflate(layoutId, container, false);
        // The activity serves as the context for the helper, the setup task and the preferences.
        Context context = this.getActivity();
        this.errorHandler = new SugarDbHelper(context);
        new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        // Posts a TimetableListSetUp with the inflated view and context to the UI thread before the
        // request is sent.
        this.requireActivity().runOnUiThread(new TimetableListSetUp(this, rootView, context, 1));
        // onCreateView runs on the UI thread, where runOnUiThread runs its action at once, so the
        // setup has already finished here.
        Intrinsics.checkNotNull(context);
        SharedPreferences prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        prefs.getString(this.sessionKey, "none");
        // A new params map is built on each onCreateView; studentID, user_id and user_token fall
        // back to "none", and token has a fixed value.
        HashMap<String, String> params = new HashMap<>();
        JsonUtils.putPreference(prefs, "studentID", "none", params, "studentID");
        JsonUtils.putPreference(prefs, "user_id", "none", params, "user_id");
        JsonUtils.putPreference(prefs, "user_token", "none", params, "user_token");
        params.put("token", "hello");
        ApiClient companion = LORLERA.apiClient;
        String url = companion.getInstance().getUrl("timeTable");
        // The request goes out on every onCreateView, so a recreated view reloads the timetable.
        companion.getInstance().sendRequest("GET", this, null, url, params);
        return rootView;
    }

    @Override
    public final void onResponse(String response, String callback) {
        try {
            JSONObject responseObject = new JSONObject(response);
            JSONObject message = responseObject.getJSONObject("message");

            int statusCode = JsonUtils.parseInt(responseObject, "status_code", "getString(...)");

            // Only status 200 reads "data"; 201, 203, 204, 206 and 404 show the server message and
            // nothing else.
            if (statusCode == 200) {
                SugarDbHelper helper = this.errorHandler;
                Intrinsics.checkNotNull(helper);
                Intrinsics.checkNotNull(message);
                helper.showMessages(message);

                JSONObject data = responseObject.getJSONObject("data");
                Log.d("MTDATACHECK", data.toString());
                JSONObject initialTimeTable = data.getJSONObject("timeTable");
                // Only key "0" of timeTable is read and any other keys are ignored; when "0" is
                // missing, noDataView is shown instead.
                if (initialTimeTable.has("0")) {
                    JSONArray timetables = initialTimeTable.getJSONObject("0").getJSONArray("timetables");
                    this.timetableItems.clear();
                    // For an empty array, noDataView is shown, the loop adds nothing, and the
                    // adapter is still notified of the cleared list.
                    if (timetables.length() <= 0) {
                        TextView noData = this.noDataView;
                        if (noData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("data_not_available_monday");
                        }

                        noData.setVisibility(View.VISIBLE);
                    }

                    int i = 0;

                    for (int count = timetables.length(); i < count; ++i) {
                        JSONObject timetableObject = timetables.getJSONObject(i);

                        // The time is built as a stacked range: a time_from of "08:00" and a
                        // time_to of "09:30" become "08:00\n | \n09:30".
                        this.timetableItems.add(new TimetableEntry(timetableObject.getString("teacher"), timetableObject.getString("SUBJECT_NAME"), timetableObject.getString("time_from") + "\n | \n" + timetableObject.getString("time_to"), timetableObject.getString("theory_practical")));
                    }

                    ItemAdapter itemAdapter = this.adapter;
                    Intrinsics.checkNotNull(itemAdapter);
                    itemAdapter.notifyDataSetChanged();
                } else {
                    TextView noData = this.noDataView;
                    if (noData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("data_not_available_monday");
                    }

                    noData.setVisibility(View.VISIBLE);
                }

                FragmentActivity activity = this.requireActivity();
                // This runs on both the entry-found and the entry-missing paths of a 200 reply.
                SwitchRunnable task = new SwitchRunnable(2);
                activity.runOnUiThread(task);
            } else if (statusCode != 201 && statusCode != 203 && statusCode != 204 && statusCode != 206 && statusCode != 404) {
                // Known error codes show the server's message; any other code is ignored.
                if (statusCode == 500) {
                    // 500 and 401 show different toasts before the message, and 400 shows only the
                    // message.
                    LORLERA.apiClient.getInstance().showToast(R.string.server_not_responding);
                } else if (statusCode != 400) {
                    if (statusCode != 401) {
                        return;
                    }

                    LORLERA.apiClient.getInstance().showToast(R.string.rights_not_granted);
                }

                JsonUtils.showMessage(this.errorHandler, message, message);
            } else {
                JsonUtils.showMessage(this.errorHandler, message, message);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public TimetableFragment3() {
        this.sessionKey = "SESSION";
        this.prefsName = "lorlera.tuf.edu.pk";
        new JSONObject();
        new HashMap<>();
        this.timetableItems = new ArrayList<>();
    }

    public static final int $stable;

    static {
        $stable = 0;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
