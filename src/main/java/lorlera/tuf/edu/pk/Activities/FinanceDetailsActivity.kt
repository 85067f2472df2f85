/*
 * Shows a list of fee records for one student, built from JSON passed in the launching intent and,
 * through onResponse, from a later API response. Both paths read rows the same way, picking fields
 * by the intent's request_id. Each fills the shared items list, which the one CourseListAdapter
 * renders. The adapter and recyclerView must be set up in onCreate before either parse runs. Each
 * path then stops the shimmer placeholder and attaches the adapter.
 */
package lorlera.tuf.edu.pk.Activities

import api.ResponseListener

import app.adapter.CourseListAdapter

import android.app.ProgressDialog
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import lorlera.tuf.edu.pk.databinding.RecordListBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.appcompat.app.AppCompatActivity

import model.DuesItem

import org.json.JSONObject

import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

/**
 * Registers itself with the API client as a ResponseListener, so onResponse can receive results
 * while this screen is current.
 */
class FinanceDetailsActivity : AppCompatActivity(), ResponseListener {
    lateinit var binding: RecordListBinding
    var adapter: CourseListAdapter? = null
    var recyclerView: RecyclerView? = null
    private val INFORMATION = JSONObject()

    /**
     * Backing list shared with the adapter; both parsing paths clear and refill it in place rather
     * than replacing it.
     */
    val items: MutableList<DuesItem> = mutableListOf()

    val  prefsName = "lorlera.tuf.edu.pk"
    override fun onFailure(message: String?) {

    }
    /**
     * Expects a JSON object with a "data" array. A null or malformed response makes the JSONObject
     * constructor throw.
     */
    override fun onResponse(response: String?, requestType: String?) {
        val json = JSONObject(response)

        val jsonArray = json.getJSONArray("data")
        // An empty array only reveals the empty layout and leaves items as they were; the adapter
        // is still refreshed below.
        if (jsonArray.length() == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            items.clear()
            // Both request_id checks run for every row, so a request_id other than "1" or "3" adds
            // nothing and yields an empty list.
            for (i in 0..<jsonArray.length()) {
                val dataObject = jsonArray.getJSONObject(i)
                if(intent.getStringExtra("request_id").equals("1")){
                    val sem = dataObject.optString("SEMESTER#")
                    val challan = dataObject.optString("CHALAN#")
                    val semName = dataObject.optString("SEMESTER_NAME")
                    val payable = dataObject.optString("PAYABLE")
                    val paid = dataObject.optString("PAID")
                    val payableDate = dataObject.optString("PAYABLE_DATE")
                    val paidDate = dataObject.optString("PAID_DATE")
                    items.add(
                        DuesItem(sem, challan, semName, payable, paid, payableDate, paidDate)
                    )}
                // optString renders a JSON null as the text "null", so a row whose SEMESTER_ID is
                // null is skipped, while a missing key gives "" and the row is kept.
                if(intent.getStringExtra("request_id").equals("3")&&!dataObject.optString("SEMESTER_ID").equals("null")){
                    val sem = dataObject.optString("SEMESTER#")
                    val semName = dataObject.optString("SEMESTER_NAME")
                    val payable = dataObject.optString("TOTAL_RECEIVABLE")
                    val paid = dataObject.optString("AMOUNT")
                    val pending = dataObject.optString("PENDING")
                    items.add(
                        DuesItem(sem, semName, payable, paid,pending)
                    )}
            }
        }
        // The !! operators rely on onCreate having created the adapter and set recyclerView first.
        adapter!!.notifyDataSetChanged()
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        recyclerView!!.adapter = adapter
    }
    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecordListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes this activity the current activity on the shared API client instance.
        LORLERA.apiClient.getInstance().currentActivity = this

        ProgressDialog(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("Details")
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The shimmer runs until one of the parsing paths stops and hides it; if neither runs, it
        // keeps going.
        binding.shimmerLayout.startShimmer()
        runOnUiThread { }
        // The list set-up: rows of DuesItem, bound by request_id ("1" academic, "3" hostel).
        adapter = CourseListAdapter(items, intent.getStringExtra("request_id"), 0)
        recyclerView = binding.recyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(this)

        val sharedPreferences = applicationContext.getSharedPreferences(prefsName, MODE_PRIVATE)

        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // Because && binds tighter than ||, this reads as no network, or a network that is neither
        // Wi-Fi nor mobile. It only shows a toast; loading still continues.
        if (networkInfo == null || networkInfo.type != ConnectivityManager.TYPE_WIFI && networkInfo.type != ConnectivityManager.TYPE_MOBILE) {
            Toast.makeText(this@FinanceDetailsActivity, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                .show()
        }
        // Without a JSONData extra the block below is skipped, and the list waits for onResponse.
        val jsonData = intent.getStringExtra("JSONData")

        jsonData?.let {
            // request_id "1" reads the "fees" array, and any other value, such as "3", reads
            // "hostelFees". A missing key makes getJSONArray throw.
            val jsonArray = JSONObject(it).getJSONArray(
                if(intent.getStringExtra("request_id").equals("1"))"fees" else  "hostelFees"
            )

            if (jsonArray.length() == 0) {
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                items.clear()
                // Same row mapping as onResponse: "1" builds the seven-field DuesItem with challan
                // and dates, and "3" builds the five-field one with pending.
                for (i in 0..<jsonArray.length()) {
                    val dataObject = jsonArray.getJSONObject(i)
                    if(intent.getStringExtra("request_id").equals("1")){
                        val sem = dataObject.optString("SEMESTER#")
                        val challan = dataObject.optString("CHALAN#")
                        val semName = dataObject.optString("SEMESTER_NAME")
                        val payable = dataObject.optString("PAYABLE")
                        val paid = dataObject.optString("PAID")
                        val payableDate = dataObject.optString("PAYABLE_DATE")
                        val paidDate = dataObject.optString("PAID_DATE")
                        items.add(
                            DuesItem(sem, challan, semName, payable, paid, payableDate, paidDate)
                        )}
                    if(intent.getStringExtra("request_id").equals("3")&&!dataObject.optString("SEMESTER_ID").equals("null")){
                        val sem = dataObject.optString("SEMESTER#")
                        val semName = dataObject.optString("SEMESTER_NAME")
                        val payable = dataObject.optString("TOTAL_RECEIVABLE")
                        val paid = dataObject.optString("AMOUNT")
                        val pending = dataObject.optString("PENDING")
                        items.add(
                            DuesItem(sem, semName, payable, paid,pending)
                        )}
                }
            }
            // Refreshes the list and swaps the placeholder for it, mirroring the end of
            // onResponse.
            adapter!!.notifyDataSetChanged()
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            recyclerView!!.adapter = adapter
        }
    }
}
