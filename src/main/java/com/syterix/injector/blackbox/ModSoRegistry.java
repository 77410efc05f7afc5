package com.syterix.injector.blackbox;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Pending mod library loads for games in the BlackBox sandbox. Before a mod launch the host writes
 * one marker per user and package (the .so path, the delay and mode of the load); the engine's
 * loader in the game's process reads it when the game starts and deletes it once the library is
 * loaded, so a marker still present long after a launch means the load did not happen.
 */
public final class ModSoRegistry {

    private static final String TAG = "FMT_ModSoRegistry";

    private ModSoRegistry() {}

    /** Replaces any earlier pending load of the package. */
    public static void scheduleSoLoad(Context ctx, String pkg, int userId, String soPath,
                                      long loadDelayMs, int loadMode) {
        Properties p = new Properties();
        p.setProperty("so_path", soPath);
        p.setProperty("load_delay_ms", String.valueOf(loadDelayMs));
        p.setProperty("load_mode", String.valueOf(loadMode));
        File marker = marker(ctx, pkg, userId);
        marker.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(marker)) {
            p.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("Planification du .so impossible : " + e.getMessage(), e);
        }
        Log.i(TAG, "Chargement planifié pkg=" + pkg + " user=" + userId + " so=" + soPath);
    }

    public static void clearScheduledLoad(Context ctx, String pkg, int userId) {
        if (marker(ctx, pkg, userId).delete()) {
            Log.i(TAG, "Chargement planifié supprimé pkg=" + pkg + " user=" + userId);
        }
    }

    public static boolean isScheduledLoadPending(Context ctx, String pkg, int userId) {
        return marker(ctx, pkg, userId).isFile();
    }

    private static File marker(Context ctx, String pkg, int userId) {
        return new File(ctx.getFilesDir(), "mod_so_registry/" + userId + "/" + pkg + ".load");
    }
}
