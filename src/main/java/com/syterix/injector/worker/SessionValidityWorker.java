/*
 * Checks that the stored login or guest session is still accepted by the API, calling
 * SessionRevocationHelper when the server answers 401 or 403. A timestamp in SharedPreferences
 * limits runs to one network attempt per 25 seconds. The request goes to the auth repository's API
 * URL with action=session, first over the native HTTP bridge and, only in debug builds when the
 * bridge returns null, over OkHttp.
 */
package com.syterix.injector.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syterix.injector.BuildConfig;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.auth.SessionRevocationHelper;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.NativeHttpBridge;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Ping de session : une réponse 401/403 de l’API est transmise à {@link SessionRevocationHelper}.
 */
public class SessionValidityWorker extends Worker {

    private static final String TAG = "FMT_SessionPing";
    private static final String PREFS = "fmt_session_ping";
    private static final String KEY_LAST_ATTEMPT_MS = "last_attempt_wall_ms";
    /**
     * Throttle window in wall-clock milliseconds; the stored value marks the start of the last
     * attempt, not the last success.
     */
    private static final long MIN_INTERVAL_MS = 25_000L;

    public SessionValidityWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context ctx = getApplicationContext();
        // The start-up, periodic and resume requests can come together: one ping per interval.
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // The first run reads the default 0 and proceeds. A run at 100000 stores 100000; one at
        // 110000 sees 10000 and ends as success without a request; one at 130000 sees 30000 and
        // pings. A clock set back makes the difference negative, which also skips.
        if (now - prefs.getLong(KEY_LAST_ATTEMPT_MS, 0L) < MIN_INTERVAL_MS) return Result.success();
        // The attempt is recorded before the session check and the request, so a failed ping that
        // WorkManager retries within 25 seconds returns success without reaching the network.
        prefs.edit().putLong(KEY_LAST_ATTEMPT_MS, now).apply();
        // Without a session there is nothing to check.
        SessionStore session = InjectorApplication.from(ctx).sessionStore();
        if (!session.isLoggedInUser() && !session.isGuest()) return Result.success();
        String url = Uri.parse(InjectorApplication.from(ctx).authRepository().apiPhpUrl()).buildUpon()
                .appendQueryParameter("action", "session").build().toString();
        String hwid = DeviceHwid.get(ctx);
        // As RemoteConfigWorker: the native transport first; without it, OkHttp in debug builds only.
        Map<String, String> headers = session.apiHeaders(hwid, session.getJwt());
        NativeHttpBridge.NativeHttpResult nr = NativeHttpBridge.execute("GET", url, null, headers, 12_000, 20_000);
        if (nr != null) {
            // 401 and 403 count as handled, not failed: revocation runs and the result is success
            // so WorkManager does not repeat the call; any other non-2xx status retries.
            boolean revoked = nr.code == 401 || nr.code == 403;
            if (revoked) SessionRevocationHelper.handleServerSessionRevoked(ctx);
            return revoked || nr.isHttpSuccess() ? Result.success() : Result.retry();
        }
        if (!BuildConfig.DEBUG) return Result.retry();
        // The JWT and guest token are passed separately because the fallback builds its own
        // headers instead of using apiHeaders.
        return tryOkHttpFallback(ctx, url, hwid, session.getJwt(), session.getGuestToken());
    }

    private Result tryOkHttpFallback(Context ctx, String url, String hwid, String jwt, String guest) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        try {
            Request.Builder rb = new Request.Builder().url(url).get();
            if (hwid != null && !hwid.isEmpty()) rb.header("X-Device-Hwid", hwid);
            // A non-empty JWT takes precedence; the guest token is sent only when there is no JWT,
            // and with neither the request carries no credential header.
            if (jwt != null && !jwt.isEmpty()) {
                rb.header("Authorization", "Bearer " + jwt);
            } else if (guest != null && !guest.isEmpty()) {
                rb.header("X-Guest-Token", guest);
            }

            try (Response resp = client.newCall(rb.build()).execute()) {
                int code = resp.code();
                if (code == 401 || code == 403) {
                    SessionRevocationHelper.handleServerSessionRevoked(ctx);
                    return Result.success();
                }
                if (resp.isSuccessful()) {
                    return Result.success();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "ping failed: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
            return Result.retry();
        }

        // Reached for any non-2xx status other than 401 and 403.
        return Result.retry();
    }
}
