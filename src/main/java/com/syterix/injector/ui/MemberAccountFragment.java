/*
 * Shows the member account page: the session state, account details, a code redemption form and a
 * shop shortcut. On view creation it fills the session line and ellipsis placeholders.
 * loadAccountInfo then runs on a single background executor, taking the username and role from a
 * catalog fetch, falling back to the saved username, and reading premium flags from a license
 * lookup for logged-in users with saved credentials. Results are posted back to set the texts,
 * hide the shop button while premium is active, and tint the cards by role. A successful
 * redemption reloads the details.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.auth.LoginCredentialsStore;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.data.CatalogFetchResult;
import com.syterix.injector.data.GameCatalogRepository;
import com.syterix.injector.databinding.FragmentMemberAccountBinding;
import com.syterix.injector.model.CatalogSession;
import com.syterix.injector.util.FragmentUi;
import com.google.gson.JsonObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class MemberAccountFragment extends Fragment {

    private static final String TAG = "FMT_MemberAccount";
    private FragmentMemberAccountBinding binding;
    /**
     * Tasks queued here run one at a time, in submission order, on one background thread. The
     * catalog, license and redeem calls of this fragment therefore never overlap.
     */
    private final Executor io = Executors.newSingleThreadExecutor();

    @NonNull
    public static MemberAccountFragment newInstance() {
        return new MemberAccountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentMemberAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshSessionText();
        // The placeholders go in before the background load starts, so the card shows an ellipsis
        // until the posted result replaces it.
        populateAccountInfoLoading();
        loadAccountInfo();
        animateCards();

        // Show hint only when not logged in
        boolean logged = InjectorApplication.from(requireContext()).sessionStore().isLoggedInUser();
        // This is the same isLoggedInUser check that doRedeem enforces before it sends a code.
        binding.tvRedeemLoginHint.setVisibility(logged ? View.GONE : View.VISIBLE);

        binding.btnRedeem.setOnClickListener(v -> doRedeem());
        binding.btnAccountGoShop.setOnClickListener(v -> openShopPage());
    }

    private void animateCards() {
        if (binding == null) {
            return;
        }
        // The three cards slide in staggered by 40 ms each: at 0, 40 and 80 ms.
        animateCardIn(binding.cardAccountHeader, 0L);
        animateCardIn(binding.cardAccountInfo, 40L);
        animateCardIn(binding.cardRedeem, 80L);
        applyPressScale(binding.btnRedeem);
        applyPressScale(binding.btnAccountGoShop);
    }

    private void animateCardIn(@NonNull View card, long delayMs) {
        card.setAlpha(0f);
        // The offset is 12 dp. At a density of 2.0, each card starts 24 px below its place and
        // rises to 0 over 220 ms.
        card.setTranslationY(12f * getResources().getDisplayMetrics().density);
        card.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delayMs)
                .setDuration(220L)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    private void applyPressScale(@NonNull View target) {
        target.setOnTouchListener((v, event) -> {
            // Pressing shrinks the view to 98% in 90 ms, and release or cancel restores it in 120
            // ms. Moves and other actions leave the scale alone.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.98f).scaleY(0.98f).setDuration(90L).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
                    break;
                default:
                    break;
            }
            return false; // keep click handling active
        });
    }

    private void refreshSessionText() {
        if (binding == null) {
            return;
        }
        SessionStore sessionStore = InjectorApplication.from(requireContext()).sessionStore();
        // A logged-in user takes precedence over guest mode. A session that is neither shows the
        // "none" text.
        if (sessionStore.isLoggedInUser()) {
            binding.tvAccountSession.setText(R.string.account_session_member);
        } else if (sessionStore.isGuest()) {
            binding.tvAccountSession.setText(R.string.account_session_guest);
        } else {
            binding.tvAccountSession.setText(R.string.account_session_none);
        }
    }

    private void populateAccountInfoLoading() {
        if (binding == null) {
            return;
        }
        binding.tvAccountInfoUser.setText(getString(R.string.account_info_user_value, "…"));
        binding.tvAccountInfoRole.setText(getString(R.string.account_info_role_value, "…"));
        binding.tvAccountInfoStatus.setText(getString(R.string.account_info_subscription_value, "…"));
        binding.tvAccountInfoExpiry.setText(getString(R.string.account_info_expiry_value, "…"));
    }

    private void loadAccountInfo() {
        Context appCtx = requireContext().getApplicationContext();
        io.execute(() -> {
            // These defaults are shown when both lookups fail: no username, the public role, no
            // premium and no expiry.
            String username = "";
            String role = "public";
            boolean premium = false;
            // Whether the license reports premium as expired
            boolean premiumExpired = false;
            String expiresAt = "";

            try {
                // Any exception from the catalog fetch is swallowed, leaving the username and role
                // at their defaults.
                CatalogFetchResult catalogResult =
                        new GameCatalogRepository(appCtx, InjectorApplication.from(appCtx).httpClient()).fetchCatalog(true);
                CatalogSession session = catalogResult.getSession();
                if (session != null) {
                    if (session.getUsername() != null && !session.getUsername().trim().isEmpty()) {
                        username = session.getUsername().trim();
                    }
                    // The role is copied as returned, possibly null. It is normalised further
                    // down, before use.
                    role = session.getAccessRole();
                }
            } catch (Exception ignored) {
            }

            SessionStore sessionStore = InjectorApplication.from(appCtx).sessionStore();
            String savedUser = sessionStore.getSavedUsername();
            String savedPassword = LoginCredentialsStore.getSavedPassword(appCtx);
            // The saved username only fills in when the catalog gave none or only whitespace.
            if (username.isEmpty() && !savedUser.isEmpty()) {
                username = savedUser;
            }

            // The license is fetched only for a logged-in user whose saved username and password
            // are both non-empty. Otherwise the premium flags stay false and the expiry stays
            // empty.
            if (sessionStore.isLoggedInUser() && !savedUser.isEmpty() && !savedPassword.isEmpty()) {
                try {
                    JsonObject license = InjectorApplication.from(appCtx)
                            .authRepository()
                            .fetchLicenseStatus(savedUser, savedPassword);
                    // Each flag is true only if its key exists, holds a primitive and reads as
                    // true. A missing "premium" key yields false.
                    premium = license.has("premium") && license.get("premium").isJsonPrimitive()
                            && license.get("premium").getAsBoolean();
                    premiumExpired = license.has("premium_expired") && license.get("premium_expired").isJsonPrimitive()
                            && license.get("premium_expired").getAsBoolean();
                    if (license.has("premium_expires_at") && license.get("premium_expires_at").isJsonPrimitive()) {
                        expiresAt = license.get("premium_expires_at").getAsString().trim();
                    }
                } catch (Exception e) {
                    // Ignored; the default values are shown
                }
            }

            final String finalUsernameRaw = username;
            // The role is trimmed and lowercased here, so " VIP " becomes "vip" and matches the
            // switches in localizeRole and applyRoleAccent. A null role becomes empty and falls to
            // their defaults.
            final String finalRoleRaw = role != null ? role.trim().toLowerCase() : "";
            final boolean finalPremium = premium;
            final boolean finalPremiumExpired = premiumExpired;
            // The login state is read again after the network calls, so the status reflects the
            // store at the end of the load.
            final boolean finalLoggedUser = sessionStore.isLoggedInUser();
            final String finalExpiryRaw = expiresAt;
            // Hide the shop button only while premium is active
            final boolean showShop = !premium;

            // Formatting happens inside the posted task because getString needs the attached
            // fragment. The binding check still covers a view destroyed while the load ran.
            FragmentUi.postSafely(this, () -> {
                if (binding == null) {
                    return;
                }
                // Empty values are replaced by localized "unknown" and "not available" texts
                // before being placed into the format strings.
                final String finalUsername = finalUsernameRaw.isEmpty()
                        ? getString(R.string.account_info_unknown) : finalUsernameRaw;
                final String finalRole = localizeRole(finalRoleRaw);
                final String finalStatus = resolveSubscriptionStatus(finalPremium, finalPremiumExpired, finalLoggedUser);
                final String finalExpiry = finalExpiryRaw.isEmpty()
                        ? getString(R.string.account_info_not_available) : finalExpiryRaw;
                binding.tvAccountInfoUser.setText(getString(R.string.account_info_user_value, finalUsername));
                binding.tvAccountInfoRole.setText(getString(R.string.account_info_role_value, finalRole));
                binding.tvAccountInfoStatus.setText(getString(R.string.account_info_subscription_value, finalStatus));
                binding.tvAccountInfoExpiry.setText(getString(R.string.account_info_expiry_value, finalExpiry));
                binding.btnAccountGoShop.setVisibility(showShop ? View.VISIBLE : View.GONE);
                // The raw lowercase role is used here, not the localized label, so the switch in
                // applyRoleAccent matches on the stable keys.
                applyRoleAccent(finalRoleRaw);
            });
        });
    }

    private void applyRoleAccent(@NonNull String role) {
        if (binding == null) {
            return;
        }

        int accent;
        // Each of the three known roles gets its own accent. Any other value, including an empty
        // role, takes the default colour.
        switch (role) {
            case "vip":
                accent = Color.parseColor("#f59e0b");
                break;
            case "tester":
                accent = Color.parseColor("#8b5cf6");
                break;
            case "public":
                accent = Color.parseColor("#0ea5e9");
                break;
            default:
                accent = Color.parseColor("#dc2626");
                break;
        }

        // Surface colour from the current theme
        int surface = resolveAttrColor(com.google.android.material.R.attr.colorSurfaceContainer);

        // The gradient runs top to bottom: the accent at alpha 154 (about 60%), then at 77 (about
        // 30%), then the opaque theme surface colour.
        GradientDrawable bg = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{applyAlpha(accent, 154), applyAlpha(accent, 77), surface});
        float radius = 16f * getResources().getDisplayMetrics().density;
        bg.setCornerRadius(radius);
        // The stroke is one density unit wide, never thinner than 1 px. At a density of 0.75 the
        // cast gives 0, so 1 is used.
        bg.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), applyAlpha(accent, 122));
        binding.cardAccountHeader.setBackground(bg);

        binding.cardAccountInfo.setStrokeColor(applyAlpha(accent, 102));
        binding.cardRedeem.setStrokeColor(applyAlpha(accent, 102));
        binding.btnRedeem.setBackgroundTintList(ColorStateList.valueOf(accent));
    }

    /** Resolves a colour from the current theme attribute, e.g. colorSurfaceContainer. */
    private int resolveAttrColor(int attr) {
        // resolveAttribute is called with resolveRefs set to true, so a theme reference is
        // followed down to its final value, and data then holds the colour.
        TypedValue tv = new TypedValue();
        requireContext().getTheme().resolveAttribute(attr, tv, true);
        return tv.data;
    }

    private static int applyAlpha(int color, int alpha) {
        // Replaces the top byte with the given alpha and keeps the RGB bits. For example,
        // 0xFF123456 with alpha 154 (0x9A) gives 0x9A123456. The alpha is expected in 0..255.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    @NonNull
    private String localizeRole(@Nullable String role) {
        // The role is normalised again here, so the method also accepts raw, mixed-case or null
        // input.
        switch (role != null ? role.trim().toLowerCase() : "") {
            case "vip":
                return getString(R.string.account_role_vip);
            case "tester":
                return getString(R.string.account_role_tester);
            case "public":
                return getString(R.string.account_role_public);
            default:
                return getString(R.string.account_role_unknown);
        }
    }

    @NonNull
    private String resolveSubscriptionStatus(boolean premium, boolean premiumExpired, boolean isLoggedUser) {
        // The checks run in order. A user who is not logged in always sees the guest status,
        // whatever the flags say, and active premium wins over the expired flag.
        if (!isLoggedUser) {
            // Guest / public
            return getString(R.string.account_subscription_guest);
        }
        if (premium) {
            return getString(R.string.account_subscription_active);
        }
        if (premiumExpired) {
            // Premium has lapsed
            return getString(R.string.account_subscription_expired);
        }
        // Logged in without premium
        return getString(R.string.account_subscription_inactive);
    }

    private void openShopPage() {
        // The shop overlay opens only when the host is MainActivity. Otherwise the tap is ignored.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showShopOverlayPage();
        }
    }

    private void doRedeem() {
        // Require registered (non-guest) account
        if (!InjectorApplication.from(requireContext()).sessionStore().isLoggedInUser()) {
            Toast.makeText(requireContext(), R.string.account_redeem_need_login, Toast.LENGTH_LONG).show();
            return;
        }
        SessionStore sessionStore = InjectorApplication.from(requireContext()).sessionStore();
        String jwt = sessionStore.getJwt();
        String savedUser = sessionStore.getSavedUsername();
        String savedPassword = LoginCredentialsStore.getSavedPassword(requireContext());
        if (jwt.isEmpty() || savedUser.isEmpty() || savedPassword.isEmpty()) {
            Toast.makeText(requireContext(), R.string.account_redeem_need_login, Toast.LENGTH_LONG).show();
            return;
        }
        // The code is trimmed, so input made only of spaces counts as empty.
        String code = String.valueOf(binding.inputRedeemCode.getText()).trim();
        if (code.isEmpty()) {
            Toast.makeText(requireContext(), R.string.account_redeem_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // The button stays disabled while the request runs, so the same code cannot be sent twice.
        // Both the success and the failure path enable it again.
        binding.btnRedeem.setEnabled(false);
        Context appCtx = requireContext().getApplicationContext();
        io.execute(() -> {
            try {
                // The token and code were read on the main thread beforehand. The worker only uses
                // these captured values.
                InjectorApplication.from(appCtx).authRepository().redeemSerialCode(jwt, code);
                FragmentUi.postSafely(this, () -> {
                    if (binding == null) {
                        return;
                    }
                    binding.btnRedeem.setEnabled(true);
                    binding.inputRedeemCode.setText("");
                    Toast.makeText(requireContext(), R.string.account_redeem_ok, Toast.LENGTH_LONG).show();
                    // Refresh the info card so user sees new premium status + expiry immediately
                    loadAccountInfo();
                });
            } catch (Exception e) {
                // Exceptions with a null message are logged by their class name instead.
                Log.w(TAG, "doRedeem failed: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
                FragmentUi.postSafely(this, () -> {
                    if (binding == null) {
                        return;
                    }
                    binding.btnRedeem.setEnabled(true);
                    Toast.makeText(requireContext(), R.string.account_redeem_fail, Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        // With the binding null, any task still queued or posted from the executor returns early
        // instead of touching the destroyed view.
        binding = null;
        super.onDestroyView();
    }
}
