/*
 * Runs as a WorkManager job: it fetches the catalog through the application's catalog repository,
 * compares the package ids in it with the set saved in private preferences, saves the merged set
 * back, and then posts at most one notification on the download channel naming the games seen for
 * the first time. A fetch that throws or reports a network error asks WorkManager for a retry and
 * leaves the saved set untouched, so the comparison always runs against a fresh server list.
 */
package com.syterix.injector.worker;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.data.CatalogFetchResult;
import com.syterix.injector.download.DownloadNotificationHelper;
import com.syterix.injector.model.RemoteGameEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the catalog and posts one notification for the games that are new since the last run. The
 * first run only records the games, so an install does not announce the whole catalog; the setting
 * "notif_new_games" (fmt_settings) turns the notification off.
 */
public class CatalogNotificationWorker extends Worker {

    private static final String TAG = "FMT_CatalogNotify";
    private static final String PREFS = "fmt_catalog_notify";
    private static final String KEY_KNOWN = "known_packages";
    /**
     * A fixed id means a later post replaces the earlier notification instead of adding a second
     * one.
     */
    private static final int NOTIFICATION_ID = 9001;

    public CatalogNotificationWorker(@NonNull Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context ctx = getApplicationContext();
        CatalogFetchResult res;
        try {
            // Any exception from the fetch is treated as passing: the job is retried later, and
            // the saved set is not touched.
            res = InjectorApplication.from(ctx).catalogRepository().fetchCatalog(false);
        } catch (Exception e) {
            Log.w(TAG, "catalogue indisponible : " + e.getMessage());
            return Result.retry();
        }
        // A list from the saved copy tells nothing new.
        if (res.isNetworkError()) return Result.retry();

        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The first run is detected by the key being absent, not by an empty set: a first run on
        // an empty catalog stores {}, and a following run that sees 3 games announces all 3.
        boolean firstRun = !prefs.contains(KEY_KNOWN);
        // The set from getStringSet must not be modified in place, so it is copied before new ids
        // are added.
        Set<String> known = new HashSet<>(prefs.getStringSet(KEY_KNOWN, new HashSet<>()));
        List<String> newNames = new ArrayList<>();
        for (RemoteGameEntry g : res.getGames()) {
            // add() returns false for ids already known and for ids repeated in this list, so each
            // game is named once; entries without a package id are skipped, and a missing name
            // falls back to the id.
            if (g.getPackageId() != null && known.add(g.getPackageId())) {
                newNames.add(g.getName() != null ? g.getName() : g.getPackageId());
            }
        }
        // The set is saved before the setting is read, so games that arrive while the notification
        // is off are recorded and never announced later.
        prefs.edit().putStringSet(KEY_KNOWN, known).apply();

        boolean enabled = ctx.getSharedPreferences("fmt_settings", Context.MODE_PRIVATE)
                .getBoolean("notif_new_games", true);
        if (!firstRun && enabled && !newNames.isEmpty()) notifyNewGames(ctx, newNames);
        return Result.success();
    }

    private static void notifyNewGames(Context ctx, List<String> names) {
        DownloadNotificationHelper.ensureChannel(ctx);
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, DownloadNotificationHelper.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(ctx.getResources().getQuantityString(
                        R.plurals.notif_new_games_title, names.size(), names.size()))
                .setContentText(ctx.getString(R.string.notif_new_games_body, String.join(", ", names)))
                .setAutoCancel(true);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(NOTIFICATION_ID, b.build());
    }
}
