package com.syterix.injector.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in state: the member's JWT, or the guest token that the server hands out, plus the
 * "remember me" choice and the name to prefill. Getters return "" rather than null, so callers
 * can test with isEmpty().
 */
public class SessionStore {

    private static final String PREFS = "fmt_session";
    private static final String KEY_JWT = "jwt";
    private static final String KEY_GUEST_TOKEN = "guest_token";
    private static final String KEY_SAVED_USERNAME = "saved_username";
    private static final String KEY_REMEMBER_ME = "remember_me";

    private final SharedPreferences prefs;

    public SessionStore(Context ctx) {
        prefs = ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getJwt() {
        return prefs.getString(KEY_JWT, "");
    }

    /** A member session replaces any guest session. */
    public void setJwt(String jwt) {
        prefs.edit().putString(KEY_JWT, jwt == null ? "" : jwt).remove(KEY_GUEST_TOKEN).apply();
    }

    public String getGuestToken() {
        return prefs.getString(KEY_GUEST_TOKEN, "");
    }

    /** A guest session replaces any member session. */
    public void setGuestToken(String token) {
        prefs.edit().putString(KEY_GUEST_TOKEN, token == null ? "" : token).remove(KEY_JWT).apply();
    }

    public boolean isLoggedInUser() {
        return !getJwt().isEmpty();
    }

    public boolean isGuest() {
        return !isLoggedInUser() && !getGuestToken().isEmpty();
    }

    public String getSavedUsername() {
        return prefs.getString(KEY_SAVED_USERNAME, "");
    }

    public void setSavedUsername(String username) {
        prefs.edit().putString(KEY_SAVED_USERNAME, username == null ? "" : username).apply();
    }

    public boolean isRememberMe() {
        return prefs.getBoolean(KEY_REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        prefs.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).apply();
    }

    /**
     * The headers by which the API knows the caller: the device's HWID, then {@code jwt} as the
     * member's bearer token, or else the guest token; an empty token is left out.
     */
    public Map<String, String> apiHeaders(String hwid, String jwt) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Device-Hwid", hwid);
        if (!jwt.isEmpty()) {
            headers.put("Authorization", "Bearer " + jwt);
        } else if (!getGuestToken().isEmpty()) {
            headers.put("X-Guest-Token", getGuestToken());
        }
        return headers;
    }

    /** Ends the session (member or guest); the remembered name and choice stay. */
    public void clearSession() {
        prefs.edit().remove(KEY_JWT).remove(KEY_GUEST_TOKEN).commit();
    }
}
