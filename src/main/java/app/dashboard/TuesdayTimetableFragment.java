/*
 * Shows one weekday's timetable page and keeps it in step with visibility. The constructor creates
 * requestParams and timetableList. onCreateView binds the layout, creates loader, fills
 * requestParams from preferences, and sends the GET if the page is visible; setUserVisibleHint
 * sends again on each later show. onResponse rebuilds timetableList at status 200 and shows the
 * server's message for listed error codes. adapter is not assigned in this class, so it must be
 * set before the first 200 reply.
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
 * Same request and parsing as TimetableFragment4, but reads the "3" entry and inflates
 * fragment_view3.
 */
public final class TuesdayTimetableFragment extends Fragment implements ResponseListener {
    public static final int DEFAULT_INDEX;
    public TimetableBinding binding;
    public SugarDbHelper loader;
    public ItemAdapter adapter;
    public final String prefsName;
    /**
     * Filled in onCreateView and reused unchanged by every request that setUserVisibleHint sends.
     */
    public final HashMap<String, String> requestParams;
    /**
     * Only ever cleared and refilled, never replaced, so any holder of this reference sees the
     * current rows.
     */
    public final ArrayList<TimetableEntry> timetableList;

    public TuesdayTimetableFragment() {
        this.prefsName = "lorlera.tuf.edu.pk";
        new JSONObject();
        this.requestParams = new HashMap<>();
        this.timetableList = new ArrayList<>();
    }

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Every change to visible triggers a new GET. Parameters are only present once onCreateView has run.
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

    /**
     * JSON errors leave this callback unchecked via sneakyThrow, so any missing field throws
     * instead of being ignored.
     */
    @Override
    public final void onResponse(String response, String request) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject message = object.getJSONObject("message");
            // For example, a status of "404" parses to 404 and takes the message-only path below.
            int statusCode = JsonUtils.parseInt(object, "status_code", "getString(...)");
            // Only 200 updates the list. Codes 201, 203, 204, 206, 404 and 400 go to handleError.
            // Codes 500 and 401 show a message first, then go to handleError. Any unlisted code is
            // dropped silently.
            if (statusCode != 200) {
                // Worked cases: 500 passes this test, shows its toast, then the message; 302
                // matches nothing and the return skips the message entirely.
                if (statusCode != 201 && statusCode != 203 && statusCode != 204 && statusCode != 206 && statusCode != 404) {
                    if (statusCode == 500) {
                        LORLERA.apiClient.getInstance().showToast(R.string.msg_server_error);
                    } else if (statusCode == 401) {
                        LORLERA.apiClient.getInstance().showToast(R.string.msg_not_authorised);
                    } else if (statusCode != 400) {
                        return;
                    }
                }
                // Every error path that does not return shares this one message call, shown after
                // any toast.
                JsonUtils.showMessage(this.loader, message, message);
            } else {
                // loader is created in onCreateView, so a response that arrives earlier fails this check.
                SugarDbHelper helper = this.loader;
                Intrinsics.checkNotNull(helper);
                Intrinsics.checkNotNull(message);
                helper.showMessages(message);
                // Every level down to "timetables" is required. An empty array is accepted, but a
                // missing key throws.
                JSONArray timetables = object.getJSONObject("data").getJSONObject("timeTable").getJSONObject("3")
                        .getJSONArray("timetables");
                ArrayList<TimetableEntry> list = this.timetableList;
                // Clearing first makes a repeated response replace the rows rather than add to
                // them.
                list.clear();
                // Shows the empty text. A later non-empty response does not
                // hide it in this method.
                if (timetables.length() <= 0) {
                    // binding is null only if onCreateView never completed; the explicit check
                    // reports the name "binding" instead of a bare NullPointerException.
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
                // The array does not change during the loop, so reading its length once gives the
                // same bound as reading it on each pass.
                int count = timetables.length();
                for (int i = 0; i < count; i++) {
                    // Each entry needs five string keys. One missing key throws mid-loop and
                    // leaves the rows added so far in timetableList, without a notify.
                    JSONObject entry = timetables.getJSONObject(i);
                    // For example, time_from "10:00" and time_to "11:30" give "10:00\n | \n11:30".
                    list.add(new TimetableEntry(entry.getString("teacher"), entry.getString("SUBJECT_NAME"),
                            entry.getString("time_from") + "\n | \n" + entry.getString("time_to"),
                            entry.getString("theory_practical")));
                }
                // Notification comes after the whole list is rebuilt. It throws if adapter is
                // null.
                AdapterBase adapterBase = this.adapter;
                Intrinsics.checkNotNull(adapterBase);
                adapterBase.notifyDataSetChanged();
                // Queued only after a successful rebuild; error statuses never queue it.
                requireActivity().runOnUiThread(new SwitchRunnable(5));
            }
        } catch (Throwable thrown) {
            // Rethrown unwrapped, including NumberFormatException from a non-numeric status.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_view3, container, false);
        // missingId tracks the id being looked up, so the thrown message can name the missing view.
        int missingId = R.id.empty_record_text;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_record_text);
        if (emptyText != null) {
            missingId = R.id.timetableList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.timetableList);
            if (recyclerView != null) {
                this.binding = new TimetableBinding((RelativeLayout) rootView, emptyText, recyclerView, 4);
                Context context = getActivity();
                this.loader = new SugarDbHelper(context);
                new ProgressDialog(context, R.style.AlertDialogStyle);
                // runOnUiThread runs the task at once when called on the UI thread, so it executes
                // here, after binding and loader are set but before requestParams are filled.
                requireActivity().runOnUiThread(new TaskRunnable(this, 12, context));
                // getActivity returns null once the fragment is detached; this check stops before
                // getSharedPreferences is called on it.
                Intrinsics.checkNotNull(context);
                SharedPreferences pref = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(pref, "getSharedPreferences(...)");
                // These parameters must be set before the first visible setUserVisibleHint call sends them.
                JsonUtils.putPreference(pref, "studentID", "none", this.requestParams, "studentID");
                JsonUtils.putPreference(pref, "user_id", "none", this.requestParams, "user_id");
                JsonUtils.putPreference(pref, "user_token", "none", this.requestParams, "user_token");
                this.requestParams.put("token", "hello");
                // Sends at once only when the page is already showing; otherwise the first
                // setUserVisibleHint(true) after this does.
                if (getUserVisibleHint()) {
                    LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("timeTable"), this.requestParams);
                }
                TimetableBinding viewBinding = this.binding;
                // binding was assigned a few lines above, so this return is the normal exit.
                if (viewBinding != null) {
                    return viewBinding.root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only when either required child view is missing from the layout.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }



    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave undeclared; callers write throw
        // sneakyThrow(e) only so the compiler sees the branch end.
        throw (T) thrown;
    }
}
