/*
 * Runs a four-page first-run walkthrough in a ViewPager2 with a row of dots below it; the current
 * page's dot is drawn as a wider pill. Page changes from swiping or from the Next button go
 * through one callback. That callback animates the old and new dots and updates the buttons, using
 * currentPage to know which page was active before. Skip only finishes the activity. Finishing the
 * last page records completion in shared preferences, then opens MainActivity unless a pending
 * revoked-session navigation is consumed instead.
 */
package com.syterix.injector.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.syterix.injector.R;
import com.syterix.injector.auth.SessionRevocationHelper;
import com.google.android.material.button.MaterialButton;

public class OnboardingActivity extends AppCompatActivity {

    /**
     * Public preference file and key marking completed onboarding; in this class only
     * markDoneAndProceed writes them.
     */
    public static final String PREFS_NAME = "fmt_onboarding";
    public static final String KEY_DONE  = "done";
    /**
     * Used by the pager adapter, the dot array and the last-page check, so it must match the
     * number of pages createFragment returns.
     */
    private static final int   PAGE_COUNT   = 4;
    private static final int   DOT_SIZE_DP  = 8;
    private static final int   PILL_WIDTH_DP = 24;
    private static final int   DOT_MARGIN_DP = 5;

    private ViewPager2       pager;
    private LinearLayout     dotContainer;
    private MaterialButton   btnSkip;
    private MaterialButton   btnNext;
    private final View[]     dots = new View[PAGE_COUNT];
    /**
     * The page whose dot is currently the pill. The callback reads it before overwriting it, so
     * the correct dot shrinks.
     */
    private int              currentPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        pager        = findViewById(R.id.onboarding_pager);
        dotContainer = findViewById(R.id.dot_indicator);
        btnSkip      = findViewById(R.id.btn_skip);
        btnNext      = findViewById(R.id.btn_next);

        pager.setAdapter(new OnboardingAdapter(this));

        buildDots();
        // Sets the button texts for page 0 before any page-change callback has fired.
        updateState(0);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Animates from the previous page before currentPage is overwritten; swapping
                // these two lines would make from equal to, and nothing would animate.
                animateDotTransition(currentPage, position);
                currentPage = position;
                updateButtonState(position);
            }
        });

        // Skip finishes without writing the done flag, so onboarding is not marked complete.
        btnSkip.setOnClickListener(v -> finish());
        btnNext.setOnClickListener(v -> {
            // Next moves forward one page. On the last page (index 3) it completes onboarding
            // instead.
            int next = pager.getCurrentItem() + 1;
            if (next < PAGE_COUNT) pager.setCurrentItem(next);
            else markDoneAndProceed();
        });
    }

    /**
     * Converts dp to pixels with the display density, truncating the result. For example, at
     * density 2.75, 8dp becomes 22px and 24dp becomes 66px. Dot 0 starts as the pill because the
     * pager opens on page 0.
     */
    private void buildDots() {
        float density = getResources().getDisplayMetrics().density;
        int dotSizePx  = (int) (DOT_SIZE_DP   * density);
        int pillWPx    = (int) (PILL_WIDTH_DP  * density);
        int marginPx   = (int) (DOT_MARGIN_DP  * density);

        for (int i = 0; i < PAGE_COUNT; i++) {
            View dot = new View(this);
            int w = (i == 0) ? pillWPx : dotSizePx;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, dotSizePx);
            lp.setMargins(marginPx, 0, marginPx, 0);
            dot.setLayoutParams(lp);
            dot.setBackground(i == 0
                    ? getDrawable(R.drawable.bg_dot_active)
                    : getDrawable(R.drawable.bg_dot_inactive));
            dots[i] = dot;
            dotContainer.addView(dot);
        }
    }

    private void animateDotTransition(int from, int to) {
        // Reselecting the same page needs no animation.
        if (from == to) return;
        float density  = getResources().getDisplayMetrics().density;
        int dotSizePx  = (int) (DOT_SIZE_DP   * density);
        int pillWPx    = (int) (PILL_WIDTH_DP  * density);

        // The old dot shrinks from pill to dot width while the new one grows to a pill; both run
        // at the same time.
        animateDotWidth(dots[from], pillWPx, dotSizePx, false);
        animateDotWidth(dots[to],   dotSizePx, pillWPx, true);
    }

    /**
     * Animates the layout width over 250 ms and reapplies the layout params on each frame so the
     * row relays out. Height and margins are left unchanged.
     */
    private void animateDotWidth(View dot, int fromW, int toW, boolean activate) {
        ValueAnimator anim = ValueAnimator.ofInt(fromW, toW);
        anim.setDuration(250);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.addUpdateListener(a -> {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
            lp.width = (int) a.getAnimatedValue();
            dot.setLayoutParams(lp);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dot.setBackground(activate
                        ? getDrawable(R.drawable.bg_dot_active)
                        : getDrawable(R.drawable.bg_dot_inactive));
            }
        });
        // Swap the background right away; the end listener sets it again
        dot.setBackground(activate
                ? getDrawable(R.drawable.bg_dot_active)
                : getDrawable(R.drawable.bg_dot_inactive));
        anim.start();
    }

    /**
     * Only delegates to updateButtonState at present.
     */
    private void updateState(int page) {
        updateButtonState(page);
    }

    private void updateButtonState(int page) {
        // On the last page Next reads as "get started" and Skip becomes INVISIBLE, which hides it
        // but keeps its space in the layout.
        if (page == PAGE_COUNT - 1) {
            btnNext.setText(R.string.onboarding_get_started);
            btnSkip.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setText(R.string.onboarding_next);
            btnSkip.setVisibility(View.VISIBLE);
        }
    }

    private void markDoneAndProceed() {
        // apply writes the flag asynchronously, so finish does not wait for disk.
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_DONE, true)
                .apply();
        // If a pending revoked-session navigation is consumed, MainActivity is not started here.
        // The activity finishes either way.
        if (!SessionRevocationHelper.consumePendingRevokedNavigation(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /** Adapter mapping page index → fragment. */
    private static class OnboardingAdapter extends FragmentStateAdapter {

        /**
         * Kept to resolve string resources when pages are created.
         */
        private final FragmentActivity ctx;

        OnboardingAdapter(FragmentActivity fa) {
            super(fa);
            this.ctx = fa;
        }

        @Override
        public Fragment createFragment(int position) {
            // Page 0 passes icon 0, which the page fragment treats as "show the logo". Page 2 is a
            // separate permissions fragment. Any index from 3 up gets the ready page.
            switch (position) {
                case 0:
                    return OnboardingPageFragment.newInstance(
                            0,
                            0,
                            ctx.getString(R.string.onboarding_page1_title),
                            ctx.getString(R.string.onboarding_page1_desc));
                case 1:
                    return OnboardingPageFragment.newInstance(
                            1,
                            R.drawable.ic_onboarding_sandbox,
                            ctx.getString(R.string.onboarding_page2_title),
                            ctx.getString(R.string.onboarding_page2_desc));
                case 2:
                    return new OnboardingPermissionsFragment();
                default:
                    return OnboardingPageFragment.newInstance(
                            3,
                            R.drawable.ic_onboarding_ready,
                            ctx.getString(R.string.onboarding_page3_title),
                            ctx.getString(R.string.onboarding_page3_desc));
            }
        }

        @Override
        public int getItemCount() {
            return PAGE_COUNT;
        }
    }
}
