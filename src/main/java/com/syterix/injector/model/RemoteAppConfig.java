package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * The answer of the remote config endpoint: the remote flags (kill switch, disabled modules, admin
 * alert), the epoch after which the cached catalog JSON is stale, and the epochs after which the
 * downloaded libraries are stale, for all games and per package. Epochs are Unix seconds; 0 means
 * none.
 */
public class RemoteAppConfig {

    @SerializedName("remote")
    private Remote remote;
    @SerializedName("global_cache_invalidated_at")
    private long globalCacheInvalidatedAt;
    @SerializedName("catalog_json_invalidated_at")
    private long catalogJsonInvalidatedAt;
    /** Package id to the epoch of its last invalidation. */
    @SerializedName("games_cache")
    private Map<String, Long> gamesCache;

    /** Never null: an answer without flags means every flag off. */
    public Remote getRemote() { return remote != null ? remote : new Remote(); }
    public long getGlobalCacheInvalidatedAt() { return globalCacheInvalidatedAt; }
    public long getCatalogJsonInvalidatedAt() { return catalogJsonInvalidatedAt; }
    /** Never null. */
    public Map<String, Long> getGamesCache() { return gamesCache != null ? gamesCache : Collections.emptyMap(); }

    /** The remote flags, also carried by the catalog's {@link AppInfo}. */
    public static class Remote implements Serializable {
        @SerializedName("kill_switch")
        private boolean killSwitch;
        @SerializedName("kill_message")
        private String killMessage;
        @SerializedName("disable_modules")
        private boolean disableModules;
        @SerializedName("alert_show")
        private boolean alertShow;
        @SerializedName("alert_title")
        private String alertTitle;
        @SerializedName("alert_body")
        private String alertBody;

        public boolean isKillSwitch() { return killSwitch; }
        public String getKillMessage() { return killMessage != null ? killMessage : ""; }
        public boolean isDisableModules() { return disableModules; }
        public boolean isAlertShow() { return alertShow; }
        public String getAlertTitle() { return alertTitle != null ? alertTitle : ""; }
        public String getAlertBody() { return alertBody != null ? alertBody : ""; }
    }
}
