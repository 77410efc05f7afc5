package com.syterix.injector.util;

import android.os.Build;
import android.os.Process;

/** The ABI that this app's own process (and so its native code) runs under. */
public final class InjectorAbiHelper {

    private InjectorAbiHelper() {}

    /** E.g. "arm64-v8a" in a 64-bit process, "armeabi-v7a" in a 32-bit one; "?" when unknown. */
    public static String getInjectorNativeAbiTag() {
        String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "?";
    }
}
