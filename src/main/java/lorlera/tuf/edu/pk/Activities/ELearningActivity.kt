/*
 * Lists a student's semesters as a horizontal strip and the subjects of the selected semester as a
 * vertical list. onCreate builds the binding and registers itself as the API client's current
 * activity. Only when a Wi-Fi or mobile network is active, it sends a GET to the courses URL, with
 * ids and tokens read from preferences as headers. onResponse checks status_code; on success it
 * passes the data object to showSemesters, which sets selectedSemester from max_sem, builds the
 * strip and then calls showSubjects to fill the subject list for that semester. The progress
 * dialog opened in onCreate is closed by the no-network branch, by any non-success status, by
 * onFailure and at the end of showSubjects.
 */
package lorlera.tuf.edu.pk.Activities

import api.ResponseListener
import app.auth.JsonUtils
import app.auth.ELearningClickListener
import app.adapter.ItemAdapter
import app.adapter.SemesterAdapter
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.dispatch.SubjectListSetUp
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import model.SemesterItem
import model.SubjectItem
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.TaskRunnable
import androidx.recyclerview.widget.DividerItemDecoration
import lorlera.tuf.edu.pk.databinding.AttendanceSummaryOrELearningBinding
import androidx.viewbinding.ViewBindings
import org.json.JSONObject
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA
import java.util.ArrayList
import java.util.HashMap
import database.SugarDbHelper

/**
 * Registered as the API client's current activity and passed as the listener to sendRequest, so
 * replies come back through onResponse and onFailure.
 */
class ELearningActivity : AppCompatActivity(), ResponseListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val sessionKey = "SESSION"
    internal val prefsName = "lorlera.tuf.edu.pk"

    private var maxSemester = ""
    /**
     * Starts empty and is set from max_sem in showSemesters; showSubjects then uses it as the key
     * into the data object.
     */
    internal var selectedSemester = ""

    /**
     * Assigned only after showSemesters returns in onResponse, so it is unassigned while
     * showSemesters and showSubjects run on the first reply.
     */
    internal lateinit var semesterData: JSONObject
    /**
     * Filled in descending order by showSemesters and handed to the semester adapter.
     */
    internal val semesters = ArrayList<SemesterItem>()
    private val subjects = ArrayList<SubjectItem>()

    private lateinit var semesterAdapter: SemesterAdapter
    private lateinit var subjectAdapter: ItemAdapter

    private lateinit var semesterRecycler: RecyclerView
    private lateinit var subjectRecycler: RecyclerView


    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: AttendanceSummaryOrELearningBinding
    internal lateinit var toolbar: Toolbar

    private lateinit var errorHandler: SugarDbHelper


    /**
     * Created with the instance itself at construction time, before onCreate has run.
     */
    private val semesterClickHandler = ELearningClickListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_e_learning, null, false)
        // Each view is looked up by id, and a missing one throws NullPointerException naming that
        // id.
        val firstRecycler = ViewBindings.findChildViewById<View>(view, R.id.e_learning_recycler) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.e_learning_recycler))
        val layout = ViewBindings.findChildViewById<View>(view, R.id.e_learning_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.e_learning_layout))
        val secondRecycler = ViewBindings.findChildViewById<View>(view, R.id.subject_recycler) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subject_recycler))
        val shimmer = ViewBindings.findChildViewById<View>(view, R.id.e_learning_shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.e_learning_shimmer))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.e_learning_toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.e_learning_toolbar))
        val root = view as LinearLayout
        // showSubjects casts binding.mainView to ShimmerFrameLayout and setUpSubjectList casts
        // binding.firstView to RecyclerView, so the views stored in those slots must have those
        // types, or the casts throw ClassCastException.
        binding = AttendanceSummaryOrELearningBinding(root, firstRecycler, layout, secondRecycler, shimmer, toolbarView, 4)
        setContentView(root)

        // The client is told which activity is current before this activity sends any request.
        LORLERA.apiClient.getInstance().currentActivity = this

        progressDialog = ProgressDialog(this, R.style.AppTheme_Dark_Dialog)
        errorHandler = SugarDbHelper(this)
        val prefs: SharedPreferences =
            applicationContext.getSharedPreferences(this@ELearningActivity.prefsName, Context.MODE_PRIVATE)
        prefs.getString(this@ELearningActivity.sessionKey, "none")

        toolbar = findViewById(R.id.e_learning_toolbar)

        // selectedSemester is still empty here, so the title ends in "Semester ". It is assigned
        // only in showSemesters.
        // showSemesters sets the title again once the semester is known.
        getToolbar().setTitle("E-Learning >> Semester $selectedSemester")
        getToolbar().setTitleTextColor(Color.WHITE)
        getToolbar().setNavigationIcon(R.drawable.baseline_arrow_back_24)
        getToolbar().setNavigationOnClickListener { v: View? -> finish() }

        LORLERA.apiClient.getInstance().showToast(selectedSemester)

        val headersMap = HashMap<String, String>()
        // Each header falls back to the literal "none" when its preference is missing, so the
        // request is still sent when no id or token is stored.
        headersMap["studentID"] = prefs.getString("studentID", "none").toString()
        headersMap["user_id"] = prefs.getString("user_id", "none").toString()
        headersMap["user_token"] = prefs.getString("user_token", "none").toString()
        headersMap["token"] = "hello"

        progressDialog.setTitle("Getting data")
        progressDialog.setMessage("Please wait ...")
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()


// Check network connectivity
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // Only Wi-Fi and mobile count as connected; any other active type, such as Ethernet, or no
        // active network at all takes the else branch.
        if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
            LORLERA.apiClient.getInstance().sendRequest("GET", this, null, LORLERA.apiClient.getInstance().getUrl("courses"), headersMap)
        } else {
            Toast.makeText(this, "Internet Not Connected ...", Toast.LENGTH_SHORT).show()
            progressDialog.dismiss()
        }

        // The view with id subject_recycler serves as the semester strip; showSemesters later
        // gives it a horizontal layout and the semester adapter.
        semesterRecycler = findViewById(R.id.subject_recycler)

        semesterRecycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // When the list has no earlier decoration, index 0 is the divider just added, so this
        // leaves the strip without a divider.
        semesterRecycler.removeItemDecorationAt(DEFAULT_INDEX)
        runOnUiThread(
            SubjectListSetUp(15, this)
        )
    }

    fun getToolbar(): Toolbar = toolbar

    /** The subject list: the binding's first list, vertical, over subjects (ItemAdapter type 2). */
    fun setUpSubjectList() {
        subjectRecycler = binding.firstView as RecyclerView
        subjectRecycler.layoutManager = LinearLayoutManager(this)
        // subjectAdapter must be built here before showSubjects calls notifyDataSetChanged on it,
        // or that lateinit access throws.
        subjectAdapter = ItemAdapter(2, subjects)
    }

    /**
     * Expects {"status_code", "message": {...}, "data": {...}}. message must be an object even on
     * failure, or getJSONObject throws before the status is checked.
     */
    override fun onResponse(response: String, tag: String) {
        val jsonObject = JSONObject(response)
        val message = jsonObject.getJSONObject("message")
        val code = JsonUtils.parseInt(jsonObject, "status_code", "getString(...)")
        // Only 200, 201, 203, 204 and 206 count as success; a 202 or 205 takes the failure branch.
        if (code != 200 && code != 201 && code != 203 && code != 204 && code != 206) {
            // Every reply that is not a success closes the dialog, listed or not.
            progressDialog.dismiss()
            // 500 and 401 show a toast and then fall through to showMessage; 400, 403 and 404 go
            // straight to showMessage; any other code, e.g. 202, returns with neither.
            when (code) {
                500 -> LORLERA.apiClient.getInstance().showToast(R.string.messageUnresolvedServerError)
                401 -> LORLERA.apiClient.getInstance()
                    .showToast(R.string.messageUnauthenticatedRequest)

                400, 403, 404 -> {}
                else -> return
            }

            JsonUtils.showMessage(
                errorHandler,
                message,
                message
            )
            return
        }

        // data is read only after the status check, so failure replies need no data object.
        val data = jsonObject.getJSONObject("data")

        JsonUtils.handleSuccess(
            errorHandler,
            message,
            message,
            data
        )

        // showSemesters runs before semesterData is stored, so if it throws, semesterData keeps
        // its earlier value or stays unassigned.
        showSemesters(data)
        semesterData = data

    }

    override fun onFailure(error: String) {
        // A reply that arrives while the activity is finishing or destroyed is ignored, so the
        // dialog is not dismissed from a window that is going away.
        if (!isFinishing && !isDestroyed) {
            progressDialog.dismiss()
            this.runOnUiThread(TaskRunnable(this, 6, error))
        }
    }

    fun showSemesters(semestersArray: JSONObject) {
        // max_sem is read as a string and becomes selectedSemester, the toolbar title and the
        // starting count of the strip.
        val semester = semestersArray.getString("max_sem")
        selectedSemester = semester
        getToolbar().setTitle("E-Learning >> Semester $selectedSemester")
        maxSemester = selectedSemester
        // toInt throws NumberFormatException on a non-numeric max_sem; "0" or a negative value
        // leaves the loop unrun and the strip empty.
        var semesterCount = semester.toInt()

        // Counts down, so "4" yields items "4", "3", "2", "1" in that order.
        while (semesterCount > 0) {
            val item = SemesterItem()
            item.semester_name = semesterCount.toString()
            semesters.add(item)
            semesterCount--
        }
        semesterAdapter = SemesterAdapter()
        semesterAdapter.semesters = semesters
        semesterAdapter.selectedSemester = selectedSemester
        val ctx = applicationContext

        // Horizontal and not reversed, so the highest semester sits first at the start of the
        // strip.
        val llManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        semesterRecycler.layoutManager = llManager
        semesterAdapter.clickListener = (semesterClickHandler)


        semesterRecycler.adapter = semesterAdapter

        // The same data object is passed on, because the subjects are read from it under the
        // selected semester's key.
        showSubjects(semestersArray)
    }


    fun showSubjects(semestersArray: JSONObject) {
        // Cleared first, so a later call shows only the chosen semester's subjects.
        subjects.clear()
        Toast.makeText(
            this,
            "Selected Semester is : $selectedSemester",
            Toast.LENGTH_SHORT
        ).show()
        // Subjects come from the object keyed by the selected semester number, e.g. "4" reads
        // semestersArray["4"].subjects. A missing key throws JSONException.
        val subjectsArray = semestersArray.getJSONObject(selectedSemester).getJSONArray("subjects")
        for (i in 0 until subjectsArray.length()) {
            val payload = subjectsArray.getJSONObject(i)
            val subjectPercentage = JsonUtils.parseInt(
                payload,
                "PERC",
                "getString(...)"
            )
            // Status passed to the adapter, derived from the percentage and NOTI_SIGNED
            val notificationStatus =
                if (subjectPercentage == 0 && payload.getString("NOTI_SIGNED") == "0") {
                    // e.g. PERC 0 with NOTI_SIGNED "0" gives 2.
                    2
                } else if (subjectPercentage < 50 && payload.getString("NOTI_SIGNED") == "1") {
                    // e.g. PERC 30 with NOTI_SIGNED "1" gives 0; PERC 0 with "1" also lands here,
                    // because 0 is below 50.
                    0
                } else {
                    // e.g. PERC 30 with "0", PERC 80 with either flag, or any PERC with a flag
                    // other than "0" or "1" gives 1.
                    1
                }

            val subject = SubjectItem()
            // Every key read below must exist in each subject object, or getString throws
            // JSONException and the list is left partly filled.
            subject.code = payload.getString("subject_code")
            subject.name = payload.getString("subject_name")
            subject.credit = payload.getString("credit_hours")
            subject.hours = payload.getString("DEGREE_NAME")
            subject.teacher = payload.getString("DEGREE_DESCRIPTION")
            subject.status = notificationStatus.toString()
            subject.soId = payload.getString("SUBJECT_ID")
            subject.notiSign = payload.getString("NOTI_SIGNED")
            subject.semesterId = payload.getString("semester_id")
            subject.eduId = payload.getString("edusession_id")
            subject.campusId = payload.getString("campus_id")
            subject.degreeId = payload.getString("degree_id")
            subject.semesterNo = payload.getString("semester_no")
            subjects.add(subject)
        }


        // The adapter is notified before it is attached; attaching it below makes the list read
        // the current contents either way.
        subjectAdapter.notifyDataSetChanged()
        (binding.mainView as ShimmerFrameLayout).stopShimmer()
        (binding.mainView as ShimmerFrameLayout).setVisibility(View.GONE)
        subjectRecycler.adapter = subjectAdapter
        // This is the last step on the success path, so if parsing above throws, the dialog stays
        // up.
        progressDialog.dismiss()
    }

}
