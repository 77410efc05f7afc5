package com.syterix.injector.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.auth.modkey.ModKeyVerification;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.EndpointSettings;
import com.syterix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ModKeyVerificationTest {

    /** The requests of the key dialog's Validate button: the licence stand-in refuses. */
    @Test
    public void licenceServerNeverReportsTheKeyStepNorGivesAKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        try {
            EndpointSettings.setBaseUrl(app, server.baseUrl());
            String api = InjectorApplication.from(app).authRepository().apiPhpUrl();
            String hwid = DeviceHwid.get(app);
            assertTrue(ModKeyVerification.isNativeTransportReady());
            assertFalse(ModKeyVerification.checkKeyCompleted(api, "gamma", hwid));
            try {
                ModKeyVerification.fetchInitInnerJson(api, "gamma", hwid);
                fail("the stand-in gave a key");
            } catch (IOException expected) {
                // 403: no key for anyone.
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlyAServerKeyEqualToTheTypedOneMatches() {
        assertEquals("K-1", ModKeyVerification.extractServerKeyBlob("{\"key\":\"K-1\"}"));
        assertNull(ModKeyVerification.extractServerKeyBlob("{}"));
        assertNull(ModKeyVerification.extractServerKeyBlob("<html>"));
        assertTrue(ModKeyVerification.keysMatchUserInput(" K-1 ", "K-1"));
        assertFalse(ModKeyVerification.keysMatchUserInput("k-1", "K-1"));
        assertFalse(ModKeyVerification.keysMatchUserInput("K-1", null));
        assertFalse(ModKeyVerification.keysMatchUserInput("", " "));
    }
}
