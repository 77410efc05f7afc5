/*
 * Shows one download notification per helper instance, refreshed in place and then replaced by a
 * completion message or removed. Call ensureChannel before posting on Android 8.0 and later: every
 * notification uses the fmt_downloads channel, and the system drops posts to a channel that does
 * not exist. Each instance takes its own ID from a process-wide counter, so update, showComplete
 * and dismiss on one instance hit the same entry while separate instances do not clash.
 */
package com.syterix.injector.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syterix.injector.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Notification unique rafraîchie (in-place) pendant les téléchargements de
 * build. La barre de progression suit le pourcentage, et reste indéterminée
 * tant que le pourcentage est négatif.
 */
public final class DownloadNotificationHelper {

    public static final String CHANNEL_ID = "fmt_downloads";
    /**
     * The first helper in a process gets 9100, the second 9101, and so on.
     */
    private static final int BASE_ID = 9100;
    /**
     * getAndIncrement gives distinct IDs even when helpers are built on several threads at once.
     */
    private static final AtomicInteger idSeq = new AtomicInteger(0);

    private final Context ctx;
    private final NotificationManager nm;
    private final int notifId;

    public static void ensureChannel(Context ctx) {
        // Channels exist only from API 26. Below that the method does nothing, and each builder's
        // priority applies instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationChannel ch = new NotificationChannel(
            CHANNEL_ID,
            ctx.getString(R.string.notif_channel_downloads_name),
            NotificationManager.IMPORTANCE_LOW);
        ch.setDescription(ctx.getString(R.string.notif_channel_downloads_desc));
        // No sound and no vibration keep frequent progress refreshes quiet. The system fixes these
        // settings once the channel exists, so changing these lines has no effect on devices that
        // already created it.
        ch.setSound(null, null);
        ch.enableVibration(false);
        NotificationManager m = (NotificationManager)
            ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (m != null) m.createNotificationChannel(ch);
    }

    public DownloadNotificationHelper(Context ctx) {
        // Keeps the application context, not the caller's, so a long-lived helper does not hold an
        // Activity.
        this.ctx = ctx.getApplicationContext();
        this.nm  = (NotificationManager)
            ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Never reused within a process, so each helper owns one notification slot.
        this.notifId = BASE_ID + idSeq.getAndIncrement();
    }

    public void update(String gameName, int percent, int doneCount, int totalCount) {
        // nm can be null if the service is unavailable, and then every method does nothing.
        if (nm == null) return;
        // A totalCount above 1 shows done of total, for example 2 and 5. A totalCount of 0 or 1
        // shows the single game name.
        String title = totalCount > 1
            ? ctx.getString(R.string.notif_dl_title_multi, doneCount, totalCount)
            : ctx.getString(R.string.notif_dl_title_single, gameName);
        // Any negative percent shows the preparing text instead of a number such as 42%.
        String text = percent >= 0
            ? percent + "%"
            : ctx.getString(R.string.lib_update_status_prepare);

        // For percent 42, setProgress gets a determinate bar at 42 of 100. For -1 it gets 0 with
        // indeterminate true. Values above 100 are not clamped. Ongoing keeps the notification
        // from being swiped away.
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(text)
            .setProgress(100, Math.max(0, percent), percent < 0)
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW);
        // Reusing notifId replaces the previous post rather than adding a new one.
        nm.notify(notifId, b.build());
    }

    public void showComplete(int totalCount) {
        if (nm == null) return;
        // As in update, 0 or 1 gives the single title and 2 or more gives the count.
        String title = totalCount <= 1
            ? ctx.getString(R.string.notif_dl_done_single)
            : ctx.getString(R.string.notif_dl_done_multi, totalCount);
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(title)
            .setContentText(ctx.getString(R.string.notif_dl_done_text))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Same ID, so this replaces the ongoing progress post. The new one is not ongoing and
        // clears when tapped.
        nm.notify(notifId, b.build());
    }

    public void dismiss() {
        // Removes whichever post this instance last showed, progress or completion.
        if (nm != null) nm.cancel(notifId);
    }
}
