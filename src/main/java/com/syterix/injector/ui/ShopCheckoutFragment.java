/*
 * Shows a shop checkout URL, taken from the fragment arguments, inside a WebView with a retry
 * button and an "open externally" button. http and https pages load in the WebView, while any
 * other scheme is handed to the system through openExternal. When a finished page carries a
 * payment-return marker, maybeAutoVerifyFromUrl throttles and starts verifyPaymentStatus. That
 * method fetches the license status on a background executor with the stored credentials and posts
 * the outcome back to the UI. The view binding is nulled in onDestroyView, and every callback
 * checks it because WebView events and background results can arrive after the view is gone.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.auth.LoginCredentialsStore;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.databinding.FragmentShopCheckoutBinding;
import com.syterix.injector.util.FragmentUi;
import com.google.gson.JsonObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Affiche la page checkout de la boutique dans une WebView.
 */
public final class ShopCheckoutFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentShopCheckoutBinding binding;
    private static final String ARG_URL = "url";
    private String checkoutUrl = "";
    /**
     * A single thread, so license checks run off the main thread and one at a time.
     */
    private final Executor io = Executors.newSingleThreadExecutor();
    /**
     * Set before an automatic check starts and cleared only when its result is handled in the
     * posted UI block.
     */
    private volatile boolean autoVerifyRunning = false;
    /**
     * Time of the last automatic check start, used for the 3-second throttle.
     */
    private long lastAutoVerifyMs = 0L;

    public static ShopCheckoutFragment newInstance(String url) {
        ShopCheckoutFragment f = new ShopCheckoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShopCheckoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Trimmed so that a whitespace-only URL counts as empty and loadCheckoutUrl shows the
        // error state.
        checkoutUrl = getArguments() != null ? String.valueOf(getArguments().getString(ARG_URL, "")).trim() : "";
        binding.btnCheckoutExternal.setOnClickListener(v -> openExternal(checkoutUrl));
        binding.btnCheckoutRetry.setOnClickListener(v -> loadCheckoutUrl());
        setupWebView();
        loadCheckoutUrl();
    }

    private void setupWebView() {
        if (binding == null) return;
        WebSettings s = binding.checkoutWebview.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        // Wide viewport together with overview mode fits the page to the screen width, and zoom is
        // turned off.
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(false);
        binding.checkoutWebview.setWebChromeClient(new WebChromeClient());
        binding.checkoutWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request != null ? request.getUrl() : null;
                if (uri == null) return false;
                String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase() : "";
                // Returning false lets the WebView load web links itself.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                // Other schemes are opened by the system, and returning true cancels them inside
                // the WebView.
                openExternal(uri.toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding == null) return;
                binding.checkoutProgress.setVisibility(View.VISIBLE);
                binding.tvCheckoutStatus.setVisibility(View.VISIBLE);
                binding.tvCheckoutStatus.setText(R.string.shop_checkout_loading);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding == null) return;
                binding.checkoutProgress.setVisibility(View.GONE);
                binding.tvCheckoutStatus.setVisibility(View.GONE);
                binding.btnCheckoutRetry.setVisibility(View.GONE);
                // Every finished page is checked, so a redirect back from the payment provider
                // triggers verification without user action.
                maybeAutoVerifyFromUrl(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error panel; failed images or scripts are
                // ignored. A null request is treated as a main-frame failure.
                if (request == null || request.isForMainFrame()) {
                    showLoadError();
                }
            }
        });
    }

    private void loadCheckoutUrl() {
        if (binding == null) return;
        if (checkoutUrl.isEmpty()) {
            showLoadError();
            return;
        }
        try {
            Uri u = Uri.parse(checkoutUrl);
            String scheme = u.getScheme() != null ? u.getScheme().toLowerCase() : "";
            // A non-web URL, such as a custom app scheme, is handed straight to the system instead
            // of the WebView.
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                openExternal(checkoutUrl);
                return;
            }
            binding.btnCheckoutRetry.setVisibility(View.GONE);
            binding.checkoutWebview.loadUrl(checkoutUrl);
        } catch (Exception e) {
            showLoadError();
        }
    }

    private void showLoadError() {
        if (binding == null) return;
        binding.checkoutProgress.setVisibility(View.GONE);
        binding.tvCheckoutStatus.setVisibility(View.VISIBLE);
        binding.tvCheckoutStatus.setText(R.string.shop_checkout_load_failed);
        binding.btnCheckoutRetry.setVisibility(View.VISIBLE);
    }

    private void openExternal(String url) {
        // Null, empty or blank URLs only show a toast.
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(requireContext(), R.string.shop_url_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(requireContext(), R.string.shop_checkout_external_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private void verifyPaymentStatus(boolean fromAutoReturnSignal) {
        if (binding == null) return;
        SessionStore session = InjectorApplication.from(requireContext()).sessionStore();
        String savedUsername = session.getSavedUsername();
        String savedPassword = LoginCredentialsStore.getSavedPassword(requireContext());
        // The license status is fetched with these credentials, so both must be stored.
        if (savedUsername.isEmpty() || savedPassword.isEmpty()) {
            Toast.makeText(requireContext(), R.string.shop_checkout_verify_login_required, Toast.LENGTH_LONG).show();
            return;
        }
        binding.tvCheckoutStatus.setVisibility(View.VISIBLE);
        binding.tvCheckoutStatus.setText(R.string.shop_checkout_verifying);
        // The background task captures the application context rather than the fragment.
        Context appCtx = requireContext().getApplicationContext();
        io.execute(() -> {
            boolean premium = false;
            boolean premiumExpired = false;
            // Any failure, whether network or parsing, leaves both flags false, so the user sees
            // the "pending" result.
            try {
                JsonObject status = InjectorApplication.from(appCtx).authRepository().fetchLicenseStatus(savedUsername, savedPassword);
                // Each flag is true only if the key exists, is a primitive and reads as true.
                premium = status.has("premium") && status.get("premium").isJsonPrimitive() && status.get("premium").getAsBoolean();
                premiumExpired = status.has("premium_expired") && status.get("premium_expired").isJsonPrimitive() && status.get("premium_expired").getAsBoolean();
            } catch (Exception ignored) {
            }
            boolean finalPremium = premium;
            boolean finalPremiumExpired = premiumExpired;
            // The binding is checked again because the view may be destroyed while the request
            // runs, and the running flag is cleared on both paths.
            FragmentUi.postSafely(this, () -> {
                if (binding == null) {
                    autoVerifyRunning = false;
                    return;
                }
                // Success needs premium and no expiry; for example, premium=true with
                // premium_expired=true still shows "pending".
                if (finalPremium && !finalPremiumExpired) {
                    Toast.makeText(requireContext(), R.string.shop_checkout_verify_ok, Toast.LENGTH_LONG).show();
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showAccountOverlayPage();
                    }
                } else {
                    binding.tvCheckoutStatus.setVisibility(View.VISIBLE);
                    binding.tvCheckoutStatus.setText(R.string.shop_checkout_verify_pending);
                    // The pending text is always set, and automatic checks also add a toast.
                    if (fromAutoReturnSignal) {
                        Toast.makeText(requireContext(), R.string.shop_checkout_verify_pending, Toast.LENGTH_LONG).show();
                    }
                }
                autoVerifyRunning = false;
            });
        });
    }

    private void maybeAutoVerifyFromUrl(String url) {
        if (url == null || url.trim().isEmpty()) return;
        // Lowercased so matching ignores case; for example, ".../SHOP.php?ORDER_ID=42" matches
        // because it contains both shop.php and order_id=.
        String u = url.toLowerCase();
        boolean hasReturnSignal = u.contains("payment_return=1")
                || u.contains("payment_success=1")
                || u.contains("payment_return.php")
                || (u.contains("shop.php") && u.contains("order_id="));
        if (!hasReturnSignal) return;
        // Worked example: if a check started at 10,000 ms, a page finishing at 12,500 ms is
        // skipped (2,500 < 3,000). A page finishing at 13,000 ms passes only if that check has
        // already completed.
        long now = System.currentTimeMillis();
        // anti-spam : pas de vérification en parallèle ni à moins de 3 s d'intervalle
        if (autoVerifyRunning || (now - lastAutoVerifyMs) < 3000L) return;
        // Both values are set before the request, so pages finishing during it are dropped.
        autoVerifyRunning = true;
        lastAutoVerifyMs = now;
        verifyPaymentStatus(true);
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Clients are detached before destroy so that no further page callback reaches this
            // fragment.
            binding.checkoutWebview.setWebViewClient(null);
            binding.checkoutWebview.setWebChromeClient(null);
            binding.checkoutWebview.destroy();
        }
        binding = null;
        super.onDestroyView();
    }
}
