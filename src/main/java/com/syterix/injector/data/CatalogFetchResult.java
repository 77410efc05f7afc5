package com.syterix.injector.data;

import com.syterix.injector.model.AlertEntry;
import com.syterix.injector.model.AppInfo;
import com.syterix.injector.model.CatalogSession;
import com.syterix.injector.model.RemoteGameEntry;

import java.util.List;

/**
 * One catalog load: the games, the caller's session, the app info and the admin alerts, and where
 * they came from. The saved copy answers only when the server could not be reached or there is no
 * connection, so a load from it is both {@link #isFromCache()} and {@link #isNetworkError()}.
 */
public class CatalogFetchResult {

    private final List<RemoteGameEntry> games;
    private final CatalogSession session;
    private final AppInfo appInfo;
    private final List<AlertEntry> alerts;
    private final boolean fromCache;

    public CatalogFetchResult(List<RemoteGameEntry> games, CatalogSession session, AppInfo appInfo,
                              List<AlertEntry> alerts, boolean fromCache) {
        this.games = games;
        this.session = session;
        this.appInfo = appInfo;
        this.alerts = alerts;
        this.fromCache = fromCache;
    }

    /** Never null. */
    public List<RemoteGameEntry> getGames() { return games; }
    /** Never null. */
    public CatalogSession getSession() { return session; }
    /** Never null. */
    public AppInfo getAppInfo() { return appInfo; }
    /** Never null. */
    public List<AlertEntry> getAlerts() { return alerts; }
    public boolean isFromCache() { return fromCache; }
    public boolean isNetworkError() { return fromCache; }
}
