/*
 * Fetches the remote app config with a GET, persists it in RemoteConfigStore, then passes its
 * timestamps to the catalog repository and the download manager so they can invalidate cached
 * data. The native HTTP bridge is tried first; OkHttp is used only in debug builds, when the
 * bridge returns null or its response fails to decode or save. A failure to fetch or decode yields
 * Result.retry, while failures of the two invalidation steps are only logged and still end in
 * success.
 */
package com.syterix.injector.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syterix.injector.BuildConfig;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.data.RemoteConfigStore;
import com.syterix.injector.download.SoDownloadManager;
import com.syterix.injector.model.RemoteAppConfig;
import com.syterix.injector.util.EndpointSettings;
import com.syterix.injector.util.NativeHttpBridge;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Poll the remote kill-switch / config endpoint.
 */
public class RemoteConfigWorker extends Worker {

    private static final String TAG = "FMT_ConfigWorker";

    public RemoteConfigWorker(@NonNull Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "doWork() started");
        Context ctx = getApplicationContext();

        String url = EndpointSettings.resolve(ctx, "https://config.example/injector_app_config_api.php");
        Log.d(TAG, "GET " + url);

        // An empty header map: this request sends no session headers, unlike the session ping.
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        NativeHttpBridge.NativeHttpResult nr = NativeHttpBridge.execute(
                "GET", url, null, headers, 15_000, 30_000);
        if (nr != null) {
            Log.d(TAG, "native HTTP " + nr.code);
            // A non-2xx native response retries at once, without the OkHttp fallback, even in
            // debug builds.
            if (!nr.isHttpSuccess()) return Result.retry();
            try {
                RemoteAppConfig cfg = new Gson().fromJson(nr.body, RemoteAppConfig.class);
                // A null config is treated like a failed fetch.
                if (cfg == null) return Result.retry();
                RemoteConfigStore store = new RemoteConfigStore(ctx);
                // The config is saved before either invalidation step, so it stays stored even if
                // both of those fail.
                store.save(cfg);
                // Each invalidation step has its own catch of Throwable, so a missing repository
                // or download manager skips only that step and the run still succeeds; the catalog
                // epoch is applied before the cache invalidation.
                try {
                    InjectorApplication app = InjectorApplication.from(ctx);
                    app.catalogRepository().applyCatalogJsonEpoch(cfg.getCatalogJsonInvalidatedAt());
                } catch (Throwable e) { Log.d(TAG, "catalog JSON epoch — skip: " + e.getMessage()); }
                try {
                    InjectorApplication app = InjectorApplication.from(ctx);
                    SoDownloadManager dlManager = app.soDownloadManager();
                    dlManager.applyRemoteInvalidationFromConfig(
                            ctx, cfg.getGlobalCacheInvalidatedAt(), cfg.getGamesCache());
                } catch (Throwable e) {
                    Log.d(TAG, "SoDownloadManager not available — skip cache invalidation: " + e.getMessage());
                }
                return Result.success();
            } catch (Throwable parseErr) {
                // Reached when decoding or saving throws; release builds retry, while debug builds
                // fall through and fetch the config again over OkHttp.
                Log.w(TAG, "native parse failed, fallback okhttp: " + parseErr.getMessage());
                if (!BuildConfig.DEBUG) return Result.retry();
            }
        } else if (!BuildConfig.DEBUG) {
            // The bridge returned null: release builds retry here, debug builds continue to
            // OkHttp.
            return Result.retry();
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            Log.d(TAG, "HTTP " + response.code());

            // A non-2xx status or a missing body retries.
            if (!response.isSuccessful() || response.body() == null) {
                Log.w(TAG, "bad response: " + response.code());
                return Result.retry();
            }

            String json = response.body().string();
            RemoteAppConfig config = new Gson().fromJson(json, RemoteAppConfig.class);
            if (config == null) {
                Log.w(TAG, "null config — skip");
                return Result.retry();
            }

            RemoteConfigStore store = new RemoteConfigStore(ctx);
            store.save(config);

            Log.d(TAG, "config saved — kill=" + config.getRemote().isKillSwitch()
                    + " disableMod=" + config.getRemote().isDisableModules()
                    + " alert=" + config.getRemote().isAlertShow()
                    + " globalCacheTs=" + config.getGlobalCacheInvalidatedAt()
                    + " catalogJsonTs=" + config.getCatalogJsonInvalidatedAt());

            // Same two invalidation steps as on the native path, in the same order and with the
            // same per-step catch.
            try {
                InjectorApplication app = InjectorApplication.from(ctx);
                app.catalogRepository().applyCatalogJsonEpoch(config.getCatalogJsonInvalidatedAt());
            } catch (Throwable e) {
                Log.d(TAG, "catalog JSON epoch — skip: " + e.getMessage());
            }

            try {
                InjectorApplication app = InjectorApplication.from(ctx);
                SoDownloadManager dlManager = app.soDownloadManager();
                dlManager.applyRemoteInvalidationFromConfig(
                        ctx,
                        config.getGlobalCacheInvalidatedAt(),
                        config.getGamesCache());
            } catch (Throwable e) {
                Log.d(TAG, "SoDownloadManager not available — skip cache invalidation: " + e.getMessage());
            }

            Log.d(TAG, "doWork() done");
            return Result.success();

        } catch (Exception e) {
            // Network, I/O and JSON errors from the OkHttp path all end here as a retry.
            Log.e(TAG, "poll failed: " + e.getMessage(), e);
            return Result.retry();
        }
    }
}
