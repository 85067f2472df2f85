/*
 * Shows one weekday's timetable list in a pager page. onCreateView binds the layout, fills
 * queryParams from preferences, and sends the timetable GET if the page is already visible;
 * setUserVisibleHint sends it again on each later show. onResponse shows the reply's message, and
 * for status 200 rebuilds items from entry "6" of data.timeTable and notifies adapter. adapter is
 * not assigned in this class, so it must be set before a 200 reply arrives.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ItemAdapter;
import app.auth.JsonUtils;
import app.dispatch.TaskRunnable;
import binding.TimetableBinding;
import database.SugarDbHelper;
import model.TimetableEntry;
import api.ResponseListener;
import androidx.viewbinding.ViewBindings;
import lorlera.tuf.edu.pk.LORLERA;
import lorlera.tuf.edu.pk.R;

/**
 * The timetable is requested each time the boolean callback below receives true, and the list is
 * rebuilt from each 200 reply.
 */
public final class FridayTimetableFragment extends Fragment implements ResponseListener {
	public static final int DEFAULT_VALUE = 0;

	public final String prefsName = "lorlera.tuf.edu.pk";
	public final String sessionKey = "SESSION";

	private final JSONObject params = new JSONObject();
	public TimetableBinding binding;

	public SugarDbHelper loader;
	public ItemAdapter adapter;
	/**
	 * Cleared and refilled in place, never replaced, so any holder of this list sees the new rows
	 * after the notify in onResponse.
	 */
	public final ArrayList items = new ArrayList();
	/**
	 * Filled in onCreateView and reused unchanged by every later request from setUserVisibleHint.
	 */
	public final HashMap queryParams = new HashMap();

	public FridayTimetableFragment() {
		// Default constructor
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_timetable_day, container, false);
		TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.empty_text);
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
		// empty_text is checked before recyclerView, so when both are absent the exception names
		// empty_text.
		if (emptyText == null || recyclerView == null) {
			int missingId = emptyText == null ? R.id.empty_text : R.id.recyclerView;
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
		}
		binding = new TimetableBinding((RelativeLayout) view, emptyText, recyclerView, 1);

		// Initialize SugarDbHelper
		loader = new SugarDbHelper(getActivity());

		// The progress dialog is created but never kept or shown
		new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);

		// Hand this fragment and its context to a task on the UI thread
		requireActivity().runOnUiThread(new TaskRunnable(this, 10, getActivity()));

		// Get query parameters from SharedPreferences
		SharedPreferences prefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// The value read here is discarded and never reaches the query parameters.
		prefs.getString(sessionKey, "none");
		// Missing preference keys become "none". The map is filled once per view creation, so
		// later preference changes are not seen until the view is rebuilt.
		JsonUtils.putPreference(prefs, "studentID", "none", queryParams, "studentID");
		JsonUtils.putPreference(prefs, "user_id", "none", queryParams, "user_id");
		JsonUtils.putPreference(prefs, "user_token", "none", queryParams, "user_token");
		queryParams.put("token", "hello");
		// True when the page is already showing as its view is made; otherwise the first request
		// waits for setUserVisibleHint(true).
		if (getUserVisibleHint()) {
			LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("timeTable"), queryParams);
		}

		// Return the root view
		return binding.root;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// super runs first, so the stored hint is updated even when the early return below skips
		// the request.
		super.setUserVisibleHint(isVisibleToUser);
		// A page made visible before its view exists sends nothing yet: onCreateView sends then.
		if (getView() == null) return;
		// Each true call sends a new request, and nothing prevents several from being in flight at
		// once.
		if (isVisibleToUser) {
			// Send a request to get the timetable
			LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("timeTable"), queryParams);
		}
	}

	/**
	 * A failed call changes nothing: no message, no retry, and the list keeps its last contents.
	 */
	@Override
	public void onFailure(String response) {
	}

	@Override
	public void onResponse(String response, String tag) throws JSONException {
		// Bad JSON or a missing message or status key leaves this method as JSONException, as the
		// signature declares.
		JSONObject jsonResponse = new JSONObject(response);
		JSONObject messageObject = jsonResponse.getJSONObject("message");
		int statusCode = JsonUtils.parseInt(jsonResponse, "status_code", "getString(...)");

		// 200 is absent from this switch and is handled below. For 403 and unlisted codes, no
		// message is shown before returning.
		switch (statusCode) {
			// These codes only show the server's message; the list is left as it was.
			case 201:
			case 203:
			case 204:
			case 206:
			case 404:
				JsonUtils.showMessage(loader, messageObject, messageObject);
				break;
			// 401 adds a local not-authorised toast before the server's message.
			case 401:
				LORLERA.apiClient.getInstance().showToast(R.string.msg_not_authorised);
				JsonUtils.showMessage(loader, messageObject, messageObject);
				break;
			case 400:
				JsonUtils.showMessage(loader, messageObject, messageObject);
				break;
			// 500 shows a server-error toast, then the server's message.
			case 500:
				LORLERA.apiClient.getInstance().showToast(R.string.msg_server_error);
				JsonUtils.showMessage(loader, messageObject, messageObject);
				break;
		}
		// Only a 200 response carries the timetable
		if (statusCode != 200) {
			return;
		}
		// At 200 the message is shown before data is parsed, so a 200 with a broken data tree
		// still shows it before throwing.
		loader.showMessages(messageObject);
		JSONObject data = jsonResponse.getJSONObject("data");
		// The path to the entries is fixed. If "timeTable", "6" or "timetables" is missing, this
		// throws JSONException.
		JSONArray timetables = data.getJSONObject("timeTable").getJSONObject("6").getJSONArray("timetables");
		// Clearing before the loop means a repeated 200 replaces the rows instead of appending to
		// them.
		items.clear();
		// The empty view is only ever made visible here. A later reply with entries leaves it as
		// it is.
		if (timetables.length() <= 0) {
			// If the timetables array has no items, show the empty view
			binding.emptyView.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < timetables.length(); i++) {
			// Each entry needs all five keys. One missing key throws mid-loop and leaves items
			// holding the rows added so far, without a notify.
			JSONObject item = timetables.getJSONObject(i);
			// Define variables to hold the item's properties
			String teacher = item.getString("teacher");
			String subject = item.getString("SUBJECT_NAME");
			// For example, "08:00" and "09:30" become "08:00\n | \n09:30", which is three lines.
			String timeRange = item.getString("time_from") + "\n" + " | " + "\n" + item.getString("time_to");
			String classType = item.getString("theory_practical");

			// Add the item to the items list
			items.add(new TimetableEntry(teacher, subject, timeRange, classType));
		}
		// A single notify after all rows are added; a null adapter throws NullPointerException
		// here.
		adapter.notifyDataSetChanged();

		// Post the follow-up task to the UI thread
		requireActivity().runOnUiThread(new SwitchRunnable(0));
	}
}
