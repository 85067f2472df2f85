/*
 * Robolectric tests, run on a paused main looper, drive the profile screen and two dashboard
 * dialogs (feedback and emergency contacts) against a local CampusServer that each test starts
 * fresh. Each test builds an activity and pumps the looper through TestSupport.waitFor until
 * server replies have landed. It then reads views by id and checks what the server recorded, such
 * as photo requests and stored feedback. Dialogs share one path, fromMenu: click the menu item,
 * idle the looper so the fragment transaction commits, then look the fragment up by its tag.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import campus.CampusServer;
import java.time.Duration;
import java.util.List;
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity;
import lorlera.tuf.edu.pk.Activities.ProfileActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile, feedback and emergency contacts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileFeedbackTest {
    private CampusServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before signIn, because signing in posts the form to it and
        // then waits for the login flag the reply sets.
        server = CampusServer.start();
        TestSupport.signIn("demo", "demo123");
        // Without the provider Picasso has no context, so the avatar load in the profile test
        // could not run.
        TestSupport.startPicasso();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so each test works only against the
        // server its own setUp started.
        server.stop();
    }

    /**
     * Casts the found view to TextView, so an id that names a non-text view throws
     * ClassCastException and an absent id throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a dialog from the dashboard's menu and returns its view. */
    private static DialogFragment fromMenu(Dashboard_Activity dash, int item, String tag) {
        // The menu click only schedules the dialog's fragment transaction; idling the paused
        // looper commits it so findFragmentByTag can see it, and an unknown tag gives null.
        shadowOf(dash).clickMenuItem(item);
        shadowOf(getMainLooper()).idle();
        return (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void profileShowsTheRecordAndBackCloses() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View root = profile.getWindow().getDecorView();
        // The record arrives asynchronously; a non-empty name field marks that the reply has been
        // bound, so the asserts below never read placeholder text.
        TestSupport.waitFor(() -> text(root, R.id.name_text).length() > 0);
        // Expected values are tied to ids as the layout binds them, not as the ids read: for
        // example shift_text holds the roll number F2019-101 and shift_title holds a date.
        assertEquals("Demo Student", text(root, R.id.message));
        assertEquals("Demo Student", text(root, R.id.section_title));
        assertEquals("F2019-101", text(root, R.id.shift_text));
        assertEquals("Bachelor of Science in Computer Science", text(root, R.id.subject_title));
        assertEquals("UET-2019-CS-101", text(root, R.id.session_title));
        assertEquals("demo@university.example", text(root, R.id.email_title));
        assertEquals("Engineering Wing", text(root, R.id.nationality_id));
        assertEquals("3", text(root, R.id.semester_title));
        assertEquals("Demo Father", text(root, R.id.father_name_id));
        assertEquals("Male", text(root, R.id.father_name_title));
        assertEquals("2001-04-12", text(root, R.id.shift_title));
        assertEquals("0300-1234567", text(root, R.id.phone_no));
        assertEquals("12 Campus Road, Lahore", text(root, R.id.phone_title));
        assertEquals("Matric", text(root, R.id.subject));
        assertEquals("950/1100", text(root, R.id.first_marks));
        assertEquals("Intermediate", text(root, R.id.second_name_text));
        assertEquals("980/1100", text(root, R.id.second_marks));
        // The shimmer placeholder is hidden once the record is bound.
        assertEquals(View.GONE, root.findViewById(R.id.shimmer_layout).getVisibility());
        // the photo named in the demo record (solid amber) replaces the avatar placeholder (a blue face)
        ImageView photo = root.findViewById(R.id.avatar_image);
        // Pixel (32, 32) is sampled, so the loaded bitmap must be at least 33 pixels on each side;
        // a red channel above 0xC0 (192 of 255) tells the photo from the placeholder.
        TestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso hands results on in 200 ms batches
            return photo.getDrawable() instanceof BitmapDrawable
                    && Color.red(((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(32, 32)) > 0xC0;
        });
        // Exactly one photo request, named after the roll number, shows the image came from the
        // server's copy for this record.
        assertEquals(List.of("F2019-101.jpg"), server.photos());

        // The update posts {} without credentials, which the server refuses
        shadowOf(profile).clickMenuItem(R.id.action_update);
        // Waits on the string resource first, then pins its literal value too, so a change to
        // either fails the test.
        TestSupport.waitFor(() -> ShadowToast.showedToast(profile.getString(R.string.illegal_accces)));
        assertTrue(ShadowToast.showedToast("illegal access"));

        // The navigation icon has no id to find it by, so every ImageButton child of the toolbar
        // is clicked; the activity finishing proves the back handler ran.
        Toolbar bar = profile.findViewById(R.id.app_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(profile.isFinishing());
    }

    @Test
    public void feedbackChecksTheFormThenSends() throws Exception {
        Dashboard_Activity dash = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        DialogFragment feedback = fromMenu(dash, R.id.action_feedback, "Feedback");
        Dialog dialog = feedback.getDialog();
        View submit = dialog.findViewById(R.id.feedback_submit);
        // Each rejected submit reports only the first missing field, checked in the order rating,
        // type, description, so each step fills one field and exposes the next.
        submit.performClick();
        assertEquals("Also Rate this App", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.radioFour).performClick();
        submit.performClick();
        assertEquals("Please select type too", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.radioIssueResolution).performClick();
        submit.performClick();
        assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());
        // None of the three rejected submits reached the server.
        assertTrue(server.feedback().isEmpty());

        ((EditText) dialog.findViewById(R.id.feedback_description)).setText("Timetable loads slowly");
        ((EditText) dialog.findViewById(R.id.feedback_email)).setText("me@example.org");
        ((EditText) dialog.findViewById(R.id.feedback_phone)).setText("0300-7654321");
        // Email and phone are filled as well, so the stored record can show they are sent exactly
        // as typed.
        submit.performClick();
        // the progress dialog is an AlertDialog too: wait for the thanks
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Thank You ".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // The server keeps each posted form as a JSONObject; a second stored entry would mean a
        // duplicate send.
        List<JSONObject> stored = server.feedback();
        assertEquals(1, stored.size());
        JSONObject sent = stored.get(0);
        // radioFour is sent as rating "4" and radioIssueResolution as type "3", both as strings;
        // default_email comes from the signed-in record, not from the form.
        assertEquals("4", sent.getString("rating"));
        assertEquals("3", sent.getString("type"));
        assertEquals("Timetable loads slowly", sent.getString("description"));
        assertEquals("me@example.org", sent.getString("email"));
        assertEquals("0300-7654321", sent.getString("phone"));
        assertEquals("demo@university.example", sent.getString("default_email"));
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you for your feedback", shadowOf(thanks).getMessage().toString());
        assertTrue(thanks.isShowing());
        // On success the feedback dialog is dismissed and only the thanks alert remains.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackThatCannotBeSentSaysSoAndStaysOpen() throws Exception {
        Dashboard_Activity dash = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        Dialog dialog = fromMenu(dash, R.id.action_feedback, "Feedback").getDialog();
        dialog.findViewById(R.id.radioFour).performClick();
        dialog.findViewById(R.id.radioIssueResolution).performClick();
        ((EditText) dialog.findViewById(R.id.feedback_description)).setText("Timetable loads slowly");
        // The form is already valid at this point, so the only failure left is the network.
        server.stop(); // the feedback cannot reach the server
        dialog.findViewById(R.id.feedback_submit).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Plaese Try agian... Feedback not submitted"));
        // No thanks alert is ever built, so the latest AlertDialog is the progress dialog; it must
        // be dismissed, while the form stays open for another try.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // the progress dialog
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emergencyContactsOpenTheDialer() {
        Dashboard_Activity dash = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        Dialog dialog = fromMenu(dash, R.id.action_emergency_contacts, "Emergency Contacts").getDialog();
        // These buttons dial their own label text, so each expected number is read from the button
        // itself.
        int[] labelled = {R.id.button_critical1, R.id.button_critical2, R.id.button_critical3, R.id.button_general1,
                R.id.button_general2, R.id.button_general3, R.id.button_general5, R.id.button_service};
        for (int id : labelled) {
            View button = dialog.findViewById(id);
            button.performClick();
            assertDial(dash, "tel:" + ((TextView) button).getText());
        }
        // These three dial fixed numbers instead of their labels; the two arrays are paired by
        // index.
        int[] fixed = {R.id.button_general6, R.id.button_general7, R.id.button_general8};
        String[] numbers = {"tel:555-0101", "tel:555-0102", "tel:555-0100"};
        for (int i = 0; i < fixed.length; i++) {
            dialog.findViewById(fixed[i]).performClick();
            assertDial(dash, numbers[i]);
        }
    }

    private static void assertDial(Dashboard_Activity dash, String uri) {
        // getNextStartedActivity consumes the intent, so each click must be checked right after
        // it; a click that starts nothing yields null and fails on getAction.
        Intent dial = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getData().toString());
    }
}
