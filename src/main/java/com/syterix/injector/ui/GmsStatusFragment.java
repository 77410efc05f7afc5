/*
 * Shows which Google service packages are installed in the BlackBox virtual space for user 0, and
 * offers ways to fill the gaps. Each missing package can be cloned from the host APK or replaced
 * by microG, one at a time or all together, and the whole set can be reset for the chosen
 * provider. Package checks, installs and resets run on a cached thread pool. Their results come
 * back through FragmentUi.postSafely, and the UI code checks that binding is still set before
 * touching views. One RowHolder per package row keeps that row's current status, and the batch
 * buttons and the install-all card are driven from those statuses.
 */
package com.syterix.injector.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.syterix.injector.R;
import com.syterix.injector.blackbox.BlackBoxGmsAutoInstaller;
import com.syterix.injector.blackbox.MicroGInstaller;
import com.syterix.injector.databinding.FragmentGmsStatusBinding;
import com.syterix.injector.util.BlackBoxPackageHelper;
import com.syterix.injector.util.FragmentUi;
import com.syterix.injector.util.GmsSyncHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.niunaijun.blackbox.BlackBoxCore;
import top.niunaijun.blackbox.entity.pm.InstallResult;

/**
 * Shows the GMS packages present or absent in the BlackBox virtual space,
 * lets the user clone individual packages from the host, install microG
 * replacements, reset GMS and apply Google account sync settings.
 */
public class GmsStatusFragment extends Fragment {

    /**
     * Log tag for the warnings and debug lines written while GMS is being reset.
     */
    private static final String TAG   = "GmsStatusFragment";
    /** Virtual user id used for all BlackBox calls. */
    private static final int BB_USER_ID = 0;

    // GMS packages to display: package name and label.
    private static final String[][] GMS_PACKAGES = {
        {"com.google.android.gms",     "Google Play Services"},
        {"com.android.vending",        "Google Play Store"},
        {"com.google.android.gsf",     "Google Services Framework"},
        {"com.google.android.play.games", "Google Play Games"},
    };

    /**
     * A cached pool lets a refresh, several row installs and a reset run at the same time. It is
     * shut down in onDestroy rather than onDestroyView, so work started before a view is recreated
     * can still finish.
     */
    private final ExecutorService executor   = Executors.newCachedThreadPool();
    /**
     * Passed to MicroGInstaller.install; the fragment itself never posts to it directly.
     */
    private final Handler         mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null from onDestroyView until the next onCreateView; every callback that can arrive late
     * checks it before touching views.
     */
    private FragmentGmsStatusBinding binding;
    /**
     * One holder per row, in GMS_PACKAGES order, rebuilt by each refresh; installAll and
     * checkActionCard read their live status from here.
     */
    private final List<RowHolder>    rowHolders = new ArrayList<>();

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    /** Requests GET_ACCOUNTS, then applies sync or explains a refusal. */
    private ActivityResultLauncher<String> getAccountsPermissionLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity Result API requires this registration before the fragment is started, which
        // is why it happens in onCreate rather than when the sync button is clicked.
        getAccountsPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    // The permission result can arrive after the fragment has been detached, and
                    // every branch below needs an attached activity.
                    if (!isAdded()) {
                        return;
                    }
                    // Boolean.TRUE.equals treats a null result the same as a refusal.
                    if (Boolean.TRUE.equals(granted)) {
                        applyGoogleSyncFromUi();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.GET_ACCOUNTS)) {
                        showGetAccountsRationaleDialog();
                    } else {
                        showGetAccountsDeniedDialog();
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGmsStatusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.gmsBtnRefresh.setOnClickListener(v -> refreshStatus());
        binding.gmsBtnReset.setOnClickListener(v -> confirmResetGms());
        // The plain Install all button follows the provider saved in preferences; the microG
        // button below always prefers microG.
        binding.gmsBtnInstallAll.setOnClickListener(v ->
            installAll(isProviderMicroG()));
        binding.gmsBtnInstallAllMicrog.setOnClickListener(v ->
            installAll(true));

        binding.gmsBtnSyncOpen.setOnClickListener(v -> GmsSyncHelper.openGoogleSyncSettings(requireContext()));
        binding.gmsBtnSyncApply.setOnClickListener(v -> requestApplyGoogleSyncWithPermission());

        // Fills the list as soon as the view exists; there is no cached state to restore from.
        refreshStatus();
    }

    /** Requests {@link Manifest.permission#GET_ACCOUNTS} only if missing; then enables sync flags. */
    private void requestApplyGoogleSyncWithPermission() {
        // Before API 23, permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            applyGoogleSyncFromUi();
            return;
        }
        if (GmsSyncHelper.hasGetAccountsPermission(requireContext())) {
            applyGoogleSyncFromUi();
            return;
        }
        // When the system suggests a rationale, the explanation dialog is shown first and its
        // retry button launches the request; otherwise the request is launched directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.GET_ACCOUNTS)) {
            showGetAccountsRationaleDialog();
        } else {
            getAccountsPermissionLauncher.launch(Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * Explains why account access is needed; Retry re-launches the same permission request through
     * the launcher registered in onCreate.
     */
    private void showGetAccountsRationaleDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.gms_sync_rationale_title)
                .setMessage(R.string.gms_sync_rationale_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.gms_sync_rationale_retry, (d, w) ->
                        getAccountsPermissionLauncher.launch(Manifest.permission.GET_ACCOUNTS))
                .show();
    }

    /**
     * Shown when the request can no longer prompt; the positive button opens this app's system
     * settings page so the permission can be granted by hand.
     */
    private void showGetAccountsDeniedDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.gms_sync_denied_title)
                .setMessage(R.string.gms_sync_denied_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.gms_sync_open_app_settings, (d, w) ->
                        GmsSyncHelper.openAppDetailsSettings(requireActivity()))
                .show();
    }

    /** Enables master sync and requests a manual sync for Google accounts off the UI thread. */
    private void applyGoogleSyncFromUi() {
        // Reached from dialog and permission callbacks that may fire after detachment, so
        // requireContext could throw without this check.
        if (!isAdded()) {
            return;
        }
        // The worker and the toasts use the application context, which stays valid even if the
        // fragment's activity goes away before the task ends.
        Context appCtx = requireContext().getApplicationContext();
        executor.execute(() -> {
            boolean master = GmsSyncHelper.tryEnableMasterSyncAutomatically(appCtx);
            int n = GmsSyncHelper.requestManualSyncForGoogleAccounts(appCtx);
            int acct = GmsSyncHelper.getGoogleAccountCount(appCtx);
            final String msg;
            // Message choice: master sync on and n = 2 gives the combined text with 2; master on
            // and n = 0 gives the master-only text; master off and n = 3 gives the accounts text
            // with 3; master off and n = 0 gives the partial text.
            if (master && n > 0) {
                msg = appCtx.getString(R.string.gms_sync_apply_ok_both, n);
            } else if (master) {
                msg = appCtx.getString(R.string.gms_sync_apply_ok_master);
            } else if (n > 0) {
                msg = appCtx.getString(R.string.gms_sync_apply_ok_accounts, n);
            } else {
                msg = appCtx.getString(R.string.gms_sync_apply_partial);
            }
            FragmentUi.postSafely(this, () -> {
                Toast.makeText(appCtx, msg, Toast.LENGTH_LONG).show();
                // A second toast explains a zero result. It says no Google account exists when
                // acct is 0, or that no account has syncable sources when acct > 0 but n = 0. A
                // negative count shows neither.
                if (acct == 0) {
                    Toast.makeText(appCtx, R.string.gms_sync_no_google_account, Toast.LENGTH_LONG).show();
                } else if (acct > 0 && n == 0) {
                    Toast.makeText(appCtx, R.string.gms_sync_no_syncable_sources, Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    /**
     * The holders point at views of the layout being destroyed, so they are dropped together with
     * the binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        rowHolders.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts running tasks and drops queued ones; results they might still post are
        // filtered by the isAdded and binding checks.
        executor.shutdownNow();
    }

    // -----------------------------------------------------------------------
    // Status refresh
    // -----------------------------------------------------------------------

    private void refreshStatus() {
        // The UI is reset on the main thread first, so old rows and cards disappear and the
        // spinner shows before the slow package checks start.
        rowHolders.clear();
        binding.gmsPackageContainer.removeAllViews();
        binding.gmsLoadingIndicator.setVisibility(View.VISIBLE);
        binding.gmsInstallAllCard.setVisibility(View.GONE);
        binding.gmsMicrogCard.setVisibility(View.GONE);

        // Detect active provider from shared prefs.
        boolean microgActive = isProviderMicroG();
        binding.gmsProviderBar.setVisibility(View.VISIBLE);
        // The chip reflects the saved provider at the moment of the refresh; rows are built with
        // this same value.
        binding.gmsProviderChip.setText(microgActive
            ? getString(R.string.settings_gms_provider_microg)
            : getString(R.string.settings_gms_provider_google));
        // The listener is set on every refresh; opening settings is the only way to change the
        // provider from here.
        binding.gmsProviderChangeBtn.setOnClickListener(v ->
            startActivity(new Intent(requireContext(), SettingsActivity.class)));

        Context appCtx = requireContext().getApplicationContext();
        executor.execute(() -> {
            PackageManager pm = appCtx.getPackageManager();
            // Filled index-for-index with GMS_PACKAGES, so rows appear in the table's order.
            GmsPackageStatus[] statuses = new GmsPackageStatus[GMS_PACKAGES.length];
            for (int i = 0; i < GMS_PACKAGES.length; i++) {
                String pkg   = GMS_PACKAGES[i][0];
                String label = GMS_PACKAGES[i][1];
                boolean inSandbox = BlackBoxPackageHelper.isInstalled(pkg, BB_USER_ID);
                // Version is only looked up for packages present in the sandbox; otherwise it
                // stays null.
                String versionName = inSandbox
                    ? BlackBoxPackageHelper.versionName(pkg, BB_USER_ID) : null;
                // Check host APK path (needed for cloning from host).
                String hostSourceDir = findHostApkSourceDir(pm, pkg);
                boolean onHost = hostSourceDir != null;
                boolean inAssets = MicroGInstaller.isAvailableInAssets(appCtx, pkg);
                statuses[i] = new GmsPackageStatus(pkg, label, inSandbox,
                    versionName, onHost, hostSourceDir, inAssets);
            }

            FragmentUi.postSafely(this, () -> {
                // The refresh may finish after the view was destroyed; the rows would then have
                // nowhere to go.
                if (binding == null) return;
                binding.gmsLoadingIndicator.setVisibility(View.GONE);
                boolean anyMissing = false;
                boolean anyMissingHasMicroG = false;
                // For example, if Play Services is installed but the Play Store is missing and has
                // a microG replacement, the card is shown with its microG button visible.
                for (GmsPackageStatus s : statuses) {
                    addPackageRow(s, microgActive);
                    if (!s.inSandbox) {
                        anyMissing = true;
                        if (MicroGInstaller.hasMicroG(s.packageName)) {
                            anyMissingHasMicroG = true;
                        }
                    }
                }
                // If nothing is missing, the card keeps the GONE state set at the start of the
                // refresh.
                if (anyMissing) {
                    binding.gmsInstallAllCard.setVisibility(View.VISIBLE);
                    binding.gmsBtnInstallAllMicrog.setVisibility(
                        anyMissingHasMicroG ? View.VISIBLE : View.GONE);
                }
            });
        });
    }

    // -----------------------------------------------------------------------
    // Row management
    // -----------------------------------------------------------------------

    private void addPackageRow(GmsPackageStatus status, boolean microgActive) {
        // Inflated without attaching so the container supplies layout params, then added
        // explicitly after binding.
        View row = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_gms_package, binding.gmsPackageContainer, false);
        RowHolder holder = new RowHolder(row, status, microgActive);
        // Registered before bind so installAll and checkActionCard see every row that is on
        // screen.
        rowHolders.add(holder);
        holder.bind();
        binding.gmsPackageContainer.addView(row);
    }

    // -----------------------------------------------------------------------
    // Install actions
    // -----------------------------------------------------------------------

    /**
     * Runs the clone-from-host install on the executor thread, updating
     * {@code holder} via {@link FragmentUi#postSafely} on success/error.
     */
    private void cloneFromHost(RowHolder holder) {
        // Progress is shown and both row buttons are disabled before the work is queued, so a
        // second click cannot start a parallel clone of the same row.
        holder.setInstalling(getString(R.string.gms_cloning));
        executor.execute(() -> {
            String pkg = holder.status.packageName;
            String srcDir = holder.status.hostSourceDir;
            try {
                InstallResult ir;
                // The host APK file is tried first. If that install fails, or the file path is
                // null or gone, the package is installed by name instead. For example, a stale
                // sourceDir skips straight to the by-name install.
                if (srcDir != null && new File(srcDir).exists()) {
                    ir = BlackBoxCore.get().installPackageAsUser(
                        new File(srcDir), BB_USER_ID);
                    if (!ir.success) {
                        ir = BlackBoxCore.get().installPackageAsUser(pkg, BB_USER_ID);
                    }
                } else {
                    ir = BlackBoxCore.get().installPackageAsUser(pkg, BB_USER_ID);
                }
                if (ir.success) {
                    // Read on the worker thread right after a successful install, so the row shows
                    // the version now in the sandbox.
                    String ver = BlackBoxPackageHelper.versionName(pkg, BB_USER_ID);
                    FragmentUi.postSafely(this, () -> holder.setInstalled(ver));
                } else {
                    // A fixed fallback text is used when BlackBox returns a failure without a
                    // message.
                    String msg = ir.msg != null ? ir.msg : "Erreur inconnue";
                    FragmentUi.postSafely(this, () -> holder.setError(msg));
                }
            } catch (Throwable t) {
                String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
                FragmentUi.postSafely(this, () -> holder.setError(msg));
            }
        });
    }

    private void installMicroG(RowHolder holder) {
        Context appCtx = requireContext().getApplicationContext();
        // The download or copy and install are run by MicroGInstaller on this fragment's executor;
        // each callback is routed through postSafely before touching the row.
        MicroGInstaller.install(
            appCtx,
            holder.status.packageName,
            BB_USER_ID,
            executor,
            mainHandler,
            new MicroGInstaller.Callback() {
                @Override public void onProgress(String pkg, String step) {
                    FragmentUi.postSafely(GmsStatusFragment.this,
                        () -> holder.setInstalling(step));
                }
                @Override public void onSuccess(String pkg, String version) {
                    FragmentUi.postSafely(GmsStatusFragment.this, () -> {
                        holder.setInstalled(version);
                        // On success the install-all card is rechecked so it hides once the last
                        // missing row is filled.
                        checkActionCard();
                    });
                }
                @Override public void onError(String pkg, String error) {
                    FragmentUi.postSafely(GmsStatusFragment.this,
                        () -> holder.setError(error));
                }
            });
    }

    // -----------------------------------------------------------------------
    // Batch "Install all" actions
    // -----------------------------------------------------------------------

    private void installAll(boolean preferMicroG) {
        // Both batch buttons stay disabled until checkActionCard runs, which happens after a row
        // install succeeds.
        binding.gmsBtnInstallAll.setEnabled(false);
        binding.gmsBtnInstallAllMicrog.setEnabled(false);

        for (RowHolder h : rowHolders) {
            // Uses the holder's live status, so rows installed since the last refresh are skipped.
            if (h.status.inSandbox) continue;
            // Choice per missing row. With microG preferred and available, microG is installed.
            // Otherwise a host copy is cloned, and failing that microG is installed if available.
            // For example, without the microG preference, Play Services on the host is cloned,
            // while a Play Store absent from the host but covered by microG gets microG. Each
            // chosen install runs in parallel on the pool.
            if (preferMicroG && MicroGInstaller.hasMicroG(h.status.packageName)) {
                installMicroG(h);
            } else if (h.status.onHost) {
                cloneFromHost(h);
            } else if (MicroGInstaller.hasMicroG(h.status.packageName)) {
                // Not on host but have microG — install microG as fallback.
                installMicroG(h);
            }
            // If not on host and no microG → leave the row as it is.
        }
    }

    // -----------------------------------------------------------------------
    // Reset GMS
    // -----------------------------------------------------------------------

    private void confirmResetGms() {
        // The dialog names the provider that the reset will reinstall, read from the same
        // preference resetGms reads.
        boolean microgActive = isProviderMicroG();
        String providerName = getString(microgActive
                ? R.string.settings_gms_provider_microg
                : R.string.settings_gms_provider_google);
        new MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gms_reset)
            .setMessage(getString(R.string.gms_reset_confirm_msg, providerName))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.gms_reset, (d, w) -> resetGms())
            .show();
    }

    private void resetGms() {
        // Reset and refresh are disabled and the list is emptied so no row action can run against
        // packages being removed.
        binding.gmsBtnReset.setEnabled(false);
        binding.gmsBtnRefresh.setEnabled(false);
        binding.gmsLoadingIndicator.setVisibility(View.VISIBLE);
        binding.gmsInstallAllCard.setVisibility(View.GONE);
        binding.gmsPackageContainer.removeAllViews();
        rowHolders.clear();

        // The provider and application context are read here on the main thread because
        // requireContext cannot be relied on inside the worker.
        boolean microgActive = isProviderMicroG();
        Context appCtx = requireContext().getApplicationContext();
        executor.execute(() -> {
            try {
                // A failed uninstall is only logged, so the reinstall step below still runs.
                BlackBoxCore.get().uninstallGms(BB_USER_ID);
            } catch (Throwable t) {
                Log.w(TAG, "uninstallGms exception: " + t.getMessage());
            }

            // The microG branch reinstalls three packages one after another on this worker; Play
            // Games is not part of it.
            if (microgActive) {
                String[] pkgs = {
                    "com.google.android.gms",
                    "com.google.android.gsf",
                    "com.android.vending",
                };
                for (String pkg : pkgs) {
                    // Re-shows the spinner before each package in case a refresh in between hid
                    // it; it is skipped if the view is gone.
                    FragmentUi.postSafely(this, () -> {
                        if (binding != null)
                            binding.gmsLoadingIndicator.setVisibility(View.VISIBLE);
                    });
                    // installSync blocks until the package is done; its progress steps only go to
                    // the debug log, not to the UI.
                    MicroGInstaller.installSync(
                            appCtx, pkg, BB_USER_ID,
                            step -> Log.d(TAG, "[reset/microG] " + pkg + ": " + step));
                }
            } else {
                try {
                    // The Google branch hands the whole reinstall to BlackBox; a failure is logged
                    // and the reset continues.
                    BlackBoxCore.get().installGms(BB_USER_ID);
                } catch (Throwable t) {
                    Log.w(TAG, "installGms exception: " + t.getMessage());
                }
            }

            // The success toast is shown whichever branch ran, since failures in the steps above
            // are only logged; the following refresh shows what actually got installed.
            FragmentUi.postSafely(this, () -> {
                if (binding == null) return;
                binding.gmsBtnReset.setEnabled(true);
                binding.gmsBtnRefresh.setEnabled(true);
                Toast.makeText(appCtx, R.string.gms_reset_ok, Toast.LENGTH_SHORT).show();
                refreshStatus();
            });
        });
    }

    /**
     * Hides the install-all card once no row is missing, and always re-enables the batch buttons
     * that installAll disabled. With no rows at all, the card is hidden.
     */
    private void checkActionCard() {
        boolean anyMissing = false;
        for (RowHolder h : rowHolders) {
            if (!h.status.inSandbox) { anyMissing = true; break; }
        }
        if (!anyMissing) {
            binding.gmsInstallAllCard.setVisibility(View.GONE);
        }
        binding.gmsBtnInstallAll.setEnabled(true);
        binding.gmsBtnInstallAllMicrog.setEnabled(true);
    }

    // -----------------------------------------------------------------------
    // Inner classes
    // -----------------------------------------------------------------------

    private static class GmsPackageStatus {
        /**
         * An immutable snapshot taken during refresh; showInstalled replaces the holder's copy
         * rather than changing fields.
         */
        final String  packageName;
        final String  displayLabel;
        final boolean inSandbox;
        /**
         * Null when the package is not in the sandbox, or when BlackBox reports no version.
         */
        final String  versionName;
        final boolean onHost;
        /**
         * Non-null exactly when onHost is true, because onHost is derived from this path during
         * refresh.
         */
        final String  hostSourceDir;
        /**
         * True when a microG APK for this package ships in the app assets; it decides between the
         * install and download labels.
         */
        final boolean inAssets;

        GmsPackageStatus(String packageName, String displayLabel,
                         boolean inSandbox, String versionName,
                         boolean onHost, String hostSourceDir,
                         boolean inAssets) {
            this.packageName   = packageName;
            this.displayLabel  = displayLabel;
            this.inSandbox     = inSandbox;
            this.versionName   = versionName;
            this.onHost        = onHost;
            this.hostSourceDir = hostSourceDir;
            this.inAssets      = inAssets;
        }
    }

    /** Manages the UI of one package row (state machine + click wiring). */
    private class RowHolder {
        /**
         * The status field is not final because showInstalled swaps in an installed snapshot after
         * a successful install.
         */
        final View root;
        GmsPackageStatus status;
        /**
         * Captured at refresh time, so a provider change in settings only affects rows built by
         * the next refresh.
         */
        final boolean microgActive;

        final ImageView ivIcon;
        final TextView tvLabel;
        final TextView tvPackage;
        final TextView tvStatus;
        final TextView tvSource;
        final LinearLayout actionGroup;
        final MaterialButton btnClone;
        final MaterialButton btnMicroG;
        final LinearProgressIndicator progressBar;
        final TextView tvProgress;

        RowHolder(View root, GmsPackageStatus status, boolean microgActive) {
            this.root         = root;
            this.status       = status;
            this.microgActive = microgActive;
            ivIcon       = root.findViewById(R.id.gms_pkg_icon);
            tvLabel      = root.findViewById(R.id.gms_pkg_label);
            tvPackage    = root.findViewById(R.id.gms_pkg_name);
            tvStatus     = root.findViewById(R.id.gms_pkg_status);
            tvSource     = root.findViewById(R.id.gms_pkg_source);
            actionGroup  = root.findViewById(R.id.gms_action_group);
            btnClone     = root.findViewById(R.id.gms_btn_clone);
            btnMicroG    = root.findViewById(R.id.gms_btn_microg);
            progressBar  = root.findViewById(R.id.gms_pkg_progress);
            tvProgress   = root.findViewById(R.id.gms_pkg_progress_label);
        }

        void bind() {
            tvLabel.setText(status.displayLabel);
            tvPackage.setText(status.packageName);

            // Icon loaded from the host package manager.
            try {
                // The icon comes from the host package manager, so a package missing on the host,
                // such as an absent Play Games, falls back to the placeholder.
                ivIcon.setImageDrawable(requireContext().getPackageManager()
                    .getApplicationIcon(status.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                ivIcon.setImageResource(R.drawable.ic_game_placeholder);
            }

            if (status.inSandbox) {
                showInstalled(status.versionName);
            } else {
                showMissing();
            }
        }

        void showInstalled(String version) {
            // Replacing the snapshot with inSandbox set to true is what makes installAll skip this
            // row and lets checkActionCard hide the card.
            status = new GmsPackageStatus(status.packageName, status.displayLabel,
                true, version, status.onHost, status.hostSourceDir, status.inAssets);
            // A version such as "23.1" goes into the versioned string; a null or empty version
            // gives the plain installed text.
            String verText = (version != null && !version.isEmpty())
                ? getString(R.string.gms_pkg_installed_version, version)
                : getString(R.string.gms_pkg_installed);
            tvStatus.setText(verText);
            tvStatus.setTextColor(
                requireContext().getColor(R.color.gms_status_ok));
            tvSource.setVisibility(View.GONE);
            actionGroup.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        }

        void showMissing() {
            tvStatus.setText(R.string.gms_pkg_missing);
            tvStatus.setTextColor(requireContext().getColor(R.color.gms_status_missing));
            tvSource.setVisibility(View.VISIBLE);

            // In microG mode the source line has three states. No microG replacement is shown in
            // the missing colour, a bundled asset in the OK colour, and a required download in
            // orange. In Google mode it only says whether the package is on the host.
            if (microgActive) {
                // microG provider selected — show whether the asset is bundled or
                // that a download is required.
                boolean hasMicroG = MicroGInstaller.hasMicroG(status.packageName);
                if (!hasMicroG) {
                    tvSource.setText(getString(R.string.gms_source_no_microg));
                    tvSource.setTextColor(requireContext().getColor(R.color.gms_status_missing));
                } else if (status.inAssets) {
                    tvSource.setText(getString(R.string.gms_source_asset_ok));
                    tvSource.setTextColor(requireContext().getColor(R.color.gms_status_ok));
                } else {
                    tvSource.setText(getString(R.string.gms_source_download_required));
                    tvSource.setTextColor(requireContext().getColor(android.R.color.holo_orange_light));
                }
            } else if (status.onHost) {
                tvSource.setText(getString(R.string.gms_source_on_host));
                tvSource.setTextColor(requireContext().getColor(R.color.gms_status_ok));
            } else {
                tvSource.setText(getString(R.string.gms_source_not_on_host));
                tvSource.setTextColor(requireContext().getColor(R.color.gms_status_missing));
            }

            // Show action buttons.
            boolean showClone  = status.onHost;
            // Action buttons do not depend on the provider: clone needs a host APK, and microG
            // needs a known replacement.
            boolean showMicroG = MicroGInstaller.hasMicroG(status.packageName);

            // With neither option the row shows only its missing status and source line.
            if (!showClone && !showMicroG) {
                actionGroup.setVisibility(View.GONE);
                return;
            }
            actionGroup.setVisibility(View.VISIBLE);

            if (showClone) {
                btnClone.setVisibility(View.VISIBLE);
                // The holder passes itself so the install updates this exact row.
                btnClone.setOnClickListener(v -> GmsStatusFragment.this.cloneFromHost(this));
            } else {
                btnClone.setVisibility(View.GONE);
            }

            if (showMicroG) {
                // The label tells whether microG will be installed from the bundled asset or has
                // to be downloaded first.
                btnMicroG.setText(status.inAssets
                    ? getString(R.string.gms_install_microg)
                    : getString(R.string.gms_download_microg));
                btnMicroG.setVisibility(View.VISIBLE);
                btnMicroG.setOnClickListener(v -> GmsStatusFragment.this.installMicroG(this));
            } else {
                btnMicroG.setVisibility(View.GONE);
            }
        }

        void setInstalling(String step) {
            // Progress can arrive after the view is destroyed; the holder's views then belong to a
            // discarded layout.
            if (!isAdded() || binding == null) return;
            btnClone.setEnabled(false);
            btnMicroG.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            // Indeterminate because the installers report step names, not percentages.
            progressBar.setIndeterminate(true);
            tvProgress.setText(step);
            tvProgress.setVisibility(View.VISIBLE);
        }

        /**
         * Hides progress, switches the row to installed, then rechecks whether the install-all
         * card is still needed.
         */
        void setInstalled(String version) {
            if (!isAdded() || binding == null) return;
            progressBar.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            showInstalled(version);
            GmsStatusFragment.this.checkActionCard();
        }

        /**
         * Re-enables both row buttons so the user can retry. Source text and button visibility
         * keep the values set by showMissing.
         */
        void setError(String error) {
            if (!isAdded() || binding == null) return;
            progressBar.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            btnClone.setEnabled(true);
            btnMicroG.setEnabled(true);
            tvStatus.setText(getString(R.string.gms_install_error, error));
            tvStatus.setTextColor(requireContext().getColor(R.color.gms_status_missing));
        }
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    private boolean isProviderMicroG() {
        // Only the exact value "microg" selects microG. A missing key defaults to "google", and
        // any other value is treated as Google too.
        return "microg".equals(
            BlackBoxGmsAutoInstaller.prefs(requireContext()).getString("gms_provider", "google"));
    }

    /**
     * Returns the {@code sourceDir} of a package installed on the physical
     * device if that file exists, or {@code null} otherwise.
     */
    private static String findHostApkSourceDir(PackageManager pm, String pkg) {
        // The first pass looks up installed packages. The second also matches packages uninstalled
        // while keeping their data. A package that is not found is skipped, and the first entry
        // whose APK file still exists wins.
        for (int flags : new int[]{0, PackageManager.MATCH_UNINSTALLED_PACKAGES}) {
            try {
                ApplicationInfo info =
                    pm.getApplicationInfo(pkg, flags);
                if (info != null && info.sourceDir != null
                        && new File(info.sourceDir).exists()) {
                    // The existence check matters because cloneFromHost installs from this path; a
                    // recorded but deleted file counts as not on the host.
                    return info.sourceDir;
                }
            } catch (PackageManager.NameNotFoundException ignore) { }
        }
        return null;
    }
}
