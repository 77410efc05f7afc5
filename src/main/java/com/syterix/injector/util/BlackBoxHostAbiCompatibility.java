package com.syterix.injector.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.Locale;

/**
 * Whether the BlackBox engine can run a game: the engine runs its clones in the host app's own
 * process ABI, so a game whose native libraries were installed for the other ABI cannot start in
 * the sandbox.
 */
public final class BlackBoxHostAbiCompatibility {

    private BlackBoxHostAbiCompatibility() {}

    /** The engine lives in this app's process, so it has this process's ABI. */
    public static boolean blackBoxRuntimeIs64Bit() {
        return Process.is64Bit();
    }

    /**
     * True when the game is already cloned for {@code userId}, has no native libraries of a fixed
     * ABI, or has them for the engine's ABI.
     */
    public static boolean canCloneHostInstalledPackage(Context ctx, String pkg, int userId) {
        if (BlackBoxPackageHelper.isInstalled(pkg, userId)) return true;
        ApplicationInfo ai;
        try {
            ai = ctx.getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return true; // the install itself reports the missing package
        }
        Boolean game64 = TargetAppAbiHelper.nativeLibs64Bit(ai);
        return game64 == null || game64 == blackBoxRuntimeIs64Bit();
    }

    /** Install errors that the engine gives for a package of the wrong ABI. */
    public static boolean failureLooksLikeAbiMismatch(String error) {
        String e = error == null ? "" : error.toLowerCase(Locale.ROOT);
        return e.contains("abi") || e.contains("arch") || e.contains("32-bit") || e.contains("64-bit");
    }
}
