/*
 * Binds the login layout: a FrameLayout root with a ViewPager2, a ProgressBar and a TabLayout
 * beneath it. Both inflate overloads create the tree and defer to bind. bind resolves the three
 * children in a fixed order and fails fast, naming the first one it cannot find.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syterix.injector.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for {@code activity_login.xml}.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 loginPager;

    @NonNull
    public final ProgressBar loginProgress;

    @NonNull
    public final TabLayout loginTabs;

    /**
     * Reached only through bind, after every view has passed its null check.
     */
    private ActivityLoginBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager2 loginPager, @NonNull ProgressBar loginProgress,
            @NonNull TabLayout loginTabs) {
        this.rootView = rootView;
        this.loginPager = loginPager;
        this.loginProgress = loginProgress;
        this.loginTabs = loginTabs;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false. The inflater never attaches on its
        // own, which leaves that to the addView below so it happens exactly once.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is pager, then progress, then tabs. id is overwritten before each
            // search, so after a break it names the view that was absent.
            id = R.id.login_pager;
            ViewPager2 loginPager = ViewBindings.findChildViewById(rootView, id);
            if (loginPager == null) {
                break missingId;
            }

            id = R.id.login_progress;
            ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
            if (loginProgress == null) {
                break missingId;
            }

            id = R.id.login_tabs;
            TabLayout loginTabs = ViewBindings.findChildViewById(rootView, id);
            if (loginTabs == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout, or this cast throws ClassCastException.
            return new ActivityLoginBinding((FrameLayout) rootView, loginPager, loginProgress, loginTabs);
        }
        // Turns the numeric id left by the failed step into a readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
