/*
 * Writes install-permission and runtime-permission status lines into a crash report through a
 * caller-supplied PrintWriter, each indented two spaces as "label : value". Each query is wrapped
 * so a failure prints "(error)" instead of throwing, which keeps report writing going.
 */
package com.syterix.injector.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.PrintWriter;

public final class CrashReportDiagnostics {

    private static void appendRequestInstallPackages(Context context, PrintWriter out) {
        // canRequestPackageInstalls exists only from API 26, so older devices get a fixed N/A line
        // and PackageManager is never queried.
        if (Build.VERSION.SDK_INT < 26) {
            out.println("  REQUEST_INSTALL_PACKAGES : N/A (API < 26)");
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            boolean can = pm.canRequestPackageInstalls();
            out.println("  REQUEST_INSTALL_PACKAGES (canRequestPackageInstalls) : " + can);
        } catch (Throwable ignored) {
            out.println("  REQUEST_INSTALL_PACKAGES : (error)");
        }
    }

    private static void logPerm(
            Context context,
            PrintWriter out,
            String permission,
            String label
    ) {
        try {
            int status = ContextCompat.checkSelfPermission(context, permission);
            out.println("  " + label + " : " + permLabel(status));
        } catch (Throwable ignored) {
            out.println("  " + label + " : (error)");
        }
    }

    private static String permLabel(int status) {
        switch (status) {
            case PackageManager.PERMISSION_GRANTED:
                return "GRANTED";
            case PackageManager.PERMISSION_DENIED:
                return "DENIED";
            // Any other status shows its raw value, so status 5 prints "UNKNOWN(5)".
            default:
                return "UNKNOWN(" + status + ")";
        }
    }
}
