/*
 * Pairs a callback with a ResetResult so the two can be posted to another thread as one Runnable.
 * When run, it passes them in that order to
 * SandboxBlackBoxResetHelper._lambda$resetAllInstalledAppsAsync$0.
 */
package com.syterix.injector.util;

// Delivers a reset result to its callback via SandboxBlackBoxResetHelper.
public final class ResultCallbackRunnable implements Runnable {
    public final SandboxBlackBoxResetHelper.Callback callback;
    public final SandboxBlackBoxResetHelper.ResetResult result;

    public ResultCallbackRunnable(SandboxBlackBoxResetHelper.Callback callback,
            SandboxBlackBoxResetHelper.ResetResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // run() hashes this state string on each pass and switches on the XORed value. One case
        // only swaps in another string, one makes the helper call, and the case that returns is
        // the only exit.
        String state = "\u06e0\u06e6\u06e7\u06d8\u06eb\u06d6\u06d7\u06d8\u06d8\u06d8\u06e1\u06ec\u06e0\u06df\u06e2\u06e7\u06e2\u06ec\u06e0\u06e8\u06da\u06e0\u06e5\u06da\u06e2\u06e0\u06e8\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x1a1 ^ 0x28b ^ 0x35e ^ 0xf054ab66) {
                case -1153013537:
                    state = "\u06ec\u06e2\u06e2\u06ec\u06e0\u06e2\u06dc\u06d8\u06d8\u06d8\u06d9\u06dc\u06e5\u06d8\u06e7\u06d9\u06da\u06d8\u06d6\u06dc\u06d8\u06e2\u06d6\u06da\u06db\u06e6\u06d8\u06e5\u06e1\u06e1\u06e4\u06e5\u06e6";
                    break;
                case -943829177:
                    // Both fields are passed unchanged, and neither is checked for null here, so
                    // any null handling is left to the helper.
                    SandboxBlackBoxResetHelper._lambda$resetAllInstalledAppsAsync$0(this.callback, this.result);
                    state = "\u06e7\u06e6\u06d8\u06d8\u06d8\u06e8\u06d6\u06e5\u06d9\u06dc\u06db\u06dc\u06d7\u06e2\u06e8\u06e5\u06d9\u06d9\u06df\u06e6\u06ec\u06e1\u06e2\u06e1\u06da\u06da\u06dc\u06e7\u06e8\u06d9\u06e6\u06df\u06db\u06e1\u06e4\u06db\u06d9\u06d8\u06dc\u06e6\u06e2\u06e1\u06d8";
                    break;
                case -292472949:
                    return;
            }
        }
    }
}
