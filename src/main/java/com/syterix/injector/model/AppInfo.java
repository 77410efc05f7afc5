package com.syterix.injector.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app's side of the catalog answer: the latest published version (update offer), maintenance,
 * the news banner, the remote flags and the cache invalidation epochs. Serializable: the info page
 * receives it in its arguments.
 */
public class AppInfo implements Serializable {

    @SerializedName("latest_version_code")
    private Integer latestVersionCode;
    @SerializedName("latest_version_name")
    private String latestVersionName;
    @SerializedName("update_required")
    private boolean updateRequired;
    @SerializedName("release_notes")
    private String releaseNotes;
    @SerializedName("maintenance_mode")
    private boolean maintenanceMode;
    @SerializedName("show_news_banner")
    private boolean showNewsBanner;
    @SerializedName("news_title")
    private String newsTitle;
    @SerializedName("news_body")
    private String newsBody;
    @SerializedName("news_link_url")
    private String newsLinkUrl;
    @SerializedName("remote")
    private RemoteAppConfig.Remote remote;
    @SerializedName("global_cache_invalidated_at")
    private long globalCacheInvalidatedAt;
    @SerializedName("catalog_json_invalidated_at")
    private long catalogJsonInvalidatedAt;

    public Integer getLatestVersionCode() { return latestVersionCode; }
    public String getLatestVersionName() { return latestVersionName; }
    public boolean isUpdateRequired() { return updateRequired; }
    public String getReleaseNotes() { return releaseNotes; }
    public boolean isMaintenanceMode() { return maintenanceMode; }
    public boolean isShowNewsBanner() { return showNewsBanner; }
    public String getNewsTitle() { return newsTitle; }
    public String getNewsBody() { return newsBody; }
    public String getNewsLinkUrl() { return newsLinkUrl; }
    /** Null when the answer carries no remote flags. */
    public RemoteAppConfig.Remote getRemote() { return remote; }
    public long getGlobalCacheInvalidatedAt() { return globalCacheInvalidatedAt; }
    public long getCatalogJsonInvalidatedAt() { return catalogJsonInvalidatedAt; }
}
