package com.syterix.injector;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.blackbox.BlackBoxBootstrap;
import com.syterix.injector.blackbox.GmsShield;
import com.syterix.injector.crash.GlobalCrashHandler;
import com.syterix.injector.data.AuthRepository;
import com.syterix.injector.data.GameCatalogRepository;
import com.syterix.injector.data.RemoteConfigStore;
import com.syterix.injector.download.SoDownloadManager;
import com.syterix.injector.util.SafeBootManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import top.niunaijun.blackbox.BlackBoxCore;

/**
 * The application: starts the BlackBox engine at process start, as the engine requires, and holds
 * the objects that the screens and workers share (session, HTTP client, repositories), each made
 * on first use.
 */
public class InjectorApplication extends Application {

    private static final String TAG = "FMT_App";

    private SessionStore sessionStore;
    private OkHttpClient httpClient;
    private SoDownloadManager soDownloadManager;
    private AuthRepository authRepository;
    private GameCatalogRepository catalogRepository;
    private RemoteConfigStore remoteConfigStore;

    public static InjectorApplication from(Context ctx) {
        return (InjectorApplication) ctx.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BlackBoxBootstrap.doCreate(this);
        // After the engine knows its context, so that it can tell the main process from its own.
        GlobalCrashHandler.install(this);
        // A one-shot safe boot skips the optional start-up hooks once.
        boolean safeBoot = SafeBootManager.consumeOneShot(this);
        Log.i(TAG, "Démarrage" + (safeBoot ? " sécurisé" : ""));
        // The shield nests Looper.loop() in a main-thread task. Robolectric (fingerprint
        // "robolectric") drives the main looper from the test thread, where that loop would never
        // give it back, so the shield is left out there.
        if (!safeBoot && BlackBoxCore.get().isMainProcess() && !"robolectric".equals(Build.FINGERPRINT)) {
            GmsShield.install();
        }
    }

    public synchronized SessionStore sessionStore() {
        if (sessionStore == null) sessionStore = new SessionStore(this);
        return sessionStore;
    }

    public synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public synchronized SoDownloadManager soDownloadManager() {
        if (soDownloadManager == null) soDownloadManager = new SoDownloadManager(httpClient());
        return soDownloadManager;
    }

    public synchronized AuthRepository authRepository() {
        if (authRepository == null) authRepository = new AuthRepository(this, httpClient());
        return authRepository;
    }

    public synchronized GameCatalogRepository catalogRepository() {
        if (catalogRepository == null) catalogRepository = new GameCatalogRepository(this, httpClient());
        return catalogRepository;
    }

    public synchronized RemoteConfigStore remoteConfigStore() {
        if (remoteConfigStore == null) remoteConfigStore = new RemoteConfigStore(this);
        return remoteConfigStore;
    }
}
