/*
 * Maps an integer background-restriction mode to a display label through a string-keyed state
 * machine rather than a direct switch on the mode. A state string is hashed and XORed with fixed
 * constants, and the resulting case either replaces the state and loops again or stores a label
 * and returns. The only outside inputs are the mode and the device SDK level, which picks one of
 * two branch strings. The possible outputs are "DISABLED", "WHITELISTED", "ENABLED", "N/A" or the
 * mode written as a decimal number.
 */
package com.syterix.injector.crash;
import android.os.Build;

public final class CrashReportDiagnostics {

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
}
