package com.syterix.injector.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/** The games the user pinned, by package id; kept in preferences across restarts. */
public final class FavoritesStore {

    private static final String PREFS = "fmt_favorites";
    private static final String KEY_PINNED = "pinned_packages";

    private FavoritesStore() {}

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPinned(Context ctx, String packageId) {
        return packageId != null && prefs(ctx).getStringSet(KEY_PINNED, new HashSet<>()).contains(packageId);
    }

    /** Pins an unpinned game and unpins a pinned one. */
    public static void togglePin(Context ctx, String packageId) {
        if (packageId == null) return;
        // A copy: the set that preferences hand out must not be changed in place.
        Set<String> pinned = new HashSet<>(prefs(ctx).getStringSet(KEY_PINNED, new HashSet<>()));
        if (!pinned.remove(packageId)) pinned.add(packageId);
        prefs(ctx).edit().putStringSet(KEY_PINNED, pinned).apply();
    }

    /** Pinned games first, each group in its given order. */
    public static <T> List<T> sortWithPinned(Context ctx, List<T> in, Function<T, String> packageIdOf) {
        List<T> pinned = new ArrayList<>();
        List<T> others = new ArrayList<>();
        for (T item : in) {
            (isPinned(ctx, packageIdOf.apply(item)) ? pinned : others).add(item);
        }
        pinned.addAll(others);
        return pinned;
    }
}
