/*
 * Helps the app keep running in the background. It reports whether the app is exempt from battery
 * optimization and opens system screens so the user can grant that exemption, using three
 * candidate screens: the per-app request dialog, the system list of exemptions and the app's own
 * details page. It also reads a system property through reflection, and keeps a boolean in the
 * "fmt_settings" SharedPreferences file under the key from miuiShownKey, recording whether the
 * MIUI autostart prompt was shown. openBatteryOptimizationSettings ties the battery pieces
 * together: it calls isIgnoringBatteryOptimizations, buildBatteryOptimizationIntent and
 * tryStartActivity. Most methods run their steps inside a loop in which a string's hash code,
 * XORed with constants, selects a switch case; each case does one step and assigns the next state
 * string.
 */
package com.syterix.injector.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

// Helps with battery optimization exemption and the MIUI autostart prompt: builds the
// battery settings intent, reads system properties, and checks the stored flag for the
// MIUI autostart prompt.
/**
 * Helper pour les permissions "démarrer au boot / s'exécuter en arrière-plan".
 * Helpers pour gérer les permissions d'exécution en arrière-plan :
 *  - Détection de l'exemption d'optimisation batterie
 *  - Ouverture de l'écran permettant à l'utilisateur de l'accorder
 */
public final class BackgroundPermissionHelper {

    /**
     * Log tag for hasMiuiAutostartBeenShown; tryStartActivity and markMiuiAutostartShown pass the
     * same text as a literal instead of using this field.
     */
    private static final String TAG = "BgPermHelper";
    /**
     * Name of the preferences file that holds the MIUI prompt flag. hasMiuiAutostartBeenShown,
     * resetMiuiAutostartShown and markMiuiAutostartShown each spell this name as a literal, so
     * renaming the file means editing all three calls as well as this field.
     */
    private static final String PREFS_NAME = "fmt_settings";


    /**
     * The class is final and holds only static methods, so the private constructor keeps it from
     * being instantiated.
     */
    private BackgroundPermissionHelper() {}

    /**
     * True when the app is already exempt from battery optimization; before API 23 there is no
     * such optimization, so every app counts as exempt.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // PowerManager.isIgnoringBatteryOptimizations only exists from API 23 (Android 6.0), so
        // this guard keeps older releases from calling a method they lack.
        if (Build.VERSION.SDK_INT < 23) return true;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If the power service is unavailable, the result is false, which callers treat the same
        // as "not exempt".
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Returns an Intent with the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS action and a "package:<this
     * app>" data URI, which asks the system for a per-app approval dialog. The intent starts out
     * null. The case that creates it must run before the case that calls setData on it, and the
     * returning case hands back whatever the variable holds at that point. Nothing is started
     * here; openBatteryOptimizationSettings passes the result to tryStartActivity, which catches
     * any failure when it is launched.
     */
    public static Intent buildBatteryOptimizationIntent(Context context) {
        // Request exemption from battery optimization for this app.
        Intent intent = null;

        // Flattened control flow: the state string's hash selects the next step.
        String state = "\u06e4\u06e4\u06ec\u06ec\u06e1\u06d6\u06d8\u06db\u06e2\u06d9\u06e8\u06e7\u06d8\u06dc\u06e6\u06dc\u06d6\u06e5\u06e6\u06d6\u06dc\u06d7\u06d6\u06e0\u06eb\u06db\u06da\u06e1\u06e2\u06e5\u06e8\u06e8\u06db\u06da\u06eb\u06e8\u06e7";

        // The loop is left only through the return case. Any hash with no matching label hits
        // default, which loops again with the state unchanged, so every state string assigned here
        // must map to one of the labels.
        while (true) {
            // The XOR constants fold into a single int mask. Each case label equals hashCode() ^
            // mask for one of the state strings, so editing either a constant or a state literal
            // changes which step runs next.
            switch (state.hashCode() ^ 0x2c9 ^ 0x6e ^ 0x39a ^ 0x6244ec36) {
                // Terminal step: hands back the intent built by the earlier steps.
                case -1115289387:
                    return intent;
                // Dereferences intent, so this step depends on the creating step having already
                // run in this call.
                case 293200594:

                    // Parse the data URI with the app's package so the system
                    // displays the approval dialog for this app.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    state = "\u06ec\u06e4\u06d8\u06e1\u06e1\u06e5\u06d8\u06d7\u06d8\u06e0\u06df\u06d7\u06e7\u06e8\u06d6\u06d8\u06d9\u06e6\u06e2\u06d6\u06d8\u06e8\u06dc\u06e1\u06d9\u06e5\u06df\u06d7\u06db\u06d8\u06e0\u06ec\u06dc\u06df\u06da\u06eb";
                    continue;
                // Pure transition with no work; it only moves the loop on to the next state
                // string.
                case 1701227982:
                    state = "\u06e5\u06db\u06e2\u06dc\u06d9\u06e6\u06d8\u06eb\u06e4\u06e4\u06d9\u06e5\u06e1\u06d8\u06dc\u06dc\u06d9\u06ec\u06dc\u06db\u06e8\u06e6\u06e6\u06d8\u06df\u06e0\u06e5\u06e7\u06e2\u06ec\u06eb\u06db\u06d9\u06d7\u06eb\u06d9\u06e6\u06d8\u06d9\u06d9\u06e2\u06d9\u06dc\u06eb\u06db\u06d6\u06e6\u06d7\u06e1\u06d9\u06da";
                    continue;
                case 1722723883:
                    // The literal is the same action string as
                    // Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS. The platform expects
                    // the app to declare the matching permission before it starts this action.
                    intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    state = "\u06e8\u06d8\u06dc\u06d8\u06da\u06eb\u06e8\u06e5\u06d8\u06e5\u06da\u06e5\u06e5\u06d8\u06e5\u06d9\u06e6\u06d8\u06d9\u06dc\u06eb\u06d9\u06d7\u06e2\u06e0\u06df\u06e2\u06e8\u06e7\u06d9\u06eb\u06d9\u06ec\u06eb\u06e6\u06e6\u06d8\u06e6\u06d9\u06d8\u06d6\u06df\u06e6\u06dc\u06e5\u06d8\u06ec\u06d9\u06df\u06dc\u06e7\u06ec";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Reads an Android system property by reflectively calling the static String get(String) of
     * android.os.SystemProperties. It returns the call's result when that is a String and null
     * otherwise. Every Throwable raised inside, including a missing class, a missing method or
     * refused reflective access, is caught and turned into the null fallback.
     */
    private static String getSystemProperty(String key) {
        // Stays null; it is returned only when the try block exits through the catch.
        String fallback = null;
        try {
            // get is a static method, so invoke takes null as its receiver; key is the single
            // String argument.
            Object result =
                    Class.forName("android.os.SystemProperties")
                            .getMethod("get", String.class)
                            .invoke(null, key);

            // The step loop sits inside the try, so an exception thrown by any step also ends in
            // the catch and yields null.
            String state = "\u06e6\u06d8\u06d8\u06ec\u06e2\u06d7\u06da\u06eb\u06ec\u06e2\u06e8\u06db\u06eb\u06da\u06d6\u06d8\u06e7\u06dc\u06d9\u06dc\u06d9\u06d6\u06d8\u06d9\u06d6\u06da\u06e0\u06dc\u06e0\u06ec\u06e1\u06e6";
            outerLoop:
            while (true) {
                // One XOR mask turns the state's hash into the case labels below.
                switch (state.hashCode() ^ 0x53670be) {
                    case -2066629162:
                        // The cast throws ClassCastException if result is not a String. Because
                        // the catch below handles every Throwable, that case would also come out
                        // as null.
                        return (String) result;
                    // The inner loop decides whether result is a String and then sets the outer
                    // state, leaving through continue outerLoop.
                    case -396635789:
                        {
                            // Only a String result is returned; anything else yields null.
                            String innerState = "\u06d9\u06e4\u06d6\u06d8\u06d7\u06ec\u06e1\u06db\u06df\u06eb\u06e5\u06dc\u06e0\u06e2\u06e2\u06e6\u06d6\u06e2\u06ec\u06dc\u06ec\u06df\u06d7\u06e0\u06da\u06eb\u06e2\u06e6\u06d8\u06d8\u06e8\u06d8\u06d8";
                            // The inner loop has no break: it exits only by jumping back to the
                            // outer loop with a new state.
                            while (true) {
                                switch (innerState.hashCode() ^ 0x55d8e2c8) {
                                    case -1383329598:
                                        state = "\u06e0\u06e6\u06e0\u06e7\u06e2\u06e0\u06db\u06e1\u06db\u06d6\u06eb\u06e5\u06d9\u06db\u06d6\u06d8\u06eb\u06e8\u06e8\u06e8\u06e1\u06e4\u06e8\u06e1\u06e2\u06da\u06d9\u06e0\u06e4\u06d6\u06e1\u06db\u06d7\u06ec\u06e6\u06ec\u06e1\u06df\u06e0\u06e6\u06eb\u06e2";
                                        // The labeled continue leaves the inner loop and makes the
                                        // outer switch dispatch on the new state string.
                                        continue outerLoop;
                                    case -33815103:
                                        state = "\u06da\u06ec\u06e4\u06e4\u06e5\u06eb\u06e8\u06e7\u06eb\u06d6\u06d6\u06e1\u06d8\u06da\u06df\u06e2\u06ec\u06da\u06d6\u06d8\u06d6\u06e6\u06e2\u06e1\u06e0\u06e6\u06d8\u06e0\u06e8\u06e8\u06d8\u06df\u06e1\u06e8\u06ec\u06e7\u06d7\u06da\u06e0\u06e2";
                                        continue outerLoop;
                                    case 1666243070:
                                        // A null result also fails instanceof, so a null from get
                                        // takes the same branch as a non-String value.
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
                    // Control cannot fall into this label from the block above, because that
                    // block's inner while(true) cannot complete normally.
                    case 141222451:
                        // Non-String outcome: the method returns null.
                        return null;
                    case 1108866842:
                        state = "\u06d6\u06db\u06e8\u06d8\u06ec\u06e5\u06db\u06e4\u06e0\u06e7\u06e7\u06ec\u06d6\u06d8\u06db\u06d7\u06e7\u06d8\u06e4\u06d8\u06d8\u06e0\u06e0\u06e1\u06d8\u06e2\u06d8\u06dc\u06d8\u06e2\u06e6\u06e5\u06d7\u06df\u06e8\u06e8\u06e8\u06e5\u06d9\u06e6\u06ec\u06df\u06dc\u06d8\u06d6\u06e2\u06dc\u06d8\u06df\u06d8\u06e5\u06d8\u06df\u06db\u06df";
                        continue;
                    default:
                        continue;
                }
            }
        } catch (Throwable ignore) {}
        // Reached only after the catch swallowed a Throwable; it returns null.
        return fallback;
    }

    // ── MIUI autostart dialog state ───────────────

    /** Returns true if the MIUI autostart dialog has already been shown. */
    public static boolean hasMiuiAutostartBeenShown(Context context) {
        // Filled by the step that calls miuiShownKey. That step has to run before the preferences
        // read, which uses key.
        String key = null;
        String state = "\u06e0\u06da\u06dc\u06eb\u06e8\u06d6\u06e8\u06dc\u06d7\u06e2\u06e5\u06e5\u06e5\u06d6\u06e7\u06d8\u06d8\u06ec\u06d9\u06e5\u06e4\u06e7\u06e8\u06e6\u06db\u06e6\u06e0\u06d7\u06e6\u06d9\u06df\u06da\u06db\u06e1\u06df\u06e2\u06dc\u06d8";
        // Stays false unless the preferences read finds a stored true.
        boolean shown = false;

        while (true) {
            // Same scheme as the other state loops: the string's hash XORed with a folded constant
            // mask selects the step.
            switch (state.hashCode() ^ 0x1ec ^ 0x341 ^ 0x1f2 ^ 0xf07deac2) {
                case -1545843163:
                    // Debug trace of the key that was looked up and the value that was found, to
                    // help check the prompt's bookkeeping.
                    Log.d(
                            TAG,
                            "hasMiuiAutostartBeenShown: key=" + key + " shown=" + shown);
                    state = "\u06df\u06e1\u06dc\u06d8\u06d9\u06d6\u06e8\u06df\u06e0\u06d6\u06dc\u06d8\u06e1\u06d8\u06e6\u06e5\u06dc\u06e4\u06d9\u06e0\u06e4\u06ec\u06df\u06e1\u06ec\u06df\u06d8\u06e0\u06d8\u06d8\u06db\u06d9\u06e4\u06dc\u06d8\u06e8\u06d7\u06d8\u06d8";
                    continue;
                case -1342342567:
                    // Same key as markMiuiAutostartShown and resetMiuiAutostartShown, so all three
                    // methods address one flag.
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
                // Transition only; no work is done in this step.
                case 1029990547:
                    state = "\u06db\u06df\u06e6\u06d8\u06e5\u06e1\u06e1\u06e2\u06e7\u06e1\u06d8\u06eb\u06d8\u06e8\u06e7\u06e0\u06eb\u06dc\u06d8\u06d7\u06e1\u06db\u06e5\u06e6\u06e7\u06d8\u06e8\u06e5\u06e6\u06d8\u06d9\u06da\u06d8\u06e1\u06d8\u06e0\u06d9\u06d7";
                    continue;
                case 1215049662:
                    // Terminal step; returns the flag read from preferences, or false if the read
                    // step did not store a value.
                    return shown;
                default:
                    continue;
            }
        }
    }

    /**
     * Efface le flag indiquant que le message contextuel MIUI a déjà été affiché,
     * pour qu'il puisse être montré à nouveau.
     */
    public static void resetMiuiAutostartShown(Context ctx) {
        // Removing the key makes getBoolean fall back to its false default, so
        // hasMiuiAutostartBeenShown reports false afterwards. apply() updates the in-memory
        // preferences at once and writes to disk asynchronously.
        ctx.getSharedPreferences("fmt_settings", Context.MODE_PRIVATE)
                .edit().remove(miuiShownKey()).apply();
    }

    /**
     * Launches i and reports whether the launch call returned without throwing. It returns false
     * for a null intent and for any Throwable, such as ActivityNotFoundException when no screen
     * handles the action, logging the intent and the message in that case. It adds a flag to the
     * caller's Intent object rather than to a copy.
     */
    private static boolean tryStartActivity(Context ctx, Intent i) {
        if (i == null) return false;
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when ctx is not an Activity, such as an
            // application or service context; without it, startActivity throws.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);
            return true;
        } catch (Throwable e) {
            Log.d("BgPermHelper", "tryStartActivity failed for " + i + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Tries to bring up a screen where the user can exempt this app from battery optimization and
     * returns whether that succeeded. The steps available to the state machine are: an exemption
     * check through isIgnoringBatteryOptimizations, an API-level check against 23, launching the
     * per-app request intent from buildBatteryOptimizationIntent, launching the system-wide
     * exemption list, and building and launching this app's details page. Several terminal steps
     * set result to true; one sets it to the outcome of launching the details page.
     */
    public static boolean openBatteryOptimizationSettings(Context context) {
        String s = "\u06da\u06e7\u06df\u06ec\u06e1\u06e4\u06e6\u06df\u06d8\u06e8\u06d7\u06dc\u06d8\u06e6\u06e2\u06db\u06e6\u06db\u06e8\u06d8\u06df\u06e2\u06e7\u06e0\u06dc\u06e6\u06e6\u06d9\u06eb\u06d9\u06d8\u06d7\u06df\u06dc\u06d8\u06e0\u06e0\u06e1\u06d8\u06d8\u06da\u06d9\u06e5\u06e2\u06e1\u06d8\u06dc\u06dc\u06d8\u06e4\u06eb\u06e5\u06d8\u06e6\u06da\u06e2\u06df\u06e4";
        // Stays false until a terminal step assigns it; every exit from the loop goes through
        // break outer and then the return below.
        boolean result = false;
        // Used only for the app-details page. The step at -1820213153 creates it, the step at
        // -997332666 adds its package URI, and the step at -387269581 launches it. If launched
        // while still null, tryStartActivity returns false.
        Intent intent = null;
        // State machine driven by the hash code of the current state string.
        outer:
        while (true) {
            // The folded mask for the outer dispatch; nested blocks below use their own masks on
            // s2 and s3.
            switch (s.hashCode() ^ 0x278 ^ 0x26a ^ 0x389 ^ 0x6e153050) {
                case -1820213153: {
                    // Opens this app's system info page. The action needs a package URI to know
                    // which app to show, and a later step adds it.
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    s = "\u06e0\u06d6\u06ec\u06e5\u06ec\u06da\u06db\u06d9\u06e0\u06d6\u06eb\u06e2\u06ec\u06e6\u06d8\u06d8\u06e2\u06ec\u06e6\u06d8\u06e6\u06d9\u06d6\u06d8\u06dc\u06dc\u06d8\u06dc\u06d6\u06e1\u06d8\u06e0\u06db\u06d6\u06dc\u06db\u06e8\u06d8\u06e1";
                    continue;
                }
                // Three nested state loops: s3 picks an s2 state with continue middle, and s2
                // picks the next outer state with continue outer. The only decision in this block
                // is whether the device runs below API 23.
                case -1793178854: {
                    String s2 = "\u06d6\u06da\u06e6\u06d8\u06e5\u06d9\u06e2\u06e4\u06d8\u06d7\u06db\u06e8\u06e8\u06e4\u06db\u06eb\u06e5\u06da\u06df\u06e6\u06d8\u06e4\u06df\u06db\u06d7\u06d7\u06d6\u06e2\u06da\u06e5\u06dc\u06da\u06e7\u06e6\u06dc\u06da\u06e2\u06d7\u06e1\u06df\u06db\u06eb\u06dc\u06eb\u06e1\u06d8\u06e6\u06e8\u06dc\u06d8\u06e6\u06e6\u06df";
                    middle:
                    while (true) {
                        switch (s2.hashCode() ^ 0x582f7ff2) {
                            case -1752584244: {
                                String s3 = "\u06d7\u06e4\u06dc\u06df\u06da\u06d9\u06d7\u06dc\u06e1\u06e4\u06d6\u06df\u06da\u06d6\u06ec\u06dc\u06e7\u06e6\u06d8\u06e0\u06eb\u06d6\u06dc\u06e5\u06dc\u06d8\u06df\u06e4\u06e8\u06e0\u06da\u06ec\u06e8\u06e0\u06d6\u06d8\u06d9\u06d9\u06df\u06d6\u06e7\u06e8\u06d8\u06db\u06e6";
                                while (true) {
                                    switch (s3.hashCode() ^ 0xe037ab48) {
                                        case -1806233586: {
                                            s2 = "\u06d8\u06d8\u06e8\u06df\u06e8\u06e1\u06db\u06e5\u06eb\u06df\u06d7\u06e8\u06dc\u06e1\u06eb\u06df\u06e0\u06db\u06db\u06dc\u06e0\u06d7\u06d6\u06e5\u06d8\u06e4\u06d8\u06d8\u06d8\u06e7\u06d9\u06e6\u06e5\u06d9\u06d6\u06db\u06e2\u06e6\u06d8\u06e8\u06d9\u06da\u06d9\u06d6\u06e5\u06e7\u06e6\u06d6\u06d8\u06e4\u06d7\u06d8";
                                            // The labeled continue leaves the innermost loop and
                                            // makes the middle switch dispatch on the new s2.
                                            continue middle;
                                        }
                                        case -244543613: {
                                            s2 = "\u06e5\u06e8\u06eb\u06e5\u06e6\u06e0\u06e7\u06d7\u06e8\u06d8\u06da\u06e2\u06d9\u06e8\u06df\u06d6\u06d8\u06e6\u06dc\u06db\u06d9\u06e5\u06e8\u06d8\u06d7\u06d7\u06d7\u06d7\u06df\u06e6\u06e6\u06d9\u06da\u06db\u06da\u06e1\u06d8\u06df\u06e1\u06d6\u06d8\u06d7\u06e6\u06e7\u06d8\u06d7\u06d9\u06e1\u06d8";
                                            continue middle;
                                        }
                                        case -107673914: {
                                            s3 = "\u06d9\u06e4\u06e7\u06e8\u06e6\u06db\u06da\u06db\u06dc\u06d8\u06ec\u06e7\u06e1\u06d8\u06db\u06eb\u06dc\u06e5\u06d8\u06e6\u06d8\u06e8\u06ec\u06d9\u06da\u06ec\u06df\u06d7\u06d6\u06d7\u06dc\u06e2\u06e1\u06d7\u06eb\u06e6\u06d8\u06e2\u06e0\u06d8\u06d8\u06e7\u06d8\u06d8\u06e7\u06dc\u06e7";
                                            continue;
                                        }
                                        case 1746428375: {
                                            // Below API 23 there is no battery optimization to
                                            // exempt from, so the two outcomes lead to different
                                            // outer steps.
                                            s3 = Build.VERSION.SDK_INT < 23
                                                    ? "\u06e6\u06e0\u06ec\u06df\u06e0\u06e8\u06e5\u06db\u06d9\u06d6\u06d9\u06d8\u06e8\u06d6\u06e4\u06d9\u06e8\u06df\u06e7\u06e4\u06dc\u06e7\u06e6\u06e1\u06d9\u06e4\u06e5\u06e5\u06e8\u06e7"
                                                    : "\u06e8\u06e7\u06e4\u06e4\u06db\u06e5\u06d8\u06d6\u06e2\u06da\u06db\u06df\u06eb\u06e7\u06dc\u06d7\u06df\u06d6\u06e8\u06d8\u06d9\u06ec\u06db\u06e2\u06eb\u06e2\u06ec\u06e6\u06df\u06db\u06e6\u06e8\u06d7\u06e0\u06d6\u06d8\u06da\u06d9\u06e6\u06d8";
                                            continue;
                                        }
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case -1741612457: {
                                s2 = "\u06eb\u06ec\u06dc\u06df\u06e1\u06e1\u06d8\u06eb\u06e1\u06d8\u06ec\u06e2\u06dc\u06d7\u06e8\u06e5\u06e8\u06d8\u06d8\u06e1\u06e7\u06e5\u06d8\u06e1\u06e5\u06d6\u06d8\u06e4\u06d7\u06dc\u06d8\u06e7\u06d6\u06db\u06d6\u06e0\u06e1\u06e2\u06e6\u06eb\u06ec\u06eb\u06da\u06e0\u06d9\u06eb\u06eb\u06ec\u06e8\u06d8\u06d8\u06e6\u06df\u06e6\u06da\u06e6\u06e5\u06d6\u06d6\u06d8";
                                continue;
                            }
                            case 450323326: {
                                s = "\u06d9\u06da\u06df\u06e2\u06e4\u06e1\u06d8\u06e7\u06d7\u06d6\u06e5\u06e5\u06e5\u06d8\u06e5\u06e4\u06e4\u06e2\u06dc\u06db\u06e8\u06da\u06e1\u06e0\u06ec\u06da\u06e5\u06e0\u06ec\u06e7\u06e0\u06e8\u06e4\u06d6\u06e5\u06d8\u06e0\u06d7\u06d6\u06d8\u06e6\u06e5\u06d7\u06d7\u06df\u06e8\u06d8\u06eb\u06e8\u06e7\u06d8\u06dc\u06e6\u06e0";
                                // Returns control to the outer switch with a new s.
                                continue outer;
                            }
                            case 766648748: {
                                s = "\u06e0\u06e5\u06e5\u06d8\u06d8\u06d6\u06e5\u06d8\u06e0\u06e5\u06e0\u06db\u06e1\u06db\u06e2\u06d9\u06d6\u06d8\u06d9\u06e0\u06da\u06eb\u06d6\u06d7\u06da\u06e8\u06d8\u06d8\u06dc\u06e4\u06e7\u06d6\u06e6\u06e0";
                                continue outer;
                            }
                            default:
                                continue;
                        }
                    }
                }
                // Terminal step reporting success.
                case -1310320984: {
                    result = true;
                    break outer;
                }
                case -997332666: {
                    // Uses the same "package:<name>" URI form as buildBatteryOptimizationIntent,
                    // which here points the details screen at this app.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    s = "\u06e5\u06e8\u06e6\u06d8\u06e2\u06e4\u06dc\u06d8\u06d6\u06e0\u06e2\u06d6\u06dc\u06da\u06e6\u06e2\u06d9\u06dc\u06e1\u06d9\u06e7\u06eb\u06e8\u06d6\u06dc\u06d6\u06df\u06e0\u06e4\u06e4\u06eb\u06ec\u06db\u06e4\u06d9\u06dc\u06d8";
                    continue outer;
                }
                case -387269581: {
                    // Terminal step whose result comes from actually launching the details page:
                    // false if intent is null or the launch threw.
                    result = tryStartActivity(context, intent);
                    break outer;
                }
                // Terminal step reporting success.
                case -226514721: {
                    result = true;
                    break outer;
                }
                // This block tries the per-app request dialog; its launch outcome determines which
                // outer state follows.
                case -224723189: {
                    String s2 = "\u06e6\u06e0\u06eb\u06e7\u06d9\u06e7\u06df\u06d8\u06e7\u06eb\u06db\u06d8\u06d8\u06da\u06d6\u06e2\u06e0\u06ec\u06d8\u06d8\u06e4\u06e6\u06e5\u06d9\u06db\u06e1\u06d9\u06d7\u06dc\u06d8\u06d9\u06e4\u06e6";
                    middle:
                    while (true) {
                        switch (s2.hashCode() ^ 0x3bbf479c) {
                            case -1280224624: {
                                s = "\u06e2\u06ec\u06e7\u06d6\u06dc\u06d6\u06d8\u06e1\u06e2\u06d8\u06eb\u06dc\u06e4\u06d6\u06e1\u06ec\u06df\u06e8\u06df\u06e5\u06db\u06dc\u06d8\u06e6\u06d6\u06e0\u06e6\u06d6\u06e5\u06d8\u06d9\u06d9\u06e7\u06d8\u06e4\u06e1\u06e5\u06ec\u06df\u06dc\u06e8\u06e6\u06e8\u06e2\u06e0";
                                continue outer;
                            }
                            case -29118544: {
                                s = "\u06df\u06e6\u06e7\u06e4\u06ec\u06e5\u06d8\u06e4\u06d7\u06e7\u06d6\u06e5\u06d9\u06d7\u06e6\u06d8\u06d6\u06d8\u06e1\u06d8\u06d6\u06df\u06e1\u06d8\u06df\u06e0\u06e0\u06e7\u06e5\u06e1\u06d8\u06db\u06e7\u06d8\u06d8\u06d9\u06e1\u06d8\u06d8\u06e7\u06df\u06d7\u06da\u06d7\u06e6\u06d8\u06dc\u06dc\u06dc\u06eb\u06eb\u06ec\u06e8\u06d7\u06e1";
                                continue outer;
                            }
                            case 91233289: {
                                s2 = "\u06d8\u06e1\u06d8\u06e5\u06dc\u06e6\u06d8\u06df\u06d7\u06dc\u06dc\u06d9\u06e6\u06d7\u06d7\u06d8\u06e1\u06e5\u06e8\u06da\u06e1\u06eb\u06e2\u06db\u06e6\u06d8\u06e6\u06eb\u06e7\u06eb\u06eb\u06eb\u06d9\u06eb\u06e4\u06e6\u06d6\u06d6\u06d8\u06e8\u06d7\u06d8\u06d8\u06d7\u06e2\u06e1\u06dc\u06d7\u06d7\u06e2\u06e5\u06e5\u06e5\u06ec\u06e6\u06d8\u06df\u06e1\u06df";
                                continue;
                            }
                            case 1729332241: {
                                String s3 = "\u06d6\u06e7\u06d7\u06e7\u06d8\u06df\u06e7\u06e6\u06d9\u06da\u06e5\u06d9\u06da\u06e8\u06d8\u06d8\u06da\u06df\u06e4\u06d9\u06eb\u06e2\u06d7\u06d9\u06d8\u06e7\u06e1\u06d8\u06d6\u06e5\u06e6\u06d8\u06e2\u06eb\u06d6\u06d8\u06e6\u06d8\u06ec\u06e4\u06e0\u06e6\u06e7\u06e1\u06e8";
                                while (true) {
                                    switch (s3.hashCode() ^ 0xe9907f7) {
                                        case -1712579869: {
                                            s2 = "\u06e0\u06e5\u06dc\u06e8\u06df\u06d9\u06e8\u06e8\u06db\u06eb\u06e1\u06dc\u06df\u06e6\u06e5\u06da\u06d6\u06e7\u06d8\u06e1\u06e6\u06e5\u06d8\u06e2\u06eb\u06e7\u06eb\u06db\u06e1\u06d7\u06e7\u06e7\u06e8\u06df\u06e8\u06e1\u06eb\u06df\u06d8\u06d6\u06d9\u06da\u06e0\u06db";
                                            continue middle;
                                        }
                                        case 1408570072: {
                                            // The launch is attempted every time this step runs.
                                            // Success and failure each choose a different inner
                                            // state, which routes to different outer steps.
                                            s3 = tryStartActivity(context, buildBatteryOptimizationIntent(context)) ?
                                          "\u06db\u06db\u06e7\u06e1\u06d6\u06e1\u06d9\u06da\u06d8\u06d6\u06d7\u06e6\u06d8\u06e6\u06d6\u06e1\u06d8\u06d9\u06db\u06e2\u06d6\u06e8\u06e4\u06dc\u06e6\u06e6\u06d8\u06e6\u06da\u06e0\u06e2\u06e4\u06e8\u06d8\u06e4\u06da\u06e1\u06df\u06e2\u06e7\u06e2\u06d9\u06d9\u06d7\u06da\u06da\u06e0\u06d9\u06e1\u06e0\u06e2\u06e5\u06e7\u06eb\u06e5\u06e7\u06e4\u06e6" :
                                          "\u06e5\u06e5\u06df\u06e5\u06e6\u06e7\u06e7\u06df\u06d9\u06dc\u06ec\u06dc\u06d8\u06df\u06d6\u06d6\u06d7\u06e7\u06dc\u06e4\u06e0\u06eb\u06d9\u06e2\u06e4\u06db\u06e8\u06e0\u06e8\u06e2\u06e2\u06eb\u06e6\u06d6\u06e0\u06da\u06e8\u06d8\u06e8\u06d7\u06e2\u06da\u06e8\u06d6\u06e2\u06db\u06e7\u06df\u06ec\u06ec\u06e5\u06df\u06e7\u06d7";
                                            continue;
                                        }
                                        case 1598964226: {
                                            s3 = "\u06d7\u06d8\u06e6\u06d8\u06ec\u06da\u06e6\u06e6\u06d7\u06e0\u06df\u06e5\u06e4\u06e2\u06e7\u06ec\u06e4\u06e2\u06e6\u06d8\u06e4\u06e2\u06e1\u06db\u06eb\u06db\u06e5\u06e8\u06e1\u06d8\u06e6\u06d8\u06e2\u06e4\u06e1\u06d8\u06e8\u06e5\u06e6\u06ec\u06e1\u06db\u06e8\u06db\u06e7\u06e1\u06e7\u06e6\u06ec\u06e7";
                                            continue;
                                        }
                                        case 1665086774: {
                                            s2 = "\u06e4\u06eb\u06eb\u06dc\u06d6\u06e1\u06e0\u06e5\u06e5\u06d8\u06d8\u06e0\u06e2\u06d7\u06dc\u06e5\u06e6\u06d8\u06d8\u06e5\u06da\u06e2\u06e4\u06d9\u06e4\u06e0\u06e7\u06d8\u06e8\u06d9\u06e5\u06d8\u06e5\u06da\u06e8\u06e8\u06d8\u06e1";
                                            continue middle;
                                        }
                                        default:
                                            continue;
                                    }
                                }
                            }
                            default:
                                continue;
                        }
                    }
                }
                // Terminal step reporting success.
                case -70742556: {
                    result = true;
                    break outer;
                }
                // Transition only; it moves the outer loop to the next state.
                case 912918652: {
                    s = "\u06e5\u06d9\u06dc\u06ec\u06d9\u06db\u06e7\u06dc\u06dc\u06d8\u06d9\u06e1\u06eb\u06d6\u06e1\u06e8\u06d8\u06e2\u06dc\u06d6\u06df\u06d6\u06dc\u06db\u06d8\u06dc\u06d8\u06d8\u06e0\u06ec\u06eb\u06da\u06d8\u06d8\u06d9\u06d9\u06e7\u06e0\u06e5\u06e8\u06df\u06d6\u06da\u06ec\u06d8\u06d7\u06db\u06ec\u06d7\u06e8\u06df\u06d6\u06d8";
                    continue;
                }
                // This block checks whether the app is already exempt; the answer selects the next
                // outer step.
                case 1490197946: {
                    String s2 = "\u06e0\u06e8\u06e6\u06d8\u06e1\u06d6\u06df\u06d9\u06d7\u06e6\u06e2\u06dc\u06d9\u06e8\u06da\u06e2\u06dc\u06e8\u06db\u06dc\u06eb\u06eb\u06e5\u06e7\u06e1\u06e7\u06ec\u06d8\u06d8\u06e0\u06df\u06e8\u06da\u06e6\u06e7\u06d8\u06df\u06dc\u06eb\u06df\u06e6\u06dc\u06e8\u06e6\u06e1\u06d8\u06e4\u06e2\u06e2\u06e8\u06e7\u06e6\u06d8";
                    middle:
                    while (true) {
                        switch (s2.hashCode() ^ 0xa410ffb8) {
                            case -1349986024: {
                                s = "\u06e8\u06d9\u06e8\u06ec\u06da\u06d6\u06d8\u06dc\u06d7\u06e7\u06db\u06e1\u06dc\u06e5\u06ec\u06da\u06e2\u06d6\u06df\u06df\u06e7\u06e0\u06e5\u06df\u06e0\u06d7\u06d6\u06d8\u06d9\u06e5\u06d7\u06e6\u06eb\u06d8\u06e2\u06d8\u06d8\u06d8\u06d6\u06e8\u06eb\u06db\u06d9\u06e5\u06e1\u06dc\u06dc\u06d8\u06e5\u06e4\u06e4";
                                continue outer;
                            }
                            case -1349542027: {
                                s2 = "\u06db\u06dc\u06e1\u06e1\u06d6\u06df\u06eb\u06df\u06e1\u06d9\u06e4\u06e6\u06d8\u06d9\u06d9\u06df\u06e7\u06e6\u06e1\u06d8\u06eb\u06dc\u06e0\u06e6\u06eb\u06ec\u06da\u06e8\u06d7\u06d9\u06da\u06e4\u06da\u06ec\u06e4\u06eb\u06d8\u06d8\u06d8\u06e0\u06e5\u06d9\u06e7\u06df\u06d6\u06e1\u06ec\u06e8\u06d8\u06d7\u06d8\u06e0";
                                continue;
                            }
                            case 282420665: {
                                String s3 = "\u06ec\u06e8\u06dc\u06d8\u06e6\u06df\u06df\u06df\u06db\u06e8\u06e2\u06d6\u06e0\u06dc\u06e1\u06e2\u06e7\u06e2\u06e4\u06ec\u06dc\u06e0\u06e5\u06e5\u06e5\u06e0\u06e8\u06e8\u06db\u06e1\u06e6";
                                while (true) {
                                    switch (s3.hashCode() ^ 0x3da2a04a) {
                                        case -938209504: {
                                            s2 = "\u06ec\u06df\u06d8\u06ec\u06d9\u06d6\u06e8\u06ec\u06e8\u06d8\u06df\u06df\u06d7\u06e1\u06e8\u06e6\u06d8\u06e5\u06e4\u06dc\u06d8\u06e7\u06e7\u06e2\u06db\u06d9\u06db\u06d7\u06e7\u06d9\u06e4\u06eb\u06e5\u06da\u06e2\u06e4\u06dc\u06e7\u06e1\u06d8\u06d6\u06dc\u06e6\u06d8\u06e6\u06dc\u06e1\u06d8";
                                            continue middle;
                                        }
                                        case -874059419: {
                                            // On API levels below 23,
                                            // isIgnoringBatteryOptimizations returns true, so
                                            // those devices take the exempt branch here.
                                            s3 = isIgnoringBatteryOptimizations(context) ? "\u06d6\u06ec\u06e0\u06e7\u06ec\u06e1\u06d8\u06d6\u06ec\u06e2\u06ec\u06e7\u06e5\u06d8\u06e1\u06d8\u06d8\u06d8\u06d8\u06d7\u06e2\u06e4\u06e0\u06e8\u06e1\u06db\u06e2\u06e7\u06d7\u06e4\u06d8\u06e8\u06d7" :
                                                    "\u06eb\u06e2\u06d8\u06d8\u06d6\u06e5\u06d8\u06e4\u06d6\u06d8\u06d8\u06e2\u06ec\u06e6\u06d6\u06e7\u06e1\u06df\u06e4\u06d8\u06d8\u06d8\u06da\u06eb\u06e5\u06d9\u06e1\u06d8\u06e1\u06df\u06eb\u06e6\u06d9\u06e7\u06e4\u06e7\u06e8\u06d9\u06dc\u06e6\u06d8\u06d9\u06e8\u06da\u06e6\u06d8\u06e5\u06d8\u06db\u06e6\u06e1\u06eb\u06e1\u06d7\u06e0\u06db\u06e6\u06d8\u06da\u06e1\u06e1\u06d8";
                                            continue;
                                        }
                                        case -206956083: {
                                            s3 = "\u06e1\u06d9\u06e4\u06d6\u06e6\u06e8\u06d8\u06e8\u06d9\u06dc\u06e1\u06e2\u06ec\u06e2\u06d6\u06e2\u06e6\u06d6\u06e1\u06e8\u06d6\u06e4\u06d6\u06d8\u06e7\u06e5\u06d6\u06d8\u06e4\u06e7\u06e7\u06e0\u06d6\u06e1\u06d8\u06e7\u06e7\u06e1\u06d8";
                                            continue;
                                        }
                                        case 814952117: {
                                            s2 = "\u06e0\u06d7\u06d8\u06e4\u06e0\u06d9\u06da\u06eb\u06d6\u06e6\u06d7\u06e6\u06eb\u06d9\u06e6\u06eb\u06da\u06e7\u06e5\u06d7\u06d6\u06e4\u06e4\u06e8\u06d8\u06d7\u06e0\u06e0\u06ec\u06d6\u06d8\u06dc\u06e4\u06d9\u06dc\u06dc\u06d8\u06e6\u06d9\u06eb\u06da\u06e6\u06dc\u06d8\u06d7\u06d8\u06dc\u06e1\u06d9\u06e4\u06d7\u06e0\u06e4\u06ec\u06d6\u06e7";
                                            continue middle;
                                        }
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 2029245466: {
                                s = "\u06e0\u06e6\u06e7\u06d9\u06e5\u06d7\u06d9\u06ec\u06d9\u06d7\u06e1\u06e7\u06e1\u06e7\u06e5\u06d8\u06e1\u06e0\u06d7\u06d8\u06e7\u06d6\u06ec\u06e5\u06e5\u06d8\u06db\u06e5\u06d7\u06da\u06e6\u06e7\u06d8\u06e6\u06d9\u06e4\u06e4\u06d9\u06e7\u06e4\u06da\u06e5\u06d8\u06e7\u06db\u06e2\u06ec\u06d8\u06d7\u06e1\u06dc\u06da";
                                continue outer;
                            }
                            default:
                                continue;
                        }
                    }
                }
                // Terminal step reporting success.
                case 1566673920: {
                    result = true;
                    break outer;
                }
                case 1614203936: {
                    // This block tries the system-wide battery optimization list, where the user
                    // has to find the app on their own.
                    String s2 = "\u06d9\u06e8\u06d6\u06e0\u06e4\u06d8\u06d8\u06ec\u06d7\u06e1\u06e0\u06df\u06ec\u06da\u06dc\u06e8\u06d6\u06dc\u06d8\u06e7\u06e8\u06d7\u06e8\u06da\u06e0\u06df\u06df\u06df\u06eb\u06e5\u06e8\u06d8\u06dc\u06db\u06d6\u06d8\u06d7\u06da\u06ec\u06e0\u06ec\u06d6\u06d8\u06e7\u06eb\u06db\u06db\u06d8\u06e1\u06d8\u06d8\u06e4\u06e5\u06eb\u06d7\u06df\u06e5\u06e0\u06db";
                    middle:
                    while (true) {
                        switch (s2.hashCode() ^ 0xb72d8dd5) {
                            case -1214211513: {
                                s = "\u06e1\u06d8\u06e6\u06d8\u06e2\u06df\u06d8\u06e2\u06e7\u06eb\u06d7\u06e5\u06e7\u06d9\u06e6\u06d7\u06d7\u06e6\u06db\u06df\u06eb\u06e1\u06e7\u06da\u06ec\u06e1\u06db\u06d6\u06e1\u06d8\u06e6\u06e2\u06eb\u06d7\u06e2\u06db\u06e6\u06db\u06e4\u06e7\u06eb\u06d6\u06e0";
                                continue outer;
                            }
                            case -185505488: {
                                s = "\u06e6\u06db\u06d8\u06ec\u06eb\u06e8\u06e6\u06e0\u06d9\u06e2\u06da\u06e6\u06ec\u06e6\u06e1\u06e6\u06d6\u06df\u06e2\u06e1\u06e2\u06e7\u06d7\u06da\u06df\u06e2\u06e5\u06d9\u06e0\u06e6\u06d8\u06db\u06df\u06eb\u06e0\u06e5\u06e5\u06ec\u06e5\u06e5\u06d8\u06eb";
                                continue outer;
                            }
                            case -88613649: {
                                s2 = "\u06d6\u06e8\u06e8\u06dc\u06da\u06eb\u06e0\u06da\u06e8\u06d9\u06e8\u06e5\u06d9\u06db\u06e1\u06eb\u06d9\u06ec\u06e4\u06e5\u06e0\u06e5\u06d6\u06eb\u06e0\u06e2\u06da\u06da\u06d7\u06d9\u06d9\u06e6\u06db\u06d6\u06d8\u06e6\u06d8";
                                continue;
                            }
                            case 156014459: {
                                String s3 = "\u06e5\u06d9\u06dc\u06e2\u06e2\u06e0\u06df\u06e1\u06d9\u06e8\u06ec\u06db\u06e7\u06e4\u06db\u06dc\u06db\u06e2\u06d7\u06e5\u06d9\u06e8\u06d8\u06df\u06d6\u06e7\u06eb\u06d6\u06e8\u06df";
                                while (true) {
                                    switch (s3.hashCode() ^ 0x246653a2) {
                                        case -1305022314: {
                                            // The literal matches
                                            // Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS.
                                            // It carries no package data, because it opens the
                                            // full list, and a fresh Intent is built on each
                                            // attempt.
                                            s3 = tryStartActivity(context, new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")) ?
                                          "\u06ec\u06e8\u06d6\u06d8\u06e1\u06df\u06d8\u06d8\u06e8\u06dc\u06e2\u06eb\u06e1\u06df\u06e4\u06da\u06e6\u06d8\u06d6\u06e6\u06e8\u06ec\u06d8\u06d8\u06e0\u06e5\u06e6\u06e1\u06d8\u06e1\u06d8\u06d9\u06d9\u06e8\u06d8\u06d6\u06da\u06e2\u06e0\u06db\u06e6\u06d8\u06e0\u06d6\u06d7\u06e4\u06e5\u06d8" :
                                          "\u06d8\u06eb\u06e1\u06e7\u06ec\u06df\u06e4\u06e8\u06e5\u06d8\u06e7\u06e1\u06e0\u06dc\u06d8\u06d9\u06d6\u06e8\u06db\u06e0\u06d6\u06d8\u06e1\u06e8\u06ec\u06da\u06e6\u06db\u06d9\u06ec\u06eb\u06d6\u06ec\u06d6\u06dc\u06d6\u06d6\u06df\u06d9\u06d6\u06db\u06e7\u06da";
                                            continue;
                                        }
                                        case -1125401269: {
                                            s2 = "\u06e5\u06df\u06d8\u06d8\u06d7\u06da\u06db\u06eb\u06db\u06e8\u06e6\u06d9\u06d8\u06df\u06e1\u06e8\u06e2\u06d9\u06e5\u06d9\u06eb\u06ec\u06d8\u06e0\u06e8\u06d9\u06e1\u06d8\u06e5\u06e2\u06e6";
                                            continue middle;
                                        }
                                        case -26892489: {
                                            s3 = "\u06e8\u06db\u06e5\u06e8\u06da\u06e4\u06d9\u06e7\u06e8\u06e5\u06da\u06d6\u06e7\u06e8\u06e5\u06d8\u06e1\u06d9\u06e4\u06da\u06d8\u06dc\u06d9\u06ec\u06ec\u06db\u06d9\u06e5\u06d8\u06e1\u06dc\u06e7";
                                            continue;
                                        }
                                        case 1334856013: {
                                            s2 = "\u06d8\u06e2\u06e5\u06d8\u06ec\u06e2\u06d6\u06d8\u06e5\u06da\u06eb\u06d8\u06d7\u06e1\u06df\u06e8\u06e8\u06d9\u06e2\u06db\u06e7\u06e5\u06e6\u06d8\u06da\u06dc\u06d6\u06db\u06e7\u06e8\u06d8\u06d8\u06e5\u06e6\u06d8\u06e1\u06e5\u06d6\u06e8\u06db\u06eb\u06e8\u06df\u06dc\u06d9\u06eb\u06e1\u06e7\u06e0\u06d7\u06dc\u06e5\u06e6";
                                            continue middle;
                                        }
                                        default:
                                            continue;
                                    }
                                }
                            }
                            default:
                                continue;
                        }
                    }
                }
                // An unmatched hash loops again with s unchanged, so every s assigned above must
                // map to an outer label.
                default:
                    continue;
            }
        }
        // True when a success step was reached; for the details-page path, the value
        // tryStartActivity reported.
        return result;
    }

    /**
     * Stores true under miuiShownKey in the "fmt_settings" preferences and logs that it did so.
     * After this, hasMiuiAutostartBeenShown returns true until resetMiuiAutostartShown removes the
     * key.
     */
    public static void markMiuiAutostartShown(Context context) {
        String state = "\u06df\u06e1\u06d7\u06db\u06da\u06df\u06e7\u06e2\u06e6\u06dc\u06d9\u06db\u06eb\u06e6\u06e1\u06df\u06e7\u06e8\u06dc\u06ec\u06e1\u06d8\u06d9\u06d6\u06e8\u06d6\u06e0\u06d8\u06d8\u06d7\u06e7\u06da\u06d7\u06dc\u06db\u06df\u06db\u06e8\u06d8";
        while (true) {
            // Unlike the other state loops, this one uses break, which leaves only the switch; the
            // enclosing while(true) then dispatches on the new state.
            switch (state.hashCode() ^ 0x172 ^ 0x265 ^ 0x26e ^ 0x21de297f) {
                case -1308037368:
                    state = "\u06dc\u06eb\u06eb\u06e2\u06e8\u06e2\u06df\u06e5\u06e7\u06d8\u06e7\u06d6\u06dc\u06da\u06e5\u06e1\u06db\u06d8\u06d8\u06d6\u06ec\u06dc\u06d8\u06dc\u06d6\u06db\u06d8\u06da\u06d7\u06e1\u06ec\u06d8\u06dc\u06ec\u06e1\u06d8\u06eb\u06e4\u06e6\u06d8\u06e6\u06e0\u06da\u06d6\u06d7\u06d6\u06d8\u06e2\u06d7\u06ec\u06e7\u06e7\u06e1\u06d8\u06e1\u06da\u06db\u06e8\u06e7\u06da";
                    // Transition only; break ends the switch, and the loop continues with the new
                    // state.
                    break;
                case -488813196:
                    // Computes the key again for the log line; miuiShownKey takes no input, so it
                    // matches the key used in the write step.
                    Log.d("BgPermHelper", "markMiuiAutostartShown: key=" + miuiShownKey() + " marked");
                    state = "\u06e8\u06db\u06e6\u06e0\u06dc\u06d8\u06d6\u06d7\u06e8\u06e1\u06e5\u06d9\u06e4\u06e0\u06d9\u06e8\u06e8\u06e6\u06e5\u06d8\u06e6\u06e7\u06df\u06db\u06e7\u06e8\u06d8\u06e6\u06ec\u06e6\u06d8\u06d6\u06e5\u06d7\u06e7\u06e4\u06e1\u06e8\u06d8\u06dc\u06e8\u06df\u06ec";
                    break;
                case 1392347170:
                    // The only way out of the loop.
                    return;
                case 2082729604:
                    // 0 is the numeric value of Context.MODE_PRIVATE, the mode the other flag
                    // methods pass by name. apply() writes asynchronously, but the new value is
                    // visible to later reads in this process right away.
                    context.getSharedPreferences("fmt_settings", 0)
                            .edit().putBoolean(miuiShownKey(), true).apply();
                    state = "\u06dc\u06d9\u06d6\u06d8\u06db\u06e6\u06e6\u06d8\u06e6\u06ec\u06eb\u06da\u06db\u06da\u06e0\u06e5\u06da\u06df\u06dc\u06e2\u06d6\u06dc\u06d8\u06d9\u06da\u06db\u06e8\u06e8\u06e5\u06d8\u06ec\u06e8\u06da\u06d7\u06d7\u06e8\u06e1\u06ec\u06e4\u06ec\u06e7\u06e6\u06d8\u06e2\u06e5\u06e8\u06e7\u06eb\u06e2\u06d8\u06d6\u06da\u06d8\u06e2\u06db\u06d8\u06e8\u06e5\u06d8";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Supplies the preference key shared by hasMiuiAutostartBeenShown, markMiuiAutostartShown and
     * resetMiuiAutostartShown. The switch value comes from a constant string, so the result does
     * not depend on any input. Changing the returned literal leaves any flag stored under the old
     * key unread, so the prompt would count as not yet shown.
     */
    private static String miuiShownKey() {
        while (true) {
            // Switches on a constant string's hash XORed with a folded mask; default breaks out of
            // the switch and evaluates the same value again.
            switch ("\u06d8\u06e8\u06e5\u06d8\u06e7\u06df\u06e5\u06d8\u06d8\u06e1\u06d7\u06e5\u06df\u06e8\u06ec\u06e7\u06d7\u06e4\u06da\u06e5\u06e4\u06da\u06ec\u06df\u06df\u06d8\u06d6\u06e4\u06d6\u06e7\u06d6\u06d9"
                    .hashCode() ^ 0x11b ^ 0x42 ^ 0x104 ^ 0x9099aed5) {
                case -1058969843:
                    // The key string itself; all three flag methods depend on it staying the same
                    // across app runs.
                    return "miui_autostart_shown_v19";
                default:
                    break;
            }
        }
    }
}
