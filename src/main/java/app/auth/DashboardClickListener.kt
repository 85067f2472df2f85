/*
 * Handles clicks for three screens and picks the action from the integer type. It casts payload
 * and target to whatever that action needs, so a wrong pairing throws ClassCastException on the
 * first click. Type 0 logs out from the dashboard. Type 1 opens an email chooser addressed to a
 * teacher. Any other value opens the forgotten-password screen from a login fragment.
 */
package app.auth

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentActivity
import app.dashboard.CourseFragment
import app.dashboard.LoginFragment
import org.json.JSONObject
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity
import lorlera.tuf.edu.pk.Activities.ForgetPasswordActivity
import lorlera.tuf.edu.pk.Activities.LoginActivity

class DashboardClickListener(
    val payload: Any,
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val prefs = payload as SharedPreferences
                target as Dashboard_Activity
                // apply updates the in-memory preference at once and saves to disk in the
                // background, so the login screen started next already sees the flag as false.
                prefs.edit().putBoolean("login", false).apply()
                Toast.makeText(target, "Logout", Toast.LENGTH_SHORT).show()
                target.startActivity(
                    Intent(
                        target,
                        LoginActivity::class.java
                    )
                )
                target.finish()
                // finish() only schedules the activity's teardown, so the binding and its drawer
                // can still be read and closed after it.
                if (target.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    target.binding.drawerLayout.closeDrawers()
                }
            }

            1 -> {
                target as CourseFragment
                val teacher = payload as JSONObject
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "plain/text"
                // EXTRA_EMAIL takes an array, here holding one address. getString throws
                // JSONException when OFFICIAL_EMAIL is absent, and in that case the chooser is
                // never shown.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(teacher.getString("OFFICIAL_EMAIL")))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "Respected Sir,\n\n")
                target.startActivity(Intent.createChooser(intent, ""))
            }

            else -> {
                // Any type other than 0 or 1 lands here. The payload must be the LoginFragment
                // that starts the screen, and the target a FragmentActivity used as the Intent
                // context.
                payload as LoginFragment
                target as FragmentActivity
                payload.startActivity(Intent(target, ForgetPasswordActivity::class.java))
            }
        }
    }
}
