/*
 * Robolectric tests cover the results screens against a local CampusServer. They check the summary
 * (CGPA line, GPA chart and tile grid), the alert for an account without marks, one semester's
 * subject rows, the grading-scheme dialog and the path taken when the server is down. openResults
 * signs in, builds ResultsActivity, waits for the CGPA text and lays the window out tall enough
 * that every tile has a bound view holder, which tile then fetches by adapter position. Position 0
 * of the grid is the grading-scheme tile and the semesters follow, newest first. texts flattens
 * visible, non-empty TextViews depth first, the order that the list assertions depend on.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgressAdapter;
import app.adapter.ProgressViewHolder;
import app.dashboard.GradingFragment;
import campus.CampusServer;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lorlera.tuf.edu.pk.Activities.ResultDetailsActivity;
import lorlera.tuf.edu.pk.Activities.ResultsActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Results summary (and the student without marks), one semester's results, grading scheme. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResultsTest {
    private CampusServer server;

    @Before
    public void setUp() {
        server = CampusServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** demo's marks give GPAs 3.57, 2.74 and 0.00 (2 credit hours) and the CGPA 44.2/16. */
    @Test
    public void summaryShowsCgpaChartAndTilesNewestFirst() throws Exception {
        ResultsActivity results = openResults("demo", "demo123");
        // 44.2 / 16 = 2.7625, shown to two places as 2.76.
        assertEquals("CGPA : 2.76/4.0", ((TextView) results.findViewById(R.id.totalcgpa)).getText().toString());
        LineChart chart = results.findViewById(R.id.gpa_chart);
        List<String> points = new ArrayList<>();
        // One data set with one point per semester; x is the semester number counted from 1.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < 3; i++) {
            Entry e = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
            points.add(e.getX() + ":" + e.getY());
        }
        assertEquals(Arrays.asList("1.0:3.57", "2.0:2.74", "3.0:0.0"), points);
        RecyclerView grid = results.findViewById(R.id.results_list);
        // Four tiles: the scheme tile at 0 plus three semesters.
        assertEquals(4, grid.getAdapter().getItemCount());
        ProgressViewHolder scheme = tile(grid, 0);
        // The scheme tile shows its content layout and hides the empty layout, while semester
        // tiles do the reverse, as the next test shows.
        assertEquals(View.GONE, scheme.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, scheme.contentLayout.getVisibility());
        List<String> tiles = new ArrayList<>();
        // Positions 1 to 3 run newest first, so semester 1 sits at position 3.
        for (int i = 1; i < 4; i++) tiles.add(tile(grid, i).titleText.getText() + " " + tile(grid, i).valueText.getText());
        assertEquals(Arrays.asList("3rd 0.00", "2nd 2.74", "1st 3.57"), tiles);
        // The first semester's bar carries its GPA, 3.57, as its progress.
        assertEquals(3.57f, tile(grid, 3).progressBar.getProgress(), 0.001f);
    }

    /** The scheme tile's row bound again to a semester, as scrolling a long grid does. */
    @Test
    public void aRecycledSchemeTileShowsItsSemester() throws Exception {
        ResultsActivity results = openResults("demo", "demo123");
        RecyclerView grid = results.findViewById(R.id.results_list);
        ProgressViewHolder row = tile(grid, 0);
        ((ProgressAdapter) grid.getAdapter()).bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.emptyLayout.getVisibility());
        assertEquals(View.GONE, row.contentLayout.getVisibility());
        assertEquals("3rd 0.00", row.titleText.getText() + " " + row.valueText.getText());
    }

    @Test
    public void aStudentWithoutMarksGetsOoopsAndOkCloses() throws Exception {
        // openResults still returns for this account because the CGPA line is filled even when no
        // marks come back.
        ResultsActivity results = openResults("sara", "sara456");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ooops ! ", shadowOf(alert).getTitle().toString());
        assertEquals("Result not entered please contact to Student Affair Department", shadowOf(alert).getMessage().toString());
        // Only the scheme tile remains when there are no semesters.
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.results_list)).getAdapter().getItemCount());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the button posted run before the finishing check.
        shadowOf(getMainLooper()).idle();
        assertTrue(results.isFinishing());
    }

    @Test
    public void aSemesterTileOpensThatSemestersSubjects() throws Exception {
        ResultsActivity results = openResults("demo", "demo123");
        // Position 3 is the oldest semester, so the intent carries semester "1" as a string extra.
        tile(results.findViewById(R.id.results_list), 3).itemView.performClick();
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(ResultDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("semester"));
        // Robolectric records the intent without starting it, so the details activity is built
        // from it by hand.
        ResultDetailsActivity details = Robolectric.buildActivity(ResultDetailsActivity.class, intent).setup().get();
        // The RecyclerView binds its rows only once it is measured and laid out.
        layout(details.getWindow().getDecorView());
        // Programming Fundamentals 87 (13 of them practical) and Calculus I 61 of 85, no practical.
        assertEquals(Arrays.asList("1", "Programming Fundamentals", "74.0", "13", "4", "4.00", "A", "87",
                "1", "Calculus I", "61.0", "--", "3", "3.00", "B", "72"), texts(details.findViewById(R.id.recyclerView)));
    }

    @Test
    public void theSchemeTileShowsTheGradingScheme() throws Exception {
        ResultsActivity results = openResults("demo", "demo123");
        tile(results.findViewById(R.id.results_list), 0).itemView.performClick();
        // The toast appears at once, while the dialog fragment is shown later, hence the wait
        // below.
        assertEquals("Grading Scheme", ShadowToast.getTextOfLatestToast());
        List<String> rows = new ArrayList<>();
        TestSupport.waitFor(() -> {
            GradingFragment grading = (GradingFragment) results.getSupportFragmentManager().findFragmentByTag("ContentValues");
            if (grading == null || grading.getDialog() == null) return false;
            View root = grading.getDialog().getWindow().getDecorView();
            // Lays out again on every poll, because the dialog's list binds its rows only after it
            // is measured.
            layout(root);
            rows.clear();
            rows.addAll(texts(root.findViewById(R.id.grading_recycler)));
            return !rows.isEmpty();
        });
        // 27 texts are 9 grades times three columns (grade, points, range), matching the 9
        // gradingSystems entries the next test reads.
        assertEquals(27, rows.size());
        assertEquals(Arrays.asList("A", "4.00", "85-100", "A-", "3.70", "80-84"), rows.subList(0, 6));
        assertEquals(Arrays.asList("F", "0.00", "0-49"), rows.subList(24, 27));
        GradingFragment grading = (GradingFragment) results.getSupportFragmentManager().findFragmentByTag("ContentValues");
        // The toolbar comes from the fragment's own view, not from the dialog window's decor.
        assertEquals("Grading Scheme", ((Toolbar) grading.getView().findViewById(R.id.toolbar)).getTitle());
    }

    /** The scheme tile hands its dialog the summary of the first reply, not the text "null". */
    @Test
    public void theSchemeTileIsHandedTheSummary() throws Exception {
        ResultsActivity results = openResults("demo", "demo123");
        tile(results.findViewById(R.id.results_list), 0).itemView.performClick();
        // Idling commits the fragment transaction so that its arguments can be read.
        shadowOf(getMainLooper()).idle();
        GradingFragment grading = (GradingFragment) results.getSupportFragmentManager().findFragmentByTag("ContentValues");
        // new JSONObject throws JSONException when given the text "null", so the parse alone
        // proves a real summary was passed.
        JSONObject summary = new JSONObject(grading.getArguments().getString("gradingSystems"));
        assertEquals("2.76", summary.getString("cgpa"));
        assertEquals(9, summary.getJSONArray("gradingSystems").length());
    }

    /** An unreachable server shows the toast and closes the "Getting data" dialog. */
    @Test
    public void anUnreachableServerEndsTheWait() throws Exception {
        // Signs in while the server is up, then stops it, so only the results request fails.
        TestSupport.signIn("demo", "demo123");
        server.stop();
        Robolectric.buildActivity(ResultsActivity.class).setup();
        // The "Getting data" progress dialog is already showing right after setup, before any
        // reply.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        TestSupport.waitFor(() -> "Some thing went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The failure path dismisses the progress dialog as well as showing the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static ResultsActivity openResults(String user, String password) throws InterruptedException {
        TestSupport.signIn(user, password);
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        // The CGPA line is set only once the summary reply is handled, so waiting for its prefix
        // waits for that reply.
        TestSupport.waitFor(() -> ((TextView) results.findViewById(R.id.totalcgpa)).getText().toString().startsWith("CGPA"));
        layout(results.getWindow().getDecorView());
        return results;
    }

    private static ProgressViewHolder tile(RecyclerView grid, int position) {
        // Returns null for a position without a bound holder, which is why openResults lays the
        // window out first.
        return (ProgressViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    private static void layout(View root) {
        // The tall exact height, 480 by 3000, lets the grid lay out and bind all of its tiles at
        // once.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 3000);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone subtrees add nothing, so the list matches what is on screen.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
