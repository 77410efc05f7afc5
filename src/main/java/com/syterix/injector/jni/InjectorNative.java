package com.syterix.injector.jni;

import android.util.Log;

/**
 * The app's own native library (libinjector.so). That library is not part of this source tree:
 * where it is present it is loaded on demand; where it is absent {@link #isLoaded()} stays false
 * and the callers take their own path (the key page and VIP login then only show a toast).
 */
public final class InjectorNative {

    private static final String TAG = "FMT_Native";

    private static volatile boolean loaded;

    private InjectorNative() {}

    /** Loads the library once; a failure is only logged, and a later call tries again. */
    public static synchronized void loadLibrary() {
        if (loaded) return;
        try {
            System.loadLibrary("injector");
            loaded = true;
        } catch (Throwable t) {
            Log.d(TAG, "bibliothèque native absente : " + t.getMessage());
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /** The library's encoding of a value for the key page's query (game token, HWID). */
    public static native String geu(String value);
}
