package com.syterix.injector.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The ABI a game runs in on this device, which decides whether its mod library must be the 64-bit
 * or the 32-bit build: a library of the other ABI cannot be loaded into the game's process.
 */
public final class TargetAppAbiHelper {

    private TargetAppAbiHelper() {}

    /**
     * The ABI the package manager installed the game's native libraries for; the device's
     * preferred ABI when the game is not installed on the host or the system does not say.
     */
    public static boolean use64BitModForPackage(Context ctx, String pkg) {
        Boolean installed = null;
        try {
            installed = nativeLibs64Bit(ctx.getPackageManager().getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed != null ? installed : NativeAbiInference.hostDevicePrefers64Bit();
    }

    /**
     * From the app's native library folder, which the system names after the instruction set it
     * chose for the app (lib/arm64, lib/x86_64, lib/arm, lib/x86); null when there is none.
     */
    static Boolean nativeLibs64Bit(ApplicationInfo ai) {
        if (ai == null || ai.nativeLibraryDir == null) return null;
        return new File(ai.nativeLibraryDir).getName().endsWith("64");
    }
}
