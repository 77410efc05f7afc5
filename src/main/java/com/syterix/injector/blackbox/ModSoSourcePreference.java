package com.syterix.injector.blackbox;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which mod library a game launches with: its plain .so or one of its variants. The main launch
 * button follows this choice, so the last variant downloaded or launched stays in use until the
 * plain library is chosen again.
 */
public final class ModSoSourcePreference {

    private static final String PREFS = "fmt_mod_so_source";

    private ModSoSourcePreference() {}

    /** The plain library: stored as an empty name. */
    public static void setNormal(Context ctx, String pkg) {
        prefs(ctx).edit().putString(pkg, "").apply();
    }

    public static void setVariant(Context ctx, String pkg, String variantName) {
        prefs(ctx).edit().putString(pkg, variantName).apply();
    }

    /** The chosen variant's name, or null for the plain library or no choice. */
    public static String getPreferredVariantOrNull(Context ctx, String pkg) {
        String name = prefs(ctx).getString(pkg, "");
        return name == null || name.isEmpty() ? null : name;
    }

    public static void clear(Context ctx, String pkg) {
        prefs(ctx).edit().remove(pkg).apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
