package com.syterix.injector.util;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Helper pour les permissions "démarrer au boot / s'exécuter en arrière-plan".
 */
public final class BackgroundPermissionHelper {

    /**
     * Efface le flag indiquant que le message contextuel MIUI a déjà été affiché,
     * pour qu'il puisse être montré à nouveau.
     */
    public static void resetMiuiAutostartShown(Context ctx) {
        ctx.getSharedPreferences("fmt_settings", Context.MODE_PRIVATE)
                .edit().remove(miuiShownKey()).apply();
    }

    private static boolean tryStartActivity(Context ctx, Intent i) {
        if (i == null) return false;
        try {
            // NEW_TASK is required when ctx is not an Activity; without it startActivity throws
            // from an application or service context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);
            return true;
        } catch (Throwable e) {
            Log.d("BgPermHelper", "tryStartActivity failed for " + i + ": " + e.getMessage());
            return false;
        }
    }
}
