/*
 * Lists a student's grades for one semester. onCreate reads a semester name and a JSON string from
 * the intent, picks that semester's grades array, turns each entry into a GradeItem in results and
 * refreshes the adapter. onResponse fills the same list from a reply that has a top-level result
 * array with uppercase keys. Both paths use adapter, recyclerView and progressDialog through !!,
 * so those must be set by the time either runs.
 */
package lorlera.tuf.edu.pk.Activities

import api.ResponseListener

import app.adapter.ItemAdapter

import android.app.ProgressDialog
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast

import app.dispatch.ListSetUp
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import model.GradeItem

import org.json.JSONException
import org.json.JSONObject

import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

class ResultDetailsActivity : AppCompatActivity(), ResponseListener {
    private val prefsName = "lorlera.tuf.edu.pk"
    private var progressDialog: ProgressDialog? = null
    val results = ArrayList<GradeItem>()
    var adapter: ItemAdapter? = null
    var recyclerView: RecyclerView? = null
    private var semester: String? = null

    override fun onFailure(message: String) {}

    @Throws(JSONException::class)
    override fun onResponse(response: String, type: String) {
        val jsonObject = JSONObject(response)
        // Cleared first so a repeated reply replaces the list rather than appending to it.
        results.clear()
        val resultArray = jsonObject.getJSONArray("result")
        var i: Int = 0
        while (i < resultArray.length()) {
            val result = resultArray.getJSONObject(i)

            // Theory hours are total hours minus practical hours, e.g. CREDIT_HOURS "3" and
            // CREDIT_HOURSP "1" give 2 and the text "3(2-1)".
            val credithours = result.getString("CREDIT_HOURS").toInt() -
                    result.getString("CREDIT_HOURSP").toInt()

            results.add(
                GradeItem(
                    result.getString("SEMESTER_NAME"),
                    result.getString("SUBJECT_NAME"),
                    "" + if ((result.getString("OMARKS_PRACTICAL")
                            .isEmpty())
                    ) result.getString("TOTAL_OMARKS").toFloat() else result.getString(
                        "TOTAL_OMARKS"
                    )
                        .toFloat() - result.getString("OMARKS_PRACTICAL").toFloat(),
                    result.getString("OMARKS_PRACTICAL")
                        .ifEmpty { "--" },
                    "" + result.getString("CREDIT_HOURS") +
                            "(" + credithours + "-" + result.getString("CREDIT_HOURSP") + ")",
                    result.getString("GSW"),
                    result.getString("GRADE"),
                    result.getString("PERC")
                )
            )
            i++
        }
        adapter!!.notifyDataSetChanged()
        recyclerView!!.setAdapter(adapter)
        progressDialog!!.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.result_details)
        LORLERA.apiClient.getInstance().currentActivity = this

        progressDialog = ProgressDialog(this, R.style.AppTheme)
        semester = getIntent().getStringExtra("semester")

        val sharedPref = getApplicationContext().getSharedPreferences(prefsName, MODE_PRIVATE)
        val connManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.getActiveNetworkInfo()
        if (!((networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) || (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE))) {
            Toast.makeText(this, "Internet Not Connected ...", Toast.LENGTH_SHORT).show()
        }
        runOnUiThread(ListSetUp(18, this))
        val responseJson: String? = getIntent().getStringExtra("semesterWiseResult")

        if (responseJson != null) {
            val jsonObject = JSONObject(responseJson)
            // Throws JSONException when the JSON holds no object under the semester key.
            val dataObject = jsonObject.getJSONObject(semester)
            results.clear()
            val resultList = dataObject.getJSONArray("grades")
            var i = 0
            while (i < resultList.length()) {
                val result = resultList.getJSONObject(i)

                val credithours = result.getString("creditHours")

                val practicalMarks = result.optString("omarks_practical", "")
                val totalMarks = result.optString("TOTAL_OMARKS", "")

                // Only the literal text "null" becomes "--"; any other value passes through
                // unchanged.
                val markOfPractical = if (!practicalMarks.equals("null"))
                    practicalMarks else "--"

                // Missing or non-numeric marks count as 0, e.g. total "78" with practical "null"
                // gives a theory value of 78.0.
                val totalMarksValue = totalMarks.toFloatOrNull() ?: 0f
                val markOfTheory = totalMarksValue - (practicalMarks.toFloatOrNull() ?: 0f)

                results.add(
                    GradeItem(
                        result.getString("semester"), result.getString("subject_name"),
                        markOfTheory.toString(), markOfPractical, credithours,
                        result.getString("gsw"), result.getString("GRADE"),
                        result.getString("PERC")
                    )
                )
                i++
            }

            // The adapter is notified and set only after the whole list is built; the dialog is
            // dismissed last.
            adapter!!.notifyDataSetChanged()
            recyclerView!!.setAdapter(adapter)
            progressDialog!!.dismiss()
        }
    }

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }
}
