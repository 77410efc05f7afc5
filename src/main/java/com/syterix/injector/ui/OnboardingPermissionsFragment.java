/*
 * Shows a fading-in onboarding step with a single notification-permission row: a status icon and a
 * button that opens the system permission dialog. refreshStatuses reads the current grant and
 * passes it to applyStatus, which picks the granted or pending icon and hides the button once
 * granted. It runs when the view is created, on every resume, and from the launcher callback after
 * the dialog closes. Below Android 13 the permission is treated as granted, so the button stays
 * hidden there.
 */
package com.syterix.injector.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;

/** Étape d’intro : informer puis demander via dialogue système. */
public class OnboardingPermissionsFragment extends Fragment {

    private MaterialButton notifBtn;
    private ImageView notifStatus;

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, which the result API requires. The callback ignores the result map and rereads the
     * permission instead.
     */
    private final ActivityResultLauncher<String[]> permLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> refreshStatuses());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_permissions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifStatus = view.findViewById(R.id.perm_notif_status);
        notifBtn = view.findViewById(R.id.perm_notif_btn);
        // Starts fully transparent so the animation fades the page in over 350 ms, after an 80 ms
        // delay.
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setDuration(350)
                .setStartDelay(80)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        notifBtn.setOnClickListener(v -> requestPendingPermissions());
        refreshStatuses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on return, so a grant made in system settings while the fragment was paused is
        // reflected.
        refreshStatuses();
    }

    private void refreshStatuses() {
        // The launcher callback can arrive while the fragment is detached, and requireContext
        // would throw then.
        if (!isAdded() || getContext() == null) {
            return;
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); earlier versions
        // need no grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean ok = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
            applyStatus(notifStatus, notifBtn, ok);
        } else {
            applyStatus(notifStatus, notifBtn, true);
        }
    }

    private void applyStatus(ImageView iv, MaterialButton btn, boolean granted) {
        // The icon is made visible on every call; only the button depends on the grant.
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(granted ? R.drawable.ic_perm_granted : R.drawable.ic_perm_pending);
        btn.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    private void requestPendingPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean ok = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
            // Skips the dialog if the permission was granted before the status was refreshed.
            if (!ok) {
                permLauncher.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            }
        }
    }
}
