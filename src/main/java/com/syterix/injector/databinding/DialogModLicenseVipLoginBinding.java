/*
 * Binds the dialog_mod_license_vip_login layout, giving typed access to a connect button, an email
 * field and a password field, each with its TextInputLayout, and a linear progress indicator. The
 * inflate overloads inflate the layout detached, optionally add it to the parent, and call bind.
 * bind looks up all six views by ID under the root and either constructs the binding or throws
 * naming the first missing one.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ViewBinding for the {@code dialog_mod_license_vip_login} layout.
 */
public final class DialogModLicenseVipLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton modVipLoginConnect;

    /**
     * The email edit text and its layout below are distinct views. Text is read from the edit
     * text, while the layout is the separate wrapper view.
     */
    @NonNull
    public final TextInputEditText modVipLoginEmail;

    @NonNull
    public final TextInputLayout modVipLoginEmailLayout;

    @NonNull
    public final TextInputEditText modVipLoginPassword;

    @NonNull
    public final TextInputLayout modVipLoginPasswordLayout;

    @NonNull
    public final LinearProgressIndicator modVipLoginProgress;

    private DialogModLicenseVipLoginBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton modVipLoginConnect,
            @NonNull TextInputEditText modVipLoginEmail,
            @NonNull TextInputLayout modVipLoginEmailLayout,
            @NonNull TextInputEditText modVipLoginPassword,
            @NonNull TextInputLayout modVipLoginPasswordLayout,
            @NonNull LinearProgressIndicator modVipLoginProgress) {
        this.rootView = rootView;
        this.modVipLoginConnect = modVipLoginConnect;
        this.modVipLoginEmail = modVipLoginEmail;
        this.modVipLoginEmailLayout = modVipLoginEmailLayout;
        this.modVipLoginPassword = modVipLoginPassword;
        this.modVipLoginPasswordLayout = modVipLoginPasswordLayout;
        this.modVipLoginProgress = modVipLoginProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModLicenseVipLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModLicenseVipLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater. A caller asking for attachment must pass a
        // non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.dialog_mod_license_vip_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModLicenseVipLoginBinding bind(@NonNull View rootView) {
        int id;
        // Checks run connect, email, email layout, password, password layout, progress. For
        // example, a layout lacking only mod_vip_login_password_layout passes four lookups and
        // then breaks with id set to that view's ID.
        missingId:
        {
            id = R.id.mod_vip_login_connect;
            MaterialButton modVipLoginConnect = ViewBindings.findChildViewById(rootView, id);
            if (modVipLoginConnect == null) {
                break missingId;
            }

            id = R.id.mod_vip_login_email;
            TextInputEditText modVipLoginEmail = ViewBindings.findChildViewById(rootView, id);
            if (modVipLoginEmail == null) {
                break missingId;
            }

            id = R.id.mod_vip_login_email_layout;
            TextInputLayout modVipLoginEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (modVipLoginEmailLayout == null) {
                break missingId;
            }

            id = R.id.mod_vip_login_password;
            TextInputEditText modVipLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (modVipLoginPassword == null) {
                break missingId;
            }

            id = R.id.mod_vip_login_password_layout;
            TextInputLayout modVipLoginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (modVipLoginPasswordLayout == null) {
                break missingId;
            }

            id = R.id.mod_vip_login_progress;
            LinearProgressIndicator modVipLoginProgress = ViewBindings.findChildViewById(rootView, id);
            if (modVipLoginProgress == null) {
                break missingId;
            }

            // Every argument here is non-null, having passed its check above. The cast requires a
            // LinearLayout root.
            return new DialogModLicenseVipLoginBinding((LinearLayout) rootView,
                    modVipLoginConnect,
                    modVipLoginEmail,
                    modVipLoginEmailLayout,
                    modVipLoginPassword,
                    modVipLoginPasswordLayout,
                    modVipLoginProgress);
        }
        // Only the first missing view is reported, since the block is left at the first failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
