/*
 * Covers two outcomes of the launch-with-mod button, reached by starting MainScreen, opening a
 * catalog row and tapping btn_launch_mod. For the key-gated game, the licence dialog rejects an
 * empty key, reports a refused key in a toast while it stays open with its button enabled, and the
 * free-key button only shows a toast. In that test no activity starts and the game never enters
 * the BlackBox sandbox. Without GMS on the device, a fallback toast appears and the game starts on
 * the host, again without a sandbox install.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syterix.injector.ui.MainScreen.installOnHost;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.syterix.injector.R;
import com.syterix.injector.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * The key gate, and the launch without GMS on the device, through MainActivity's launch with mod;
 * the GMS install in the sandbox before a launch is checked by GameDetailJobsTest's launch with mod.
 */
@RunWith(RobolectricTestRunner.class)
public class ModKeyAndGmsJobsTest {

    /**
     * These are the package ids of catalog rows 0 and 2 as these tests open them.
     */
    private static final String ALPHA = "com.standin.game.alpha";
    private static final String GAMMA = "com.standin.game.gamma";

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keyGatedGameAsksForAKeyThatTheLicenceServerRefuses() throws Exception {
        installOnHost(GAMMA, null);
        // A package named com.google.android.gms on the host puts GMS on the device, so the launch
        // reaches the key gate rather than the no-GMS fallback.
        installOnHost("com.google.android.gms", null);
        launchWithMod(2);
        Dialog gate = ShadowDialog.getLatestDialog();
        EditText key = gate.findViewById(R.id.mod_license_key_input);
        gate.findViewById(R.id.mod_license_btn_validate).performClick();
        // The empty key is refused at once, without waiting on the looper.
        assertEquals(app.getString(R.string.mod_license_empty_key), ShadowToast.getTextOfLatestToast());

        key.setText("ABCD-1234");
        gate.findViewById(R.id.mod_license_btn_validate).performClick();
        // The licence check answers later, so the test waits for its toast.
        MainScreen.await(() -> app.getString(R.string.mod_license_not_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gate.isShowing());
        assertTrue(gate.findViewById(R.id.mod_license_btn_validate).isEnabled());
        gate.findViewById(R.id.mod_license_btn_free_key).performClick();
        assertEquals(app.getString(R.string.mod_license_native_required), ShadowToast.getTextOfLatestToast());
        // Two seconds of virtual time cover a delayed launch; even after that, no activity has
        // started and the sandbox holds no install.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(BlackBoxCore.get().isInstalled(GAMMA, 0));
    }

    @Test
    public void withoutGmsOnTheDeviceTheGameStartsOnTheHostInstead() throws Exception {
        installOnHost(ALPHA, null);
        launchWithMod(0);
        MainScreen.await(() -> app.getString(R.string.bb_gms_host_fallback).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ALPHA, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(BlackBoxCore.get().isInstalled(ALPHA, 0));
    }

    /**
     * Opens the given catalog row's detail page on a freshly started main screen and taps launch
     * with mod.
     */
    private static void launchWithMod(int row) throws Exception {
        MainScreen main = MainScreen.start();
        main.openDetail(row);
        main.click(R.id.btn_launch_mod);
    }
}
