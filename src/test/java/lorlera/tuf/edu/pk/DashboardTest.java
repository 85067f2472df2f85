/*
 * Exercises the dashboard of a signed-in user: its tiles, the toolbar photo, the navigation drawer
 * items, the options menu and the back button. Before each test the server is started, the demo
 * account signs in through TestSupport, and Picasso is started before any screen is built. open
 * builds the activity and drains the paused main looper. Helpers check the next activity the
 * dashboard started, or find the "TUFIANS Browser" dialog fragment and read the URL its WebView
 * loaded last. settle lets the drawer's slide finish by advancing the clock and drawing the
 * window, since the drawer only moves when frames are drawn.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import campus.CampusServer;
import java.time.Duration;
import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.ChangePasswordActivity;
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity;
import lorlera.tuf.edu.pk.Activities.ELearningActivity;
import lorlera.tuf.edu.pk.Activities.Fee_Record_Activity;
import lorlera.tuf.edu.pk.Activities.LoginActivity;
import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity;
import lorlera.tuf.edu.pk.Activities.ProfileActivity;
import lorlera.tuf.edu.pk.Activities.ResultsActivity;
import lorlera.tuf.edu.pk.Activities.TimeTableActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's tiles, drawer and menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DashboardTest {
    /**
     * The server for the current test; it is stopped after each test, so every test signs in
     * again.
     */
    private CampusServer server;

    @Before
    public void setUp() throws Exception {
        server = CampusServer.start();
        TestSupport.signIn("demo", "demo123");
        TestSupport.startPicasso();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Dashboard_Activity open() {
        Dashboard_Activity dash = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        // Runs what setup posted to the paused main looper, such as fragment transactions, before
        // a test touches the views.
        shadowOf(getMainLooper()).idle();
        return dash;
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        // Consumes one entry of this activity's started-activity queue, so consecutive checks each
        // see the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The browser dialog shown last, with the link it loads. */
    private static void assertBrowser(Dashboard_Activity dash, String link) {
        // The looper is drained first so a dialog shown by the last tap is attached before it is
        // looked up by tag.
        shadowOf(getMainLooper()).idle();
        DialogFragment browser = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("TUFIANS Browser");
        assertNotNull("no browser dialog", browser);
        assertTrue(browser.getDialog().isShowing());
        WebView web = browser.getDialog().findViewById(R.id.webView);
        // getLastLoadedUrl is the URL given to the WebView's most recent load.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Dismissing and draining leaves no showing dialog under this tag, so the next check
        // cannot pass on a stale one.
        browser.dismiss();
        shadowOf(getMainLooper()).idle();
    }

    private static DrawerLayout drawer(Dashboard_Activity dash) {
        return dash.findViewById(R.id.Drawer);
    }

    /** Lets the drawer's slide run: it moves on each frame drawn. */
    private static void settle(Dashboard_Activity dash) {
        // Ten steps of 100 ms give the slide one second of clock and ten drawn frames to finish;
        // the bitmap only serves as a drawing target.
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            dash.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    /** Opens the drawer and lays it out, as the user sees it before a tap. */
    private static void openDrawer(Dashboard_Activity dash) {
        // Opening without animation makes the drawer open at once, so one idle is enough before
        // the assertion.
        drawer(dash).openDrawer(GravityCompat.START, false);
        shadowOf(getMainLooper()).idle();
        assertTrue(drawer(dash).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void tilesOpenTheirScreens() {
        Dashboard_Activity dash = open();
        assertNotNull(dash.getSupportActionBar());
        // Tiles and screens are paired by index; several ids don't match their screen by name, so
        // this table fixes the mapping the dashboard uses.
        int[] tiles = {R.id.helpDesk_btn, R.id.grading_policy_btn, R.id.dir_res_btn, R.id.bis_attendance_btn,
                R.id.a_attendance_btn, R.id.af_attendance_btn, R.id.credit_hours_completion_btn};
        Class<?>[] screens = {ProfileActivity.class, TimeTableActivity.class, ResultsActivity.class, Fee_Record_Activity.class,
                AttendanceActivity.class, ELearningActivity.class, OnlineClassesActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            dash.findViewById(tiles[i]).performClick();
            assertOpened(dash, screens[i]);
        }
        dash.findViewById(R.id.bis_result_btn).performClick();
        // This tile opens the in-app browser dialog instead of an activity.
        assertBrowser(dash, "https://www.university.example/brand-partners");
        // The drawer photo opens the profile
        dash.findViewById(R.id.toolbar_profile_image).performClick();
        assertOpened(dash, ProfileActivity.class);
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        Dashboard_Activity dash = open();
        NavigationView nav = dash.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_admissions_handbook, R.id.nav_brand_partners, R.id.nav_history, R.id.nav_tuf};
        String[] links = {"https://docs.google.com/gview?embedded=true&url=https://campus.example/assets/handbook/Student-Hand-Book_16-1-2020.pdf",
                "https://campus.example/brand-partners", "https://www.campus.example/history", "https://www.campus.example"};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened on every pass because each item closes it.
            openDrawer(dash);
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertBrowser(dash, links[i]);
            // Closing is a slide, so frames are drawn until it ends before checking that the
            // drawer is shut.
            settle(dash);
            assertFalse(drawer(dash).isDrawerOpen(GravityCompat.START));
        }
        openDrawer(dash);
        nav.getMenu().performIdentifierAction(R.id.nav_loaksia, 0);
        assertOpened(dash, LoginActivity.class);
        assertFalse(dash.isFinishing());
        // This item opens the login screen but signs nobody out: the dashboard keeps running and
        // the flag stays true.
        assertTrue(TestSupport.prefs().getBoolean("login", false));
        // Back closes the open drawer first, then leaves
        settle(dash);
        openDrawer(dash);
        // The first back press only closes the open drawer, so the dashboard keeps running until
        // the second press.
        dash.onBackPressed();
        settle(dash);
        assertFalse(drawer(dash).isDrawerOpen(GravityCompat.START));
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void drawerButtonAndMenuLogOut() {
        for (int way = 0; way < 2; way++) {
            // Each pass stores a signed-in flag and opens a new dashboard, because the previous
            // pass cleared the flag and finished its activity; commit writes synchronously.
            TestSupport.prefs().edit().putBoolean("login", true).commit();
            Dashboard_Activity dash = open();
            if (way == 0) {
                openDrawer(dash);
                dash.findViewById(R.id.nav_logout_button).performClick();
            } else {
                shadowOf(dash).clickMenuItem(R.id.action_logout);
            }
            // Reading with a default of true means only an explicitly stored false passes, not a
            // missing entry.
            assertFalse(TestSupport.prefs().getBoolean("login", true));
            assertEquals("Logout", ShadowToast.getTextOfLatestToast());
            assertOpened(dash, LoginActivity.class);
            // Both logout paths clear the flag, toast, open the login screen and finish the
            // dashboard.
            assertTrue(dash.isFinishing());
        }
    }

    @Test
    public void menuOpensChangePasswordEmergencyContactsAndFeedback() {
        Dashboard_Activity dash = open();
        // Change password starts an activity; the other two menu items show dialog fragments,
        // found by tag once the looper has drained.
        shadowOf(dash).clickMenuItem(R.id.action_change_password);
        assertOpened(dash, ChangePasswordActivity.class);
        shadowOf(dash).clickMenuItem(R.id.action_emergency_contacts);
        shadowOf(getMainLooper()).idle();
        DialogFragment contacts = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("Emergency Contacts");
        assertTrue(contacts.getDialog().isShowing());
        // A view from the dialog's own layout shows that the right content was inflated.
        assertNotNull(contacts.getDialog().findViewById(R.id.button_general8));
        shadowOf(dash).clickMenuItem(R.id.action_feedback);
        shadowOf(getMainLooper()).idle();
        DialogFragment feedback = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("Feedback");
        assertTrue(feedback.getDialog().isShowing());
        assertNotNull(feedback.getDialog().findViewById(R.id.feedback_submit));
    }
}
