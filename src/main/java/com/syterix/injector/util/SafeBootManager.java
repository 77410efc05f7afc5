package com.syterix.injector.util;

import android.content.Context;
import android.util.Log;

/**
 * One-shot safe boot: armed from a recovery screen or the settings, it makes the next start of
 * the process skip the optional start-up hooks (see InjectorApplication), then disarms itself so
 * that the start after that is a normal one again.
 */
public final class SafeBootManager {

    private static final String TAG = "FMT_SafeBoot";
    private static final String PREFS = "fmt_safe_boot";
    private static final String KEY_ARMED = "armed_one_shot";
    private static final String KEY_REASON = "reason";

    private SafeBootManager() {}

    /** Arms safe boot for the next start. commit() so the flag is on disk before a process kill. */
    public static void armOneShot(Context ctx, String reason) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ARMED, true)
                .putString(KEY_REASON, reason)
                .commit();
        Log.i(TAG, "Démarrage sécurisé armé (" + reason + ")");
    }

    /** True once after {@link #armOneShot}: reading it disarms it. */
    public static boolean consumeOneShot(Context ctx) {
        android.content.SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_ARMED, false)) return false;
        Log.w(TAG, "Démarrage sécurisé (" + prefs.getString(KEY_REASON, "?") + ")");
        prefs.edit().remove(KEY_ARMED).remove(KEY_REASON).commit();
        return true;
    }
}
