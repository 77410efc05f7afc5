package com.syterix.injector.util;
import android.os.Build;

public final class NativeAbiInference {

    // True when the device's preferred ABI is x86 or x86_64; false when no ABI list is available.
    public static boolean primaryAbiIsX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null) {
            return false;
        }
        if (Build.SUPPORTED_ABIS.length == 0) {
            return false;
        }
        // SUPPORTED_ABIS lists ABIs in preference order, so only the first entry decides; later
        // ARM entries are ignored.
        String s = Build.SUPPORTED_ABIS[0];
        boolean x86abi = false;
        // Calling equals on the literal makes a null entry return false instead of throwing.
        if ("x86_64".equals(s) || "x86".equals(s)) {
            x86abi = true;
        }
        boolean ret = x86abi;
        return ret;
    }
}
