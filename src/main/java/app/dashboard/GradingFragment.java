/*
 * Shows a full-screen dialog that fetches the grading scheme from the server and lists it.
 * onCreateView builds the binding and wires the close icon. It runs ListSetUp on the UI thread,
 * copies the stored student and user identifiers into query parameters, shows a progress dialog
 * and sends a GET request to the "resultsSummary" URL with this fragment as listener. onResponse
 * shows the server message by status code and, for success codes, passes the data to
 * showGradingSystems. showGradingSystems rebuilds gradingItems from the "gradingSystems" array and
 * replaces the shimmer placeholder with the list.
 */
package app.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ItemAdapter;
import app.auth.JsonUtils;
import database.DashboardBinding;
import database.SugarDbHelper;
import model.GradingItem;
import api.ResponseListener;
import androidx.viewbinding.ViewBindings;
import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

/**
 * A dialog fragment that loads the grading scheme from the server and shows it in a list.
 */
public final class GradingFragment extends DialogFragment implements ResponseListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Name of the preferences file that holds studentID, user_id and user_token.
     */
    public final String prefsName = "lorlera.tuf.edu.pk";

    private final JSONObject params = new JSONObject();

    /**
     * Holds the root CoordinatorLayout, the recycler view, the shimmer layout and the toolbar, in
     * that order.
     */
    public DashboardBinding binding;

    public SugarDbHelper loader;

    /**
     * Must be non-null by the time showGradingSystems runs, since that method calls
     * notifyDataSetChanged on it and installs it in the recycler view.
     */
    public ItemAdapter adapter;

    public ProgressDialog progressDialog;

    /**
     * Raw list of GradingItem objects; it is cleared before each refill, so repeated replies do
     * not duplicate rows.
     */
    public final ArrayList gradingItems = new ArrayList();

    /**
     * Public no-argument constructor so the framework can recreate the fragment.
     */
    public GradingFragment() {
        // Default constructor
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called in onCreate so the full-screen theme is set before the dialog exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grading, container, false);

        // Look up the bound views; the first one missing from the layout is reported
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.grading_recycler);
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.grading_shimmer);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        int missingId = 0;
        if (recyclerView == null) {
            missingId = R.id.grading_recycler;
        } else if (shimmerLayout == null) {
            missingId = R.id.grading_shimmer;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            // Reports only the first missing view, checked in the order recycler, shimmer,
            // toolbar.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // Bind this fragment to the `DashboardBinding` object
        binding = new DashboardBinding((CoordinatorLayout) view, recyclerView, shimmerLayout, toolbar);

        // Set the current activity for the fragment
        LORLERA.apiClient.getInstance().currentActivity = requireActivity();

        // Set the title of the toolbar and set the navigation click listener
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_close);
        // getDialog is read during view creation, and the listener keeps whatever dialog it
        // returns here; code 1 picks the behaviour inside DialogDismissClickListener.
        binding.toolbar.setNavigationOnClickListener(new DialogDismissClickListener(getDialog(), 1));
        binding.toolbar.setTitle("Grading Scheme");

        loader = new SugarDbHelper(getContext());

        progressDialog = new ProgressDialog(getContext(), R.style.ProgressDialogTheme);

        // onCreateView runs on the UI thread, and runOnUiThread then executes the task at once, so
        // ListSetUp runs before the request below is sent.
        requireActivity().runOnUiThread(new app.dispatch.ListSetUp(20, this));

        SharedPreferences sharedPreferences = requireContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        HashMap queryParams = new HashMap();
        // Each call passes a preference key, the fallback "none" and the map key, here the same
        // name each time, so queryParams gets the stored login values.
        JsonUtils.putPreference(sharedPreferences, "studentID", "none", queryParams, "studentID");
        JsonUtils.putPreference(sharedPreferences, "user_id", "none", queryParams, "user_id");
        JsonUtils.putPreference(sharedPreferences, "user_token", "none", queryParams, "user_token");
        queryParams.put("token", "hello");
        progressDialog.setTitle("Getting data");
        progressDialog.setMessage("Please wait ...2");
        // Shown before the request so that onResponse or onFailure can dismiss it.
        progressDialog.show();
        // GET with no body; the reply comes back to onResponse, or to onFailure if the request
        // fails.
        LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("resultsSummary"), queryParams);

        return binding.root;
    }

    @Override
    public void onFailure(String response) {
        // Null check in case a failure is reported before onCreateView has built the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String response, String tag) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        JSONObject messageObject = jsonObject.getJSONObject("message");

        // Only the 200, 201, 203, 204 and 206 cases fill the list; every other code leaves the
        // shimmer placeholder running.
        switch (JsonUtils.parseInt(jsonObject, "status_code", "getString(...)")) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // Unlike the error cases, the success handler also receives the data object.
                JsonUtils.handleSuccess(loader, messageObject, messageObject, dataObject);
                showGradingSystems(dataObject);
                break;
            case 400:
                JsonUtils.showMessage(loader, messageObject, messageObject);
                break;
            case 401:
                LORLERA.apiClient.getInstance().showToast(R.string.msg_not_authorised);
                JsonUtils.showMessage(loader, messageObject, messageObject);
                break;
            case 403:
            case 404:
                JsonUtils.showMessage(loader, messageObject, messageObject);
                break;
            case 500:
                LORLERA.apiClient.getInstance().showToast(R.string.msg_server_error);
                JsonUtils.showMessage(loader, messageObject, messageObject);
                break;
        }
    }

    /**
     * This method is used to display the grading systems in a RecyclerView.
     *
     * @param data The JSONObject containing the grading systems.
     * @throws JSONException If there is an error while parsing the JSONObject.
     */
    public void showGradingSystems(JSONObject data) throws JSONException {
        gradingItems.clear();
        // getJSONArray throws if "gradingSystems" is absent; an empty array yields an empty list
        // and still hides the shimmer.
        JSONArray gradingSystems = data.getJSONArray("gradingSystems");
        int length = gradingSystems.length();
        for (int i = 0; i < length; i++) {
            JSONObject gradeObject = gradingSystems.getJSONObject(i);
            // Each entry needs GRADE, MX and RNG keys; getString turns numbers into text, so an MX
            // of 100 is stored as "100".
            String grade = gradeObject.getString("GRADE");
            String maxMarks = gradeObject.getString("MX");
            String range = gradeObject.getString("RNG");
            GradingItem gradingItem = new GradingItem();
            gradingItem.grade = grade;
            gradingItem.maxMarks = maxMarks;
            gradingItem.range = range;
            gradingItems.add(gradingItem);
        }
        // The adapter is notified first, then the shimmer is stopped and hidden, and the adapter
        // is installed in the recycler view.
        adapter.notifyDataSetChanged();
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.recyclerView.setAdapter(adapter);
    }
}
