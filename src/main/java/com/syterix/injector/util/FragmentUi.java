package com.syterix.injector.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Hands results of background work back to a fragment's main thread. */
public final class FragmentUi {

    private FragmentUi() {}

    /**
     * Runs {@code action} on the main thread if the fragment is still added when it gets there,
     * and drops it otherwise, so work that ends after the page was closed touches no dead page.
     * The view may already be gone: callers check their binding themselves.
     */
    public static void postSafely(@NonNull Fragment fragment, @NonNull Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                action.run();
            }
        });
    }
}
