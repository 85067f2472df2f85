/*
 * Shows a student's profile page. onCreate inflates the profile layout and checks that each
 * required view exists, stopping with a named error at the first missing one. It then wraps the
 * views in a ProfileBinding, sets up the collapsing toolbar and sends a GET to the "profile"
 * endpoint with ids and a token read from shared preferences. The reply comes back through the
 * ResponseListener methods: onResponse sorts it by status_code, shows its message through the
 * SugarDbHelper presenter and, for success codes, passes it to populateProfile. populateProfile
 * writes the first two academic records into the binding, hands studentInfo to a TaskRunnable on
 * the UI thread and replaces the shimmer placeholder with the avatar. The update menu item POSTs
 * requestData to the same endpoint.
 */
package lorlera.tuf.edu.pk.Activities

import api.ResponseListener

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.dispatch.ToolbarClickListener

import de.hdodenhof.circleimageview.CircleImageView

import app.dispatch.TaskRunnable

import databinding.ProfileBinding

import database.SugarDbHelper

import org.json.JSONException
import org.json.JSONObject

import lorlera.tuf.edu.pk.Helper.HeadCollapsing
import lorlera.tuf.edu.pk.R
import lorlera.tuf.edu.pk.LORLERA

/**
 * onCreate must finish before a reply is handled, because onResponse and populateProfile use
 * presenter and binding, and onCreate is where both are set.
 */
class ProfileActivity : AppCompatActivity(), ResponseListener {

    /**
     * Assigned once in onCreate, and only after every view lookup succeeds; populateProfile reads
     * it, and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileBinding
    /**
     * Name of the shared-preferences file that onCreate reads studentID, user_id, user_token and
     * the session value from; ResultDetailsActivity uses the same name.
     */
    private val prefsName = "lorlera.tuf.edu.pk"
    private val sessionKey = "SESSION"
    /**
     * Created in onCreate. Every status that onResponse handles calls showMessages on it through
     * !!, so a reply handled while it is still null throws NullPointerException.
     */
    var presenter: SugarDbHelper? = null
    private var lastTag = ""
    private var lastResponse = ""
    /**
     * The campus id and the e-mail of the student shown, kept by TaskRunnable kind 7 while it
     * fills the page.
     */
    @JvmField
    var campusId = ""
    @JvmField
    var email = ""
    /**
     * Body of the POST sent by the update menu item; it is serialized with toString at the moment
     * the item is tapped, so the request carries whatever the object holds then.
     */
    private val requestData: JSONObject = JSONObject()

    /**
     * Any failed request reports its message as a short toast and changes nothing else on the
     * page.
     */
    override fun onFailure(message: String) {
        Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
    }

    @Throws(JSONException::class)
    override fun onResponse(response: String, requestType: String) {
        val json = JSONObject(response)
        // Read before the status switch, so a reply lacking a message object throws here even when
        // its code is an error code.
        val message = json.getJSONObject("message")
        // status_code arrives as a string and is parsed, e.g. "401" -> 401. Only 200, 201, 203,
        // 204 and 206 leave the when and reach the tail that fills the page; every other code
        // returns early.
        when (json.getString("status_code").toInt()) {
            // The result is thrown away; the call only makes a reply whose data is missing or not
            // an object throw here, before populateProfile reads data again.
            200 -> json.getJSONObject("data")
            // Empty branch: these codes go on to the shared tail below just like 200, but without
            // the data check.
            201, 203, 204, 206 -> {
            }
            // Server errors show a fixed error toast, then the reply's own message, and leave the
            // page in its loading state.
            500 -> {
                LORLERA.apiClient.getInstance().showToast(R.string.servert_error)
                presenter!!.showMessages(message)
                return
            }
            // A bad request only shows the reply's message.
            400 -> {
                presenter!!.showMessages(message)
                return
            }
            // Unauthorized replies show a fixed toast before the reply's message.
            401 -> {
                LORLERA.apiClient.getInstance().showToast(R.string.illegal_accces)
                presenter!!.showMessages(message)
                return
            }
            // Not found and forbidden only show the reply's message.
            403, 404 -> {
                presenter!!.showMessages(message)
                return
            }
            else -> {
                return
            }
        }
        // Success tail: the message is shown first, then populateProfile receives the whole reply,
        // not just its data part.
        presenter!!.showMessages(message)
        populateProfile(json)
    }

    /**
     * Follows the shape of a generated view-binding bind: each required view is looked up in the
     * inflated tree, and the first null ends the nesting and drops to the throw at the bottom.
     * Only when every lookup succeeds are the page and the profile request set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so the tree can be checked in full before it
        // becomes the content view.
        val inflatedView = getLayoutInflater().inflate(R.layout.profile, null, false)
        // Each lookup records its id first, so a missing view is reported by name below
        var viewId = R.id.app_bar
        // The toolbar is only checked here; after setContentView it is fetched again with
        // findViewById, which this check keeps from returning null.
        if (inflatedView.findViewById<Toolbar>(R.id.app_bar) != null) {
            viewId = R.id.appbar
            if (inflatedView.findViewById<AppBarLayout>(R.id.appbar) != null) {
                // Unchecked cast of the root: a layout whose root is not a CoordinatorLayout
                // throws ClassCastException here rather than producing the missing-view message.
                val root = inflatedView as CoordinatorLayout
                viewId = R.id.collapsing_toolbar
                val collapsing_toolbar =
                    inflatedView.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
                if (collapsing_toolbar != null) {
                    viewId = R.id.avatar_image
                    val avatar_image =
                        inflatedView.findViewById<CircleImageView>(R.id.avatar_image)
                    if (avatar_image != null) {
                        viewId = R.id.container
                        // Views kept in a local are later passed to ProfileBinding; views checked
                        // inline, like this one, are only required to exist and are not bound.
                        if (inflatedView.findViewById<CoordinatorLayout>(R.id.container) != null) {
                            viewId = R.id.details_layout
                            if (inflatedView.findViewById<RelativeLayout>(R.id.details_layout) != null) {
                                viewId = R.id.first_subject
                                val first_subject =
                                    inflatedView.findViewById<RelativeLayout>(R.id.first_subject)
                                if (first_subject != null) {
                                    viewId = R.id.second_subject
                                    if (inflatedView.findViewById<RelativeLayout>(R.id.second_subject) != null) {
                                        viewId = R.id.shimmer_layout
                                        val shimmer_layout =
                                            inflatedView.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
                                        if (shimmer_layout != null) {
                                            viewId = R.id.dgree_name_text
                                            if (inflatedView.findViewById<TextView>(R.id.dgree_name_text) != null) {
                                                viewId = R.id.dgree_prog_text
                                                if (inflatedView.findViewById<TextView>(R.id.dgree_prog_text) != null) {
                                                    viewId = R.id.toolbar_title
                                                    if (inflatedView.findViewById<HeadCollapsing>(R.id.toolbar_title) != null) {
                                                        viewId = R.id.dgree_prog_title
                                                        if (inflatedView.findViewById<TextView>(R.id.dgree_prog_title) != null) {
                                                            viewId = R.id.email_id
                                                            if (inflatedView.findViewById<TextView>(R.id.email_id) != null) {
                                                                viewId = R.id.email_title
                                                                val email_title =
                                                                    inflatedView.findViewById<TextView>(R.id.email_title)
                                                                if (email_title != null) {
                                                                    viewId = R.id.father_name_id
                                                                    val father_name_id =
                                                                        inflatedView.findViewById<TextView>(R.id.father_name_id)
                                                                    if (father_name_id != null) {
                                                                        viewId = R.id.father_name_title
                                                                        val father_name_title =
                                                                            inflatedView.findViewById<TextView>(R.id.father_name_title)
                                                                        if (father_name_title != null) {
                                                                            viewId = R.id.message
                                                                            val message =
                                                                                inflatedView.findViewById<TextView>(R.id.message)
                                                                            if (message != null) {
                                                                                viewId = R.id.name_text
                                                                                val name_text =
                                                                                    inflatedView.findViewById<TextView>(R.id.name_text)
                                                                                if (name_text != null) {
                                                                                    viewId = R.id.nationality_id
                                                                                    val nationality_id =
                                                                                        inflatedView.findViewById<TextView>(R.id.nationality_id)
                                                                                    if (nationality_id != null) {
                                                                                        viewId = R.id.nationality_title
                                                                                        if (inflatedView.findViewById<TextView>(R.id.nationality_title) != null) {
                                                                                            viewId = R.id.phone_no
                                                                                            val phone_no =
                                                                                                inflatedView.findViewById<TextView>(R.id.phone_no)
                                                                                            if (phone_no != null) {
                                                                                                viewId = R.id.phone_title
                                                                                                val phone_title =
                                                                                                    inflatedView.findViewById<TextView>(R.id.phone_title)
                                                                                                if (phone_title != null) {
                                                                                                    viewId = R.id.subject
                                                                                                    val subject =
                                                                                                        inflatedView.findViewById<TextView>(R.id.subject)
                                                                                                    if (subject != null) {
                                                                                                        viewId = R.id.subject_title
                                                                                                        val subject_title =
                                                                                                            inflatedView.findViewById<TextView>(R.id.subject_title)
                                                                                                        if (subject_title != null) {
                                                                                                            viewId = R.id.session_id
                                                                                                            if (inflatedView.findViewById<TextView>(R.id.session_id) != null) {
                                                                                                                viewId = R.id.session_title
                                                                                                                val session_title =
                                                                                                                    inflatedView.findViewById<TextView>(R.id.session_title)
                                                                                                                if (session_title != null) {
                                                                                                                    viewId = R.id.student_id
                                                                                                                    if (inflatedView.findViewById<TextView>(R.id.student_id) != null) {
                                                                                                                        viewId = R.id.section_title
                                                                                                                        val section_title =
                                                                                                                            inflatedView.findViewById<AppCompatTextView>(R.id.section_title)
                                                                                                                        if (section_title != null) {
                                                                                                                            viewId = R.id.shift_text
                                                                                                                            val shift_text =
                                                                                                                                inflatedView.findViewById<AppCompatTextView>(R.id.shift_text)
                                                                                                                            if (shift_text != null) {
                                                                                                                                viewId = R.id.shift_title
                                                                                                                                val shift_title =
                                                                                                                                    inflatedView.findViewById<TextView>(R.id.shift_title)
                                                                                                                                if (shift_title != null) {
                                                                                                                                    viewId = R.id.semester_title
                                                                                                                                    val semester_title =
                                                                                                                                        inflatedView.findViewById<TextView>(R.id.semester_title)
                                                                                                                                    if (semester_title != null) {
                                                                                                                                        viewId = R.id.first_marks
                                                                                                                                        val first_marks =
                                                                                                                                            inflatedView.findViewById<TextView>(R.id.first_marks)
                                                                                                                                        if (first_marks != null) {
                                                                                                                                            viewId = R.id.second_marks
                                                                                                                                            val second_marks =
                                                                                                                                                inflatedView.findViewById<TextView>(R.id.second_marks)
                                                                                                                                            // Last lookup; reaching its body means every view
                                                                                                                                            // above was found.
                                                                                                                                            if (second_marks != null) {
                                                                                                                                                // Arguments are positional, so their order must
                                                                                                                                                // match the ProfileBinding constructor; swapping two
                                                                                                                                                // views of the same type would still compile and
                                                                                                                                                // bind the wrong widgets.
                                                                                                                                                binding =
                                                                                                                                                    ProfileBinding(
                                                                                                                                                        root,
                                                                                                                                                        collapsing_toolbar,
                                                                                                                                                        avatar_image,
                                                                                                                                                        first_subject,
                                                                                                                                                        shimmer_layout,
                                                                                                                                                        email_title,
                                                                                                                                                        father_name_id,
                                                                                                                                                        father_name_title,
                                                                                                                                                        message,
                                                                                                                                                        name_text,
                                                                                                                                                        nationality_id,
                                                                                                                                                        phone_no,
                                                                                                                                                        phone_title,
                                                                                                                                                        subject,
                                                                                                                                                        subject_title,
                                                                                                                                                        session_title,
                                                                                                                                                        section_title,
                                                                                                                                                        shift_text,
                                                                                                                                                        shift_title,
                                                                                                                                                        semester_title,
                                                                                                                                                        first_marks,
                                                                                                                                                        second_marks
                                                                                                                                                    )
                                                                                                                                                // The checked root becomes the content, so later
                                                                                                                                                // findViewById calls on the activity search this
                                                                                                                                                // same tree.
                                                                                                                                                setContentView(root)
                                                                                                                                                // The shared api client is pointed at this activity
                                                                                                                                                // before any request below is issued.
                                                                                                                                                LORLERA.apiClient.getInstance().currentActivity = this
                                                                                                                                                // Created before the request is sent, since
                                                                                                                                                // onResponse calls it on every status it handles.
                                                                                                                                                presenter = SugarDbHelper(this)
                                                                                                                                                // The avatar stays hidden and the shimmer runs as a
                                                                                                                                                // loading placeholder until populateProfile reverses
                                                                                                                                                // both.
                                                                                                                                                binding.avatarImage.setVisibility(View.GONE)
                                                                                                                                                binding.shimmerLayout.startShimmer()
                                                                                                                                                val connManager =
                                                                                                                                                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                                                                                                                                                // getActiveNetworkInfo returns null when no network
                                                                                                                                                // is active.
                                                                                                                                                val networkInfo = connManager.getActiveNetworkInfo()
                                                                                                                                                // The toast shows when no network is active or its
                                                                                                                                                // type is neither Wi-Fi nor mobile, e.g. ethernet.
                                                                                                                                                // It only warns: the request below is still sent.
                                                                                                                                                if (!((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) || (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE))) {
                                                                                                                                                    Toast.makeText(
                                                                                                                                                        this,
                                                                                                                                                        "Internet Not Connected ...",
                                                                                                                                                        Toast.LENGTH_SHORT
                                                                                                                                                    ).show()
                                                                                                                                                }
                                                                                                                                                // Looked up on the activity now that root is the
                                                                                                                                                // content. The check of the inflated tree at the top
                                                                                                                                                // ensures it is non-null here.
                                                                                                                                                val my_toolbar = findViewById<Toolbar>(R.id.app_bar)
                                                                                                                                                setSupportActionBar(my_toolbar)
                                                                                                                                                my_toolbar.setTitle("")
                                                                                                                                                // Non-null because setSupportActionBar was just
                                                                                                                                                // given a toolbar.
                                                                                                                                                getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
                                                                                                                                                getSupportActionBar()!!.show()
                                                                                                                                                my_toolbar.setNavigationIcon(R.drawable.back)
                                                                                                                                                my_toolbar.setNavigationOnClickListener(ToolbarClickListener(10, this))
                                                                                                                                                // With both the toolbar title and the collapsing
                                                                                                                                                // toolbar's own title off, neither draws the
                                                                                                                                                // activity's default title in the header.
                                                                                                                                                binding.collapsingToolbar.setTitleEnabled(false)
                                                                                                                                                // Read through the application context in private
                                                                                                                                                // mode, the same file name ResultDetailsActivity
                                                                                                                                                // opens.
                                                                                                                                                val sharedPref =
                                                                                                                                                    getApplicationContext()
                                                                                                                                                        .getSharedPreferences(
                                                                                                                                                            prefsName,
                                                                                                                                                            MODE_PRIVATE
                                                                                                                                                        )
                                                                                                                                                val sessionId = sharedPref.getString(sessionKey, "none")
                                                                                                                                                val storedSession = sharedPref.getString(sessionKey, "none")
                                                                                                                                                val data = HashMap<String, String?>()
                                                                                                                                                // A missing key yields the literal text "none", and
                                                                                                                                                // that text is what gets sent as the parameter.
                                                                                                                                                data["studentID"] = sharedPref.getString("studentID", "none")
                                                                                                                                                data["user_id"] = sharedPref.getString("user_id", "none")
                                                                                                                                                data["user_token"] = sharedPref.getString("user_token", "none")
                                                                                                                                                data["token"] = "hello"
                                                                                                                                                // GET with no body and the map as request data; this
                                                                                                                                                // activity, which implements ResponseListener, is
                                                                                                                                                // passed along with it.
                                                                                                                                                LORLERA.apiClient.getInstance()
                                                                                                                                                    .sendRequest(
                                                                                                                                                        "GET",
                                                                                                                                                        this,
                                                                                                                                                        null,
                                                                                                                                                        LORLERA.apiClient.getInstance().getUrl("profile"),
                                                                                                                                                        data
                                                                                                                                                    )
                                                                                                                                                // The success path leaves here, so the throw below
                                                                                                                                                // runs only when a lookup failed.
                                                                                                                                                return
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup above returned null; viewId then holds that view's id.
        // getResourceName gives "package:type/entry", e.g. "lorlera.tuf.edu.pk:id/email_title".
        throw NullPointerException(
            "Missing required view with ID: ".toString() + inflatedView.getResources()
                .getResourceName(viewId)
        )
    }

    /**
     * Takes the whole reply. data is read with getString, which yields the nested object's JSON
     * text, and that text is parsed again into a new JSONObject.
     */
    fun populateProfile(jsonObject: JSONObject) {
        var data = JSONObject(jsonObject.getString("data"))
        // Only the first two records are shown; any later ones are read and ignored. With fewer
        // than two, the second-subject views are left untouched, and with none, both pairs are.
        var academics = data.getJSONArray("studentAcadmic")
        for (index in 0 until academics.length()) {
            var record = academics.getJSONObject(index)
            if (index == 0) {
                // Record 0 fills the first subject's name and marks, record 1 the second's; the
                // index tests pick the target views.
                binding.firstNameText.setText(record.getString("DL_NAME"))
                // Marks are shown as obtained over total, e.g. MARKS_OBTAINED "45" and MARKS_TOTAL
                // "50" give "45/50". Both are read with getString, so a record missing either key
                // throws.
                binding.marksText.setText(
                    record.getString("MARKS_OBTAINED") + "/" + record.getString(
                        "MARKS_TOTAL"
                    )
                )
            }
            if (index == 1) {
                binding.secondNameText.setText(record.getString("DL_NAME"))
                binding.secondMarksText.setText(
                    record.getString("MARKS_OBTAINED") + "/" + record.getString(
                        "MARKS_TOTAL"
                    )
                )
            }
        }
        // data is reused to hold studentInfo. A reply without it throws here, before the shimmer
        // is stopped, so the placeholder keeps running.
        data = data.getJSONObject("studentInfo")
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it, so when called from another thread it may run after the lines below.
        runOnUiThread(TaskRunnable(this, 7, data))
        // Ends the loading state that onCreate started.
        binding.avatarImage.setVisibility(View.VISIBLE)
        // Stopping the shimmer only halts its animation; the GONE that follows removes the
        // placeholder from the layout.
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
    }

    /**
     * Returning true makes the inflated menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // The update item posts requestData, serialized at this moment, to the same profile URL
        // the GET used; unlike the GET, no data map is passed.
        if (id == R.id.action_update) {
            LORLERA.apiClient.getInstance().sendRequest(
                "POST",
                this,
                requestData.toString(),
                LORLERA.apiClient.getInstance().getUrl("profile"),
                null
            )
        }

        // Every item, action_update included, is still handed to the superclass, and its result is
        // what this method returns.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmField
        val defaultStatus: Int = 0
    }
}
