package com.syterix.injector.data;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.EndpointSettings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the app's API ({@code injector_api.php?action=...}): sign-in (account, guest,
 * registration), the guest download quota, the licence status, the shop plans and serial codes.
 * Every request carries the device's HWID ({@code X-Device-Hwid}) and the current session, as the
 * session ping does: {@code Authorization: Bearer <jwt>} for a member, else {@code X-Guest-Token}.
 * Parameters go as a form POST; answers are JSON objects. A failure is a non-2xx status with
 * {@code {"error": "<text>"}}: the text (or "HTTP <code>" without one) becomes the message of the
 * IOException, which the screens map for the user (e.g. "INVALID_CREDENTIALS"). Calls block: run
 * them off the main thread.
 */
public class AuthRepository {

    /** Production address; {@link EndpointSettings} may point it at another host. */
    private static final String API_PHP_URL = "https://api.syterix.example/injector_api.php";

    private final Context ctx;
    private final OkHttpClient http;

    public AuthRepository(Context ctx, OkHttpClient http) {
        this.ctx = ctx.getApplicationContext();
        this.http = http;
    }

    /** The API's address, as the settings resolve it. */
    public String apiPhpUrl() {
        return EndpointSettings.resolve(ctx, API_PHP_URL);
    }

    /** Returns the member session's JWT; a wrong name or password fails with "INVALID_CREDENTIALS". */
    public String login(Context context, String username, String password) throws IOException {
        return text(call("login", form("username", username, "password", password), null), "token");
    }

    /** Creates the account; the server's refusal (name taken, weak password ...) is the exception's message. */
    public void register(String username, String email, String password, String passwordConfirm) throws IOException {
        call("register", form("username", username, "email", email,
                "password", password, "password_confirm", passwordConfirm), null);
    }

    /** Returns a new guest token. */
    public String registerGuestSession() throws IOException {
        return text(call("guest", form(), null), "guest_token");
    }

    /** Takes one guest download of {@code pkg} from the guest's quota; false when the server refuses it. */
    public boolean reserveGuestDownload(String pkg) throws IOException {
        JsonObject r = call("guest_download", form("pkg", pkg), null);
        return r.has("allowed") && r.get("allowed").isJsonPrimitive() && r.get("allowed").getAsBoolean();
    }

    /** The account's licence: "premium", "premium_expired", "premium_expires_at". */
    public JsonObject fetchLicenseStatus(String username, String password) throws IOException {
        return call("license_status", form("username", username, "password", password), null);
    }

    /** The shop: "plans" (name, price, currency, badge, description, duration_days, buy_url) and "shop_url". */
    public JsonObject fetchShopPlans() throws IOException {
        return call("shop_plans", null, null);
    }

    /** Redeems a serial code for the member {@code jwt}; a refused code is the exception's message. */
    public void redeemSerialCode(String jwt, String code) throws IOException {
        call("redeem", form("code", code), jwt);
    }

    /**
     * How the login screen presents a failure message: 1 HWID bound to another device, 2 e-mail
     * to verify, 3 invalid credentials, 4 banned account, 0 anything else (the server's text).
     */
    public static int loginFailurePresentationKind(@Nullable String message) {
        String low = loginFailureUserMessage(message).toLowerCase(Locale.ROOT);
        if (low.contains("banned") || low.contains("suspended")) return 4;
        if (low.contains("hwid") || low.contains("device")) return 1;
        if (low.contains("verif") || low.contains("not confirmed")) return 2;
        if (low.equals("invalid_credentials")) return 3;
        return 0;
    }

    /** The part of a failure message fit for the user: the server's text, or "" when there is none (null, a bare HTTP status). */
    public static String loginFailureUserMessage(@Nullable String message) {
        String t = message == null ? "" : message.trim();
        return t.matches("HTTP \\d+") ? "" : t;
    }

    private static RequestBody form(String... pairs) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i + 1 < pairs.length; i += 2) b.add(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        return b.build();
    }

    private static String text(JsonObject o, String key) throws IOException {
        if (!o.has(key) || !o.get(key).isJsonPrimitive() || o.get(key).getAsString().isEmpty()) {
            throw new IOException("HTTP 200");
        }
        return o.get(key).getAsString();
    }

    /** One API request: GET without a body, else POST; {@code jwt} null means the stored session. */
    private JsonObject call(String action, @Nullable RequestBody body, @Nullable String jwt) throws IOException {
        SessionStore session = InjectorApplication.from(ctx).sessionStore();
        Request request = new Request.Builder()
                .url(Uri.parse(apiPhpUrl()).buildUpon().appendQueryParameter("action", action).build().toString())
                .headers(Headers.of(session.apiHeaders(DeviceHwid.get(ctx), jwt != null ? jwt : session.getJwt())))
                .method(body == null ? "GET" : "POST", body)
                .build();
        try (Response resp = http.newCall(request).execute()) {
            JsonObject json = null;
            try {
                JsonElement el = JsonParser.parseString(resp.body() != null ? resp.body().string() : "");
                if (el.isJsonObject()) json = el.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // Left null: reported with the HTTP status below.
            }
            String error = json != null && json.has("error") && json.get("error").isJsonPrimitive()
                    ? json.get("error").getAsString().trim() : "";
            if (!resp.isSuccessful() || json == null || !error.isEmpty()) {
                throw new IOException(error.isEmpty() ? "HTTP " + resp.code() : error);
            }
            return json;
        }
    }
}
