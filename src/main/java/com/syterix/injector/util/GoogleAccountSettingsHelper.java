package com.syterix.injector.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Ouvre l’UI système d’ajout de compte Google.
 *
 * <p>Priorité : {@link android.provider.Settings#ACTION_ADD_ACCOUNT}. Repli vers la
 * synchronisation ou les réglages génériques en cas d’échec.</p>
 */
public final class GoogleAccountSettingsHelper {

    private static final String TAG = "FmtGoogleAccount";

    private GoogleAccountSettingsHelper() {}

    /**
     * Opens the system add-account screen limited to Google accounts. Anything thrown while
     * building or starting the intent, including ActivityNotFoundException when no screen handles
     * the action, is logged and passed on to the sync/settings fallback instead of reaching the
     * caller.
     */
    public static void openAddGoogleAccount(Context context) {
        try {
            Intent addAccountIntent = new Intent(android.provider.Settings.ACTION_ADD_ACCOUNT);
            String state = "\u06e0\u06ec\u06d7\u06dc\u06ec\u06e6\u06e2\u06da\u06d7\u06d6\u06df\u06ec\u06e4\u06db\u06eb\u06d9\u06da\u06dc\u06db\u06eb\u06e5\u06d8\u06d9\u06e1\u06d8\u06eb\u06d6\u06e1\u06d8\u06e8\u06d8";
            // The switch is re-evaluated on each pass. A case that assigns state and continues
            // jumps to another case. Only a plain break leaves the switch and reaches the extra
            // and startActivity below.
            dispatch: while (true) {
                switch (state.hashCode() ^ 0x4a53a4e9) {
                    case -1636521613:
                        {
                            // Contexte hors Activity : nouvelle tâche obligatoire
                            addAccountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Falls through to the same startActivity as the Activity path, now
                            // with the flag set.
                            break;
                        }
                    case -1603045632:
                        {
                            String branch = "\u06d9\u06d6\u06e0\u06e0\u06ec\u06df\u06e2\u06e0\u06ec\u06e8\u06dc\u06e7\u06d8\u06e5\u06df\u06d9\u06e0\u06dc\u06e7\u06d8\u06e6\u06db\u06eb\u06ec\u06e8\u06dc\u06e4\u06da\u06d6\u06ec\u06e4\u06e6\u06d6\u06d8\u06dc\u06e8\u06e7\u06e2\u06d7\u06e0\u06df\u06ec\u06e4\u06dc\u06d8\u06e6\u06df\u06d7\u06d7\u06d8\u06d8";
                            while (true) {
                                switch (branch.hashCode() ^ 0xe37213cc) {
                                    case -1028694893:
                                        state = "\u06e8\u06eb\u06dc\u06e1\u06e0\u06dc\u06dc\u06e7\u06d8\u06e1\u06ec\u06e8\u06e8\u06ec\u06e6\u06d7\u06db\u06e5\u06e7\u06dc\u06d8\u06e8\u06d8\u06da\u06ec\u06eb\u06e8\u06d8\u06d8\u06e8";
                                        continue dispatch;
                                    case -322261308:
                                        branch = "\u06d7\u06da\u06e5\u06d9\u06d9\u06d6\u06d6\u06df\u06df\u06e7\u06da\u06d9\u06d6\u06d9\u06da\u06da\u06da\u06df\u06e8\u06db\u06e0\u06eb\u06d7\u06e0\u06da\u06e4\u06e0\u06e7\u06d7\u06e5";
                                        continue;
                                    case 1044512510:
                                        state = "\u06e6\u06db\u06dc\u06e7\u06d8\u06e1\u06dc\u06e6\u06d6\u06d8\u06e5\u06e6\u06eb\u06e7\u06e7\u06e5\u06d8\u06d6\u06e2\u06e8\u06eb\u06db\u06ec\u06ec\u06d6\u06e8\u06d8\u06e7\u06d9\u06d6\u06df\u06d9\u06db\u06d7\u06e4\u06d8\u06df\u06e0\u06e1\u06d8\u06da\u06e6\u06e7\u06e7\u06e4\u06e1\u06d8\u06e1\u06d7\u06dc\u06e8\u06dc\u06dc";
                                        continue dispatch;
                                    case 1709963093:
                                        // An Activity can start the screen in its own task. Any
                                        // other Context, such as an Application or Service, must
                                        // add FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                                        branch = !(context instanceof Activity)
                                                ? "\u06db\u06e6\u06e5\u06d8\u06e5\u06e1\u06e6\u06d8\u06e8\u06df\u06e2\u06dc\u06d6\u06e0\u06df\u06e8\u06e6\u06e4\u06dc\u06d6\u06da\u06dc\u06d8\u06d8\u06da\u06ec\u06da\u06ec\u06eb\u06d7\u06e8\u06dc\u06d6"
                                                : "\u06e1\u06e2\u06d8\u06dc\u06df\u06e5\u06d8\u06d8\u06e2\u06e4\u06d7\u06d6\u06e8\u06d8\u06eb\u06d7\u06d7\u06d6\u06e6\u06e7\u06d8\u06d8\u06e0\u06e2\u06d9\u06e6\u06d6\u06d8\u06dc\u06d6\u06d9\u06ec\u06df\u06e5\u06e8\u06d6\u06d7\u06e0\u06e0\u06dc";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1310323856:
                        break;
                    case -914501660:
                        state = "\u06ec\u06d8\u06e8\u06d8\u06df\u06df\u06d7\u06df\u06e5\u06e8\u06e0\u06ec\u06db\u06df\u06ec\u06dc\u06d8\u06e6\u06d9\u06dc\u06dc\u06e6\u06df\u06e1\u06d8\u06e5\u06eb\u06d7\u06e4\u06e8\u06db\u06d9\u06d9\u06e1\u06e2\u06d8\u06d8\u06e5\u06d9\u06db\u06df\u06da\u06dc\u06d8\u06e4\u06d8\u06e6\u06d8\u06dc\u06e4\u06d8\u06d8\u06e0\u06d7\u06e1\u06dc\u06e8\u06df";
                        continue;
                    default:
                        continue;
                }
                // Restricts the account-type picker to "com.google", so other account providers
                // are not offered.
                addAccountIntent.putExtra(android.provider.Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
                // Started from the caller's own context, which is why the new-task flag depends on
                // whether it is an Activity.
                context.startActivity(addAccountIntent);
                return;
            }
        } catch (Throwable t) {
            Log.w(TAG, "ACTION_ADD_ACCOUNT", t);
            openSyncOrGenericSettings(context);
        }
    }

    /**
     * Second and third tries: the sync settings screen, then the top-level Settings screen. A
     * failure of the last try is only logged.
     */
    private static void openSyncOrGenericSettings(Context context) {
        // Read before the try so the last-resort branch can use it. An application context is
        // never an Activity, so that branch always adds the new-task flag. A null context throws
        // here, outside the try, and the exception reaches the caller.
        Context finalContext = context.getApplicationContext();
        try {
            Intent syncIntent = new Intent(android.provider.Settings.ACTION_SYNC_SETTINGS);
            String state = "\u06dc\u06e7\u06e5\u06d8\u06e6\u06d9\u06e4\u06e4\u06df\u06ec\u06d7\u06e4\u06db\u06e5\u06d7\u06e8\u06e4\u06e8\u06d8\u06dc\u06df\u06d9\u06da\u06d9\u06e6\u06da\u06d9\u06d6\u06e4\u06e2\u06eb\u06e5\u06dc\u06d8\u06e6\u06e6\u06dc\u06d8\u06db\u06db\u06e6\u06d6\u06d8\u06e1\u06d6\u06dc\u06e8\u06d8\u06d8\u06e5\u06e7\u06d8\u06e5\u06d8\u06d7\u06e4\u06d8\u06e2";
            // Same dispatch rule: only a break reaches the startActivity below.
            dispatch: while (true) {
                switch (state.hashCode() ^ 0x8f108aa3) {
                    case -1895808546:
                        break;
                    case -1232054675:
                        {
                            // Contexte hors Activity : nouvelle tâche obligatoire
                            syncIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        }
                    case -967844987:
                        state = "\u06e1\u06e6\u06e8\u06d8\u06df\u06d6\u06e5\u06da\u06e4\u06e8\u06e2\u06e8\u06d8\u06dc\u06da\u06dc\u06e5\u06ec\u06db\u06df\u06e0\u06e1\u06d8\u06ec\u06e7\u06e1\u06d8\u06df\u06dc\u06ec\u06d7\u06ec\u06e1\u06da\u06db\u06d8\u06ec\u06d8\u06d8\u06d8\u06e4\u06e1\u06e5\u06d8\u06d8\u06e7\u06ec\u06dc\u06d8\u06ec\u06e4\u06d6";
                        continue;
                    case 1202635804:
                        {
                            String branch = "\u06e8\u06e4\u06ec\u06d9\u06e4\u06d6\u06d8\u06db\u06e6\u06e0\u06dc\u06e7\u06db\u06da\u06ec\u06dc\u06d8\u06d7\u06df\u06e1\u06d8\u06e8\u06eb\u06dc\u06e6\u06e6\u06e0\u06d6\u06df\u06e0\u06d6\u06d6\u06dc\u06d8\u06e8\u06e4\u06d6\u06d9\u06e6\u06e6\u06d8\u06da\u06d9\u06e8\u06d8\u06d7\u06e0\u06d6\u06e7\u06e1\u06d6\u06d8\u06e1\u06e8\u06d6";
                            while (true) {
                                switch (branch.hashCode() ^ 0x53366938) {
                                    case -1426195007:
                                        branch = "\u06e8\u06ec\u06d8\u06d8\u06ec\u06dc\u06e1\u06d8\u06e4\u06d7\u06d6\u06d8\u06e7\u06da\u06e4\u06ec\u06e2\u06dc\u06e4\u06ec\u06e7\u06d7\u06e5\u06e7\u06e1\u06df\u06e4\u06e6\u06e4\u06d6\u06d8\u06e0\u06e2";
                                        continue;
                                    case 631564223:
                                        // Same rule as for the add-account intent: a non-Activity
                                        // context needs FLAG_ACTIVITY_NEW_TASK.
                                        branch = !(context instanceof Activity)
                                                ? "\u06d9\u06e7\u06d7\u06da\u06df\u06db\u06e6\u06e4\u06eb\u06d6\u06e6\u06d8\u06da\u06db\u06e4\u06e6\u06e6\u06d7\u06ec\u06e8\u06e6\u06e1\u06e0\u06da\u06e1\u06eb\u06e5\u06eb\u06dc\u06e5\u06d8\u06e2\u06da\u06d9\u06df\u06db\u06d6\u06d8\u06da\u06e7\u06e0\u06d9\u06df\u06e5"
                                                : "\u06e0\u06e6\u06e5\u06d8\u06df\u06db\u06e8\u06d8\u06db\u06e0\u06e7\u06ec\u06e1\u06d9\u06ec\u06e1\u06d8\u06e0\u06d9\u06db\u06dc\u06dc\u06ec\u06eb\u06e6\u06e5\u06e6\u06e2\u06e2\u06e2\u06e1\u06d6\u06e8\u06e7\u06df\u06e1\u06e6\u06da";
                                        continue;
                                    case 988309025:
                                        state = "\u06e2\u06e6\u06e1\u06e1\u06e6\u06e1\u06eb\u06e7\u06d8\u06db\u06eb\u06e1\u06d6\u06e2\u06d8\u06e1\u06d9\u06e7\u06d7\u06e7\u06d6\u06ec\u06e1\u06da\u06e4\u06e4\u06e8\u06d9\u06dc\u06e7\u06d8";
                                        continue dispatch;
                                    case 1702265778:
                                        state = "\u06e2\u06dc\u06da\u06e4\u06df\u06eb\u06e0\u06e1\u06e1\u06d9\u06e5\u06d8\u06d9\u06e5\u06e6\u06df\u06e1\u06e5\u06d8\u06ec\u06e1\u06e1\u06e8\u06e7\u06e5\u06d8\u06e5\u06d9\u06e5\u06d8\u06df\u06d7\u06e5\u06e1\u06d7\u06df\u06e1\u06d6\u06eb\u06df\u06e7\u06ec\u06e8\u06d8\u06e7\u06d8";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    default:
                        continue;
                }
                // Uses the original context. The application context is kept for the last resort.
                context.startActivity(syncIntent);
                return;
            }
        } catch (Throwable t) {
            Log.w(TAG, "SYNC_SETTINGS", t);
            try {
                // Top-level Settings is the broadest target, used when even sync settings could
                // not be opened.
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finalContext.startActivity(settingsIntent);
            } catch (Throwable t2) {
                // Swallowed, so the method returns normally even when no settings screen opened.
                Log.e(TAG, "SETTINGS", t2);
            }
        }
    }
}
