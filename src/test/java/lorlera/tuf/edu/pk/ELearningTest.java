/*
 * Tests the e-learning screens against the local CampusServer: the subject list by semester, the
 * course screen with its five tabs, and assignment upload. eLearning signs in, builds
 * ELearningActivity and waits until the subject list has an adapter. course then taps a subject
 * row's status icon and builds Subject_Detail_Activity from the intent that tap started. Lists are
 * measured and laid out by hand, so their rows exist as child views that can be read or clicked.
 * Tabs are chosen through the ViewPager and awaited by a visibility condition. The upload tests
 * return a picked file as an activity result and read what the server recorded.
 */
package lorlera.tuf.edu.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.ItemAdapter;
import app.adapter.SubjectViewHolder;
import app.dashboard.CourseAttendanceFragment;
import app.dashboard.CourseFragment;
import app.dashboard.LessonsFragment;
import app.dashboard.QuizzesFragment;
import campus.CampusServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import lorlera.tuf.edu.pk.Activities.AssignmentActivity;
import lorlera.tuf.edu.pk.Activities.ELearningActivity;
import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;
import model.SubjectItem;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** E-learning: subjects by semester, the course screen and its tabs, assignment upload. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ELearningTest {
    /**
     * The server for the current test; later tests read its upload records and base URL, and one
     * stops it on purpose in the middle.
     */
    private CampusServer server;

    @Before
    public void setUp() {
        server = CampusServer.start();
        // Picasso is started before any screen is built, since subject rows and the course screen
        // are created within the test.
        TestSupport.startPicasso();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The e-learning screen of a signed-in user, once the subjects are shown. */
    private ELearningActivity eLearning(String user, String password) throws InterruptedException {
        TestSupport.signIn(user, password);
        ELearningActivity screen = Robolectric.buildActivity(ELearningActivity.class).setup().get();
        // The subject rows come from a server request; an adapter on the list is the sign that the
        // answer was bound, and list() lays the list out on every poll.
        TestSupport.waitFor(() -> list(screen, R.id.e_learning_recycler).getAdapter() != null);
        return screen;
    }

    /** Lays a list out so its rows exist. */
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // RecyclerView creates row views only during layout; exact specs of 1080 by 6000 pixels
        // give room for every row of these short lists at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * Depth-first walk that collects the text of each TextView, including subclasses such as
     * buttons, in child order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Covers only rows attached as children, so the list must be laid out first; rows beyond the
     * laid-out height would be missing.
     */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.addAll(texts(list.getChildAt(i)));
        return out;
    }

    /** Taps the status icon of the subject row with that code; returns the intent it starts. */
    private static Intent tapSubject(ELearningActivity screen, String code) {
        RecyclerView rows = list(screen, R.id.e_learning_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched on the subject code text, and the status icon is clicked instead of
            // the row itself; a null return means the click started nothing.
            if (code.equals(((TextView) row.findViewById(R.id.row_subject_code)).getText().toString())) {
                row.findViewById(R.id.row_subject_status_icon).performClick();
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // Fails the test when no laid-out row carries that code.
        throw new AssertionError("no row " + code);
    }

    private Subject_Detail_Activity course(String user, String password, String code) throws InterruptedException {
        Intent open = tapSubject(eLearning(user, password), code);
        // Built from the intent the tap started, so the course screen gets the same extras a real
        // tap gives it.
        Subject_Detail_Activity course = Robolectric.buildActivity(Subject_Detail_Activity.class, open).setup().get();
        // Waits until the info page's views are in the activity's hierarchy, before any tab is
        // used.
        TestSupport.waitFor(() -> course.findViewById(R.id.subject_name) != null);
        return course;
    }

    /** Shows the tab at index (its request goes out) and waits until done holds. */
    private static void showTab(Subject_Detail_Activity course, int index, BooleanSupplier done)
            throws InterruptedException {
        ((ViewPager) course.findViewById(R.id.htab_viewpager)).setCurrentItem(index);
        // Changing the page makes that tab send its request; done is the visible sign that its
        // answer was shown.
        TestSupport.waitFor(done);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void subjectsBySemester() throws Exception {
        ELearningActivity screen = eLearning("demo", "demo123");
        // The demo account is in semester 3, which both the toolbar title and the startup toast
        // report.
        assertEquals("E-Learning >> Semester 3", screen.getToolbar().getTitle().toString());
        assertEquals("Selected Semester is : 3", ShadowToast.getTextOfLatestToast());
        // The semester list shows three entries, newest first, as the only rows of its own
        // recycler.
        assertEquals(List.of("Semester 3rd", "2nd", "1st"), rowTexts(list(screen, R.id.subject_recycler)));
        List<String> rows = rowTexts(list(screen, R.id.e_learning_recycler));
        assertTrue(rows.containsAll(List.of("Data Structures", "CS-301", "Database Systems", "HU-301", "BSCS")));
        // CS-101 belongs to semester 1, so it must not appear while semester 3 is selected.
        assertFalse(rows.contains("CS-101"));
    }

    @Test
    public void pickSemester() throws Exception {
        ELearningActivity screen = eLearning("demo", "demo123");
        // The third row is the first semester; tapping it reloads the subject list for that
        // semester.
        list(screen, R.id.subject_recycler).getChildAt(2).performClick();
        // The condition already holds, so this only gives the reload the handling waitFor does
        // before it checks.
        TestSupport.waitFor(() -> true);
        assertEquals("E-Learning >> Semester 1", screen.getToolbar().getTitle().toString());
        List<String> rows = rowTexts(list(screen, R.id.e_learning_recycler));
        assertTrue(rows.containsAll(List.of("Programming Fundamentals", "CS-101", "MA-101")));
        assertFalse(rows.contains("CS-301"));
    }

    /** A row that showed a coloured subject and is bound again to a plain one loses the colour. */
    @Test
    public void aRecycledSubjectRowTakesTheDefaultLook() throws Exception {
        // The real list serves only as the parent for inflating rows with proper layout
        // parameters.
        RecyclerView parent = list(eLearning("demo", "demo123"), R.id.e_learning_recycler);
        SubjectItem passed = new SubjectItem(), notMarked = new SubjectItem();
        // The first item is a passed subject flagged for notice, which gets a coloured status
        // background; the second has neither and should get none.
        passed.status = "1";
        passed.notiSign = "1";
        notMarked.status = "2";
        notMarked.notiSign = "0";
        // The adapter is built with its first argument as 2 and two items, separate from the
        // screen's own adapter.
        ItemAdapter adapter = new ItemAdapter(2, List.of(passed, notMarked));
        SubjectViewHolder row = (SubjectViewHolder) adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        assertTrue(row.statusLayout.getBackground() != null);
        // Binding the same holder again copies how RecyclerView reuses a row, so any colour left
        // from the first bind would show here.
        adapter.bindViewHolder(row, 1);
        assertEquals(null, row.statusLayout.getBackground());
        assertEquals(null, row.statusIcon.getBackground());
    }

    @Test
    public void openSubjectSavesItsIds() throws Exception {
        Intent open = tapSubject(eLearning("demo", "demo123"), "CS-301");
        assertEquals(Subject_Detail_Activity.class.getName(), open.getComponent().getClassName());
        // The intent carries the subject code as the title and its offering id as SO_ID.
        assertEquals("CS-301", open.getStringExtra("title"));
        assertEquals("301", open.getStringExtra("SO_ID"));
        SharedPreferences prefs = TestSupport.prefs();
        // The tap also stores these values as strings in the preferences; each assertion uses the
        // key as its message, so a failure names the wrong entry.
        String[][] saved = {{"SO_ID", "301"}, {"semester_id", "13"}, {"edu_id", "2019"}, {"campus_id", "2"},
                {"degree_id", "7"}, {"semester_no", "3"}, {"noti_sign", "0"}};
        for (String[] pair : saved) assertEquals(pair[0], pair[1], prefs.getString(pair[0], null));
    }

    @Test
    public void courseScreenHasFiveTabs() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        assertEquals("CS-301", ((TextView) course.findViewById(R.id.subject_title_text)).getText().toString());
        TabLayout tabs = course.findViewById(R.id.htab_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // The labels must match in pager order, which fixes the indices showTab uses: 1
        // attendance, 2 lessons, 3 quizzes, 4 assignments.
        assertEquals(List.of("info", "Attendance", "Lessons", "Quizz", "Assignments"), titles);
    }

    @Test
    public void infoTabShowsSubjectAndTeacher() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        // The info page fills from its own request; waiting for a non-empty name keeps the fields
        // from being read before they are filled.
        TestSupport.waitFor(() -> !text(course, R.id.subject_name).isEmpty());
        assertEquals("Data Structures", text(course, R.id.subject_name));
        assertEquals("4(3-1)", text(course, R.id.credit_hours));
        assertEquals("Dr. Ayesha Khan", text(course, R.id.teacher_name));
        assertEquals("ayesha.khan@university.example", text(course, R.id.teacher_email));
        // For this subject the notice block stays hidden.
        assertFalse(shown(course, R.id.noti_layout));
    }

    @Test
    public void infoTabWithoutTeacherShowsNA() throws Exception {
        // A second account whose subject has no teacher, so the name and e-mail fall back to N/A.
        Subject_Detail_Activity course = course("sara", "sara456", "EN-101");
        TestSupport.waitFor(() -> !text(course, R.id.subject_name).isEmpty());
        assertEquals("English Composition", text(course, R.id.subject_name));
        assertEquals("N/A", text(course, R.id.teacher_name));
        assertEquals("N/A", text(course, R.id.teacher_email));
    }

    private static <T extends Fragment> T page(Subject_Detail_Activity course, Class<T> type) {
        // Tab pages are fragments of the activity's manager, so the first one of the wanted type
        // is returned.
        for (Fragment page : course.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        // Fails the test when no page of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void infoTabWithATeacherButNoQualificationShowsNA() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        TestSupport.waitFor(() -> !text(course, R.id.subject_name).isEmpty());
        JSONObject subject = new JSONObject();
        // Every key the subject block is read for is set to "1", so the only gap is the missing
        // qualification.
        for (String key : new String[] {"SUBJECT_NAME", "CREDIT_HOURS", "CREDIT_HOURSP", "SUBJECT_CODE", "SESSION_NAME",
                "DEGREE_DESCRIPTION", "SEMESTER#", "TOTAL_OMARKS", "TOTAL_MARKS", "GSW", "PERC", "GRADE", "OMARKS_MID",
                "MARKS_MID", "OMARKS_FINAL", "MARKS_FINAL", "OMARKS_PRACTICAL", "MARKS_PRACTICAL", "OMARKS_ASSIGNMENT",
                "MARKS_ASSIGNMENT"}) {
            subject.put(key, "1");
        }
        JSONObject teacher = new JSONObject().put("EMP_ID", "504").put("NAME", "Mr. Omar Ali")
                .put("OFFICIAL_EMAIL", "omar.ali@university.example");
        // Calls the page's display method with a built answer, bypassing the server; a JSON null
        // qualification is the case under test.
        page(course, CourseFragment.class).showCourseInfo(new JSONObject().put("subject", subject)
                .put("subjectTeacher", teacher).put("teacherQualification", JSONObject.NULL));
        assertEquals("Mr. Omar Ali", text(course, R.id.teacher_name));
        assertEquals("N/A", text(course, R.id.teacher_qualification));
        // The marks line is built from the two total fields, both "1" here.
        assertEquals("1 out of 1", text(course, R.id.total_marks));
    }

    @Test
    public void infoTabSaysSoWhenItsRequestFails() throws Exception {
        Intent open = tapSubject(eLearning("demo", "demo123"), "CS-301");
        // The subject is already tapped, so only the course screen's own requests meet the stopped
        // server.
        server.stop(); // the course info request cannot reach the server
        Subject_Detail_Activity course = Robolectric.buildActivity(Subject_Detail_Activity.class, open).setup().get();
        TestSupport.waitFor(() -> ShadowToast.showedToast(course.getString(R.string.internet_sfs_error)));
        // After the failure toast, the shimmer placeholder is removed with GONE, not just hidden.
        assertEquals(View.GONE, page(course, CourseFragment.class).binding.shimmerLayout.getVisibility());
    }

    /** The pager may mark its current page visible before it is attached: the page loads once it has its view. */
    @Test
    public void tabsMarkedVisibleBeforeTheyAreAttachedLoadTheirRows() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        LessonsFragment lessons = new LessonsFragment();
        QuizzesFragment quizzes = new QuizzesFragment();
        CourseAttendanceFragment attendance = new CourseAttendanceFragment();
        // Each page is told it is visible before commitNow attaches it without a container, so the
        // hint arrives while it has no view; it must still load once its view exists.
        for (Fragment tab : List.of(lessons, quizzes, attendance)) {
            tab.setUserVisibleHint(true);
            course.getSupportFragmentManager().beginTransaction().add(tab, null).commitNow();
        }
        TestSupport.waitFor(() -> lessons.binding.recyclerView.getVisibility() == View.VISIBLE
                && quizzes.binding.recyclerView.getVisibility() == View.VISIBLE
                && attendance.binding.recyclerView.getVisibility() == View.VISIBLE);
        // The counts match the course data the tab tests below see: two lessons, two quizzes and
        // twelve attendance rows.
        assertEquals(2, lessons.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(2, quizzes.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(12, attendance.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void emailTheTeacher() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        // The address arrives with the info request, so the tap waits until it is filled.
        TestSupport.waitFor(() -> !text(course, R.id.teacher_email).isEmpty());
        course.findViewById(R.id.teacher_email).performClick();
        Intent chooser = shadowOf(course).getNextStartedActivity();
        // The tap wraps an ACTION_SEND in a chooser; the inner intent carries only the teacher's
        // address and a body that starts with a greeting.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(List.of("ayesha.khan@university.example"), List.of(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Respected Sir,"));
    }

    @Test
    public void attendanceTab() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        // Index 1 is the attendance page; its list turning VISIBLE marks the loaded answer.
        showTab(course, 1, () -> shown(course, R.id.course_attendance_list));
        RecyclerView rows = list(course, R.id.course_attendance_list);
        assertEquals(12, rows.getAdapter().getItemCount()); // 8 theory and 4 practical lectures
        // Practical lectures are marked by their type text in the rows.
        assertTrue(rowTexts(rows).contains("Practical"));
    }

    @Test
    public void lessonsTab() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        showTab(course, 2, () -> shown(course, R.id.recyclerView));
        RecyclerView rows = list(course, R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The rows show each lesson's file name, date, extension and size text.
        assertTrue(rowTexts(rows).containsAll(List.of("ds-arrays.txt", "2021-03-02", "txt", "0KB", "ds-lists.txt")));
        assertFalse(shown(course, R.id.emptyView));
    }

    @Test
    public void lessonsTabWithoutLessons() throws Exception {
        Subject_Detail_Activity course = course("sara", "sara456", "EN-101");
        // This subject has no lessons, so the empty view is shown and the list stays hidden.
        showTab(course, 2, () -> shown(course, R.id.emptyView));
        assertFalse(shown(course, R.id.recyclerView));
    }

    @Test
    public void downloadLesson() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        showTab(course, 2, () -> shown(course, R.id.recyclerView));
        // The first row's download button hands a request to the system DownloadManager, whose
        // shadow records it.
        list(course, R.id.recyclerView).getChildAt(0).findViewById(R.id.row_lesson_download).performClick();
        DownloadManager downloads = (DownloadManager) course.getSystemService(Context.DOWNLOAD_SERVICE);
        TestSupport.waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        Uri uri = shadowOf(shadowOf(downloads).getRequest(0)).getUri();
        // The download URL is built on the server's base URL, so it points at the test server
        // wherever it listens.
        assertEquals(server.url() + "/files/lessons/2/ds-arrays.txt", uri.toString());
    }

    @Test
    public void quizzesTab() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        // The quiz page's shimmer disappearing is the sign that its answer was bound.
        showTab(course, 3, () -> !shown(course, R.id.quiz_shimmer));
        RecyclerView rows = list(course, R.id.quiz_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(rowTexts(rows).containsAll(List.of("2021-03-16", "Arrays", "Linked lists")));
    }

    @Test
    public void assignmentsTab() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        showTab(course, 4, () -> shown(course, R.id.assignments_list));
        RecyclerView rows = list(course, R.id.assignments_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first rows show the values the server returns for the course's assignments.
        assertTrue(rowTexts(rows).containsAll(List.of("1", "Data Structures", "10", "8", "A-", "Good work")));
    }

    /** Opens the assignment screen of the first assignment of CS-301, as its row tap does. */
    private AssignmentActivity assignment() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        showTab(course, 4, () -> shown(course, R.id.assignments_list));
        // Clicking the first row starts AssignmentActivity; its extras are checked in
        // assignmentScreenPicksAFile.
        list(course, R.id.assignments_list).getChildAt(0).performClick();
        Intent open = shadowOf(course).getNextStartedActivity();
        return Robolectric.buildActivity(AssignmentActivity.class, open).setup().get();
    }

    /** Hands the screen a picked file, as the system picker does. */
    private static void pick(AssignmentActivity screen, Uri uri) {
        // Takes the picker the upload tap started, so upload_layout must be clicked first or this
        // throws on a null entry.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers with RESULT_OK and the URI as data, which reaches the screen as if the system
        // picker had returned.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void assignmentScreenPicksAFile() throws Exception {
        AssignmentActivity screen = assignment();
        assertEquals("Stack implementation", screen.getIntent().getStringExtra("topic"));
        assertEquals("71", screen.getIntent().getStringExtra("id"));
        screen.findViewById(R.id.upload_layout).performClick();
        // peek leaves the picker in the queue for pick to take.
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A plain file URI whose file need not exist; only the confirming toast is checked.
        pick(screen, Uri.parse("file:///sdcard/stack.pdf"));
        TestSupport.waitFor(() -> true);
        assertEquals("File is selected now you can upload", ShadowToast.getTextOfLatestToast());
    }

    /** The file a user picks for the upload: a small PDF in the app's cache. */
    private static File stackPdf(AssignmentActivity screen) throws Exception {
        // A real file in the cache, so the upload can read its bytes; the content starts with a
        // PDF header.
        File file = new File(screen.getCacheDir(), "stack.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4 stack".getBytes());
        }
        return file;
    }

    @Test
    public void uploadStoresTheFile() throws Exception {
        AssignmentActivity screen = assignment();
        File file = stackPdf(screen);
        screen.findViewById(R.id.upload_layout).performClick();
        pick(screen, Uri.fromFile(file));
        // The upload is sent only after a file was picked.
        screen.findViewById(R.id.file_choose).performClick();
        // The server records each upload as JSON; the test waits for exactly one.
        TestSupport.waitFor(() -> server.uploads().size() == 1);
        JSONObject upload = server.uploads().get(0);
        assertEquals("stack.pdf", upload.getString("file_name"));
        assertEquals("71", upload.getString("id"));
        // so_id comes from the subject opened, and studentID from the sign-in.
        assertEquals("301", upload.getString("so_id"));
        assertEquals("Stack implementation", upload.getString("topic"));
        assertEquals("F2019-101", upload.getString("studentID"));
    }

    /** A file picked from the downloads provider under a "raw:" id, as newer systems give. */
    @Test
    public void uploadOfADownloadsPick() throws Exception {
        AssignmentActivity screen = assignment();
        File file = stackPdf(screen);
        String authority = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = authority;
        // DocumentsContract.isDocumentUri checks the authority against providers that resolve
        // PROVIDER_INTERFACE, so this registration makes the URI below count as a document URI.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        screen.findViewById(R.id.upload_layout).performClick();
        // The document id is "raw:" followed by the file's absolute path.
        pick(screen, DocumentsContract.buildDocumentUri(authority, "raw:" + file.getAbsolutePath()));
        screen.findViewById(R.id.file_choose).performClick();
        TestSupport.waitFor(() -> server.uploads().size() == 1);
        // The file name must be recovered from that raw path.
        assertEquals("stack.pdf", server.uploads().get(0).getString("file_name"));
    }

    @Test
    public void uploadRefusals() throws Exception {
        AssignmentActivity screen = assignment();
        // Sending with no file picked is refused on the device with a toast.
        screen.findViewById(R.id.file_choose).performClick();
        assertEquals("Please move your .pdf file to internal storage and retry", ShadowToast.getTextOfLatestToast());

        // The session is removed synchronously before the second attempt.
        TestSupport.prefs().edit().remove("SESSION").commit();
        screen.findViewById(R.id.upload_layout).performClick();
        pick(screen, Uri.fromFile(new File(screen.getCacheDir(), "stack.pdf")));
        screen.findViewById(R.id.file_choose).performClick();
        // the stored SESSION is read as JSON: the default "none" is refused and its error shown
        assertTrue(ShadowToast.getTextOfLatestToast().contains("none"));
        // Neither refusal reached the server.
        assertTrue(server.uploads().isEmpty());
    }

    @Test
    public void shareTheApp() throws Exception {
        Subject_Detail_Activity course = course("demo", "demo123", "CS-301");
        // This menu item shares the app: the chooser wraps an ACTION_SEND whose text holds the
        // store link carrying the package name.
        shadowOf(course).clickMenuItem(R.id.navigation_expence);
        Intent chooser = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=lorlera.tuf.edu.pk"));
    }
}
