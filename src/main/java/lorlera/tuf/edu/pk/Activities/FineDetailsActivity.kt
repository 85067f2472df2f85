/*
 * Shows a list of fee rows, either fines or discounts depending on the "request_id" extra, and for
 * request "4" also a pie chart of totals per fee head. onCreate fills the list from the "JSONData"
 * extra. onResponse later rebuilds it from a server reply and, for "4", draws the chart. Both
 * paths clear and refill the shared items list, then notify the adapter that setUpList created.
 * setUpList must therefore have run before either path reaches the adapter. The received and
 * receivable totals come from intent extras and are formatted with thousands separators.
 */
package lorlera.tuf.edu.pk.Activities

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import api.ResponseListener
import app.adapter.CourseListAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import model.FeeItem
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONObject
import databinding.ActivityFineDetailsBinding
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

/**
 * Registered as currentActivity with the API client in onCreate; onResponse and onFailure are its
 * ResponseListener callbacks.
 */
class FineDetailsActivity : AppCompatActivity(), ResponseListener {
    private val sessionKey: String = "SESSION"
    private val prefsName: String = "lorlera.tuf.edu.pk"
    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }
    private val objDetails: JSONObject = JSONObject()
    private var adapter: CourseListAdapter? = null
    /**
     * "2" selects fine rows and "4" enables the chart; any other value uses discount rows. A
     * missing extra becomes the string "null" through toString.
     */
    private var requestId: String = "0"
    /**
     * This list is handed to the adapter, so it is mutated in place (cleared, then refilled)
     * rather than replaced.
     */
    private val items: ArrayList<FeeItem?> = ArrayList()
    private lateinit var binding: ActivityFineDetailsBinding
    private var recyclerView: RecyclerView? = null

    override fun onFailure(message: String?) {
        // plain messages are not used by this screen
    }

    /**
     * The reply must be a JSON object with a "data" array, or JSONObject/getJSONArray throw
     * JSONException. Both branches below read the same key.
     */
    override fun onResponse(response: String?, requestKey: String?) {
        val obj = JSONObject(response)
        var objArray: JSONArray? = null
        if(requestId == "2") objArray = obj.getJSONArray("data")
        else objArray = obj.getJSONArray("data")
        // An empty array only reveals emptyLayout; the details card stays hidden and items is not
        // cleared.
        if (objArray.length().toString() =="0") binding.emptyLayout.setVisibility(View.VISIBLE)
        else {
            binding.detailsCard.visibility = View.VISIBLE
            if(requestId=="4") binding.chartCard.setVisibility(View.VISIBLE)
            // "#,###" groups thousands and drops decimals, so a raw "12500" is shown as "12,500".
            val decimalformat = DecimalFormat("#,###")
            items.clear()
            for (i in 0 until objArray.length()) {
                val row = objArray.getJSONObject(i)
                // The branch reads the extra directly instead of requestId. Fine rows carry
                // CHALAN# and AMOUNT, while other rows use NRCVABLE_AMT with no challan. getString
                // throws on a missing key, and parseInt throws on a non-integer such as "12.5".
                var item: FeeItem?
                if(intent.getStringExtra("request_id").equals("2")) item = FeeItem(
                    row.getString("SEMESTER_NAME"),row.getString("SEMESTER#"),row.getString("CHALAN#"),
                    row.getString("FEE_DATE"),decimalformat.format(Integer.parseInt(row.getString("AMOUNT"))).toString(),
                    row.getString("FH_NAME"))
                else item = FeeItem(
                    row.getString("SEMESTER_NAME"),row.getString("SEMESTER#"),
                    row.getString("FEE_DATE"),decimalformat.format(Integer.parseInt(row.getString("NRCVABLE_AMT"))).toString(),
                    row.getString("FH_NAME"))

                items.add(item)
            }
        }
        // adapter and recyclerView are dereferenced with !!, so setUpList must already have
        // assigned them or this throws.
        adapter!!.notifyDataSetChanged()
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
        recyclerView!!.adapter = adapter

        if(requestId=="4"){

            // Each fee-head object must hold "Total" and "FH_NAME"; one slice is built per object.
            val feeHeadsArr: JSONArray = obj.getJSONArray("feeHead")
            val colors: IntArray = intArrayOf(
                Color.rgb(255, 166, 17), Color.rgb(246, 130, 13),
                Color.rgb(5, 155, 229),Color.rgb(
                    226,
                    70,
                    47
                ),
                Color.rgb(235, 149, 50), Color.rgb(209, 201, 136)
            )

            // Six colours are available. MPAndroidChart picks a slice colour by index modulo the
            // list size, so a seventh fee head reuses the first colour.
            val colorList = ArrayList<Int>()
            for (i in 0..5) colorList.add(colors[i])
            val feeHeadsList = ArrayList<PieEntry>()
            for (i in 0 until feeHeadsArr.length()) {
                val feeHead: JSONObject = feeHeadsArr.getJSONObject(i)
                // Every "-" is stripped before parsing, so a total of "-3000" plots as a 3000
                // slice. A non-numeric total makes toFloat throw.
                feeHeadsList.add(
                    PieEntry(
                        feeHead.getString("Total").replace("-", "").toFloat(),feeHead.getString("FH_NAME")
                    )
                )
            }
            val dataSet = PieDataSet(feeHeadsList, "")
            dataSet.colors = colorList
            dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            dataSet.setValueTextColor(Color.BLACK)
            dataSet.valueTextSize = 10f
            dataSet.selectionShift = 1f
            val data = PieData(dataSet)
            binding.pieChart.setData(data)
            // Slice labels are off, so fee-head names appear only in the legend.
            binding.pieChart.setDrawSliceText(false)
            binding.pieChart.setExtraLeftOffset(65.0f)
            binding.pieChart.setExtraTopOffset(0f)
            binding.pieChart.setExtraRightOffset(0f)
            binding.pieChart.setExtraBottomOffset(0f)
            binding.pieChart.description.isEnabled = false
            binding.pieChart.animateY(500)
            binding.pieChart.animate()
            binding.pieChart.setCenterTextSize(20f)
            binding.pieChart.setBackgroundColor(Color.TRANSPARENT)
            // The hole radius is a percentage of the chart radius. A 65% transparent hole turns
            // the pie into a ring over the card background.
            binding.pieChart.setHoleRadius(65.0f)
            binding.pieChart.setDrawHoleEnabled(true)
            binding.pieChart.setHoleColor(Color.TRANSPARENT)
            binding.pieChart.setDrawHoleEnabled(true)
            binding.pieChart.setCenterText("")
            binding.pieChart.alpha = 1f
            binding.pieChart.setRotationEnabled(false)
            binding.pieChart.setHighlightPerTapEnabled(true)
            binding.pieChart.invalidate()
            val legend = binding.pieChart.legend
            legend.isEnabled = true
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.VERTICAL
            legend.setDrawInside(false)
            legend.textColor = Color.BLACK
            legend.textSize = 12f
            legend.form = Legend.LegendForm.CIRCLE
            legend.xEntrySpace = 5f
            legend.yEntrySpace = 5f
            // The legend is drawn outside the chart at top-left and shifted down by 140 units.
            legend.yOffset = 140f
            legend.xOffset = 5f
            legend.isWordWrapEnabled = false
            legend.setDrawInside(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFineDetailsBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // Registering this activity first lets the API client treat it as the current screen for
        // any request made from here on.
        LORLERA.apiClient.getInstance().currentActivity = this
        ProgressDialog(this, R.style.ProgressDialogTheme)
        requestId = intent.getStringExtra("request_id").toString()
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setTitle("Details")
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.shimmerLayout.startShimmer()
        runOnUiThread(ListSetUp(17,this))
        val decimalFormat = DecimalFormat("#,###")
        // Both extras must be integer strings. A received value of "12500" yields "Received
        // \n12,500PKR".
        val formattedReceived = decimalFormat.format(intent.getStringExtra("received")?.toInt())
        binding.receivedText.text = "Received \n" + formattedReceived + "PKR"
        binding.receivableText.text = "Receivable \n" + decimalFormat.format(intent.getStringExtra("receivable")?.toInt()) + "PKR"
        val preferences: SharedPreferences = applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        preferences.getString(sessionKey, "none")
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // An absent network, or one that is neither Wi-Fi nor mobile, only produces a toast;
        // loading continues.
        if (networkInfo == null || (networkInfo.type != ConnectivityManager.TYPE_WIFI) && (networkInfo.type != ConnectivityManager.TYPE_MOBILE)) {
            val toast = Toast.makeText(this, "Internet Not Connected ...", Toast.LENGTH_SHORT)
            toast.show()
        }

        var json = JSONObject()
        // Without "JSONData" the method returns here, leaving the shimmer running and the list
        // empty.
        if (intent.getStringExtra("JSONData") != null) json = JSONObject(intent.getStringExtra("JSONData"))
        else return
        var objArray: JSONArray? = null
        // The same row parsing as onResponse, but fines come from "fines" and everything else from
        // "availDiscounts".
        if(requestId == "2") objArray = json.getJSONArray("fines")
        else objArray = json.getJSONArray("availDiscounts")
        if (objArray.length().toString() =="0") binding.emptyLayout.setVisibility(View.VISIBLE)
        else {
            binding.detailsCard.visibility = View.VISIBLE
            // For request "4" the chart card stays hidden until onResponse has chart data and
            // shows it.
            if(requestId=="4") binding.chartCard.setVisibility(View.GONE)
            val decimalformat = DecimalFormat("#,###")
            items.clear()
            for (i in 0 until objArray.length()) {
                val obj = objArray.getJSONObject(i)
                var item: FeeItem?
                if(intent.getStringExtra("request_id").equals("2")) item = FeeItem(
                    obj.getString("SEMESTER_NAME"),obj.getString("SEMESTER#"),obj.getString("CHALAN#"),
                    obj.getString("FEE_DATE"),decimalformat.format(Integer.parseInt(obj.getString("AMOUNT"))).toString(),
                    obj.getString("FH_NAME"))
                else item = FeeItem(
                    obj.getString("SEMESTER_NAME"),obj.getString("SEMESTER#"),
                    obj.getString("FEE_DATE"),decimalformat.format(Integer.parseInt(obj.getString("NRCVABLE_AMT"))).toString(),
                    obj.getString("FH_NAME"))

                items.add(item)
            }
        }
        adapter!!.notifyDataSetChanged()
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
        recyclerView!!.adapter = adapter

        if(requestId=="4"){
            // the fee-head chart is only drawn in onResponse
        }
    }

    /** The list set-up that runOnUiThread(ListSetUp(17, this)) runs: rows of FeeItem, bound by requestId. */
    fun setUpList() {
        // The adapter shares the items list with the loaders, and requestId lets it tell fine rows
        // from discount rows.
        adapter = CourseListAdapter(items, requestId, 1)
        recyclerView = binding.recyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(this)
    }
}
