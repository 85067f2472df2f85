/*
 * Loads the assignments of the stored subject and shows them in a list. load fills requestParams
 * from shared preferences and sends a GET, and onResponse branches on status_code. On the success
 * codes it passes data to showAssignments, which rebuilds assignments and switches between the
 * list and the empty text. The adapter is created in onCreateView but attached to the RecyclerView
 * only once a non-empty reply arrives. Loading starts in onCreateView if the tab is already
 * visible, or later in setUserVisibleHint.
 */
package dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ResponseListener;
import app.adapter.ItemAdapter;
import app.auth.JsonUtils;
import database.SugarDbHelper;
import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;
import model.ResultItem;

/**
 * The Assignments tab of the course screen: the assignments of the subject stored under SO_ID
 * (course_assignmnet, the same query as the lessons tab), one row each (ItemAdapter type 0); a tap
 * on a row opens the assignment screen. Loading starts once the tab is visible and its view exists.
 */
public final class AssignmentsFragment extends Fragment implements ResponseListener {
    public final String prefsName = "lorlera.tuf.edu.pk";
    /**
     * The map is reused by every load; each call overwrites the same keys instead of starting from
     * an empty map.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();
    public final ArrayList<ResultItem> assignments = new ArrayList<>();
    public SugarDbHelper helper;
    public ItemAdapter adapter;
    public ShimmerFrameLayout shimmer;
    public TextView emptyView;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_assignments, container, false);
        shimmer = root.findViewById(R.id.assignments_shimmer);
        emptyView = root.findViewById(R.id.assignments_empty);
        recyclerView = root.findViewById(R.id.assignments_list);
        helper = new SugarDbHelper(requireContext());
        // The adapter wraps the assignments list itself, so later changes to that list reach it
        // through notifyDataSetChanged.
        adapter = new ItemAdapter(0, assignments);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (getUserVisibleHint()) {
            load();
        }
        return root;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recyclerView is set only in onCreateView, so this check holds off loading until the view
        // exists.
        if (isVisibleToUser && recyclerView != null) {
            load();
        }
    }

    public final void load() {
        SharedPreferences prefs = requireContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Each call passes a preference key, a default and a request parameter name. For example,
        // SO_ID is paired with subjectID, with "" as its default.
        JsonUtils.putPreference(prefs, "user_id", "none", requestParams, "user_id");
        JsonUtils.putPreference(prefs, "user_token", "none", requestParams, "user_token");
        requestParams.put("token", "hello");
        JsonUtils.putPreference(prefs, "semester_id", "", requestParams, "semesterID");
        JsonUtils.putPreference(prefs, "edu_id", "", requestParams, "eduSessionID");
        JsonUtils.putPreference(prefs, "campus_id", "", requestParams, "campusID");
        JsonUtils.putPreference(prefs, "degree_id", "", requestParams, "degreeID");
        JsonUtils.putPreference(prefs, "semester_no", "", requestParams, "semesterNo");
        JsonUtils.putPreference(prefs, "SO_ID", "", requestParams, "subjectID");
        LORLERA.apiClient.getInstance().sendRequest("GET", this, null,
                LORLERA.apiClient.getInstance().getUrl("course_assignmnet"), requestParams);
    }

    @Override
    public final void onResponse(String response, String tag) throws JSONException {
        JSONObject reply = new JSONObject(response);
        JSONObject message = reply.getJSONObject("message");
        int code = JsonUtils.parseInt(reply, "status_code", "getString(...)");
        // 200, 201, 203, 204 and 206 all count as success, and each needs a data object holding an
        // assignments array, or a JSONException is thrown. Codes not listed do nothing.
        switch (code) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                JSONObject data = reply.getJSONObject("data");
                JsonUtils.handleSuccess(helper, message, message, data);
                showAssignments(data.getJSONArray("assignments"));
                break;
            // On 401 and 500, a toast is shown before the server message.
            case 401:
                LORLERA.apiClient.getInstance().showToast(R.string.unauthorized);
                JsonUtils.showMessage(helper, message, message);
                break;
            case 500:
                LORLERA.apiClient.getInstance().showToast(R.string.server_busy_retry_later);
                JsonUtils.showMessage(helper, message, message);
                break;
            case 400:
            case 403:
            case 404:
                JsonUtils.showMessage(helper, message, message);
                break;
        }
    }

    @Override
    public final void onFailure(String error) {
    }

    public final void showAssignments(JSONArray rows) throws JSONException {
        assignments.clear();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ResultItem item = new ResultItem();
            // Integer.valueOf throws NumberFormatException when serial_no is not a decimal integer
            // string, such as "" or "1a".
            item.serialNo = Integer.valueOf(row.getString("serial_no"));
            // Every key read here is required: a missing key throws JSONException and leaves
            // assignments holding only the rows read before it.
            item.subject = row.getString("subject_name");
            item.totalMarks = row.getString("total_marks");
            item.obtained = row.getString("obtained_marks");
            item.grade = row.getString("grade");
            item.remarks = row.getString("remarks");
            item.topic = row.getString("topic");
            item.description = row.getString("description");
            item.eduSessionId = row.getString("edusession_id");
            item.degreeId = row.getString("degree_id");
            item.semesterId = row.getString("semester_id");
            item.semesterNo = row.getString("semester_no");
            item.campusId = row.getString("campus_id");
            item.id = row.getString("id");
            assignments.add(item);
        }
        // The shimmer is stopped and hidden in both outcomes, because a reply has arrived even if
        // it is empty.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        // An empty array shows the empty text and hides the list, so the adapter is left
        // unattached in that case.
        if (assignments.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
    }
}
