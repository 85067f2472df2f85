/*
 * Drives the fee screens against a local campus server started fresh for each test. A helper signs
 * in, builds the record screen and waits until its JSON has arrived, then tests read the formatted
 * totals and pie slices or tap a row. A tap goes through the intent the record starts: it is
 * checked for the target screen and its request_id, then used to build that screen, so each detail
 * screen gets exactly the extras the record sent. The main looper is paused, so work posted to the
 * main thread runs only when a test idles it.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import campus.CampusServer;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.time.Duration;
import lorlera.tuf.edu.pk.Activities.Fee_Record_Activity;
import lorlera.tuf.edu.pk.Activities.FinanceDetailsActivity;
import lorlera.tuf.edu.pk.Activities.FineDetailsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Fees: financial record with its totals and pie, and the academic, fine, hostel and discount details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeesTest {
    /**
     * Started before and stopped after every test, so each test sees fresh server state and a
     * server stopped in one test cannot carry into the next.
     */
    private CampusServer server;

    @Before
    public void setUp() {
        server = CampusServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs in, then builds the record screen and blocks until getDataJson is non-null, so callers
     * read the views only after the response is handled; sign-in must come first, since the
     * refused-session test shows the screen's request depends on the stored user_token.
     */
    private static Fee_Record_Activity record(String user, String password) throws InterruptedException {
        TestSupport.signIn(user, password);
        Fee_Record_Activity f = Robolectric.buildActivity(Fee_Record_Activity.class).setup().get();
        TestSupport.waitFor(() -> f.getDataJson() != null);
        return f;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the record and opens the screen it starts, checking its request_id. */
    private static <T extends Activity> T tap(Fee_Record_Activity f, int row, Class<T> screen, String requestId) {
        f.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, so a second tap on the same
        // record, as in the empty-view test, reads that tap's own intent rather than the first
        // one.
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(requestId, next.getStringExtra("request_id"));
        // Building from the captured intent gives the detail screen the same request_id extra that
        // was just checked.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Demo's totals, the four rows (null-free here) and the pie of paid amounts. */
    @Test
    public void financialRecordShowsTotalsRowsAndPie() throws Exception {
        Fee_Record_Activity f = record("demo", "demo123");
        // The dialog must already be closed once the data is present, even before the looper is
        // idled.
        assertFalse(f.getProgressDialog().isShowing());
        // Because the looper is paused, a second of main-thread time is run so that work posted
        // after the response, such as view updates, finishes before the texts are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The header and totals rows use comma-grouped amounts (323,500 receivable, 256,500
        // received), while the fine, hostel and discount rows show plain digits such as 1500 and
        // 62000.
        assertEquals("Receivable \n323,500PKR", text(f, R.id.receivable_text));
        assertEquals("Received \n256,500PKR", text(f, R.id.received_text));
        assertEquals("Receivable \n323,500PKR", text(f, R.id.total_receivable));
        assertEquals("Received \n256,500PKR", text(f, R.id.total_received));
        // The academic received figure is expected to equal the total received, 256,500.
        assertEquals("Received \n256,500PKR", text(f, R.id.academic_received));
        assertEquals("Receivable \n1500PKR", text(f, R.id.fine_receivable));
        assertEquals("Received \n500PKR", text(f, R.id.fine_received));
        assertEquals("Receivable \n62000PKR", text(f, R.id.hostel_receivable));
        assertEquals("Received \n46000PKR", text(f, R.id.hostel_received));
        assertEquals("Receivable \n10000PKR", text(f, R.id.discount_receivable));
        // The slices are in row order, each the received amount of a row read as a float from the
        // first data set: academic 256500, fine 500, hostel 46000, discount 10000.
        IPieDataSet pie = f.binding.pieChart.getData().getDataSetByIndex(0);
        float[] slices = new float[4];
        for (int i = 0; i < 4; i++) slices[i] = pie.getEntryForIndex(i).getY();
        assertEquals(asList(256500f, 500f, 46000f, 10000f), asList(slices[0], slices[1], slices[2], slices[3]));
    }

    /** The academic row lists one fee row per semester. */
    @Test
    public void academicRowOpensFeeRows() throws Exception {
        // request_id 1 selects the academic list in the shared finance details screen; the hostel
        // row opens the same class with 3.
        FinanceDetailsActivity d = tap(record("demo", "demo123"), R.id.academic_layout, FinanceDetailsActivity.class, "1");
        RecyclerView list = d.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Index 2 is the third and last semester row; it must carry the term, the semester number,
        // a code and two amounts.
        assertTrue(AttendanceTest.row(list, 2).containsAll(asList("Spring 2021", "Semester# | 3", "CH-21003", "90000", "40000")));
        // With rows present the empty view stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.empty_layout).getVisibility());
    }

    /** The fine row shows the fine totals and one row per fine. */
    @Test
    public void fineRowOpensFineRows() throws Exception {
        // Fines and discounts share the other details screen, told apart by request_id 2 and 4.
        FineDetailsActivity d = tap(record("demo", "demo123"), R.id.fine_layout, FineDetailsActivity.class, "2");
        assertEquals("Received \n500PKR", text(d, R.id.received_text));
        // The record row shows this receivable as 1500, but this header groups it as 1,500.
        assertEquals("Receivable \n1,500PKR", text(d, R.id.receivable_text));
        RecyclerView list = d.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Amounts in these rows are comma-grouped and the date is in year-month-day form.
        assertTrue(AttendanceTest.row(list, 1).containsAll(asList("Spring 2021", "Semester# | 3", "CH-21103", "2021-03-20", "1,000", "Late Fee Fine")));
    }

    /** The hostel row lists receivable, paid and pending per semester. */
    @Test
    public void hostelRowOpensHostelRows() throws Exception {
        FinanceDetailsActivity d = tap(record("demo", "demo123"), R.id.hostel_layout, FinanceDetailsActivity.class, "3");
        RecyclerView list = d.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AttendanceTest.row(list, 1).containsAll(asList("Spring 2021", "Semester# | 3", "32000", "16000")));
    }

    /** The discount row shows the discount in its header and one row per discount. */
    @Test
    public void discountRowOpensDiscountRows() throws Exception {
        FineDetailsActivity d = tap(record("demo", "demo123"), R.id.discount_layout, FineDetailsActivity.class, "4");
        // The discount header shows the same 10,000 as both received and receivable.
        assertEquals("Received \n10,000PKR", text(d, R.id.received_text));
        assertEquals("Receivable \n10,000PKR", text(d, R.id.receivable_text));
        RecyclerView list = d.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The discount row itself shows the amount as negative, -10,000.
        assertTrue(AttendanceTest.row(list, 0).containsAll(asList("Spring 2021", "Semester# | 3", "2021-02-15", "-10,000", "Merit Scholarship")));
    }

    /** A refused session (401) and an unreachable server each close the "Getting data" dialog. */
    @Test
    public void aRefusedOrFailedRequestClosesTheDialog() throws Exception {
        TestSupport.signIn("demo", "demo123");
        // Overwriting the stored token after a real sign-in makes the server refuse the session,
        // and the screen reports that with the sign-in-again toast.
        TestSupport.prefs().edit().putString("user_token", "stale").commit();
        Fee_Record_Activity refused = Robolectric.buildActivity(Fee_Record_Activity.class).setup().get();
        TestSupport.waitFor(() -> "Invalid session, please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.getProgressDialog().isShowing());
        // With the server down, the next request cannot connect at all.
        server.stop();
        // The refused-session toast stays the latest one, so the wait counts toasts and ends only
        // when a new one appears, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        Fee_Record_Activity failed = Robolectric.buildActivity(Fee_Record_Activity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(failed.getProgressDialog().isShowing());
    }

    /** sara has no fee rows: her record shows zeros and both kinds of detail screen show the empty view. */
    @Test
    public void noFeeRowsShowEmptyViews() throws Exception {
        // This account has no fee rows at all.
        Fee_Record_Activity f = record("sara", "sara456");
        assertEquals("Receivable \n0PKR", text(f, R.id.total_receivable));
        // The zero fine receivable is formatted with spaces around it, unlike the total's 0PKR.
        assertEquals("Receivable \n 0 PKR", text(f, R.id.fine_receivable));
        FinanceDetailsActivity academic = tap(f, R.id.academic_layout, FinanceDetailsActivity.class, "1");
        assertEquals(View.VISIBLE, academic.findViewById(R.id.empty_layout).getVisibility());
        // The record screen stays usable after the first tap, so it can start a second detail
        // screen.
        FineDetailsActivity fines = tap(f, R.id.fine_layout, FineDetailsActivity.class, "2");
        assertEquals(View.VISIBLE, fines.findViewById(R.id.empty_layout).getVisibility());
    }
}
