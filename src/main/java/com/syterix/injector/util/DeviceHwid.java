package com.syterix.injector.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import okio.ByteString;

/**
 * The device's hardware id as the API knows it (header X-Device-Hwid, the key page, the info and
 * support pages): the SHA-256 of ANDROID_ID in lower-case hex, stable for this device and app.
 * Where ANDROID_ID is missing, a random id kept in the app's preferences takes its place, so the
 * value is never null and does not change between calls.
 */
public final class DeviceHwid {

    private static final String PREFS = "fmt_device_hwid";
    private static final String KEY_FALLBACK_ID = "fallback_id";

    private DeviceHwid() {}

    public static String get(Context ctx) {
        Context app = ctx.getApplicationContext();
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.trim().isEmpty()) {
            android.content.SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_FALLBACK_ID, "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_FALLBACK_ID, id).commit();
            }
        }
        return ByteString.encodeUtf8(id).sha256().hex();
    }
}
