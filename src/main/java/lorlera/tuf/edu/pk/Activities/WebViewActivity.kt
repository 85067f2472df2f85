/*
 * Shows a remote PDF through an embedded document viewer in an AdvancedWebView, and offers an
 * options menu to download that file with DownloadManager or share its address. onCreate asks for
 * storage write permission on Android M and later, gets the DownloadManager and registers two
 * receivers for the download-complete broadcast; onDestroy unregisters both. Each enqueued
 * download id goes into downloadIds, and downloadReceiver removes the id carried by a completion
 * broadcast, so the list holds this screen's downloads that haven't finished yet.
 */
package lorlera.tuf.edu.pk.Activities

import android.Manifest
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dispatch.DownloadReceiver
import im.delight.android.webview.AdvancedWebView
import java.util.ArrayList
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

class WebViewActivity : AppCompatActivity(), AdvancedWebView.Listener {


    /**
     * Set in onCreate and used with !! when a download is enqueued from the menu.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Holds only the most recent enqueue result; downloadIds keeps every id.
     */
    private var downloadId: Long = 0
    val downloadIds = ArrayList<Long>()
    private lateinit var mProgressDialog: ProgressDialog

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
//            Forgetting the finished download
            val finishedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            downloadIds.remove(finishedId)
        }
    }

    private val completeReceiver = DownloadReceiver(2, this)

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        LORLERA.apiClient.getInstance().currentActivity = this
        // Runtime permission requests exist only from M on; request code 1 comes back in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //            Requesting permission to write to external storage
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1);
            }
        }
        
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // Registered here and unregistered in onDestroy, so completions are only seen while this
        // activity exists.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Posts "Download completed" once the last enqueued download ends
        registerReceiver(completeReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        val webView = findViewById<AdvancedWebView>(R.id.webView)
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
        webView.getSettings().setJavaScriptEnabled(true)
        // Routes page and download events to the listener callbacks below, which all do nothing.
        webView.setListener(this, this)

        // The file address goes in the viewer's url query parameter, so the viewer page renders
        // the document rather than the WebView loading it directly.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=files.example/lectures/networks.pdf")

        //        Initiating progress dialog for downloading file
        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage("A message")
        // Indeterminate with horizontal style shows a moving bar without a percentage; cancelable
        // lets back dismiss it.
        mProgressDialog.setIndeterminate(true)
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressDialog.setCancelable(true)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        val id = item.itemId
        // Starts true so both menu branches report the item consumed; other items fall through to
        // super.
        var handled = true
        if (id == R.id.downloadMenu) {

            val request = DownloadManager.Request(Uri.parse("https://files.example/lectures/networks.pdf"))
            // The flags are OR-ed so either network may be used, while roaming is refused on the
            // next line.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            request.setAllowedOverRoaming(false)
            request.setTitle("GadgetSaint Downloading Sample.ppt")
            request.setDescription("Downloading Sample.ppt")
            request.setVisibleInDownloadsUi(true)

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/LORLERA//Sample2.ppt")
            // enqueue returns an id at once while the transfer runs in the background; that id is
            // what the completion broadcast later carries.
            downloadId = downloadManager!!.enqueue(request)
            Log.e("OUT", "" + downloadId)
            downloadIds.add(downloadId)

        } else if (id == R.id.shareMenu) {
            // Any exception while building or starting the chooser is caught and ignored, and the
            // item is still reported as handled.
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                val shareBody = "Lorlera Application"
                val url = "https://files.example/lectures/networks.pdf"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name")
                // The text is an intro with the app name, then the file address, separated by
                // blank lines.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you " + shareBody + "\n\n" + url + " \n\n")
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            } catch (e: Exception) {
            }

        } else {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {}

    override fun onPageFinished(url: String?) {}

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {}

    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {}

    override fun onExternalPageRequest(url: String?) {}

    /**
     * The request code isn't checked, and only the first result is read, matching the single
     * permission requested in onCreate.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request returns no results.
        if (grantResults.isEmpty()) return
        val permission = grantResults[0]
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    // Both receivers registered in onCreate go with the screen.
    override fun onDestroy() {
        // Both receivers are always registered in onCreate, so each unregister call here has a
        // matching registration.
        unregisterReceiver(downloadReceiver)
        unregisterReceiver(completeReceiver)
        super.onDestroy()
    }

}
