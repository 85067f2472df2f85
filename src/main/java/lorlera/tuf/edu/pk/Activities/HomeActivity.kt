/*
 * Hosts the home screen: a PDF bundled in the app's assets is shown in a scrollable viewer, and
 * bottom-navigation selections are handed to HomeListener. showBrowserDialog opens a
 * WebViewFragment dialog for a given link.
 */
package lorlera.tuf.edu.pk.Activities

import app.auth.HomeListener
import app.dashboard.WebViewFragment
import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.view.View

import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView

import lorlera.tuf.edu.pk.R

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val pdfView = findViewById<View>(R.id.pdfView) as PDFView
        // Pages scroll vertically, since swipeHorizontal is false. Double-tap zoom and annotation
        // rendering are on.
        val configurator = pdfView.fromAsset("file.pdf")
        configurator.enableSwipe(true)
        configurator.enableDoubletap(true)
        configurator.enableAnnotationRendering(true)
        configurator.enableAntialiasing(true)
        configurator.swipeHorizontal(false)
        configurator.load()
        val bottomNavigationView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
        bottomNavigationView.setOnNavigationItemSelectedListener(HomeListener(this))
    }

    /**
     * The link reaches the fragment only through its arguments, under the key "link".
     */
    fun showBrowserDialog(link: String) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) ft.remove(prev)
        // The transaction goes on the back stack, so pressing back pops it and dismisses the
        // dialog.
        ft.addToBackStack(null)
        val args = Bundle()
        args.putString("link", link)
        val dialogFragment = WebViewFragment()
        dialogFragment.arguments = args
        // show commits the transaction, so ft must not be committed again.
        dialogFragment.show(ft, "TUFIANS Browser")
    }
}
