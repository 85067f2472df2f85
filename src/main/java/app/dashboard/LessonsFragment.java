/*
 * Shows a course's lessons: values saved in shared preferences become request parameters, a GET
 * for the course_lessons URL is sent once the fragment has a view and is visible, and the reply
 * fills a list. onAttach and onCreateView both fill requestParams, and onCreateView also binds the
 * views and builds the adapter. Either setUserVisibleHint or onCreateView fires the request. The
 * reply arrives in onResponse, which checks the status code and hands the data object to
 * handleLessons. handleLessons rebuilds the shared lessons list in place and swaps the shimmer
 * placeholder for the list or the empty view.
 */
package app.dashboard;

import app.adapter.FileListAdapter;
import app.auth.JsonUtils;
import database.SugarDbHelper;
import databinding.LessonsBinding;
import model.LessonEntry;
import api.ResponseListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import kotlin.jvm.internal.Intrinsics;
import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseListener, so the API client calls back onResponse or onFailure on this
 * instance.
 */
public final class LessonsFragment extends Fragment implements ResponseListener {
    public LessonsBinding binding;
    public FileListAdapter adapter;
    public SugarDbHelper helper;
    public SharedPreferences prefs;
    public final String sessionKey = "SESSION";
    /**
     * Parameters sent with every lessons request; they are filled in onAttach and again in
     * onCreateView, where put replaces the earlier value for the same key.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();
    public final String prefsName = "lorlera.tuf.edu.pk";

    /**
     * The adapter is given this very list object as its items, so it must be changed in place with
     * clear and add and then notifyDataSetChanged, never replaced.
     */
    public final ArrayList<LessonEntry> lessons = new ArrayList<>();
    private JSONObject obj = new JSONObject();
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page made visible before its view exists sends nothing yet: onCreateView sends then.
        if (getView() == null) return;

        // Fetch the lessons only when the fragment becomes visible to the user
        if (isVisibleToUser) {
            // This runs every time the page becomes visible once its view exists, so returning to
            // it fetches again and handleLessons replaces the list.
            String url = LORLERA.apiClient.getInstance().getUrl("course_lessons");
            LORLERA.apiClient.getInstance().sendRequest("GET", this, null, url, requestParams);
        }
    }

    public final SharedPreferences getPrefs() {
        return this.prefs;
    }

    /**
     * Expects the reply's data object holding a lessons array; a missing key or field throws
     * JSONException, which sneakyThrow rethrows unchecked before any view is switched.
     */
    public final void handleLessons(JSONObject jsonObject) {
        try {
            // Integer.valueOf boxes the length and equals compares it with a boxed 0, so only an
            // empty array takes this branch; a length of 3 gives 3.equals(0), which is false.
            if (Integer.valueOf(jsonObject.getJSONArray("lessons").length()).equals(0)) {
                Log.e("lesson response zero", "lessons response zero");
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                // Except that lessons an earlier reply listed are now cleared and their list hidden.
                lessons.clear();
                // Notifying after the clear keeps the adapter in step with the now-empty shared
                // list, even though the RecyclerView is then hidden.
                adapter.notifyDataSetChanged();
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                JSONArray lessonsArray = jsonObject.getJSONArray("lessons");
                lessons.clear(); // Clear the existing list before adding new data

                // Each element must carry lecture_no, file_name, lecture_date, file_type,
                // file_size and id; getString throws on a missing one, leaving lessons holding
                // only the entries read so far.
                for (int i = 0; i < lessonsArray.length(); i++) {
                    JSONObject lesson = lessonsArray.getJSONObject(i);
                    String lectureNo = lesson.getString("lecture_no");
                    String fileName = lesson.getString("file_name");
                    String lectureDate = lesson.getString("lecture_date");
                    String fileType = lesson.getString("file_type");
                    String fileSize = lesson.getString("file_size");
                    String file = lesson.getString("file");

                    LessonEntry entry = new LessonEntry();
                    entry.lectureNo = lectureNo;
                    entry.fileName = fileName;
                    entry.lectureDate = lectureDate;
                    entry.fileType = fileType;
                    entry.fileSize = fileSize;
                    entry.id = lesson.getString("id");

                    // Add the entry to the list
                    lessons.add(entry);
                }
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Because the adapter is attached here, the RecyclerView has no adapter until the
                // first non-empty reply.
                binding.recyclerView.setAdapter(adapter);

            }
        } catch (Throwable e) {
            // The throw keyword tells the compiler this path ends; sneakyThrow always throws
            // itself, so its return value is never used.
            throw sneakyThrow(e);
        }
    }

    /**
     * A failed request changes no views, so the shimmer placeholder keeps showing.
     */
    @Override
    public final void onFailure(String str) {
    }

    @Override
    public final void onResponse(String jsonString, String title) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);
        JSONObject messages = obj.getJSONObject("message");
        String statusCode = obj.getString("status_code");
        // status_code arrives as a string: "200" parses to 200 and takes the success branch, while
        // a non-numeric value throws NumberFormatException. Codes not listed below, such as 202,
        // leave the switch with no effect.
        int code = Integer.parseInt(statusCode);

        switch (code) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                // Only the success codes read data, but message is read above for every code, so a
                // reply without it throws before the switch.
                JSONObject data = obj.getJSONObject("data");
                JsonUtils.handleSuccess(helper, messages, messages, data);
                handleLessons(data);
                break;

            case 401:
                LORLERA.apiClient.getInstance().showToast(R.string.auth_failed);

            case 403:
            case 404:
                JsonUtils.showMessage(helper, messages, messages);
                break;

            case 500:
                LORLERA.apiClient.getInstance().showToast(R.string.error_500);
                JsonUtils.showMessage(helper, messages, messages);
                break;

            case 400:
                JsonUtils.showMessage(helper, messages, messages);
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // After super.onAttach the fragment has a context, so requireContext succeeds here.
        super.onAttach(context);
        SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.getPrefs().getString(this.sessionKey, "none");
        HashMap<String, String> params = this.requestParams;
        String value = this.getPrefs().getString("user_id", "none");
        params.put("user_id", value);
        params = this.requestParams;
        value = this.getPrefs().getString("user_token", "none");
        params.put("user_token", value);
        params = this.requestParams;
        // token is sent as a fixed literal rather than read from preferences.
        params.put("token", "hello");
        params = this.requestParams;
        // IDs absent from preferences default to an empty string, while user_id and user_token
        // default to "none".
        value = this.getPrefs().getString("semester_id", "");
        params.put("semesterID", value);
        params = this.requestParams;
        value = this.getPrefs().getString("edu_id", "");
        params.put("eduSessionID", value);
        params = this.requestParams;
        value = this.getPrefs().getString("campus_id", "");
        params.put("campusID", value);
        params = this.requestParams;
        value = this.getPrefs().getString("degree_id", "");
        params.put("degreeID", value);
        params = this.requestParams;
        value = this.getPrefs().getString("semester_no", "");
        params.put("semesterNo", value);
        params = this.requestParams;
        value = this.getPrefs().getString("SO_ID", "");
        params.put("subjectID", value);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container (false) because the fragment manager adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_lessons, container, false);

        // id records which view is being looked up, so the exception at the end names the first
        // missing one; if recyclerView is found but emptyView is not, id is R.id.emptyView.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.emptyView;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyView);
            if (emptyView != null) {
                id = R.id.shimmerLayout;
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
                if (shimmerLayout != null) {
                    // The cast requires the layout's root view to be a NestedScrollView.
                    binding = new LessonsBinding((NestedScrollView) rootView, recyclerView, emptyView, shimmerLayout);

                    Context context = this.getActivity();
                    helper = new SugarDbHelper(context);

                    SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

                    this.prefs = sharedPreferences;
                    this.getPrefs().getString(this.sessionKey, "none");
                    // Repeats the fill from onAttach with the current preference values; put
                    // replaces earlier entries under the same keys.
                    HashMap<String, String> params = this.requestParams;
                    String value = this.getPrefs().getString("user_id", "none");
                    params.put("user_id", value);
                    JsonUtils.putPreference(this.getPrefs(), "user_token", "none", this.requestParams, "user_token");
                    params.put("token", "hello");
                    params = this.requestParams;
                    value = this.getPrefs().getString("semester_id", "");
                    params.put("semesterID", value);
                    JsonUtils.putPreference(this.getPrefs(), "edu_id", "", this.requestParams, "eduSessionID");
                    params = this.requestParams;
                    value = this.getPrefs().getString("campus_id", "");
                    params.put("campusID", value);
                    JsonUtils.putPreference(this.getPrefs(), "degree_id", "", this.requestParams, "degreeID");
                    params = this.requestParams;
                    value = this.getPrefs().getString("semester_no", "");
                    params.put("semesterNo", value);
                    params = this.requestParams;
                    value = this.getPrefs().getString("SO_ID", "");
                    params.put("subjectID", value);

                    Intrinsics.checkNotNull(lessons);
                    Context host = this.getActivity();
                    adapter = new FileListAdapter();
                    // The adapter holds the fragment's own lessons list, which is how the changes
                    // made in handleLessons reach it.
                    adapter.items = lessons;
                    adapter.context = host;
                    adapter.prefs = host.getSharedPreferences("lorlera.tuf.edu.pk", Context.MODE_PRIVATE);
                    adapter.helper = new SugarDbHelper(host);

                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
                    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // userVisibleHint defaults to true, so a fragment never told otherwise sends
                    // its request here. A page made visible before its view existed was skipped in
                    // setUserVisibleHint and is requested here instead.
                    if (getUserVisibleHint()) {
                        LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("course_lessons"), requestParams);
                    }
                    return binding.root;
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler asks for no throws
        // clause, and the cast is erased at runtime; the original exception, such as a
        // JSONException, propagates unchanged.
        throw (T) thrown;
    }
}
