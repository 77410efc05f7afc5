/*
 * Builds an about screen once, in onCreateView. It shows a fixed app version line, device facts
 * read from Build, the runtime, ActivityManager and the display metrics, and a hardware id that
 * can be tapped to copy. An emulator row appears only when one is detected. When an AppInfo was
 * passed in, it also shows the update status and a news card. The AppInfo travels in the fragment
 * arguments as a Serializable, so newInstance is how a caller supplies it. The binding is a local
 * and is not kept after the view is built.
 */
package com.syterix.injector.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syterix.injector.R;
import com.syterix.injector.databinding.FragmentInfoBinding;
import com.syterix.injector.model.AppInfo;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.InjectorAbiHelper;

public class InfoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the optional AppInfo and onCreateView reads it
     * back.
     */
    private static final String ARG_APP_INFO = "app_info";

    /** À propos — {@link AppInfo} optionnel. */
    public static InfoFragment newInstance(@Nullable AppInfo appInfo) {
        // An arguments bundle is set even when appInfo is null. In that case the view simply skips
        // the update and news section.
        InfoFragment f = new InfoFragment();
        Bundle args = new Bundle();
        if (appInfo != null) {
            args.putSerializable(ARG_APP_INFO, appInfo);
        }
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentInfoBinding binding = FragmentInfoBinding.inflate(inflater, container, false);

        // The version name and code are fixed here, and the same code 19 is the threshold the
        // update check compares against further down.
        binding.infoVersionLine.setText(
                getString(R.string.info_version_line, "3.0.6", 19));

        binding.infoApiLine.setVisibility(View.GONE);

        // Brand and model are null-guarded so the prefix test below cannot throw.
        String brand = Build.BRAND != null ? Build.BRAND : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        // Avoids repeating the brand when the model already starts with it, ignoring case. Brand
        // "Acme" with model "X1" gives "Acme X1", while model "acme X1" stays "acme X1". An empty
        // brand matches every model, and trim removes the leading space that would otherwise
        // remain.
        String modelLine = model.toLowerCase().startsWith(brand.toLowerCase())
            ? model
            : brand + " " + model;
        binding.infoDeviceModel.setText(modelLine.trim());

        binding.infoDeviceAndroid.setText(
                getString(
                        R.string.info_device_android,
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT));

        // SECURITY_PATCH exists only from API 23, so older devices show a dash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.infoDeviceSecurityPatch.setText(Build.VERSION.SECURITY_PATCH);
        } else {
            binding.infoDeviceSecurityPatch.setText("—");
        }

        String primaryAbi = InjectorAbiHelper.getInjectorNativeAbiTag();
        binding.infoDeviceAbi.setText(primaryAbi);
        // When the platform reports no supported ABIs, the primary tag from InjectorAbiHelper is
        // shown again in this field.
        String allAbis =
                (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0)
                        ? String.join(", ", Build.SUPPORTED_ABIS)
                        : primaryAbi;
        binding.infoDeviceAbiAll.setText(allAbis);

        binding.infoDeviceCpuCores.setText(String.valueOf(Runtime.getRuntime().availableProcessors()));

        ActivityManager am =
                (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Holds total RAM in tenths of a GiB, truncated by the integer division. A device with
            // 8,053,063,680 bytes (7.5 GiB) gives 75, shown as "7.5 GB". Exactly 8 GiB gives 80,
            // shown as "8 GB" with no decimal.
            long totalGb100 = (mi.totalMem * 10L) / (1024L * 1024L * 1024L);
            String ramStr =
                    totalGb100 % 10L == 0
                            ? (totalGb100 / 10L) + " GB"
                            : String.format(java.util.Locale.US, "%.1f GB", totalGb100 / 10f);
            binding.infoDeviceRam.setText(ramStr);
        } else {
            binding.infoDeviceRam.setText("—");
        }

        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        // Shows the width and height in pixels and the density in dpi from the current display
        // metrics.
        binding.infoDeviceScreen.setText(
                String.format(
                        java.util.Locale.US,
                        "%d × %d · %d dpi",
                        dm.widthPixels,
                        dm.heightPixels,
                        dm.densityDpi));

        // HWID (Hardware ID). Tap to copy onto the device clipboard.
        final String hwid = DeviceHwid.get(requireContext());
        // hwid is final so the click listener below can capture it.
        binding.infoDeviceHwid.setText(hwid);
        View.OnClickListener copyHwid =
                v -> {
                    android.content.ClipboardManager cm =
                            (android.content.ClipboardManager)
                                    requireContext()
                                            .getSystemService(
                                                    android.content.Context.CLIPBOARD_SERVICE);
                    // Nothing is copied and no toast is shown when there is no clipboard service
                    // or the id is empty.
                    if (cm != null && !hwid.isEmpty()) {
                        android.content.ClipData cd =
                                android.content.ClipData.newPlainText("HWID", hwid);
                        cm.setPrimaryClip(cd);
                        android.widget.Toast.makeText(
                                        requireContext(),
                                        R.string.info_hwid_copied,
                                        android.widget.Toast.LENGTH_SHORT)
                                .show();
                    }
                };
        // Both the copy button and the id text itself trigger the same copy action.
        binding.btnCopyHwid.setOnClickListener(copyHwid);
        binding.infoDeviceHwid.setOnClickListener(copyHwid);

        // Affiche une ligne Émulateur uniquement quand un émulateur est détecté.
        if (com.syterix.injector.util.EmulatorDetector.isLikelyEmulator()) {
            String name =
                    com.syterix.injector.util.EmulatorDetector.detectedEmulatorName();
            // When detection reports no specific name, a generic emulator label is shown instead.
            binding.infoDeviceEmulator.setText(
                    name != null ? name : getString(R.string.emulator_generic));
            binding.rowEmulator.setVisibility(View.VISIBLE);
        }

        Bundle args = getArguments();
        // args is null-checked, though newInstance always sets a bundle.
        AppInfo appInfo =
                args != null ? (AppInfo) args.getSerializable(ARG_APP_INFO) : null;

        if (appInfo != null) {
            Integer latest = appInfo.getLatestVersionCode();
            // The latest code from the server is compared with this build's code 19. A higher code
            // shows the "update available" text in the primary colour, with the version name or
            // "?" when the name is missing. An equal or lower code shows "up to date". A null code
            // leaves the status line hidden.
            if (latest != null && latest > 19) {
                String label =
                        appInfo.getLatestVersionName() != null
                                ? appInfo.getLatestVersionName()
                                : "?";
                binding.infoUpdateStatus.setText(getString(R.string.info_update_available, label));
                binding.infoUpdateStatus.setTextColor(
                        requireContext().getColor(com.google.android.material.R.color.design_default_color_primary));
                binding.infoUpdateStatus.setVisibility(View.VISIBLE);
            } else if (latest != null) {
                binding.infoUpdateStatus.setText(R.string.info_up_to_date);
                binding.infoUpdateStatus.setVisibility(View.VISIBLE);
            }

            // Null news fields become empty strings, and the rest is trimmed, so whitespace alone
            // counts as empty.
            String newsTitle =
                    appInfo.getNewsTitle() != null ? appInfo.getNewsTitle().trim() : "";
            String newsBody =
                    appInfo.getNewsBody() != null ? appInfo.getNewsBody().trim() : "";
            // The news card appears only when the banner flag is set and the title is not empty.
            // The body line is optional inside it.
            if (appInfo.isShowNewsBanner() && !newsTitle.isEmpty()) {
                binding.infoNewsTitle.setText(newsTitle);
                if (!newsBody.isEmpty()) {
                    binding.infoNewsBody.setText(newsBody);
                    binding.infoNewsBody.setVisibility(View.VISIBLE);
                }
                binding.cardServerNews.setVisibility(View.VISIBLE);
            }
        }

        return binding.getRoot();
    }
}
