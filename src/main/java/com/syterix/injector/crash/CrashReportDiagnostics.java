/*
 * Writes a "Network :" section describing the device's connectivity into a crash report's
 * PrintWriter. appendNetwork uses the capability-based API on newer Android releases and
 * NetworkInfo on older ones, printing indented "key : value" lines. It contains any failure so the
 * rest of the report can still be written.
 */
package com.syterix.injector.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.PrintWriter;

/**
 * Final holder of static helpers with no state of its own; the Context and writer are passed into
 * each call and the class keeps no reference to them.
 */
public final class CrashReportDiagnostics {

    /**
     * Appends the runtime diagnostics (network with its background restriction, permissions with
     * install-packages) to a crash report or a support export. Each section contains its own
     * failures, so one unreadable state never hides the others.
     */
    public static void append(Context context, PrintWriter writer) {
        writer.println();
        writer.println("─── Diagnostics ─────────────────");
        appendNetwork(context, writer);
        appendPermissions(context, writer);
    }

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

    /*
     * Writes a permissions section of a crash report to a PrintWriter: a header line with the process
     * uid, then one entry per permission, for INTERNET, ACCESS_NETWORK_STATE, GET_ACCOUNTS,
     * READ_SYNC_SETTINGS, WRITE_SYNC_SETTINGS, POST_NOTIFICATIONS and QUERY_ALL_PACKAGES, followed by
     * a call to appendRequestInstallPackages. Control runs as a state machine: a String state variable
     * is hashed, XORed with a constant, and the result selects a switch case. Each case does one step,
     * assigns the next state and loops back, until the state reaches the case that returns. The two
     * version-gated permissions are reached through nested state loops that compare
     * Build.VERSION.SDK_INT against 33 and 30. Below those levels, a fixed N/A line is printed instead
     * of a check.
     */
    // Writes the runtime state of several permissions; the order of the steps is driven by
    // string states whose hash codes select the next case.
    private static void appendPermissions(Context context, PrintWriter w) {
        // Initial state; its hash picks the first case to run, so replacing this literal changes
        // which step starts the section.
        String __s = "\u06eb\u06e4\u06e6\u06d8\u06e0\u06e4\u06e6\u06d6\u06d9\u06ec\u06e5\u06e8\u06d8\u06e0\u06ec\u06e2\u06db\u06e6\u06d8\u06e8\u06d6\u06d8\u06e2\u06eb\u06d8\u06d8\u06e0\u06e5\u06e7\u06e8\u06ec\u06dc\u06d7\u06d8\u06eb\u06e7\u06eb\u06e8\u06d8\u06df\u06e2\u06e6\u06d7\u06d9\u06e8\u06d8";
        // Labelled so the nested version-check loops can hand a new state back to this dispatcher
        // with continue label_outer rather than falling out of their blocks.
        label_outer:
        for (; ; ) {
            // The four XOR constants fold at compile time to one value, 0xb7b0cdb9, so the
            // dispatch key is just the state's hashCode with that mask applied; every case label
            // below is a key value, not a step number.
            switch (__s.hashCode() ^ 0x3b9 ^ 0x36c ^ 0x175 ^ 0xb7b0cc19) {
                // Adds the INTERNET entry and moves to the next state; like the other logPerm
                // cases, it passes both the platform permission constant and the short label
                // printed in the report.
                case -2017206313:
                    logPerm(context, w, android.Manifest.permission.INTERNET, "INTERNET");
                    __s = "\u06df\u06df\u06df\u06db\u06d8\u06dc\u06d8\u06d8\u06e1\u06d7\u06e2\u06eb\u06d8\u06d8\u06e8\u06dc\u06d8\u06e7\u06e1\u06e7\u06d8\u06d6\u06e2\u06d9\u06eb\u06d8\u06dc\u06d8\u06ec\u06e4\u06e8\u06e0\u06da\u06d7\u06e4\u06e5\u06df\u06df\u06df\u06e2\u06e7\u06d6\u06e8\u06d8\u06e5\u06d7\u06e6\u06d8";
                    continue;
                // POST_NOTIFICATIONS exists only from API 33, so this case is reached only when
                // the version check inside the block below selects it.
                case -1726637383:
                    logPerm(context, w, android.Manifest.permission.POST_NOTIFICATIONS, "POST_NOTIFICATIONS");
                    __s = "\u06e7\u06d8\u06e0\u06d6\u06e7\u06d8\u06dc\u06e4\u06dc\u06d8\u06ec\u06d6\u06da\u06d7\u06e0\u06e2\u06e4\u06eb\u06e4\u06db\u06e7\u06dc\u06d8\u06e4\u06d7\u06d6\u06d8\u06e4\u06da\u06d8\u06d8\u06e8\u06d6\u06e8\u06d8\u06df\u06df\u06d9\u06da\u06e5\u06e0";
                    continue;
                // Fallback for QUERY_ALL_PACKAGES below API 30, where that permission does not
                // exist; it prints a fixed line instead of calling logPerm, then assigns the same
                // state that the routing case further down also sets.
                case -1670612862:
                    w.println("  QUERY_ALL_PACKAGES : N/A (API < 30)");
                    __s = "\u06d7\u06eb\u06d7\u06e0\u06e6\u06e7\u06e7\u06db\u06d6\u06d8\u06e4\u06e7\u06e1\u06d8\u06e0\u06da\u06ec\u06e2\u06df\u06e0\u06d8\u06d8\u06e0\u06dc\u06e5\u06e8\u06d8\u06d8\u06e4\u06d9\u06e4\u06d6\u06d6\u06e4\u06dc\u06e0\u06d7\u06df\u06eb\u06db\u06e8\u06da\u06df\u06dc\u06e5";
                    continue;
                // QUERY_ALL_PACKAGES exists from API 30, so this runtime check is reached only on
                // those devices, after the version test in the block below has chosen it.
                case -1557654653:
                    logPerm(context, w, android.Manifest.permission.QUERY_ALL_PACKAGES, "QUERY_ALL_PACKAGES");
                    __s = "\u06db\u06df\u06db\u06e0\u06e1\u06e7\u06da\u06e7\u06ec\u06eb\u06db\u06d9\u06d9\u06e2\u06e7\u06e2\u06d9\u06ec\u06df\u06e2\u06ec\u06d7\u06e4\u06e1\u06eb\u06e4\u06e6\u06da\u06da";
                    continue;
                // The block has no break, but it never falls through into the next case: its inner
                // loop leaves only by continue label_outer, after it has set the outer state.
                case -1467863109: {
                    // Chooses between the POST_NOTIFICATIONS check and its API < 33 note
                    String __s2 = "\u06e8\u06db\u06d6\u06d8\u06e1\u06e6\u06e1\u06d8\u06ec\u06e4\u06d8\u06df\u06dc\u06e6\u06d8\u06e0\u06da\u06db\u06d6\u06db\u06d9\u06db\u06e6\u06eb\u06da\u06da\u06ec\u06da\u06e4\u06e8\u06ec\u06e8\u06d8\u06e5\u06eb\u06d9\u06d7\u06e0\u06d9";
                    // Separate label from the other block's label_inner; both compile because each
                    // sits in its own case scope.
                    label_inner:
                    for (; ; ) {
                        // The inner state machine uses its own mask, so its key values overlap in
                        // no useful way with the outer ones; its case labels apply only to __s2.
                        switch (__s2.hashCode() ^ 0xd15c0228) {
                            // Opens a third-level loop that runs the version test and writes the
                            // result back into __s2.
                            case -2077559760: {
                                String __s3 = "\u06d7\u06e1\u06e2\u06e0\u06eb\u06dc\u06da\u06e8\u06e5\u06d8\u06e0\u06df\u06e8\u06e8\u06df\u06e8\u06e1\u06e8\u06e5\u06d8\u06e0\u06e8\u06e5\u06e4\u06e4\u06d7\u06e4\u06e4\u06d7\u06db\u06e8\u06e8\u06d8";
                                for (; ; ) {
                                    // Leaves only through continue label_inner, which also keeps
                                    // this case from falling through into -960539019.
                                    switch (__s3.hashCode() ^ 0xf0a883dd) {
                                        case -1650801487:
                                            __s2 = "\u06d9\u06e5\u06da\u06e2\u06da\u06e6\u06d8\u06e8\u06eb\u06e6\u06d8\u06d9\u06e0\u06e0\u06d8\u06da\u06dc\u06d8\u06e1\u06e8\u06dc\u06d8\u06e0\u06e5\u06d8\u06e1\u06d8\u06e7\u06da\u06d8\u06e5\u06d8\u06e1\u06e7\u06d8\u06d8\u06eb\u06d9\u06d7\u06e7\u06e4\u06e2";
                                            continue label_inner;
                                        // Routing step with no side effect; it only moves the
                                        // third-level state forward.
                                        case -307728154:
                                            __s3 = "\u06e1\u06e8\u06dc\u06e0\u06d7\u06eb\u06d9\u06e5\u06da\u06d7\u06db\u06d9\u06d9\u06d7\u06dc\u06db\u06d8\u06dc\u06d8\u06dc\u06d8\u06ec\u06dc\u06e5\u06e5\u06d8\u06da\u06db\u06e2\u06d6\u06dc\u06e6\u06d6\u06eb\u06e8\u06d6\u06dc\u06e7\u06d8\u06eb\u06e8\u06e0\u06db\u06e2\u06e6";
                                            continue;
                                        // The actual branch point: on API 33 and above one state
                                        // is taken, otherwise the other; the two lead to different
                                        // __s2 values and so, in the end, to the
                                        // POST_NOTIFICATIONS check or its N/A line.
                                        case 1139850435:
                                            __s3 = Build.VERSION.SDK_INT >= 33
                                                    ? "\u06db\u06e5\u06e7\u06d8\u06ec\u06dc\u06da\u06e8\u06e6\u06e7\u06e0\u06e6\u06df\u06d6\u06eb\u06e1\u06d8\u06e0\u06d8\u06e1\u06eb\u06e2\u06d8\u06d7\u06e7\u06eb\u06e4\u06d7\u06e5\u06d8\u06e2\u06db\u06e0\u06da\u06e0\u06eb\u06d9\u06d8\u06e6\u06d8\u06e6\u06e8\u06e1\u06d8\u06dc\u06d8\u06d8\u06da\u06e8\u06d6\u06d9\u06e4\u06eb\u06e0\u06d7\u06d7\u06e6\u06d8\u06e1\u06d8"
                                                    : "\u06ec\u06e5\u06d9\u06df\u06e8\u06d6\u06d8\u06eb\u06e2\u06d6\u06d8\u06d9\u06d6\u06ec\u06e1\u06d9\u06e6\u06d8\u06dc\u06eb\u06e2\u06d6\u06e8\u06d8\u06d8\u06e5\u06ec\u06d9\u06d9\u06eb\u06d7\u06e8\u06df\u06e8\u06d8\u06e7\u06e2\u06d7\u06d6\u06e1\u06e2\u06db\u06e7\u06e5\u06eb\u06d6\u06e7\u06d8\u06e6\u06da\u06e1\u06d6\u06e7\u06e1\u06d8";
                                            continue;
                                        // Hands a chosen state back to the middle loop; the
                                        // sibling case above does the same with a different state,
                                        // one for each API branch.
                                        case 1751697208:
                                            __s2 = "\u06e0\u06ec\u06e5\u06d8\u06d7\u06dc\u06eb\u06e2\u06d8\u06e5\u06d8\u06df\u06e5\u06e6\u06d6\u06db\u06e1\u06d8\u06e2\u06d7\u06df\u06d6\u06e6\u06e8\u06d9\u06db\u06dc\u06d6\u06eb\u06d7\u06e7\u06db";
                                            continue label_inner;
                                        // Loops back without changing __s3, so every state
                                        // assigned at this level must match one of the cases
                                        // above.
                                        default:
                                            continue;
                                    }
                                }
                            }
                            // Routing step inside the middle loop; it only replaces __s2.
                            case -960539019:
                                __s2 = "\u06e6\u06d7\u06df\u06e1\u06e1\u06e1\u06df\u06e6\u06df\u06df\u06ec\u06e0\u06e7\u06db\u06e0\u06df\u06e5\u06e8\u06d9\u06e5\u06e0\u06df\u06eb\u06d8\u06ec\u06ec\u06e4\u06dc\u06e1\u06d8\u06e8\u06e2\u06e6\u06d8\u06d9\u06dc\u06e4\u06db\u06e4\u06da\u06e1\u06d6\u06db\u06d7\u06db\u06e0\u06db\u06e2\u06d9\u06dc\u06dc\u06e6\u06d8\u06dc\u06d6\u06dc";
                                continue;
                            // Exit to the outer dispatcher with one of the two states that the
                            // version test can produce.
                            case 358391710:
                                __s = "\u06dc\u06d9\u06d8\u06d8\u06ec\u06e2\u06e1\u06e8\u06e5\u06e1\u06e5\u06da\u06e6\u06d8\u06e0\u06e1\u06da\u06e8\u06da\u06d8\u06db\u06dc\u06d7\u06db\u06d8\u06d6\u06d8\u06e6\u06d7\u06e8\u06d8\u06da\u06df\u06d6\u06d8";
                                continue label_outer;
                            // Other exit to the outer dispatcher; of this case and the one above,
                            // one leads to the logPerm call and the other to the API < 33 line.
                            case 2118075123:
                                __s = "\u06e7\u06e2\u06e8\u06ec\u06d6\u06dc\u06d8\u06e4\u06d8\u06d6\u06d8\u06dc\u06e7\u06e6\u06d8\u06db\u06dc\u06e7\u06d8\u06ec\u06da\u06e6\u06d8\u06db\u06d8\u06ec\u06e6\u06d6\u06db\u06e8\u06e7\u06d8\u06d7\u06ec\u06da\u06d6\u06e5\u06e1\u06d8\u06d7\u06df\u06e2\u06dc\u06ec\u06e5\u06e6\u06e7\u06e4\u06e4\u06e2\u06d6\u06d8\u06dc\u06e5\u06eb";
                                continue label_outer;
                            // Loops back with __s2 unchanged, so any new middle state must have a
                            // matching case here.
                            default:
                                continue;
                        }
                    }
                }
                // Fallback for POST_NOTIFICATIONS below API 33; it assigns the same next state as
                // the routing case just after it, so both branches rejoin at one point.
                case -1429707862:
                    w.println("  POST_NOTIFICATIONS : N/A (API < 33)");
                    __s = "\u06e0\u06db\u06dc\u06d8\u06ec\u06ec\u06eb\u06da\u06eb\u06e5\u06e5\u06d9\u06dc\u06d9\u06d6\u06e1\u06db\u06e0\u06e8\u06e0\u06e5\u06d8\u06e4\u06df\u06d7\u06e0\u06d7\u06da\u06d8\u06e2\u06e0\u06e6\u06e7\u06dc\u06dc\u06db\u06df";
                    continue;
                // Pure routing; it assigns the same state as the API < 33 note above.
                case -1205870116:
                    __s = "\u06e0\u06db\u06dc\u06d8\u06ec\u06ec\u06eb\u06da\u06eb\u06e5\u06e5\u06d9\u06dc\u06d9\u06d6\u06e1\u06db\u06e0\u06e8\u06e0\u06e5\u06d8\u06e4\u06df\u06d7\u06e0\u06d7\u06da\u06d8\u06e2\u06e0\u06e6\u06e7\u06dc\u06dc\u06db\u06df";
                    continue;
                // The only way out of the method; every path through the outer loop must end by
                // assigning the state that selects this case.
                case -925082836:
                    return;
                // Same three-level structure as the POST_NOTIFICATIONS block, but it tests API 30
                // and ends either at the QUERY_ALL_PACKAGES check or at its N/A line.
                case -508642543: {
                    // Chooses between the QUERY_ALL_PACKAGES check and its API < 30 note
                    String __s2 = "\u06e1\u06dc\u06ec\u06e2\u06eb\u06e8\u06d8\u06e2\u06e2\u06d7\u06d7\u06e2\u06d9\u06e1\u06e4\u06e4\u06d9\u06db\u06d6\u06d8\u06db\u06dc\u06db\u06ec\u06e2\u06ec\u06d7\u06d7\u06dc\u06e8\u06e8\u06e1\u06e5\u06eb\u06eb\u06eb\u06dc\u06e2\u06e7\u06ec\u06e8\u06d8\u06e7\u06e5\u06d7\u06d7\u06da\u06d7\u06ec\u06e0\u06e5\u06d8\u06ec\u06d7\u06e4\u06db\u06da\u06d8";
                    label_inner:
                    for (; ; ) {
                        // Uses a mask of its own, distinct from the other block's, so a state
                        // literal cannot be moved between the blocks.
                        switch (__s2.hashCode() ^ 0x955b8b59) {
                            // Exit to the outer loop with one of the two API-dependent states.
                            case -1613342407:
                                __s = "\u06d9\u06ec\u06dc\u06df\u06e5\u06d8\u06d6\u06e7\u06e5\u06e4\u06e7\u06d8\u06d8\u06db\u06db\u06ec\u06df\u06e7\u06ec\u06d9\u06e4\u06e7\u06d8\u06e8\u06e6\u06d8\u06e7\u06db\u06d6\u06e6\u06e1\u06d9\u06e5\u06ec\u06e6\u06e7\u06d7\u06e6\u06d8\u06e5\u06db\u06db\u06e8\u06e5\u06d6\u06d8\u06e0\u06e8\u06d7\u06da\u06e4\u06e0\u06e0\u06e7\u06d8\u06e6\u06d7\u06e1\u06d8";
                                continue label_outer;
                            // Has no break; the third-level loop below exits only through continue
                            // label_inner, so control never reaches -39574271 by fall-through.
                            case -108900943: {
                                String __s3 = "\u06d6\u06d8\u06e2\u06e8\u06dc\u06da\u06e8\u06e8\u06d8\u06eb\u06dc\u06da\u06dc\u06e2\u06d7\u06d9\u06db\u06e0\u06e5\u06d9\u06e1\u06e2\u06db\u06e4\u06e7\u06e7\u06e8\u06e2\u06d6\u06d7\u06e1\u06d8\u06e8\u06da\u06e0\u06e7\u06e5\u06d8\u06da\u06e7\u06d6\u06d8";
                                for (; ; ) {
                                    switch (__s3.hashCode() ^ 0x6c22787) {
                                        // The branch point for this block: SDK_INT of 30 or more
                                        // selects one state and anything lower selects the other.
                                        case -692145720:
                                            __s3 = Build.VERSION.SDK_INT >= 30
                                                    ? "\u06e1\u06d6\u06d6\u06e8\u06d8\u06ec\u06da\u06e2\u06d6\u06e5\u06d6\u06e7\u06e1\u06e7\u06e0\u06df\u06d9\u06e8\u06da\u06d9\u06d8\u06db\u06e4\u06d8\u06e8\u06d8\u06d8\u06e5\u06d9\u06e0"
                                                    : "\u06e7\u06e5\u06e7\u06d7\u06e8\u06d8\u06e2\u06d8\u06dc\u06d8\u06eb\u06d7\u06e1\u06d8\u06dc\u06da\u06e5\u06e7\u06d9\u06db\u06ec\u06db\u06da\u06e8\u06eb\u06db\u06d8\u06d6\u06e5\u06d8\u06da\u06db\u06db\u06e6\u06e7\u06e6\u06d8\u06e7\u06e0\u06e0\u06d8\u06d7\u06e1\u06d8\u06e5\u06d6\u06e1\u06d8\u06dc\u06e1\u06da\u06db\u06e6\u06e1\u06e7\u06d7\u06e6\u06d8\u06dc\u06da\u06ec";
                                            continue;
                                        // Returns one branch's result to the middle loop.
                                        case 230150428:
                                            __s2 = "\u06eb\u06df\u06e6\u06df\u06e5\u06dc\u06e2\u06db\u06df\u06e0\u06da\u06e8\u06d6\u06e6\u06e5\u06db\u06dc\u06dc\u06d9\u06e0\u06e6\u06d8\u06e6\u06d7\u06dc\u06d7\u06d9\u06d8\u06d8\u06d8\u06e7\u06d6\u06d8\u06e8\u06e8\u06e7\u06d8\u06e1\u06e6\u06e8\u06e7\u06e2\u06e4\u06d6\u06e6\u06dc\u06db\u06ec\u06e6\u06e2\u06dc\u06d8\u06da\u06df\u06e5\u06df\u06e2";
                                            continue label_inner;
                                        // Routing step with no output.
                                        case 329300502:
                                            __s3 = "\u06d9\u06e7\u06e5\u06d8\u06ec\u06e5\u06e4\u06e8\u06d8\u06ec\u06eb\u06e7\u06d6\u06da\u06d6\u06dc\u06d7\u06d8\u06d6\u06e5\u06db\u06e5\u06d8\u06e1\u06dc\u06e8\u06df\u06e6\u06e6\u06d8\u06db\u06e6\u06dc\u06e5\u06dc\u06ec\u06db\u06d6\u06da";
                                            continue;
                                        // Returns the other branch's result to the middle loop.
                                        case 1224322759:
                                            __s2 = "\u06d7\u06ec\u06e7\u06e7\u06e2\u06da\u06da\u06e4\u06e8\u06d8\u06eb\u06da\u06e1\u06e4\u06dc\u06e1\u06e5\u06e2\u06d6\u06d8\u06e4\u06d6\u06ec\u06df\u06d8\u06dc\u06db\u06d8\u06d8\u06e5\u06e1\u06e8\u06d8\u06e4\u06d9\u06d9\u06d8\u06e7\u06eb\u06db\u06d8\u06e6\u06d8\u06d9\u06e8\u06d6\u06d6\u06d8\u06dc\u06d9\u06da\u06df\u06e7\u06d7\u06d9\u06df\u06e0\u06e7";
                                            continue label_inner;
                                        // Loops back with __s3 unchanged; each state assigned here
                                        // needs a matching case.
                                        default:
                                            continue;
                                    }
                                }
                            }
                            // Routing step within the middle loop.
                            case -39574271:
                                __s2 = "\u06e7\u06d6\u06d6\u06df\u06ec\u06ec\u06d6\u06e0\u06eb\u06e4\u06d8\u06d8\u06d8\u06ec\u06e2\u06d6\u06e2\u06e0\u06eb\u06dc\u06d9\u06e0\u06e5\u06dc\u06e1\u06db\u06d8\u06e4\u06e2\u06d9\u06df\u06db\u06eb\u06d6\u06d8\u06eb\u06eb\u06e2";
                                continue;
                            // Second exit to the outer loop; together with -1613342407, it carries
                            // the result of the API 30 test.
                            case 1922962279:
                                __s = "\u06da\u06e6\u06e7\u06d8\u06eb\u06e6\u06e1\u06d8\u06e4\u06eb\u06e7\u06eb\u06e4\u06dc\u06d8\u06e2\u06eb\u06d8\u06dc\u06e6\u06e6\u06d8\u06d8\u06e6\u06e4\u06d8\u06e1\u06d9\u06e6\u06da\u06db\u06d7\u06d9\u06e8\u06d8";
                                continue label_outer;
                            // Loops back with __s2 unchanged; new middle states need a case here.
                            default:
                                continue;
                        }
                    }
                }
                // Adds the ACCESS_NETWORK_STATE entry.
                case -266493437:
                    logPerm(context, w, android.Manifest.permission.ACCESS_NETWORK_STATE, "ACCESS_NETWORK_STATE");
                    __s = "\u06d7\u06e1\u06d9\u06dc\u06e8\u06d9\u06da\u06ec\u06d7\u06e0\u06d6\u06ec\u06e4\u06d8\u06d8\u06e8\u06e7\u06ec\u06e1\u06db\u06d8\u06d9\u06d9\u06e0\u06dc\u06da\u06e8\u06d8\u06dc\u06d9\u06e2\u06dc\u06ec\u06e1\u06d8\u06e5\u06db\u06e1\u06e0\u06e8\u06db\u06e0\u06ec\u06dc\u06e2\u06e1\u06db\u06d9\u06e0\u06e1";
                    continue;
                // Writes the section header with the calling process uid, taken from
                // android.os.Process.myUid(), so readers can tell whose permissions were checked.
                case -263208041:
                    w.println("Permissions (runtime check, uid=" + android.os.Process.myUid() + ") :");
                    __s = "\u06e1\u06e1\u06d8\u06e7\u06db\u06e2\u06e5\u06d8\u06e7\u06d8\u06df\u06da\u06e6\u06d8\u06da\u06eb\u06d6\u06d8\u06e2\u06e2\u06e7\u06ec\u06eb\u06e8\u06da\u06df\u06ec\u06da\u06e6\u06df\u06e0\u06ec\u06d8\u06d8\u06e7\u06d6\u06ec\u06d8\u06df\u06e7\u06e7\u06d6\u06e2\u06d7\u06e1\u06d7\u06e7\u06d7\u06d9\u06e2\u06d7\u06e8\u06d8\u06df\u06ec\u06ec\u06d7\u06eb\u06e4";
                    continue;
                // Delegates the install-packages entry to appendRequestInstallPackages with the
                // same Context and writer, then moves on like the other steps.
                case -178149805:
                    appendRequestInstallPackages(context, w);
                    __s = "\u06e8\u06d6\u06d8\u06d8\u06d6\u06e7\u06e4\u06e5\u06e0\u06e8\u06e4\u06e4\u06df\u06ec\u06df\u06e5\u06ec\u06dc\u06d6\u06d8\u06e2\u06d6\u06da\u06d7\u06e7\u06e0\u06e7\u06df\u06e6\u06d8\u06d6\u06e4\u06e4";
                    continue;
                // Routing-only state with no output.
                case -6275200:
                    __s = "\u06e0\u06d9\u06e5\u06d7\u06e2\u06d6\u06d8\u06d6\u06e6\u06d8\u06ec\u06ec\u06e2\u06df\u06d8\u06d8\u06ec\u06eb\u06d8\u06d8\u06e4\u06eb\u06e4\u06dc\u06d6\u06da\u06d6\u06d7\u06d9\u06d8\u06d7\u06e8\u06d8\u06d7\u06e2\u06d7\u06d7\u06df\u06dc\u06d8\u06d6\u06d9\u06e1\u06d8\u06df\u06e7\u06d8\u06e5\u06da\u06ec\u06e0\u06dc\u06e2";
                    continue;
                // Adds the WRITE_SYNC_SETTINGS entry.
                case 884454464:
                    logPerm(context, w, android.Manifest.permission.WRITE_SYNC_SETTINGS, "WRITE_SYNC_SETTINGS");
                    __s = "\u06d9\u06db\u06d6\u06e2\u06d6\u06d8\u06d8\u06df\u06e5\u06d6\u06d8\u06df\u06ec\u06e4\u06db\u06db\u06e0\u06e6\u06ec\u06e7\u06eb\u06eb\u06e2\u06e5\u06e5\u06e6\u06d7\u06df\u06ec\u06e7\u06e4\u06e0\u06e2\u06e0\u06e0\u06e0\u06d7\u06e5\u06d6\u06e4\u06ec\u06e7\u06e0\u06e8\u06d8\u06d8\u06da\u06e8\u06d8\u06d6\u06e8\u06d9\u06da\u06e1\u06e8\u06d8\u06e6\u06e8\u06e8";
                    continue;
                // Routing-only state with no output.
                case 919145375:
                    __s = "\u06e8\u06e5\u06d8\u06d8\u06dc\u06db\u06e2\u06e2\u06e0\u06dc\u06e5\u06e0\u06e6\u06d8\u06db\u06d8\u06d8\u06db\u06da\u06e7\u06d8\u06da\u06df\u06d8\u06df\u06d8\u06dc\u06e6\u06e6\u06da\u06e6\u06dc\u06df\u06da\u06e1\u06d9\u06e6\u06e0\u06e2\u06d8\u06d9\u06e5\u06dc\u06ec";
                    continue;
                // Adds the READ_SYNC_SETTINGS entry.
                case 1291981907:
                    logPerm(context, w, android.Manifest.permission.READ_SYNC_SETTINGS, "READ_SYNC_SETTINGS");
                    __s = "\u06eb\u06e5\u06d7\u06d9\u06e0\u06e1\u06d9\u06e5\u06e2\u06d7\u06e5\u06d9\u06d8\u06e7\u06e5\u06d8\u06eb\u06dc\u06dc\u06db\u06da\u06d7\u06e2\u06da\u06df\u06d6\u06e5\u06d8\u06e6\u06d6\u06e5\u06e7\u06dc\u06e1\u06d8\u06e0\u06e5\u06e4\u06d6\u06e8\u06db\u06e7\u06e8\u06e8\u06d8";
                    continue;
                // Adds the GET_ACCOUNTS entry.
                case 1513573534:
                    logPerm(context, w, android.Manifest.permission.GET_ACCOUNTS, "GET_ACCOUNTS");
                    __s = "\u06da\u06e1\u06d6\u06e0\u06e6\u06db\u06e5\u06e1\u06d8\u06d8\u06dc\u06df\u06d8\u06d8\u06df\u06d8\u06ec\u06e0\u06db\u06e2\u06e6\u06e5\u06e1\u06d8\u06e8\u06e2\u06e5\u06df\u06e6\u06e5\u06e6\u06d6\u06e1\u06d8\u06e1\u06e6\u06da\u06e1\u06e0\u06e6\u06d8\u06eb\u06eb\u06e8\u06e6\u06e6\u06d8\u06d8\u06db\u06d8\u06d9\u06db\u06e1\u06ec\u06e7\u06da\u06ec\u06e5\u06e2\u06eb";
                    continue;
                // Routing-only step; it assigns the same state as the API < 30 note, so that note
                // and this path continue from one shared point.
                case 1789948363:
                    __s = "\u06d7\u06eb\u06d7\u06e0\u06e6\u06e7\u06e7\u06db\u06d6\u06d8\u06e4\u06e7\u06e1\u06d8\u06e0\u06da\u06ec\u06e2\u06df\u06e0\u06d8\u06d8\u06e0\u06dc\u06e5\u06e8\u06d8\u06d8\u06e4\u06d9\u06e4\u06d6\u06d6\u06e4\u06dc\u06e0\u06d7\u06df\u06eb\u06db\u06e8\u06da\u06df\u06dc\u06e5";
                    continue;
                // Loops back without changing __s, so every state assigned anywhere in this method
                // must select a case of the outer switch or be handled inside a nested block.
                default:
                    continue;
            }
        }
    }

    /*
     * Writes install-permission and runtime-permission status lines into a crash report through a
     * caller-supplied PrintWriter, each indented two spaces as "label : value". Each query is wrapped
     * so a failure prints "(error)" instead of throwing, which keeps report writing going.
     */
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

    /*
     * Maps an integer background-restriction mode to a display label through a string-keyed state
     * machine rather than a direct switch on the mode. A state string is hashed and XORed with fixed
     * constants, and the resulting case either replaces the state and loops again or stores a label
     * and returns. The only outside inputs are the mode and the device SDK level, which picks one of
     * two branch strings. The possible outputs are "DISABLED", "WHITELISTED", "ENABLED", "N/A" or the
     * mode written as a decimal number.
     */
    /**
     * Turns a background-restriction mode code into a short display label.
     */
    private static String restrictBackgroundLabel(int mode) {
        // Starting state; its hash, after the XORs, picks the first case the outer loop runs.
        String text = "\u06dc\u06e8\u06e0\u06d7\u06e2\u06e4\u06e8\u06da\u06eb\u06d9\u06ec\u06e8\u06df\u06df\u06e0\u06df\u06d8\u06dc\u06d8\u06eb\u06ec\u06df\u06d7\u06ec\u06ec\u06e5\u06e7\u06e1\u06e7\u06dc\u06e8\u06d8";
        // The outer loop runs until a case assigns result and breaks; inner loops send control
        // back here with continue outer after they replace text.
        outer: while (true) {
            String result;
            // The four constants are applied to every hash in turn, so changing any one of them
            // changes which case each state string reaches.
            switch (text.hashCode() ^ 0x37b ^ 0x3d0 ^ 0x3cc ^ 0xc8cf166e) {
                case 256084901:
                    {
                        // Second-level state; this nested machine ends only by setting text and
                        // jumping back to the outer loop, so control never falls through into the
                        // next outer case.
                        String token = "\u06dc\u06db\u06e8\u06d8\u06dc\u06df\u06d6\u06dc\u06e5\u06d6\u06d8\u06e1\u06d7\u06e2\u06e6\u06e6\u06eb\u06e6\u06da\u06e1\u06e5\u06e0\u06e0\u06db\u06df\u06da\u06dc\u06e1\u06d6\u06d8\u06e8\u06eb\u06db\u06d7\u06d6\u06dc\u06e2\u06eb\u06eb\u06e4\u06e8\u06e0\u06eb\u06d7\u06df\u06e8\u06db\u06e8\u06d6\u06e0\u06e1\u06e5\u06d8\u06dc\u06e1\u06e5\u06e5";
                        inner: while (true) {
                            // Uses its own XOR constant, which is separate from the outer
                            // constants, so a token hash and a text hash are matched against
                            // different case tables.
                            switch (token.hashCode() ^ 0x4468242d) {
                                case -1745735499:
                                    text = "\u06e6\u06df\u06e5\u06d8\u06e6\u06e5\u06d6\u06d8\u06e2\u06e1\u06d6\u06d8\u06d7\u06d8\u06dc\u06d9\u06e2\u06ec\u06e5\u06e8\u06dc\u06d8\u06e4\u06e1\u06dc\u06e7\u06d6\u06e1\u06eb\u06df\u06db\u06eb\u06eb";
                                    // Leaving through continue outer makes the new text decide the
                                    // next outer case.
                                    continue outer;
                                case -440695760:
                                    text = "\u06d8\u06d6\u06dc\u06d8\u06dc\u06e0\u06d6\u06d9\u06e7\u06e6\u06d8\u06db\u06e5\u06e1\u06d8\u06e0\u06db\u06e6\u06d8\u06d9\u06d6\u06e6\u06e1\u06da\u06d7\u06e7\u06e5\u06e7\u06db\u06db\u06e2\u06dc\u06e7\u06e1\u06d8\u06dc\u06dc\u06e5\u06da\u06e0\u06d9\u06d8\u06e7\u06e8\u06d8\u06dc\u06da\u06e1\u06d8\u06e4\u06db\u06e5\u06d8\u06da\u06d8\u06e8\u06d8";
                                    continue outer;
                                case 1038008842:
                                    token = "\u06e2\u06dc\u06d9\u06d9\u06e8\u06d8\u06d8\u06e2\u06e2\u06da\u06e5\u06d7\u06df\u06e1\u06d8\u06e7\u06d7\u06df\u06e5\u06dc\u06e7\u06d8\u06d6\u06e2\u06eb\u06e7\u06e8\u06e7\u06e2\u06dc\u06e2\u06e0\u06d7\u06dc\u06d7\u06e8\u06ec";
                                    // A plain continue stays in the token loop and rehashes the
                                    // new token.
                                    continue;
                                case 2094400954:
                                    {
                                        // Third-level state, reached from one token case; it ends
                                        // only by replacing token and returning to the token loop.
                                        String segment = "\u06d6\u06da\u06e0\u06da\u06db\u06d9\u06d9\u06e1\u06e0\u06e6\u06d6\u06d8\u06db\u06e5\u06e6\u06ec\u06e7\u06e4\u06df\u06e0\u06e1\u06e8\u06e1\u06db\u06e6\u06d8\u06e6\u06d6\u06e4\u06e5";
                                        while (true) {
                                            switch (segment.hashCode() ^ 0x19c941c9) {
                                                case -1774843545:
                                                    token = "\u06e5\u06e6\u06d8\u06d8\u06e2\u06dc\u06e8\u06e2\u06e0\u06d9\u06e7\u06d6\u06d8\u06e8\u06e1\u06e1\u06e6\u06db\u06ec\u06e8\u06dc\u06e4\u06e0\u06d7\u06d8\u06d8\u06e1\u06d7\u06e1\u06d8\u06e6\u06e1\u06ec";
                                                    continue inner;
                                                case -1067099238:
                                                    token = "\u06d9\u06e0\u06ec\u06eb\u06d7\u06ec\u06e8\u06e6\u06e5\u06d9\u06ec\u06dc\u06d8\u06d8\u06d6\u06dc\u06d8\u06d8\u06e6\u06e7\u06d8\u06e2\u06dc\u06d8\u06d8\u06d9\u06e0\u06e8\u06e2\u06e7\u06e8\u06d8\u06e1\u06d7\u06e8\u06d8\u06dc\u06e1\u06e8\u06d8\u06e6\u06e2\u06dc";
                                                    continue inner;
                                                case -549396712:
                                                    segment = "\u06df\u06e2\u06e6\u06d8\u06e5\u06ec\u06d9\u06ec\u06d8\u06eb\u06eb\u06e8\u06e6\u06d8\u06d8\u06d7\u06d7\u06eb\u06e2\u06d8\u06d8\u06e5\u06e5\u06dc\u06d8\u06e4\u06d6\u06eb\u06e0\u06dc\u06d8\u06dc\u06d7\u06db\u06e2\u06d7\u06e4\u06dc\u06e6\u06d8\u06d9\u06d7\u06e5\u06ec\u06db\u06df\u06d7\u06e8\u06e7\u06d8\u06d8\u06e1\u06e0\u06d7\u06ec\u06e0\u06ec\u06d6\u06d9";
                                                    continue;
                                                case 959309719:
                                                    // The only platform check: devices below SDK 24 take
                                                    // one segment string and all others take another, so
                                                    // the path through the states depends on the OS
                                                    // level.
                                                    segment = Build.VERSION.SDK_INT < 24
                                                            ? "\u06d8\u06df\u06e2\u06d9\u06e0\u06d7\u06e8\u06dc\u06e8\u06d8\u06dc\u06e4\u06e8\u06d8\u06e5\u06db\u06df\u06d7\u06d7\u06d7\u06e0\u06d7\u06dc\u06d7\u06dc\u06e4\u06e6\u06d8\u06ec\u06db\u06d6\u06d8\u06dc\u06d6\u06eb\u06eb\u06d8\u06d6\u06df\u06e8\u06e6\u06db\u06e0\u06da\u06e5\u06d8\u06e6\u06d8\u06da\u06d9\u06e0\u06d7\u06dc\u06e0\u06d7\u06db\u06d6\u06d8"
                                                            : "\u06e5\u06ec\u06d9\u06db\u06df\u06e1\u06d7\u06df\u06eb\u06da\u06e0\u06e7\u06d8\u06e2\u06e5\u06dc\u06da\u06dc\u06d7\u06e0\u06d8\u06e6\u06e2\u06dc\u06d8\u06db\u06e7\u06e5\u06dc\u06e4\u06e2\u06db\u06d9\u06db\u06df\u06e1\u06d6";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                default:
                                    continue;
                            }
                        }
                    }
                case 342798593:
                    // The string cases assign result and break, which leaves the switch and
                    // reaches the return below.
                    result = "DISABLED";
                    break;
                case 730842808:
                    // Formats the raw mode in decimal, so when this case is reached with mode 7
                    // the label is "7" and with mode -1 it is "-1".
                    result = String.valueOf(mode);
                    break;
                case 760924569:
                    // Each of modes 1, 2 and 3 sets a different next state, and every other value
                    // shares the default state. Every branch continues, so this case never falls
                    // through into the next one.
                    switch (mode) {
                        case 1:
                            text = "\u06e1\u06e7\u06da\u06e1\u06eb\u06ec\u06e5\u06d7\u06e6\u06d8\u06e2\u06e4\u06d6\u06e4\u06d7\u06e8\u06e4\u06e0\u06e4\u06dc\u06e5\u06d8\u06d7\u06e1\u06e4\u06d6\u06e8\u06e6\u06d8\u06e4\u06e5\u06e6\u06df\u06da\u06e2\u06e4\u06dc\u06e6";
                            continue;
                        case 2:
                            text = "\u06e4\u06d7\u06ec\u06df\u06e5\u06e8\u06d8\u06e0\u06da\u06d7\u06eb\u06d8\u06df\u06d6\u06e0\u06e1\u06d8\u06d8\u06e7\u06dc\u06d8\u06e7\u06d8\u06d9\u06eb\u06d9\u06d7\u06e1\u06da\u06e5\u06e5\u06e0\u06e0\u06ec\u06e0\u06e7\u06e6\u06da\u06d8\u06d8";
                            continue;
                        case 3:
                            text = "\u06da\u06d8\u06d7\u06dc\u06d6\u06e5\u06ec\u06e7\u06df\u06e7\u06e1\u06eb\u06df\u06e1\u06e5\u06d8\u06ec\u06db\u06e2\u06df\u06db\u06da\u06da\u06ec\u06e4\u06e1\u06e5\u06d8\u06df\u06d6\u06d9\u06e7\u06e8\u06d8\u06e0\u06e8\u06dc";
                            continue;
                        default:
                            text = "\u06d6\u06d9\u06da\u06ec\u06dc\u06ec\u06eb\u06e8\u06eb\u06da\u06ec\u06e5\u06d8\u06e2\u06d8\u06e0\u06db\u06e5\u06e1\u06d8\u06e4\u06d9\u06dc\u06d9\u06e1\u06e6\u06d8\u06d9\u06e0\u06d7\u06e2\u06ec\u06e7";
                            continue;
                    }
                case 996304190:
                    // Only replaces the state and loops, so the label comes from whichever case
                    // the new text hashes to.
                    text = "\u06d6\u06e5\u06e8\u06e5\u06da\u06e1\u06e6\u06e4\u06e6\u06d8\u06e1\u06da\u06e8\u06eb\u06d9\u06d9\u06d6\u06da\u06df\u06e6\u06e8\u06d8\u06e2\u06e7\u06dc\u06d8\u06da\u06d6\u06e7\u06e4\u06e4\u06dc";
                    continue;
                case 1595690036:
                    result = "WHITELISTED";
                    break;
                case 1679948023:
                    result = "ENABLED";
                    break;
                case 1778356598:
                    result = "N/A";
                    break;
                default:
                    continue;
            }
            // Reached only after one of the string cases has broken out of the switch, so result
            // is always assigned here.
            return result;
        }
    }

    /**
     * Builds a readable summary of the network transports reported by a NetworkCapabilities object.
     */
    /*
     * Builds a short text that names network transports, choosing labels from the hasTransport results
     * of a NetworkCapabilities object. Its one private method is a loop whose next step is picked by
     * hashing a state string and matching the result against fixed case values. Each step does one
     * thing: it creates the StringBuilder, tests one transport or the SDK level, appends one label,
     * checks whether anything was appended, moves to another state, or returns the trimmed text. Apart
     * from the state strings, the builder is the only value the steps share. Each test runs as two
     * nested loops that hand control back by assigning a new outer state.
     */
    /**
     * Gives a space-separated list of transport labels, or the "(none matched)" text that one step
     * appends. The only inputs read are the capabilities argument and Build.VERSION.SDK_INT.
     * capabilities must be non-null by the time any hasTransport step runs, because the call is
     * made on it directly and would throw NullPointerException. All labels go into one
     * StringBuilder, which is trimmed once at the end.
     */
    private static String transportsToString(NetworkCapabilities capabilities) {
        // The builder starts as null and only the step at case 494594672 assigns it. Every append
        // step, the emptiness test and the final return therefore depend on that step having run
        // earlier on the current path; otherwise they throw NullPointerException.
        StringBuilder builder = null;
        // The order of the steps is driven by the hash of the current state string.
        String state = "\u06ec\u06e4\u06e0\u06d6\u06d8\u06e8\u06d8\u06df\u06e8\u06e7\u06d8\u06e2\u06da\u06dc\u06d9\u06e5\u06d7\u06e8\u06dc\u06dc\u06db\u06dc\u06e2\u06e6\u06e2\u06e1\u06d8\u06d9\u06e4\u06db\u06d8\u06d7\u06df\u06da\u06eb\u06e0\u06df\u06e8\u06d6\u06e2\u06db\u06ec\u06e5\u06e8\u06df\u06e6\u06e5\u06da\u06dc\u06da\u06d6\u06ec\u06e1\u06db\u06e0\u06df";
        // This driver loop never ends through its own condition. The method leaves only through
        // the return step. Every other step either continues this loop with a new state or breaks
        // out of the switch to reach the state assignment at the bottom of the loop.
        outer: while (true) {
            // The constants fold into one mask: 0x8a ^ 0x3c is 0xb6, 0xb6 ^ 0xdd is 0x6b, and
            // 0x85a2e4dc ^ 0x6b is 0x85a2e4b7, so the key is state.hashCode() ^ 0x85a2e4b7.
            // Changing a state literal or a constant changes which case matches, so literals and
            // case values can only be edited together. The dispatch label is what break dispatch
            // in the inner loops refers to.
            dispatch: switch (state.hashCode() ^ 0x8a ^ 0x3c ^ 0xdd ^ 0x85a2e4dc) {
                // Final step. trim drops the separator space that follows the last label, so a
                // builder holding "wifi vpn " returns "wifi vpn". A builder holding only "(none
                // matched)" is returned unchanged, because that text has no leading or trailing
                // space.
                case -2055792193:
                    return builder.toString().trim();
                // Every append step has the same shape: add one label ending in a space, set the
                // next outer state, and restart dispatch. The trailing space keeps labels apart
                // whichever of them run and in whatever order.
                case -1977631030:
                    {
                        // Appends the cellular label. Its trailing space becomes the separator if
                        // another label follows, and trim removes it if this label ends up last.
                        builder.append("cellular ");
                        // This literal is identical to the one set by the cellularCheck exit at
                        // case 1911500437. The path through this append and that exit therefore
                        // continue at the same next outer step.
                        state = "\u06eb\u06e0\u06d7\u06e1\u06df\u06dc\u06d8\u06eb\u06e0\u06e5\u06d8\u06e1\u06d8\u06e6\u06ec\u06d7\u06e8\u06e2\u06df\u06e1\u06e4\u06ec\u06eb\u06d8\u06d6\u06e5\u06d8\u06ec\u06e4\u06e5\u06e4\u06e1\u06e6\u06d8";
                        continue;
                    }
                // The VPN test runs as two nested loops. vpnCheck chooses among its exits by
                // innerState, and the innermost loop makes the hasTransport call and then routes
                // back into vpnCheck with a new innerState. Neither loop has a normal exit, so
                // control never falls through from this case into the next one. It leaves only by
                // continue outer or by break dispatch.
                case -1457919758:
                    {
                        // innerState is local to this block, so each entry to the VPN step starts
                        // the inner loops from this same literal. Their run does not depend on any
                        // earlier visit.
                        String innerState = "\u06d9\u06d6\u06e7\u06d8\u06eb\u06ec\u06d9\u06e1\u06d9\u06d7\u06db\u06e1\u06e8\u06d7\u06d8\u06db\u06e2\u06d8\u06d8\u06df\u06eb\u06e1\u06d7\u06e6\u06d7\u06e5\u06e1\u06e8\u06e8\u06eb\u06e1\u06df\u06d7\u06d9\u06e7\u06e5\u06d8\u06d8\u06ec\u06e2\u06da\u06d8\u06e4\u06da\u06dc\u06e5\u06d8\u06d9\u06e5\u06dc\u06d8\u06da\u06d8\u06db\u06d7\u06e1";
                        vpnCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0x93372743. This mask
                            // differs from the outer one, so these case values only have meaning
                            // inside this switch.
                            switch (innerState.hashCode() ^ 0x93372743) {
                                // This exit gives the outer loop a new state and restarts the
                                // outer dispatch. The VPN block's local variables are dropped
                                // here.
                                case -941604488:
                                    state = "\u06d8\u06ec\u06d6\u06df\u06e6\u06e1\u06d8\u06d8\u06e8\u06dc\u06df\u06d7\u06db\u06d6\u06e1\u06d7\u06df\u06d8\u06d8\u06d8\u06e4\u06e5\u06d6\u06dc\u06d9\u06e1\u06d8\u06e0\u06d9\u06e1\u06d8\u06d6\u06e7\u06ec";
                                    continue outer;
                                // Enters the innermost loop. That loop holds this step's only read
                                // of capabilities.
                                case 1697972252:
                                    {
                                        // branchState drives the innermost loop. Like innerState,
                                        // it is created again on every entry, so the loop always
                                        // begins at the same case.
                                        String branchState = "\u06e2\u06e7\u06db\u06eb\u06e8\u06df\u06e0\u06d9\u06db\u06d7\u06db\u06da\u06d6\u06e1\u06e1\u06d8\u06dc\u06d6\u06e4\u06eb\u06e7\u06e0\u06d9\u06db\u06ec\u06df\u06dc\u06eb\u06d7\u06e1\u06e7\u06d8\u06e6\u06e8\u06d7\u06db\u06e1\u06d9";
                                        while (true) {
                                            // The mask here is 0x7d6e73cd. Of the matched cases,
                                            // one only reassigns branchState and loops, two write
                                            // innerState and continue vpnCheck, and one evaluates
                                            // the transport.
                                            switch (branchState.hashCode() ^ 0x7d6e73cd) {
                                                // Returns control to vpnCheck with a new innerState.
                                                // The innermost loop is abandoned and its
                                                // branchState is discarded.
                                                case -2021503740:
                                                    innerState = "\u06e0\u06d9\u06dc\u06df\u06e1\u06ec\u06e6\u06e0\u06dc\u06d8\u06e1\u06ec\u06d8\u06d7\u06ec\u06e6\u06e7\u06e8\u06dc\u06d8\u06da\u06db\u06e6\u06d8\u06e8\u06e8\u06e0\u06e5\u06d7\u06e7\u06db\u06e1\u06e0";
                                                    continue vpnCheck;
                                                // Only moves branchState forward and loops again; it
                                                // reads no input and leaves the builder untouched.
                                                case -1187573621:
                                                    branchState = "\u06d9\u06e1\u06db\u06d6\u06d9\u06d8\u06d8\u06e1\u06eb\u06e8\u06d8\u06e1\u06df\u06d8\u06ec\u06e5\u06eb\u06eb\u06ec\u06eb\u06da\u06d7\u06e6\u06d7\u06df\u06e4\u06e1\u06e0\u06d6\u06d8\u06d9\u06d8\u06d8\u06e8\u06e0\u06e8\u06d7\u06da\u06dc\u06e5\u06e4\u06ec\u06d9\u06d8\u06e6\u06d8\u06dc\u06db\u06e5\u06d8\u06e4\u06d9\u06e2";
                                                    continue;
                                                // Returns to vpnCheck with a different innerState
                                                // than case -2021503740 does, so the two exits lead
                                                // vpnCheck to different cases.
                                                case 265473010:
                                                    innerState = "\u06e6\u06d9\u06e1\u06d8\u06df\u06e2\u06d9\u06e2\u06da\u06e6\u06d8\u06d8\u06e0\u06e7\u06da\u06d6\u06e8\u06d7\u06db\u06e1\u06d8\u06e2\u06e6\u06e6\u06d8\u06e5\u06e8\u06df\u06dc\u06e6\u06e0\u06e2\u06d7\u06e1\u06e4\u06ec\u06df\u06e2\u06ec\u06df\u06db\u06dc\u06db\u06d8\u06da\u06eb";
                                                    continue vpnCheck;
                                                // This is the VPN step's only choice that depends on
                                                // input. hasTransport selects one of two branchState
                                                // literals, so its boolean result decides which
                                                // later case of this loop matches and, through that,
                                                // where vpnCheck goes next.
                                                case 1809257204:
                                                    // 5: TRANSPORT_VPN
                                                    branchState = capabilities.hasTransport(5)
                                                            ? "\u06d8\u06ec\u06d6\u06e6\u06e8\u06e2\u06db\u06eb\u06e2\u06ec\u06db\u06e6\u06d8\u06df\u06e6\u06d9\u06e8\u06e6\u06e5\u06dc\u06eb\u06dc\u06e4\u06d8\u06e7\u06d8\u06d9\u06eb\u06e6\u06db\u06e8\u06df"
                                                            : "\u06e5\u06e1\u06e8\u06e5\u06ec\u06e8\u06d8\u06e0\u06ec\u06e1\u06e2\u06ec\u06e5\u06e8\u06d8\u06d9\u06e4\u06e1\u06e7\u06db\u06e1\u06e5\u06d8\u06dc\u06dc\u06e5\u06db\u06d7\u06e8\u06d8\u06e1\u06ec\u06e8\u06e6\u06e1\u06e5\u06e0\u06e2\u06e5\u06da\u06df\u06e2\u06e8\u06d8\u06e4";
                                                    continue;
                                                // An unmatched key leaves branchState as it is and
                                                // evaluates the switch again with the same value.
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // break dispatch leaves the outer switch itself, not just
                                // vpnCheck. Control lands on the state assignment after the
                                // switch.
                                case 1716231528:
                                    break dispatch;
                                // Advances innerState and re-evaluates vpnCheck without leaving
                                // it.
                                case 2108968631:
                                    innerState = "\u06ec\u06eb\u06df\u06ec\u06e5\u06df\u06e6\u06db\u06d7\u06e6\u06db\u06d6\u06d8\u06e7\u06e1\u06e7\u06d8\u06eb\u06e5\u06eb\u06e5\u06eb\u06e5\u06e7\u06e7\u06dc\u06db\u06d6\u06e2\u06d7\u06e2\u06d6\u06eb\u06d7\u06e7\u06d6\u06e5\u06d8\u06d7\u06db\u06df\u06da\u06e6\u06dc\u06d8\u06dc\u06df\u06e0\u06d7\u06e0\u06e0";
                                    continue;
                                // An unmatched key leaves innerState unchanged and goes round
                                // vpnCheck again.
                                default:
                                    continue;
                            }
                        }
                    }
                // The SDK step has the same two-level shape as the transport tests. Its innermost
                // choice compares Build.VERSION.SDK_INT with 27 instead of reading capabilities,
                // so its outcome depends only on the device and stays the same for every call in
                // one process.
                case -1051486932:
                    {
                        String innerState = "\u06e6\u06e6\u06d8\u06ec\u06e4\u06d6\u06d8\u06e1\u06e7\u06e5\u06e4\u06d7\u06e6\u06d7\u06d9\u06dc\u06db\u06e1\u06db\u06e6\u06d6\u06e5\u06e1\u06db\u06d7\u06eb\u06eb\u06df\u06e1\u06eb\u06df\u06e6\u06e8\u06db\u06e7\u06e1\u06df\u06d6\u06df\u06e8\u06d8\u06eb\u06e4\u06d6\u06d8\u06dc\u06d6\u06e1\u06e8\u06ec\u06da\u06ec\u06d6\u06e8\u06d8\u06e5\u06df\u06e6\u06d8";
                        // sdkCheck re-creates innerState from this literal each time the outer
                        // dispatch enters this case.
                        sdkCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0x38392a46, a mask used
                            // only by this switch.
                            switch (innerState.hashCode() ^ 0x38392a46) {
                                // Hands a new outer state back and restarts the outer dispatch.
                                case -1334652853:
                                    state = "\u06dc\u06e7\u06e6\u06d8\u06db\u06e6\u06e5\u06eb\u06e6\u06d6\u06e5\u06e7\u06e5\u06d9\u06df\u06e6\u06d8\u06d6\u06e2\u06dc\u06d8\u06e2\u06eb\u06e0\u06e6\u06eb\u06e1\u06db\u06d6\u06dc\u06da\u06dc\u06db\u06ec\u06e5\u06e7\u06df\u06d7\u06d9\u06d9\u06e1\u06e4\u06d8\u06e8\u06d9\u06db\u06ec\u06d8\u06d7\u06d7";
                                    continue outer;
                                // Only advances innerState inside sdkCheck.
                                case -546203610:
                                    innerState = "\u06e2\u06d7\u06eb\u06e2\u06db\u06e4\u06db\u06d7\u06d6\u06d8\u06eb\u06e6\u06dc\u06db\u06d8\u06e7\u06d8\u06e4\u06df\u06e8\u06e1\u06d8\u06e5\u06d8\u06e5\u06e7\u06d8\u06dc\u06dc\u06dc\u06d8\u06d8\u06e7\u06e8\u06d8\u06da\u06e7\u06d8\u06d8\u06d8\u06e8\u06db\u06ec\u06da\u06e8\u06d8\u06e4\u06d8\u06e5\u06d8";
                                    continue;
                                // Leaves the outer switch through break dispatch, as the VPN step
                                // does at case 1716231528. Both land on the same assignment after
                                // the switch.
                                case 1500784218:
                                    break dispatch;
                                // Enters the innermost loop, where the SDK comparison is made.
                                case 1873607314:
                                    {
                                        String branchState = "\u06d9\u06e6\u06e4\u06d6\u06e7\u06d7\u06e4\u06dc\u06e7\u06d8\u06d6\u06dc\u06e2\u06d7\u06e1\u06e0\u06ec\u06da\u06e1\u06d8\u06e6\u06dc\u06e1\u06e1\u06dc\u06e2\u06da\u06ec\u06e6\u06d8\u06ec\u06d7\u06dc\u06d8";
                                        while (true) {
                                            // The mask here is 0xff50850. Two cases reassign
                                            // branchState and two continue sdkCheck with different
                                            // innerState values.
                                            switch (branchState.hashCode() ^ 0xff50850) {
                                                case -1074576498:
                                                    // SDK_INT is read at run time. Level 27 or higher
                                                    // selects the first literal and any lower level
                                                    // selects the second; for example, level 26 takes
                                                    // the second branch and level 28 takes the first.
                                                    branchState = Build.VERSION.SDK_INT >= 27
                                                            ? "\u06e1\u06e6\u06d8\u06e5\u06e7\u06e6\u06d7\u06da\u06d8\u06da\u06d9\u06d7\u06e7\u06e7\u06e1\u06d8\u06df\u06e5\u06e7\u06d8\u06e0\u06dc\u06e1\u06d8\u06df\u06e5\u06ec\u06d8\u06e0\u06d8\u06e2\u06da\u06d6\u06e7\u06df\u06d8\u06d8\u06dc\u06e0\u06e0"
                                                            : "\u06d7\u06db\u06d6\u06ec\u06df\u06e8\u06d8\u06e2\u06ec\u06d6\u06e5\u06d7\u06df\u06e2\u06e7\u06e5\u06d8\u06dc\u06df\u06d9\u06e1\u06e7\u06e6\u06e4\u06df\u06d7\u06d8\u06d7\u06df\u06e0\u06e4\u06eb";
                                                    continue;
                                                // Returns to sdkCheck with this innerState, dropping
                                                // branchState.
                                                case 395729659:
                                                    innerState = "\u06e8\u06d8\u06d6\u06d8\u06eb\u06e6\u06e5\u06d8\u06d6\u06e8\u06e4\u06d6\u06dc\u06dc\u06d8\u06d6\u06d8\u06e8\u06d6\u06d6\u06db\u06e8\u06e6\u06d8\u06d8\u06da\u06dc\u06d8\u06d8\u06e2\u06e7\u06e1\u06d8\u06e4\u06e1\u06e2\u06e8\u06db\u06eb\u06d6\u06d8\u06d8\u06e7\u06e1\u06d8\u06d8\u06eb\u06e1\u06e5\u06e4\u06df\u06e1\u06da\u06e5\u06d6\u06d8";
                                                    continue sdkCheck;
                                                // Returns to sdkCheck with an innerState that
                                                // differs from the one at case 395729659, so the two
                                                // results of the SDK test can reach different
                                                // sdkCheck cases.
                                                case 819957959:
                                                    innerState = "\u06e6\u06e5\u06e5\u06e5\u06dc\u06d7\u06ec\u06e0\u06e8\u06e1\u06d9\u06e4\u06e0\u06ec\u06dc\u06e8\u06e0\u06e6\u06d8\u06dc\u06dc\u06d8\u06e2\u06df\u06d9\u06d9\u06dc\u06d8\u06e5\u06e5\u06e1\u06d8";
                                                    continue sdkCheck;
                                                // Only moves branchState to another literal; no
                                                // input is read.
                                                case 986193301:
                                                    branchState = "\u06e1\u06e5\u06e7\u06e7\u06dc\u06e5\u06e5\u06eb\u06e2\u06e1\u06db\u06eb\u06e5\u06db\u06d9\u06dc\u06da\u06e0\u06d8\u06d8\u06d8\u06e8\u06da\u06e5\u06ec\u06dc\u06d8\u06d8\u06e1\u06e5\u06e5\u06e5\u06ec\u06ec\u06d8\u06d8\u06da\u06e7\u06d7\u06d8\u06d8\u06e6\u06ec\u06e1\u06d8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // An unmatched key keeps innerState and goes round sdkCheck again.
                                default:
                                    continue;
                            }
                        }
                    }
                // A pure transition: it sets the next outer state and restarts dispatch without
                // touching the builder or the input.
                case -678984739:
                    state = "\u06e8\u06dc\u06da\u06e6\u06e1\u06e6\u06d8\u06e0\u06df\u06db\u06e8\u06e7\u06d8\u06ec\u06da\u06d9\u06db\u06d7\u06d8\u06e0\u06e8\u06d8\u06d8\u06d9\u06d8\u06d8\u06d8\u06ec\u06dc\u06e5\u06d7\u06d6\u06e4\u06df\u06ec\u06d8\u06e4\u06e0\u06e7\u06e1\u06e4\u06e8\u06d8\u06d8\u06da\u06dc\u06e1\u06da\u06e6\u06e7\u06d8\u06d8\u06e8\u06dc\u06db\u06d6\u06df";
                    continue;
                // Appends the vpn label, which also ends in a space as its separator.
                case -640315512:
                    {
                        builder.append("vpn ");
                        // This literal is identical to the one set by the wifiAwareCheck exit at
                        // case -1433708312. This append and that exit therefore meet at one next
                        // outer step.
                        state = "\u06e1\u06e7\u06dc\u06d8\u06e5\u06eb\u06d8\u06d8\u06d8\u06dc\u06e7\u06dc\u06e1\u06d7\u06e8\u06d7\u06e4\u06db\u06e8\u06d8\u06e6\u06db\u06d8\u06d8\u06e5\u06e8\u06e0\u06df\u06dc\u06d8\u06e1\u06e8\u06e6\u06d8\u06e7\u06e5\u06d9\u06ec\u06e1\u06d6\u06d8\u06d6\u06e0\u06e8\u06d8\u06df\u06d7\u06e6";
                        continue;
                    }
                // The ethernet test. It has the same nested shape as the VPN test, but it has two
                // exits that set outer states (cases -919472802 and -263979892) and no break
                // dispatch.
                case -503252083:
                    {
                        String innerState = "\u06e2\u06db\u06e0\u06e5\u06e7\u06d6\u06e0\u06d6\u06e2\u06e1\u06e5\u06d8\u06d6\u06e4\u06eb\u06e6\u06e7\u06e2\u06d7\u06df\u06d9\u06ec\u06e8\u06e5\u06d8\u06e7\u06e7\u06e6\u06e2\u06d8\u06d6\u06d8\u06df\u06ec\u06dc\u06d8\u06df\u06ec\u06da\u06d9\u06e4\u06e6\u06e6\u06e1\u06d7";
                        ethernetCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0x2a48925a.
                            switch (innerState.hashCode() ^ 0x2a48925a) {
                                case -919472802:
                                    // This literal is identical to the one set after the ethernet
                                    // label is appended, so this exit reaches the same next step
                                    // that the append leads to.
                                    state = "\u06da\u06d8\u06e5\u06d8\u06d8\u06dc\u06e5\u06d6\u06e6\u06e2\u06e7\u06e0\u06e5\u06eb\u06d8\u06df\u06da\u06e0\u06df\u06eb\u06d9\u06e6\u06d8\u06d9\u06e2\u06d6\u06e4\u06eb\u06d8\u06e1\u06db\u06dc\u06e7\u06d6\u06da\u06dc\u06e7\u06d8\u06e0\u06d6\u06e7\u06d8\u06ec\u06d8\u06e7\u06d8";
                                    continue outer;
                                case -707179460:
                                    // Advances innerState only.
                                    innerState = "\u06dc\u06d8\u06d7\u06e8\u06df\u06e2\u06db\u06e4\u06db\u06dc\u06e4\u06d7\u06e4\u06db\u06dc\u06db\u06d7\u06e1\u06d8\u06df\u06e1\u06e5\u06e0\u06d7\u06db\u06dc\u06db\u06d8\u06e4\u06da\u06df\u06dc\u06e5\u06dc\u06d6\u06e4\u06e8\u06d8\u06d6\u06e5\u06e7\u06dc\u06d7\u06e8\u06eb\u06d6\u06d8\u06ec\u06e7\u06d8\u06d8\u06da\u06e8\u06d8\u06db\u06df\u06e6";
                                    continue;
                                case -263979892:
                                    // The second outer exit of this test. Its literal differs from
                                    // the one at case -919472802, so the two exits continue at
                                    // different outer steps.
                                    state = "\u06dc\u06e0\u06e8\u06d8\u06ec\u06da\u06eb\u06e1\u06d8\u06e0\u06e6\u06e5\u06e5\u06d8\u06ec\u06e5\u06e7\u06ec\u06e0\u06e6\u06e2\u06dc\u06db\u06eb\u06e1\u06d6\u06d8\u06e2\u06e1\u06e5\u06e5\u06ec\u06dc\u06d8";
                                    continue outer;
                                // Enters the innermost loop that calls hasTransport for this test.
                                case 1710127636:
                                    {
                                        String branchState = "\u06db\u06e4\u06dc\u06d8\u06e8\u06e2\u06e8\u06da\u06e2\u06dc\u06d8\u06e8\u06dc\u06e5\u06d8\u06eb\u06d6\u06dc\u06d8\u06d8\u06e0\u06d6\u06e7\u06e0\u06e1\u06d8\u06e6\u06d9\u06e5\u06d8\u06e0\u06e8\u06e5\u06d8\u06e7\u06ec\u06e8\u06d7\u06da\u06d7\u06e2\u06d6\u06db\u06d8\u06e7\u06e7\u06e4\u06e4\u06e0\u06e8\u06d9\u06dc\u06e7\u06eb\u06df\u06da\u06d7\u06d9\u06df\u06d7\u06e7";
                                        while (true) {
                                            // The mask here is 0x1e291de2. Two cases route back to
                                            // ethernetCheck, one only moves branchState, and one
                                            // evaluates the transport.
                                            switch (branchState.hashCode() ^ 0x1e291de2) {
                                                case -1926619182:
                                                    // Returns to ethernetCheck with this innerState and
                                                    // abandons the innermost loop.
                                                    innerState = "\u06d6\u06e5\u06d7\u06e5\u06e2\u06e7\u06e2\u06dc\u06eb\u06da\u06d7\u06e2\u06e4\u06ec\u06d8\u06d8\u06d6\u06da\u06eb\u06eb\u06e6\u06e1\u06d8\u06db\u06df\u06df\u06e5\u06db\u06db\u06e0\u06df\u06d8\u06e4\u06e5\u06e7\u06e2\u06d6";
                                                    continue ethernetCheck;
                                                case -252193812:
                                                    // Returns to ethernetCheck with a different
                                                    // innerState from case -1926619182, so the two
                                                    // outcomes can end in different exits.
                                                    innerState = "\u06df\u06eb\u06e1\u06d8\u06eb\u06e4\u06d9\u06eb\u06e2\u06e8\u06dc\u06e0\u06e0\u06e4\u06e7\u06d8\u06d8\u06dc\u06da\u06e1\u06d7\u06e8\u06e7\u06d8\u06ec\u06e7\u06e8\u06e8\u06df\u06df\u06ec\u06eb\u06e8\u06d8\u06e2\u06ec\u06d7\u06da\u06d8\u06e4\u06e6\u06d8\u06d8\u06e7\u06dc\u06e2";
                                                    continue ethernetCheck;
                                                case 144524192:
                                                    // Only reassigns branchState.
                                                    branchState = "\u06da\u06e6\u06e6\u06e1\u06d7\u06da\u06e8\u06df\u06d8\u06eb\u06e6\u06d6\u06e1\u06ec\u06dc\u06e6\u06da\u06e6\u06e8\u06e6\u06dc\u06da\u06d9\u06e6\u06df\u06d8\u06e1\u06d8\u06d9\u06e1\u06db\u06e8\u06e8\u06d6\u06d8\u06db\u06eb\u06eb\u06ec\u06e2\u06da\u06e2\u06eb\u06d9";
                                                    continue;
                                                // The boolean from hasTransport picks the next
                                                // branchState literal. This is the only place where
                                                // this test reads capabilities.
                                                case 1051888735:
                                                    // 3: TRANSPORT_ETHERNET
                                                    branchState = capabilities.hasTransport(3)
                                                            ? "\u06ec\u06d7\u06d6\u06d8\u06d6\u06e5\u06db\u06eb\u06df\u06e8\u06dc\u06e6\u06ec\u06e5\u06e6\u06e7\u06db\u06eb\u06e8\u06d8\u06e1\u06d8\u06eb\u06e1\u06e7\u06db\u06e4\u06df\u06e7\u06eb\u06db\u06e4"
                                                            : "\u06df\u06e2\u06d8\u06d8\u06db\u06e0\u06e7\u06e5\u06db\u06e8\u06d8\u06d9\u06e2\u06eb\u06e4\u06da\u06eb\u06d7\u06ec\u06d8\u06da\u06e7\u06eb\u06e0\u06eb\u06e0\u06e6\u06e5\u06e8\u06df\u06dc\u06e5\u06d8\u06ec\u06df\u06e5\u06d8\u06e6\u06d6\u06d6\u06e1\u06da\u06d9\u06dc\u06df\u06ec\u06e0\u06e4\u06dc\u06e2\u06d8\u06e6\u06d8";
                                                    continue;
                                                // An unmatched key repeats the switch with
                                                // branchState unchanged.
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // An unmatched key repeats ethernetCheck with innerState
                                // unchanged.
                                default:
                                    continue;
                            }
                        }
                    }
                // Creates the builder. This is the only allocation in the method, so all labels
                // and the "(none matched)" text collect in this single instance.
                case 494594672:
                    builder = new StringBuilder();
                    // After creating the builder, this sets the next outer state and restarts
                    // dispatch.
                    state = "\u06da\u06d8\u06d9\u06d9\u06e4\u06e8\u06d8\u06df\u06d6\u06e2\u06df\u06da\u06e5\u06e2\u06da\u06eb\u06e8\u06dc\u06ec\u06db\u06df\u06d6\u06d8\u06dc\u06eb\u06e5\u06d8\u06e8\u06d7\u06ec\u06e7\u06e6\u06da\u06e8\u06e7\u06eb\u06e2\u06dc\u06eb";
                    continue;
                // Appends the wifi_aware label with its separator space.
                case 762639815:
                    {
                        builder.append("wifi_aware ");
                        // This literal is identical to the one assigned after the switch, the
                        // target of break dispatch. This append and the exits of the VPN and SDK
                        // steps therefore continue at one shared step.
                        state = "\u06e6\u06da\u06da\u06ec\u06d7\u06d9\u06e2\u06e1\u06ec\u06d7\u06d7\u06e8\u06d8\u06df\u06d6\u06eb\u06dc\u06d6\u06d6\u06d8\u06e6\u06ec\u06e5\u06e2\u06db\u06e2\u06e0\u06e8\u06d8\u06e6\u06db\u06ec\u06e6\u06e7\u06e0\u06ec\u06eb\u06e8\u06d8\u06da\u06e7\u06e5\u06d8\u06e4\u06e2\u06d7\u06dc\u06df\u06d6\u06df\u06e1\u06e7\u06da\u06df\u06e7\u06da";
                        continue;
                    }
                // The wifi-aware test, with the same nested shape as the others. Both of its outer
                // exits, cases -1433708312 and -804865611, assign a state and continue outer.
                case 1155349348:
                    {
                        String innerState = "\u06dc\u06e7\u06e4\u06d8\u06dc\u06e1\u06e7\u06e1\u06da\u06ec\u06e7\u06e7\u06e7\u06e1\u06e0\u06e6\u06d9\u06e2\u06d9\u06df\u06eb\u06d9\u06dc\u06d8\u06df\u06eb\u06d9\u06ec\u06dc\u06e5\u06d8\u06d8\u06e5\u06e6\u06d9\u06e8\u06e1\u06d7\u06e1\u06d9\u06e1\u06e5\u06d6\u06d8";
                        wifiAwareCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0x67d222a6.
                            switch (innerState.hashCode() ^ 0x67d222a6) {
                                case -1433708312:
                                    // The same literal is set after the vpn label is appended, so
                                    // this exit and that append continue at one shared step.
                                    state = "\u06e1\u06e7\u06dc\u06d8\u06e5\u06eb\u06d8\u06d8\u06d8\u06dc\u06e7\u06dc\u06e1\u06d7\u06e8\u06d7\u06e4\u06db\u06e8\u06d8\u06e6\u06db\u06d8\u06d8\u06e5\u06e8\u06e0\u06df\u06dc\u06d8\u06e1\u06e8\u06e6\u06d8\u06e7\u06e5\u06d9\u06ec\u06e1\u06d6\u06d8\u06d6\u06e0\u06e8\u06d8\u06df\u06d7\u06e6";
                                    continue outer;
                                case -804865611:
                                    // The other outer exit of this test. It leads to a different
                                    // step from case -1433708312.
                                    state = "\u06e6\u06d9\u06eb\u06e8\u06e0\u06e6\u06d8\u06e8\u06d6\u06e5\u06ec\u06e0\u06e0\u06db\u06db\u06d7\u06dc\u06d6\u06dc\u06e4\u06db\u06e8\u06dc\u06df\u06dc\u06d8\u06d6\u06da\u06db\u06e0\u06d9\u06e4\u06e6\u06ec\u06da\u06da\u06df\u06dc\u06d8\u06e7\u06d7\u06ec\u06dc\u06e8\u06e2\u06da\u06d8\u06e6\u06e4\u06e8";
                                    continue outer;
                                case -406925404:
                                    // Advances innerState only.
                                    innerState = "\u06e4\u06da\u06df\u06eb\u06d8\u06da\u06d6\u06d8\u06dc\u06d8\u06db\u06e7\u06dc\u06df\u06d7\u06db\u06db\u06e6\u06ec\u06e1\u06e6\u06d8\u06e7\u06d7\u06e4\u06e4\u06df\u06e5\u06d8\u06e2\u06e7\u06e4\u06dc\u06e4\u06d7\u06e7\u06e4\u06da\u06d9\u06d6\u06e2\u06db\u06ec\u06d7";
                                    continue;
                                case 878054387:
                                    {
                                        String branchState = "\u06dc\u06e4\u06e5\u06d8\u06db\u06ec\u06e8\u06e2\u06da\u06e5\u06e5\u06e7\u06e7\u06e6\u06e7\u06eb\u06dc\u06e5\u06d8\u06d8\u06dc\u06dc\u06e2\u06ec\u06e5\u06dc\u06d8\u06df\u06da\u06d7\u06e2\u06d9\u06df\u06d9\u06e2\u06df\u06e2\u06df\u06e6\u06d7\u06e7\u06d7\u06e5\u06e7\u06e5\u06d8\u06e4\u06e0\u06d8\u06d8\u06db\u06e1\u06e7\u06d8\u06eb\u06dc\u06e7\u06d8\u06eb\u06d9\u06dc\u06d8";
                                        while (true) {
                                            // The mask here is 0x4414e9c2. This is the innermost
                                            // loop of the wifi-aware test.
                                            switch (branchState.hashCode() ^ 0x4414e9c2) {
                                                case -2082004275:
                                                    // Only moves branchState forward.
                                                    branchState = "\u06df\u06e6\u06e8\u06dc\u06d7\u06e8\u06da\u06e2\u06e4\u06eb\u06e4\u06d8\u06d8\u06d9\u06da\u06e1\u06d8\u06d8\u06eb\u06d8\u06d6\u06df\u06e2\u06e8\u06d9\u06e6\u06ec\u06d6\u06e0\u06ec\u06e2\u06e1\u06e5\u06d9\u06e8\u06db\u06e0\u06e4\u06e5\u06e0\u06e8\u06d8\u06dc\u06e7\u06d8";
                                                    continue;
                                                case -839247354:
                                                    // 4: TRANSPORT_WIFI_AWARE
                                                    branchState = capabilities.hasTransport(4)
                                                            ? "\u06d9\u06da\u06df\u06e6\u06d7\u06d6\u06d8\u06eb\u06e1\u06df\u06e0\u06dc\u06e0\u06e6\u06e5\u06d8\u06e5\u06d7\u06eb\u06dc\u06e0\u06d8\u06d8\u06d8\u06eb\u06d6\u06d6\u06e7\u06db\u06e1\u06e2\u06e7"
                                                            : "\u06eb\u06ec\u06d8\u06e4\u06e1\u06d7\u06e6\u06dc\u06ec\u06d7\u06e1\u06e7\u06d8\u06e2\u06e7\u06e5\u06d8\u06e1\u06d6\u06e7\u06e6\u06e6\u06e4\u06da\u06e2\u06eb\u06d8\u06da\u06d6\u06e0\u06e2\u06e8\u06eb\u06dc\u06d8\u06d9\u06d9\u06e5\u06d8\u06d6\u06db\u06d7\u06da\u06d8";
                                                    continue;
                                                case -646189536:
                                                    // Returns to wifiAwareCheck with this innerState.
                                                    innerState = "\u06e4\u06da\u06e7\u06e7\u06eb\u06df\u06db\u06e7\u06e8\u06e6\u06e4\u06d8\u06d8\u06e4\u06d7\u06e1\u06d8\u06df\u06e2\u06e5\u06d8\u06dc\u06d9\u06e2\u06e4\u06e2\u06dc\u06d8\u06d9\u06d7\u06e0\u06d8\u06d9\u06e7\u06eb\u06e6\u06d7\u06df\u06d9\u06e6\u06e1\u06e4\u06dc\u06d8\u06e8\u06e5\u06e1";
                                                    continue wifiAwareCheck;
                                                case 1793406513:
                                                    // Returns to wifiAwareCheck with an innerState that
                                                    // differs from the one at case -646189536.
                                                    innerState = "\u06e4\u06e4\u06e8\u06e0\u06e2\u06df\u06d7\u06db\u06e2\u06dc\u06e4\u06e5\u06d9\u06e0\u06e6\u06d8\u06d9\u06dc\u06d8\u06d8\u06dc\u06e6\u06d8\u06e7\u06ec\u06e0\u06df\u06d7\u06d8\u06e5\u06d8\u06e4";
                                                    continue wifiAwareCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                default:
                                    continue;
                            }
                        }
                    }
                // The cellular test, with the same nested shape. Its exit at case 1911500437 uses
                // the same outer literal as the step after the cellular label.
                case 1201936543:
                    {
                        String innerState = "\u06d8\u06e6\u06dc\u06d7\u06e7\u06e2\u06d9\u06d6\u06e7\u06e5\u06d6\u06d8\u06d8\u06d8\u06e8\u06e5\u06d8\u06df\u06db\u06d6\u06d9\u06d7\u06d7\u06e4\u06e4\u06da\u06e6\u06e7\u06db\u06e8\u06ec\u06e2\u06e2\u06d7\u06e1\u06d8\u06e0\u06ec\u06e8\u06d8\u06da\u06df\u06e0\u06e2\u06e6\u06ec";
                        cellularCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0xf96ba39e.
                            switch (innerState.hashCode() ^ 0xf96ba39e) {
                                case -985210051:
                                    // Advances innerState only.
                                    innerState = "\u06e4\u06eb\u06df\u06dc\u06d9\u06e5\u06e1\u06e7\u06ec\u06da\u06d7\u06e5\u06d8\u06e4\u06d6\u06e6\u06d6\u06e2\u06e5\u06e7\u06d9\u06df\u06d6\u06e1\u06e6\u06e2\u06d6\u06e2\u06e0\u06e8\u06da\u06e4\u06eb\u06da\u06d7\u06e5\u06d8\u06df\u06e6\u06dc\u06d8\u06e7\u06e7\u06e0";
                                    continue;
                                case -883217001:
                                    // The other outer exit of this test. It continues at a
                                    // different step from case 1911500437.
                                    state = "\u06eb\u06d6\u06dc\u06d8\u06e6\u06eb\u06e5\u06eb\u06d6\u06e1\u06d8\u06e1\u06db\u06eb\u06dc\u06e4\u06eb\u06eb\u06d8\u06d8\u06da\u06d9\u06dc\u06da\u06e0\u06db\u06eb\u06db\u06d7\u06e6\u06e5\u06e5\u06eb\u06d9\u06d6\u06d8\u06d6\u06da\u06e7\u06e0\u06e1\u06eb\u06e6\u06e7\u06eb\u06e5\u06dc\u06e1\u06dc\u06d6\u06ec\u06e2\u06df\u06e6\u06e0";
                                    continue outer;
                                case -208249692:
                                    {
                                        String branchState = "\u06e7\u06e1\u06e8\u06d8\u06eb\u06d8\u06e5\u06d8\u06e2\u06e1\u06e1\u06e0\u06d9\u06e1\u06d8\u06e8\u06db\u06df\u06e8\u06d9\u06e5\u06d8\u06e7\u06e5\u06dc\u06d9\u06e8\u06e8\u06d8\u06e5\u06df\u06d6\u06d8\u06e0\u06db\u06ec\u06e2\u06da\u06d7\u06e5\u06e6\u06d7";
                                        while (true) {
                                            // The mask here is 0xb66a1b1d. This is the innermost
                                            // loop of the cellular test.
                                            switch (branchState.hashCode() ^ 0xb66a1b1d) {
                                                case -1876875048:
                                                    innerState = "\u06eb\u06e6\u06e1\u06d8\u06dc\u06dc\u06d8\u06d8\u06e5\u06e2\u06e8\u06d7\u06db\u06d6\u06d8\u06d9\u06da\u06e6\u06d8\u06d6\u06da\u06eb\u06e7\u06dc\u06e8\u06e4\u06e7\u06da\u06e7\u06ec\u06e6\u06eb\u06eb\u06eb";
                                                    // Returns to cellularCheck with this innerState and
                                                    // discards branchState.
                                                    continue cellularCheck;
                                                case 1029914845:
                                                    // Only reassigns branchState.
                                                    branchState = "\u06df\u06dc\u06d8\u06d8\u06e7\u06e8\u06ec\u06e1\u06ec\u06e1\u06d8\u06d6\u06db\u06d8\u06d8\u06db\u06e2\u06e4\u06e0\u06d7\u06d8\u06e6\u06ec\u06e0\u06db\u06e4\u06df\u06db\u06e1\u06d9\u06db\u06db\u06da\u06d6\u06e6\u06d8\u06ec\u06dc\u06e1";
                                                    continue;
                                                case 1320040682:
                                                    // 0: TRANSPORT_CELLULAR
                                                    branchState = capabilities.hasTransport(0)
                                                            ? "\u06e2\u06e2\u06ec\u06e4\u06dc\u06e5\u06d8\u06d8\u06d9\u06e6\u06e5\u06e8\u06d8\u06e6\u06e6\u06d6\u06d8\u06eb\u06d6\u06d7\u06e2\u06e8\u06e7\u06ec\u06db\u06df\u06e2\u06e0\u06e7\u06e2\u06e4\u06d9"
                                                            : "\u06ec\u06e2\u06e1\u06d8\u06eb\u06dc\u06e0\u06e0\u06e0\u06eb\u06eb\u06e5\u06d8\u06e2\u06d6\u06ec\u06d7\u06e7\u06da\u06df\u06d9\u06db\u06db\u06df\u06e8\u06d6\u06e5\u06d8\u06d8\u06db\u06e5\u06e7\u06d8\u06dc\u06ec\u06e7\u06d8\u06dc\u06dc\u06d8\u06d9\u06e8\u06d8\u06d8\u06e8\u06dc\u06d8\u06d8\u06da\u06e8\u06d6\u06d8\u06e8\u06e5\u06d7";
                                                    continue;
                                                case 1853745049:
                                                    innerState = "\u06e5\u06e4\u06e4\u06e6\u06e0\u06d9\u06df\u06eb\u06e6\u06e0\u06d9\u06ec\u06e0\u06d8\u06e8\u06eb\u06e0\u06e1\u06d8\u06db\u06e8\u06e7\u06eb\u06da\u06eb\u06d7\u06e8\u06d8\u06d8\u06e1\u06da\u06e0";
                                                    // Returns to cellularCheck with an innerState that
                                                    // differs from the one at case -1876875048.
                                                    continue cellularCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1911500437:
                                    // The same literal is set after the cellular label is
                                    // appended.
                                    state = "\u06eb\u06e0\u06d7\u06e1\u06df\u06dc\u06d8\u06eb\u06e0\u06e5\u06d8\u06e1\u06d8\u06e6\u06ec\u06d7\u06e8\u06e2\u06df\u06e1\u06e4\u06ec\u06eb\u06d8\u06d6\u06e5\u06d8\u06ec\u06e4\u06e5\u06e4\u06e1\u06e6\u06d8";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                // The wifi test, with the same nested shape. Its exit at case -1478777696 uses the
                // same outer literal as the step after the wifi label.
                case 1239532210:
                    {
                        String innerState = "\u06dc\u06dc\u06dc\u06d8\u06ec\u06e4\u06d8\u06d8\u06ec\u06d8\u06ec\u06d8\u06e2\u06e4\u06e6\u06d7\u06e8\u06e7\u06e0\u06eb\u06e8\u06e0\u06e1\u06d8\u06db\u06e8\u06e5\u06d8\u06da\u06e6\u06dc\u06e5\u06d6\u06dc\u06e7\u06e0\u06e1\u06d8\u06eb\u06da\u06e1";
                        wifiCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0x9d93c257.
                            switch (innerState.hashCode() ^ 0x9d93c257) {
                                case -1478777696:
                                    // The same literal is set after the wifi label is appended, so
                                    // this exit and that append meet at one step.
                                    state = "\u06e8\u06e7\u06e5\u06ec\u06da\u06eb\u06da\u06e0\u06e0\u06e6\u06d8\u06ec\u06da\u06d8\u06d7\u06da\u06e8\u06ec\u06e2\u06da\u06d9\u06e5\u06e7\u06e5\u06d7\u06e5\u06d8\u06dc\u06e6\u06e1\u06d6\u06d8\u06e8\u06ec\u06df\u06dc\u06d8\u06eb\u06e1\u06e5\u06d8\u06e0\u06e4\u06dc\u06d8\u06d7\u06e1\u06d8\u06df\u06e2\u06e5\u06d8\u06d6\u06e0\u06eb\u06eb\u06df\u06ec";
                                    continue outer;
                                case -1433608063:
                                    // Advances innerState only.
                                    innerState = "\u06e0\u06da\u06e5\u06e7\u06d9\u06d6\u06d8\u06e0\u06d6\u06e4\u06d6\u06eb\u06dc\u06e4\u06d7\u06e5\u06d8\u06e5\u06e4\u06e4\u06da\u06e6\u06d7\u06d7\u06e6\u06e6\u06e8\u06e6\u06e2\u06e6\u06d7\u06e1\u06db\u06d6\u06e0\u06d7\u06e1\u06e8\u06e7\u06e7\u06e8\u06ec\u06e0\u06e1\u06eb\u06e8\u06e8\u06d8\u06e4\u06da\u06eb\u06e4\u06dc\u06e6\u06e6\u06e1\u06e5";
                                    continue;
                                case -694071944:
                                    {
                                        String branchState = "\u06d6\u06e1\u06e5\u06e0\u06df\u06e0\u06e8\u06d6\u06e7\u06e6\u06df\u06e8\u06d8\u06e6\u06e7\u06e5\u06d8\u06e2\u06e1\u06d7\u06e0\u06e6\u06e0\u06da\u06df\u06dc\u06dc\u06dc\u06e4\u06e2\u06e0\u06e2\u06d7\u06e7\u06df\u06e1\u06db\u06eb\u06dc\u06d8\u06d8\u06eb\u06e4";
                                        while (true) {
                                            // The mask here is 0xedb15862. This is the innermost
                                            // loop of the wifi test.
                                            switch (branchState.hashCode() ^ 0xedb15862) {
                                                case -813059345:
                                                    // 1: TRANSPORT_WIFI
                                                    branchState = capabilities.hasTransport(1)
                                                            ? "\u06ec\u06ec\u06d6\u06d8\u06e2\u06e5\u06d8\u06d8\u06e1\u06e1\u06d8\u06e6\u06e2\u06d6\u06ec\u06e7\u06e1\u06dc\u06db\u06e5\u06e6\u06e5\u06da\u06e0\u06e1\u06e8\u06e2\u06d7\u06d9\u06e2\u06e2\u06dc\u06e5\u06d9\u06db\u06e6\u06da\u06d8\u06d8\u06e4\u06d8\u06ec\u06df\u06eb\u06df"
                                                            : "\u06e7\u06d7\u06e2\u06d9\u06d9\u06da\u06e5\u06e7\u06e5\u06e4\u06e4\u06e6\u06d8\u06d9\u06e5\u06d8\u06dc\u06e1\u06ec\u06d6\u06e6\u06e1\u06eb\u06e8\u06e5\u06eb\u06db\u06d8\u06d8\u06d6\u06dc\u06e1\u06dc\u06ec\u06df\u06e1\u06d7\u06e8\u06d8\u06eb\u06d6\u06dc\u06e1\u06d6\u06d8\u06da\u06dc\u06dc\u06e0\u06e8\u06e0";
                                                    continue;
                                                case 369149974:
                                                    innerState = "\u06e7\u06e6\u06e1\u06d8\u06e0\u06dc\u06df\u06ec\u06df\u06d6\u06e1\u06e7\u06d6\u06d8\u06d8\u06d6\u06ec\u06e2\u06ec\u06e4\u06e5\u06d8\u06d8\u06d9\u06db\u06e2\u06e7\u06d6\u06e8\u06d8\u06e6\u06d6\u06db\u06e5\u06e8\u06e5\u06d8\u06e6\u06db\u06e8";
                                                    // Returns to wifiCheck with this innerState.
                                                    continue wifiCheck;
                                                case 663692795:
                                                    // Returns to wifiCheck with an innerState that
                                                    // differs from the one at case 369149974.
                                                    innerState = "\u06dc\u06e7\u06e8\u06d8\u06df\u06d9\u06d6\u06dc\u06e8\u06eb\u06db\u06d8\u06e5\u06d8\u06e8\u06d8\u06e5\u06df\u06e1\u06d8\u06d8\u06e6\u06e6\u06d8\u06e0\u06df\u06d8\u06d8\u06e4\u06e6\u06da\u06d7\u06e7\u06d8\u06d7\u06df\u06d8\u06d9\u06e8\u06d8\u06e6\u06e6\u06e8\u06d8\u06e0\u06e0\u06e8\u06d8";
                                                    continue wifiCheck;
                                                case 1028550217:
                                                    // Only reassigns branchState.
                                                    branchState = "\u06e0\u06e0\u06e6\u06ec\u06e8\u06e8\u06e0\u06e2\u06db\u06df\u06ec\u06d6\u06dc\u06eb\u06d8\u06d8\u06dc\u06e0\u06da\u06eb\u06d7\u06e5\u06d8\u06da\u06eb\u06e5\u06e2\u06db\u06dc\u06da\u06d9\u06dc\u06d8\u06e8\u06e8\u06e0\u06eb\u06e8\u06d7";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -168441872:
                                    // The other outer exit of the wifi test. It leads to a
                                    // different step from case -1478777696.
                                    state = "\u06dc\u06e2\u06d8\u06d8\u06d8\u06e5\u06e1\u06d8\u06eb\u06d6\u06d7\u06da\u06e2\u06eb\u06d7\u06e6\u06e8\u06d8\u06e4\u06ec\u06e6\u06d6\u06e8\u06e0\u06e7\u06e6\u06d6\u06db\u06e7\u06d8\u06d8\u06d6\u06e8\u06d6\u06d8\u06d6\u06d8\u06e8\u06d8\u06d7\u06db\u06df";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                // Appends the ethernet label with its separator space.
                case 1252792177:
                    {
                        builder.append("ethernet ");
                        // This literal is identical to the one set by the ethernetCheck exit at
                        // case -919472802.
                        state = "\u06da\u06d8\u06e5\u06d8\u06d8\u06dc\u06e5\u06d6\u06e6\u06e2\u06e7\u06e0\u06e5\u06eb\u06d8\u06df\u06da\u06e0\u06df\u06eb\u06d9\u06e6\u06d8\u06d9\u06e2\u06d6\u06e4\u06eb\u06d8\u06e1\u06db\u06dc\u06e7\u06d6\u06da\u06dc\u06e7\u06d8\u06e0\u06d6\u06e7\u06d8\u06ec\u06d8\u06e7\u06d8";
                        continue;
                    }
                // Appends "(none matched)". The text has no trailing space, so trim leaves it
                // intact. If labels were already present, it would be joined directly after the
                // last label's space.
                case 1436885198:
                    {
                        builder.append("(none matched)");
                        // This literal is identical to the one set by the emptyCheck exit at case
                        // -533437203, so that exit and this append continue at one step.
                        state = "\u06dc\u06e0\u06d6\u06d8\u06d9\u06db\u06db\u06d8\u06e7\u06e0\u06db\u06e0\u06df\u06da\u06e1\u06da\u06d6\u06e8\u06df\u06e7\u06e1\u06d8\u06df\u06dc\u06e5\u06eb\u06e2\u06d8\u06e6\u06e7\u06e5\u06d6\u06e6\u06e8\u06e8\u06db";
                        continue;
                    }
                // The emptiness test. Every label is non-empty, so length is 0 only when no append
                // has run since the builder was created. Like the other tests, it routes through
                // two nested loops to one of two outer exits.
                case 1787489526:
                    {
                        String innerState = "\u06db\u06da\u06ec\u06df\u06d9\u06e2\u06e6\u06da\u06e8\u06d8\u06e4\u06e8\u06e7\u06ec\u06d8\u06eb\u06d8\u06e0\u06ec\u06e1\u06d7\u06df\u06e1\u06da\u06dc\u06d9\u06d9\u06db\u06dc\u06d8\u06e6\u06db\u06e5\u06d8\u06e1\u06e2\u06e1\u06d8\u06e4\u06d8\u06e8\u06d7\u06d9\u06dc";
                        emptyCheck: while (true) {
                            // The inner key is innerState.hashCode() ^ 0x585b3ee0.
                            switch (innerState.hashCode() ^ 0x585b3ee0) {
                                case -1119013627:
                                    // Advances innerState only.
                                    innerState = "\u06e0\u06d8\u06d8\u06df\u06dc\u06e6\u06e1\u06e5\u06e2\u06e8\u06d6\u06e8\u06d8\u06e8\u06e7\u06e6\u06e6\u06db\u06e4\u06da\u06e6\u06e5\u06da\u06e0\u06e8\u06d6\u06da\u06dc\u06d8\u06e7\u06e7\u06e2";
                                    continue;
                                case -533437203:
                                    state = "\u06dc\u06e0\u06d6\u06d8\u06d9\u06db\u06db\u06d8\u06e7\u06e0\u06db\u06e0\u06df\u06da\u06e1\u06da\u06d6\u06e8\u06df\u06e7\u06e1\u06d8\u06df\u06dc\u06e5\u06eb\u06e2\u06d8\u06e6\u06e7\u06e5\u06d6\u06e6\u06e8\u06e8\u06db";
                                    continue outer;
                                case 595577882:
                                    {
                                        String branchState = "\u06d7\u06e0\u06d9\u06eb\u06da\u06e7\u06d9\u06e7\u06df\u06d8\u06e1\u06e6\u06d8\u06eb\u06e0\u06e5\u06d6\u06e0\u06da\u06e8\u06d9\u06e7\u06e1\u06e4\u06e7\u06df\u06e6\u06db\u06e8\u06dc";
                                        while (true) {
                                            // The mask here is 0xaf34aab. This is the innermost
                                            // loop of the emptiness test.
                                            switch (branchState.hashCode() ^ 0xaf34aab) {
                                                case -2145370307:
                                                    // Length counts the separator spaces too. A builder
                                                    // holding only "vpn " has length 4 and takes the
                                                    // second literal; an untouched builder has length 0
                                                    // and takes the first.
                                                    branchState = builder.length() == 0
                                                            ? "\u06e8\u06e8\u06d9\u06e5\u06d6\u06db\u06dc\u06e5\u06e5\u06d8\u06e5\u06e6\u06e5\u06d8\u06df\u06da\u06dc\u06d7\u06df\u06df\u06da\u06df\u06e5\u06e6\u06ec\u06d7\u06d6\u06eb\u06e4\u06d6\u06db\u06d8\u06d8\u06d6\u06e4\u06e2\u06ec\u06e5\u06df\u06e8\u06e6\u06e7\u06e1\u06e8\u06d8"
                                                            : "\u06df\u06dc\u06da\u06d6\u06e0\u06e0\u06ec\u06e1\u06dc\u06d8\u06d7\u06e1\u06db\u06e7\u06db\u06e4\u06e8\u06ec\u06e7\u06d8\u06d9\u06ec\u06df\u06d7\u06ec\u06d8\u06e1\u06d7\u06ec\u06e0\u06e1\u06d8\u06df\u06d9\u06d7\u06e1\u06e4\u06e1\u06d8\u06e4\u06dc\u06e8\u06d8\u06d6\u06e5\u06dc";
                                                    continue;
                                                case -426456817:
                                                    // Returns to emptyCheck with this innerState.
                                                    innerState = "\u06da\u06d6\u06e7\u06df\u06ec\u06d6\u06d8\u06eb\u06e7\u06eb\u06eb\u06e7\u06e4\u06db\u06eb\u06da\u06e6\u06d7\u06d9\u06d7\u06e2\u06e5\u06d8\u06e7\u06e7\u06db\u06d9\u06df\u06e1\u06d8\u06e0\u06e7\u06d6\u06e7\u06da\u06d8\u06dc\u06df\u06d7\u06eb\u06d9\u06e7\u06eb\u06db\u06e1";
                                                    continue emptyCheck;
                                                case -263210981:
                                                    // Returns to emptyCheck with an innerState that
                                                    // differs from the one at case -426456817, so the
                                                    // empty and non-empty outcomes can exit differently.
                                                    innerState = "\u06e1\u06d6\u06db\u06ec\u06d7\u06e8\u06d9\u06e1\u06e0\u06df\u06e5\u06e1\u06d8\u06e1\u06e4\u06db\u06df\u06ec\u06df\u06d6\u06dc\u06e8\u06d7\u06e8\u06d6\u06d8\u06e7\u06d9\u06eb\u06ec\u06e6\u06e1\u06e7\u06dc\u06e8\u06e2\u06e2\u06ec\u06df\u06e2\u06e6\u06e1\u06dc\u06e8\u06e6\u06d8\u06ec\u06eb\u06e4\u06d9\u06eb\u06e0\u06db\u06e5\u06d8";
                                                    continue emptyCheck;
                                                case 772018637:
                                                    // Only reassigns branchState.
                                                    branchState = "\u06d9\u06e0\u06da\u06da\u06d6\u06e6\u06e7\u06dc\u06dc\u06d8\u06e0\u06d9\u06e1\u06d8\u06da\u06e0\u06dc\u06d8\u06e7\u06db\u06dc\u06d8\u06d6\u06df\u06e5\u06dc\u06e5\u06dc\u06d8\u06e4\u06ec\u06e1\u06e1\u06d6\u06e5\u06d8\u06eb\u06db\u06df\u06e2\u06e6\u06df\u06d8\u06d8\u06e4\u06e4\u06d6\u06e8\u06d8\u06d8\u06e7\u06e4\u06eb\u06d6\u06d8\u06d8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1590651998:
                                    // The other outer exit of the emptiness test. It leads to a
                                    // different step from case -533437203.
                                    state = "\u06d7\u06ec\u06db\u06df\u06d9\u06dc\u06d7\u06e0\u06df\u06e5\u06df\u06d8\u06d8\u06e0\u06e6\u06d8\u06ec\u06ec\u06e0\u06ec\u06e7\u06eb\u06e1\u06e4\u06dc\u06d7\u06e2\u06e1\u06d8\u06e1\u06dc\u06e8\u06d8\u06e4\u06db\u06d6\u06d8\u06da\u06db\u06e0\u06ec\u06df\u06e8\u06e1\u06e2\u06e1";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                // Appends the wifi label with its separator space.
                case 1956848117:
                    {
                        builder.append("wifi ");
                        // This literal is identical to the one set by the wifiCheck exit at case
                        // -1478777696.
                        state = "\u06e8\u06e7\u06e5\u06ec\u06da\u06eb\u06da\u06e0\u06e0\u06e6\u06d8\u06ec\u06da\u06d8\u06d7\u06da\u06e8\u06ec\u06e2\u06da\u06d9\u06e5\u06e7\u06e5\u06d7\u06e5\u06d8\u06dc\u06e6\u06e1\u06d6\u06d8\u06e8\u06ec\u06df\u06dc\u06d8\u06eb\u06e1\u06e5\u06d8\u06e0\u06e4\u06dc\u06d8\u06d7\u06e1\u06d8\u06df\u06e2\u06e5\u06d8\u06d6\u06e0\u06eb\u06eb\u06df\u06ec";
                        continue;
                    }
                // An unmatched outer key re-runs the switch with state unchanged.
                default:
                    continue;
            }
            // Reached only through break dispatch, from the VPN step at case 1716231528 and the
            // SDK step at case 1500784218. Every other outer case ends in continue or return, and
            // no inner loop falls out. The literal matches the one set after the wifi_aware label.
            state = "\u06e6\u06da\u06da\u06ec\u06d7\u06d9\u06e2\u06e1\u06ec\u06d7\u06d7\u06e8\u06d8\u06df\u06d6\u06eb\u06dc\u06d6\u06d6\u06d8\u06e6\u06ec\u06e5\u06e2\u06db\u06e2\u06e0\u06e8\u06d8\u06e6\u06db\u06ec\u06e6\u06e7\u06e0\u06ec\u06eb\u06e8\u06d8\u06da\u06e7\u06e5\u06d8\u06e4\u06e2\u06d7\u06dc\u06df\u06d6\u06df\u06e1\u06e7\u06da\u06df\u06e7\u06da";
        }
    }
}
