/*
 * Binds the dialog_mod_license_gate layout, whose root is a ScrollView. It exposes nine views as
 * typed fields: title and body text, four buttons, a key input with its surrounding
 * TextInputLayout, and a linear progress indicator. The inflate overloads inflate without
 * attaching, optionally call addView on the parent, and pass the root to bind. bind checks every
 * view in a fixed order and throws on the first one missing, so a returned binding always has all
 * nine set. Because each field is final and public, callers can use the views directly, but cannot
 * replace them.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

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
 * ViewBinding for the {@code dialog_mod_license_gate} layout.
 */
public final class DialogModLicenseGateBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView modLicenseBody;

    @NonNull
    public final MaterialButton modLicenseBtnDiscord;

    @NonNull
    public final MaterialButton modLicenseBtnFreeKey;

    @NonNull
    public final MaterialButton modLicenseBtnValidate;

    @NonNull
    public final MaterialButton modLicenseBtnVipLogin;

    /**
     * The layout wrapper and the edit text inside it are separate fields found by separate IDs;
     * the wrapper is not used to reach the input.
     */
    @NonNull
    public final TextInputLayout modLicenseInputLayout;

    @NonNull
    public final TextInputEditText modLicenseKeyInput;

    @NonNull
    public final LinearProgressIndicator modLicenseProgress;

    @NonNull
    public final TextView modLicenseTitle;

    /**
     * Parameter order matches the field order and the order bind passes the resolved views, so the
     * two must be changed together.
     */
    private DialogModLicenseGateBinding(@NonNull ScrollView rootView,
            @NonNull TextView modLicenseBody,
            @NonNull MaterialButton modLicenseBtnDiscord,
            @NonNull MaterialButton modLicenseBtnFreeKey,
            @NonNull MaterialButton modLicenseBtnValidate,
            @NonNull MaterialButton modLicenseBtnVipLogin,
            @NonNull TextInputLayout modLicenseInputLayout,
            @NonNull TextInputEditText modLicenseKeyInput,
            @NonNull LinearProgressIndicator modLicenseProgress,
            @NonNull TextView modLicenseTitle) {
        this.rootView = rootView;
        this.modLicenseBody = modLicenseBody;
        this.modLicenseBtnDiscord = modLicenseBtnDiscord;
        this.modLicenseBtnFreeKey = modLicenseBtnFreeKey;
        this.modLicenseBtnValidate = modLicenseBtnValidate;
        this.modLicenseBtnVipLogin = modLicenseBtnVipLogin;
        this.modLicenseInputLayout = modLicenseInputLayout;
        this.modLicenseKeyInput = modLicenseKeyInput;
        this.modLicenseProgress = modLicenseProgress;
        this.modLicenseTitle = modLicenseTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModLicenseGateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModLicenseGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Adding the root happens in the
        // next step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_mod_license_gate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModLicenseGateBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in the order written, which runs alphabetically from body to title. If
        // both mod_license_key_input and mod_license_title are absent, the message names
        // mod_license_key_input, because it is checked first and the search stops there.
        missingId:
        {
            id = R.id.mod_license_body;
            TextView modLicenseBody = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseBody == null) {
                break missingId;
            }

            id = R.id.mod_license_btn_discord;
            MaterialButton modLicenseBtnDiscord = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseBtnDiscord == null) {
                break missingId;
            }

            id = R.id.mod_license_btn_free_key;
            MaterialButton modLicenseBtnFreeKey = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseBtnFreeKey == null) {
                break missingId;
            }

            id = R.id.mod_license_btn_validate;
            MaterialButton modLicenseBtnValidate = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseBtnValidate == null) {
                break missingId;
            }

            id = R.id.mod_license_btn_vip_login;
            MaterialButton modLicenseBtnVipLogin = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseBtnVipLogin == null) {
                break missingId;
            }

            id = R.id.mod_license_input_layout;
            // Looked up by its own ID like every other view. A missing wrapper fails here even
            // when the key input below it exists.
            TextInputLayout modLicenseInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseInputLayout == null) {
                break missingId;
            }

            id = R.id.mod_license_key_input;
            TextInputEditText modLicenseKeyInput = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseKeyInput == null) {
                break missingId;
            }

            id = R.id.mod_license_progress;
            LinearProgressIndicator modLicenseProgress = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseProgress == null) {
                break missingId;
            }

            id = R.id.mod_license_title;
            TextView modLicenseTitle = ViewBindings.findChildViewById(rootView, id);
            if (modLicenseTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView. A different root type throws
            // ClassCastException here, after all nine lookups have already passed.
            return new DialogModLicenseGateBinding((ScrollView) rootView,
                    modLicenseBody,
                    modLicenseBtnDiscord,
                    modLicenseBtnFreeKey,
                    modLicenseBtnValidate,
                    modLicenseBtnVipLogin,
                    modLicenseInputLayout,
                    modLicenseKeyInput,
                    modLicenseProgress,
                    modLicenseTitle);
        }
        // id was last assigned by the failed lookup, so getResourceName turns it into the full
        // name of that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
