package com.syterix.injector.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syterix.injector.model.RemoteAppConfig;

import java.util.Collections;
import java.util.Map;

/**
 * The last remote config the app received (from the config poll or the catalog's app info), kept
 * in preferences so the main screen applies it at once on resume: kill switch and its message,
 * disabled modules, admin alert, and the cache invalidation epochs.
 */
public class RemoteConfigStore {

    private static final String PREFS = "fmt_remote_config";

    private final SharedPreferences prefs;

    public RemoteConfigStore(Context ctx) {
        prefs = ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores a whole answer of the config endpoint. */
    public void save(RemoteAppConfig cfg) {
        saveRemoteFlags(cfg.getRemote());
        prefs.edit()
                .putLong("global_cache_invalidated_at", cfg.getGlobalCacheInvalidatedAt())
                .putLong("catalog_json_invalidated_at", cfg.getCatalogJsonInvalidatedAt())
                .putString("games_cache", new Gson().toJson(cfg.getGamesCache()))
                .apply();
    }

    public void saveRemoteFlags(RemoteAppConfig.Remote r) {
        prefs.edit()
                .putBoolean("kill_switch", r.isKillSwitch())
                .putString("kill_message", r.getKillMessage())
                .putBoolean("disable_modules", r.isDisableModules())
                .putBoolean("alert_show", r.isAlertShow())
                .putString("alert_title", r.getAlertTitle())
                .putString("alert_body", r.getAlertBody())
                .apply();
    }

    public void saveCatalogJsonInvalidatedAt(long epoch) {
        prefs.edit().putLong("catalog_json_invalidated_at", epoch).apply();
    }

    public boolean isKillSwitch() { return prefs.getBoolean("kill_switch", false); }
    public String getKillMessage() { return prefs.getString("kill_message", ""); }
    public boolean isDisableModules() { return prefs.getBoolean("disable_modules", false); }
    public boolean isAlertShow() { return prefs.getBoolean("alert_show", false); }
    public String getAlertTitle() { return prefs.getString("alert_title", ""); }
    public String getAlertBody() { return prefs.getString("alert_body", ""); }
    public long getGlobalCacheInvalidatedAt() { return prefs.getLong("global_cache_invalidated_at", 0L); }

    /** Package id to invalidation epoch; never null. */
    public Map<String, Long> getGamesCache() {
        Map<String, Long> m = new Gson().fromJson(prefs.getString("games_cache", "{}"),
                new TypeToken<Map<String, Long>>() {}.getType());
        return m != null ? m : Collections.emptyMap();
    }
}
