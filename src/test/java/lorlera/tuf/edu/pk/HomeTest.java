/*
 * Checks the public home screen without a server. Each test builds a fresh home activity, then
 * either inspects the PDF view or taps a bottom bar item by its label and checks the screen it
 * starts or the page the browser dialog loads. A tap searches the bar's view tree for the item
 * whose title matches, clicks it and then idles the paused main looper, so fragment work posted by
 * the click runs before the assertions.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import app.dashboard.WebViewFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import java.io.InputStream;
import lorlera.tuf.edu.pk.Activities.HomeActivity;
import lorlera.tuf.edu.pk.Activities.LoginActivity;
import lorlera.tuf.edu.pk.Activities.OnlineClassesActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The public home: the bundled PDF and the four items of its bottom bar. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {
    private HomeActivity home;

    @Before
    public void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the bottom bar item with this label, as a user does. */
    private boolean tap(String label) {
        // Reports whether a matching item was found and its click handled, so a renamed label
        // fails the test's assertTrue instead of passing silently.
        boolean found = tap(home.findViewById(R.id.bottomNavigationView), label);
        shadowOf(getMainLooper()).idle();
        return found;
    }

    /**
     * Depth-first walk of the view tree that returns true at the first item whose title matches
     * and whose performClick reports a handled click, and false when no descendant matches.
     */
    private static boolean tap(View view, String label) {
        if (view instanceof BottomNavigationItemView
                && label.contentEquals(((BottomNavigationItemView) view).getItemData().getTitle())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** The page the browser dialog shows; it must be up. */
    private String browserPage() {
        // The browser is a dialog fragment found by its tag; if it is missing, the cast or the
        // next line fails the test.
        WebViewFragment browser = (WebViewFragment) home.getSupportFragmentManager().findFragmentByTag("TUFIANS Browser");
        assertTrue(browser.getDialog().isShowing());
        // The shadow WebView records the last URL handed to it, so nothing is fetched.
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    @Test
    public void homeShowsTheBundledPdf() throws Exception {
        PDFView pdf = home.findViewById(R.id.pdfView);
        // The view keeps both the asset name it was given and the loaded bytes, and those bytes
        // must match the packaged asset byte for byte.
        assertEquals("file.pdf", pdf.assetName);
        try (InputStream in = home.getAssets().open("file.pdf")) {
            assertArrayEquals(in.readAllBytes(), pdf.document);
        }
    }

    @Test
    public void signInItemOpensTheSignInScreen() {
        assertTrue(tap("Sign in"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partnersItemOpensTheBrowserOnBrandPartners() {
        assertTrue(tap("Partners"));
        assertEquals("https://campus.example/brand-partners", browserPage());
    }

    @Test
    public void newsItemOpensTheBrowserOnNewsAndEvents() {
        assertTrue(tap("News"));
        assertEquals("https://campus.example/news-and-events", browserPage());
    }

    @Test
    public void classesItemOpensOnlineClasses() {
        assertTrue(tap("Classes"));
        assertEquals(OnlineClassesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
