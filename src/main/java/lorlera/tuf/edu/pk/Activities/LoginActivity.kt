/*
 * Builds the login screen's view binding by hand: it inflates the layout and looks up the tab
 * layout and view pager. Once both are found, it wires them to a sign-in/sign-up pager. If either
 * view is missing, it throws instead of showing the screen.
 */
package lorlera.tuf.edu.pk.Activities

import app.auth.SignInSignUpPagerAdapter
import androidx.appcompat.app.AppCompatActivity

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import lorlera.tuf.edu.pk.databinding.LoginBinding
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import androidx.viewbinding.ViewBindings

import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: LoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_login, null, false)
        // id always holds the view currently being looked up, so the exception at the end names
        // whichever lookup failed.
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager?
            if (viewPager != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                val root = view as LinearLayout
                binding = LoginBinding(root, tabLayout, viewPager, 12, 0)
                setContentView(root)
                LORLERA.apiClient.getInstance().currentActivity = this
                (binding.viewPager as ViewPager).adapter = SignInSignUpPagerAdapter(supportFragmentManager)
                (binding.tabLayout as TabLayout).setupWithViewPager(binding.viewPager as ViewPager)

                val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // A missing network only triggers a toast; the screen still loads.
                if (networkInfo == null || (networkInfo.type != ConnectivityManager.TYPE_WIFI) && (networkInfo.type != ConnectivityManager.TYPE_MOBILE)) {
                    val toast = Toast.makeText(this, "Internet Not Connected ...", Toast.LENGTH_SHORT)
                    toast.show()
                }
                // Returning here is the only way to skip the throw below; the throw is reached
                // only when a required view is missing.
                return
            }
        }
        // getResourceName turns the failed id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
