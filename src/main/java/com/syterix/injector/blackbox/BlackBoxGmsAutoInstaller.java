package com.syterix.injector.blackbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings and switches of the Google services (GMS) flow in the BlackBox sandbox: the status page,
 * the install before a launch that needs GMS, the settings card and the bug report all read them
 * from here.
 */
public final class BlackBoxGmsAutoInstaller {

    private static final String TAG = "FMT_GmsAuto";
    private static final String PREFS = "fmt_gms";

    /** Build-wide switch of the whole GMS flow (drawer entry, install before launch): on in this build. */
    private static final boolean GLOBALLY_DISABLED = false;

    private static final AtomicBoolean sBinderPatchDone = new AtomicBoolean(false);

    private BlackBoxGmsAutoInstaller() {}

    public static boolean isGloballyDisabled() {
        return GLOBALLY_DISABLED;
    }

    /**
     * The GMS settings: "gms_provider" ("google" or "microg", default "google"),
     * "auto_install_gms" (default false) and "gms_cloud_sync_only" (default true).
     */
    public static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Called once GMS is known to be in the sandbox, before a launch. The larger binder buffer that
     * GMS's big parcels need is set up by the engine in its own sandbox processes; the host process
     * has nothing of its own to resize, so it only asks once per process and logs it.
     */
    public static void ensureBinderBufferSizePatch(Context ctx) {
        if (!sBinderPatchDone.compareAndSet(false, true)) return;
        Log.i(TAG, "Tampon binder GMS : pris en charge par le moteur (" + ctx.getPackageName() + ")");
    }
}
