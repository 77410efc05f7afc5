package com.syterix.injector.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.ui.LoginActivity;
import com.syterix.injector.worker.NotificationScheduler;

/**
 * A session that the server refused (401/403 on the session ping) is ended here: the session is
 * cleared and its background work stopped, the main screen is told by broadcast, and a pending navigation is left so that the next
 * screen that checks it opens the login screen instead of going on.
 */
public final class SessionRevocationHelper {

    public static final String ACTION_SERVER_SESSION_REVOKED =
            "com.syterix.injector.ACTION_SERVER_SESSION_REVOKED";

    private static final String TAG = "FMT_SessionRevoke";
    private static final String PREFS = "fmt_session_revocation";
    private static final String KEY_PENDING = "pending_login_navigation";

    private SessionRevocationHelper() {}

    public static void handleServerSessionRevoked(Context ctx) {
        Context app = ctx.getApplicationContext();
        InjectorApplication.from(app).sessionStore().clearSession();
        // No session left: its background work (catalog, config, session ping) stops until a login.
        NotificationScheduler.disableForSession(app);
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PENDING, true).commit();
        Log.w(TAG, "Session révoquée par le serveur");
        app.sendBroadcast(new Intent(ACTION_SERVER_SESSION_REVOKED).setPackage(app.getPackageName()));
    }

    /**
     * When a revocation is pending: clears it, opens the login screen (telling it why) in a new
     * task and finishes {@code activity}, then returns true. Otherwise returns false.
     */
    public static boolean consumePendingRevokedNavigation(Activity activity) {
        android.content.SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_PENDING, false)) return false;
        prefs.edit().remove(KEY_PENDING).commit();
        Intent login = new Intent(activity, LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_SESSION_REVOKED, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(login);
        activity.finish();
        return true;
    }
}
