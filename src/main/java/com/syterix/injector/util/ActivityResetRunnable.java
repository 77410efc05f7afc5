/*
 * Bundles an activity, an int index and a callback into one Runnable so they can be handed to
 * another thread or executor as a unit. When run, it passes all three unchanged to
 * SandboxBlackBoxResetHelper._lambda$resetAllInstalledAppsAsync$1, so the work it does depends
 * entirely on that helper.
 */
package com.syterix.injector.util;

import android.app.Activity;

// Runs the reset work for an activity via SandboxBlackBoxResetHelper.
public final class ActivityResetRunnable implements Runnable {
    /**
     * The fields are public and final: the constructor sets them once, and run() only reads them.
     */
    public final Activity activity;
    public final int index;
    public final SandboxBlackBoxResetHelper.Callback callback;

    public ActivityResetRunnable(Activity activity, int index, SandboxBlackBoxResetHelper.Callback callback) {
        this.activity = activity;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // run() loops on a local state string. Each pass hashes the string, XORs the hash with
        // fixed constants and switches on the result. The loop leaves only through the case that
        // returns.
        String state = "\u06df\u06da\u06ec\u06e5\u06d8\u06e8\u06db\u06e8\u06dc\u06e7\u06ec\u06e8\u06e8\u06e8\u06d7\u06d9\u06db\u06d9\u06e6\u06e1\u06dc\u06e6\u06d8\u06d6\u06e4\u06e1\u06e1\u06e5\u06e2";
        while (true) {
            // Editing a string or any XOR constant changes which case matches. A hash that matches
            // no case leaves the state unchanged, so the loop repeats.
            switch (state.hashCode() ^ 0x344 ^ 0x1a7 ^ 0x1a ^ 0x7f6a7ded) {
                case -1220585239:
                    return;
                case -866966350:
                    state = "\u06dc\u06d7\u06db\u06e2\u06e2\u06e5\u06e7\u06d9\u06db\u06d8\u06d7\u06dc\u06e2\u06e6\u06e0\u06d9\u06df\u06eb\u06d6\u06d6\u06eb\u06eb\u06e6\u06dc\u06d7\u06d8\u06dc\u06db\u06e6\u06df\u06e6\u06d9\u06d8\u06d8\u06d8\u06e2\u06e1\u06e7\u06e6\u06db\u06ec\u06e5\u06e1\u06d8\u06e5\u06d7\u06eb\u06da\u06d6\u06e4\u06e1\u06df\u06e2\u06d6\u06d9\u06e6\u06d8";
                    break;
                case 1361837573:
                    // The arguments go in constructor order. This call is the only work run()
                    // does, and any value the helper returns is not kept.
                    SandboxBlackBoxResetHelper._lambda$resetAllInstalledAppsAsync$1(this.activity, this.index, this.callback);
                    state = "\u06da\u06e5\u06dc\u06d8\u06e6\u06d7\u06e5\u06d8\u06e5\u06e8\u06dc\u06d8\u06d7\u06db\u06df\u06e0\u06e0\u06dc\u06db\u06e4\u06e1\u06d7\u06e0\u06d7\u06e1\u06e2\u06da\u06d7\u06eb\u06da\u06eb\u06d9\u06e1\u06d8\u06da\u06d9\u06e2\u06e8\u06d8\u06e1\u06e0\u06e8\u06df\u06dc\u06e1\u06d8";
                    break;
            }
        }
    }
}
