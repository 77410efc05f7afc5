/*
 * Checks the two pure helpers of ModKeyVerification: reading the "key" value from a server reply,
 * which gives null when the field is absent or the reply is not JSON, and comparing that value
 * with the typed key.
 */
package com.syterix.injector.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syterix.injector.auth.modkey.ModKeyVerification;

import org.junit.Test;

public class ModKeyVerificationTest {

    @Test
    public void onlyAServerKeyEqualToTheTypedOneMatches() {
        assertEquals("K-1", ModKeyVerification.extractServerKeyBlob("{\"key\":\"K-1\"}"));
        assertNull(ModKeyVerification.extractServerKeyBlob("{}"));
        assertNull(ModKeyVerification.extractServerKeyBlob("<html>"));
        // Matching ignores surrounding spaces but not case, and a null or blank key never matches.
        assertTrue(ModKeyVerification.keysMatchUserInput(" K-1 ", "K-1"));
        assertFalse(ModKeyVerification.keysMatchUserInput("k-1", "K-1"));
        assertFalse(ModKeyVerification.keysMatchUserInput("K-1", null));
        assertFalse(ModKeyVerification.keysMatchUserInput("", " "));
    }
}
