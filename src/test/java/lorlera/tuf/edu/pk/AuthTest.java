/*
 * Drives the sign-in, sign-up, forgotten-password and change-password screens under Robolectric,
 * against a CampusServer started before and stopped after every test. Small helpers fill fields,
 * click views, and read back four things: TextInputLayout errors, the latest toast, the latest
 * alert, and the next activity the application started. Each test therefore reads as a user's
 * steps followed by checks on screen state, stored preferences and the passwords the server holds.
 * The main looper is paused, so any step that waits on a server answer polls for its visible sign
 * with TestSupport.waitFor before asserting. TestSupport.signIn and TestSupport.prefs supply a
 * signed-in session and the stored preferences.
 */
package lorlera.tuf.edu.pk;

import static lorlera.tuf.edu.pk.TestSupport.prefs;
import static lorlera.tuf.edu.pk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.dashboard.LoginFragment;
import campus.CampusServer;
import lorlera.tuf.edu.pk.Activities.ChangePasswordActivity;
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity;
import lorlera.tuf.edu.pk.Activities.ForgetChangePasswordActivity;
import lorlera.tuf.edu.pk.Activities.ForgetPasswordActivity;
import lorlera.tuf.edu.pk.Activities.LoginActivity;
import lorlera.tuf.edu.pk.Activities.Signup_Module.SignupActivity;
import lorlera.tuf.edu.pk.Activities.Signup_Module.SignupSecondActivity;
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
import org.robolectric.shadows.ShadowToast;

/** Sign in, sign up and password recovery against the local campus server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuthTest {
    /**
     * The server for the current test; the tests also ask it for stored passwords and mailed reset
     * codes to check what the screens sent.
     */
    private CampusServer server;

    @Before
    public void setUp() {
        // Started before any screen is built, so the first request a form sends finds it
        // listening.
        server = CampusServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, because JUnit always calls @After methods.
        server.stop();
    }

    /**
     * A ClassCastException here means the id names a view that is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // performClick runs the listener at once on the test thread; a request it starts still
        // needs waitFor before its answer shows.
        a.findViewById(id).performClick();
    }

    private static CharSequence error(Activity a, int layoutId) {
        // Null when the layout shows no error; callers wrap it in String.valueOf, so a missing
        // error compares as "null" and fails the assertion.
        return ((TextInputLayout) a.findViewById(layoutId)).getError();
    }

    /** The next activity started, or null. */
    private static Intent next() {
        // Each call pops one intent off the application's queue, so a second call after a single
        // start returns null; this lets a test discard an intent it doesn't check.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // A null intent fails with "nothing opened" instead of a NullPointerException; only the
        // target class is compared, never the extras.
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static boolean toastIs(String text) {
        // Only the newest toast counts, and putting the literal first makes the check false rather
        // than throwing when no toast was ever shown.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog was shown yet; otherwise the message is turned into a String so
        // waitFor conditions can compare it with equals.
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    private static LoginActivity login() {
        // setup() runs create, start, resume and the first layout, so the screen's startup work
        // (the notice dialog and the stored "login" check) has already run on return.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void signInScreenShowsTabsAndNoticeAndOpensSignUpAndForgotPassword() {
        // A fresh screen must show two tabs and the notice dialog, without finishing or starting
        // anything; after that the forgot-password and sign-up buttons each start their own
        // screen.
        LoginActivity login = login();
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("SIGNIN", tabs.getTabAt(0).getText().toString());
        assertEquals("SIGNUP", tabs.getTabAt(1).getText().toString());
        assertEquals("Message !", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("From now please use campus-login.example credentials to login", alertMessage());
        assertFalse(login.isFinishing());
        assertNull(next());

        tap(login, R.id.forgot_password_button);
        assertOpens(ForgetPasswordActivity.class, next());
        // The sign-up button sits on the second tab, so that tab is selected before the tap.
        tabs.getTabAt(1).select();
        tap(login, R.id.signup_button);
        assertOpens(SignupActivity.class, next());
    }

    @Test
    public void signedInUserGoesStraightToTheDashboard() {
        // A stored true "login" flag makes the login screen forward during setup: the dashboard is
        // started and the login screen finishes.
        prefs().edit().putBoolean("login", true).apply();
        LoginActivity login = login();
        assertOpens(Dashboard_Activity.class, next());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInStoresTheSessionAndOpensTheDashboard() throws Exception {
        // signIn goes through the real form, so every preference checked below is what the app
        // saved from the server's answer.
        TestSupport.signIn("demo", "demo123");
        assertEquals("F2019-101", prefs().getString("studentID", null));
        assertEquals("1", prefs().getString("user_id", null));
        assertFalse(prefs().getString("user_token", "").isEmpty());
        assertNotNull(prefs().getString("user_expiry", null));
        // SESSION holds a JSON copy of the session whose user_id and access_token must equal the
        // separate user_id and user_token entries; with "{}" as the default, a missing entry fails
        // on getString instead of on parsing.
        JSONObject session = new JSONObject(prefs().getString("SESSION", "{}"));
        assertEquals("1", session.getString("user_id"));
        assertEquals(prefs().getString("user_token", null), session.getString("access_token"));
        assertEquals("3", prefs().getString("Semester#", null));
        assertOpens(Dashboard_Activity.class, next());
    }

    @Test
    public void refusedOrIncompleteSignInKeepsTheUserOut() throws Exception {
        LoginActivity login = login();
        type(login, R.id.login_username, "demo");
        tap(login, R.id.login_button);
        // With only the username typed, the form marks the password layout and sends nothing,
        // which the hidden progress dialog confirms.
        assertEquals("Password", String.valueOf(error(login, R.id.login_password_layout)));
        // The form is a LoginFragment inside the activity, found by type among its attached
        // fragments to reach the progress dialog; get() throws if none is attached.
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginFragment).findFirst().get();
        assertFalse(form.progressDialog.isShowing());

        type(login, R.id.login_password, "wrong");
        tap(login, R.id.login_button);
        // The wrong password does reach the server, whose refusal arrives as a toast; afterwards
        // the login flag stays false and no screen is started.
        waitFor(() -> toastIs("Invalid user name or password"));
        assertFalse(prefs().getBoolean("login", false));
        assertFalse(login.isFinishing());
        assertNull(next());
    }

    @Test
    public void signUpCreatesTheAccountOnTheServer() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.signup_username, "demo");
        type(signup, R.id.signup_regis, "REG-77");
        type(signup, R.id.signup_email, "nadia@university.example");
        type(signup, R.id.signup_password, "nadia789");
        tap(signup, R.id.signup_submit);
        // The taken username is refused by the server; the fields keep their text, so only the
        // username is retyped below.
        waitFor(() -> toastIs("User name already taken"));
        assertNull(next());

        type(signup, R.id.signup_username, "nadia");
        tap(signup, R.id.signup_submit);
        waitFor(() -> toastIs("Account created"));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Intent second = next();
        assertOpens(SignupSecondActivity.class, second);
        // The second step gets the chosen username and registration number as extras, and the
        // server already holds the password typed on the first step.
        assertEquals("nadia", second.getStringExtra("username"));
        assertEquals("REG-77", second.getStringExtra("regis"));
        assertEquals("nadia789", server.password("nadia"));

        SignupSecondActivity step2 = Robolectric.buildActivity(SignupSecondActivity.class, second).setup().get();
        // The second step shows its success toast straight after the tap, with no waitFor, and
        // then returns to the login screen, where the new account can sign in.
        tap(step2, R.id.submit_button);
        assertTrue(toastIs("Your profile has been created successfully ..."));
        assertOpens(LoginActivity.class, next());
        TestSupport.signIn("nadia", "nadia789");
    }

    @Test
    public void signUpFormCatchesABadEmailWithoutARequest() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.signup_username, "nadia");
        type(signup, R.id.signup_regis, "REG-77");
        type(signup, R.id.signup_email, "nadia");
        type(signup, R.id.signup_password, "nadia789");
        tap(signup, R.id.signup_submit);
        // A value with no '@' fails local validation: the email layout shows an error, no progress
        // dialog opens, and the server has no password for the user.
        assertEquals("Email", String.valueOf(error(signup, R.id.signup_email_layout)));
        assertFalse(signup.progressDialog.isShowing());
        assertNull(server.password("nadia"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.fp_email, "nobody@university.example");
        tap(forget, R.id.submit);
        // An unknown address gets the server's toast and no next screen; the known address below
        // produces an alert with its local part masked, and the reset screen opens with user id 1.
        waitFor(() -> toastIs("No account with this e-mail"));
        assertNull(next());

        type(forget, R.id.fp_email, "demo@university.example");
        tap(forget, R.id.submit);
        waitFor(() -> "Please check your email (....@university.example) for verification code".equals(alertMessage()));
        Intent reset = next();
        assertOpens(ForgetChangePasswordActivity.class, reset);
        // The default of 0 keeps a missing extra apart from the expected id 1.
        assertEquals(1, reset.getIntExtra("user_id", 0));

        ForgetChangePasswordActivity change = Robolectric.buildActivity(ForgetChangePasswordActivity.class, reset).setup().get();
        // resetCode gives the test the code the server mailed, so the code is right and only the
        // mismatched confirmation can fail.
        type(change, R.id.FPLastCode, server.resetCode("demo@university.example"));
        type(change, R.id.fp_cpassword, "fresh321");
        type(change, R.id.fp_cp_password, "fresh322");
        tap(change, R.id.submit_button);
        // The mismatch is caught on the device: the confirmation layout shows the error and no
        // request starts.
        assertEquals("Both fields are not matching", String.valueOf(error(change, R.id.FPCpasswordLayout)));
        assertFalse(change.progressDialog.isShowing());

        type(change, R.id.fp_cp_password, "fresh321");
        tap(change, R.id.submit_button);
        // Once both fields match, the request starts with the progress dialog showing; its
        // dismissal marks the server's answer, after which the password stored on the server is
        // the new one.
        assertTrue(change.progressDialog.isShowing());
        waitFor(() -> !change.progressDialog.isShowing());
        assertEquals("fresh321", server.password("demo"));
    }

    @Test
    public void aMailedCodeAloneSetsTheNewPassword() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.fp_email, "sara@university.example");
        tap(forget, R.id.submit);
        waitFor(() -> "Please check your email (....@university.example) for verification code".equals(alertMessage()));
        // Drops the intent started by the submit path, so the next call returns the one started by
        // the resend button.
        next();
        tap(forget, R.id.resend);
        Intent reset = next();
        assertOpens(ForgetChangePasswordActivity.class, reset);
        // This reset screen gets no user_id, so the mailed code is the only thing tying the new
        // password to the account.
        assertFalse(reset.hasExtra("user_id"));

        ForgetChangePasswordActivity change = Robolectric.buildActivity(ForgetChangePasswordActivity.class, reset).setup().get();
        String code = server.resetCode("sara@university.example");
        // Picks a six-digit string that surely differs from the mailed code: if the real code
        // equals the first candidate, the second is used; the server keeps the old password.
        type(change, R.id.FPLastCode, code.equals("000000") ? "000001" : "000000");
        type(change, R.id.fp_cpassword, "fresh654");
        type(change, R.id.fp_cp_password, "fresh654");
        tap(change, R.id.submit_button);
        waitFor(() -> !change.progressDialog.isShowing());
        assertEquals("sara456", server.password("sara"));

        // Only the code is corrected; the password fields still match, so this submit changes the
        // password and the account signs in with it.
        type(change, R.id.FPLastCode, code);
        tap(change, R.id.submit_button);
        waitFor(() -> !change.progressDialog.isShowing());
        assertEquals("fresh654", server.password("sara"));
        TestSupport.signIn("sara", "fresh654");
        assertEquals("F2023-045", prefs().getString("studentID", null));
    }

    @Test
    public void changePasswordChecksTheOldOneAndShowsTheServersAnswer() throws Exception {
        TestSupport.signIn("demo", "demo123");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.changepassword_last_password, "demo123");
        type(change, R.id.cp_password, "brand777");
        tap(change, R.id.submit_button);
        // With the confirmation empty, its layout shows an error and the progress dialog stays
        // hidden, so no request goes out.
        assertEquals("Password", String.valueOf(error(change, R.id.cp_cpassword_layout)));
        assertFalse(change.progressDialog.isShowing());

        type(change, R.id.changepassword_last_password, "nope");
        type(change, R.id.cp_cpassword, "brand777");
        tap(change, R.id.submit_button);
        // A wrong old password is refused by the server, whose message shows both as an alert and
        // as a toast; the stored password stays the same.
        waitFor(() -> "Old password is incorrect".equals(alertMessage()));
        assertTrue(toastIs("Old password is incorrect"));
        assertEquals("demo123", server.password("demo"));

        type(change, R.id.changepassword_last_password, "demo123");
        tap(change, R.id.submit_button);
        // With the right old password the server's answer appears in the titled alert and the new
        // password is stored.
        waitFor(() -> "Password changed".equals(alertMessage()));
        assertEquals("Message !", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("brand777", server.password("demo"));
    }
}
