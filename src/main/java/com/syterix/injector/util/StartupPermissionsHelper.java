package com.syterix.injector.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * The permissions the app needs before leaving the splash: notifications (runtime permission from
 * API 33) and all-files access (from API 30, for the mod libraries and exports in shared storage).
 * Each is granted by default on the API levels that don't have it.
 */
public final class StartupPermissionsHelper {

    private StartupPermissionsHelper() {}

    public static boolean allRequiredGranted(Context ctx) {
        return hasPostNotifications(ctx) && hasManageAllFilesAccess();
    }

    public static boolean hasPostNotifications(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasManageAllFilesAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return true;
        return Environment.isExternalStorageManager();
    }

    /** One line for diagnostics, e.g. "notifications,all_files", or "none". */
    public static String missingSummary(Context ctx) {
        StringBuilder sb = new StringBuilder();
        if (!hasPostNotifications(ctx)) sb.append("notifications");
        if (!hasManageAllFilesAccess()) sb.append(sb.length() > 0 ? "," : "").append("all_files");
        return sb.length() > 0 ? sb.toString() : "none";
    }
}
