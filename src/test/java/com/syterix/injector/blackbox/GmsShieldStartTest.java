package com.syterix.injector.blackbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syterix.injector.util.SafeBootManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class GmsShieldStartTest {

    /**
     * On a device (not Robolectric's fingerprint) the start installs the shield in the main
     * process, except on a safe boot. The main looper isn't run here: the shield's loop would
     * keep the test thread.
     */
    @Test
    public void startInstallsTheShieldExceptOnSafeBoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field f = GmsShield.class.getDeclaredField("sInstalled");
        f.setAccessible(true);
        AtomicBoolean installed = (AtomicBoolean) f.get(null);
        ShadowBuild.setFingerprint("standin/device");
        installed.set(false);

        SafeBootManager.armOneShot(app, "test");
        app.onCreate();
        assertFalse(installed.get());

        app.onCreate();
        assertTrue(installed.get());
    }
}
