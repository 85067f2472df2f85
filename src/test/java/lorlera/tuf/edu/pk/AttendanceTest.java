/*
 * Robolectric tests that drive the attendance screens against a local CampusServer, started fresh
 * for each test. Helpers sign in, build an activity through its whole lifecycle and wait until its
 * list has an adapter; row then lays a list out and collects the visible texts of one row for
 * assertions. With the main looper paused, posted main-thread work such as showing a dialog
 * fragment runs only when a test idles the looper.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import campus.CampusServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.AttendanceDetailActivity;
import lorlera.tuf.edu.pk.Activities.AttendanceSummaryDetailActivity;
import model.AttendanceRecord;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Attendance: current semester, subject detail with its lecture-type and date filters, per-semester summary. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AttendanceTest {
    private CampusServer server;

    @Before
    public void setUp() {
        server = CampusServer.start();
    }

    @After
    public void tearDown() {
        // Tests that stop the server themselves set the field to null, so this skips a second
        // stop.
        if (server != null) server.stop();
    }

    /**
     * Signs in as the demo student before the activity starts, then blocks until the activity has
     * set its list adapter, so callers can read counts at once.
     */
    private static AttendanceActivity currentSemester() throws InterruptedException {
        TestSupport.signIn("demo", "demo123");
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        TestSupport.waitFor(() -> a.binding.recyclerView.getAdapter() != null);
        return a;
    }

    private static AttendanceDetailActivity detail(Intent intent) throws InterruptedException {
        AttendanceDetailActivity d = Robolectric.buildActivity(AttendanceDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> d.recyclerView.getAdapter() != null);
        return d;
    }

    /** Lays the list out and returns the visible texts of its row at pos. */
    static List<String> row(RecyclerView list, int pos) {
        // RecyclerView creates child rows only during layout, so the list is first measured and
        // laid out at a fixed 480 by 8000 pixels; the tall height lets every row of these short
        // lists be laid out, which keeps child index pos equal to adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        texts(list.getChildAt(pos), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        // A hidden or gone view is skipped with its whole subtree, so only text a user could see
        // is collected, depth first in child order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Demo's semester 3 has 23 of 32 lectures attended; one row per subject and lecture type. */
    @Test
    public void currentSemesterShowsOverallPercentAndSubjectRows() throws Exception {
        AttendanceActivity a = currentSemester();
        // 23 of 32 is 71.875 percent, shown rounded to one decimal and set unrounded on the
        // progress bar.
        assertEquals("71.9%", a.binding.progressText.getText().toString());
        assertEquals(71.875f, a.progressBar.getProgress(), 0.01f);
        assertEquals("Spring 2021", a.binding.semesterText.getText().toString());
        // Row 1 is the practical row of Data Structures: 3 present of 4 gives 75.0 % and 1 absent.
        assertEquals(5, a.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(row(a.binding.recyclerView, 1).containsAll(asList("Data Structures", "Course Code | CS-301",
                "Total 4", "Present 3", "Absent 1", "75.0 %", "Practical")));
    }

    /** Tapping the theory row of Data Structures opens its theory lectures. */
    @Test
    public void tappingARowOpensThatSubjectsLectures() throws Exception {
        AttendanceActivity a = currentSemester();
        // Lays the list out first; without that, row 0 has no child view to click.
        row(a.binding.recyclerView, 0);
        a.binding.recyclerView.getChildAt(0).findViewById(R.id.row_practical_container).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AttendanceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The subject id and the lecture type reach the detail screen as the SO_ID and TLEC
        // extras; T selects theory lectures.
        assertEquals("301", next.getStringExtra("SO_ID"));
        assertEquals("T", next.getStringExtra("TLEC"));
        AttendanceDetailActivity d = detail(next);
        // Twelve records of subject 301 less its four practicals leave eight theory lectures; row
        // 2 is one of the absences.
        assertEquals(8, d.recyclerView.getAdapter().getItemCount());
        assertTrue(row(d.recyclerView, 0).containsAll(asList("2021-03-01", "Semester# | 3", "Lecture# | 1", "Dr. Ayesha Khan", "Theory", "Present")));
        assertTrue(row(d.recyclerView, 2).contains("Absent"));
    }

    /** Of the twelve records of 301 the server sends, the practical row keeps its four practicals. */
    @Test
    public void detailKeepsOnlyTheRowsLectureType() throws Exception {
        TestSupport.signIn("demo", "demo123");
        AttendanceDetailActivity d = detail(new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class)
                .putExtra("SO_ID", "301").putExtra("TLEC", "P"));
        assertEquals(4, d.getRecords().size());
        // Every kept record must carry type P, so no theory record gets past the filter.
        for (AttendanceRecord r : d.getRecords()) assertEquals("P", r.type);
        assertTrue(row(d.recyclerView, 3).contains("Practical"));
    }

    /** A student without lecture records gets the "Oops !" alert. */
    @Test
    public void noRecordsShowsOopsDialog() throws Exception {
        signUp("newbie", "newbie@university.example", "newbie789");
        TestSupport.signIn("newbie", "newbie789");
        // No SO_ID extra is sent, so the screen asks for the new student's records with only the
        // lecture type.
        AttendanceDetailActivity d = detail(new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class).putExtra("TLEC", "T"));
        assertEquals(0, d.recyclerView.getAdapter().getItemCount());
        AlertDialog oops = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(oops.isShowing());
        assertEquals("Oops !", shadowOf(oops).getTitle().toString());
        // Calendar.MONTH counts from 0, hence the added 1; the expected text is the default range,
        // from the first of this month to today.
        Calendar now = Calendar.getInstance();
        int m = now.get(Calendar.MONTH) + 1, y = now.get(Calendar.YEAR);
        assertEquals("No data found From 1-" + m + "-" + y + " To " + now.get(Calendar.DAY_OF_MONTH) + "-" + m + "-" + y,
                shadowOf(oops).getMessage().toString());
    }

    /** A request that fails closes the progress dialog and the shimmer and says so. */
    @Test
    public void failedDetailRequestClosesTheDialog() throws Exception {
        TestSupport.signIn("demo", "demo123");
        // Stopping the server before the activity starts makes its first request fail.
        server.stop();
        server = null;
        AttendanceDetailActivity d = Robolectric.buildActivity(AttendanceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class)
                        .putExtra("SO_ID", "301").putExtra("TLEC", "T")).setup().get();
        // The progress dialog must have been shown before the failure closes it; once it has
        // closed, the shimmer must have stopped as well.
        assertTrue(ShadowDialog.getShownDialogs().contains(d.progressDialog));
        TestSupport.waitFor(() -> !d.progressDialog.isShowing());
        assertFalse(d.binding.shimmerLayout.isShimmerStarted());
        // Only the "Server " prefix of the failure toast is checked, so the rest of the message
        // may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server "));
    }

    /** The date menu opens the filter; 10-31 March keeps the three theory lectures held then. */
    @Test
    public void dateFilterKeepsRecordsInRange() throws Exception {
        TestSupport.signIn("demo", "demo123");
        AttendanceDetailActivity d = detail(new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class)
                .putExtra("SO_ID", "301").putExtra("TLEC", "T"));
        // Choosing the date menu item shows the filter as a DialogFragment, which appears only
        // after the paused main looper is idled.
        shadowOf(d).clickMenuItem(R.id.date);
        shadowOf(getMainLooper()).idle();
        // The filter is taken as the first fragment of the activity's fragment manager, so no
        // other fragment may be added before it.
        AlertDialog filter = (AlertDialog) ((DialogFragment) d.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertTrue(filter.isShowing());
        ((DatePicker) filter.findViewById(R.id.from_date)).updateDate(2021, 2, 10);
        ((DatePicker) filter.findViewById(R.id.to_date)).updateDate(2021, 2, 31);
        // DatePicker months count from 0, so month 2 is March and the range runs from 10 to 31
        // March 2021.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        List<String> dates = new ArrayList<>();
        for (AttendanceRecord r : d.getRecords()) dates.add(r.date);
        // Of the eight theory lectures only those on the 15th, 22nd and 29th of March fall in
        // range, kept in date order.
        assertEquals(asList("2021-03-15", "2021-03-22", "2021-03-29"), dates);
        row(d.recyclerView, 0);
        // After layout the list has exactly three child rows, so the adapter shows the filtered
        // set rather than the original eight.
        assertEquals(3, d.recyclerView.getChildCount());
    }

    /** The first start (no cache) shows a row and a bar per semester; the next start shows the cached reply. */
    @Test
    public void semesterSummaryShowsRowsChartAndCachedReply() throws Exception {
        TestSupport.signIn("demo", "demo123");
        AttendanceSummaryDetailActivity s = Robolectric.buildActivity(AttendanceSummaryDetailActivity.class).setup().get();
        // Waits for the preference entry attn_2, written once the first reply is cached, rather
        // than for an adapter.
        TestSupport.waitFor(() -> TestSupport.prefs().contains("attn_2"));
        RecyclerView list = s.findViewById(R.id.attendance_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // Semester 1: 22 of 25 lectures attended gives 88.0 %, with 3 absences.
        assertTrue(row(list, 0).containsAll(asList("Fall 2019", "Semester No. | 1", "25 Total", "22 Present", "3 Absents", "88.0 %")));
        Entry third = ((BarChart) s.findViewById(R.id.attn_barchart)).getData().getDataSetByIndex(0).getEntryForIndex(2);
        // Entry 2 is semester 3: x is the semester number 3 and y its unrounded 71.875 percent,
        // matching the current-semester screen.
        assertEquals(3f, third.getX(), 0f);
        assertEquals(71.875f, third.getY(), 0.01f);

        // With the server stopped, the second start can fill its list only from the cached reply.
        server.stop();
        server = null;
        AttendanceSummaryDetailActivity again = Robolectric.buildActivity(AttendanceSummaryDetailActivity.class).setup().get();
        RecyclerView cached = again.findViewById(R.id.attendance_recycler);
        assertEquals(3, cached.getAdapter().getItemCount());
        // Spring 2021 repeats the current semester's 23 of 32, shown as 71.9 %.
        assertTrue(row(cached, 2).containsAll(asList("Spring 2021", "32 Total", "23 Present", "71.9 %")));
    }

    /** A new student through the server's sign-up endpoint: no subjects, so no lecture records. */
    private void signUp(String user, String email, String password) throws Exception {
        // Posts the sign-up as JSON straight to the local server over HTTP, outside the app, so
        // the account exists before the test signs in.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/m/v1/signup").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(new JSONObject().put("username", user).put("regis", "REG-" + user).put("email", email)
                    .put("password", password).put("token", "hello").toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test here; closing the input stream ends the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
