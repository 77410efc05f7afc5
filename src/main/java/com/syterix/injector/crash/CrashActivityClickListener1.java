/*
 * Forwards a click on a view to the owning CrashActivity's close handler. The listener keeps the
 * activity passed to its constructor. onClick runs a loop that chooses each next step from the
 * hash of a string state, and one step calls the activity while another returns.
 */
package com.syterix.injector.crash;

import android.view.View;

public final class CrashActivityClickListener1 implements View.OnClickListener {
    /**
     * Set once by the constructor and read on each click, so the listener must be built with the
     * activity whose close handler should run.
     */
    public final CrashActivity activity;

    public CrashActivityClickListener1(CrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String state = "\u06df\u06e5\u06d8\u06d8\u06df\u06d9\u06e1\u06d8\u06d9\u06e5\u06e7\u06d8\u06df\u06e2\u06dc\u06e1\u06d7\u06da\u06eb\u06d7\u06d7\u06dc\u06da\u06e1\u06d8\u06db\u06df\u06e6\u06d8\u06dc\u06e4\u06d9\u06d7\u06dc\u06df\u06e0\u06d7\u06d9\u06e4\u06db\u06e2\u06d6\u06da\u06e7\u06e4\u06e1\u06df";
        // Flattened control flow: each step is selected by the hash of the state string.
        while (true) {
            // The state's hash is mixed with fixed constants by XOR, and the case labels are
            // compared against that result, not the raw hash.
            switch (state.hashCode() ^ 0xce ^ 0x144 ^ 0x3a4 ^ 0xc4d4f171) {
                case -848534323:
                    // Returning here is the only way out of the loop; onClick is void, so nothing
                    // is reported back.
                    return;
                case -410845675:
                    // The clicked view is handed to the activity as given, so the handler sees the
                    // same View the framework delivered.
                    activity.onCloseClicked(view);
                    state = "\u06e4\u06e5\u06e5\u06e8\u06df\u06e5\u06d8\u06e1\u06e8\u06e8\u06d8\u06eb\u06e4\u06e6\u06d8\u06e2\u06d9\u06e8\u06db\u06d7\u06d6\u06e2\u06e4\u06e5\u06d8\u06eb\u06d6\u06e0\u06e1\u06d9\u06d8\u06d6\u06db\u06d9\u06e6\u06d8\u06e1\u06d7\u06eb\u06dc\u06d6\u06e6\u06d8\u06da\u06e6\u06e7\u06e0\u06e0\u06d6\u06eb\u06e4\u06da";
                    continue;
                case 1845308247:
                    state = "\u06d9\u06d8\u06e1\u06e8\u06da\u06d8\u06d8\u06da\u06d6\u06d8\u06eb\u06e2\u06ec\u06e7\u06ec\u06e5\u06d8\u06e6\u06d7\u06e5\u06d8\u06e1\u06e4\u06e8\u06d8\u06e5\u06d6\u06db\u06e5\u06df\u06e7\u06e8\u06d9\u06e5\u06d8\u06df\u06df\u06e2\u06e0\u06e2\u06d8\u06e4\u06e7\u06e2\u06e1\u06e7\u06d8\u06db\u06e7\u06da\u06df\u06e5";
                    continue;
                case 1949420983:
                    state = "\u06e2\u06db\u06d6\u06d8\u06d8\u06d6\u06e7\u06d8\u06d9\u06e2\u06e5\u06d8\u06d8\u06d8\u06da\u06d8\u06e5\u06e5\u06d8\u06e1\u06eb\u06e0\u06da\u06eb\u06eb\u06ec\u06d6\u06d8\u06e4\u06ec\u06ec\u06e2\u06e4\u06e5\u06d8\u06e6\u06e6\u06e7\u06d8\u06ec\u06db\u06df\u06e6\u06da\u06df\u06e8\u06e6\u06da\u06e5\u06d7\u06da\u06db\u06e8";
                    continue;
                // A value matching no label leaves the state as it is and goes round the loop
                // again.
                default:
                    continue;
            }
        }
    }
}
