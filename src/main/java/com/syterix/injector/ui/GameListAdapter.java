/*
 * Displays catalog game entries as cards, or a fixed number of pulsing skeleton cards in their
 * place while loading. Download progress and the update-available flag live in a map and a set
 * keyed by package ID, separate from the entry list. They therefore persist across setItems calls
 * and are looked up for each row at bind time. Single-row updates find the row by a linear scan
 * over the entries, while bulk changes redraw everything. Card and pin taps go to the Listener,
 * and static helpers build the pill-shaped chips and accent colors each card uses.
 */
package com.syterix.injector.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syterix.injector.R;
import com.syterix.injector.data.FavoritesStore;
import com.syterix.injector.databinding.ItemGameBinding;
import com.syterix.injector.model.RemoteGameEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. At any moment every row has the same type, chosen by
     * showingSkeleton.
     */
    private static final int VIEW_TYPE_ITEM     = 0;
    private static final int VIEW_TYPE_SKELETON = 1;
    /**
     * Number of placeholder rows while showingSkeleton is true, independent of how many entries
     * are held.
     */
    private static final int SKELETON_COUNT     = 6;

    /**
     * Receives taps from the card body and the pin button. onGameClick is never called for
     * disabled entries.
     */
    public interface Listener {
        void onGameClick(RemoteGameEntry e);
        void onGamePinToggle(RemoteGameEntry e);
    }

    /** True while skeleton placeholder cards are shown instead of the entries. */
    private boolean showingSkeleton = false;

    /**
     * The held entries. They are kept, not cleared, while skeletons show, and are replaced only by
     * hideSkeleton or setItems.
     */
    private final List<RemoteGameEntry> items = new ArrayList<>();
    /**
     * Maps package ID to its latest progress. An entry stays until clearDownloadProgress, even if
     * the package leaves the list, and is shown again whenever a row with that ID is bound.
     */
    private final Map<String, DownloadState> downloadStates = new HashMap<>();
    /** Package IDs that have an update available. */
    private final Set<String> updateAvailablePackages = new HashSet<>();
    private final Listener listener;

    public GameListAdapter(Listener listener) {
        this.listener = listener;
    }

    // ── Skeleton loading state ────────────────────────────────────────────────

    /** Show 6 animated skeleton placeholder cards. */
    @SuppressLint("NotifyDataSetChanged")
    public void showSkeleton() {
        // Existing entries are kept. Only the row count and view type change until hideSkeleton or
        // setItems.
        showingSkeleton = true;
        notifyDataSetChanged();
    }

    /** Hide skeletons and display the given catalog entries. */
    @SuppressLint("NotifyDataSetChanged")
    public void hideSkeleton(List<RemoteGameEntry> games) {
        // Does the same as setItems. A null list leaves the adapter empty.
        showingSkeleton = false;
        items.clear();
        if (games != null) items.addAll(games);
        notifyDataSetChanged();
    }

    // ── Public data API ───────────────────────────────────────────────────────

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<RemoteGameEntry> list) {
        showingSkeleton = false;
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores progress even when no row shows the package, so a row added later displays it. A
     * negative percent is shown as an indeterminate preparing state.
     */
    public void setDownloadProgress(String packageId, int percent) {
        if (packageId == null) return;
        downloadStates.put(packageId, new DownloadState(percent));
        int pos = indexOfPackage(packageId);
        if (pos >= 0) notifyItemChanged(pos);
    }

    public void clearDownloadProgress(String packageId) {
        if (packageId == null) return;
        // Redraws only when a state was actually removed, so clearing an unknown package does
        // nothing.
        if (downloadStates.remove(packageId) != null) {
            int pos = indexOfPackage(packageId);
            if (pos >= 0) notifyItemChanged(pos);
        }
    }

    /** Replace the set of packages that have an update available and refresh all rows. */
    @SuppressLint("NotifyDataSetChanged")
    public void setUpdateAvailable(Set<String> packageIds) {
        // The set must not be null, since addAll reads it. Previous flags are dropped, not merged.
        updateAvailablePackages.clear();
        updateAvailablePackages.addAll(packageIds);
        notifyDataSetChanged();
    }

    /** Remove the update badge for one row. */
    public void clearUpdateAvailableForPackage(String packageId) {
        if (packageId == null) return;
        // Set.remove reports whether the flag existed, so the row is redrawn only on a real
        // change.
        if (updateAvailablePackages.remove(packageId)) {
            int pos = indexOfPackage(packageId);
            if (pos >= 0) notifyItemChanged(pos);
        }
    }

    /** Refresh pin icon for one row after favorites change. */
    public void notifyPinChanged(String packageId) {
        // The ID must be non-null here, because indexOfPackage calls equals on it.
        int pos = indexOfPackage(packageId);
        if (pos >= 0) notifyItemChanged(pos);
    }

    // ── Static helpers ────────────────────────────────────────────────────────

    static int resolveAttrColor(Context ctx, int attr) {
        android.util.TypedValue tv = new android.util.TypedValue();
        // Resolves references too (third argument true), so an attribute that points at a color
        // resource yields the final color in data.
        ctx.getTheme().resolveAttribute(attr, tv, true);
        return tv.data;
    }

    /** Apply a pill-shaped chip background using theme color attributes. */
    static void applyChipBadge(android.widget.TextView tv, int bgAttr, int fgAttr) {
        Context ctx = tv.getContext();
        // A 100 dp radius, e.g. 200 px at density 2, is larger than half of a chip's height, which
        // gives the rectangle fully rounded ends.
        float px = 100f * ctx.getResources().getDisplayMetrics().density;
        // Builds a new drawable on every call, so chips never share one mutable background.
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        d.setCornerRadius(px);
        d.setColor(resolveAttrColor(ctx, bgAttr));
        tv.setBackground(d);
        tv.setTextColor(resolveAttrColor(ctx, fgAttr));
    }

    /**
     * Bind the compatibility badge chip for a catalog entry.
     * Sets text, colors, and visibility based on the badge value returned by the catalog.
     * Supported badges: stable/still_stable, new, bug_fix, update_needed, risk, beta,
     *                   deprecated. Unknown badges hide the chip.
     */
    static void bindCompatBadgeChip(android.widget.TextView tv, @Nullable String badge) {
        Context ctx = tv.getContext();
        // Each case pairs a container color with its on-container color from the theme. "new" and
        // "update_needed" share the primary pair, "bug_fix" and "beta" share the tertiary pair,
        // and any other string hides the chip.
        switch (badge) {
            case "stable":
            case "still_stable":
                tv.setText(R.string.compat_badge_stable);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorSecondaryContainer,
                        com.google.android.material.R.attr.colorOnSecondaryContainer);
                tv.setVisibility(View.VISIBLE);
                break;
            case "new":
                tv.setText(R.string.compat_badge_new);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorPrimaryContainer,
                        com.google.android.material.R.attr.colorOnPrimaryContainer);
                tv.setVisibility(View.VISIBLE);
                break;
            case "beta":
                tv.setText(R.string.compat_badge_beta);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorTertiaryContainer,
                        com.google.android.material.R.attr.colorOnTertiaryContainer);
                tv.setVisibility(View.VISIBLE);
                break;
            case "bug_fix":
                tv.setText(R.string.compat_badge_bug_fix);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorTertiaryContainer,
                        com.google.android.material.R.attr.colorOnTertiaryContainer);
                tv.setVisibility(View.VISIBLE);
                break;
            case "update_needed":
                tv.setText(R.string.compat_badge_update_needed);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorPrimaryContainer,
                        com.google.android.material.R.attr.colorOnPrimaryContainer);
                tv.setVisibility(View.VISIBLE);
                break;
            case "risk":
                tv.setText(R.string.compat_badge_risk);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorErrorContainer,
                        com.google.android.material.R.attr.colorOnErrorContainer);
                tv.setVisibility(View.VISIBLE);
                break;
            case "deprecated":
                tv.setText(R.string.compat_badge_deprecated);
                applyChipBadge(tv,
                        com.google.android.material.R.attr.colorSurfaceVariant,
                        com.google.android.material.R.attr.colorOnSurfaceVariant);
                tv.setVisibility(View.VISIBLE);
                break;
            default:
                tv.setVisibility(View.GONE);
                break;
        }
    }

    // ── RecyclerView.Adapter overrides ────────────────────────────────────────

    @Override
    public int getItemViewType(int position) {
        // Position is ignored: the type depends only on the adapter-wide flag.
        return showingSkeleton ? VIEW_TYPE_SKELETON : VIEW_TYPE_ITEM;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Skeleton rows use a plainly inflated layout, while entry rows use the generated view
        // binding.
        if (viewType == VIEW_TYPE_SKELETON) {
            View v = inflater.inflate(R.layout.item_game_skeleton, parent, false);
            return new SkeletonVH(v);
        }
        return new VH(ItemGameBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Skeleton rows carry no data, so binding them only starts their pulse.
        if (holder instanceof SkeletonVH) {
            ((SkeletonVH) holder).startPulse();
            return;
        }
        RemoteGameEntry e = items.get(position);
        // Both extras are looked up by package ID. A missing map entry passes null, meaning no
        // download is in progress.
        boolean hasUpdate = updateAvailablePackages.contains(e.getPackageId());
        ((VH) holder).bind(e, listener, downloadStates.get(e.getPackageId()), hasUpdate);
    }

    @Override
    public void onViewRecycled(@androidx.annotation.NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the pulse and restores full alpha, so a recycled view is not left dimmed or
        // animating.
        if (holder instanceof SkeletonVH) {
            ((SkeletonVH) holder).stopPulse();
        }
    }

    @Override
    public int getItemCount() {
        // While skeletons show, the count is fixed at 6 whatever the entry list holds.
        return showingSkeleton ? SKELETON_COUNT : items.size();
    }

    /**
     * Linear scan that returns the first match, or -1. If two entries share an ID, only the first
     * row is refreshed.
     */
    private int indexOfPackage(String packageId) {
        for (int i = 0; i < items.size(); i++) {
            if (packageId.equals(items.get(i).getPackageId())) return i;
        }
        return -1;
    }

    // ── Supporting data types ─────────────────────────────────────────────────

    public static final class DownloadState {
        /**
         * Percent complete, 0 to 100 when known. Any negative value marks the preparing stage,
         * shown as an indeterminate bar.
         */
        public final int percent;

        DownloadState(int percent) {
            this.percent = percent;
        }
    }

    /** Skeleton placeholder ViewHolder with a looping pulse animation. */
    static final class SkeletonVH extends RecyclerView.ViewHolder {
        /**
         * Holds the resource-based animator so stopPulse can cancel it. It stays unset while the
         * fallback animation runs instead.
         */
        private android.animation.ObjectAnimator pulseAnimator;

        SkeletonVH(@androidx.annotation.NonNull View itemView) {
            super(itemView);
        }

        /**
         * The fallback fades to 0.35 alpha and then to 0.75, 900 ms each. It then calls startPulse
         * again, which retries the resource before looping once more.
         */
        void startPulse() {
            // Returns early while an animator runs, so rebinding the same holder does not stack
            // animations.
            if (pulseAnimator != null && pulseAnimator.isRunning()) return;
            try {
                // Throws if the resource cannot be loaded or is not an ObjectAnimator, in which
                // case the catch starts the fallback.
                pulseAnimator = (android.animation.ObjectAnimator)
                        android.animation.AnimatorInflater.loadAnimator(itemView.getContext(),
                                R.animator.skeleton_pulse);
                pulseAnimator.setTarget(itemView);
                pulseAnimator.start();
            } catch (Exception ignored) {
                // Fallback: subtle alpha oscillation via ViewPropertyAnimator
                itemView.animate().alpha(0.35f).setDuration(900)
                        .withEndAction(() -> itemView.animate().alpha(0.75f).setDuration(900)
                                .withEndAction(this::startPulse).start())
                        .start();
            }
        }

        void stopPulse() {
            if (pulseAnimator != null) {
                // Dropping the animator lets the next startPulse build a fresh one.
                pulseAnimator.cancel();
                pulseAnimator = null;
            }
            // Cancelling the view's property animation also skips its end actions, which stops the
            // fallback's self-restarting loop.
            itemView.animate().cancel();
            // Alpha may be mid-fade, so it is reset before the view is reused.
            itemView.setAlpha(1.0f);
        }
    }

    static final class VH extends RecyclerView.ViewHolder {
        private final ItemGameBinding binding;
        VH(ItemGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every view is set on each call, including the ones it hides, because holders are reused
         * for different entries.
         */
        void bind(RemoteGameEntry e, Listener listener,
                  @Nullable DownloadState dlState, boolean hasUpdate) {
            // The disabled state is checked at tap time on the captured entry. Pin taps are still
            // forwarded for disabled entries.
            binding.getRoot().setOnClickListener(v -> {
                if (e.isDisabled()) return;  // disabled games cannot be opened
                listener.onGameClick(e);
            });

            String logo = e.getLogoUrl();
            // Logos are decoded at 144 x 144 px without a crossfade. Missing or empty URLs, and
            // failed loads, show the placeholder.
            if (logo != null && !logo.isEmpty()) {
                Glide.with(binding.icon.getContext())
                        .load(logo)
                        .placeholder(R.drawable.ic_game_placeholder)
                        .error(R.drawable.ic_game_placeholder)
                        .dontAnimate()
                        .override(144, 144)
                        .centerCrop()
                        .into(binding.icon);
            } else {
                binding.icon.setImageResource(R.drawable.ic_game_placeholder);
            }

            // Falls back to the package ID when the entry has no name.
            binding.title.setText(e.getName() != null ? e.getName() : e.getPackageId());

            String ver = e.getVersion();
            String sub = e.getPackageId();
            // For package "pkg.id" and version "2.1" the subtitle is "pkg.id · v2.1". Without a
            // version it is just the ID.
            if (ver != null && !ver.isEmpty()) sub = sub + " · v" + ver;
            binding.subtitle.setText(sub);

            // ── Notes preview on catalog card ─────────────────────────────
            String notes = e.getNotes();
            if (notes != null && !notes.isEmpty()) {
                CharSequence notesText;
                // Notes are rendered as HTML, in compact mode on API 24 and later and with the
                // single-argument form before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notesText = Html.fromHtml(notes, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    notesText = Html.fromHtml(notes);
                }
                binding.notesPreview.setText(notesText);
                binding.notesPreview.setVisibility(View.VISIBLE);
            } else {
                binding.notesPreview.setVisibility(View.GONE);
            }

            // ── Visibility chip — hidden when "public" / absent ───────────
            String vis = e.getCatalogVisibility();
            // Recognised values get a fixed label and fixed colors, and "debug" uses the tester
            // label with its own colors. Any other value is shown upper-cased, e.g. "staff" as
            // "STAFF".
            if (vis != null && !"public".equals(vis)) {
                String visLabel;
                int visBgColor;
                int visFgColor;
                switch (vis) {
                    case "vip":
                        visLabel = itemView.getContext().getString(R.string.detail_vis_vip);
                        visBgColor = android.graphics.Color.parseColor("#b45309");
                        visFgColor = android.graphics.Color.parseColor("#fef3c7");
                        break;
                    case "tester":
                        visLabel = itemView.getContext().getString(R.string.detail_vis_tester);
                        visBgColor = android.graphics.Color.parseColor("#6d28d9");
                        visFgColor = android.graphics.Color.parseColor("#ede9fe");
                        break;
                    case "debug":
                        visLabel = itemView.getContext().getString(R.string.detail_vis_tester);
                        visBgColor = android.graphics.Color.parseColor("#374151");
                        visFgColor = android.graphics.Color.parseColor("#f3f4f6");
                        break;
                    case "authenticated":
                        visLabel = itemView.getContext().getString(R.string.detail_vis_auth);
                        visBgColor = android.graphics.Color.parseColor("#1d4ed8");
                        visFgColor = android.graphics.Color.parseColor("#eff6ff");
                        break;
                    default:
                        visLabel = vis.toUpperCase();
                        visBgColor = android.graphics.Color.parseColor("#374151");
                        visFgColor = android.graphics.Color.parseColor("#f3f4f6");
                        break;
                }
                binding.visibilityChip.setText(visLabel);
                // These colors are used as given rather than resolved from the theme.
                applyChipBadgeColor(binding.visibilityChip, visBgColor, visFgColor);
                binding.visibilityChip.setVisibility(View.VISIBLE);
            } else {
                binding.visibilityChip.setVisibility(View.GONE);
            }

            // Read from FavoritesStore on each bind, so the icon changes only when the row is
            // rebound, for example through notifyPinChanged.
            boolean pinned = FavoritesStore.isPinned(itemView.getContext(), e.getPackageId());
            binding.btnPin.setImageResource(pinned
                    ? R.drawable.ic_star
                    : R.drawable.ic_star_outline);
            binding.btnPin.setOnClickListener(v -> listener.onGamePinToggle(e));

            // Compatibility badge chip
            String badge = e.getCompatBadge();
            // Must run before the disabled block below, which overwrites this chip's text and
            // colors.
            bindCompatBadgeChip(binding.compatBadge, badge);

            // Disabled status badge on catalog card
            if (e.isDisabled() && binding.compatBadge != null) {
                // A disabled entry shows the disabled label in error colors on the compatibility
                // chip, made visible even when the badge string was unrecognised.
                applyChipBadge(binding.compatBadge,
                        com.google.android.material.R.attr.colorErrorContainer,
                        com.google.android.material.R.attr.colorOnErrorContainer);
                binding.compatBadge.setText(binding.compatBadge.getContext()
                        .getString(R.string.game_disabled_badge));
                binding.compatBadge.setVisibility(View.VISIBLE);
            }

            // Accent bar: color reflects the badge status
            if (binding.accentBar != null) {
                // The bar follows the compatibility badge, or the error tone for disabled entries.
                binding.accentBar.setBackgroundColor(
                        compatAccentBarColor(itemView.getContext(), badge, e.isDisabled()));
            }

            // Inline download progress
            if (dlState != null) {
                binding.downloadProgress.setVisibility(View.VISIBLE);
                binding.downloadStatus.setVisibility(View.VISIBLE);
                // A negative percent shows an indeterminate bar with the preparing text. Otherwise
                // the bar is determinate out of 100, e.g. 42 fills 42 of 100 and formats the
                // percent string with 42.
                if (dlState.percent < 0) {
                    binding.downloadProgress.setIndeterminate(true);
                    binding.downloadStatus.setText(R.string.item_download_status_preparing);
                } else {
                    binding.downloadProgress.setIndeterminate(false);
                    binding.downloadProgress.setMax(100);
                    binding.downloadProgress.setProgress(dlState.percent);
                    binding.downloadStatus.setText(
                            itemView.getContext().getString(
                                    R.string.item_download_status_percent, dlState.percent));
                }
            } else {
                binding.downloadProgress.setVisibility(View.GONE);
                binding.downloadStatus.setVisibility(View.GONE);
            }

            // Update-available badge
            if (hasUpdate && dlState == null && !e.isDisabled()) {
                // Shown only when an update exists, no download is running and the entry is not
                // disabled.
                binding.updateBadge.setText(R.string.item_update_badge);
                applyChipBadge(binding.updateBadge,
                        com.google.android.material.R.attr.colorSecondaryContainer,
                        com.google.android.material.R.attr.colorOnSecondaryContainer);
                binding.updateBadge.setVisibility(View.VISIBLE);
            } else {
                binding.updateBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the accent-bar color from the compatibility badge.
     * Disabled games force the error tone.
     */
    static int compatAccentBarColor(Context ctx, @androidx.annotation.Nullable String badge,
                                    boolean disabled) {
        // Disabled entries get the error color whatever the badge says.
        if (disabled) {
            return resolveAttrColor(ctx, com.google.android.material.R.attr.colorError);
        }
        int attr;
        // Groups badges as bindCompatBadgeChip does, but uses the base colors instead of
        // containers. An unlisted badge falls back to primary.
        switch (badge) {
            case "stable":
            case "still_stable":
                attr = com.google.android.material.R.attr.colorSecondary;
                break;
            case "new":
            case "update_needed":
                attr = com.google.android.material.R.attr.colorPrimary;
                break;
            case "bug_fix":
            case "beta":
                attr = com.google.android.material.R.attr.colorTertiary;
                break;
            case "risk":
                attr = com.google.android.material.R.attr.colorError;
                break;
            case "deprecated":
                attr = com.google.android.material.R.attr.colorOutline;
                break;
            default:
                attr = com.google.android.material.R.attr.colorPrimary;
                break;
        }
        return resolveAttrColor(ctx, attr);
    }

    /**
     * Variant of {@link #applyChipBadge(android.widget.TextView, int, int)} for chips whose
     * bg/fg are concrete colors rather than theme attributes.
     */
    static void applyChipBadgeColor(android.widget.TextView tv, int bgColor, int fgColor) {
        // Builds the same pill drawable as applyChipBadge, but uses the colors exactly as passed,
        // with no theme lookup.
        Context ctx = tv.getContext();
        float px = 100f * ctx.getResources().getDisplayMetrics().density;
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        d.setCornerRadius(px);
        d.setColor(bgColor);
        tv.setBackground(d);
        tv.setTextColor(fgColor);
    }
}
