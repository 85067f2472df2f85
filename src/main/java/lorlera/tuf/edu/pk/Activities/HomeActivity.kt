package lorlera.tuf.edu.pk.Activities

import app.auth.HomeListener
import app.dashboard.WebViewFragment
import app.dispatch.BaseActivity

import android.os.Bundle
import android.view.View

import androidx.emoji2.text.s_2

import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView

import q0.f_2

import lorlera.tuf.edu.pk.R

class HomeActivity : BaseActivity() {

    /**
     * Shows the PDF view and routes bottom navigation taps through HomeListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558441)
        val pdfView = findViewById<View>(R.id.pdfView) as PDFView
        val configurator = f_2(pdfView, s_2("file.pdf"))
        configurator.b = true
        configurator.d = true
        configurator.f = true
        configurator.h = true
        configurator.i = false
        configurator.a()
        val bottomNavigationView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
        bottomNavigationView.setOnNavigationItemSelectedListener(HomeListener(this))
    }

    /**
     * The link reaches WebViewFragment through its arguments under the key "link". Any fragment
     * tagged "dialog" is looked up first, and the new dialog is shown under the tag "TUFIANS
     * Browser".
     */
    fun showBrowserDialog(link: String) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) ft.h(prev)
        ft.c(null)
        val args = Bundle()
        args.putString("link", link)
        val dialogFragment = WebViewFragment()
        dialogFragment.N(args)
        dialogFragment.U(ft, "TUFIANS Browser")
    }
}
