/*
 * Wraps the inflated crash screen and keeps typed references to its two buttons, its report text
 * and its toolbar, under a CoordinatorLayout root. Both inflate overloads build the view tree and
 * then hand it to bind. bind looks up each child once, in a fixed order, and either returns a
 * finished binding or throws for the first view it cannot find. The view references are public and
 * final, so they are set once and never re-resolved.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding for {@code activity_crash.xml}.
 */
public final class ActivityCrashBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final MaterialButton btnExtractZip;

    @NonNull
    public final MaterialTextView crashReport;

    @NonNull
    public final MaterialToolbar crashToolbar;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ActivityCrashBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnClose, @NonNull MaterialButton btnExtractZip,
            @NonNull MaterialTextView crashReport, @NonNull MaterialToolbar crashToolbar) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnExtractZip = btnExtractZip;
        this.crashReport = crashReport;
        this.crashToolbar = crashToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters.
        // Attaching happens once, in the addView below. Passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_crash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrashBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. On the first miss the break leaves that id in
        // place, and the views after it are never searched.
        missingId: {
            id = R.id.btn_close;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_extract_zip;
            MaterialButton btnExtractZip = ViewBindings.findChildViewById(rootView, id);
            if (btnExtractZip == null) {
                break missingId;
            }

            id = R.id.crash_report;
            MaterialTextView crashReport = ViewBindings.findChildViewById(rootView, id);
            if (crashReport == null) {
                break missingId;
            }

            id = R.id.crash_toolbar;
            MaterialToolbar crashToolbar = ViewBindings.findChildViewById(rootView, id);
            if (crashToolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a CoordinatorLayout, even when
            // all four children were found.
            return new ActivityCrashBinding((CoordinatorLayout) rootView, btnClose, btnExtractZip, crashReport, crashToolbar);
        }
        // Example: if btn_close is found but btn_extract_zip is not, id still holds
        // R.id.btn_extract_zip, and the message ends with that view's resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
