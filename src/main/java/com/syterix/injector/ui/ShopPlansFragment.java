/*
 * Shows a shop screen that fetches a plan catalog in the background, then builds one animated card
 * per plan on the main thread, with one card highlighted as featured. onViewCreated styles and
 * animates the header, wires the two header buttons and calls loadPlans; loadPlans runs the fetch
 * on the io executor and posts the parsed plans and shop URL back, which inflatePlans turns into
 * views. The shared state is the view binding, nulled in onDestroyView, and shopUrl, which the
 * result callback writes and the header button reads. Purchase links go through openCheckout,
 * which prefers MainActivity's in-app overlay and falls back to an external browser intent.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.databinding.FragmentShopPlansBinding;
import com.syterix.injector.util.FragmentUi;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shop tab: lists the available plans as cards and links to the shop and payment support.
 */
public final class ShopPlansFragment extends Fragment {

    private static final String TAG = "FMT_ShopPlans";

    /**
     * Non-null only between onCreateView and onDestroyView; every callback posted from the io
     * thread re-checks it, because the view can be destroyed while a fetch is still running.
     */
    private FragmentShopPlansBinding binding;
    /** Background executor used to fetch the plans. */
    private final Executor io = Executors.newSingleThreadExecutor();
    /**
     * Stays empty until a fetch succeeds and returns a shop_url; it is written only inside the
     * main-thread callback of loadPlans, so the click listener never sees a partly updated value.
     */
    private String shopUrl = "";

    public static ShopPlansFragment newInstance() {
        return new ShopPlansFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShopPlansBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling and the entry animation run before the plans are requested, so the header is
        // already visible while the progress indicator spins.
        applyHeaderGradient();
        animateHeader();
        applyPressScale(binding.btnOpenShopWeb);
        applyPressScale(binding.btnShopPaymentSupport);
        // Reads shopUrl when clicked, not when registered, so the handler picks up whatever the
        // latest completed load stored; before that, or after a failed load, it shows the
        // missing-URL toast instead.
        binding.btnOpenShopWeb.setOnClickListener(v -> {
            if (shopUrl != null && !shopUrl.isEmpty()) {
                openCheckout(shopUrl);
            } else {
                Toast.makeText(requireContext(), R.string.shop_url_missing, Toast.LENGTH_SHORT).show();
            }
        });
        // The support link is opened directly as an external intent rather than through
        // openCheckout, so it never uses the MainActivity overlay.
        binding.btnShopPaymentSupport.setOnClickListener(v -> openExternalUrl(getString(R.string.fmt_discord_url)));
        loadPlans();
    }

    /** Tints the header card with a gradient based on the last known catalog role. */
    private void applyHeaderGradient() {
        // The accent comes from the role saved by the last catalog access, so this screen can tint
        // itself without waiting for the network.
        int accent = resolveRoleAccentFromLastCatalog();
        int surfaceBase = resolveAttrColor(com.google.android.material.R.attr.colorSurfaceContainer);
        // Three stops run from the accent at alpha 150, to the accent at alpha 61, to the opaque
        // theme surface, fading the tint into the card background towards the bottom.
        GradientDrawable grad = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        applyAlpha(accent, 150),
                        applyAlpha(accent, 61),
                        surfaceBase
                }
        );
        float density = getResources().getDisplayMetrics().density;
        grad.setCornerRadius(16f * density);
        // The stroke is at least one pixel; at density 2.75 it is round(2.75) = 3 px, and at
        // density 0.75 the max keeps it at 1 px instead of 0.
        grad.setStroke(Math.max(1, Math.round(density)), applyAlpha(accent, 112));
        binding.cardShopHeader.setBackground(grad);
        // The web shop button shares the accent, so it matches the header for the same role.
        binding.btnOpenShopWeb.setBackgroundTintList(ColorStateList.valueOf(accent));
    }

    private int resolveRoleAccentFromLastCatalog() {
        // Reads catalog_access_role from the fmt_crash_diag preferences; a missing key yields
        // public.
        String role = requireContext()
                .getSharedPreferences("fmt_crash_diag", Context.MODE_PRIVATE)
                .getString("catalog_access_role", "public");
        if (role == null) role = "public";
        // The role is trimmed and lower-cased before matching, so " VIP " selects the vip accent;
        // any unknown role falls through to the public accent.
        switch (role.trim().toLowerCase()) {
            case "vip":
                return android.graphics.Color.parseColor("#b45309");
            case "tester":
                return android.graphics.Color.parseColor("#6d28d9");
            case "authenticated":
                return android.graphics.Color.parseColor("#1d4ed8");
            case "debug":
                return android.graphics.Color.parseColor("#374151");
            case "public":
            default:
                return android.graphics.Color.parseColor("#0e7490");
        }
    }

    private int resolveAttrColor(int attr) {
        TypedValue tv = new TypedValue();
        // With resolveRefs true, a theme attribute pointing at a color resource is followed to the
        // final value, so tv.data holds the ARGB int; if the attribute does not resolve, data
        // keeps its default of 0.
        requireContext().getTheme().resolveAttribute(attr, tv, true);
        return tv.data;
    }

    private static int applyAlpha(int color, int alpha) {
        // Replaces the top byte of the color with the given alpha; for example 0xFF123456 with
        // alpha 61 (0x3D) becomes 0x3D123456. Alpha must be in 0 to 255 or it spills past the
        // byte.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    private void animateHeader() {
        // The card starts invisible and 10 dp lower, then slides up and fades in over 220 ms,
        // matching the per-plan card animation.
        binding.cardShopHeader.setAlpha(0f);
        binding.cardShopHeader.setTranslationY(getResources().getDisplayMetrics().density * 10f);
        binding.cardShopHeader.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(220L)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    private void loadPlans() {
        // Shows progress and clears any cards already in the container before fetching, so a
        // repeated load never stacks old cards under new ones.
        binding.shopProgress.setVisibility(View.VISIBLE);
        binding.shopPlansContainer.removeAllViews();
        // Only the application context is captured for the background task, so the worker holds no
        // reference to this fragment's context.
        Context appCtx = requireContext().getApplicationContext();
        io.execute(() -> {
            JsonArray plans;
            String url;
            try {
                JsonObject root = InjectorApplication.from(appCtx).authRepository().fetchShopPlans();
                // A missing or non-array plans field becomes an empty array, which later renders
                // the no-plans message rather than failing.
                if (root.has("plans") && root.get("plans").isJsonArray()) {
                    plans = root.getAsJsonArray("plans");
                } else {
                    plans = new JsonArray();
                }
                url = "";
                // shop_url is taken only when it is a JSON primitive; an object, array or JSON
                // null leaves url empty, so the header button shows its missing-URL toast.
                if (root.has("shop_url") && root.get("shop_url").isJsonPrimitive()) {
                    url = root.get("shop_url").getAsString();
                }
            } catch (Exception e) {
                // Logs the message, or the exception's class name when there is none, then leaves
                // shopUrl unchanged.
                Log.w(TAG, "loadPlans failed: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
                FragmentUi.postSafely(ShopPlansFragment.this, () -> {
                    if (binding == null) {
                        return;
                    }
                    binding.shopProgress.setVisibility(View.GONE);
                    // On failure the web shop button is forced visible so the user still has a way
                    // to reach the shop.
                    binding.btnOpenShopWeb.setVisibility(View.VISIBLE);
                    Toast.makeText(requireContext(), R.string.shop_load_fail, Toast.LENGTH_LONG).show();
                });
                return;
            }
            // Copies into effectively final locals because the lambda posted to the UI thread can
            // only capture such variables.
            JsonArray plansFinal = plans;
            String urlFinal = url;
            FragmentUi.postSafely(ShopPlansFragment.this, () -> {
                if (binding == null) {
                    return;
                }
                shopUrl = urlFinal;
                binding.shopProgress.setVisibility(View.GONE);
                // The web shop button stays visible only when the catalog is empty; with at least
                // one plan it is hidden and purchases go through the per-card buttons.
                binding.btnOpenShopWeb.setVisibility(plansFinal.size() > 0 ? View.GONE : View.VISIBLE);
                inflatePlans(plansFinal);
            });
        });
    }

    private void inflatePlans(JsonArray plans) {
        // Guards against being called after onDestroyView cleared the binding.
        if (binding == null) {
            return;
        }
        LinearLayout container = binding.shopPlansContainer;
        // An empty catalog gets a single message line instead of cards.
        if (plans.size() == 0) {
            TextView empty = new TextView(requireContext());
            TextViewCompat.setTextAppearance(empty, com.google.android.material.R.style.TextAppearance_Material3_BodyMedium);
            empty.setTextColor(ContextCompat.getColor(requireContext(), R.color.fmt_on_surface_variant));
            empty.setText(R.string.shop_no_plans);
            container.addView(empty);
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        // Computed once before the loop so exactly one array position is highlighted, or none when
        // that position is not a JSON object.
        int featuredIndex = findFeaturedPlanIndex(plans);
        int index = 0;
        for (JsonElement el : plans) {
            // index still advances for skipped non-object elements, keeping it equal to the array
            // position that findFeaturedPlanIndex returned and that the stagger delay uses.
            if (!el.isJsonObject()) {
                index++;
                continue;
            }
            JsonObject p = el.getAsJsonObject();
            String name = str(p, "name");
            String price = str(p, "price");
            String currency = str(p, "currency");
            String badge = str(p, "badge");
            // Uses the first non-blank of several possible fields; for example a blank description
            // and features "Priority queue" yield "Priority queue".
            String description = firstNonEmpty(
                    str(p, "description"),
                    str(p, "features"),
                    str(p, "notes"),
                    str(p, "note"),
                    str(p, "details")
            );
            String durationDays = str(p, "duration_days");
            boolean featured = (index == featuredIndex);

            MaterialCardView card = new MaterialCardView(requireContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.bottomMargin = (int) (12 * density);
            card.setLayoutParams(lp);
            card.setRadius(12f * density);
            card.setCardElevation(0f);
            // Featured cards get a 2 dp stroke and primary colors; others get 1 dp and outline or
            // surface colors.
            card.setStrokeWidth((int) ((featured ? 2f : 1f) * density));
            card.setStrokeColor(ContextCompat.getColor(
                    requireContext(), featured ? R.color.fmt_primary : R.color.fmt_outline_variant));
            card.setCardBackgroundColor(ContextCompat.getColor(
                    requireContext(), featured ? R.color.fmt_primary_container : R.color.fmt_surface_container));

            LinearLayout inner = new LinearLayout(requireContext());
            inner.setOrientation(LinearLayout.VERTICAL);
            inner.setPadding(pad, pad, pad, pad);

            if (featured) {
                TextView tFeatured = new TextView(requireContext());
                TextViewCompat.setTextAppearance(tFeatured,
                        com.google.android.material.R.style.TextAppearance_Material3_LabelLarge);
                tFeatured.setTextColor(ContextCompat.getColor(requireContext(), R.color.fmt_on_primary_container));
                tFeatured.setTypeface(Typeface.DEFAULT_BOLD);
                tFeatured.setText(R.string.shop_featured_plan);
                inner.addView(tFeatured);
            }

            TextView tTitle = new TextView(requireContext());
            TextViewCompat.setTextAppearance(tTitle,
                    com.google.android.material.R.style.TextAppearance_Material3_TitleMedium);
            tTitle.setTextColor(ContextCompat.getColor(
                    requireContext(), featured ? R.color.fmt_on_primary_container : R.color.fmt_on_surface));
            // A blank name shows a dash so the title row never collapses to zero height.
            tTitle.setText(name.isEmpty() ? "—" : name);
            if (featured) {
                tTitle.setPadding(0, (int) (4 * density), 0, 0);
            }
            inner.addView(tTitle);

            if (!badge.isEmpty()) {
                Chip chip = new Chip(requireContext());
                chip.setText(badge);
                // The chip is a label only, so click and check states are turned off and the extra
                // touch-target padding is dropped to keep it compact.
                chip.setClickable(false);
                chip.setCheckable(false);
                chip.setEnsureMinTouchTargetSize(false);
                chip.setChipStartPadding(10f * density);
                chip.setChipEndPadding(10f * density);
                if (featured) {
                    chip.setChipBackgroundColor(android.content.res.ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.fmt_primary)));
                    chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.fmt_on_primary));
                }
                chip.setPadding(0, (int) (6 * density), 0, 0);
                inner.addView(chip);
            }

            TextView tPrice = new TextView(requireContext());
            tPrice.setPadding(0, (int) (8 * density), 0, 0);
            TextViewCompat.setTextAppearance(tPrice,
                    featured
                            ? com.google.android.material.R.style.TextAppearance_Material3_HeadlineSmall
                            : com.google.android.material.R.style.TextAppearance_Material3_BodyLarge);
            tPrice.setTextColor(ContextCompat.getColor(
                    requireContext(), featured ? R.color.fmt_on_primary_container : R.color.fmt_on_surface_variant));
            if (!price.isEmpty()) {
                // Currency is appended with a space only when present, so price 9.99 with currency
                // EUR shows "9.99 EUR" and without currency just "9.99".
                String priceLine = price + (currency.isEmpty() ? "" : " " + currency);
                tPrice.setText(priceLine);
            } else {
                // Without a price the card tells the user to check the site instead of showing an
                // empty line.
                tPrice.setText(R.string.shop_price_on_site);
            }
            inner.addView(tPrice);

            if (!durationDays.isEmpty()) {
                TextView tDuration = new TextView(requireContext());
                tDuration.setPadding(0, (int) (2 * density), 0, 0);
                TextViewCompat.setTextAppearance(tDuration,
                        com.google.android.material.R.style.TextAppearance_Material3_BodySmall);
                tDuration.setTextColor(ContextCompat.getColor(
                        requireContext(), featured ? R.color.fmt_on_primary_container : R.color.fmt_on_surface_variant));
                // duration_days is shown as returned, so a numeric 30 in the JSON appears as "30"
                // through str.
                tDuration.setText(getString(R.string.shop_duration_days, durationDays));
                inner.addView(tDuration);
            }

            if (!description.isEmpty()) {
                TextView tDesc = new TextView(requireContext());
                tDesc.setPadding(0, (int) (10 * density), 0, 0);
                TextViewCompat.setTextAppearance(tDesc, com.google.android.material.R.style.TextAppearance_Material3_BodyMedium);
                tDesc.setTextColor(ContextCompat.getColor(
                        requireContext(), featured ? R.color.fmt_on_primary_container : R.color.fmt_on_surface_variant));
                tDesc.setText(description);
                inner.addView(tDesc);
            }

            String buyUrl = str(p, "buy_url");
            // The buy button appears only when buy_url is present; buyUrl is effectively final, so
            // each listener keeps its own card's URL.
            if (!buyUrl.isEmpty()) {
                MaterialButton btnBuy = new MaterialButton(requireContext());
                btnBuy.setText(R.string.shop_buy_rocketr);
                if (!featured) {
                    btnBuy.setInsetTop((int) (2 * density));
                }
                btnBuy.setPadding(0, (int) (12 * density), 0, 0);
                btnBuy.setOnClickListener(v -> openCheckout(buyUrl));
                applyPressScale(btnBuy);
                inner.addView(btnBuy);
            }
            card.addView(inner);
            card.setAlpha(0f);
            card.setTranslationY(10f * density);
            container.addView(card);
            // Each card fades in with a staggered start of index × 28 ms capped at 180 ms: index 3
            // waits 84 ms, index 7 would wait 196 and is held at 180.
            card.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setStartDelay(Math.min(180L, index * 28L))
                    .setDuration(220L)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
            index++;
        }
    }

    /**
     * The first object whose badge contains best, popular, recommended or top wins immediately;
     * otherwise the plan with the largest integer duration_days is chosen, and 0 is returned if
     * neither applies.
     */
    private int findFeaturedPlanIndex(JsonArray plans) {
        int best = -1;
        int bestDuration = -1;
        for (int i = 0; i < plans.size(); i++) {
            JsonElement el = plans.get(i);
            if (!el.isJsonObject()) {
                continue;
            }
            JsonObject p = el.getAsJsonObject();
            String badge = str(p, "badge").toLowerCase();
            if (badge.contains("best") || badge.contains("popular") || badge.contains("recommended") || badge.contains("top")) {
                return i;
            }
            String duration = str(p, "duration_days");
            try {
                int days = Integer.parseInt(duration);
                // A strict comparison keeps the earliest plan on ties; durations "30", "90", "90"
                // pick index 1.
                if (days > bestDuration) {
                    bestDuration = days;
                    best = i;
                }
            } catch (Exception ignored) {
                // Skip plans whose duration is missing or not a number.
            }
        }
        return best >= 0 ? best : 0;
    }

    private static String firstNonEmpty(String... values) {
        if (values == null) return "";
        for (String v : values) {
            if (v == null) continue;
            String trimmed = v.trim();
            if (!trimmed.isEmpty()) return trimmed;
        }
        return "";
    }

    private static String str(JsonObject o, String key) {
        // Missing keys and JSON nulls become an empty string, so callers test emptiness rather
        // than null.
        if (!o.has(key) || o.get(key).isJsonNull()) return "";
        try {
            // Gson converts numbers and booleans to text here, while objects and arrays throw and
            // are turned into an empty string by the catch.
            return o.get(key).getAsString();
        } catch (Exception ignored) {
            return "";
        }
    }

    private void openCheckout(String url) {
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(requireContext(), R.string.shop_url_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        String safe = url.trim();
        // When hosted by MainActivity the URL is shown in its checkout overlay page and no
        // external intent is sent.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showCheckoutOverlayPage(safe);
            return;
        }
        try {
            // Outside MainActivity the trimmed URL goes to any app that handles ACTION_VIEW; a
            // failure such as no matching activity is swallowed without a message.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(safe)));
        } catch (Exception ignored) {
            // Keep non-blocking behavior if no browser is available.
        }
    }

    private void openExternalUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
        } catch (Exception e) {
            // Unlike openCheckout, a failure here tells the user that the link could not be
            // opened.
            Toast.makeText(requireContext(), R.string.info_link_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void applyPressScale(View target) {
        // Shrinks the view to 98.5% over 90 ms on touch down and restores it over 120 ms on
        // release or cancel.
        target.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.985f).scaleY(0.985f).setDuration(90L).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click listener still
            // fires after the scale animation starts.
            return false;
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding is what the null checks in loadPlans and inflatePlans rely on to
        // skip results that arrive after the view is gone.
        binding = null;
        super.onDestroyView();
    }
}
