/*
 * Drives LoginActivity in Robolectric against the StandIn server. Each test fills the pager's
 * forms by setting text and clicking buttons, then reads the outcome from the dialog shown, the
 * latest toast, the next started activity, or the application's SessionStore. The session ping is
 * checked by running SessionValidityWorker.doWork directly on the test thread. The helpers run the
 * main looper after each UI step, because the pager's fragments and the dialogs only appear once
 * queued main-thread work has run.
 */
package com.syterix.injector.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.data.AuthRepository;
import com.syterix.injector.ui.LoginActivity;
import com.syterix.injector.ui.LoginGuestFragment;
import com.syterix.injector.ui.MainActivity;
import com.syterix.injector.ui.MainScreen;
import com.syterix.injector.worker.SessionValidityWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Collections;
import java.util.UUID;

/** Sign-in through LoginActivity and its tabs, and the session ping, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The rule starts a new server for each test and points the app's endpoints at it, so an
     * account registered in one test does not exist in another.
     */
    @Rule public final StandIn standIn = new StandIn();
    private final InjectorApplication app = (InjectorApplication) RuntimeEnvironment.getApplication();

    @Test
    public void registerShowsSuccessAndTheAccountCanSignIn() throws Exception {
        // In these tests page 1 is the registration form and page 0 is the login form.
        View form = page(open(), 1);
        type(form, R.id.input_username, "alice");
        type(form, R.id.input_email, "alice@example.org");
        type(form, R.id.input_password, "Secret-1");
        type(form, R.id.input_password_confirm, "Secret-1");
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.register_success), dialogMessage());
        // The new account is checked through the repository, not the UI: a successful login
        // returns a non-empty token.
        assertFalse(app.authRepository().login(app, "alice", "Secret-1").isEmpty());

        // Submitting the same unchanged form again is refused by the server because the username
        // now exists.
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.register_error_username_taken), dialogMessage());
    }

    @Test
    public void loginWithRememberMeStoresTheSessionAndOpensTheMainScreen() throws Exception {
        app.authRepository().register("bob", "bob@example.org", "pw-bob", "pw-bob");
        View form = page(open(), 0);
        // The padded username still signs in, and it is saved without its spaces, so the screen
        // trims it before sending it.
        type(form, R.id.input_username, " bob ");
        type(form, R.id.input_password, "pw-bob");
        // Ticking remember-me is what makes the password end up in LoginCredentialsStore, which is
        // checked below.
        form.findViewById(R.id.check_remember_me).performClick();
        form.findViewById(R.id.btn_login).performClick();
        Intent next = MainScreen.awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SessionStore session = app.sessionStore();
        assertTrue(session.isLoggedInUser());
        assertEquals("bob", session.getSavedUsername());
        assertEquals("pw-bob", LoginCredentialsStore.getSavedPassword(app));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
        app.authRepository().register("carol", "carol@example.org", "right", "right");
        View form = page(open(), 0);
        type(form, R.id.input_username, "carol");
        // With the password empty, the screen refuses the login with a toast. No dialog appears,
        // so no server refusal was shown.
        form.findViewById(R.id.btn_login).performClick();
        assertEquals(app.getString(R.string.error_login_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        type(form, R.id.input_password, "wrong");
        form.findViewById(R.id.btn_login).performClick();
        // A wrong password reaches the server and its refusal appears as a dialog; the session
        // stays signed out.
        assertEquals(app.getString(R.string.login_error_invalid_credentials), dialogMessage());
        assertFalse(app.sessionStore().isLoggedInUser());
    }

    @Test
    public void guestGetsATokenAndTheMainScreen() throws Exception {
        // The pager has no guest tab (LoginPagerAdapter): the guest page is put in the screen by hand.
        LoginActivity activity = open();
        Fragment guest = new LoginGuestFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the click on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guest).commitNow();
        guest.requireView().findViewById(R.id.btn_guest).performClick();
        assertEquals(MainActivity.class.getName(), MainScreen.awaitStartedActivity().getComponent().getClassName());
        assertTrue(app.sessionStore().isGuest());
    }

    @Test
    public void pingKeepsALiveSession() throws Exception {
        app.authRepository().register("dan", "dan@example.org", "pw-dan", "pw-dan");
        // The token from a direct login is stored as the session's JWT, which skips the form
        // entirely.
        app.sessionStore().setJwt(app.authRepository().login(app, "dan", "pw-dan"));
        assertEquals(ListenableWorker.Result.success(), ping());
        assertTrue(app.sessionStore().isLoggedInUser());
    }

    @Test
    public void revokedSessionEndsOnTheLoginScreen() throws Exception {
        app.sessionStore().setGuestToken(app.authRepository().registerGuestSession());
        // Fetching the server's revoke address revokes the session on the server. The ping still
        // succeeds as a job but clears the guest session.
        new URL(standIn.url("standin/revoke")).openStream().close();
        assertEquals(ListenableWorker.Result.success(), ping());
        assertFalse(app.sessionStore().isGuest());

        // Any activity can consume the pending navigation: the first call returns true and starts
        // LoginActivity, and the call at the end returns false, so the redirect happens only once.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SessionRevocationHelper.consumePendingRevokedNavigation(screen));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        // The login screen built from that intent shows the access-denied toast.
        assertEquals(app.getString(R.string.error_access_denied_message), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionRevocationHelper.consumePendingRevokedNavigation(screen));
    }

    @Test
    public void failureKindsFollowTheServerText() {
        // The server text selects the kind: a ban gives 4, a device binding 1, an unverified email
        // 2, bad credentials 3, and anything else 0. Transport text such as "HTTP 502", and null,
        // give an empty user message.
        assertEquals(4, AuthRepository.loginFailurePresentationKind("Account banned"));
        assertEquals(1, AuthRepository.loginFailurePresentationKind("HWID mismatch: account bound to another device"));
        assertEquals(2, AuthRepository.loginFailurePresentationKind("Please verify your email first"));
        assertEquals(3, AuthRepository.loginFailurePresentationKind("INVALID_CREDENTIALS"));
        assertEquals(0, AuthRepository.loginFailurePresentationKind("Maintenance until 18:00"));
        assertEquals("", AuthRepository.loginFailureUserMessage("HTTP 502"));
        assertEquals("", AuthRepository.loginFailureUserMessage(null));
    }

    private LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The view of the pager's page at {@code position}, after selecting it. */
    private static View page(LoginActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.login_pager)).setCurrentItem(position, false);
        // The lookup below relies on the tag "f" plus the item id that ViewPager2's adapter gives
        // its fragments, taking that id to equal the position. The looper must run first, or the
        // fragment is not attached yet.
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull(f);
        return f.requireView();
    }

    /**
     * The text is set directly, without key events.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private ListenableWorker.Result ping() {
        // The parameters are built with empty input and without executors or a task executor, so
        // this direct doWork call works only as long as the worker uses none of them.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null);
        return new SessionValidityWorker(app, params).doWork();
    }

    private static String dialogMessage() throws InterruptedException {
        // The test waits for a dialog to appear, reads its standard message view, and then
        // dismisses it and runs the looper so the dismissal completes before the test goes on.
        MainScreen.await(() -> MainScreen.shownDialog() != null);
        Dialog shown = MainScreen.shownDialog();
        String text = String.valueOf(((TextView) shown.findViewById(android.R.id.message)).getText());
        shown.dismiss();
        idle();
        return text;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including fragment transactions and
        // posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
