/*
 * Reacts to taps on the e-learning screen: type 0 selects a semester from a list row, and any
 * other type acts as a back button. A selection reads the row's position from the view's tag and
 * proceeds only on a Wi-Fi or mobile connection. It then updates the toolbar, remembers the
 * semester name in the activity and asks the activity to show subjects from its semesterData.
 */
package app.auth

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import lorlera.tuf.edu.pk.Activities.ELearningActivity
import java.util.HashMap

class ELearningClickListener(
    val activity: ELearningActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // the clicked item view carries its view holder as tag
                val index = (v.tag as RecyclerView.ViewHolder).adapterPosition
                val sharedPreferences =
                    activity.applicationContext.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE)
                val info: MutableMap<String, String> = HashMap()
                JsonUtils.putPreference(
                    sharedPreferences,
                    "studentID",
                    "none",
                    info,
                    "studentID"
                )
                JsonUtils.putPreference(
                    sharedPreferences,
                    "user_id",
                    "none",
                    info,
                    "user_id"
                )
                JsonUtils.putPreference(
                    sharedPreferences,
                    "user_token",
                    "none",
                    info,
                    "user_token"
                )
                info["token"] = "hello"

                // activeNetworkInfo is null when there is no default network. A connected
                // transport other than Wi-Fi or mobile, such as Ethernet, also falls through to
                // the offline toast.
                val activeNetwork = (activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager).activeNetworkInfo
                if (activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    // The toolbar, the toast and selectedSemester all take the name from the same
                    // semesters[index] entry.
                    activity.toolbar.title =
                        "E-Learning >> Semester ${activity.semesters[index].semester_name}"
                    Toast.makeText(
                        activity, "${activity.semesters[index].semester_name} is selected.",
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.selectedSemester = activity.semesters[index].semester_name
                    // semesterData must already be loaded, because the !! throws
                    // NullPointerException while it is still null.
                    activity.showSubjects(activity.semesterData!!)
                } else {
                    Toast.makeText(activity, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
                // Any type other than 0 hands the tap to the activity's back handling.
                activity.onBackPressed()
            }
        }
    }

}
