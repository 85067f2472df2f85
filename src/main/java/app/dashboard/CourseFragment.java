/*
 * Shows one subject's details for the logged-in student. onCreateView builds request parameters
 * from the private preferences and sends a GET to "course_info", with this fragment as the
 * listener. onResponse routes the reply by status code, and on success showCourseInfo fills the
 * screen. onFailure hides the loading shimmer and shows a toast. The binding, prefs and
 * alertHelper fields are set in onCreateView and used by the callbacks, so a reply is only handled
 * correctly once the view has been created.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.DashboardClickListener;
import app.auth.JsonUtils;
import app.databinding.CourseBinding;
import api.ResponseListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import database.SugarDbHelper;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

public final class CourseFragment extends Fragment implements ResponseListener {
    public static final int DEFAULT_FLAG = 0;
    public CourseBinding binding;
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    public SugarDbHelper alertHelper;
    public final String sessionKey = "SESSION";
    /**
     * Name of the private preferences file that both onAttach and onCreateView open, so both read
     * the same student, user and subject entries.
     */
    public final String prefsName = "lorlera.tuf.edu.pk";

    public CourseFragment() {
        new JSONObject();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onResponse, onFailure and showCourseInfo write
        // into its views, so they need this method to have run first.
        binding = CourseBinding.inflate(inflater, container, false);

        progressDialog = new ProgressDialog(getContext(), R.style.TUFProgressBarTheme);
        alertHelper = new SugarDbHelper(getContext());
        prefs = requireContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String session = prefs.getString(sessionKey, "none");
        // Only the exact stored value "0" hides the notification area; a missing key gives "" and
        // leaves it visible.
        String showNotiSign = String.valueOf(prefs.getString("noti_sign", ""));
        if (showNotiSign.equals("0")) {
            binding.notiLayout.setVisibility(View.GONE);
        }
        // Parameters come from preferences, and missing values fall back to "none"; a missing
        // SO_ID sends an empty subjectID.
        HashMap<String, String> params = new HashMap<>();
        params.put("studentID", prefs.getString("studentID", "none"));
        JsonUtils.putPreference(prefs, "user_id", "none", params, "user_id");
        params.put("user_token", prefs.getString("user_token", "none"));
        params.put("token", "hello");
        params.put("subjectID", prefs.getString("SO_ID", ""));
        // The request is sent on every view creation with this fragment as listener, so its reply
        // arrives in onResponse or onFailure.
        LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("course_info"), params);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns null until onAttach or onCreateView has set the field.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }

    @Override
    public void onResponse(@Nullable String responseData, @NotNull String tag) throws JSONException {
        // The reply must be a JSON object holding an object under "message". That object is read
        // before the status, so a reply without it throws JSONException whatever its status.
        JSONObject response = new JSONObject(responseData);
        JSONObject message = response.getJSONObject("message");
        // Status codes not listed below, such as 302 or 502, match no case and leave the screen as
        // it is. 401 and 500 add a toast before the message.
        switch (JsonUtils.parseInt(response, "status_code", "getString(...)")) {
            case 400:
                JsonUtils.showMessage(alertHelper, message, message);
                break;
            case 401:
                LORLERA.apiClient.getInstance().showToast(R.string.unauthorized);
                JsonUtils.showMessage(alertHelper, message, message);
                break;
            case 403:
                JsonUtils.showMessage(alertHelper, message, message);
                break;
            case 404:
                JsonUtils.showMessage(alertHelper, message, message);
                break;
            case 500:
                LORLERA.apiClient.getInstance().showToast(R.string.server_busy_retry_later);
                JsonUtils.showMessage(alertHelper, message, message);
                break;
            // All five success codes take one path: "data" must be an object, which is passed to
            // handleSuccess and then drawn by showCourseInfo.
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                JSONObject data = response.getJSONObject("data");
                JsonUtils.handleSuccess(alertHelper, message, message,data);
                showCourseInfo(data);
                break;
        }
    }

    @Override
    public void onFailure(@NonNull String strMessage) {
        // A failed request ends the loading view and says so, as a reply does.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        LORLERA.apiClient.getInstance().showToast(R.string.internet_sfs_error);
    }

    /**
     * Fills every view of the course screen from the success data. Each getString throws
     * JSONException on a missing key, so one missing field stops the method and leaves the later
     * views unfilled.
     */
    public void showCourseInfo(JSONObject data) throws JSONException {
        progressDialog.dismiss();
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        JSONObject subjectInfoObject = data.getJSONObject("subject");
        binding.subjectName.setText(subjectInfoObject.getString("SUBJECT_NAME"));
        // Credit hours are shown as total(theory-practical), with theory taken as total minus
        // practical: CREDIT_HOURS "3" and CREDIT_HOURSP "1" give "3(2-1)". Both must be whole
        // numbers, since parseInt throws NumberFormatException on "3.0" or on an empty string.
        int hours = Integer.parseInt(subjectInfoObject.getString("CREDIT_HOURS"));
        int pHours = Integer.parseInt(subjectInfoObject.getString("CREDIT_HOURSP"));
        String hourString = subjectInfoObject.getString("CREDIT_HOURS") + "(" + (hours - pHours) + "-" + subjectInfoObject.getString("CREDIT_HOURSP") + ")";
        binding.creditHours.setText(hourString);
        binding.subjectCode.setText(subjectInfoObject.getString("SUBJECT_CODE"));
        binding.sessionName.setText(subjectInfoObject.getString("SESSION_NAME"));
        binding.degree.setText(subjectInfoObject.getString("DEGREE_DESCRIPTION"));
        binding.semester.setText(subjectInfoObject.getString("SEMESTER#"));

        // A course without an assigned teacher sends null here
        JSONObject teacherInfoObject = data.optJSONObject("subjectTeacher");
        JSONObject teacherQualificationObject = data.optJSONObject("teacherQualification");
        // A teacher without a qualification entry shows "N/A" for it, as a course without a teacher does.
        if (teacherQualificationObject == null) teacherQualificationObject = new JSONObject().put("QNAME", "N/A");
        // isNull is true both for an absent key and for a JSON null, so in either case all three
        // teacher fields show "N/A".
        if (!data.isNull("subjectTeacher")) {
            // The teacher photo is looked up by EMP_ID, and the placeholder shows in the image
            // view while Picasso loads it.
            String imgURL = "http://images.school.example/img/teachers/" + teacherInfoObject.getString("EMP_ID") + ".jpg";
            RequestCreator imageRequest = Picasso.get().load(imgURL);
            imageRequest.placeholder(R.drawable.ic_lorlera_transparent);
            imageRequest.into(binding.teacherImage);
            binding.teacherName.setText(teacherInfoObject.getString("NAME"));
            binding.teacherEmail.setText(teacherInfoObject.getString("OFFICIAL_EMAIL"));
            binding.teacherEmail.setOnClickListener(new DashboardClickListener(teacherInfoObject, 1, this));
            binding.teacherQualification.setText(teacherQualificationObject.getString("QNAME"));
        } else {
            binding.teacherName.setText("N/A");
            binding.teacherEmail.setText("N/A");
            binding.teacherQualification.setText("N/A");
        }

        binding.totalMarks.setText(subjectInfoObject.getString("TOTAL_OMARKS") + " out of " + subjectInfoObject.getString("TOTAL_MARKS"));
        // Passing through Float normalises the text: "3.5" stays "3.5" but "4" becomes "4.0". Text
        // that is not a number throws NumberFormatException.
        Float gpa = Float.parseFloat(subjectInfoObject.getString("GSW"));
        String gpaString = String.valueOf(gpa);
        binding.gpa.setText(gpaString);
        String percentage = JsonUtils.appendSuffix(subjectInfoObject.getString("PERC"), "%");
        binding.percentage.setText(percentage);
        binding.grade.setText(subjectInfoObject.getString("GRADE"));
        // Each marks line pairs obtained marks with the maximum, so OMARKS_MID "18" and MARKS_MID
        // "30" give "18 out of 30".
        binding.midMarks.setText(subjectInfoObject.getString("OMARKS_MID") + " out of " + subjectInfoObject.getString("MARKS_MID"));
        binding.finalMarks.setText(subjectInfoObject.getString("OMARKS_FINAL") + " out of " + subjectInfoObject.getString("MARKS_FINAL"));
        binding.practicalMarks.setText(subjectInfoObject.getString("OMARKS_PRACTICAL") + " out of " + subjectInfoObject.getString("MARKS_PRACTICAL"));
        binding.assignmentMarks.setText(subjectInfoObject.getString("OMARKS_ASSIGNMENT") + " out of " + subjectInfoObject.getString("MARKS_ASSIGNMENT"));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // prefs is also set here so that getPrefs has a value once the fragment is attached,
        // before onCreateView runs.
        prefs = requireContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        HashMap<String, String> params = new HashMap<>();
        params.put("studentID", prefs.getString("studentID", "none"));
        JsonUtils.putPreference(prefs, "user_id", "none", params, "user_id");
        params.put("user_token", prefs.getString("user_token", "none"));
        params.put("token", "hello");
        params.put("subjectID", prefs.getString("SO_ID", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
