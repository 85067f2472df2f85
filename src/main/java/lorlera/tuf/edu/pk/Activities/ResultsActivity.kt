package lorlera.tuf.edu.pk.Activities

import app.adapter.ProgressAdapter
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import database.SugarDbHelper
import model.ProgressItem
import api.ResponseListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA
import lorlera.tuf.edu.pk.databinding.ResultsBinding
import java.util.ArrayList
import java.util.HashMap

/**
 * Shows the student's CGPA, a GPA line chart and a grid of per-semester results, all filled from
 * one "resultsSummary" reply that arrives through onResponse.
 */
class ResultsActivity : AppCompatActivity(), ResponseListener {

    private lateinit var binding: ResultsBinding //    Binding for view
    private var resultsList: RecyclerView? = null
    private var resultsAdapter: ProgressAdapter? = null
    private val preferenceName = "lorlera.tuf.edu.pk" //    Preference varibale to getReference of preference
    private var progressDialog: ProgressDialog? = null
    private var presenter: SugarDbHelper? = null
    private var semesterWiseResults: JSONObject? = null
    private var summaryData: JSONObject? = null

    /**
     * Grid rows for the adapter; cleared before each fill.
     */
    private val entries = ArrayList<ProgressItem>()
    /**
     * Chart points, with x as the semester number and y as its GPA.
     */
    private val gpaEntries = ArrayList<Entry>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResultsBinding.inflate(layoutInflater) //   Linking layout with binding
        setContentView(binding.root) // Setting layout of this activity to binding root
        resultsList = binding.resultsList
        // Set before the request below is sent, so this activity is the listener when the reply
        // comes back.
        LORLERA.apiClient.getInstance().currentActivity = this // assigning listener of client connection reference to this
//        Creating presenter
        presenter = SugarDbHelper(this)
//        Creating progress dialog to show data is loading
        progressDialog = ProgressDialog(this, R.style.ProgressDialogTheme)


//        Initiating Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbarResults)
        toolbar.title = "Results"
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.closebtn)
        toolbar.setNavigationOnClickListener {
            finish()
        }
//        Collecting reference of preference file on local storage
        val preferences = applicationContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

        // A missing preference falls back to the literal "none", so the request is still sent with
        // that value rather than skipped.
        val params = HashMap<String?, String?>()
        params.put("studentID", preferences.getString("studentID", "none"))
        params.put("user_id", preferences.getString("user_id", "none"))
        params.put("user_token", preferences.getString("user_token", "none"))
        params.put("token", "hello")

        //        getting current network INFO
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
//        checking current network INFO  if Wifi or Mobile carrier is available
        if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)) {
//            When wifi or carrier is available then cal client to get results data
            progressDialog!!.setTitle("Getting data")// Setting title to progress dialog
            progressDialog!!.setMessage("Please wait ...")  // Setting message to progress dialog
            // Dismissed at the end of populateResults once data has been listed.
            progressDialog!!
                    .show()  // Showing progress dialog
            LORLERA.apiClient.getInstance().sendRequest("GET", this, null,
                    LORLERA.apiClient.getInstance().getUrl("resultsSummary"), params)
        } else {
//                else there is no network
            Toast.makeText(this@ResultsActivity, "Internet Not Connected ...", Toast.LENGTH_SHORT).show()
        }


        runOnUiThread {
            binding.gpaChart.description.isEnabled = false
        }
    }

    /**
     * A reply without "message" or "status_code", or that is not JSON, throws JSONException to the
     * caller; a non-numeric status_code throws NumberFormatException from toInt.
     */
    @Throws(JSONException::class)
    override fun onResponse(response: String?, urlType: String?) {
        val reply = JSONObject(response) // Getting data object
        val message = reply.getJSONObject("message")
//      handling server status code
        when (reply.getString("status_code").toInt()) {
            // A missing "data" object on these codes throws JSONException before anything is
            // listed.
            200, 201, 203, 204, 206 -> {
//                success codes carry the data object
                val data = reply.getJSONObject("data")
                presenter!!.showMessages(message)
                summaryData = data // the grid's adapter is handed it in populateResults
                populateResults(data) // calling function to format and list all result data
                summaryData = data
            }
//            show server error based on response code
            500 -> {
                LORLERA.apiClient.getInstance().showToast(R.string.server_error)
                progressDialog!!.dismiss()
                presenter!!.showMessages(message)
            }
            401 -> {
                LORLERA.apiClient.getInstance().showToast(R.string.unauthorized)
                progressDialog!!.dismiss()
                presenter!!.showMessages(message)
            }
            // These codes reach the presenter without a user-facing message.
            400, 403, 404 -> {
                progressDialog!!.dismiss()
                presenter!!.showMessages(message)
            }
            // Nothing is shown for these; the wait still ends.
            else -> progressDialog!!.dismiss()
        }//other codes are ignored
    }

    /**
     * The error text is not shown; the user always sees the same generic toast.
     */
    override fun onFailure(error: String?) {
        progressDialog!!.dismiss()
        Toast.makeText(this@ResultsActivity, "Some thing went wrong", Toast.LENGTH_SHORT).show()
    }


    /**
     * Expects "semesterWiseResults", "cgpa" and "semesterGPAs"; each GPA item needs numeric
     * strings. For example, {"semester_no":"3","gpa":"3.25"} gives ProgressItem("3","3.25") and
     * Entry(3f, 3.25f).
     */
    private fun populateResults(data: JSONObject) {
        //    For locating data on right place and make json parsing
        //      Getting semester wise results
        semesterWiseResults = data.getJSONObject("semesterWiseResults");
        //      Getting cgpa from object
        val cgpa = data.getString("cgpa");

        //      True if result data is not available
        if (cgpa == null || cgpa.length == 0) {
            //          Dismissing dialog
            progressDialog!!.dismiss();
            //          Showing error result not available

            AlertDialog.Builder(this)
                    .setTitle("Ooops ! ")
                    .setMessage("Result not entered please contact to Student Affair Department")
                    .setPositiveButton("OK") { _, _ -> finish() }.show();

        }

        binding.cards.animation = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top)
        binding.divider.animation = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top)


        //    Clearing entires list
        entries.clear()
        //    Getting semester result data
        val semesterGPAs: JSONArray = data.getJSONArray("semesterGPAs")
        //    Getting result sise
        val size = semesterGPAs.length()

        //    size entries from data and
        for (i in 0 until size) {
            //   current array position values
            val values = semesterGPAs.getJSONObject(i)
            //   Adding new entry
            entries.add(ProgressItem(values.getString("semester_no"), values.getString("gpa")))
            //   Adding new entry
            gpaEntries.add(Entry(values.getString("semester_no").toFloat(), values.getString("gpa").toFloat()))
        }
        //   Adding default entry
        entries.add(ProgressItem("0", "0"))


        // When the chart already holds a dataset, only its values are swapped. Both the data and
        // the chart must be notified before the redraw.
        if (binding.gpaChart.data != null && binding.gpaChart.data.dataSetCount > 0) {
            //   For each set assigning new values
            val gpaSet: LineDataSet = binding.gpaChart.data.getDataSetByIndex(0) as LineDataSet
            gpaSet.values = gpaEntries
            // let the chart know it's data has changed
            binding.gpaChart.data.notifyDataChanged()
            binding.gpaChart.notifyDataSetChanged()
        } else {

            // create a dataset and give it a type
            val gpaSet = LineDataSet(gpaEntries, "Over All Results")
            gpaSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            gpaSet.setDrawHorizontalHighlightIndicator(false)
            //   fill area under the line
            gpaSet.setDrawFilled(true)
            gpaSet.circleHoleColor = Color.RED
            //   fill area color
            gpaSet.fillColor = Color.RED
            //   fining the color of chart line
            gpaSet.color = Color.WHITE
            gpaSet.setCircleColor(Color.WHITE)
            gpaSet.circleHoleColor = Color.parseColor("#0072FF")
            //   setting circle hole radius
            gpaSet.circleHoleRadius = 4f
            //   setting circle radius
            gpaSet.circleRadius = 10f
            //   setting line width
            gpaSet.lineWidth = 2.8f
            // Replaces the 10f set above; for each property the last value assigned is the one
            // drawn.
            gpaSet.circleRadius = 6f
            gpaSet.setCircleColor(Color.WHITE)

            //   fining the color of chart line
            val startColor = Color.parseColor("#0072FF");
            gpaSet.color = startColor

            gpaSet.fillColor = Color.RED
            //   filling current drawble inot new datasets
            gpaSet.fillDrawable = ContextCompat.getDrawable(this, R.drawable.graph)
            gpaSet.fillAlpha = 100
            gpaSet.setDrawHorizontalHighlightIndicator(false)
            // The fill runs down to the left axis minimum rather than to zero, so it always
            // reaches the bottom of the chart.
            gpaSet.fillFormatter = IFillFormatter { _, _ -> binding.gpaChart.axisLeft.axisMinimum }

            val data = LineData(gpaSet)
            for (dataSet in data.dataSets) {
                dataSet.valueTextSize = 9f
            }

            for (dataSet in data.dataSets) {
                dataSet.setDrawValues(false);
            }

            binding.gpaChart.setMaxHighlightDistance(4f)
            binding.gpaChart.setData(data)
        }
        // Redraw is needed in both branches.
        binding.gpaChart.invalidate()

        //    seting text of total cgpa
        binding.totalcgpa.text = "CGPA : " + data.getString("cgpa") + "/4.0"//   Getting cgpa value from object


        // The appended "0" entry ends up first. For example, semesters [1,2,3] plus "0" become
        // [0,3,2,1].
        entries.reverse()   //Reverzing list to enter in descending order

        resultsAdapter = ProgressAdapter(entries, semesterWiseResults.toString(), summaryData.toString())

        resultsList!!.layoutManager = GridLayoutManager(this, 2) // Setting layout
        resultsList!!.itemAnimator = DefaultItemAnimator();
        resultsAdapter!!.notifyDataSetChanged()
        resultsList!!.adapter = resultsAdapter;

        //    Dismissing dialog
        progressDialog!!.dismiss()
    }

    companion object {
        @JvmField
        val classMarker: Int = 0
    }
}
