package com.syterix.injector.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Repairs the sandbox by uninstalling every app installed in it for one user, off the main
 * thread, then reports how many were removed and the first error on the main thread.
 * {@link ActivityResetRunnable} runs the work and {@link ResultCallbackRunnable} delivers the
 * result; both call the two static methods below.
 */
public final class SandboxBlackBoxResetHelper {

    private static final String TAG = "FMT_SandboxReset";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SandboxBlackBoxResetHelper() {}

    public interface Callback {
        void onResult(ResetResult result);
    }

    /** Outcome of a reset: packages removed, and an error text when something failed (else null). */
    public static final class ResetResult {
        public final int removedPackages;
        public final String errorMessage;

        public ResetResult(int removedPackages, String errorMessage) {
            this.removedPackages = removedPackages;
            this.errorMessage = errorMessage;
        }
    }

    public static void resetAllInstalledAppsAsync(Activity activity, int userId, Callback callback) {
        EXECUTOR.execute(new ActivityResetRunnable(activity, userId, callback));
    }

    /** The reset itself, on the worker thread; the result goes back to the main thread. */
    public static void _lambda$resetAllInstalledAppsAsync$1(Activity activity, int userId, Callback callback) {
        int removed = 0;
        String error = null;
        try {
            BlackBoxCore bb = BlackBoxCore.get();
            List<PackageInfo> installed = bb.getInstalledPackages(0, userId);
            for (PackageInfo pi : installed) {
                if (pi == null || pi.packageName == null) continue;
                try {
                    bb.stopPackage(pi.packageName, userId);
                    bb.uninstallPackageAsUser(pi.packageName, userId);
                    removed++;
                } catch (Throwable t) {
                    if (error == null) error = pi.packageName + ": " + t.getMessage();
                    Log.w(TAG, "Désinstallation impossible : " + pi.packageName, t);
                }
            }
        } catch (Throwable t) {
            error = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            Log.e(TAG, "Réinitialisation du sandbox impossible", t);
        }
        Log.i(TAG, "Réinitialisation du sandbox : " + removed + " app(s) supprimée(s)");
        MAIN.post(new ResultCallbackRunnable(callback, new ResetResult(removed, error)));
    }

    /** Hands the result to the caller's callback, on the main thread. */
    public static void _lambda$resetAllInstalledAppsAsync$0(Callback callback, ResetResult result) {
        if (callback != null) callback.onResult(result);
    }
}
