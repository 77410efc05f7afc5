package com.syterix.injector.data;

import android.content.Context;

import com.syterix.injector.model.CatalogSession;

/**
 * The outcome of the last catalog load, for diagnostics (preferences fmt_crash_diag): the role the
 * server gave, which the shop page reads for its accent, the game count, and the failure of a load
 * that failed.
 */
public final class CatalogDiagnosticsStore {

    private static final String PREFS = "fmt_crash_diag";

    private CatalogDiagnosticsStore() {}

    public static void recordCatalogFetchOk(Context ctx, int gameCount, CatalogSession session,
                                            boolean fromCache, boolean networkFailure) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("catalog_access_role", session != null ? session.getAccessRole() : null)
                .putInt("catalog_game_count", gameCount)
                .remove("catalog_last_error")
                .apply();
    }

    public static void recordCatalogFetchFail(Context ctx, String error) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("catalog_last_error", error)
                .apply();
    }
}
