/*
 * Forwards a click on a view to the owning CrashActivity's zip extraction handler. The listener
 * keeps the activity passed to its constructor. onClick runs a loop that picks each next step from
 * the hash of a string state, and one step calls the activity while another returns.
 */
package com.syterix.injector.crash;

import android.view.View;

public final class CrashActivityClickListener0 implements View.OnClickListener {
    /**
     * Set once by the constructor and read on each click, so the listener must be built with the
     * activity whose handler should run.
     */
    public final CrashActivity activity;

    public CrashActivityClickListener0(CrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String state = "\u06e2\u06df\u06d6\u06e4\u06ec\u06e2\u06dc\u06e5\u06e6\u06d8\u06d9\u06df\u06e2\u06d8\u06e6\u06e4\u06df\u06e2\u06e0\u06e0\u06e0\u06dc\u06d7\u06eb\u06d6\u06d8\u06e8\u06e7\u06e1\u06d8\u06ec\u06e4\u06eb\u06d7\u06e0\u06d9\u06d6\u06e7\u06d8\u06e4\u06e0\u06e8\u06db\u06eb\u06db\u06d6\u06d9\u06e6\u06e6\u06da\u06e6\u06df\u06da\u06da\u06e8\u06e8\u06e8\u06d8";
        // Flattened control flow: each step is selected by the hash of the state string.
        while (true) {
            // The string's hash is XORed with fixed constants before matching, so each case label
            // is compared against this mixed value rather than the raw hash.
            switch (state.hashCode() ^ 0x1e3 ^ 0x26 ^ 0x325 ^ 0xb4e6eea8) {
                case -934594175:
                    // The clicked view is passed through as given, so the activity sees the same
                    // View the framework reported.
                    activity.onExtractZipClicked(view);
                    // After the handler returns, the state is replaced so the next pass of the
                    // loop selects a different case.
                    state = "\u06da\u06e5\u06ec\u06e2\u06e6\u06d6\u06d8\u06ec\u06d7\u06e4\u06da\u06e4\u06e0\u06e8\u06e0\u06e7\u06d9\u06e2\u06d8\u06d8\u06e7\u06e8\u06dc\u06e1\u06e0\u06e8\u06d8\u06da\u06e0\u06d8\u06da\u06e5\u06e1\u06d8\u06e5\u06e1\u06d8\u06e5\u06e6\u06e6\u06d8\u06d8\u06d7\u06e6\u06dc\u06d6\u06e8";
                    continue;
                case -465833936:
                    state = "\u06e5\u06e6\u06d9\u06e6\u06e4\u06db\u06eb\u06da\u06db\u06e8\u06d9\u06e8\u06ec\u06eb\u06ec\u06d8\u06d8\u06e4\u06df\u06db\u06da\u06e0\u06d8\u06e4\u06e5\u06ec\u06d8\u06dc\u06e1\u06d6\u06db\u06e2\u06e0\u06d6\u06d8\u06d6\u06e6\u06db\u06dc\u06d9\u06e6\u06da\u06e4\u06e5\u06db\u06e8\u06e6\u06d8\u06e7\u06df\u06ec\u06e7\u06dc\u06e0";
                    continue;
                case -437452912:
                    // Returning here ends the click handling; onClick is void, so nothing is
                    // reported back to the framework.
                    return;
                case 1459482181:
                    state = "\u06e5\u06e5\u06e7\u06d8\u06e0\u06e1\u06e5\u06d7\u06eb\u06d9\u06eb\u06dc\u06ec\u06e0\u06e6\u06e8\u06d8\u06da\u06eb\u06da\u06e2\u06da\u06dc\u06e6\u06e2\u06e1\u06d8\u06da\u06eb\u06d9\u06e5\u06eb\u06d6\u06e5\u06e7\u06d8\u06eb\u06e2\u06e1";
                    continue;
                // A value matching no label goes round the loop again with the state string
                // unchanged.
                default:
                    continue;
            }
        }
    }
}
