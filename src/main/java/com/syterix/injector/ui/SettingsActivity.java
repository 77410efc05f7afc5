package com.syterix.injector.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.syterix.injector.R;
import com.syterix.injector.blackbox.BlackBoxBootstrap;
import com.syterix.injector.blackbox.BlackBoxGmsAutoInstaller;
import com.syterix.injector.databinding.ActivitySettingsBinding;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.EmulatorDetector;
import com.syterix.injector.util.GmsSyncHelper;
import com.syterix.injector.util.GoogleAccountSettingsHelper;
import com.syterix.injector.util.SafeBootManager;
import com.syterix.injector.util.SandboxBlackBoxResetHelper;

import java.io.File;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * The settings screen. Each switch writes the preference that its reader elsewhere reads, in the
 * same file, under the same key and with the same default; the buttons run their helper
 * (sandbox reset, safe boot, cache, HWID copy, Google accounts, Play Games) and report with a
 * toast.
 */
public class SettingsActivity extends AppCompatActivity {

    private static final String TAG = "FMT_Settings";
    private static final String PREFS = "fmt_settings";
    private static final String KEY_CLOSE_HOST = "close_host_after_injection";
    private static final String PLAY_GAMES = "com.google.android.play.games";
    /** Language tags offered by the language card; "" follows the system. */
    private static final String[] LANGUAGE_TAGS = {"", "en", "fr", "id"};
    private static final int[] LANGUAGE_NAMES = {
            R.string.settings_language_auto, R.string.settings_language_en,
            R.string.settings_language_fr, R.string.settings_language_id};

    private ActivitySettingsBinding binding;

    /** Read by MainActivity after a successful mod launch; off unless the user turned it on. */
    public static boolean isCloseHostAfterInjectionEnabled(Context ctx) {
        return ctx.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_CLOSE_HOST, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // Same keys and defaults as the readers: MainActivity (auto update, close host),
        // DownloadPrefs (fast mode) and CatalogNotificationWorker (new games).
        bindSwitch(binding.switchAutoUpdate, prefs, "auto_update_on_start", true, false);
        bindSwitch(binding.switchCloseHostAfterInjection, prefs, KEY_CLOSE_HOST, false, false);
        bindSwitch(binding.switchDownloadFastMode, prefs, "download_fast_mode", false, false);
        bindSwitch(binding.switchNotifNewGames, prefs, "notif_new_games", true, false);
        bindSwitch(binding.switchAutoBrowser, prefs, "auto_browser", false, false);
        bindSwitch(binding.switchBbDaemon, prefs, "bb_daemon", false, true);
        bindSwitch(binding.switchBbHideRoot, prefs, "bb_hide_root", false, true);

        // GMS card: the provider is read by the GMS status page and the bug report, the other two
        // by the bug report only.
        SharedPreferences gms = BlackBoxGmsAutoInstaller.prefs(this);
        bindSwitch(binding.switchAutoGms, gms, "auto_install_gms", false, false);
        bindSwitch(binding.switchGmsCloudSyncOnly, gms, "gms_cloud_sync_only", true, false);
        boolean microg = "microg".equals(gms.getString("gms_provider", "google"));
        binding.gmsProviderToggle.check(microg ? R.id.btn_gms_microg : R.id.btn_gms_google);
        binding.tvGmsMicrogNote.setVisibility(microg ? View.VISIBLE : View.GONE);
        binding.gmsProviderToggle.addOnButtonCheckedListener((group, id, checked) -> {
            if (!checked) return;
            boolean m = id == R.id.btn_gms_microg;
            gms.edit().putString("gms_provider", m ? "microg" : "google").apply();
            binding.tvGmsMicrogNote.setVisibility(m ? View.VISIBLE : View.GONE);
        });
        binding.btnGoogleAccounts.setOnClickListener(v -> GoogleAccountSettingsHelper.openAddGoogleAccount(this));
        binding.btnLaunchPlayGames.setOnClickListener(v -> {
            if (!BlackBoxCore.get().launchApk(PLAY_GAMES, 0)) {
                Toast.makeText(this, R.string.settings_play_games_not_installed, Toast.LENGTH_SHORT).show();
            }
        });

        // MainActivity.onResume consumes the flag with one forced pass over every mod library.
        binding.btnForceUpdateMods.setOnClickListener(v -> {
            prefs.edit().putBoolean("force_update_all_mods", true).apply();
            Toast.makeText(this, R.string.settings_force_update_toast, Toast.LENGTH_SHORT).show();
        });
        binding.settingsBbEmulatorNote.setVisibility(
                EmulatorDetector.isLikelyEmulator() ? View.VISIBLE : View.GONE);
        binding.btnResetBbSandbox.setOnClickListener(v -> confirmResetSandbox());
        binding.btnSafeBoot.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.settings_safe_boot_confirm_title)
                .setMessage(R.string.settings_safe_boot_confirm_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.settings_safe_boot_confirm_action, (d, w) -> {
                    SafeBootManager.armOneShot(this, "settings");
                    Toast.makeText(this, R.string.splash_safe_boot_armed, Toast.LENGTH_LONG).show();
                })
                .show());
        binding.btnClearAppCache.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.settings_clear_cache_confirm_title)
                .setMessage(R.string.settings_clear_cache_confirm_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    deleteChildren(getCacheDir());
                    Toast.makeText(this, R.string.settings_clear_cache_done, Toast.LENGTH_SHORT).show();
                })
                .show());
        String hwid = DeviceHwid.get(this);
        binding.tvHwidValue.setText(hwid);
        binding.btnCopyHwid.setOnClickListener(v -> {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("HWID", hwid));
            Toast.makeText(this, R.string.settings_hwid_copied, Toast.LENGTH_SHORT).show();
        });
        binding.tvLanguageCurrent.setText(LANGUAGE_NAMES[currentLanguageIndex()]);
        binding.cardLanguage.setOnClickListener(v -> pickLanguage());
    }

    /**
     * Shows the stored value and writes each change at once. Sandbox switches only take effect
     * when the engine starts again, which the toast says.
     */
    private void bindSwitch(MaterialSwitch sw, SharedPreferences prefs, String key, boolean def,
                            boolean needsRestart) {
        sw.setChecked(prefs.getBoolean(key, def));
        sw.setOnCheckedChangeListener((b, checked) -> {
            prefs.edit().putBoolean(key, checked).apply();
            if (needsRestart) {
                Toast.makeText(this, R.string.settings_bb_restart_required, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** An account may have been added in the system screen meanwhile. */
    @Override
    protected void onResume() {
        super.onResume();
        binding.tvGoogleAccountLinkStatus.setText(GmsSyncHelper.getGoogleAccountCount(this) > 0
                ? R.string.settings_google_account_status_linked
                : R.string.settings_google_account_status_none);
    }

    private void confirmResetSandbox() {
        if (!BlackBoxBootstrap.isDoCreateDone() || BlackBoxBootstrap.isInitFailed()) {
            Toast.makeText(this, R.string.settings_sandbox_reset_bb_not_ready, Toast.LENGTH_LONG).show();
            return;
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.settings_sandbox_reset_confirm_title)
                .setMessage(R.string.settings_sandbox_reset_confirm_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        SandboxBlackBoxResetHelper.resetAllInstalledAppsAsync(this, 0, result -> {
                            if (isFinishing() || isDestroyed()) return;
                            // Same reading as the splash's repair: an error with some apps removed
                            // is a partial reset, with none removed a failure.
                            String msg;
                            if (result.errorMessage != null && !result.errorMessage.trim().isEmpty()) {
                                msg = getString(result.removedPackages > 0
                                        ? R.string.settings_sandbox_reset_toast_warn
                                        : R.string.settings_sandbox_reset_toast_err, result.errorMessage);
                            } else if (result.removedPackages > 0) {
                                msg = getString(R.string.settings_sandbox_reset_toast_ok, result.removedPackages);
                            } else {
                                msg = getString(R.string.settings_sandbox_reset_toast_none);
                            }
                            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                        }))
                .show();
    }

    /** The per-app language is kept by AppCompat (the system from Android 13 on). */
    private int currentLanguageIndex() {
        LocaleListCompat current = AppCompatDelegate.getApplicationLocales();
        String lang = current.isEmpty() ? "" : current.get(0).getLanguage();
        for (int i = 0; i < LANGUAGE_TAGS.length; i++) {
            if (LANGUAGE_TAGS[i].equals(lang)) return i;
        }
        return 0;
    }

    private void pickLanguage() {
        CharSequence[] names = new CharSequence[LANGUAGE_NAMES.length];
        for (int i = 0; i < names.length; i++) names[i] = getString(LANGUAGE_NAMES[i]);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.settings_language_section)
                .setSingleChoiceItems(names, currentLanguageIndex(), (d, which) -> {
                    d.dismiss();
                    Log.i(TAG, "Langue choisie : " + LANGUAGE_TAGS[which]);
                    AppCompatDelegate.setApplicationLocales(
                            LocaleListCompat.forLanguageTags(LANGUAGE_TAGS[which]));
                })
                .show();
    }

    private static void deleteChildren(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) deleteChildren(f);
            if (!f.delete()) Log.w(TAG, "Suppression impossible : " + f);
        }
    }
}
