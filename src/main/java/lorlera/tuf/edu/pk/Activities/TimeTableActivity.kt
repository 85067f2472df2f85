package lorlera.tuf.edu.pk.Activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import app.auth.ScreenPagerAdapter
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA
import database.DashboardBinding
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Hosts one pager page per day with matching tabs; the toolbar title follows the selected tab.
 */
class TimeTableActivity : AppCompatActivity() {

    private lateinit var mToolbar: Toolbar //     Toolbar refferance Memeber variable
    private lateinit var binding: DashboardBinding  //    Binding refference Memeber variable



    //    Main calling method of class
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DashboardBinding.inflate(layoutInflater)
        LORLERA.apiClient.getInstance().currentActivity = this
        setContentView(binding.root) //    Attaching binding to view
//        Setting tab bar background
        binding.tabs.background = ContextCompat.getDrawable(applicationContext, R.drawable.bluebackground)
//        Creating toolbar pointer
        mToolbar = findViewById<Toolbar>(R.id.dashboardToolbar)!!
        // Stays "Monday" until onTabSelected replaces it with the tab text.
        mToolbar.setTitle("Monday")
        mToolbar.setTitleTextColor(Color.WHITE)
        mToolbar.setNavigationIcon(R.drawable.closebtn)
        mToolbar.setNavigationOnClickListener {
            finish()
        }
//      Getting tab layout
        val tabLayout = findViewById<View>(R.id.tabs) as TabLayout
//      Formatting the current day name
        val date = Date()
        val simpleformat = SimpleDateFormat("EEEE")
        simpleformat.format(date)

//      creating pagee adabter to fill dynamic pages
        val adapter = ScreenPagerAdapter(
                this, supportFragmentManager, 0
        )
//      pagee adabter to fill dynamic pages assigned to view
        binding.viewPager.adapter = adapter
//      Adding view pager to tabLayput
        val tabs = findViewById<View>(R.id.tabs) as TabLayout
        // Builds the tabs from the adapter's pages, so the adapter must already be set on the
        // pager.
        tabs.setupWithViewPager(binding.viewPager)
        tabs.setBackgroundColor(Color.parseColor("#0072FF"))

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
//              Showing the selected day in the toolbar
                mToolbar.title = tab?.text
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Only valid after onCreate; calling it earlier throws UninitializedPropertyAccessException
     * because mToolbar is lateinit.
     */
    fun getToolbar(): Toolbar {
        return mToolbar
    }


}
