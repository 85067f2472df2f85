/*
 * Robolectric tests cover the week timetable (TimeTableActivity, a TabLayout over a pager) and the
 * stepper screen (MainActivity), each signing in its own account against a local CampusServer. A
 * page is found by the fragment tag "android:switcher:<pager id>:<position>" that
 * FragmentPagerAdapter uses. It is laid out at 480x1600 and flattened into its visible texts.
 * pageTexts repeats that inside waitFor until the page exists and shows text, because a day's
 * classes arrive from the server after the tab is selected. A day without classes shows only the
 * NONE text.
 */
package lorlera.tuf.edu.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import campus.CampusServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lorlera.tuf.edu.pk.Activities.MainActivity;
import lorlera.tuf.edu.pk.Activities.TimeTableActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Week timetable, one day's classes (and the empty days), the stepper screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TimetableTest {
    private static final String NONE = "No record found";
    private CampusServer server;

    @Before
    public void setUp() {
        server = CampusServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weekTimetableHasSixDayTabsAndTheTitleFollowsTheTab() throws Exception {
        TestSupport.signIn("demo", "demo123");
        TimeTableActivity week = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        TabLayout tabs = week.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // Titles are pinned in tab order, exactly as the activity sets them.
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday", "Tuesday", "Friday", "Saturday"), titles);
        Toolbar toolbar = week.findViewById(R.id.dashboardToolbar);
        // The toolbar title follows the selected tab, starting from the first one.
        assertEquals("Monday", toolbar.getTitle());
        tabs.getTabAt(2).select();
        assertEquals("Wednesday", toolbar.getTitle());
        clickNavigation(toolbar);
        assertTrue(week.isFinishing());
    }

    @Test
    public void eachTabShowsThatDaysClasses() throws Exception {
        TestSupport.signIn("demo", "demo123");
        TimeTableActivity week = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        List<String> monday = dayTexts(week, 0);
        // Each class gives four texts in order: teacher, subject, start and end times joined by
        // "\n | \n", and class type.
        assertEquals(Arrays.asList("Dr. Ayesha Khan", "Data Structures", "08:30\n | \n10:00", "Theory",
                "Ms. Hina Raza", "Technical Writing", "10:15\n | \n11:45", "Theory"), monday);
        List<String> tuesday = dayTexts(week, 1);
        assertEquals(Arrays.asList("Mr. Bilal Ahmed", "Database Systems", "08:30\n | \n10:00", "Theory",
                "Dr. Ayesha Khan", "Data Structures", "11:00\n | \n13:00", "Practical"), tuesday);
        // Tuesday's rows are Theory at 0 and Practical at 1, so the two colour checks tie a fill
        // colour to each class type by position.
        ViewGroup rows = list(page(week, 1));
        assertEquals(Color.parseColor("#FD7272"), fill(rows.getChildAt(1)));
        assertEquals(Color.parseColor("#55E6C1"), fill(rows.getChildAt(0)));
        assertEquals(Arrays.asList("Mr. Bilal Ahmed", "Database Systems", "12:00\n | \n14:00", "Practical"), dayTexts(week, 2));
        // Tab 5 is the sixth tab, Saturday.
        assertEquals(Arrays.asList("Dr. Ayesha Khan", "Data Structures", "09:00\n | \n10:30", "Theory"), dayTexts(week, 5));
    }

    @Test
    public void aDayWithoutClassesShowsNoRecord() throws Exception {
        TestSupport.signIn("sara", "sara456");
        TimeTableActivity week = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        // For this account tabs 3 and 5 have no classes, and the one class on tab 4 shows "N/A" in
        // the teacher field.
        assertEquals(Arrays.asList(NONE), dayTexts(week, 3));
        assertEquals(Arrays.asList(NONE), dayTexts(week, 5));
        assertEquals(Arrays.asList("N/A", "English Composition", "09:00\n | \n10:30", "Theory"), dayTexts(week, 4));
    }

    @Test
    public void stepperShowsFourPagesAndAStepTapMovesThePager() throws Exception {
        TestSupport.signIn("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // viewPager and stepperIndicator are read directly from the activity's fields.
        assertEquals(4, main.viewPager.getAdapter().getCount());
        List<String> friday = Arrays.asList("Mr. Bilal Ahmed", "Database Systems", "08:30\n | \n10:00", "Theory",
                "Ms. Hina Raza", "Technical Writing", "10:15\n | \n11:45", "Theory");
        assertEquals(friday, pageTexts(main, 0));
        View stepper = main.stepperIndicator;
        // With four equal steps across the width, 2.5 quarters of the width is the middle of the
        // third step, so the tap must select index 2.
        float x = stepper.getWidth() * 2.5f / 4;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form a tap; y is 10 pixels, near the
        // indicator's top edge.
        stepper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        stepper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(2, main.viewPager.getCurrentItem());
        // Page 2 shows the same rows as page 0.
        assertEquals(friday, pageTexts(main, 2));
    }

    /** Taps the day's tab and waits for its page to show rows or its "no record" text. */
    private static List<String> dayTexts(TimeTableActivity week, int tab) throws InterruptedException {
        ((TabLayout) week.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Uses the tab index as the pager position, so both must stay in step.
        return pageTexts(week, tab);
    }

    private static List<String> pageTexts(FragmentActivity activity, int position) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Clears the list on every poll so that a partial earlier read is not kept, and lays out
        // before collecting so the rows get bound.
        TestSupport.waitFor(() -> {
            texts.clear();
            View page = page(activity, position);
            if (page == null) return false;
            layout(activity);
            collect(page, texts);
            return !texts.isEmpty();
        });
        return texts;
    }

    private static View page(FragmentActivity activity, int position) {
        // The two activities name their pager differently, viewPager or view_pager, and the first
        // one found is used.
        View pager = activity.findViewById(R.id.viewPager) != null ? activity.findViewById(R.id.viewPager) : activity.findViewById(R.id.view_pager);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        // Null, which makes pageTexts keep polling, until the pager has created that page's
        // fragment and its view.
        return fragment == null ? null : fragment.getView();
    }

    private static ViewGroup list(View page) {
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
            // Only direct children are searched; a page without a top-level RecyclerView fails the
            // test with the AssertionError.
            if (((ViewGroup) page).getChildAt(i) instanceof RecyclerView) return (ViewGroup) ((ViewGroup) page).getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    private static int fill(View row) {
        // The row background must be a GradientDrawable set from a colour; getDefaultColor reads
        // its plain fill as an ARGB int.
        return ((GradientDrawable) row.getBackground()).getColor().getDefaultColor();
    }

    private static void layout(FragmentActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Measures the whole window so that the pager and its lists bind rows before texts are
        // read.
        root.layout(0, 0, 480, 1600);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation icon has no id to find it by, so every ImageButton child of the
            // toolbar is clicked.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }
}
