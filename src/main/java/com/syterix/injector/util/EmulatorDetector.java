package com.syterix.injector.util;

import android.os.Build;

import java.util.Locale;

/**
 * Tells from the build properties whether the app runs on a PC emulator (mods often need an ARM
 * device), and which one, for the main screen's banner, the launch warning and the info page.
 */
public final class EmulatorDetector {

    /** Marker found in the build properties, and the emulator's name; the generic markers last. */
    private static final String[][] MARKERS = {
            {"bluestacks", "BlueStacks"},
            {"ldplayer", "LDPlayer"},
            {"memu", "MEmu"},
            {"nox", "Nox"},
            {"genymotion", "Genymotion"},
            {"mumu", "MuMu"},
            {"goldfish", "Android Emulator"},
            {"ranchu", "Android Emulator"},
            {"sdk_gphone", "Android Emulator"},
            {"generic", "Android Emulator"},
    };

    private EmulatorDetector() {}

    public static boolean isLikelyEmulator() {
        return detectedEmulatorName() != null;
    }

    /** The emulator's name, or null on a real device. */
    public static String detectedEmulatorName() {
        String props = (Build.FINGERPRINT + '|' + Build.MODEL + '|' + Build.MANUFACTURER + '|'
                + Build.BRAND + '|' + Build.DEVICE + '|' + Build.PRODUCT + '|' + Build.HARDWARE + '|'
                + Build.BOARD).toLowerCase(Locale.ROOT);
        for (String[] m : MARKERS) {
            if (props.contains(m[0])) return m[1];
        }
        return null;
    }
}
