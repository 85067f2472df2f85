/*
 * Shows one student's attendance for one course as a scrolling list. Values saved in
 * SharedPreferences are copied into requestParams, and a GET request goes to the
 * "course_attendance" URL once the page is visible and its view exists. The reply comes back
 * through the ResponseListener callbacks: onResponse reads status_code, passes the message to
 * JsonUtils helpers along with the SugarDbHelper, and on a success code hands the data to
 * showAttendance. That method refills attendanceList and swaps the shimmer for the list. prefs
 * must be set before getPrefs is called, and binding and adapter must exist before a response is
 * shown.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import lorlera.tuf.edu.pk.databinding.RecordListBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapter.ItemAdapter;
import api.ResponseListener;
import model.AttendanceRecord;
import app.auth.JsonUtils;
import androidx.viewbinding.ViewBindings;
import database.SugarDbHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

public final class CourseAttendanceFragment extends Fragment implements ResponseListener {
    public RecordListBinding binding;
    public SugarDbHelper dialogHelper;
    public SharedPreferences prefs;
    public final String sessionKey = "SESSION";
    /**
     * Name of the preferences file that both onAttach and onCreateView open in private mode.
     */
    public final String prefsName = "lorlera.tuf.edu.pk";
    /**
     * Holds the keys studentID, user_id, user_token, token and subjectID, sent as the parameters
     * of every attendance request; because put replaces the value of an existing key, refilling it
     * never adds duplicates.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Filled only by showAttendance and handed to ItemAdapter in onCreateView.
     */
    public final ArrayList<AttendanceRecord> attendanceList = new ArrayList<>();
    public ItemAdapter adapter;

    public CourseAttendanceFragment() {
        new JSONObject();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Missing preferences fall back to "none", except SO_ID, which falls back to an empty
        // string and becomes subjectID.
        SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.getPrefs().getString(this.sessionKey, "none");
        HashMap map = this.requestParams;
        String value = this.getPrefs().getString("studentID", "none");
        Intrinsics.checkNotNull(value);
        map.put("studentID", value);
        map = this.requestParams;
        value = this.getPrefs().getString("user_id", "none");
        Intrinsics.checkNotNull(value);
        map.put("user_id", value);
        map = this.requestParams;
        value = this.getPrefs().getString("user_token", "none");
        Intrinsics.checkNotNull(value);
        map.put("user_token", value);
        // The token entry is a fixed literal, unlike the other entries, which come from
        // preferences.
        this.requestParams.put("token", "hello");
        map = this.requestParams;
        value = this.getPrefs().getString("SO_ID", "");
        Intrinsics.checkNotNull(value);
        map.put("subjectID", value);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.course_attendance, container, false);

        // Look up the child views; a missing one is reported by its resource name
        int missingId = R.id.course_attendance_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.course_attendance_list);
        if (recyclerView != null) {
            // missingId is advanced just before each lookup, so when a lookup fails it still names
            // that view; for example, if the list and empty layout are found but the shimmer is
            // not, the exception reports course_attendance_shimmer.
            missingId = R.id.course_attendance_empty;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.course_attendance_empty);
            if (relativeLayout != null) {
                missingId = R.id.course_attendance_shimmer;
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.course_attendance_shimmer);
                if (shimmerLayout != null) {
                    missingId = R.id.course_attendance_empty_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.course_attendance_empty_image);
                    if (imageView != null) {
                        // The cast requires the root of course_attendance to be a
                        // NestedScrollView; any other root type throws ClassCastException here.
                        this.binding = new RecordListBinding((NestedScrollView) rootView, recyclerView, relativeLayout, shimmerLayout, imageView);

                        // Initialize ProgressDialog
                        ProgressDialog progressDialog = new ProgressDialog(getContext());

                        // Initialize the helper passed to the response handlers
                        this.dialogHelper = new SugarDbHelper(getContext());

                        // Current date (values unused)
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        // Rereads the same preferences as onAttach, so the request sent below uses
                        // the values current when the view is built; user_id is filled through
                        // JsonUtils.putPreference with the default "none".
                        this.prefs = this.requireContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                        this.getPrefs().getString(this.sessionKey, "none");
                        HashMap map = this.requestParams;
                        String value = this.getPrefs().getString("studentID", "none");
                        Intrinsics.checkNotNull(value);
                        map.put("studentID", value);
                        JsonUtils.putPreference(this.getPrefs(), "user_id", "none", map, "user_id");
                        map = this.requestParams;
                        value = this.getPrefs().getString("user_token", "none");
                        Intrinsics.checkNotNull(value);
                        map.put("user_token", value);
                        this.requestParams.put("token", "hello");
                        map = this.requestParams;
                        value = this.getPrefs().getString("SO_ID", "");
                        Intrinsics.checkNotNull(value);
                        map.put("subjectID", value);

                        Collection records = this.attendanceList;
                        Intrinsics.checkNotNull(records);
                        ArrayList<AttendanceRecord> items = this.attendanceList;
                        // The adapter is built on attendanceList, which is still empty at this
                        // point; rows appear only after showAttendance fills the list.
                        this.adapter = new ItemAdapter(6, items);
                        ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        ((RecyclerView) this.binding.recyclerView).setItemAnimator(new DefaultItemAnimator());
                        // The request is sent here only if the page is already marked visible;
                        // otherwise setUserVisibleHint sends it when the page becomes visible.
                        if (getUserVisibleHint()) {
                            LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("course_attendance"), requestParams);
                        }

                        return (NestedScrollView) this.binding.root;
                    }
                }
            }
        }
        // Reached only when one of the four findChildViewById calls returned null, so missingId
        // holds the id of the first view that was not found.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page made visible before its view exists sends nothing yet: onCreateView sends then.
        if (getView() == null) return;
        if (isVisibleToUser) {
            // The request parameters are the entries of requestParams, so the keys must already be
            // filled in by onAttach or onCreateView.
            LORLERA.apiClient.getInstance().sendRequest(
                    "GET",
                    this,
                    null,
                    LORLERA.apiClient.getInstance().getUrl("course_attendance"),
                    requestParams
            );
        }
    }

    @Override
    public final void onResponse(String result, String tag) throws JSONException {
        // A malformed reply throws JSONException to the caller, and "message" must be a JSON
        // object even for error codes, because it is read before the switch.
        JSONObject root = new JSONObject(result);
        JSONObject message = root.getJSONObject("message");
        int status_code = JsonUtils.parseInt(root, "status_code", "getString(...)");
        // There is no default branch, so any code not listed, such as 202 or 302, is ignored
        // without feedback and the shimmer keeps running.
        switch (status_code) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                // "data" is read only for success codes, so error replies need not carry it.
                JSONObject responseData = root.getJSONObject("data");
                JsonUtils.handleSuccess(
                        dialogHelper,
                        message,
                        message,
                        responseData
                );
                // Runs after JsonUtils.handleSuccess, and receives the same data object.
                this.showAttendance(responseData);
                break;
            case 400:
            case 404:
            case 403:
                JsonUtils.showMessage(
                        dialogHelper,
                        message,
                        message
                );
                break;
            case 401:
                // For 401 a toast is shown first, and then the message goes through the same path
                // as the 400, 403 and 404 codes.
                LORLERA.apiClient.getInstance().showToast(R.string.unauthorized_request);
                JsonUtils.showMessage(
                        dialogHelper,
                        message,
                        message
                );
                break;
            case 500:
                // For 500 the generic unknown_error toast is shown, followed by the server's
                // message.
                LORLERA.apiClient.getInstance().showToast(R.string.unknown_error);
                JsonUtils.showMessage(
                        dialogHelper,
                        message,
                        message
                );
                break;
        }
    }

    @Override
    public final void onFailure(String error) {

    }

    /**
     * Any missing key or type mismatch in the reply throws JSONException, which is rethrown
     * unchecked so that callers need not declare it.
     */
    public final void showAttendance(JSONObject responseData) {
        try {
            JSONArray getSubjectAttendance = responseData.getJSONArray("getSubjectAttendance");
            // Clearing first makes each response replace the list instead of appending to it; a
            // reply with an array of three objects leaves exactly three records.
            attendanceList.clear();
            int length = getSubjectAttendance.length();
            for (int i = 0; i < length; i++) {
                JSONObject attendance = getSubjectAttendance.getJSONObject(i);
                // Every element must have all six keys, and getString throws on the first one
                // missing, so the records added before that element stay in the list.
                attendanceList.add(new AttendanceRecord(
                        attendance.getString("SAATN_DATE"),
                        attendance.getString("SEMESTER#"),
                        attendance.getString("LECTURE#"),
                        attendance.getString("LECTURE_TYPE"),
                        attendance.getString("TEACHER_NAME"),
                        attendance.getString("AT_ID")
                ));
            }
            // The adapter is attached only on the first successful reply; after that the list is
            // revealed and the loading shimmer is stopped and hidden.
            adapter.notifyDataSetChanged();
            ((RecyclerView) this.binding.recyclerView).setAdapter(adapter);
            ((RecyclerView) this.binding.recyclerView).setVisibility(View.VISIBLE);
            ((ShimmerFrameLayout) this.binding.shimmerLayout).stopShimmer();
            ((ShimmerFrameLayout) this.binding.shimmerLayout).setVisibility(View.GONE);
        } catch (Throwable throwable) {
            // The throwable is passed on unchanged; sneakyThrow never returns normally, and the
            // throw statement lets this block end without another exit.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Fails with UninitializedPropertyAccessException if called before onAttach or onCreateView has assigned prefs.
     */
    public final SharedPreferences getPrefs() {
        SharedPreferences prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return prefs;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast does no runtime check, so the original throwable, checked
        // or not, is thrown unchanged.
        throw (T) thrown;
    }
}
