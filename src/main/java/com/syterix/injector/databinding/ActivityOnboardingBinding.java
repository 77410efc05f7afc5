/*
 * Binds the onboarding layout: a ConstraintLayout root with next and skip buttons, a LinearLayout
 * used as a dot indicator, and a ViewPager2. Both inflate overloads build the tree and pass it to
 * bind. bind resolves the four children in a fixed order and either returns the binding or throws,
 * naming the first view it could not find.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding for {@code activity_onboarding.xml}.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final MaterialButton btnSkip;

    @NonNull
    public final LinearLayout dotIndicator;

    @NonNull
    public final ViewPager2 onboardingPager;

    /**
     * Private, so a binding exists only after bind has found all four views.
     */
    private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnNext, @NonNull MaterialButton btnSkip,
            @NonNull LinearLayout dotIndicator, @NonNull ViewPager2 onboardingPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.dotIndicator = dotIndicator;
        this.onboardingPager = onboardingPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree; with no parent, the root gets no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree by itself, so the addView below is the single place
        // that happens. Calling with true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Order is next, skip, dot indicator, pager. id is reassigned before each search, so a
        // break leaves it pointing at the view that was absent and skips the rest.
        missingId: {
            id = R.id.btn_next;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.dot_indicator;
            LinearLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotIndicator == null) {
                break missingId;
            }

            id = R.id.onboarding_pager;
            ViewPager2 onboardingPager = ViewBindings.findChildViewById(rootView, id);
            if (onboardingPager == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise, even after all four children were found.
            return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnNext, btnSkip, dotIndicator, onboardingPager);
        }
        // Example: if btn_next and btn_skip are found but dot_indicator is not, id holds
        // R.id.dot_indicator, and the message ends with its resource name in package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
