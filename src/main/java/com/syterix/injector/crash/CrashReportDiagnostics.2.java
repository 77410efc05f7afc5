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
package com.syterix.injector.crash;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;

/**
 * Final holder of static helpers with no state of its own; the Context and writer are passed into
 * each call and the class keeps no reference to them.
 */
public final class CrashReportDiagnostics {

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

}
