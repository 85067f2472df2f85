/*
 * Shows a full-screen feedback dialog with description, email and phone fields, a category choice
 * and a 1 to 5 rating. onCreateView inflates the layout, stops with an error naming the first
 * required view that is absent, builds the binding and hands the toolbar close icon and the submit
 * button to FeedbackClickListener with codes 0 and 1. onCheckedChanged turns radio selections into
 * the numeric category and rating fields. Server replies arrive through ResponseListener:
 * onResponse shows the server message by status code, then reads the "feedback" flag to either
 * thank the user and close the dialog or show a retry toast.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.AppBarLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.DialogDismissListener;
import app.auth.JsonUtils;
import databinding.FeedbackBinding;
import database.SugarDbHelper;
import api.ResponseListener;
import androidx.viewbinding.ViewBindings;
import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

/**
 * Serves as the checked-change listener for both segmented groups, while clicks on the toolbar
 * icon and the submit button go to FeedbackClickListener instances.
 */
public final class FeedbackFragment extends DialogFragment implements ResponseListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Same shared-preferences name as GradingFragment uses.
     */
    public final String prefsName = "lorlera.tuf.edu.pk";
    public final String sessionKey = "SESSION";

    public final JSONObject params = new JSONObject();
    public FeedbackBinding binding;

    /**
     * Created in onCreateView and passed to JsonUtils.showMessage with each server message.
     */
    public SugarDbHelper loader;

    /**
     * Built in onCreateView; onResponse and onFailure dismiss it, so they rely on the view having
     * been created first.
     */
    public ProgressDialog progressDialog;

    // Define fields to hold feedback data
    public int category;
    /**
     * Both stay 0 until the user checks a button; rating then holds 1 to 5 and category 1 to 4, as
     * set in onCheckedChanged.
     */
    public int rating;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public FeedbackFragment() {
        // Default constructor
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);

        // Look up the bound views; the first one missing from the layout is reported
        EditText descriptionInput = (EditText) ViewBindings.findChildViewById(root, R.id.feedback_description);
        EditText emailInput = (EditText) ViewBindings.findChildViewById(root, R.id.feedback_email);
        EditText phoneInput = (EditText) ViewBindings.findChildViewById(root, R.id.feedback_phone);
        Button submitButton = (Button) ViewBindings.findChildViewById(root, R.id.feedback_submit);
        SegmentedGroup categoryGroup = (SegmentedGroup) ViewBindings.findChildViewById(root, R.id.segment_category);
        SegmentedGroup ratingGroup = (SegmentedGroup) ViewBindings.findChildViewById(root, R.id.segment_rating);
        Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
        // 0 stands for "nothing missing", since generated resource ids are never 0.
        int missingId = 0;
        // The app bar and the nine radio buttons are only checked for presence; they are not kept
        // in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.feedback_app_bar) == null) {
            missingId = R.id.feedback_app_bar;
        } else if (descriptionInput == null) {
            missingId = R.id.feedback_description;
        } else if (emailInput == null) {
            missingId = R.id.feedback_email;
        } else if (phoneInput == null) {
            missingId = R.id.feedback_phone;
        } else if (submitButton == null) {
            missingId = R.id.feedback_submit;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioAppearance) == null) {
            missingId = R.id.radioAppearance;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioNewFeature) == null) {
            missingId = R.id.radioNewFeature;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioIssueResolution) == null) {
            missingId = R.id.radioIssueResolution;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioAppUsability) == null) {
            missingId = R.id.radioAppUsability;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioOne) == null) {
            missingId = R.id.radioOne;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioTwo) == null) {
            missingId = R.id.radioTwo;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioThree) == null) {
            missingId = R.id.radioThree;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioFour) == null) {
            missingId = R.id.radioFour;
        } else if ((RadioButton) ViewBindings.findChildViewById(root, R.id.radioFive) == null) {
            missingId = R.id.radioFive;
        } else if (categoryGroup == null) {
            missingId = R.id.segment_category;
        } else if (ratingGroup == null) {
            missingId = R.id.segment_rating;
        } else if (toolbarView == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            // Only the first missing view in the chain is reported; if both feedback_description
            // and feedback_email are absent, the message names feedback_description alone.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        binding = new FeedbackBinding((RelativeLayout) root, descriptionInput, emailInput, phoneInput, submitButton, categoryGroup, ratingGroup, toolbarView);

        // Records the hosting activity on the shared API client; requireActivity throws
        // IllegalStateException if the fragment is detached.
        LORLERA.apiClient.getInstance().currentActivity = requireActivity();

        // Initialize ProgressDialog
        progressDialog = new ProgressDialog(getContext(), R.style.ProgressDialogTheme);
        getContext();

        // Initialize SugarDbHelper
        loader = new SugarDbHelper(getContext());

        // Set listeners for rating and category selection
        binding.categoryGroup.setOnCheckedChangeListener(this);
        // One listener serves both groups; onCheckedChanged tells them apart by the checked id
        // alone, because the ids of the two groups differ.
        binding.ratingGroup.setOnCheckedChangeListener(this);

        // Set navigation icon and its listener for the app bar
        Toolbar toolbar = binding.toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_close);

        // The second argument picks the behaviour inside FeedbackClickListener: 0 for this close
        // icon, 1 for the submit button below.
        toolbar.setNavigationOnClickListener(new FeedbackClickListener(this, 0));

        // Set title
        binding.toolbar.setTitle("Feedback");

        // Set click listener for the submit button
        binding.submitButton.setOnClickListener(new FeedbackClickListener(this, 1));

        // binding.root is the same view that was inflated above.
        return binding.root;
    }

    // Handle RadioGroup checked changes for rating and category
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each group updates only its own field, so checking radioNewFeature sets category to 4
        // and leaves rating as it was. A cleared group reports -1, which matches no case and keeps
        // the previous value.
        switch (checkedId) {
            case R.id.radioOne /*2131362367*/:
                rating = 1;
                break;
            case R.id.radioTwo /*2131362368*/:
                rating = 2;
                break;
            case R.id.radioThree /*2131362369*/:
                rating = 3;
                break;
            case R.id.radioFour /*2131362370*/:
                rating = 4;
                break;
            case R.id.radioFive /*2131362371*/:
                rating = 5;
                break;
            case R.id.radioAppUsability /*2131362364*/:
                category = 2;
                break;
            case R.id.radioNewFeature /*2131362354*/:
                category = 4;
                break;
            case R.id.radioIssueResolution /*2131362356*/:
                category = 3;
                break;
            case R.id.radioAppearance /*2131362169*/:
                category = 1;
                break;
        }
    }

    /**
     * Has no body, because button clicks are routed to FeedbackClickListener in onCreateView.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFailure(String response) {
        // The request did not reach the server: close the wait and tell the user, as a refusal does.
        progressDialog.dismiss();
        LORLERA.apiClient.getInstance().showToast("Plaese Try agian... Feedback not submitted");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    // Handle the response from the server
    @Override
    public void onResponse(String response, String tag) throws JSONException {
        // A malformed body throws JSONException here, before the progress dialog is dismissed.
        JSONObject jsonObject = new JSONObject(response);
        progressDialog.dismiss();
        // Logs the whole reply at error level under the tag "response".
        Log.e("response", jsonObject.toString());
        // getJSONObject throws if "message" is absent or not an object, so every reply handled
        // here must carry it.
        JSONObject messageObject = jsonObject.getJSONObject("message");

        // Codes outside the listed cases, for example 202 or 302, match nothing and show no
        // message, but processing continues to the feedback flag below.
        switch (JsonUtils.parseInt(jsonObject, "status_code", "getString(...)")) {
            case 200:
            case 201:
            case 203:
            case 204:
            case 206:
                // A success-class reply must include a "data" object, or getJSONObject throws.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JsonUtils.showMessage(loader, messageObject, messageObject);
                break;
            case 400:
                JsonUtils.showMessage(loader, messageObject, messageObject);
                break;
            case 401:
                // The 401 and 500 cases show a fixed toast from string resources before the server
                // message.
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

        // Check the feedback status and display appropriate messages
        String feedbackStatus = jsonObject.getString("feedback");
        if (feedbackStatus.equals("1")) {
            // Feedback submitted successfully
            new AlertDialog.Builder(requireContext())
                    .setTitle("Thank You ")
                    .setMessage("Thank you for your feedback")
                    .setPositiveButton("Ok", new DialogDismissListener(5))
                    .show();
            // Dismiss your feedback dialog
            Dialog feedbackDialog = getDialog();
            // Closes the feedback dialog after the thank-you alert has been shown on top of it.
            feedbackDialog.dismiss();
        } else {
            // If feedback submission failed
            LORLERA.apiClient.getInstance().showToast("Plaese Try agian... Feedback not submitted");
        }
        // Repeats the dismiss from the start of the method; dismissing a dialog that is no longer
        // showing has no effect.
        progressDialog.dismiss();
    }
}
