/*
 * Gives the start-up splash overlay typed access to its thirteen views: status and phase texts,
 * three progress bars, and the update card with its title, subtitle, notes and two buttons. There
 * is no inflate method, only bind, so the caller supplies a view tree that is already inflated.
 * bind looks up each ID in a fixed order and either returns a binding whose final fields all hold
 * views or throws a NullPointerException naming the first absent ID. getRoot hands back the
 * FrameLayout that was passed in.
 */
package com.syterix.injector.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ViewBinding for {@code include_bootstrap_splash.xml}, the start-up splash that the main screen
 * includes over its catalog (server check, update offer, first library downloads).
 */
public final class IncludeBootstrapSplashBinding implements ViewBinding {
    /**
     * Kept only for getRoot; it is the view handed to bind itself, not one of its children.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView splashAbi;

    @NonNull
    public final TextView splashInstalledVersion;

    /**
     * The three ProgressBar fields follow the same rule as the rest: bind stops at the first one
     * whose ID is absent, so none is ever null on a built binding.
     */
    @NonNull
    public final ProgressBar splashPhaseProgress;

    @NonNull
    public final TextView splashPhaseTitle;

    @NonNull
    public final ProgressBar splashProgressBytes;

    @NonNull
    public final ProgressBar splashProgressFiles;

    @NonNull
    public final TextView splashStatus;

    @NonNull
    public final MaterialButton splashUpdateBtnDownload;

    @NonNull
    public final MaterialButton splashUpdateBtnLater;

    /**
     * The update card's texts and buttons are separate fields, found through rootView rather than
     * through this card, since the lookup searches the whole subtree below the root.
     */
    @NonNull
    public final MaterialCardView splashUpdateCard;

    @NonNull
    public final TextView splashUpdateNotes;

    @NonNull
    public final TextView splashUpdateSubtitle;

    @NonNull
    public final TextView splashUpdateTitle;

    /**
     * Private: a binding is built only at the end of bind, after all thirteen lookups have
     * returned a view.
     */
    private IncludeBootstrapSplashBinding(@NonNull FrameLayout rootView, @NonNull TextView splashAbi,
            @NonNull TextView splashInstalledVersion, @NonNull ProgressBar splashPhaseProgress,
            @NonNull TextView splashPhaseTitle, @NonNull ProgressBar splashProgressBytes,
            @NonNull ProgressBar splashProgressFiles, @NonNull TextView splashStatus,
            @NonNull MaterialButton splashUpdateBtnDownload, @NonNull MaterialButton splashUpdateBtnLater,
            @NonNull MaterialCardView splashUpdateCard, @NonNull TextView splashUpdateNotes,
            @NonNull TextView splashUpdateSubtitle, @NonNull TextView splashUpdateTitle) {
        this.rootView = rootView;
        this.splashAbi = splashAbi;
        this.splashInstalledVersion = splashInstalledVersion;
        this.splashPhaseProgress = splashPhaseProgress;
        this.splashPhaseTitle = splashPhaseTitle;
        this.splashProgressBytes = splashProgressBytes;
        this.splashProgressFiles = splashProgressFiles;
        this.splashStatus = splashStatus;
        this.splashUpdateBtnDownload = splashUpdateBtnDownload;
        this.splashUpdateBtnLater = splashUpdateBtnLater;
        this.splashUpdateCard = splashUpdateCard;
        this.splashUpdateNotes = splashUpdateNotes;
        this.splashUpdateSubtitle = splashUpdateSubtitle;
        this.splashUpdateTitle = splashUpdateTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds the included layout's root, as found by the including layout's binding. */
    @NonNull
    public static IncludeBootstrapSplashBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each null check breaks out of this labelled block, skipping the return and landing on
        // the throw below; the order of lookups decides which ID is reported when several are
        // missing.
        missingId: {
            id = R.id.splash_abi;
            TextView splashAbi = ViewBindings.findChildViewById(rootView, id);
            // Example: if splash_abi is absent, this first check breaks with id equal to
            // R.id.splash_abi and no other view is looked up.
            if (splashAbi == null) break missingId;
            id = R.id.splash_installed_version;
            TextView splashInstalledVersion = ViewBindings.findChildViewById(rootView, id);
            if (splashInstalledVersion == null) break missingId;
            id = R.id.splash_phase_progress;
            ProgressBar splashPhaseProgress = ViewBindings.findChildViewById(rootView, id);
            if (splashPhaseProgress == null) break missingId;
            id = R.id.splash_phase_title;
            TextView splashPhaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (splashPhaseTitle == null) break missingId;
            id = R.id.splash_progress_bytes;
            ProgressBar splashProgressBytes = ViewBindings.findChildViewById(rootView, id);
            if (splashProgressBytes == null) break missingId;
            id = R.id.splash_progress_files;
            ProgressBar splashProgressFiles = ViewBindings.findChildViewById(rootView, id);
            if (splashProgressFiles == null) break missingId;
            id = R.id.splash_status;
            TextView splashStatus = ViewBindings.findChildViewById(rootView, id);
            if (splashStatus == null) break missingId;
            id = R.id.splash_update_btn_download;
            // The generic lookup casts to the variable's type, so a view of another class under
            // this ID throws ClassCastException rather than the missing-view error.
            MaterialButton splashUpdateBtnDownload = ViewBindings.findChildViewById(rootView, id);
            if (splashUpdateBtnDownload == null) break missingId;
            id = R.id.splash_update_btn_later;
            MaterialButton splashUpdateBtnLater = ViewBindings.findChildViewById(rootView, id);
            if (splashUpdateBtnLater == null) break missingId;
            id = R.id.splash_update_card;
            MaterialCardView splashUpdateCard = ViewBindings.findChildViewById(rootView, id);
            if (splashUpdateCard == null) break missingId;
            id = R.id.splash_update_notes;
            TextView splashUpdateNotes = ViewBindings.findChildViewById(rootView, id);
            if (splashUpdateNotes == null) break missingId;
            id = R.id.splash_update_subtitle;
            TextView splashUpdateSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (splashUpdateSubtitle == null) break missingId;
            id = R.id.splash_update_title;
            TextView splashUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (splashUpdateTitle == null) break missingId;
            // The root is not searched for any of the IDs above, so none of these views may be the
            // root itself; the cast throws ClassCastException if the root is not a FrameLayout.
            return new IncludeBootstrapSplashBinding((FrameLayout) rootView, splashAbi,
                    splashInstalledVersion, splashPhaseProgress, splashPhaseTitle, splashProgressBytes,
                    splashProgressFiles, splashStatus, splashUpdateBtnDownload, splashUpdateBtnLater,
                    splashUpdateCard, splashUpdateNotes, splashUpdateSubtitle, splashUpdateTitle);
        }
        // getResourceName turns the numeric ID into its package:id/entry name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
