package com.syterix.injector.auth;

import android.content.Context;

/**
 * The password kept when "remember me" is checked, so that the login form can be prefilled and
 * the account pages can ask the server for the licence status. Private to the app.
 */
public final class LoginCredentialsStore {

    private static final String PREFS = "fmt_login_credentials";
    private static final String KEY_PASSWORD = "password";

    private LoginCredentialsStore() {}

    public static void savePassword(Context ctx, String password) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PASSWORD, password).apply();
    }

    /** The saved password, or "" when none is kept. */
    public static String getSavedPassword(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PASSWORD, "");
    }

    public static void clear(Context ctx) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
