/*
 * Writes a "Network :" section describing the device's connectivity into a crash report's
 * PrintWriter. appendNetwork uses the capability-based API on newer Android releases and
 * NetworkInfo on older ones, printing indented "key : value" lines. It contains any failure so the
 * rest of the report can still be written.
 */
package com.syterix.injector.crash;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.PrintWriter;

public final class CrashReportDiagnostics {

    /**
     * The header is printed before the try, so the section always appears, even when reading state
     * fails right away.
     */
    private static void appendNetwork(Context context, PrintWriter writer) {
        writer.println("Network :");
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService may return null, and the section then ends with a marker line
            // instead of throwing.
            if (connectivityManager == null) {
                writer.println("  ConnectivityManager null");
                return;
            }

            // getActiveNetwork needs API 23; older releases only expose NetworkInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
                writer.println("  activeNetwork : " + (activeNetwork != null ? "yes" : "no"));

                // With no active network, only "activeNetwork : no" is printed and the capability
                // lines are skipped.
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // getNetworkCapabilities returns null for a network the system no longer
                    // knows, which is reported instead of dereferenced.
                    if (capabilities != null) {
                        writer.println("  NET_CAPABILITY_INTERNET : " + capabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET
                        ));
                        writer.println("  NET_CAPABILITY_VALIDATED : " + capabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        ));
                        writer.println("  transports : " + transportsToString(capabilities));
                    } else {
                        writer.println("  NetworkCapabilities : null");
                    }
                }

                // getRestrictBackgroundStatus exists only from API 24, so on API 23 this line is
                // left out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    writer.println("  restrictBackgroundStatus : " + restrictBackgroundLabel(
                            connectivityManager.getRestrictBackgroundStatus()
                    ));
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                writer.println("  activeNetworkInfo.connected : "
                        + (activeNetworkInfo != null && activeNetworkInfo.isConnected()));
                if (activeNetworkInfo != null) {
                    writer.println("  type : " + activeNetworkInfo.getTypeName());
                }
            }
        } catch (Throwable error) {
            // Lines already printed before the failure stay in the writer, followed by this
            // marker.
            writer.println("  (error reading network state)");
        }
    }
}
