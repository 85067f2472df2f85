/*
 * Static helpers shared by the test classes: registering Picasso's content provider, opening the
 * app's shared preferences, and pumping the paused main looper until a condition holds. signIn
 * ties these together: it fills and submits the real sign-in form, then uses waitFor to poll the
 * login flag in those preferences. Because replies come from a running CampusServer on another
 * thread, every helper that waits needs that server started first.
 */
package lorlera.tuf.edu.pk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import lorlera.tuf.edu.pk.Activities.LoginActivity;
import org.robolectric.Robolectric;

/**
 * What the job tests share: the app's preferences, waiting for a server reply on the paused main
 * looper, and signing in through the sign-in screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Picasso finds its context through its provider, which Robolectric does not start itself. */
    public static void startPicasso() {
        // Robolectric builds and attaches the provider under this authority, which gives Picasso
        // the context it needs.
        Robolectric.setupContentProvider(PicassoProvider.class, "lorlera.tuf.edu.pk.com.squareup.picasso");
    }

    public static SharedPreferences prefs() {
        // signIn relies on this being the file and mode the app stores its login flag in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("lorlera.tuf.edu.pk", Context.MODE_PRIVATE);
    }

    /** Replies reach the main looper only after the call: idle it until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 15 seconds of wall-clock time in all; each 10 ms sleep gives the server thread a chance
        // to reply before the looper is idled again.
        long deadline = System.currentTimeMillis() + 15_000;
        // Idles once before the first check, so work that is already posted counts.
        shadowOf(getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // done is evaluated once more here, so conditions must give the same answer on repeated
        // calls; the callers' lambdas clear their lists first for that reason.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs in through the sign-in screen's form, as a user does. */
    public static void signIn(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((Button) login.findViewById(R.id.login_button)).performClick();
        // The "login" flag defaults to false, so the wait ends only after a successful sign-in is
        // stored; wrong credentials end in the "timed out" failure.
        waitFor(() -> prefs().getBoolean("login", false));
    }
}
