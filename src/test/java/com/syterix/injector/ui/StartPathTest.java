/*
 * Walks the start path with Robolectric activities: SplashActivity's gate for notifications and
 * all-files access, OnboardingActivity's pages, then MainActivity. It also checks that skipping
 * onboarding leaves it unfinished, and it checks the recovery screen that the splash shows when
 * the BlackBox engine failed to start. setUp forgets FileProviderRoots and adds an external
 * storage dir, so the files gate and the diagnostics share see shared storage. restartEngine runs
 * BlackBoxBootstrap.doCreate with the application after every test, since the failure test leaves
 * the engine in a failed state.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.syterix.injector.FileProviderRoots;
import com.syterix.injector.R;
import com.syterix.injector.blackbox.BlackBoxBootstrap;
import com.syterix.injector.util.SafeBootManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import top.niunaijun.blackbox.BlackBoxCore;

/** The start: splash permission gate, boot recovery, onboarding. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the remembered FileProvider roots so that each test starts without them.
        FileProviderRoots.forget();
        // A device has shared storage, where all-files access is an app-op (allowed by default here).
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void restartEngine() {
        BlackBoxBootstrap.doCreate(app);
    }

    @Test
    public void gateAsksForNotificationsThenGoesOnToOnboardingAndMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Notifications are not yet granted, so the gate message lists them.
        assertTrue(text(splash, R.id.tv_gate_message).contains(app.getString(R.string.splash_perm_line_notifications)));
        splash.findViewById(R.id.btn_gate_notif).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.findViewById(R.id.btn_gate_files).performClick();
        // All-files access is granted in system settings, so the files button opens that settings
        // screen for a result.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(splash).getNextStartedActivityForResult().intent.getAction());

        // With notifications granted and all-files access allowed by default here, a recheck
        // passes the gate; onboarding is not done yet, so the next screen is OnboardingActivity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        splash.findViewById(R.id.btn_gate_recheck).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        View btnNext = onboarding.findViewById(R.id.btn_next);
        // Three taps on next reach the last page, where the button reads the get-started text.
        for (int page = 0; page < 3; page++) btnNext.performClick();
        assertEquals(app.getString(R.string.onboarding_get_started), ((TextView) btnNext).getText().toString());
        btnNext.performClick();
        // Finishing sets KEY_DONE in the onboarding prefs and opens MainActivity.
        assertTrue(app.getSharedPreferences(OnboardingActivity.PREFS_NAME, 0).getBoolean(OnboardingActivity.KEY_DONE, false));
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        // The earlier MainActivity intent is cleared so that only the fresh splash can satisfy the
        // check; with the gate passed and onboarding done, that splash goes straight to
        // MainActivity.
        shadowOf(app).clearNextStartedActivities();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipLeavesOnboardingUnfinished() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Skip finishes the activity but leaves KEY_DONE unset.
        onboarding.findViewById(R.id.btn_skip).performClick();
        assertTrue(onboarding.isFinishing());
        assertFalse(app.getSharedPreferences(OnboardingActivity.PREFS_NAME, 0).getBoolean(OnboardingActivity.KEY_DONE, false));
    }

    @Test
    public void failedEngineStartOffersRecovery() throws Exception {
        MainScreen.installOnHost("com.example.game", null);
        // The game installed on the host and in the sandbox gives the repair step one package to
        // remove, which matches the count of 1 in the expected toast.
        assertTrue(BlackBoxCore.get().installPackageAsUser("com.example.game", 0).success);
        // A start that breaks inside the engine's creation.
        BlackBoxBootstrap.doCreate(new ContextWrapper(null));
        assertTrue(BlackBoxBootstrap.isInitFailed());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The gate message carries the failure text from the broken start, which names
        // getApplicationContext.
        assertTrue(text(splash, R.id.tv_gate_message).contains("getApplicationContext"));
        // In the failed state the notification request button is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.btn_gate_notif).getVisibility());

        splash.findViewById(R.id.btn_gate_copy_diag).performClick();
        String diag = splash.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied diagnostics hold the engine state and the notification permission that is
        // still missing.
        assertTrue(diag.contains("state=FAILED") && diag.contains("missingPermissions=notifications"));

        splash.findViewById(R.id.btn_gate_share_diag).performClick();
        // Share starts a chooser whose wrapped intent carries the diagnostics as text and a
        // FileProvider URI as its stream.
        Intent share = shadowOf(splash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("state=FAILED"));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().contains(".fileprovider"));

        splash.findViewById(R.id.btn_gate_repair_sandbox).performClick();
        String repaired = app.getString(R.string.splash_perm_repair_ok, 1);
        // The repair finishes later, and String.valueOf turns a missing toast text into a string
        // that never matches while the test waits.
        MainScreen.await(() -> repaired.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(BlackBoxCore.get().isInstalled("com.example.game", 0));

        // Safe boot relaunches the app and then exits the process; the one-shot flag reads true
        // once and false on the second read.
        clickExpectingExit(splash.findViewById(R.id.btn_gate_safe_boot));
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(SafeBootManager.consumeOneShot(app));
        assertFalse(SafeBootManager.consumeOneShot(app));
    }

    private static String text(SplashActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The restart ends the process with System.exit, which this test JVM must survive. */
    @SuppressWarnings("removal")
    private static void clickExpectingExit(View button) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Exit becomes a SecurityException that unwinds out of the click instead of stopping
            // the JVM, while every other permission check is allowed.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(Permission perm) { }
        });
        try {
            button.performClick();
            // Reaching this line means the click returned without trying to exit.
            fail("the restart did not end the process");
        } catch (SecurityException expected) {
            // System.exit was reached after the relaunch and the process kill.
        } finally {
            // Putting back the previous manager keeps exits blocked only for the length of this
            // click.
            System.setSecurityManager(before);
        }
    }
}
