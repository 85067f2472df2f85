/*
 * Maps each button on the fee record screen to an action chosen by type: 0 goes back, while 1, 2,
 * 3 and every other value open a details screen. Each detail action first checks that the active
 * network is Wi-Fi or mobile and shows a toast otherwise. It then builds an Intent carrying a
 * request_id string, a colour code string and some activity data turned into text. Types 1 and 3
 * open FinanceDetailsActivity; type 2 and the fallback open FineDetailsActivity with two more
 * amount strings. All data is read from the activity at tap time, so its fields must be filled
 * before a button is pressed.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import lorlera.tuf.edu.pk.Activities.Fee_Record_Activity
import lorlera.tuf.edu.pk.Activities.FinanceDetailsActivity
import lorlera.tuf.edu.pk.Activities.FineDetailsActivity

class FeeRecordClickListener(
    val activity: Fee_Record_Activity,
    val type: Int
) : View.OnClickListener {
    /**
     * v is nullable and never read, so the handler works the same whatever view, or null, is
     * passed.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // A null value means there is no default network. A connected transport other than
                // Wi-Fi or mobile also ends in the toast.
                val activeNetwork =
                    (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    val intent = Intent(
                        activity,
                        FinanceDetailsActivity::class.java
                    )
                    // request_id travels as a string ("1" for this button), so the receiver must
                    // read it with getStringExtra.
                    intent.putExtra("request_id", "1")
                    intent.putExtra("colorCode", "9A0000")
                    // The extra holds the text of dataJson as it is at the moment of the tap;
                    // later changes in the activity do not reach the opened screen.
                    intent.putExtra("JSONData", activity.dataJson.toString())
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            2 -> {
                val activeNetwork =
                    (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    val intent = Intent(
                        activity,
                        FineDetailsActivity::class.java
                    )
                    intent.putExtra("request_id", "2")
                    intent.putExtra("colorCode", "E2462F")
                    intent.putExtra("JSONData", activity.summaryDataJson.toString())
                    // The fine amounts are sent as strings from toString(), so the receiving
                    // screen has to parse them if it needs numbers.
                    intent.putExtra("received", activity.paidFine.toString())
                    intent.putExtra("receivable", activity.payableFine.toString())
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            3 -> {
                val activeNetwork =
                    (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    val intent = Intent(
                        activity,
                        FinanceDetailsActivity::class.java
                    )
                    // Request "3" reuses FinanceDetailsActivity with feeDataJson, so that screen
                    // is opened with both request ids 1 and 3 and tells them apart by request_id.
                    intent.putExtra("request_id", "3")
                    intent.putExtra("colorCode", "EB9532")
                    intent.putExtra("JSONData", activity.feeDataJson.toString())
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
                // Every type above 3 or below 0 ends up here and is sent as request "4". For
                // example, a type of 7 opens FineDetailsActivity just as 4 would.
                val activeNetwork =
                    (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    val intent = Intent(
                        activity,
                        FineDetailsActivity::class.java
                    )
                    intent.putExtra("request_id", "4")
                    intent.putExtra("colorCode", "D1C988")
                    intent.putExtra("JSONData", activity.recordDataJson.toString())
                    // Both amount extras carry discount, so the receiving screen gets the same
                    // text for received and receivable.
                    intent.putExtra("received", activity.discount.toString())
                    intent.putExtra("receivable", activity.discount.toString())
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
