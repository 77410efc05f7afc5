/*
 * Renders one onboarding page from the arguments set in newInstance: a title, a description, and
 * either the logo or an icon badge. The values travel in the fragment's argument Bundle, so they
 * are still available when the system recreates the fragment. The whole page fades in each time
 * its view is created.
 */
package com.syterix.injector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.syterix.injector.R;
import com.google.android.material.imageview.ShapeableImageView;

public class OnboardingPageFragment extends Fragment {

    private static final String ARG_PAGE_INDEX = "page_index";
    private static final String ARG_ICON       = "icon_res";
    private static final String ARG_TITLE      = "title";
    private static final String ARG_DESC       = "desc";

    /**
     * pageIndex 0 selects the logo layout. An iconRes of 0 means no image is set on the badge.
     */
    public static OnboardingPageFragment newInstance(
            int pageIndex, int iconRes, String title, String desc) {
        OnboardingPageFragment f = new OnboardingPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        args.putInt(ARG_ICON, iconRes);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment was created without arguments, which newInstance
        // always sets.
        Bundle args = requireArguments();
        int pageIndex = args.getInt(ARG_PAGE_INDEX, 0);
        int iconRes   = args.getInt(ARG_ICON, 0);

        ShapeableImageView logoView      = view.findViewById(R.id.onboarding_logo);
        View               iconContainer = view.findViewById(R.id.onboarding_icon_container);
        ImageView          iconView      = view.findViewById(R.id.onboarding_icon);

        // Index 0 shows the logo. Any other index shows the badge, and sets its image only when
        // iconRes is non-zero; otherwise the image view is left as inflated.
        if (pageIndex == 0) {
            // Welcome page — show logo, hide icon badge
            logoView.setVisibility(View.VISIBLE);
            if (iconContainer != null) iconContainer.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.GONE);
            if (iconContainer != null) iconContainer.setVisibility(View.VISIBLE);
            if (iconView != null && iconRes != 0) iconView.setImageResource(iconRes);
        }

        // Delayed fade-in entrance animation
        view.setAlpha(0f);
        // Alpha starts at 0 and reaches 1 after an 80 ms delay plus 350 ms, so the page is fully
        // visible about 430 ms after its view is created.
        view.animate()
                .alpha(1f)
                .setDuration(350)
                .setStartDelay(80)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        ((TextView) view.findViewById(R.id.onboarding_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.onboarding_desc)).setText(args.getString(ARG_DESC));
    }
}
