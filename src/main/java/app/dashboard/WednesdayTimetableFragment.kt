/*
 * Loads timetable rows from the timeTable endpoint and shows them in a RecyclerView. onAttach and
 * onCreateView fill params from shared preferences, and onCreateView also builds the binding and
 * the SugarDbHelper. onViewCreated attaches an adapter over timeTableItems and sends the GET if
 * the page is already visible; later, setUserVisibleHint sends it again each time the page becomes
 * visible. The reply reaches onResponse, which branches on status_code. On 200 it rebuilds
 * timeTableItems from data.timeTable["4"].timetables and notifies the adapter; on the other listed
 * codes it only shows the server message. The list, adapter and params are shared by these
 * callbacks, so the view and helper must exist before a reply arrives.
 */
package app.dashboard

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.auth.JsonUtils
import binding.TimetableBinding
import model.TimetableEntry
import api.ResponseListener
import androidx.recyclerview.widget.DefaultItemAnimator
import kotlin.jvm.internal.Intrinsics
import database.SugarDbHelper
import org.json.JSONObject
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

/**
 * Fetches the timetable when the fragment becomes visible and lists the entries in the recycler
 * view.
 */
class WednesdayTimetableFragment : Fragment() , ResponseListener {

    /**
     * Set in onCreateView and read by onViewCreated and onResponse; reading it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TimetableBinding
    /**
     * Null until onCreateView runs; onResponse dereferences it with !!, so a reply handled before
     * the view is created throws NullPointerException.
     */
    private var helper: SugarDbHelper? = null
    lateinit var prefs: SharedPreferences
    private var _adapter: ItemAdapter? = null

    private val PREFERENCES_NAME = "lorlera.tuf.edu.pk"
    private val PREFS_SESSION_STRING = "SESSION"


    private val paramsJsonObject: JSONObject = JSONObject()
    /**
     * The same keys are filled in onAttach and again in onCreateView, so the later read wins; a missing
     * preference becomes "none".
     */
    private val params = HashMap<String, String>()
    /**
     * This is the same list object the adapter receives in onViewCreated. onResponse clears and
     * refills it in place, so the adapter shows the new rows after notifyDataSetChanged without
     * being rebuilt.
     */
    private val timeTableItems: ArrayList<TimetableEntry> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Intrinsics.checkNotNull(timeTableItems)
        // A new adapter is built on each view creation around the kept list, so rows from an
        // earlier reply show again at once.
        _adapter = ItemAdapter(8, timeTableItems)
        binding.recyclerView.run {
            this@WednesdayTimetableFragment.context
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = _adapter
        }
        // Covers a page that is already visible when its view is created, because
        // setUserVisibleHint returned early before that; params must already be filled by onAttach
        // and onCreateView.
        if (userVisibleHint) {
            LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("timeTable"), params)
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A page made visible before its view exists sends nothing yet: onViewCreated sends then.
        if (view == null) return
        // Every call with isVisibleToUser true sends a new GET; a false call sends nothing.
        if (isVisibleToUser) {
            LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("timeTable"), params)
        }
    }

    override fun onFailure(errorMessage: String?) {

    }


    override fun onResponse(response: String, flag: String) {

        // A body that is not a JSON object, or that has no "message" object, throws JSONException
        // here.
        val root = JSONObject(response)
        val message = root.getJSONObject("message")
        // status_code is read through JsonUtils.parseInt and selects the branch below; message is
        // read first, so a reply without it fails before any branch runs.
        val statusCode = JsonUtils.parseInt(root, "status_code", "getString(...)")



        // Status codes not listed below do nothing.
        when (statusCode) {
            200 -> //ALL OK
            {
                helper!!.showMessages(message)
                // Every key on this path must exist, or getJSONObject or getJSONArray throws
                // JSONException.
                val list = root.getJSONObject("data")
                    .getJSONObject("timeTable")
                    .getJSONObject("4")
                    .getJSONArray("timetables")
                // Cleared before refilling, so repeated responses do not duplicate rows.
                timeTableItems.clear()
                if (list.length() <= 0) {
                    binding.emptyView.visibility = View.VISIBLE
                }

                for (i in 0 until list.length()) {

                    val entry = list.getJSONObject(i)
                    // Each row needs teacher, SUBJECT_NAME, time_from, time_to and
                    // theory_practical. For example, time_from "08:00" and time_to "09:30" become
                    // the three-line text "08:00\n | \n09:30".
                    timeTableItems.add(
                        TimetableEntry(
                            entry.getString("teacher"),
                            entry.getString("SUBJECT_NAME"),
                            entry.getString("time_from") + "\n | \n" + entry.getString(
                                "time_to"
                            ),
                            entry.getString("theory_practical")
                        )
                    )

                }
                // Notified once, after the whole list is rebuilt.
                _adapter!!.notifyDataSetChanged()
                // Posted to the UI thread only after the list and the adapter are updated;
                // SwitchRunnable receives only the kind 6.
                requireActivity().runOnUiThread(
                    SwitchRunnable(6)
                )
            }

            // These codes, and 400 below, only pass the message to JsonUtils.showMessage;
            // timeTableItems and the displayed list stay as they were.
            201, 203, 204, 206, 404 ->
            {
                JsonUtils.showMessage(helper, message, message)
            }

            401 ->
            {
               // On 401 a toast is shown before the server message.
               LORLERA.apiClient.getInstance().showToast(R.string.headerExpire)
               JsonUtils.showMessage(helper, message, message)
            }
            400 ->
            {
                JsonUtils.showMessage(helper, message, message)
            }
            500 ->
            {

                // On 500 a toast is shown before the server message.
                LORLERA.apiClient.getInstance().showToast(R.string.banStudentText)
                JsonUtils.showMessage(helper, message, message)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach is the first callback that has a context, so requireContext succeeds here.
        prefs = requireContext().getSharedPreferences(
            PREFERENCES_NAME,Context.MODE_PRIVATE
        )
        // With a non-null default, a missing key yields "none".
        params["studentID"] = prefs.getString("studentID", "none")!!
        params["user_id"] = prefs.getString("user_id", "none")!!
        params["user_token"] = prefs.getString("user_token", "none")!!
        params["token"] = "hello"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_timetable, container, false)
        binding = TimetableBinding.bind(rootView)

        val activity = this.activity
        helper = SugarDbHelper(activity)
        // The fragment's activity becomes the shared client's currentActivity; if the fragment has
        // no activity, the cast of null throws.
        LORLERA.apiClient.getInstance().currentActivity = activity as Activity

        val progressDialog = ProgressDialog(activity, R.style.MyDialogTheme)

        prefs = activity.getSharedPreferences(
            PREFERENCES_NAME,Context.MODE_PRIVATE
        )

        val session = prefs.getString(PREFS_SESSION_STRING, "none")
        params["studentID"] = prefs.getString("studentID", "none")!!
        params["user_id"] = prefs.getString("user_id", "none")!!
        params["user_token"] = prefs.getString("user_token", "none")!!
        params["token"] = "hello"


        return rootView
    }






    companion object {
        const val DEFAULT_FLAG = 0
    }

}
