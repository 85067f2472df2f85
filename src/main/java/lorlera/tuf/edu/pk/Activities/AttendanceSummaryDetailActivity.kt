/*
 * Shows a student's attendance for each semester, both as a list and as a bar chart of attended
 * percentage. onCreate builds the view binding and reads the stored SESSION JSON. It posts the
 * user, campus, token and max semester to the semesterAttendance URL and, if an earlier reply is
 * cached under "attn_2", renders that reply at once. onResponse renders the fresh reply through
 * the same showAttendance path and then overwrites the cache, so the next launch opens with the
 * latest data. showAttendance clears and refills the two shared lists, so repeated calls replace
 * rows and bars rather than adding to them, and it relies on the recycler, adapter and dialog that
 * onCreate sets up first.
 */
package lorlera.tuf.edu.pk.Activities

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import api.ResponseListener
import app.adapter.ItemAdapter
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lorlera.tuf.edu.pk.Helper.CustomBarRenderer
import com.github.mikephil.charting.charts.BarChart
import model.AttendanceItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import lorlera.tuf.edu.pk.databinding.AttendanceSummaryOrELearningBinding
import androidx.viewbinding.ViewBindings
import org.json.JSONObject
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA
import com.github.mikephil.charting.animation.Easing
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Passed as the listener to sendRequest, so the network reply comes back through onResponse or
 * onFailure.
 */
class AttendanceSummaryDetailActivity : AppCompatActivity(), ResponseListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shared preferences and session management.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Preferences key whose value is a JSON string holding user_id, campus_id and access_token.
     */
    private val sessionKey = "SESSION"


    /**
     * Attendance data lists.
     */

    private val attendanceItems = ArrayList<AttendanceItem>()
    /**
     * Holds one BarEntry per semester that has lectures held: x is the semester number and y the
     * attended percentage. Every showAttendance call refills it.
     */
    private val chartEntries = ArrayList<BarEntry>()

    private lateinit var progressDialog: ProgressDialog
    private lateinit var barChart: BarChart
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: AttendanceSummaryOrELearningBinding
    private lateinit var adapter: ItemAdapter
    /**
     * Name of the app's private SharedPreferences file, where the session, "Semester#" and the
     * cached reply are read and written.
     */
    private val prefsName = "lorlera.tuf.edu.pk"
    /**
     * Kept as a field and filled with put in onCreate; put replaces any earlier value under the
     * same key.
     */
    private val requestBody = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_attendance_summary_detail, null, false)
        // Each view is looked up by id, and a missing one throws NullPointerException naming that
        // id, so the layout must contain all four ids.
        val card = ViewBindings.findChildViewById<View>(view, R.id.attendance_summary_card) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attendance_summary_card))
        val root = view as RelativeLayout
        val recycler = ViewBindings.findChildViewById<View>(view, R.id.attendance_recycler) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attendance_recycler))
        val chart = ViewBindings.findChildViewById<View>(view, R.id.attn_barchart) as BarChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.attn_barchart))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // showAttendance casts binding.mainView to BarChart, so whichever view this constructor
        // stores there must be a BarChart, or every render throws ClassCastException.
        binding = AttendanceSummaryOrELearningBinding(root, card, root, recycler, chart, toolbarView, 3)
        setContentView(root)

        // Initialize components
        progressDialog = ProgressDialog(this, R.style.AppTheme_Dark_Dialog)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Attendance"
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        barChart = findViewById(R.id.attn_barchart)


        progressDialog.setTitle("Getting data")
        progressDialog.setMessage("Please wait ...")
        progressDialog.setCanceledOnTouchOutside(false)
        // The dialog stays up until showAttendance dismisses it, whether the cached reply or the
        // network reply is rendered first.
        progressDialog.show()

        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE)


        prefs.getString(sessionKey, "none")
        val session = prefs.getString(sessionKey, "none")
        // With no session stored, the default "none" is not valid JSON, so JSONObject throws
        // JSONException here and the activity fails to start.
        val jsonObject = JSONObject(session.toString())
        val token = jsonObject.getString("user_id")

        requestBody.put("user_id", token)
        // maxSemester is sent as the stored "Semester#" string, and it is empty if nothing is
        // stored.
        requestBody.put("maxSemester", prefs.getString("Semester#", ""))
        requestBody.put("campus_id", jsonObject.getString("campus_id"))
        requestBody.put("access_token", jsonObject.getString("access_token"))

        // The request goes out before the list is set up; the list and adapter are still ready
        // before any render, because the cached render below runs only after them.
        LORLERA.apiClient.getInstance().sendRequest("POST", this, requestBody.toString(), LORLERA.apiClient.getInstance().getUrl("semesterAttendance"), null)
        recyclerView = findViewById(R.id.attendance_recycler)
        // The adapter is built with 1 and the attendanceItems list, which showAttendance clears
        // and refills before notifying it.
        adapter = ItemAdapter(1, attendanceItems)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()

        val cachedReply = prefs.getString("attn_2", "none")

        // Shows the response cached by onSuccess before the network reply arrives. Only a stored
        // reply is shown; while none is stored the key reads "none" and nothing is.
        if (!cachedReply.equals("none")) {
            showAttendance(prefs.getString("attn_2", "none").toString())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Renders first and caches second, so a reply that fails to parse throws in showAttendance
     * before it can replace the cached one.
     */
    override fun onResponse(response: String, tag: String) {
        showAttendance(response)
        getPrefs().edit().putString("attn_2", response).apply()
    }

    override fun onFailure(error: String?) {}

    /**
     * Parses a reply of the form {"attendance": [[{...}], ...]}, where each element is an array
     * wrapping one semester object. Both the cached path and the network path call it, so it
     * clears both lists and dismisses the dialog before adding anything.
     */
    fun showAttendance(response: String) {
        val obj = JSONObject(response)
        val attnArray = obj.getJSONArray("attendance")

        attendanceItems.clear()
        chartEntries.clear()
        progressDialog.dismiss()

        var totalLecTaken = 0f
        var totalAttendedLec = 0f
        for (i in 0 until attnArray.length()) {
            // Each element is turned into text with every [ and ] removed; e.g.
            // [{"TLEC":"40","ATLEC":"30",...}] becomes {"TLEC":"40","ATLEC":"30",...}. This gives
            // one valid object only when the element wraps a single object and no value contains a
            // bracket.
            val attnObjStr = attnArray.getJSONArray(i).toString()
            val withoutOpening = attnObjStr.replace("[", "")
            val objectText = withoutOpening.replace("]", "")
            val attnObj = JSONObject(objectText)
            val attn = AttendanceItem()
            attn.semester = attnObj.getString("SEMESTER#")
            attn.title = attnObj.getString("SEMESTER_NAME")
            attn.total = attnObj.getString("TLEC")
            attn.present = attnObj.getString("ATLEC")

            // Every semester is listed, even one with no lectures held; such a semester gets no
            // bar below.
            attendanceItems.add(attn)

            // Despite their names, these are per-semester values overwritten on each pass, not
            // running sums. TLEC and ATLEC must parse as floats, or toFloat throws
            // NumberFormatException.
            totalLecTaken = attnObj.getString("TLEC").toFloat()
            totalAttendedLec = attnObj.getString("ATLEC").toFloat()

            val attnTaken = totalLecTaken
            val attnAttended = totalAttendedLec
            // A semester with no lecture held yet gets no bar, so the division below never sees 0.
            if (attnTaken == 0f) continue
            // e.g. TLEC "40" and ATLEC "30" give 30 * 100 / 40 = 75.0, drawn as a bar of height
            // 75.
            val percentage = attnAttended * 100 / attnTaken
            DecimalFormat("0.0")

            // The bar's x position is the semester number, so semester 3 sits at x = 3 whatever
            // its order in the reply.
            val sem = attnObj.getString("SEMESTER#").toFloat()
            chartEntries.add(BarEntry(sem, percentage))
        }




        adapter.notifyDataSetChanged()

        recyclerView.adapter = adapter

        (binding.mainView as BarChart).xAxis.isEnabled = true
        (binding.mainView as BarChart).axisLeft.isEnabled = true
        (binding.mainView as BarChart).axisRight.isEnabled = false
        (binding.mainView as BarChart).setDoubleTapToZoomEnabled(false)

        val dataSet = BarDataSet(chartEntries, "")

// Data set defaults: stack size, shadow and border colors, highlight alpha, stack labels and highlight color
        dataSet.setBarShadowColor(Color.parseColor("#D7D7D7"))
        dataSet.setBarBorderColor(Color.BLACK)
        dataSet.setHighLightAlpha(120)
        dataSet.setStackLabels(arrayOf("Stack"))
        dataSet.setHighLightColor(Color.parseColor("#000000"))

// Create and style the BarData object
        val barData = BarData(dataSet)
        // The chart keeps this same BarData object, so the 0.9 assigned after setData is the width
        // actually drawn.
        barData.barWidth = 0.85f  // Set bar width
        (binding.mainView as BarChart).setData(barData) // Assign the data to the chart

// Disable the canvas grid background
        (binding.mainView as BarChart).setDrawGridBackground(false)

// Set bar width
        barData.barWidth = 0.9f

// Custom renderer for the bars
        val barRenderer = CustomBarRenderer(barChart, barChart.animator, barChart.viewPortHandler)
            .apply { rectBuffer = RectF(); radius = 0 }

// Set the custom renderer to the Bar Chart
        (binding.mainView as BarChart).setRenderer(barRenderer)


// Define custom colors for the data set
        val colors = intArrayOf(Color.parseColor("#ffffff"))
// Apply the colors to the data set
        val colorList = java.util.ArrayList<Int>()
        colorList.add(colors[0]) // Add the first color to the list
        // The list holds a single color, so every bar is drawn white.
        dataSet.colors = colorList

        dataSet.setValueTextColor(Color.WHITE)
        (binding.mainView as BarChart).setMinimumWidth(5)

// Set transparency of the chart
        (binding.mainView as BarChart).setAlpha(1f)

        // This later call replaces the grey shadow color set above.
        dataSet.setBarShadowColor(Color.RED)

// Disable the description label
        (binding.mainView as BarChart).description.isEnabled = false
        (binding.mainView as BarChart).setMaxHighlightDistance(330F)
// Animate the chart's appearance
        val animator = (binding.mainView as BarChart).animator
        // Both animators run the chart animator's phaseX and phaseY from 0 to 1 over 500 ms with
        // linear easing, so the bars grow in from the axis.
        val easingFunction = Easing.Linear
        val duration = 500L // Animation duration in milliseconds


// Create animations for the chart
        val objectAnimatorX = ObjectAnimator.ofFloat(animator, "phaseX", 0.0f, 1.0f).apply {
            interpolator = easingFunction
            this.duration = duration
        }

        val objectAnimatorY = ObjectAnimator.ofFloat(animator, "phaseY", 0.0f, 1.0f).apply {
            interpolator = easingFunction
            this.duration = duration
            // Only the Y animator redraws on each frame; both animators run over the same span, so
            // those redraws also show the phaseX progress.
            addUpdateListener { barChart.postInvalidate() }
        }

        objectAnimatorX.start()
        objectAnimatorY.start()

        (binding.mainView as BarChart).notifyDataSetChanged()
        (binding.mainView as BarChart).invalidate()
    }

    /**
     * prefs is lateinit and assigned in onCreate, so calling this any earlier throws
     * UninitializedPropertyAccessException.
     */
    fun getPrefs(): SharedPreferences {
        return prefs
    }

}
