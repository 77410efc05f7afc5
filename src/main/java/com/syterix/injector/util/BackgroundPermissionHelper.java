package com.syterix.injector.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

// Helps with battery optimization exemption and the MIUI autostart prompt: builds the
// battery settings intent, reads system properties, and checks the stored flag for the
// MIUI autostart prompt.
public final class BackgroundPermissionHelper {

    private static final String TAG = "BgPermHelper";
    private static final String PREFS_NAME = "fmt_settings";


    /**
     * The class holds only static helpers and is never instantiated.
     */
    private BackgroundPermissionHelper() {}

    public static Intent buildBatteryOptimizationIntent(Context context) {
        // Request exemption from battery optimization for this app.
        Intent intent = null;

        // Flattened control flow: the state string's hash selects the next step.
        String state = "\u06e4\u06e4\u06ec\u06ec\u06e1\u06d6\u06d8\u06db\u06e2\u06d9\u06e8\u06e7\u06d8\u06dc\u06e6\u06dc\u06d6\u06e5\u06e6\u06d6\u06dc\u06d7\u06d6\u06e0\u06eb\u06db\u06da\u06e1\u06e2\u06e5\u06e8\u06e8\u06db\u06da\u06eb\u06e8\u06e7";

        while (true) {
            // The three small constants and the large mask are XORed into one key. Changing any of
            // them shifts every case label below, so the labels must be recomputed together.
            switch (state.hashCode() ^ 0x2c9 ^ 0x6e ^ 0x39a ^ 0x6244ec36) {
                // The only way out of the loop. The caller gets whatever intent has been built by
                // then.
                case -1115289387:
                    return intent;
                // Dereferences intent, so the step that creates the Intent must run before this
                // one.
                case 293200594:

                    // Parse the data URI with the app's package so the system
                    // displays the approval dialog for this app.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    state = "\u06ec\u06e4\u06d8\u06e1\u06e1\u06e5\u06d8\u06d7\u06d8\u06e0\u06df\u06d7\u06e7\u06e8\u06d6\u06d8\u06d9\u06e6\u06e2\u06d6\u06d8\u06e8\u06dc\u06e1\u06d9\u06e5\u06df\u06d7\u06db\u06d8\u06e0\u06ec\u06dc\u06df\u06da\u06eb";
                    continue;
                case 1701227982:
                    state = "\u06e5\u06db\u06e2\u06dc\u06d9\u06e6\u06d8\u06eb\u06e4\u06e4\u06d9\u06e5\u06e1\u06d8\u06dc\u06dc\u06d9\u06ec\u06dc\u06db\u06e8\u06e6\u06e6\u06d8\u06df\u06e0\u06e5\u06e7\u06e2\u06ec\u06eb\u06db\u06d9\u06d7\u06eb\u06d9\u06e6\u06d8\u06d9\u06d9\u06e2\u06d9\u06dc\u06eb\u06db\u06d6\u06e6\u06d7\u06e1\u06d9\u06da";
                    continue;
                case 1722723883:
                    // Builds the intent but does not start it; the caller launches it. The system
                    // only honours this action when the app declares the
                    // REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission.
                    intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    state = "\u06e8\u06d8\u06dc\u06d8\u06da\u06eb\u06e8\u06e5\u06d8\u06e5\u06da\u06e5\u06e5\u06d8\u06e5\u06d9\u06e6\u06d8\u06d9\u06dc\u06eb\u06d9\u06d7\u06e2\u06e0\u06df\u06e2\u06e8\u06e7\u06d9\u06eb\u06d9\u06ec\u06eb\u06e6\u06e6\u06d8\u06e6\u06d9\u06d8\u06d6\u06df\u06e6\u06dc\u06e5\u06d8\u06ec\u06d9\u06df\u06dc\u06e7\u06ec";
                    continue;
                // Leaves the state unchanged. Every value assigned to state must therefore hash to
                // one of the case labels above.
                default:
                    continue;
            }
        }
    }

    /**
     * Reads a system property by reflection, because android.os.SystemProperties is not part of
     * the public SDK. It returns null if the class or method cannot be reached, if invocation
     * throws, or if the result is not a String.
     */
    private static String getSystemProperty(String key) {
        String fallback = null;
        try {
            Object result =
                    Class.forName("android.os.SystemProperties")
                            .getMethod("get", String.class)
                            .invoke(null, key);

            String state = "\u06e6\u06d8\u06d8\u06ec\u06e2\u06d7\u06da\u06eb\u06ec\u06e2\u06e8\u06db\u06eb\u06da\u06d6\u06d8\u06e7\u06dc\u06d9\u06dc\u06d9\u06d6\u06d8\u06d9\u06d6\u06da\u06e0\u06dc\u06e0\u06ec\u06e1\u06e6";
            // The whole state loop sits inside the try, so a failure anywhere in it, including the
            // cast below, ends in the catch.
            outerLoop:
            while (true) {
                // Uses the same hashing scheme as the other methods, with its own mask.
                switch (state.hashCode() ^ 0x53670be) {
                    case -2066629162:
                        return (String) result;
                    case -396635789:
                        {
                            // Only a String result is returned; anything else yields null.
                            String innerState = "\u06d9\u06e4\u06d6\u06d8\u06d7\u06ec\u06e1\u06db\u06df\u06eb\u06e5\u06dc\u06e0\u06e2\u06e2\u06e6\u06d6\u06e2\u06ec\u06dc\u06ec\u06df\u06d7\u06e0\u06da\u06eb\u06e2\u06e6\u06d8\u06d8\u06e8\u06d8\u06d8";
                            while (true) {
                                switch (innerState.hashCode() ^ 0x55d8e2c8) {
                                    case -1383329598:
                                        state = "\u06e0\u06e6\u06e0\u06e7\u06e2\u06e0\u06db\u06e1\u06db\u06d6\u06eb\u06e5\u06d9\u06db\u06d6\u06d8\u06eb\u06e8\u06e8\u06e8\u06e1\u06e4\u06e8\u06e1\u06e2\u06da\u06d9\u06e0\u06e4\u06d6\u06e1\u06db\u06d7\u06ec\u06e6\u06ec\u06e1\u06df\u06e0\u06e6\u06eb\u06e2";
                                        // Hands a new state back to the outer switch. The inner
                                        // loop has no other exit, so control never falls through
                                        // into the next case.
                                        continue outerLoop;
                                    case -33815103:
                                        state = "\u06da\u06ec\u06e4\u06e4\u06e5\u06eb\u06e8\u06e7\u06eb\u06d6\u06d6\u06e1\u06d8\u06da\u06df\u06e2\u06ec\u06da\u06d6\u06d8\u06d6\u06e6\u06e2\u06e1\u06e0\u06e6\u06d8\u06e0\u06e8\u06e8\u06d8\u06df\u06e1\u06e8\u06ec\u06e7\u06d7\u06da\u06e0\u06e2";
                                        continue outerLoop;
                                    case 1666243070:
                                        innerState = result instanceof String
                                                ? "\u06d9\u06eb\u06e6\u06d8\u06ec\u06e6\u06eb\u06da\u06e0\u06dc\u06e8\u06d6\u06d9\u06d7\u06df\u06d6\u06df\u06d7\u06d7\u06df\u06e6\u06d8\u06e7\u06d6\u06d9\u06d9\u06e8\u06e6\u06da\u06e2\u06e4"
                                                : "\u06ec\u06e2\u06d6\u06e5\u06ec\u06d6\u06d8\u06ec\u06e1\u06d6\u06d8\u06e7\u06db\u06dc\u06d8\u06d7\u06e1\u06e7\u06d8\u06eb\u06df\u06db\u06e4\u06e2\u06e6\u06da\u06ec\u06d6\u06d8\u06eb\u06e8\u06e6\u06e8\u06e1\u06dc\u06d8\u06e6\u06e5\u06d6\u06e1\u06d8\u06e7\u06d8\u06dc\u06d6\u06e4\u06e8\u06da\u06e8\u06e8\u06e5\u06d7\u06d6\u06db\u06e1\u06d8";
                                        continue;
                                    case 2066160281:
                                        innerState = "\u06e5\u06e7\u06e5\u06dc\u06e2\u06e0\u06da\u06df\u06e6\u06df\u06e4\u06e8\u06eb\u06eb\u06e7\u06e8\u06d6\u06d8\u06d8\u06e8\u06eb\u06e1\u06d8\u06e0\u06d7\u06ec\u06dc\u06e4\u06e8\u06e7\u06e2\u06e2\u06d8\u06dc\u06e7\u06ec\u06dc\u06d7";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 141222451:
                        return null;
                    case 1108866842:
                        state = "\u06d6\u06db\u06e8\u06d8\u06ec\u06e5\u06db\u06e4\u06e0\u06e7\u06e7\u06ec\u06d6\u06d8\u06db\u06d7\u06e7\u06d8\u06e4\u06d8\u06d8\u06e0\u06e0\u06e1\u06d8\u06e2\u06d8\u06dc\u06d8\u06e2\u06e6\u06e5\u06d7\u06df\u06e8\u06e8\u06e8\u06e5\u06d9\u06e6\u06ec\u06df\u06dc\u06d8\u06d6\u06e2\u06dc\u06d8\u06df\u06d8\u06e5\u06d8\u06df\u06db\u06df";
                        continue;
                    default:
                        continue;
                }
            }
        } catch (Throwable ignore) {}
        // fallback is never reassigned, so every caught failure yields null.
        return fallback;
    }

    // ── MIUI autostart dialog state ───────────────

    /** Returns true if the MIUI autostart dialog has already been shown. */
    public static boolean hasMiuiAutostartBeenShown(Context context) {
        // Stays null until miuiShownKey() has run. The preferences read must come after that step.
        String key = null;
        String state = "\u06e0\u06da\u06dc\u06eb\u06e8\u06d6\u06e8\u06dc\u06d7\u06e2\u06e5\u06e5\u06e5\u06d6\u06e7\u06d8\u06d8\u06ec\u06d9\u06e5\u06e4\u06e7\u06e8\u06e6\u06db\u06e6\u06e0\u06d7\u06e6\u06d9\u06df\u06da\u06db\u06e1\u06df\u06e2\u06dc\u06d8";
        boolean shown = false;

        while (true) {
            switch (state.hashCode() ^ 0x1ec ^ 0x341 ^ 0x1f2 ^ 0xf07deac2) {
                case -1545843163:
                    // Logs both the key and the value, so a mismatched key shows up as shown=false
                    // in the log.
                    Log.d(
                            TAG,
                            "hasMiuiAutostartBeenShown: key=" + key + " shown=" + shown);
                    state = "\u06df\u06e1\u06dc\u06d8\u06d9\u06d6\u06e8\u06df\u06e0\u06d6\u06dc\u06d8\u06e1\u06d8\u06e6\u06e5\u06dc\u06e4\u06d9\u06e0\u06e4\u06ec\u06df\u06e1\u06ec\u06df\u06d8\u06e0\u06d8\u06d8\u06db\u06d9\u06e4\u06dc\u06d8\u06e8\u06d7\u06d8\u06d8";
                    continue;
                case -1342342567:
                    key = miuiShownKey();
                    state = "\u06e1\u06dc\u06df\u06e4\u06e5\u06d9\u06d8\u06e0\u06d7\u06da\u06e1\u06d8\u06d9\u06d8\u06e2\u06dc\u06e8\u06e5\u06d8\u06e6\u06e8\u06dc\u06d8\u06dc\u06eb\u06d6\u06e7\u06e4\u06e2\u06d6\u06e0\u06e8\u06d8\u06dc\u06d7\u06d6\u06e4\u06eb\u06e7\u06e1\u06e1\u06d8\u06dc\u06da\u06e6\u06e1\u06eb\u06e1\u06e5\u06dc\u06d8\u06e0\u06e6\u06d7\u06e8\u06d7";
                    continue;
                case -874196894:
                    // Default false → the first launch displays the dialog.
                    shown =
                            context.getSharedPreferences("fmt_settings", Context.MODE_PRIVATE)
                                    .getBoolean(key, false);
                    state = "\u06e1\u06df\u06e6\u06d8\u06eb\u06dc\u06e2\u06ec\u06e7\u06d7\u06e2\u06dc\u06e2\u06eb\u06e1\u06e6\u06d8\u06d8\u06e4\u06d6\u06dc\u06e1\u06d6\u06e4\u06e7\u06d9\u06e7\u06ec\u06eb\u06e1\u06e0\u06e8\u06dc\u06d6\u06d6\u06d8\u06ec\u06da\u06d8\u06d8\u06dc\u06e1\u06e8\u06d8\u06e4\u06e1\u06e8\u06e1\u06d6\u06df\u06db\u06e6\u06e6\u06d8";
                    continue;
                case 1029990547:
                    state = "\u06db\u06df\u06e6\u06d8\u06e5\u06e1\u06e1\u06e2\u06e7\u06e1\u06d8\u06eb\u06d8\u06e8\u06e7\u06e0\u06eb\u06dc\u06d8\u06d7\u06e1\u06db\u06e5\u06e6\u06e7\u06d8\u06e8\u06e5\u06e6\u06d8\u06d9\u06da\u06d8\u06e1\u06d8\u06e0\u06d9\u06d7";
                    continue;
                // Returns false whenever the flag was never stored under this key.
                case 1215049662:
                    return shown;
                default:
                    continue;
            }
        }
    }
}
