/*
 * Lists the individual attendance entries of one subject, limited to the lecture type passed in
 * the TLEC intent extra. onCreate records today's date, starts the shimmer and progress dialog,
 * builds the request from preferences plus the SO_ID extra, and sends a GET to the
 * course_attendance endpoint with this activity as listener. onResponse dispatches on status_code,
 * and success calls showSubjectAttendance, which filters the array into records and mirrors them
 * into allRecords. The options menu opens the date filter dialog that works from allRecords.
 */
package lorlera.tuf.edu.pk.Activities

import api.ResponseListener
import app.adapter.ItemAdapter
import app.auth.AttendanceDetailRunnable
import app.auth.DialogDismissListener
import app.auth.JsonUtils
import androidx.appcompat.app.AppCompatActivity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ToolbarClickListener
import model.AttendanceRecord
import database.SugarDbHelper
import fragment.AttendanceFilterFragment
import viewbinding.AttendanceDetailBinding
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

class AttendanceDetailActivity : AppCompatActivity(), ResponseListener {


    lateinit var progressDialog: ProgressDialog
    private var jsonObject=JSONObject()
    /**
     * Today's date, set in onCreate; month is 1-based and feeds the text of the empty-result
     * alert.
     */
    var year=0
    var month:Int=0
    var day=0
    /**
     * Compared with each record's LECTURE_TYPE. It is built as "" plus the extra, so a missing
     * TLEC extra becomes the text null, and then only records typed exactly null would match.
     */
    lateinit var lecture_type:String
    lateinit var sugarDb: SugarDbHelper
    @JvmField
    var adapter: ItemAdapter? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    lateinit var binding: AttendanceDetailBinding

    private val SESSION="SESSION"
    private val prefName="lorlera.tuf.edu.pk"
    private val params = HashMap<String,String?>()
    val records = ArrayList<AttendanceRecord>()
    // Every record of the lecture type, which the date filter picks its range from.
    val allRecords = ArrayList<AttendanceRecord>()
     companion object{
        const val ZERO=0
     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AttendanceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val toolbar : Toolbar= findViewById(R.id.attendance_detail_toolbar)
        toolbar.title="Attendance Detail"
        toolbar.setTitleTextColor(Color.WHITE)

        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener(ToolbarClickListener(5, this))



         // Makes this screen the API client's current activity before the request is sent.
         LORLERA.apiClient.getInstance().currentActivity = this

        
        progressDialog=ProgressDialog(this,R.style.ProgressDialogTheme)
         sugarDb = SugarDbHelper(this)
        

        

        val calendar=Calendar.getInstance(TimeZone.getDefault())
        year=calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so +1 gives the usual month number, e.g. index 2 becomes
        // 3.
        month=(calendar.get(Calendar.MONTH)+1)
        day=calendar.get(Calendar.DAY_OF_MONTH)

        val prefs=applicationContext.getSharedPreferences(prefName,Context.MODE_PRIVATE)
        val sessionID=prefs.getString(SESSION,"none")

        val intent=intent
        lecture_type=(""+intent.getStringExtra("TLEC"))
        .toString()



        binding.shimmerLayout.startShimmer()
        // Posted with 0 here and with 1 at the end of showSubjectAttendance, once the list is
        // filled.
        runOnUiThread(AttendanceDetailRunnable(this, ZERO))

//        PROPERTIES
        JsonUtils.putPreference( prefs,"studentID","none",params,"studentID")
        JsonUtils.putPreference(prefs,"user_id","none",params,"user_id")
        // A missing user_token is sent as the literal text none rather than left out.
        val userToken=prefs.getString("user_token","none")
        params["user_token"]=userToken
        params["token"]="hello"
        // subjectID is added only when the SO_ID extra is present; without it the request goes out
        // without that key.
        intent.getStringExtra("SO_ID")?.let { params.put("subjectID", it) }

        val apiClient=LORLERA.apiClient

        val connectivityManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Only a Wi-Fi or mobile network counts as connected; anything else takes the toast
        // branch.
        val isConnected = activeNetworkInfo != null && (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE)
        if (isConnected){

            progressDialog.setTitle("Attendance ")
            progressDialog.setMessage("Please wait ......")
            progressDialog.setCanceledOnTouchOutside(false)
            // The dialog is shown only on the connected path; with no connection just the toast
            // appears and the shimmer started above keeps running.
            progressDialog.show()

            val instance = apiClient.instance
            val endPoint = instance.getUrl("course_attendance")
            instance.sendRequest(
                "GET",
                this,
                null,
                endPoint,
                params
            )

        }else{

            Toast.makeText(
                this,
                "Internet Not Connected ...",
                Toast.LENGTH_SHORT
            ).show()

        }

    }

    /**
     * Keeps only entries whose LECTURE_TYPE equals lecture_type, so records can be shorter than
     * the array; for example, 12 entries with 8 of the requested type give 8 rows.
     */
    private fun showSubjectAttendance(data: JSONObject) {
        val subjectAttendanceJSON=data.getJSONArray("getSubjectAttendance")
        records.clear()

        for (i in 0 until subjectAttendanceJSON.length()){
            val atendance=subjectAttendanceJSON.getJSONObject(i)

            val recordType=atendance.getString("LECTURE_TYPE")
            if (lecture_type==recordType){
                val date=atendance.getString("SAATN_DATE")
                val duration=atendance.getString("SEMESTER#")
                val number=atendance.getString("LECTURE#")
                val teacherName=atendance.getString("TEACHER_NAME")
                val atId=atendance.getString("AT_ID")

                val record=AttendanceRecord(date,duration,number,recordType,teacherName,atId)
                records.add(record)
            }



        }
        // Refreshed only after filtering, so allRecords never holds entries of another lecture
        // type.
        allRecords.clear()
        allRecords.addAll(records)
        adapter!!.notifyDataSetChanged()
        binding.shimmerLayout.stopShimmer()
       binding.shimmerLayout.setVisibility(View.GONE)
        recyclerView!!.setAdapter(adapter)



        // Tests the raw array, not records: an empty reply shows the alert, but a reply whose
        // entries are all of another lecture type leaves an empty list with no alert. The message
        // spans the 1st of the current month to today.
        if(data.getJSONArray("getSubjectAttendance").length()<=0){
            AlertDialog.Builder(this)
                .setTitle("Oops !")
                .setMessage("No data found From 1-"+month+"-"+year+" To "+day+"-"+month+"-"+year)
                .setPositiveButton("OK",DialogDismissListener(1))
                .show()
        }

        runOnUiThread(AttendanceDetailRunnable(this, 1))
    }

    /**
     * Returning true makes the inflated menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_attendance_detail, menu)
        return true

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.date -> {
                // The date item opens AttendanceFilterFragment with an empty tag; the return value
                // still comes from super for every item.
                val dialog: DialogFragment = AttendanceFilterFragment()
                dialog.show(supportFragmentManager,"")
            }
        }
        return super.onOptionsItemSelected(item)

    }


    override fun onResponse(response:String,tag:String) {

        // getJSONObject throws JSONException when message is missing, and the success branch does
        // the same when data is missing.
        val reply=JSONObject(response)
        Log.e("whole DATA",response)
        jsonObject=reply.getJSONObject("message")
        val statusCode= JsonUtils.parseInt(reply,"status_code","getString(...)")


        // Same grouping as the summary screen: 200, 201, 203, 204 and 206 succeed; 400, 403 and
        // 404 show the message; 401 and 500 toast first; any other code does nothing.
        when (statusCode) {
            HttpURLConnection.HTTP_OK,HttpURLConnection.HTTP_CREATED,
            HttpURLConnection.HTTP_NOT_AUTHORITATIVE,HttpURLConnection.HTTP_NO_CONTENT,
            HttpURLConnection.HTTP_PARTIAL->{
                val data=reply.getJSONObject("data")
                JsonUtils.handleSuccess(sugarDb,jsonObject,jsonObject,data)
                 showSubjectAttendance(data)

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

    override fun onFailure(errorCode:String?) {
        // A failed request closes what onCreate opened and says so.
        progressDialog.dismiss()
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
        Toast.makeText(this, "Server $errorCode please try after sometime", Toast.LENGTH_SHORT).show()
    }
}
