package com.syterix.injector.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.model.AlertEntry;
import com.syterix.injector.model.AppInfo;
import com.syterix.injector.model.CatalogEnvelope;
import com.syterix.injector.model.CatalogSession;
import com.syterix.injector.model.RemoteGameEntry;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.EndpointSettings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The game catalog of the server, for the caller's session (HWID, member JWT or guest token, as the
 * API expects them). One answer holds the games, the session, the app info and the admin alerts;
 * the last good answer is saved so the list still shows offline. Failures are IOExceptions whose
 * message the main screen sorts: "ACCESS_DENIED" (401/403), "SERVER_ERROR ..." (another status, or
 * an answer that is not a catalog), anything else a lost connection. Calls block: run them off the
 * main thread.
 */
public class GameCatalogRepository {

    private static final String TAG = "FMT_Catalog";
    /** Production address; {@link EndpointSettings} may point it at another host. */
    private static final String CATALOG_URL = "https://api.syterix.example/injector_catalog_api.php";
    private static final String CACHE_FILE = "catalog_cache.json";

    private final Context ctx;
    private final OkHttpClient http;
    private final Gson gson = new Gson();

    public GameCatalogRepository(Context ctx, OkHttpClient http) {
        this.ctx = ctx.getApplicationContext();
        this.http = http;
    }

    /**
     * Loads the catalog from the server and saves it. Without a connection, or when the server
     * can't be reached, the saved copy answers (from cache, network error); with none, the failure
     * is thrown. {@code forceNetwork} tries the server even when the system reports no connection.
     */
    public CatalogFetchResult fetchCatalog(boolean forceNetwork) throws IOException {
        File cache = cacheFile();
        if (!forceNetwork && cache.isFile() && !isConnected()) {
            return parse(read(cache), true);
        }
        String body;
        try {
            body = download();
        } catch (IOException e) {
            String msg = String.valueOf(e.getMessage());
            if (msg.equals("ACCESS_DENIED") || msg.startsWith("SERVER_ERROR") || !cache.isFile()) throw e;
            Log.w(TAG, "Serveur injoignable, catalogue local : " + msg);
            return parse(read(cache), true);
        }
        // Parsed before it is saved, so a broken answer never replaces the good copy.
        CatalogFetchResult result = parse(body, false);
        Files.write(cache.toPath(), body.getBytes(StandardCharsets.UTF_8));
        return result;
    }

    /** When the catalog was last loaded from the server (epoch ms), 0 if never or since invalidated. */
    public long getLastFetchMs() {
        File cache = cacheFile();
        return cache.isFile() ? cache.lastModified() : 0L;
    }

    /**
     * The server's epoch (Unix seconds) after which catalog JSON saved earlier is stale: a saved
     * copy older than it is dropped, so it can't stand in for the server any more.
     */
    public void applyCatalogJsonEpoch(long epochSeconds) {
        if (epochSeconds > 0 && getLastFetchMs() < epochSeconds * 1000L && cacheFile().delete()) {
            Log.i(TAG, "Catalogue local invalidé (epoch " + epochSeconds + ")");
        }
    }

    private String download() throws IOException {
        SessionStore session = InjectorApplication.from(ctx).sessionStore();
        Request request = new Request.Builder()
                .url(EndpointSettings.resolve(ctx, CATALOG_URL))
                .headers(Headers.of(session.apiHeaders(DeviceHwid.get(ctx), session.getJwt())))
                .build();
        try (Response resp = http.newCall(request).execute()) {
            if (resp.code() == 401 || resp.code() == 403) throw new IOException("ACCESS_DENIED");
            if (!resp.isSuccessful() || resp.body() == null) throw new IOException("SERVER_ERROR HTTP " + resp.code());
            return resp.body().string();
        }
    }

    private CatalogFetchResult parse(String body, boolean fromCache) throws IOException {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            List<RemoteGameEntry> games = gson.fromJson(o, CatalogEnvelope.class).getGames();
            CatalogSession session = gson.fromJson(o.get("session"), CatalogSession.class);
            AppInfo appInfo = gson.fromJson(o.get("app_info"), AppInfo.class);
            List<AlertEntry> alerts = gson.fromJson(o.get("alerts"), new TypeToken<List<AlertEntry>>() {}.getType());
            return new CatalogFetchResult(
                    games != null ? new ArrayList<>(games) : new ArrayList<>(),
                    session != null ? session : new CatalogSession(),
                    appInfo != null ? appInfo : new AppInfo(),
                    alerts != null ? alerts : new ArrayList<>(),
                    fromCache);
        } catch (RuntimeException e) {
            throw new IOException("SERVER_ERROR invalid catalog: " + e.getMessage(), e);
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && ni.isConnected();
    }

    private File cacheFile() {
        return new File(ctx.getFilesDir(), CACHE_FILE);
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
