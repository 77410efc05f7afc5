package com.syterix.injector.auth.modkey;

import android.net.Uri;

import com.syterix.injector.BuildConfig;
import com.syterix.injector.util.NativeHttpBridge;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The server side of the mod key gate: asks the API whether the key step is completed for a game
 * token and device, fetches the server's key and compares it with the typed one. As the workers do,
 * requests go through the app's native transport, and without it through OkHttp in debug builds
 * only. Requests: POST {api}?action=mod_key_status and ?action=mod_key_init with the form fields
 * game_token and hwid; the answers are {"completed": bool} and {"data": {"key": "..."}}, and a
 * refusal is a non-2xx status.
 */
public final class ModKeyVerification {

    private static OkHttpClient debugClient;

    private ModKeyVerification() {}

    /** Whether the key requests can be sent at all: native transport, or a debug build's fallback. */
    public static boolean isNativeTransportReady() {
        return NativeHttpBridge.isLoaded() || BuildConfig.DEBUG;
    }

    public static boolean checkKeyCompleted(String apiPhpUrl, String gameToken, String hwid) throws IOException {
        JsonElement completed = post(apiPhpUrl, "mod_key_status", gameToken, hwid).get("completed");
        return completed != null && completed.isJsonPrimitive() && completed.getAsBoolean();
    }

    /** The "data" object of the init answer as JSON text, "{}" when it has none. */
    public static String fetchInitInnerJson(String apiPhpUrl, String gameToken, String hwid) throws IOException {
        JsonElement data = post(apiPhpUrl, "mod_key_init", gameToken, hwid).get("data");
        return data != null && data.isJsonObject() ? data.toString() : "{}";
    }

    /** The server's key in the init data, or null when there is none or the data isn't JSON. */
    public static String extractServerKeyBlob(String innerJson) {
        try {
            JsonElement key = JsonParser.parseString(innerJson).getAsJsonObject().get("key");
            return key != null && key.isJsonPrimitive() ? key.getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True only when the server gave a key and the typed one is the same, spaces around either aside. */
    public static boolean keysMatchUserInput(String userKey, String serverKey) {
        if (userKey == null || serverKey == null || serverKey.trim().isEmpty()) return false;
        return serverKey.trim().equals(userKey.trim());
    }

    private static JsonObject post(String api, String action, String gameToken, String hwid) throws IOException {
        String url = Uri.parse(api).buildUpon().appendQueryParameter("action", action).build().toString();
        String form = "game_token=" + URLEncoder.encode(gameToken, StandardCharsets.UTF_8.name())
                + "&hwid=" + URLEncoder.encode(hwid, StandardCharsets.UTF_8.name());
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        NativeHttpBridge.NativeHttpResult nr = NativeHttpBridge.execute("POST", url, form, headers, 15_000, 20_000);
        int code;
        String body;
        if (nr != null) {
            code = nr.code;
            body = nr.body;
        } else if (!BuildConfig.DEBUG) {
            throw new IOException("native transport unavailable");
        } else {
            RequestBody rb = RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
            try (Response resp = client().newCall(new Request.Builder().url(url).post(rb).build()).execute()) {
                code = resp.code();
                body = resp.body() != null ? resp.body().string() : "";
            }
        }
        if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " (" + action + ")");
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static synchronized OkHttpClient client() {
        if (debugClient == null) {
            debugClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return debugClient;
    }
}
