/*
 * Schedules three background jobs with WorkManager (catalog notifications, remote config polling
 * and session validity pings), each as a one-shot request that runs as soon as a network is
 * connected plus a periodic request every 15 minutes under the same constraint. Two volatile flags
 * gate all enqueueing: a session-wide enable flag and a gameplay pause flag. scheduleIfNeeded and
 * enqueueSessionPingOnResume do nothing unless the first is true and the second false. The disable
 * and pause calls set their flag before cancelling, and the enable and resume calls set theirs
 * before rescheduling, so the flag state holds even when WorkManager is unavailable.
 */
package com.syterix.injector.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Enqueues {@link CatalogNotificationWorker}, {@link RemoteConfigWorker} and {@link SessionValidityWorker}:
 * fixed **15 minutes** when network is connected ({@link PeriodicWorkRequest}), plus chaque tâche
 * en file immédiate unique.
 */
public final class NotificationScheduler {

    /**
     * Unique names of the periodic chains, shared by the enqueue and cancel calls; the one-shot
     * names are string literals repeated across several methods and must stay in step by hand.
     */
    public static final String WORK_NAME = "fmt_catalog_notify";
    public static final String WORK_NAME_CONFIG = "fmt_remote_config";
    public static final String WORK_SESSION = "fmt_session_validity";

    /** Désactivé via {@link #disableForSession(Context)}. */
    private static volatile boolean sEnabledForSession = true;

    /** Pendant le gameplay : pas de scheduler, pas de {@link SessionValidityWorker}. */
    private static volatile boolean sPausedForGameplay = false;

    private NotificationScheduler() {}

    public static boolean isEnabledForSession() {
        return sEnabledForSession;
    }

    /**
     * Returns null instead of throwing when WorkManager has not been initialized or getInstance
     * fails with IllegalStateException; every caller treats null as "do nothing" and returns
     * silently.
     */
    @Nullable
    private static WorkManager getWM(@NonNull Context ctx) {
        if (!WorkManager.isInitialized()) return null;
        try {
            return WorkManager.getInstance(ctx);
        } catch (IllegalStateException ignored) {
            return null;
        }
    }

    public static void scheduleIfNeeded(@NonNull Context ctx) {
        // Both gates are checked first: after enableForSession during gameplay, for example, the
        // enable flag is true but the pause flag still blocks, so nothing is enqueued until
        // resumeAfterGameplay calls this again.
        if (!sEnabledForSession || sPausedForGameplay) return;
        WorkManager wm = getWM(ctx);
        if (wm == null) return;

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest immediate = new OneTimeWorkRequest.Builder(CatalogNotificationWorker.class)
                .setConstraints(constraints)
                .build();
        // REPLACE drops a still-pending immediate run and enqueues a fresh one, so repeated calls
        // leave at most one queued immediate catalog run.
        wm.enqueueUniqueWork("fmt_catalog_notify_immediate", ExistingWorkPolicy.REPLACE, immediate);

        PeriodicWorkRequest periodic = new PeriodicWorkRequest.Builder(
                CatalogNotificationWorker.class,
                15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        // KEEP leaves an already enqueued periodic chain untouched, so calling this on every start
        // does not restart its 15-minute period; 15 minutes is the shortest period WorkManager
        // accepts.
        wm.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, periodic);

        // Remote config (kill switch, alerts, cache invalidation)
        OneTimeWorkRequest configNow = new OneTimeWorkRequest.Builder(RemoteConfigWorker.class)
                .setConstraints(constraints)
                .build();
        wm.enqueueUniqueWork("fmt_remote_config_immediate", ExistingWorkPolicy.REPLACE, configNow);
        PeriodicWorkRequest configPeriodic = new PeriodicWorkRequest.Builder(
                RemoteConfigWorker.class,
                15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        wm.enqueueUniquePeriodicWork(WORK_NAME_CONFIG, ExistingPeriodicWorkPolicy.KEEP, configPeriodic);

        // Ping de validité de session : au plus toutes les 15 min.
        OneTimeWorkRequest sessionNow = new OneTimeWorkRequest.Builder(SessionValidityWorker.class)
                .setConstraints(constraints)
                .build();
        // This one-shot and the periodic session request can start close together;
        // SessionValidityWorker throttles itself so they do not both reach the network.
        wm.enqueueUniqueWork("fmt_session_validity_immediate", ExistingWorkPolicy.REPLACE, sessionNow);
        PeriodicWorkRequest sessionPeriodic = new PeriodicWorkRequest.Builder(
                SessionValidityWorker.class,
                15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        wm.enqueueUniquePeriodicWork(WORK_SESSION, ExistingPeriodicWorkPolicy.KEEP, sessionPeriodic);
    }

    /** Désactive les tâches pour la session et annule celles déjà en file. */
    public static void disableForSession(@NonNull Context ctx) {
        // The flag changes before the WorkManager lookup, so later schedule calls stay blocked
        // even if no WorkManager is available here.
        sEnabledForSession = false;
        WorkManager wm = getWM(ctx);
        if (wm == null) return;
        // Cancels the three periodic chains and both one-shot session requests, including the one
        // enqueued by enqueueSessionPingOnResume.
        wm.cancelUniqueWork(WORK_NAME);
        wm.cancelUniqueWork(WORK_NAME_CONFIG);
        wm.cancelUniqueWork(WORK_SESSION);
        wm.cancelUniqueWork("fmt_session_validity_immediate");
        wm.cancelUniqueWork("fmt_session_validity_resume");
    }

    /** Réactive les tâches pour la session et les replanifie. */
    public static void enableForSession(@NonNull Context ctx) {
        sEnabledForSession = true;
        // Rescheduling goes through scheduleIfNeeded, so it still does nothing while gameplay is
        // paused or WorkManager is uninitialized.
        scheduleIfNeeded(ctx);
    }

    /** Avant gameplay : évite WorkManager et le ping session. */
    public static void pauseForGameplay(@NonNull Context ctx) {
        // Same cancellations as disableForSession but through the separate pause flag, so resuming
        // after gameplay does not re-enable a session that was disabled.
        sPausedForGameplay = true;
        WorkManager wm = getWM(ctx);
        if (wm == null) return;
        wm.cancelUniqueWork(WORK_NAME);
        wm.cancelUniqueWork(WORK_NAME_CONFIG);
        wm.cancelUniqueWork(WORK_SESSION);
        wm.cancelUniqueWork("fmt_session_validity_immediate");
        wm.cancelUniqueWork("fmt_session_validity_resume");
    }

    /** Après le gameplay. */
    public static void resumeAfterGameplay(@NonNull Context ctx) {
        sPausedForGameplay = false;
        scheduleIfNeeded(ctx);
    }

    /**
     * Une vérification de session au retour en premier plan ; le nom unique remplace
     * une demande encore en file.
     */
    public static void enqueueSessionPingOnResume(@NonNull Context ctx) {
        // Same gates as scheduleIfNeeded; this request runs apart from the start-up one-shot, so
        // the two can overlap and rely on the worker's throttle.
        if (!sEnabledForSession || sPausedForGameplay) return;
        WorkManager wm = getWM(ctx);
        if (wm == null) return;
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest w = new OneTimeWorkRequest.Builder(SessionValidityWorker.class)
                .setConstraints(constraints)
                .build();
        wm.enqueueUniqueWork(
                "fmt_session_validity_resume",
                ExistingWorkPolicy.REPLACE,
                w);
    }
}
