/*
 * Wraps the dialog_lib_update layout so callers reach its status text and two progress bars as
 * typed fields instead of looking them up by hand. Both inflate overloads inflate the layout and
 * hand the root to bind, which resolves every child view or throws. A caller that already holds an
 * inflated view can call bind directly. The fields are set only after all three lookups succeed,
 * so an instance never holds a null view.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;

/**
 * ViewBinding for the {@code dialog_lib_update} layout.
 */
public final class DialogLibUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar dialogLibProgressBytes;

    @NonNull
    public final ProgressBar dialogLibProgressFiles;

    @NonNull
    public final TextView dialogLibStatus;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private DialogLibUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar dialogLibProgressBytes,
            @NonNull ProgressBar dialogLibProgressFiles,
            @NonNull TextView dialogLibStatus) {
        this.rootView = rootView;
        this.dialogLibProgressBytes = dialogLibProgressBytes;
        this.dialogLibProgressFiles = dialogLibProgressFiles;
        this.dialogLibStatus = dialogLibStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLibUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLibUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params for the root without adding it, and
        // attaching is done separately below. A true attachToParent with a null parent therefore
        // fails at addView.
        View root = inflater.inflate(R.layout.dialog_lib_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLibUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the first
        // view not found. Lookups run in the order shown and stop at the first miss.
        missingId:
        {
            id = R.id.dialog_lib_progress_bytes;
            ProgressBar dialogLibProgressBytes = ViewBindings.findChildViewById(rootView, id);
            if (dialogLibProgressBytes == null) {
                break missingId;
            }

            id = R.id.dialog_lib_progress_files;
            ProgressBar dialogLibProgressFiles = ViewBindings.findChildViewById(rootView, id);
            if (dialogLibProgressFiles == null) {
                break missingId;
            }

            id = R.id.dialog_lib_status;
            TextView dialogLibStatus = ViewBindings.findChildViewById(rootView, id);
            if (dialogLibStatus == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException rather than the missing-view error.
            return new DialogLibUpdateBinding((LinearLayout) rootView,
                    dialogLibProgressBytes,
                    dialogLibProgressFiles,
                    dialogLibStatus);
        }
        // Reached only through a break, so id is the missing view's ID, turned into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
