package com.syterix.injector.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Questions about the packages cloned into the BlackBox sandbox, answered without throwing: an
 * engine that is not ready reads as "not installed".
 */
public final class BlackBoxPackageHelper {

    private static final String TAG = "FMT_BBPackage";

    private BlackBoxPackageHelper() {}

    public static boolean isInstalled(String pkg, int userId) {
        try {
            return BlackBoxCore.get().isInstalled(pkg, userId);
        } catch (Throwable t) {
            Log.w(TAG, "isInstalled impossible pkg=" + pkg + " : " + t.getMessage());
            return false;
        }
    }

    /** The clone's version name, or null when it is not in the sandbox or has none. */
    public static String versionName(String pkg, int userId) {
        PackageInfo pi = sandboxPackage(pkg, userId);
        return pi != null ? pi.versionName : null;
    }

    /** The app's icon, or null when it can't be loaded (the caller shows a placeholder). */
    public static Drawable applicationIcon(Context ctx, ApplicationInfo ai) {
        try {
            return ai != null ? ctx.getPackageManager().getApplicationIcon(ai) : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** The clone runs in its native libraries' ABI, or in the engine's when it has none. */
    public static boolean use64BitNativeInSandbox(String pkg, int userId) {
        PackageInfo pi = sandboxPackage(pkg, userId);
        Boolean libs64 = TargetAppAbiHelper.nativeLibs64Bit(pi != null ? pi.applicationInfo : null);
        return libs64 != null ? libs64 : BlackBoxHostAbiCompatibility.blackBoxRuntimeIs64Bit();
    }

    private static PackageInfo sandboxPackage(String pkg, int userId) {
        try {
            for (PackageInfo pi : BlackBoxCore.get().getInstalledPackages(0, userId)) {
                if (pkg.equals(pi.packageName)) return pi;
            }
        } catch (Throwable t) {
            Log.w(TAG, "Liste des paquets du sandbox indisponible : " + t.getMessage());
        }
        return null;
    }
}
