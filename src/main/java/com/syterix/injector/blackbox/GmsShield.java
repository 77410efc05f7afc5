package com.syterix.injector.blackbox;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Filet de sécurité sur le main looper : relance {@code Looper.loop()} après chaque
 * SecurityException d'origine GMS/Firebase (ou portant le message
 * "Unknown calling package"), au lieu de laisser le processus crasher.
 * Toute autre exception est relancée normalement.
 */
public final class GmsShield {

    private static final String LAUNCH_DEBUG = "FMT_Launch";

    private static final AtomicBoolean sInstalled = new AtomicBoolean(false);
    private static final AtomicInteger sSwallowed = new AtomicInteger(0);

    private GmsShield() { /* utilitaire */ }

    /**
     * Installe le filet de sécurité sur le main looper (idempotent).
     */
    public static void install() {
        if (!sInstalled.compareAndSet(false, true)) return; // déjà installé

        new Handler(Looper.getMainLooper()).post(GmsShield::safeLoop);
        Log.i(LAUNCH_DEBUG, "[GmsShield] installé sur main looper");
    }

    /** Nombre de SecurityExceptions absorbées depuis l'installation (diagnostic). */
    public static int getSwallowedCount() {
        return sSwallowed.get();
    }

    /**
     * Boucle principale sécurisée : se relance automatiquement après toute SecurityException
     * d'origine GMS.
     */
    private static void safeLoop() {
        while (true) {
            try {
                Looper.loop();
                return;   // looper quitté proprement
            } catch (Throwable t) {
                if (isBenignGmsException(t)) {
                    int n = sSwallowed.incrementAndGet();
                    Log.w(LAUNCH_DEBUG, "[GmsShield] avalé #" + n + " : "
                            + t.getClass().getSimpleName()
                            + " — " + t.getMessage());
                    continue;   // reprend la boucle → le main thread reste vivant
                }
                // Une autre erreur : on la relance (crash-report normal).
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                if (t instanceof Error) throw (Error) t;
                throw new RuntimeException(t);
            }
        }
    }

    /** Détecte si l'exception porte la signature du crash GMS afin de pouvoir l'avaler.
     * Examine les SecurityException dans la chaîne des causes (8 niveaux au plus).
     */
    private static boolean isBenignGmsException(Throwable e) {
        Throwable cur = e;
        for (int depth = 0; cur != null && depth < 8; depth++, cur = cur.getCause()) {
            if (!(cur instanceof SecurityException)) continue;
            String msg = cur.getMessage();
            if (msg != null && msg.contains("Unknown calling package")) return true;
            // Fallback : vérifier si la pile d'appels passe par GMS ou Firebase.
            StackTraceElement[] trace = cur.getStackTrace();
            if (trace == null) continue;
            for (StackTraceElement el : trace) {
                String cn = el.getClassName();
                if (cn == null) continue;
                if (cn.startsWith("com.google.android.gms.")
                        || cn.startsWith("com.google.firebase.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
