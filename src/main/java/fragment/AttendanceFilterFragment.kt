/*
 * Builds a date-range dialog for AttendanceDetailActivity and, on OK, rewrites that activity's
 * shown records. It reads the activity's year, month and day to preset two DatePickers. It then
 * formats the picked dates as zero-padded text and keeps from allRecords only those whose date
 * lies in the inclusive range. Finally it refreshes the adapter and pops a second alert when
 * nothing matched.
 */
package fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import java.util.Locale
import androidx.fragment.app.DialogFragment
import app.auth.DialogDismissListener
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity
import lorlera.tuf.edu.pk.R

/**
 * The date filter of the attendance detail: picks a from and a to date (from the 1st of the
 * month to today at first) and shows the detail's records held in that range.
 */
class AttendanceFilterFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the dialog is shown from any other activity.
        val activity = requireActivity() as AttendanceDetailActivity
        val view = activity.layoutInflater.inflate(R.layout.dialog_attendance_filter, null)
        val from: DatePicker = view.findViewById(R.id.from_date)
        val to: DatePicker = view.findViewById(R.id.to_date)
        // DatePicker months run from 0, so the activity's month is lowered by one. The from picker
        // starts on day 1.
        from.updateDate(activity.year, activity.month - 1, 1)
        to.updateDate(activity.year, activity.month - 1, activity.day)
        return AlertDialog.Builder(activity)
            .setTitle("Filter by date")
            .setView(view)
            .setPositiveButton("OK") { _, _ -> showRange(activity, from, to) }
            .setNegativeButton("Cancel", null)
            .create()
    }

    // Record dates are "yyyy-MM-dd", so they compare as text.
    private fun showRange(activity: AttendanceDetailActivity, from: DatePicker, to: DatePicker) {
        // Padding keeps text order equal to date order. Month index 8 becomes 09, which sorts
        // before 10, whereas an unpadded 9 would sort after it.
        val fromDate = String.format(Locale.US, "%04d-%02d-%02d", from.year, from.month + 1, from.dayOfMonth)
        val toDate = String.format(Locale.US, "%04d-%02d-%02d", to.year, to.month + 1, to.dayOfMonth)
        // filterTo appends, so the list is emptied first. Without this, matches would pile onto
        // the previous result.
        activity.records.clear()
        activity.allRecords.filterTo(activity.records) { it.date >= fromDate && it.date <= toDate }
        // With no adapter yet, the list still changes but nothing is redrawn.
        activity.adapter?.notifyDataSetChanged()
        // A from date later than the to date matches nothing, so that case also ends up here.
        if (activity.records.isEmpty()) {
            AlertDialog.Builder(activity)
                .setTitle("Oops !")
                .setMessage("No data found From " + from.dayOfMonth + "-" + (from.month + 1) + "-" + from.year +
                        " To " + to.dayOfMonth + "-" + (to.month + 1) + "-" + to.year)
                .setPositiveButton("OK", DialogDismissListener(1))
                .show()
        }
    }
}
