package com.syterix.injector.util;

import android.content.Context;
import android.net.Uri;

/**
 * Where the app's servers are. Each address that the code names is its default; the setting
 * "base_url" (preferences fmt_endpoints) points all of them at one other host instead, keeping
 * each address's path and query, so that a run or a test can talk to a server on this machine
 * without any address changed in the code.
 */
public final class EndpointSettings {

    private static final String PREFS = "fmt_endpoints";
    private static final String KEY_BASE_URL = "base_url";

    private EndpointSettings() {}

    /** Returns {@code url}, or the same path and query on the configured host when one is set. */
    public static String resolve(Context ctx, String url) {
        String base = ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, "");
        if (base == null || base.trim().isEmpty() || url == null) {
            return url;
        }
        Uri target = Uri.parse(base.trim());
        return Uri.parse(url).buildUpon()
                .scheme(target.getScheme())
                .encodedAuthority(target.getEncodedAuthority())
                .build()
                .toString();
    }

    /** Points every server address at {@code baseUrl} (scheme and host[:port]); empty restores the defaults. */
    public static void setBaseUrl(Context ctx, String baseUrl) {
        ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_BASE_URL, baseUrl == null ? "" : baseUrl).commit();
    }
}
