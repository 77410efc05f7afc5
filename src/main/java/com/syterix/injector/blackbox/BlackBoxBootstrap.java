package com.syterix.injector.blackbox;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Starts the BlackBox engine once per process and remembers how it went, so that the splash can
 * wait for it ({@link #isDoCreateDone()}) and show a recovery screen when it failed. A failed start
 * still counts as done: the splash tells failure from readiness with {@link #isInitFailed()}.
 */
public final class BlackBoxBootstrap {

    private static final String TAG = "FMT_BlackBoxBoot";

    private static volatile String initState = "NOT_STARTED";
    private static volatile boolean doCreateDone = false;
    private static volatile boolean initFailed = false;
    private static volatile String initErrorMessage = null;
    private static volatile long initDurationMs = 0L;

    private BlackBoxBootstrap() {}

    /**
     * Attaches the engine to the application and creates it. Called from Application.onCreate,
     * on the main thread, as the engine requires; errors are kept for the splash instead of
     * crashing the process.
     */
    public static synchronized void doCreate(Context context) {
        long start = SystemClock.elapsedRealtime();
        initState = "RUNNING";
        doCreateDone = false;
        initFailed = false;
        initErrorMessage = null;
        try {
            BlackBoxCore.get().doAttachBaseContext(context.getApplicationContext());
            BlackBoxCore.get().doCreate();
            initState = "READY";
            Log.i(TAG, "BlackBox initialisé");
        } catch (Throwable t) {
            initFailed = true;
            initErrorMessage = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            initState = "FAILED";
            Log.e(TAG, "Échec de l'initialisation BlackBox", t);
        } finally {
            initDurationMs = SystemClock.elapsedRealtime() - start;
            doCreateDone = true;
        }
    }

    public static boolean isDoCreateDone() {
        return doCreateDone;
    }

    public static boolean isInitFailed() {
        return initFailed;
    }

    public static String getInitErrorMessage() {
        return initErrorMessage;
    }

    public static long getInitDurationMs() {
        return initDurationMs;
    }

    public static String getInitState() {
        return initState;
    }
}
