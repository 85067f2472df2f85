/*
 * Covers the online classes screen, the in-app browser dialog, the lecture viewer and the download
 * screen, against a campus server started and stopped around every test. A card tap is followed by
 * idling the paused main looper and looking up the browser fragment by its tag. The lecture viewer
 * is driven through its menu items, its permission callback and download-complete broadcasts, with
 * Robolectric shadows standing in for the download and notification services and the package
 * manager. Only the download screen fetches over the network, from the local server's URL.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import app.dashboard.WebViewFragment;
import campus.CampusServer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import lorlera.tuf.edu.pk.Activities.DownloadActivity;
import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity;
import lorlera.tuf.edu.pk.Activities.WebViewActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Online classes and the in-app browser, the lecture viewer and the downloads. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineAndDownloadsTest {
    /**
     * The lecture address that the viewer downloads and shares; the viewer's embedded-viewer URL
     * carries it without its scheme.
     */
    private static final String LECTURE = "https://files.example/lectures/networks.pdf";
    private CampusServer server;

    @Before
    public void start() {
        // A fresh server for each test; only the download screen tests use its URL.
        server = CampusServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static OnlineClassesActivity onlineClasses() {
        return Robolectric.buildActivity(OnlineClassesActivity.class).setup().get();
    }

    /**
     * Idling lets the browser fragment's transaction run so the lookup by tag finds it; the lookup
     * returns null for a card that opens no browser.
     */
    private static WebViewFragment tapCard(OnlineClassesActivity screen, int card) {
        screen.findViewById(card).performClick();
        shadowOf(getMainLooper()).idle();
        return (WebViewFragment) screen.getSupportFragmentManager().findFragmentByTag("TUFIANS Browser");
    }

    /**
     * The card's first child must be the TextView holding its label, or the casts fail.
     */
    private static String label(View card) {
        return ((TextView) ((ViewGroup) card).getChildAt(0)).getText().toString();
    }

    @Test
    public void onlineClassesShowsThreeCards() {
        OnlineClassesActivity screen = onlineClasses();
        assertEquals("COVID-19 information", label(screen.findViewById(R.id.online_first_card)));
        assertEquals("LMS student guide", label(screen.findViewById(R.id.online_second_card)));
        assertEquals("Google Classroom", label(screen.findViewById(R.id.online_third_card)));
    }

    @Test
    public void covidCardOpensItsPageInTheBrowser() {
        WebViewFragment browser = tapCard(onlineClasses(), R.id.online_first_card);
        assertTrue(browser.getDialog().isShowing());
        assertEquals("http://covid.gov.pk/", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void lmsCardShowsTheGuideThroughTheGoogleViewer() {
        WebViewFragment browser = tapCard(onlineClasses(), R.id.online_second_card);
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://campus.example/assets/lms/Sttudent.pdf",
                shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void classroomCardWithoutTheAppToastsAndOpensItsStorePage() {
        // With no such app registered in the package manager, the card falls back to a long toast
        // and a view intent for the app's store page.
        OnlineClassesActivity screen = onlineClasses();
        screen.findViewById(R.id.online_third_card).performClick();
        assertEquals("Please Install this Application", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.classroom", store.getDataString());
    }

    @Test
    public void classroomCardOpensTheInstalledApp() {
        OnlineClassesActivity screen = onlineClasses();
        ComponentName classroom = new ComponentName("com.google.android.apps.classroom", "com.google.android.apps.classroom.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a main launcher filter under that package makes the app
        // look installed, so the card starts it directly.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(classroom);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(classroom, launcher);
        screen.findViewById(R.id.online_third_card).performClick();
        assertEquals(classroom, shadowOf(screen).getNextStartedActivity().getComponent());
        // No toast may appear in this case; Robolectric clears toasts between tests, so null means
        // none was shown at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserDialogIsTitledShowsProgressAndCloses() {
        WebViewFragment browser = tapCard(onlineClasses(), R.id.online_first_card);
        Toolbar toolbar = browser.getView().findViewById(R.id.toolbar);
        assertEquals("TUFIANS", toolbar.getTitle().toString());
        // The progress callback is called directly: 40 leaves the bar visible and 100 hides it.
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 40);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 100);
        assertEquals(View.GONE, browser.progressBar.getVisibility());
        // The close control is found as any ImageButton child of the toolbar, the kind a
        // navigation button uses, and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(getMainLooper()).idle();
        // A dismissed fragment with no dialog left and a hidden dialog both count as closed.
        assertFalse(browser.getDialog() != null && browser.getDialog().isShowing());
    }

    @Test
    public void lectureViewerAsksForStorageAndShowsTheLecture() {
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Setup alone triggers the storage permission request, with no user action.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("https://docs.google.com/gview?embedded=true&url=files.example/lectures/networks.pdf",
                shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void downloadMenuEnqueuesTheLecture() {
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // clickMenuItem returns whether the activity handled the item.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.downloadMenu));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // getDownloadIds lists the ids returned by enqueueing, in order, so the first id finds
        // this request.
        DownloadManager.Request request = downloads.getRequest(viewer.getDownloadIds().get(0));
        assertEquals(LECTURE, shadowOf(request).getUri().toString());
        assertEquals("GadgetSaint Downloading Sample.ppt", shadowOf(request).getTitle().toString());
        String saved = new File(shadowOf(request).getDestination().getPath()).getPath();
        // The destination path is the assertion message, so a failure shows where the file would
        // have gone.
        assertTrue(saved, saved.endsWith("/Download/LORLERA/Sample2.ppt"));
    }

    @Test
    public void shareMenuOffersTheLectureLinkInAChooser() {
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.shareMenu));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My application name", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(LECTURE));
    }

    @Test
    public void notificationComesOnceTheLastDownloadCompletes() {
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Two downloads are queued, which gives two ids.
        shadowOf(viewer).clickMenuItem(R.id.downloadMenu);
        shadowOf(viewer).clickMenuItem(R.id.downloadMenu);
        NotificationManager notifications = (NotificationManager) viewer.getSystemService(Context.NOTIFICATION_SERVICE);
        long first = viewer.getDownloadIds().get(0), second = viewer.getDownloadIds().get(1);
        for (long id : new long[] {first, second}) {
            // This check runs before each broadcast, so after the first completion there must
            // still be no notification; it waits for the last outstanding id.
            assertEquals(0, shadowOf(notifications).size());
            viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // The receiver runs only when the paused looper is idled.
            shadowOf(getMainLooper()).idle();
        }
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Two completions give exactly one notification.
        assertEquals(1, posted.size());
        assertEquals("Campus Portal", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Download completed", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void lectureViewerTakesAnInterruptedPermissionRequest() {
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Empty permission and result arrays for request code 1, as when a request is interrupted,
        // must be handled without finishing the activity.
        viewer.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void lectureViewerLetsGoOfItsReceiversWhenClosed() {
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        ActivityController<WebViewActivity> viewer = Robolectric.buildActivity(WebViewActivity.class).setup();
        // Setup registers two receivers for download completion; after pause, stop and destroy, in
        // that order, none remain, so a closed viewer no longer reacts.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
        viewer.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
    }

    /**
     * Types the URL, clicks download and returns the toast text once one appears; the latest
     * dialog must be a progress dialog right after the click and must be dismissed by the time the
     * toast shows.
     */
    private static String download(String url) throws InterruptedException {
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.download_url)).setText(url);
        screen.findViewById(R.id.download_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Toasts are reset between tests, so any toast seen here comes from this download.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadScreenSavesTheTypedFile() throws Exception {
        String toast = download(server.url() + "/files/sample.pdf");
        assertTrue(toast, toast.startsWith("Downloaded at: "));
        // The toast carries the saved file's absolute path after its fixed prefix.
        File saved = new File(toast.substring("Downloaded at: ".length()));
        assertEquals("campusapp", saved.getParentFile().getName());
        // Only the ending is checked, since the name has some prefix before _sample.pdf.
        assertTrue(saved.getName().endsWith("_sample.pdf"));
        // ISO-8859-1 maps each byte to one character, so the file's first bytes can be compared
        // with the PDF header text.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
    }

    @Test
    public void downloadOfAMissingFileSaysSomethingWentWrong() throws Exception {
        // A URL the server has no file for ends in the generic failure toast rather than a saved
        // path.
        assertEquals("Something went wrong", download(server.url() + "/files/missing.pdf"));
    }
}
