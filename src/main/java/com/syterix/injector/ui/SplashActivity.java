/*
 * Keeps the launch screen up until the BlackBox bootstrap has finished its create step without
 * failure and StartupPermissionsHelper reports every required permission granted.
 * tryNavigateWhenReady makes every decision. It runs from onCreate, onResume, both result
 * callbacks and the recheck button, and it polls itself on the main handler while the bootstrap is
 * pending. After a 35 second wait, or a reported init failure, the permission gate layout is
 * reused as a recovery screen offering restart, safe boot, sandbox repair and diagnostics. When
 * ready, it opens onboarding or the main screen according to a stored flag, then finishes.
 */
package com.syterix.injector.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.splashscreen.SplashScreen;

import com.syterix.injector.R;
import com.syterix.injector.auth.SessionRevocationHelper;
import com.syterix.injector.blackbox.BlackBoxBootstrap;
import com.syterix.injector.util.SafeBootManager;
import com.syterix.injector.util.SandboxBlackBoxResetHelper;
import com.syterix.injector.util.StartupPermissionsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Splash → navigation uniquement lorsque BlackBox est initialisé
 * ({@link BlackBoxBootstrap#isDoCreateDone()}) et que toutes les permissions requises sont accordées,
 * via {@link StartupPermissionsHelper}.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "FMT_Splash";
    /**
     * Poll interval while the bootstrap is pending; against the 35 s timeout this is roughly 88
     * polls before the timeout screen appears.
     */
    private static final int RECHECK_MS = 400;
    /** Fenêtre max. d'attente avant d'afficher un écran actionnable en cas de blocage init. */
    private static final long BOOTSTRAP_TIMEOUT_MS = 35_000L;

    /**
     * Bound to the main looper, so polls run on the UI thread, where the view and navigation calls
     * happen.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is posted and removed, so the removeCallbacks call at the start of each
     * check leaves at most one poll queued.
     */
    private final Runnable recheckRunnable = this::tryNavigateWhenReady;

    /**
     * Once true, every later check returns at once, so the next screen is started at most once
     * even if several callbacks fire.
     */
    private boolean navigated = false;
    /**
     * Zero means no check has run yet; the first check stamps wall-clock time, and both the
     * timeout and the diagnostics measure from it.
     */
    private long firstCheckAtMs = 0L;
    /**
     * Lets showBootFailureUi skip rebuilding the recovery screen; cleared once the bootstrap is
     * done without failure.
     */
    private boolean bootFailureUiShown = false;
    private ActivityResultLauncher<String> requestNotifPermission;
    private ActivityResultLauncher<Intent> manageAllFilesLauncher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate, as the androidx splashscreen
        // library requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        // Launchers must be registered during creation, before the activity starts. Both callbacks
        // ignore the result and rerun the full check, because readiness is always re-read from the
        // helpers.
        requestNotifPermission = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                granted -> tryNavigateWhenReady());

        manageAllFilesLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> tryNavigateWhenReady());

        // The system splash stays drawn only while the create step is pending, so the gate layout
        // becomes visible once it completes.
        splashScreen.setKeepOnScreenCondition(() -> !BlackBoxBootstrap.isDoCreateDone());

        tryNavigateWhenReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings screens opened with plain startActivity return no result, so resuming is what
        // rechecks after them.
        tryNavigateWhenReady();
    }

    @Override protected void onDestroy() {
        // Drops any queued poll so the Runnable cannot run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void tryNavigateWhenReady() {
        // Cancels a queued poll first, so a callback-driven call and a pending poll cannot both
        // schedule another one.
        mainHandler.removeCallbacks(recheckRunnable);
        if (navigated || isFinishing()) {
            return;
        }
        if (firstCheckAtMs == 0L) {
            firstCheckAtMs = System.currentTimeMillis();
        }
        if (!BlackBoxBootstrap.isDoCreateDone()) {
            // Example: with the first check at t=0 and the bootstrap still pending, a call at
            // t=34600 posts another poll, while one at t=35000 shows the timeout screen. No
            // further poll is posted after that; only onResume or the recheck button check again.
            if (System.currentTimeMillis() - firstCheckAtMs >= BOOTSTRAP_TIMEOUT_MS) {
                showBootFailureUi(false);
                return;
            }
            Log.d(TAG, "En attente de BlackBoxBootstrap.doCreate()…");
            mainHandler.postDelayed(recheckRunnable, RECHECK_MS);
            return;
        }
        // Failure is only consulted after the create step reports done.
        if (BlackBoxBootstrap.isInitFailed()) {
            showBootFailureUi(true);
            return;
        }
        bootFailureUiShown = false;
        // No poll is scheduled here; rechecks come from the launcher callbacks, onResume or the
        // recheck button.
        if (!StartupPermissionsHelper.allRequiredGranted(this)) {
            Log.w(TAG, "BlackBox prêt — permissions manquantes, affichage écran plein");
            ensurePermissionGateVisible();
            return;
        }

        Log.i(TAG, "BlackBox + permissions OK → navigation");
        // Set before starting the next screen, so any re-entrant call returns early.
        navigated = true;
        // Missing preferences default to false, so a first launch goes to onboarding.
        boolean onboard = getSharedPreferences("fmt_onboarding", MODE_PRIVATE)
                .getBoolean("done", false);
        if (onboard) {
            // Pending revoked-session navigation is consumed only on the path that opens
            // MainActivity; when it opens the login screen, MainActivity is not started.
            if (!SessionRevocationHelper.consumePendingRevokedNavigation(this)) {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            startActivity(new Intent(this, OnboardingActivity.class));
        }
        // Finishing removes the splash from the back stack, whichever screen was opened.
        finish();
    }

    /**
     * When the gate is already inflated, its listeners were bound on the first inflation. This
     * branch only refreshes the text and restores permission-mode visibility, and it leaves the
     * recheck and safe boot buttons as they are.
     */
    private void ensurePermissionGateVisible() {
        if (findViewById(R.id.splash_gate_root) != null) {
            refreshGateMessage();
            View n = findViewById(R.id.btn_gate_notif);
            View f = findViewById(R.id.btn_gate_files);
            View restart = findViewById(R.id.btn_gate_restart);
            View repairSandbox = findViewById(R.id.btn_gate_repair_sandbox);
            View copyDiag = findViewById(R.id.btn_gate_copy_diag);
            View shareDiag = findViewById(R.id.btn_gate_share_diag);
            if (n != null) n.setVisibility(View.VISIBLE);
            if (f != null) f.setVisibility(View.VISIBLE);
            if (restart != null) restart.setVisibility(View.GONE);
            if (repairSandbox != null) repairSandbox.setVisibility(View.GONE);
            if (copyDiag != null) copyDiag.setVisibility(View.GONE);
            if (shareDiag != null) shareDiag.setVisibility(View.GONE);
            return;
        }

        // First inflation replaces the splash content and binds every listener once, with recovery
        // actions hidden. Each lookup is null-checked, so a layout without some button still
        // works.
        setContentView(R.layout.activity_splash_permission_gate);
        View notif = findViewById(R.id.btn_gate_notif);
        View files = findViewById(R.id.btn_gate_files);
        View recheck = findViewById(R.id.btn_gate_recheck);
        View restart = findViewById(R.id.btn_gate_restart);
        View safeBoot = findViewById(R.id.btn_gate_safe_boot);
        View repairSandbox = findViewById(R.id.btn_gate_repair_sandbox);
        View copyDiag = findViewById(R.id.btn_gate_copy_diag);
        View shareDiag = findViewById(R.id.btn_gate_share_diag);

        if (notif != null) {
            notif.setOnClickListener(v -> openNotificationPermissionFlow());
        }
        if (files != null) {
            files.setOnClickListener(v -> openAllFilesAccessFlow());
        }
        if (recheck != null) {
            recheck.setOnClickListener(v -> tryNavigateWhenReady());
        }
        if (restart != null) {
            restart.setOnClickListener(v -> restartApplicationProcess());
            restart.setVisibility(View.GONE);
        }
        if (safeBoot != null) {
            safeBoot.setOnClickListener(v -> armSafeBootAndRestart());
            safeBoot.setVisibility(View.GONE);
        }
        if (repairSandbox != null) {
            repairSandbox.setOnClickListener(v -> repairSandboxFromRecovery());
            repairSandbox.setVisibility(View.GONE);
        }
        if (copyDiag != null) {
            copyDiag.setOnClickListener(v -> copyStartupDiagnostics());
            copyDiag.setVisibility(View.GONE);
        }
        if (shareDiag != null) {
            shareDiag.setOnClickListener(v -> shareStartupDiagnostics());
            shareDiag.setVisibility(View.GONE);
        }
        refreshGateMessage();
    }

    private void showBootFailureUi(boolean initFailed) {
        // Returns early only when the flag is set and the gate is actually present, so a lost
        // layout gets rebuilt.
        if (bootFailureUiShown && findViewById(R.id.splash_gate_root) != null) {
            return;
        }
        bootFailureUiShown = true;

        // Réutilise le layout de la barrière de permissions :
        // l'écran expose une erreur de démarrage visible au lieu d'un simple splash figé.
        if (findViewById(R.id.splash_gate_root) == null) {
            // Inflates the gate with its listeners bound; the buttons shown are switched below.
            ensurePermissionGateVisible();
        }

        // Example: a timeout shows 35000 / 1000 = 35 seconds. A failure shows the init error and
        // the init duration instead.
        TextView message = findViewById(R.id.tv_gate_message);
        if (message != null) {
            if (initFailed) {
                String err = BlackBoxBootstrap.getInitErrorMessage();
                // A null or blank error falls back to the generic unknown-failure text.
                if (err == null || err.trim().isEmpty()) {
                    err = getString(R.string.splash_blackbox_init_failed_unknown);
                }
                message.setText(getString(
                        R.string.splash_blackbox_init_failed_message,
                        err,
                        String.valueOf(BlackBoxBootstrap.getInitDurationMs())));
            } else {
                message.setText(getString(
                        R.string.splash_blackbox_init_timeout_message,
                        String.valueOf(BOOTSTRAP_TIMEOUT_MS / 1_000L)));
            }
        }

        // Recovery mode hides both permission buttons and shows recheck plus every recovery
        // action.
        View notif = findViewById(R.id.btn_gate_notif);
        View files = findViewById(R.id.btn_gate_files);
        View recheck = findViewById(R.id.btn_gate_recheck);
        View restart = findViewById(R.id.btn_gate_restart);
        View safeBoot = findViewById(R.id.btn_gate_safe_boot);
        View repairSandbox = findViewById(R.id.btn_gate_repair_sandbox);
        View copyDiag = findViewById(R.id.btn_gate_copy_diag);
        View shareDiag = findViewById(R.id.btn_gate_share_diag);
        if (notif != null) notif.setVisibility(View.GONE);
        if (files != null) files.setVisibility(View.GONE);
        if (recheck != null) recheck.setVisibility(View.VISIBLE);
        if (restart != null) restart.setVisibility(View.VISIBLE);
        if (safeBoot != null) safeBoot.setVisibility(View.VISIBLE);
        if (repairSandbox != null) repairSandbox.setVisibility(View.VISIBLE);
        if (copyDiag != null) copyDiag.setVisibility(View.VISIBLE);
        if (shareDiag != null) shareDiag.setVisibility(View.VISIBLE);

        // The full diagnostic is logged at error level each time the recovery screen is newly set
        // up.
        Log.e(TAG, "Boot recovery diagnostic:\n" + buildStartupDiagnostics());
    }

    private void refreshGateMessage() {
        TextView tv = findViewById(R.id.tv_gate_message);
        if (tv != null) {
            tv.setText(buildMissingPermissionsMessage());
        }
    }

    @NonNull
    private CharSequence buildMissingPermissionsMessage() {
        boolean missNotif = !StartupPermissionsHelper.hasPostNotifications(this);
        boolean missFiles = !StartupPermissionsHelper.hasManageAllFilesAccess();
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.splash_perm_dialog_intro)).append("\n\n");
        if (missNotif) {
            sb.append("• ").append(getString(R.string.splash_perm_line_notifications)).append('\n');
        }
        if (missFiles) {
            sb.append("• ").append(getString(R.string.splash_perm_line_all_files)).append('\n');
        }
        if (!missNotif && !missFiles) {
            sb.append(getString(R.string.splash_perm_dialog_all_ok));
        }
        return sb.toString();
    }

    private void openNotificationPermissionFlow() {
        // On API 33 and above, a missing notification permission is requested at runtime and the
        // launcher callback rechecks. Otherwise the app's notification settings page opens, and
        // onResume rechecks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !StartupPermissionsHelper.hasPostNotifications(this)) {
            requestNotifPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
            return;
        }
        try {
            Intent notifIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            notifIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(notifIntent);
        } catch (Throwable ignored) {
        }
    }

    private void openAllFilesAccessFlow() {
        // The all-files access setting does not exist below API 30, so there is nothing to open
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // Tries three screens in turn: the per-app all-files page, the general all-files list,
        // then app details. Each failure falls through to the next. The first two go through the
        // launcher so returning rechecks; the last relies on onResume.
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            manageAllFilesLauncher.launch(intent);
            return;
        } catch (Throwable ignored) {
        }

        try {
            manageAllFilesLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            return;
        } catch (Throwable ignored) {
        }

        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    private void restartApplicationProcess() {
        try {
            // Starts the launch intent in a cleared new task, then finishes every activity in the
            // task and kills this process. The relaunched activity therefore comes up in a new
            // process that repeats the bootstrap.
            Intent relaunch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (relaunch != null) {
                relaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(relaunch);
            }
        } catch (Throwable ignored) {
        }
        finishAffinity();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @NonNull
    private String buildStartupDiagnostics() {
        // Time spent waiting since the first check. It is clamped to zero if the wall clock moved
        // backwards, and is zero when no check has run.
        long waitedMs = firstCheckAtMs > 0L
                ? Math.max(0L, System.currentTimeMillis() - firstCheckAtMs)
                : 0L;
        String initError = BlackBoxBootstrap.getInitErrorMessage();
        if (initError == null || initError.trim().isEmpty()) {
            initError = "none";
        }
        // One key=value pair per line, for logging, the clipboard and sharing.
        return "state=" + BlackBoxBootstrap.getInitState()
                + "\ndoCreateDone=" + BlackBoxBootstrap.isDoCreateDone()
                + "\ninitDurationMs=" + BlackBoxBootstrap.getInitDurationMs()
                + "\nwaitedInSplashMs=" + waitedMs
                + "\nmissingPermissions=" + StartupPermissionsHelper.missingSummary(this)
                + "\napi=" + Build.VERSION.SDK_INT
                + "\nbrand=" + Build.BRAND
                + "\nmanufacturer=" + Build.MANUFACTURER
                + "\nmodel=" + Build.MODEL
                + "\ninitError=" + initError;
    }

    /**
     * A missing clipboard service, or any exception, ends the copy silently without a toast.
     */
    private void copyStartupDiagnostics() {
        try {
            ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cb == null) return;
            cb.setPrimaryClip(ClipData.newPlainText("FMT Startup Diagnostics", buildStartupDiagnostics()));
            Toast.makeText(this, R.string.splash_perm_diag_copied, Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {
        }
    }

    private void shareStartupDiagnostics() {
        try {
            String diag = buildStartupDiagnostics();
            // The timestamped name yields a new cache file per share; the false flag truncates a
            // file that already exists.
            String fileName = "startup_diag_" + System.currentTimeMillis() + ".txt";
            File out = new File(getCacheDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(out, false)) {
                fos.write(diag.getBytes(StandardCharsets.UTF_8));
            }
            // The authority is the package name plus ".fileprovider", and it has to match a
            // provider declared in the manifest, or this call throws and the error toast is shown.
            Uri uri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    out);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The report is sent both as an attachment and as inline text. The read grant lets the
            // receiving app open the content URI.
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, diag);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.splash_perm_diag_share_title)));
        } catch (Throwable ignored) {
            Toast.makeText(this, R.string.splash_perm_diag_share_error, Toast.LENGTH_LONG).show();
        }
    }

    private void repairSandboxFromRecovery() {
        Toast.makeText(this, R.string.splash_perm_repair_running, Toast.LENGTH_SHORT).show();
        // The callback does nothing once the activity is finishing or destroyed. An error with
        // some packages removed gives a warning, and an error with none removed gives a failure
        // message. Otherwise the removed count is reported; for example, 3 removed without error
        // gives the success text with 3.
        SandboxBlackBoxResetHelper.resetAllInstalledAppsAsync(this, 0, result -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (result.errorMessage != null && !result.errorMessage.trim().isEmpty()) {
                if (result.removedPackages > 0) {
                    Toast.makeText(
                            this,
                            getString(R.string.splash_perm_repair_warn, result.errorMessage),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            this,
                            getString(R.string.splash_perm_repair_failed, result.errorMessage),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            if (result.removedPackages > 0) {
                Toast.makeText(
                        this,
                        getString(R.string.splash_perm_repair_ok, result.removedPackages),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.splash_perm_repair_ok_empty, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void armSafeBootAndRestart() {
        // Arming happens before the restart, because the process is killed right after.
        SafeBootManager.armOneShot(this, "splash_recovery");
        Toast.makeText(this, R.string.splash_safe_boot_armed, Toast.LENGTH_LONG).show();
        restartApplicationProcess();
    }
}
