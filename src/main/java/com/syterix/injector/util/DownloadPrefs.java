package com.syterix.injector.util;

import android.content.Context;

/**
 * The download settings (preferences fmt_settings, written by the settings screen): fast mode
 * retries more often with shorter pauses and lets more detail-page downloads run side by side.
 */
public final class DownloadPrefs {

    private static final String PREFS = "fmt_settings";
    private static final String KEY_FAST_MODE = "download_fast_mode";

    private DownloadPrefs() {}

    public static boolean isFastDownloadMode(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_FAST_MODE, false);
    }

    /** Detail-page downloads admitted at once: one in normal mode, three in fast mode. */
    public static int maxConcurrentDetailDownloads(Context ctx) {
        return isFastDownloadMode(ctx) ? 3 : 1;
    }
}
