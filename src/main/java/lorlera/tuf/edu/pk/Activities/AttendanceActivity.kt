/*
 * Shows the current semester's attendance. onCreate sets up the toolbar and shimmer placeholder
 * and builds request parameters from shared preferences. When Wi-Fi or mobile data is active, it
 * sends a GET to the client's curren_semester_attendance endpoint, with this activity as the
 * listener. onResponse sorts the reply by its status_code, and on success showAttendance turns the
 * AttendanceSemester array into AttendanceSubject items, totals lectures across all subjects into
 * one percentage, and hands the list to the adapter. Request failures reach onFailure instead.
 */
package lorlera.tuf.edu.pk.Activities

import api.ResponseListener
import app.adapter.ItemAdapter
import app.auth.AttendanceClickListener
import app.auth.JsonUtils
import app.auth.ProgressUpdateRunnable
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.TaskRunnable
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.dispatch.ListSetUp
import androidx.appcompat.widget.Toolbar
import app.dispatch.ToolbarClickListener
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import model.AttendanceSubject
import database.SugarDbHelper
import binding.AttendanceBinding
import helper.ActivityHelper
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA
import java.net.HttpURLConnection
import java.text.DecimalFormat
import java.util.Collections
import java.util.WeakHashMap
import org.json.JSONObject

class AttendanceActivity : AppCompatActivity(), ResponseListener {
    /**
     * Cleared and refilled by showAttendance on each successful reply, then set as the adapter's
     * items.
     */
    val subjects = ArrayList<AttendanceSubject>()
    @JvmField
    var adapter: ItemAdapter? = null
    lateinit var progressDialog: ProgressDialog
    /**
     * Holds the message object of the last reply; every status branch in onResponse passes it to
     * JsonUtils.
     */
    private  var jsonObject=JSONObject()
    lateinit var progressBar: CircularProgressBar
    lateinit var prefs: SharedPreferences
    lateinit var sugarDb: SugarDbHelper
    lateinit var binding: AttendanceBinding
    /**
     * Key of the session entry in the preferences file named by prefName.
     */
    private val SESSION="SESSION"
    private val prefName="lorlera.tuf.edu.pk"
    private val params = HashMap<String,String?>()

    companion object{
        public const val ZERO=0
        const val DEFAULT_INDEX=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AttendanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers this screen as the API client's current activity before any request is sent
        // from it.
        LORLERA.apiClient.getInstance().currentActivity = this


        ActivityHelper(this)
        Collections.synchronizedMap(WeakHashMap<Any, Any>())

         sugarDb = SugarDbHelper(this)

        progressBar = findViewById(R.id.progress_bar_)
        progressDialog = ProgressDialog(this)
         val toolbar :Toolbar= findViewById(R.id.toolbar)
        toolbar.title="Attendance"
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener(ToolbarClickListener(4, this))


        // The shimmer runs as a loading placeholder until showAttendance stops and hides it.
        binding.shimmerLayout.startShimmer()
        runOnUiThread(ListSetUp(14, this))

//        PROPERTIES
        prefs=applicationContext.getSharedPreferences(prefName,Context.MODE_PRIVATE)
        val sessionID=prefs.getString(SESSION,"none")
        val attendanceLink=prefs.getString("attn_1","none")
        // A missing studentID or user_token is sent as the literal string none rather than dropped
        // from the request.
        params["studentID"]=prefs.getString("studentID","none")
        JsonUtils.putPreference(prefs,"user_id","none",params,"user_id")
        val userToken=prefs.getString("user_token","none")
        params["user_token"]=userToken
        params["token"]="hello"
        val apiClient=LORLERA.apiClient

        val connectivityManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Only Wi-Fi or mobile connections count; with no active network or any other transport
        // type, the else branch shows a toast and no request is made.
        val isConnected = activeNetworkInfo != null && (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE)
        if (isConnected){
            val instance = apiClient.instance
            val endPoint = instance.getUrl("curren_semester_attendance")
            // The reply arrives later through onResponse or onFailure on this listener, so nothing
            // below waits for it.
            instance.sendRequest(
                "GET",
                this,
                null,
                endPoint,
                params
            )
            progressDialog.setTitle("Attendance ")
            progressDialog.setMessage("Please wait ......")
            progressDialog.setCanceledOnTouchOutside(false)
        }else{

            Toast.makeText(
                this,
                "Internet Not Connected ...",
                Toast.LENGTH_SHORT
            ).show()

        }

        val clickListener=AttendanceClickListener()


        binding.root.setOnClickListener(clickListener)


    }


    /**
     * Throws JSONException if a field is missing, and NumberFormatException if TLEC or ATLEC is
     * not numeric, since both are read as strings and parsed to Float for the totals.
     */
    private fun showAttendance(data:JSONObject){
        val attendanceArray = data.getJSONArray("AttendanceSemester")
        subjects.clear()

        var totatlLectures = 0F
        var attendedLectures = 0F
        var semesterName = ""

        for (i in ZERO until attendanceArray.length()) {
            val subjectJson = attendanceArray.getJSONObject(i)

            val subjectCode = subjectJson.getString("SUBJECT_CODE")
            val subjectName = subjectJson.getString("SUBJECT_NAME")
            val totalLectures = subjectJson.getString("TLEC")
            val attendedLecturesText = subjectJson.getString("ATLEC")
            val lectureType = subjectJson.getString("LECTURE_TYPE")
            val soId = subjectJson.getString("SO_ID")

            val subject = AttendanceSubject().apply {
                this.code =subjectCode
                this.title =subjectName
                this.total =totalLectures
                this.present =attendedLecturesText
                this.type =lectureType
                this.soId=soId
            }

            subjects.add(subject)

            // Overwritten on every pass, so the label ends up with the semester name of the last
            // subject in the array.
            semesterName = subjectJson.getString("SEMESTER_NAME")
            totatlLectures += subjectJson.getString("TLEC").toFloat()
            attendedLectures += subjectJson.getString("ATLEC").toFloat()

        }
            // The percentage is summed over all subjects, not averaged per subject: 30 of 40
            // lectures in one and 10 of 20 in another give 40*100/60 = 66.67, which the "0.0"
            // pattern passed along formats as 66.7. With an empty array both totals stay 0 and
            // float 0/0 gives NaN.
            val percentage = ( ((attendedLectures*100) /totatlLectures) )
            val df = DecimalFormat("0.0")
            runOnUiThread(ProgressUpdateRunnable(this,percentage,df))
            binding.semesterText.setText(semesterName)
            // notifyDataSetChanged then redraws every row from the new items.
            adapter!!.items = subjects
            adapter!!.notifyDataSetChanged()

            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.setVisibility(View.GONE)
            binding.recyclerView.setAdapter(adapter)

    }

    override fun onFailure(errorCode: String?) {
        // Skips posting the error when the screen is already finishing or destroyed, so no UI work
        // is queued for a dead activity.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread(TaskRunnable(this,5,errorCode))
        }

    }

    override fun onResponse(response: String, tag: String) {
        // getJSONObject throws JSONException if message is absent, and the success branch does the
        // same for data, so the reply must carry both.
        val reply=JSONObject(response)
        jsonObject= reply.getJSONObject("message")
        val statusCode= JsonUtils.parseInt(reply,"status_code","getString(...)")


        // 200, 201, 203, 204 and 206 count as success; 400, 403 and 404 only show the message; 401
        // and 500 also toast a fixed string first. Any other code, such as 409 or 503, matches no
        // branch and nothing happens.
        when (statusCode) {
            HttpURLConnection.HTTP_OK,HttpURLConnection.HTTP_CREATED,
            HttpURLConnection.HTTP_NOT_AUTHORITATIVE,HttpURLConnection.HTTP_NO_CONTENT,
            HttpURLConnection.HTTP_PARTIAL->{
                val data=reply.getJSONObject("data")
                JsonUtils.handleSuccess(sugarDb,jsonObject,jsonObject,data)
                 showAttendance(data)
            }

            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_NOT_FOUND,HttpURLConnection.HTTP_FORBIDDEN->{
                JsonUtils.showMessage(sugarDb,jsonObject,jsonObject)
            }

            HttpURLConnection.HTTP_UNAUTHORIZED->{
                LORLERA.apiClient.getInstance().showToast(R.string.msg_not_authorised)
                JsonUtils.showMessage(sugarDb,jsonObject,jsonObject)
            }

            HttpURLConnection.HTTP_INTERNAL_ERROR->{
                LORLERA.apiClient.getInstance().showToast(R.string.msg_server_error)
                JsonUtils.showMessage(sugarDb,jsonObject,jsonObject)
            }
        }


    }

}
