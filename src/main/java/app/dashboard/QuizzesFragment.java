/*
 * Lists quizzes in a RecyclerView. onAttach and onCreateView both fill params from the shared
 * preferences file, and onCreateView binds the views and builds an ItemAdapter over the quizzes
 * list. A GET request to the "course_quzzies" URL is sent by onCreateView when the page is already
 * visible, or by setUserVisibleHint when the page becomes visible after its view exists.
 * onResponse passes success codes to showQuizzes, which refills quizzes in place and switches
 * between the shimmer, the list and the no-data text. Error codes show the server's message, some
 * with a toast first.
 */
package app.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapter.ItemAdapter;
import app.auth.JsonUtils;
import network.ApiClient;
import app.databinding.QuizzesBinding;
import kotlin.jvm.internal.Intrinsics;
import model.QuizItem;
import api.ResponseListener;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.DefaultItemAnimator;
import database.SugarDbHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

public final class QuizzesFragment extends Fragment implements ResponseListener {
    public QuizzesBinding binding;
    /**
     * This is the name of the SharedPreferences file read by both onAttach and onCreateView.
     */
    public final String prefsName;
    public SharedPreferences prefs;
    /**
     * Parameters for every request. onAttach and onCreateView write the same keys, and HashMap.put
     * replaces values, so repeated calls leave one entry per key.
     */
    public final HashMap<String, String> params;
    public SugarDbHelper errorHandler;
    /**
     * The adapter is built in onCreateView; showQuizzes calls it without a null check on the empty
     * path, so it needs onCreateView to have run first.
     */
    public ItemAdapter adapter;
    /**
     * A single list object lasts for the fragment's lifetime; showQuizzes clears and refills it
     * rather than replacing it, so the reference handed to the adapter stays the one being filled.
     */
    public final ArrayList<QuizItem> quizzes;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page made visible before its view exists sends nothing yet: onCreateView sends then.
        if (getView() == null) return;
        // A request goes out each time the page becomes visible with a view, so returning to the
        // page reloads the quizzes.
        if (isVisibleToUser) {
            ApiClient companion = LORLERA.apiClient;
            companion.getInstance().sendRequest("GET", this, null, companion.getInstance().getUrl("course_quzzies"), this.params);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach or onCreateView has
     * set prefs.
     */
    public final SharedPreferences getPrefs() {
        SharedPreferences current = this.prefs;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }
        return current;
    }

    /**
     * Expects the "data" object of a reply, holding a "quizzes" array; a JSONException from
     * parsing leaves through sneakyThrow without being declared.
     */
    public final void showQuizzes(JSONObject data) {
        try {
            // The length is compared with a boxed 0, so this branch runs exactly when the array is
            // empty.
            if (Integer.valueOf(data.getJSONArray("quizzes").length()).equals(0)) {
                QuizzesBinding current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                current.shimmer.stopShimmer();
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                current.shimmer.setVisibility(View.GONE);
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                current.noDataText.setVisibility(View.VISIBLE);
                // Except that quizzes an earlier response listed are now cleared and their list hidden.
                this.quizzes.clear();
                this.adapter.notifyDataSetChanged();
                // Here current is still the binding checked just above.
                current.recyclerView.setVisibility(View.GONE);
            } else {
                JSONArray quizArray = data.getJSONArray("quizzes");
                // Clearing first makes each reply replace the list: a second reply with 3 quizzes
                // leaves 3 items, not the earlier ones plus 3.
                this.quizzes.clear();
                int i = 0;

                for (int count = quizArray.length(); i < count; ++i) {
                    // quiz_date, quiz_time and topic are required in every entry; a missing one
                    // throws and leaves the list partly filled.
                    JSONObject quiz = quizArray.getJSONObject(i);
                    String date = quiz.getString("quiz_date");
                    String time = quiz.getString("quiz_time");
                    String topic = quiz.getString("topic");
                    QuizItem item = new QuizItem();
                    item.date = date;
                    item.time = time;
                    // Every item gets the fixed type "T"; this value is not read from the reply.
                    item.type = "T";
                    item.topic = topic;
                    this.quizzes.add(item);
                }

                QuizzesBinding current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                current.shimmer.stopShimmer();
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                current.shimmer.setVisibility(View.GONE);
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                View listView = current.recyclerView;
                Intrinsics.checkNotNull(listView);
                // The list is made visible and the no-data text hidden before the adapter is
                // notified, which undoes the empty-reply state.
                listView.setVisibility(View.VISIBLE);
                current.noDataText.setVisibility(View.GONE);
                ItemAdapter itemAdapter = this.adapter;
                Intrinsics.checkNotNull(itemAdapter);
                itemAdapter.notifyDataSetChanged();
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                RecyclerView recyclerView = current.recyclerView;
                Intrinsics.checkNotNull(recyclerView);
                // setAdapter is called again on every non-empty reply with the same adapter
                // object.
                recyclerView.setAdapter(this.adapter);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // prefs and params are filled at attach time, before the view exists; onCreateView repeats
        // the same reads.
        SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        String none = "none";
        // Each call is given a preference key, a fallback and a request parameter name; user_id
        // and user_token fall back to "none", the later keys to an empty string, and some names
        // differ, for example SO_ID and subjectID.
        JsonUtils.putPreference(this.getPrefs(), "user_id", none, this.params, "user_id");
        JsonUtils.putPreference(this.getPrefs(), "user_token", none, this.params, "user_token");
        // token gets a fixed value and is not read from preferences.
        this.params.put("token", "hello");
        String empty = "";
        JsonUtils.putPreference(this.getPrefs(), "semester_id", empty, this.params, "semesterID");
        JsonUtils.putPreference(this.getPrefs(), "edu_id", empty, this.params, "eduSessionID");
        JsonUtils.putPreference(this.getPrefs(), "campus_id", empty, this.params, "campusID");
        JsonUtils.putPreference(this.getPrefs(), "degree_id", empty, this.params, "degreeID");
        JsonUtils.putPreference(this.getPrefs(), "semester_no", empty, this.params, "semesterNo");
        JsonUtils.putPreference(this.getPrefs(), "SO_ID", empty, this.params, "subjectID");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.quizzes, container, false);
        // missingId is set to the ID about to be looked up, so if only the no-data text exists,
        // the exception reports R.id.quiz_list.
        int missingId = R.id.quiz_no_data;
        TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, R.id.quiz_no_data);
        if (noDataText != null) {
            missingId = R.id.quiz_list;
            RecyclerView quizList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.quiz_list);
            if (quizList != null) {
                missingId = R.id.quiz_shimmer;
                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.quiz_shimmer);
                if (shimmer != null) {
                    // The inflated root must be a NestedScrollView, or this cast throws.
                    this.binding = new QuizzesBinding((NestedScrollView) rootView, noDataText, quizList, shimmer);
                    Context context = this.getContext();
                    // This helper is the one onResponse passes to JsonUtils for every message.
                    this.errorHandler = new SugarDbHelper(context);
                    // Repeating the onAttach reads here picks up any preference values changed
                    // since attach.
                    SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    this.prefs = sharedPreferences;
                    String none = "none";
                    JsonUtils.putPreference(this.getPrefs(), "user_id", none, this.params, "user_id");
                    JsonUtils.putPreference(this.getPrefs(), "user_token", none, this.params, "user_token");
                    this.params.put("token", "hello");
                    String empty = "";
                    JsonUtils.putPreference(this.getPrefs(), "semester_id", empty, this.params, "semesterID");
                    JsonUtils.putPreference(this.getPrefs(), "edu_id", empty, this.params, "eduSessionID");
                    JsonUtils.putPreference(this.getPrefs(), "campus_id", empty, this.params, "campusID");
                    JsonUtils.putPreference(this.getPrefs(), "degree_id", empty, this.params, "degreeID");
                    JsonUtils.putPreference(this.getPrefs(), "semester_no", empty, this.params, "semesterNo");
                    JsonUtils.putPreference(this.getPrefs(), "SO_ID", empty, this.params, "subjectID");
                    // This check passes because the constructor sets quizzes.
                    Intrinsics.checkNotNull(this.quizzes);
                    ArrayList<QuizItem> data = this.quizzes;
                    // A new adapter is made on every onCreateView, so a recreated view gets a
                    // fresh adapter over the same list.
                    this.adapter = new ItemAdapter(4, data);
                    QuizzesBinding current = this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    RecyclerView recyclerView = current.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    this.getContext();
                    // The layout manager is vertical and not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
                    current = this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    recyclerView = current.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // This covers a page that was already visible before its view existed, which
                    // is when setUserVisibleHint returned without sending.
                    if (this.getUserVisibleHint()) {
                        LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("course_quzzies"), this.params);
                    }
                    current = this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    return current.root;
                }
            }
        }
        // This point is reached only when one of the three lookups returned null.
        String error = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(error);
    }

    @Override
    public final void onResponse(String response, String key) throws JSONException {
        JSONObject responseObject = new JSONObject(response);
        Log.e("whole DATA", response);
        // A reply without "message" throws JSONException here, before any status check.
        JSONObject message = responseObject.getJSONObject("message");
        int statusCode = JsonUtils.parseInt(responseObject, "status_code", "getString(...)");
        // Success codes are 200, 201, 203, 204 and 206; for these the reply must carry a "data"
        // object, which goes to handleSuccess and then showQuizzes.
        if (statusCode != 200 && statusCode != 201 && statusCode != 203 && statusCode != 204 && statusCode != 206) {
            // Known error codes show the server's message; any other code is ignored.
            if (statusCode == 500) {
                // 500 and 401 show different toasts before the shared message call below; 400, 403
                // and 404 reach that call without a toast.
                LORLERA.apiClient.getInstance().showToast(R.string.server_not_responding);
            } else if (statusCode == 401) {
                LORLERA.apiClient.getInstance().showToast(R.string.rights_not_granted);
            } else if (statusCode != 400 && statusCode != 403 && statusCode != 404) {
                return;
            }
            JsonUtils.showMessage(this.errorHandler, message, message);
        } else {
            JSONObject data = responseObject.getJSONObject("data");
            JsonUtils.handleSuccess(this.errorHandler, message, message, data);
            this.showQuizzes(data);
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
    }

    /**
     * params and quizzes are created once per instance and kept when the view is recreated.
     */
    public QuizzesFragment() {
        this.prefsName = "lorlera.tuf.edu.pk";
        new JSONObject();
        this.params = new HashMap<>();
        this.quizzes = new ArrayList<>();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
