package com.syterix.injector.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.data.FavoritesStore;
import com.syterix.injector.databinding.FragmentGameDetailBinding;
import com.syterix.injector.databinding.ItemModVariantBinding;
import com.syterix.injector.download.SoDownloadManager;
import com.syterix.injector.model.ModVariant;
import com.syterix.injector.model.RemoteGameEntry;
import com.syterix.injector.util.HostPackageHelper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A game's detail page in the overlay of the main screen: its header, notes, mod library state,
 * variants and sandbox actions. The page only shows state and forwards the user's choices to its
 * activity ({@link Listener}); the activity runs the downloads and launches and reports back
 * through the public on.../update... methods, which ignore a page whose view is gone.
 */
public class GameDetailFragment extends Fragment implements ModVariantsAdapter.Host {

    /** What the page asks of its activity. */
    public interface Listener {
        void onDetailPinToggled(RemoteGameEntry entry);

        void onDetailLaunchWithMod(RemoteGameEntry entry);

        void onDetailLaunchNormal(RemoteGameEntry entry);

        void onDetailLaunchWithVariant(RemoteGameEntry entry, ModVariant variant);

        void onDetailDownloadOnly(RemoteGameEntry entry);

        void onDetailDownloadVariantOnly(RemoteGameEntry entry, ModVariant variant);

        void onDetailCancelDownload();

        void onDetailClearGameLocalFiles(RemoteGameEntry entry);

        void onDetailReinstallGameSandbox(RemoteGameEntry entry);

        /** The library's ABI for the game, by the rule that the launches use. */
        boolean use64BitModSoForCatalogGame(String pkg);
    }

    private static final String ARG_ENTRY = "entry";

    private RemoteGameEntry entry;
    private FragmentGameDetailBinding binding;
    private ModVariantsAdapter variantsAdapter;
    private SoDownloadManager downloads;
    private boolean use64;
    /** Running variant downloads: percent (-1 while unknown) and speed in bytes per second. */
    private final Map<String, long[]> variantProgress = new HashMap<>();
    private final Set<String> variantCancelVisible = new HashSet<>();

    public static GameDetailFragment newInstance(RemoteGameEntry entry) {
        GameDetailFragment f = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ENTRY, entry);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = (RemoteGameEntry) requireArguments().getSerializable(ARG_ENTRY);
        downloads = InjectorApplication.from(requireContext()).soDownloadManager();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGameDetailBinding.inflate(inflater, container, false);
        bindHeader();
        binding.btnLaunchMod.setOnClickListener(v -> listener().onDetailLaunchWithMod(entry));
        binding.btnLaunchNormal.setOnClickListener(v -> listener().onDetailLaunchNormal(entry));
        binding.btnDownloadMod.setOnClickListener(v -> listener().onDetailDownloadOnly(entry));
        binding.btnRedownload.setOnClickListener(v -> {
            String url = entry.pickSoUrlForNativeAbi(use64);
            if (url != null && !url.isEmpty()) downloads.localSoFile(requireContext(), pkg(), url, use64).delete();
            listener().onDetailDownloadOnly(entry);
        });
        binding.btnCancelDetailDownload.setOnClickListener(v -> listener().onDetailCancelDownload());
        binding.btnOpenPlayStore.setOnClickListener(v -> HostPackageHelper.openPlayStore(requireContext(), pkg()));
        binding.btnDeleteCache.setOnClickListener(v -> deleteModCache());
        binding.detailBtnFmtModCache.setOnClickListener(v -> deleteModCache());
        binding.btnClearGameLocalFiles.setOnClickListener(v -> confirmClearGameLocalFiles());
        binding.detailBtnSandboxGameCache.setOnClickListener(v -> confirmClearGameLocalFiles());
        binding.btnReinstallGameSandbox.setOnClickListener(v -> new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.detail_reinstall_sandbox_title)
                .setMessage(getString(R.string.detail_reinstall_sandbox_message, entry.getName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.detail_action_reinstall_game_sandbox,
                        (d, w) -> listener().onDetailReinstallGameSandbox(entry))
                .show());

        List<ModVariant> variants = entry.getVariants();
        if (entry.isMultiVariant() && !variants.isEmpty()) {
            variantsAdapter = new ModVariantsAdapter(this, entry);
            binding.variantsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.variantsRecycler.setAdapter(variantsAdapter);
            variantsAdapter.setVariants(variants);
            binding.sectionVariants.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after a launch, which may have cloned the game and so changed the library's ABI.
        refreshModState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        variantsAdapter = null;
    }

    public String getDisplayedPackageId() {
        return pkg();
    }

    public void onMainDownloadStarted() {
        if (binding == null) return;
        binding.btnDownloadMod.setEnabled(false);
        binding.btnDownloadMod.setText(R.string.detail_action_downloading);
        binding.detailBottomDlSubtitle.setVisibility(View.GONE);
        updateDownloadProgress(-1, -1L);
    }

    public void onMainDownloadFinished(boolean success) {
        if (binding == null) return;
        binding.btnDownloadMod.setText(R.string.detail_action_download_mod);
        updateDownloadProgress(-2);
        refreshModState();
    }

    public void onModDownloaded() {
        if (binding == null) return;
        binding.detailBottomDlSubtitle.setText(R.string.detail_download_complete);
        binding.detailBottomDlSubtitle.setVisibility(View.VISIBLE);
        refreshModState();
    }

    public void setMainDownloadCancelVisible(boolean visible) {
        if (binding == null) return;
        binding.btnCancelDetailDownload.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateDownloadProgress(int percent) {
        updateDownloadProgress(percent, -1L);
    }

    /** -1: running, size unknown; -2: the transfer ended. {@code speedBps} -1 or 0: not known yet. */
    public void updateDownloadProgress(int percent, long speedBps) {
        if (binding == null) return;
        if (percent == -2) {
            binding.detailDownloadRow.setVisibility(View.GONE);
            binding.detailDownloadStatus.setVisibility(View.GONE);
            return;
        }
        binding.detailDownloadRow.setVisibility(View.VISIBLE);
        showProgress(binding.detailDownloadProgress, percent);
        binding.detailDownloadStatus.setText(progressText(percent, speedBps));
        binding.detailDownloadStatus.setVisibility(View.VISIBLE);
    }

    public void onVariantDownloadStarted(String variantName) {
        variantProgress.put(variantName, new long[] {-1L, -1L});
        refreshVariantRow(variantName);
    }

    public void onVariantDownloadFinished(String variantName, boolean success) {
        variantProgress.remove(variantName);
        refreshVariantRow(variantName);
    }

    public void onVariantDownloaded(String variantName) {
        refreshVariantRow(variantName);
    }

    public void setVariantDownloadCancelVisible(String variantName, boolean visible) {
        if (visible) variantCancelVisible.add(variantName);
        else variantCancelVisible.remove(variantName);
        refreshVariantRow(variantName);
    }

    /** Same values as {@link #updateDownloadProgress(int, long)}, on the variant's row. */
    public void updateVariantDownloadProgress(String variantName, int percent, long speedBps) {
        if (percent == -2) variantProgress.remove(variantName);
        else variantProgress.put(variantName, new long[] {percent, speedBps});
        refreshVariantRow(variantName);
    }

    public void onSandboxReinstallStarted() {
        if (binding == null) return;
        binding.btnReinstallGameSandbox.setEnabled(false);
        binding.detailReinstallSandboxProgressRow.setVisibility(View.VISIBLE);
    }

    public void onSandboxReinstallFinished() {
        if (binding == null) return;
        binding.btnReinstallGameSandbox.setEnabled(true);
        binding.detailReinstallSandboxProgressRow.setVisibility(View.GONE);
        refreshModState();
    }

    @Override
    public void bindVariantRow(View root, ModVariant variant) {
        ItemModVariantBinding row = ItemModVariantBinding.bind(root);
        Context ctx = root.getContext();
        String name = variant.getName();
        row.variantName.setText(name);
        row.variantAbi32.setVisibility(hasText(variant.pickSoUrl(false)) ? View.VISIBLE : View.GONE);
        row.variantAbi64.setVisibility(hasText(variant.pickSoUrl(true)) ? View.VISIBLE : View.GONE);

        String url = variant.pickSoUrl(use64);
        File file = hasText(url) ? downloads.localSoFileForVariant(ctx, pkg(), name, url, use64) : null;
        boolean onDisk = file != null && file.isFile();
        if (file == null) {
            row.variantStatus.setText(getString(use64 ? R.string.mod_so_need_arm64_message
                    : R.string.mod_so_need_arm32_message, entry.getName()));
        } else if (!onDisk) {
            row.variantStatus.setText(R.string.detail_mod_status_pending);
        } else {
            String sha = variant.getExpectedSha256(use64);
            row.variantStatus.setText(downloads.needsDownloadVariant(ctx, pkg(), name, url, use64,
                    sha.isEmpty() ? null : sha, entry.getSoCacheRevisionToken())
                    ? R.string.detail_mod_status_update_available : R.string.detail_mod_status_ready);
        }

        long[] progress = variantProgress.get(name);
        row.variantProgressRow.setVisibility(progress != null ? View.VISIBLE : View.GONE);
        row.variantDlSubtitle.setVisibility(progress != null ? View.VISIBLE : View.GONE);
        if (progress != null) {
            showProgress(row.variantProgressBar, (int) progress[0]);
            row.variantProgressLabel.setText(progress[0] >= 0
                    ? getString(R.string.item_download_status_percent, (int) progress[0])
                    : getString(R.string.item_download_status_preparing));
            row.variantDlSubtitle.setText(progressText((int) progress[0], progress[1]));
        }
        row.variantBtnCancel.setVisibility(variantCancelVisible.contains(name) ? View.VISIBLE : View.GONE);
        row.variantBtnCancel.setOnClickListener(v -> listener().onDetailCancelDownload());
        row.variantBtnDownload.setEnabled(file != null && progress == null);
        row.variantBtnDownload.setOnClickListener(v -> listener().onDetailDownloadVariantOnly(entry, variant));
        row.variantBtnLaunch.setOnClickListener(v -> listener().onDetailLaunchWithVariant(entry, variant));
        row.variantBtnDelete.setVisibility(onDisk ? View.VISIBLE : View.GONE);
        row.variantBtnDelete.setOnClickListener(v -> {
            file.delete();
            refreshVariantRow(name);
        });
    }

    private void bindHeader() {
        Context ctx = requireContext();
        binding.detailTitle.setText(entry.getName() != null ? entry.getName() : pkg());
        binding.detailPackage.setText(pkg());
        String version = entry.getVersion();
        binding.detailVersionChip.setText(hasText(version) ? "v" + version : getString(R.string.detail_version_unknown));
        String visibility = entry.getCatalogVisibility();
        if (hasText(visibility) && !"public".equals(visibility)) {
            binding.detailVisibilityChip.setText("vip".equals(visibility) ? getString(R.string.detail_vis_vip)
                    : "authenticated".equals(visibility) ? getString(R.string.detail_vis_auth)
                    : getString(R.string.detail_vis_tester));
            binding.detailVisibilityChip.setVisibility(View.VISIBLE);
        }
        String badge = entry.getCompatBadge() != null ? entry.getCompatBadge() : "";
        GameListAdapter.bindCompatBadgeChip(binding.detailCompatBadge, badge);
        if ("risk".equals(badge) || "update_needed".equals(badge)) {
            binding.detailCompatBanner.setText("risk".equals(badge)
                    ? R.string.compat_badge_risk_banner : R.string.compat_badge_update_banner);
            binding.detailCompatBanner.setVisibility(View.VISIBLE);
        }
        String logo = entry.getLogoUrl();
        if (hasText(logo)) {
            Glide.with(this).load(logo).placeholder(R.drawable.ic_game_placeholder)
                    .error(R.drawable.ic_game_placeholder).into(binding.detailIcon);
        } else {
            binding.detailIcon.setImageResource(R.drawable.ic_game_placeholder);
        }
        String notes = entry.getNotes();
        if (hasText(notes)) {
            binding.detailNotes.setText(Html.fromHtml(notes, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.sectionAbout.setVisibility(View.GONE);
        }
        showPin(FavoritesStore.isPinned(ctx, pkg()));
        binding.detailBtnPin.setOnClickListener(v -> {
            FavoritesStore.togglePin(requireContext(), pkg());
            showPin(FavoritesStore.isPinned(requireContext(), pkg()));
            listener().onDetailPinToggled(entry);
        });
    }

    /** The library's ABI, state on disk and size, and the buttons that depend on them. */
    private void refreshModState() {
        if (binding == null) return;
        Context ctx = requireContext();
        String pkg = pkg();
        use64 = listener().use64BitModSoForCatalogGame(pkg);
        binding.detailAbiValue.setText(use64 ? R.string.detail_abi_arm64 : R.string.detail_abi_arm32);

        String url = entry.pickSoUrlForNativeAbi(use64);
        boolean hasUrl = hasText(url);
        binding.detailNoSoWarning.setVisibility(hasUrl ? View.GONE : View.VISIBLE);
        binding.detailNoSoWarning.setText(getString(use64 ? R.string.mod_so_need_arm64_message
                : R.string.mod_so_need_arm32_message, entry.getName()));
        File file = hasUrl ? downloads.localSoFile(ctx, pkg, url, use64) : null;
        boolean onDisk = file != null && file.isFile() && file.length() > 0;
        if (!onDisk) {
            binding.detailModStatus.setText(R.string.detail_mod_status_pending);
        } else {
            String sha = entry.getExpectedSoSha256ForAbi(use64);
            binding.detailModStatus.setText(downloads.needsDownload(ctx, pkg, url, use64,
                    sha.isEmpty() ? null : sha, entry.getSoCacheRevisionToken())
                    ? R.string.detail_mod_status_update_available : R.string.detail_mod_status_ready);
        }
        binding.detailFileSizeValue.setText(onDisk ? Formatter.formatShortFileSize(ctx, file.length()) : "\u2014");
        binding.btnDownloadMod.setEnabled(hasUrl && binding.detailDownloadRow.getVisibility() != View.VISIBLE);
        binding.btnRedownload.setVisibility(onDisk ? View.VISIBLE : View.GONE);
        binding.btnOpenPlayStore.setVisibility(
                HostPackageHelper.isPackageInstalled(ctx, pkg) ? View.GONE : View.VISIBLE);

        boolean someVariantsMissing = false;
        for (ModVariant v : entry.getVariants()) {
            someVariantsMissing |= !hasText(v.pickSoUrl(use64));
        }
        binding.detailVariantsLimitedBanner.setVisibility(
                variantsAdapter != null && someVariantsMissing ? View.VISIBLE : View.GONE);
        if (variantsAdapter != null) variantsAdapter.notifyDataSetChanged();
    }

    private void deleteModCache() {
        downloads.deleteLocalFiles(requireContext(), pkg());
        Toast.makeText(requireContext(), R.string.detail_cache_deleted, Toast.LENGTH_SHORT).show();
        refreshModState();
    }

    private void confirmClearGameLocalFiles() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.detail_clear_local_files_title)
                .setMessage(getString(R.string.detail_clear_local_files_message, entry.getName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.detail_action_clear_game_local_files,
                        (d, w) -> listener().onDetailClearGameLocalFiles(entry))
                .show();
    }

    private void refreshVariantRow(String variantName) {
        if (variantsAdapter == null) return;
        List<ModVariant> variants = variantsAdapter.getVariants();
        for (int i = 0; i < variants.size(); i++) {
            if (variantName.equals(variants.get(i).getName())) variantsAdapter.notifyItemChanged(i);
        }
    }

    private void showPin(boolean pinned) {
        binding.detailBtnPin.setImageResource(pinned ? R.drawable.ic_star : R.drawable.ic_star_outline);
        binding.detailBtnPin.setContentDescription(getString(pinned ? R.string.action_unpin : R.string.action_pin));
    }

    private static void showProgress(LinearProgressIndicator bar, int percent) {
        if (percent < 0) {
            bar.setIndeterminate(true);
        } else {
            bar.setIndeterminate(false);
            bar.setProgressCompat(percent, true);
        }
    }

    private String progressText(int percent, long speedBps) {
        if (percent < 0) return getString(R.string.item_download_status_preparing);
        if (speedBps <= 0) return getString(R.string.item_download_status_percent, percent);
        return getString(R.string.detail_download_speed, percent,
                Formatter.formatShortFileSize(requireContext(), speedBps));
    }

    private String pkg() {
        return entry.getPackageId();
    }

    private Listener listener() {
        return (Listener) requireActivity();
    }

    private static boolean hasText(String s) {
        return s != null && !s.isEmpty();
    }
}
