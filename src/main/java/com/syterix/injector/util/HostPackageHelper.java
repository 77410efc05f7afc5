package com.syterix.injector.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * Vérifications et actions simples sur un paquet installé.
 */
public final class HostPackageHelper {

    private static final String TAG = "HostPackageHelper";

    private HostPackageHelper() {}

    /**
     * True only when getPackageInfo returns without throwing. NameNotFoundException gives false,
     * and any other exception is not caught. From API 30, a package hidden by package-visibility
     * rules also raises NameNotFoundException and so reads as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            String state = "\u06e6\u06e1\u06e8\u06d8\u06ec\u06e8\u06d9\u06d6\u06e4\u06e5\u06e5\u06e2\u06d6\u06e5\u06db\u06d7\u06e8\u06d7\u06eb\u06e0\u06da\u06df\u06eb\u06df\u06e4\u06e2\u06eb\u06e6\u06e7\u06db\u06d6\u06e4\u06e2\u06e2\u06d6\u06eb\u06e6\u06e6\u06d7\u06e7\u06ec\u06e2\u06e0\u06e6\u06db\u06e7\u06e2\u06e8\u06d8";
            // Each break here follows a getPackageInfo call that returned, so the return true
            // below is reached only for a package found.
            dispatch: while (true) {
                switch (state.hashCode() ^ 0x3414e67) {
                    case -1620828377:
                        {
                            // Choix de l'API selon le niveau SDK (PackageInfoFlags à partir de 33)
                            String branch = "\u06d9\u06e1\u06e5\u06e2\u06e2\u06d7\u06e6\u06e6\u06e5\u06d8\u06d7\u06eb\u06dc\u06d8\u06eb\u06e5\u06d7\u06e6\u06df\u06e6\u06d8\u06d7\u06ec\u06e1\u06d8\u06ec\u06e1\u06e4\u06e7\u06df\u06e8\u06d8\u06e1\u06eb\u06e8\u06e6\u06e6\u06e0\u06eb\u06dc\u06da\u06db\u06d8\u06d9\u06e2\u06e8\u06d8\u06dc\u06e2\u06d7\u06e4\u06d9\u06dc\u06d8";
                            while (true) {
                                switch (branch.hashCode() ^ 0xc2ed18af) {
                                    case -1365368484:
                                        state = "\u06e1\u06df\u06e5\u06d8\u06e5\u06e6\u06e2\u06dc\u06dc\u06e4\u06dc\u06da\u06e2\u06d7\u06e6\u06e6\u06e6\u06d9\u06e0\u06d7\u06e7\u06e5\u06e8\u06dc\u06df\u06e4\u06df\u06e2\u06e6\u06d7\u06e1\u06d8\u06db\u06d7\u06e8\u06df\u06ec\u06e1\u06db\u06d9\u06eb\u06e5\u06e2\u06da\u06df\u06e5\u06d8\u06e5\u06e0\u06d9\u06e4\u06e1\u06e8\u06db\u06d9\u06d6\u06d8";
                                        continue dispatch;
                                    case -108386262:
                                        // The PackageInfoFlags overload only exists from API 33.
                                        // Calling it on an older device would fail with
                                        // NoSuchMethodError, so the int overload is kept for
                                        // those.
                                        branch = Build.VERSION.SDK_INT >= 33
                                                ? "\u06da\u06eb\u06e0\u06d7\u06e6\u06d6\u06d8\u06da\u06e2\u06e5\u06d8\u06e0\u06d9\u06e5\u06d8\u06d9\u06df\u06e5\u06d8\u06ec\u06e2\u06d9\u06e4\u06ec\u06e5\u06d6\u06e4\u06dc\u06d8\u06e0\u06da\u06e2\u06e7\u06e8\u06dc\u06da\u06eb\u06d8\u06e2\u06d6\u06d8\u06d9\u06e6\u06d6\u06e5\u06e8\u06e5\u06d8"
                                                : "\u06e6\u06db\u06e6\u06d8\u06d7\u06ec\u06e1\u06d8\u06d8\u06ec\u06d9\u06e1\u06d7\u06e4\u06eb\u06e8\u06e8\u06ec\u06e7\u06e6\u06d8\u06d9\u06d7\u06d7\u06e7\u06e1\u06e6\u06e5\u06e0\u06ec\u06eb\u06d6\u06e1\u06dc\u06ec\u06e5\u06d8\u06d6\u06d7\u06eb";
                                        continue;
                                    case 1070970596:
                                        branch = "\u06d6\u06d9\u06e4\u06eb\u06d6\u06dc\u06e5\u06d7\u06df\u06e7\u06e4\u06e8\u06d8\u06e1\u06e1\u06e1\u06d8\u06da\u06d8\u06e7\u06d8\u06e4\u06ec\u06e5\u06e6\u06d6\u06e8\u06e1\u06e2\u06e1\u06e4\u06ec\u06e6\u06e7\u06d9\u06ec\u06e4\u06e7\u06d6\u06d8";
                                        continue;
                                    case 1094639129:
                                        state = "\u06d8\u06e8\u06eb\u06eb\u06e8\u06e0\u06eb\u06eb\u06e5\u06e8\u06e5\u06da\u06d8\u06e6\u06eb\u06e2\u06e7\u06e5\u06df\u06d8\u06dc\u06d6\u06e8\u06d8\u06d8\u06e7\u06eb\u06dc\u06d8\u06df\u06e2\u06d7";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -675160845:
                        {
                            // Flags 0 because only existence matters. The returned PackageInfo is
                            // discarded.
                            pm.getPackageInfo(packageName, 0);
                            break;
                        }
                    case 192816984:
                        {
                            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L));
                            break;
                        }
                    case 2017899141:
                        state = "\u06e5\u06db\u06db\u06e1\u06e4\u06e1\u06dc\u06df\u06d7\u06e2\u06eb\u06db\u06d6\u06e1\u06d8\u06dc\u06df\u06e2\u06e5\u06dc\u06d8\u06ec\u06e8\u06e6\u06e2\u06e5\u06e5\u06d8\u06e5\u06d9\u06d9\u06e0\u06e4\u06d9\u06d6\u06e8\u06da\u06e6\u06e1\u06e0\u06e7\u06eb\u06eb\u06e2\u06e1\u06d6\u06d9\u06d9\u06e1\u06d8\u06e4\u06df\u06e1\u06d8\u06e5\u06dc\u06e4";
                        continue;
                    default:
                        continue;
                }
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Lance l’icône lanceur du paquet donné (nouvelle tâche).
     */
    public static boolean launchAppOnHost(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is absent, hidden, or has no
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        String state = "\u06d9\u06d8\u06e6\u06e6\u06e7\u06e6\u06d9\u06e7\u06dc\u06df\u06dc\u06e6\u06ec\u06da\u06da\u06d7\u06d8\u06d8\u06da\u06db\u06e6\u06e7\u06e0\u06d9\u06ec\u06d7\u06df\u06e0\u06e8\u06d6\u06e6\u06e2\u06e4\u06eb\u06dc\u06dc\u06d6\u06e1\u06e7\u06df\u06d9\u06d6";
        dispatch: while (true) {
            // Set on every path that breaks out of the switch and read right after it.
            boolean launched;
            switch (state.hashCode() ^ 0xef26efcc) {
                case -1770842992:
                    state = "\u06e2\u06ec\u06d8\u06e7\u06d6\u06dc\u06d8\u06e2\u06e8\u06d8\u06d8\u06ec\u06d9\u06e0\u06d6\u06e0\u06df\u06e6\u06d8\u06e7\u06e7\u06dc\u06d8\u06d8\u06e4\u06dc\u06d8\u06e0\u06ec\u06e5\u06d8\u06dc\u06e1\u06ec\u06e7\u06e1\u06e5\u06d8\u06d9\u06e0\u06e2\u06eb\u06d7\u06da\u06da\u06d8\u06e5\u06e4\u06e1\u06dc\u06d8\u06e2\u06e0";
                    continue;
                case -339569136:
                    {
                        String branch = "\u06eb\u06df\u06d8\u06da\u06db\u06e7\u06e7\u06eb\u06eb\u06da\u06e6\u06df\u06e1\u06d6\u06e6\u06d8\u06da\u06e8\u06e5\u06d8\u06e8\u06e0\u06d9\u06e1\u06e7\u06e7\u06e2\u06ec\u06e1\u06d8\u06d6\u06da\u06dc\u06d8\u06e1\u06d8\u06eb\u06e4\u06e0\u06e5\u06d8\u06d6\u06e2\u06db\u06e6\u06e6\u06d8\u06d8\u06e6\u06d6\u06d6\u06d8\u06d9\u06e0\u06d6\u06d8\u06da\u06d6\u06e4\u06e8\u06e6\u06e7\u06d8";
                        while (true) {
                            switch (branch.hashCode() ^ 0x5bd65d3) {
                                case -1439532107:
                                    state = "\u06dc\u06da\u06e2\u06d8\u06da\u06ec\u06df\u06e5\u06e1\u06e5\u06d7\u06dc\u06d8\u06e6\u06e2\u06e6\u06d8\u06e4\u06dc\u06da\u06d9\u06db\u06dc\u06e1\u06e1\u06e2\u06e2\u06ec\u06e6\u06d8\u06d8\u06e8\u06e6\u06dc\u06d9\u06e7\u06e5\u06e6\u06e8\u06ec\u06e6\u06ec\u06e0\u06e8\u06d8";
                                    continue dispatch;
                                case -1056004374:
                                    // A null intent must be routed away from the block that calls
                                    // addCategory and addFlags on it.
                                    branch = launch == null
                                            ? "\u06d7\u06d7\u06eb\u06e0\u06d7\u06e5\u06d8\u06dc\u06e2\u06e8\u06df\u06e1\u06db\u06eb\u06df\u06d6\u06e2\u06d7\u06e7\u06d9\u06e7\u06e1\u06df\u06d6\u06d8\u06d7\u06d6\u06e6\u06d8\u06d9\u06e2\u06dc\u06d8\u06d9\u06e6\u06d8\u06d8\u06db\u06eb\u06e7"
                                            : "\u06e0\u06e6\u06e6\u06d8\u06ec\u06e4\u06eb\u06e5\u06db\u06d7\u06db\u06e7\u06e0\u06e5\u06e4\u06d7\u06db\u06d9\u06da\u06e7\u06e1\u06d8\u06db\u06e8\u06d6\u06d8\u06e5\u06d7\u06d6\u06d8\u06e4\u06e5\u06e6\u06d8\u06dc\u06db\u06e0\u06d6\u06d7\u06d7\u06d9\u06db\u06d8\u06d8\u06eb\u06e7\u06e6\u06d6\u06e5\u06e5\u06d8\u06df\u06dc\u06e6\u06d8";
                                    continue;
                                case 954884209:
                                    state = "\u06e4\u06df\u06df\u06e1\u06d6\u06dc\u06d8\u06e4\u06dc\u06ec\u06d8\u06e7\u06d6\u06e1\u06ec\u06e6\u06d8\u06da\u06da\u06d8\u06d6\u06e2\u06e6\u06d8\u06e1\u06dc\u06dc\u06e2\u06db\u06d9\u06e2\u06da\u06da\u06eb\u06dc\u06e7\u06d8\u06e8\u06e8\u06da\u06e1\u06e5\u06eb\u06e6\u06d8";
                                    continue dispatch;
                                case 1038395769:
                                    branch = "\u06ec\u06dc\u06eb\u06d7\u06d7\u06e1\u06d8\u06dc\u06e2\u06da\u06e2\u06db\u06e0\u06eb\u06d8\u06db\u06df\u06e8\u06d8\u06d8\u06e0\u06e2\u06e4\u06dc\u06db\u06e8\u06d8\u06d6\u06dc\u06eb\u06e2\u06ec\u06ec\u06ec\u06df\u06d6\u06e4\u06e7\u06dc\u06d8";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1200598689:
                    // No launch intent: nothing is started.
                    launched = false;
                    break;
                case 1342079583:
                    {
                        // Intent categories form a set, so adding LAUNCHER again when the intent
                        // already carries it changes nothing.
                        launch.addCategory(Intent.CATEGORY_LAUNCHER);
                        // Required because the application context below is never an Activity.
                        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.getApplicationContext().startActivity(launch);
                            launched = true;
                            break;
                        } catch (Throwable t) {
                            Log.w(TAG, "launchAppOnHost " + packageName, t);
                            launched = false;
                            break;
                        }
                    }
                default:
                    continue;
            }
            return launched;
        }
    }

    /**
     * Tries the market: scheme first and falls back to the web page when it throws. The fallback
     * is not guarded, so an exception from it reaches the caller.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            // NEW_TASK is set unconditionally, so any Context, Activity or not, can be passed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
