package com.syterix.injector.util;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncAdapterType;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Google account sync on the device: counts the Google accounts, turns master sync on, asks
 * a manual sync of every syncable source of those accounts, and opens the matching system screens.
 */
public final class GmsSyncHelper {

    private static final String TAG = "FMT_GmsSync";
    private static final String GOOGLE_TYPE = "com.google";

    private GmsSyncHelper() {}

    public static boolean hasGetAccountsPermission(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The Google accounts that the app can see, or -1 when the account list can't be read. */
    public static int getGoogleAccountCount(Context ctx) {
        try {
            return AccountManager.get(ctx).getAccountsByType(GOOGLE_TYPE).length;
        } catch (Throwable t) {
            Log.w(TAG, "Comptes Google illisibles : " + t.getMessage());
            return -1;
        }
    }

    /** Turns the device's master sync on if it is off; true when it is on afterwards. */
    public static boolean tryEnableMasterSyncAutomatically(Context ctx) {
        try {
            if (!ContentResolver.getMasterSyncAutomatically()) {
                ContentResolver.setMasterSyncAutomatically(true);
            }
            return ContentResolver.getMasterSyncAutomatically();
        } catch (Throwable t) {
            Log.w(TAG, "Synchro globale non activable : " + t.getMessage());
            return false;
        }
    }

    /**
     * Requests an expedited manual sync of each syncable Google source of each Google account;
     * returns how many accounts got at least one request.
     */
    public static int requestManualSyncForGoogleAccounts(Context ctx) {
        int accounts = 0;
        try {
            SyncAdapterType[] types = ContentResolver.getSyncAdapterTypes();
            for (Account account : AccountManager.get(ctx).getAccountsByType(GOOGLE_TYPE)) {
                boolean requested = false;
                for (SyncAdapterType type : types) {
                    if (!GOOGLE_TYPE.equals(type.accountType)
                            || ContentResolver.getIsSyncable(account, type.authority) <= 0) {
                        continue;
                    }
                    Bundle extras = new Bundle();
                    extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                    extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                    ContentResolver.requestSync(account, type.authority, extras);
                    requested = true;
                }
                if (requested) accounts++;
            }
        } catch (Throwable t) {
            Log.w(TAG, "Synchro manuelle impossible : " + t.getMessage());
        }
        return accounts;
    }

    /** The system sync screen, limited to Google accounts. */
    public static void openGoogleSyncSettings(Context ctx) {
        Intent i = new Intent(Settings.ACTION_SYNC_SETTINGS)
                .putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{GOOGLE_TYPE});
        start(ctx, i);
    }

    /** The app's own page in the system settings, where a refused permission can be granted. */
    public static void openAppDetailsSettings(Context ctx) {
        start(ctx, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.getPackageName(), null)));
    }

    private static void start(Context ctx, Intent i) {
        if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(i);
        } catch (Throwable t) {
            Log.w(TAG, "Écran système indisponible : " + i.getAction(), t);
        }
    }
}
