/*
 * Shows a student's fee summary. onCreate reads the student and user IDs and the token from shared
 * preferences. If a Wi-Fi or mobile network is active, it shows a progress dialog and sends a GET
 * request to the accountSummary URL. The reply arrives through the ResponseListener callbacks:
 * success codes lead to showSummary, and error codes close the dialog and show the server's
 * message. showSummary fills the per-category text views, animates the two totals and draws a pie
 * chart of paid amounts, keeping some fine and discount values in fields between calls.
 */
package lorlera.tuf.edu.pk.Activities

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import com.github.mikephil.charting.utils.Utils as ChartUtils

import api.ResponseListener

import app.auth.FeeAmountAnimationListener
import app.auth.FeeRecordClickListener
import app.auth.JsonUtils

import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import androidx.appcompat.app.AppCompatActivity

import databinding.FeeRecordBinding

import database.SugarDbHelper

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend

import org.json.JSONObject

import java.text.DecimalFormat

import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

class Fee_Record_Activity : AppCompatActivity(), ResponseListener {

    /**
     * Created in onCreate; the non-null assertions in the callbacks and in showSummary depend on
     * onCreate having run first.
     */
    var progressDialog: ProgressDialog? = null
    var presenter: SugarDbHelper? = null
    /**
     * This and the next three fields stay null until showSummary runs, which then points all four
     * at the same data object.
     */
    var dataJson: JSONObject? = null
    var feeDataJson: JSONObject? = null
    var recordDataJson: JSONObject? = null
    var summaryDataJson: JSONObject? = null
    lateinit var binding: FeeRecordBinding
    /**
     * Name of the shared preferences file that onCreate reads the IDs and token from.
     */
    private val packageName = "lorlera.tuf.edu.pk"

    /**
     * Closes the dialog opened in onCreate before showing the failure text as a short toast.
     */
    override fun onFailure(msg: String) {
        progressDialog!!.dismiss()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(response: String, tag: String) {
        // getJSONObject and getString throw JSONException when a key is missing, so a reply
        // without message or status_code fails here before any branch runs.
        val json_data = JSONObject(response)
        val message_js: JSONObject? = json_data.getJSONObject("message")
        // For example, the text "200" becomes 200; text that is not an integer throws
        // NumberFormatException.
        val status_code: Int = json_data.getString("status_code").toInt()
        // status_code is sent as a string and parsed here. Codes not listed fall through with no
        // action.
        // Except that, like the error codes, they close the progress dialog.
        when (status_code) {
            // No dismiss call here because showSummary closes the dialog itself.
            200 -> {
                json_data.getJSONObject("data")
                presenter!!.showMessages(message_js!!)
                showSummary(json_data)
            }
            // These codes take the same display path as 200.
            201, 203, 204, 206 -> {
                presenter!!.showMessages(message_js!!)
                showSummary(json_data)
            }
            // message_js is passed as both of the message arguments to JsonUtils.showMessage.
            403, 400 -> {
                progressDialog!!.dismiss()
                JsonUtils.showMessage(presenter, message_js, message_js)
            }
            404 -> {
                progressDialog!!.dismiss()
                JsonUtils.showMessage(presenter, message_js, message_js)
            }
            // Shows a string-resource toast through the shared client before the server message.
            401 -> {
                LORLERA.apiClient.getInstance().showToast(R.string.Laravel_validation_error)
                progressDialog!!.dismiss()
                JsonUtils.showMessage(presenter, message_js, message_js)
            }
            500 -> {
                LORLERA.apiClient.getInstance().showToast(R.string.internet_sfs_error)
                progressDialog!!.dismiss()
                JsonUtils.showMessage(presenter, message_js, message_js)
            }
            else -> progressDialog!!.dismiss()
        }
    }

    /**
     * The binding must be inflated before setContentView, and the dialog and presenter must exist
     * before the request so the callbacks can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeeRecordBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // Registers this screen as the current activity on the shared client.
        LORLERA.apiClient.getInstance().currentActivity = this
        progressDialog = ProgressDialog(this, R.style.MyTheme)
        presenter = SugarDbHelper(this)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle("Financial Record")
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Index 0 is used for back navigation; the four category layouts below use 1 to 4.
        toolbar.setNavigationOnClickListener(FeeRecordClickListener(this, 0))
        val prefs: SharedPreferences =
            getApplicationContext().getSharedPreferences(packageName, MODE_PRIVATE)
        // Keys missing from preferences are sent as "none", and token always carries a fixed
        // value.
        val map: HashMap<String, String?> = HashMap()
        map["studentID"] = prefs.getString("studentID", "none")
        map["user_id"] = prefs.getString("user_id", "none")
        map["user_token"] = prefs.getString("user_token", "none")
        map["token"] = "hello"
        val connectivityManager: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getActiveNetworkInfo returns null when no network is active. Only Wi-Fi and mobile count
        // as connected, so any other network type falls into the else branch.
        val netInfo: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
        if (netInfo != null && (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        ) {
            // The dialog cannot be closed by touching outside it. It stays open until onFailure,
            // an error branch of onResponse, or showSummary dismisses it.
            progressDialog!!.setTitle("Getting data")
            progressDialog!!.setMessage("Please wait ...")
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
            // Passing this makes the reply arrive at onResponse or onFailure.
            LORLERA.apiClient.getInstance().sendRequest(
                "GET",
                this,
                null,
                LORLERA.apiClient.getInstance().getUrl("accountSummary"),
                map
            )
        } else {
            // No request is sent and the dialog is never shown, so the summary views keep their
            // layout defaults.
            Toast.makeText(this, "Internet Not Connected ...", Toast.LENGTH_SHORT).show()
        }
        // The click listeners are attached whether or not the request was sent.
        binding.academicLayout.setOnClickListener(FeeRecordClickListener(this, 1))
        binding.fineLayout.setOnClickListener(FeeRecordClickListener(this, 2))
        binding.hostelLayout.setOnClickListener(FeeRecordClickListener(this, 3))
        binding.discountLayout.setOnClickListener(FeeRecordClickListener(this, 4))
    }

    /**
     * Expects data.summary, with PAYABLE_ALL and PAID_ALL as integer text. Those two go through
     * toInt, which throws on "null" or on decimals such as "12.5".
     */
    fun showSummary(reply: JSONObject) {
        val dataObject = reply.getJSONObject("data")
        val summaryObj = dataObject.getJSONObject("summary")
        summaryDataJson = dataObject
        feeDataJson = dataObject
        recordDataJson = dataObject
        dataJson = dataObject
        var amount: Int
        var animator: ValueAnimator
        var toShowstring: String? = ""
        progressDialog!!.dismiss()
        // With this pattern, 1250000 is formatted as "1,250,000".
        val format: DecimalFormat = DecimalFormat("#,###")
        // Counts from 0 to the payable total over 700 ms. The listener with index 0 receives each
        // step, and index 1 handles the paid total below.
        animator = ValueAnimator.ofInt(
            0, summaryObj.getString("PAYABLE_ALL").toInt()
        )
        animator.setDuration(700)
        animator.addUpdateListener(FeeAmountAnimationListener(this, format, 0))
        animator.start()
        // The final text is set right after start, for example "Receivable \n1,250PKR" with no
        // space before PKR.
        toShowstring = "Receivable \n" + format.format(summaryObj.getString("PAYABLE_ALL").toInt()) + "PKR"
        binding.totalReceivable.setText(toShowstring)
        animator = ValueAnimator.ofInt(
            0, summaryObj.getString("PAID_ALL").toInt()
        )
        animator.setDuration(700)
        animator.addUpdateListener(FeeAmountAnimationListener(this, format, 1))
        animator.start()
        toShowstring = "Received \n" + format.format(summaryObj.getString("PAID_ALL").toInt()) + "PKR"
        binding.totalReceived.setText(toShowstring)
        // The academic views show the same two totals as the overall views.
        amount = summaryObj.getString("PAYABLE_ALL").toInt()
        toShowstring = "Receivable \n" + format.format(amount) + "PKR"
        binding.academicReceivable.setText(toShowstring)
        amount = summaryObj.getString("PAID_ALL").toInt()
        // Kept as raw text so that it can become the first pie slice value.
        val acadams: String = summaryObj.getString("PAID_ALL")
        toShowstring = "Received \n" + format.format(amount) + "PKR"
        binding.academicReceived.setText(toShowstring)
        // A JSON null reads back as the text "null" and is treated as no fine. In that case
        // payableFine keeps its earlier value.
        if ((summaryObj.getString("PAYABLE_FINE") == "null")) {
            binding.fineReceivable.setText("Receivable \n 0 PKR")
        } else {
            payableFine = summaryObj.getString("PAYABLE_FINE")
            toShowstring = "Receivable \n" + summaryObj.getString("PAYABLE_FINE") + "PKR"
            binding.fineReceivable.setText(toShowstring)
        }
        if ((summaryObj.getString("PAID_FINE") == "null")) {
            // Uses whatever paidFine already holds: "0" at first, or the value stored by an
            // earlier showSummary call.
            toShowstring = "Received \n" + paidFine + "PKR"
            binding.fineReceived.setText(toShowstring)
        } else {
            paidFine = summaryObj.getString("PAID_FINE")
            toShowstring = "Received \n" + summaryObj.getString("PAID_FINE") + "PKR"
            binding.fineReceived.setText(toShowstring)
        }
        toShowstring = "Receivable \n" + summaryObj.getString("PAYABLE_HOSTEL") + "PKR"
        binding.hostelReceivable.setText(toShowstring)
        // A missing hostel payment becomes "0" here, so toFloat below gets a number.
        val paidHostel: String
        if ((summaryObj.getString("PAID_HOSTEL") == "null")) {
            binding.hostelReceived.setText("Received \n0PKR")
            paidHostel = "0"
        } else {
            paidHostel = summaryObj.getString("PAID_HOSTEL")
            toShowstring = "Received \n" + summaryObj.getString("PAID_HOSTEL") + "PKR"
            binding.hostelReceived.setText(toShowstring)
        }
        // When the discount is missing, the field keeps "0" or its earlier value. Otherwise the
        // minus signs are stripped, so "-1500" becomes "1500".
        if ((summaryObj.getString("PAYABLE_DISCOUNT") == "null")) {
            toShowstring = "Receivable \n" + discount + "PKR"
            binding.discountReceivable.setText(toShowstring)
        } else {
            discount = summaryObj.getString("PAYABLE_DISCOUNT")
            discount = discount.replace("-", "")
            toShowstring = "Receivable \n" + discount + "PKR"
            binding.discountReceivable.setText(toShowstring)
        }
        // The received discount shows the same value as the receivable discount.
        toShowstring = "Received \n" + discount + "PKR"
        binding.discountReceived.setText(toShowstring)
        // The four colours match the four pie entries by position: academic, fine, hostel,
        // discount.
        val colors: IntArray = intArrayOf(
            Color.rgb(154, 0, 0),
            Color.rgb(226, 70, 47),
            Color.rgb(235, 149, 50),
            Color.rgb(209, 201, 136)
        )
        val colorList: MutableList<Int> = ArrayList()
        for (color in colors) {
            colorList.add(color)
        }
        // Slices are sized by share of the sum. For example, 50000, 0, 12000 and 1500 give a total
        // of 63500, so academic takes about 79%. toFloat throws if any value is not numeric text.
        val pieEntries: MutableList<PieEntry> = ArrayList()
        pieEntries.add(PieEntry(acadams.toFloat(), "Acadamic Record"))
        pieEntries.add(PieEntry(paidFine.toFloat(), "Fine"))
        pieEntries.add(PieEntry(paidHostel.toFloat(), "Hostel Dues"))
        pieEntries.add(PieEntry(discount.toFloat(), "Discounts"))
        val dataSet: PieDataSet = PieDataSet(pieEntries, "")
        dataSet.colors = colorList
        dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
        dataSet.setValueTextColor(Color.WHITE)
        // A 1 dp highlight offset, converted to pixels for this screen.
        dataSet.selectionShift = ChartUtils.convertDpToPixel(1f)
        val pieData: PieData = PieData(dataSet)
        binding.pieChart.setData(pieData)
        binding.pieChart.setDrawSliceText(false)
        binding.pieChart.description.isEnabled = false
        binding.pieChart.animateY(500, Easing.EaseInOutQuad)
        binding.pieChart.animate()
        binding.pieChart.setBackgroundColor(Color.TRANSPARENT)
        binding.pieChart.setHoleRadius(65f)
        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.setHoleColor(Color.TRANSPARENT)
        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.setCenterText("")
        binding.pieChart.isRotationEnabled = false
        binding.pieChart.isHighlightPerTapEnabled = true
        // Redraws the chart after the data and styling above have been applied.
        binding.pieChart.invalidate()
        // The legend is turned off, so the layout settings that follow take effect only if it is
        // enabled again.
        val legend = binding.pieChart.getLegend()
        legend.isEnabled = false
        // alignment and orientation are enums of the chart library
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.formToTextSpace = 5f
        legend.formSize = 7f
        legend.xEntrySpace = 0f
        legend.xOffset = ChartUtils.convertDpToPixel(10f)
        legend.isWordWrapEnabled = true
        legend.setDrawInside(false)
    }

    /**
     * These fields persist across showSummary calls, and their "0" defaults give the pie chart
     * numeric values when the server sends null.
     */
    var discount: String = "0"
    var paidFine: String = "0"
    var payableFine: String = "0"

    companion object {
        const val ZERO = 0
        // FeeAmountAnimationListener reads the marker under this name
        const val classMarker = ZERO
    }
}
