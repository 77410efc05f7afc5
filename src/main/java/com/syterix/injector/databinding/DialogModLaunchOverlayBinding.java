/*
 * Binds the dialog_mod_launch_overlay layout, exposing the game-name and step text views and the
 * shaped icon as typed fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, then call bind. bind resolves each view by ID and either builds
 * the binding or throws naming the first view it could not find.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for the {@code dialog_mod_launch_overlay} layout.
 */
public final class DialogModLaunchOverlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView overlayGameName;

    @NonNull
    public final ShapeableImageView overlayIcon;

    @NonNull
    public final TextView overlayStep;

    private DialogModLaunchOverlayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView overlayGameName,
            @NonNull ShapeableImageView overlayIcon,
            @NonNull TextView overlayStep) {
        this.rootView = rootView;
        this.overlayGameName = overlayGameName;
        this.overlayIcon = overlayIcon;
        this.overlayStep = overlayStep;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModLaunchOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModLaunchOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mod_launch_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModLaunchOverlayBinding bind(@NonNull View rootView) {
        int id;
        // If overlay_icon is missing, the game-name lookup has already passed, id now holds
        // overlay_icon's ID, and overlay_step is never searched.
        missingId:
        {
            id = R.id.overlayGameName;
            TextView overlayGameName = ViewBindings.findChildViewById(rootView, id);
            if (overlayGameName == null) {
                break missingId;
            }

            id = R.id.overlay_icon;
            ShapeableImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (overlayIcon == null) {
                break missingId;
            }

            id = R.id.overlay_step;
            TextView overlayStep = ViewBindings.findChildViewById(rootView, id);
            if (overlayStep == null) {
                break missingId;
            }

            // Only reached when all three lookups returned non-null. The cast requires the
            // inflated root to be a LinearLayout.
            return new DialogModLaunchOverlayBinding((LinearLayout) rootView,
                    overlayGameName,
                    overlayIcon,
                    overlayStep);
        }
        // The exception is a NullPointerException carrying the resource name, so callers see which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
