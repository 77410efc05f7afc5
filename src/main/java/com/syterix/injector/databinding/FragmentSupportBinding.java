/*
 * Gives a support form screen typed access to its views. inflate builds the layout and hands its
 * root to bind. bind looks up the package picker, three buttons and three text fields by ID, and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * ID it could not find. The private constructor is the only place the fields are set, so every
 * built binding has all its views, and getRoot returns the scroll view at the layout's top.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * ViewBinding for {@code R.layout.fragment_support}: the package picker, the three form fields
 * and the three diagnostic buttons.
 */
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot, which the ViewBinding interface requires; it is the same view passed to
   * bind, cast to its scroll type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialAutoCompleteTextView acSupportPackage;

  @NonNull
  public final MaterialButton btnSupportAttachLastDiagnostic;

  @NonNull
  public final MaterialButton btnSupportExportDiagnostic;

  @NonNull
  public final MaterialButton btnSupportResetDiagnostics;

  @NonNull
  public final TextInputEditText etSupportContact;

  @NonNull
  public final TextInputEditText etSupportIssue;

  @NonNull
  public final TextInputEditText etSupportSteps;

  /**
   * Private, so instances come only from bind (directly or through inflate), after every lookup
   * has succeeded; this is what makes the NonNull marks on the fields hold.
   */
  private FragmentSupportBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialAutoCompleteTextView acSupportPackage,
      @NonNull MaterialButton btnSupportAttachLastDiagnostic,
      @NonNull MaterialButton btnSupportExportDiagnostic,
      @NonNull MaterialButton btnSupportResetDiagnostics, @NonNull TextInputEditText etSupportContact,
      @NonNull TextInputEditText etSupportIssue, @NonNull TextInputEditText etSupportSteps) {
    this.rootView = rootView;
    this.acSupportPackage = acSupportPackage;
    this.btnSupportAttachLastDiagnostic = btnSupportAttachLastDiagnostic;
    this.btnSupportExportDiagnostic = btnSupportExportDiagnostic;
    this.btnSupportResetDiagnostics = btnSupportResetDiagnostics;
    this.etSupportContact = etSupportContact;
    this.etSupportIssue = etSupportIssue;
    this.etSupportSteps = etSupportSteps;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must not be null, or addView throws; with false a null
   * parent is allowed, but then the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that is already inflated, for example by inflate above; the lookups search the
   * views below it, and the root itself is never matched against any ID.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first absent view ends the block with its ID in id.
    int id;
    missingId: {
      id = R.id.ac_support_package;
      // The generic lookup casts to the variable's type, so a view under this ID of another class
      // throws ClassCastException here instead of reaching the missing-ID path.
      MaterialAutoCompleteTextView acSupportPackage = ViewBindings.findChildViewById(rootView, id);
      if (acSupportPackage == null) {
        break missingId;
      }

      id = R.id.btn_support_attach_last_diagnostic;
      MaterialButton btnSupportAttachLastDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportAttachLastDiagnostic == null) {
        break missingId;
      }

      id = R.id.btn_support_export_diagnostic;
      MaterialButton btnSupportExportDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportExportDiagnostic == null) {
        break missingId;
      }

      id = R.id.btn_support_reset_diagnostics;
      MaterialButton btnSupportResetDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportResetDiagnostics == null) {
        break missingId;
      }

      id = R.id.et_support_contact;
      TextInputEditText etSupportContact = ViewBindings.findChildViewById(rootView, id);
      if (etSupportContact == null) {
        break missingId;
      }

      id = R.id.et_support_issue;
      TextInputEditText etSupportIssue = ViewBindings.findChildViewById(rootView, id);
      if (etSupportIssue == null) {
        break missingId;
      }

      id = R.id.et_support_steps;
      TextInputEditText etSupportSteps = ViewBindings.findChildViewById(rootView, id);
      if (etSupportSteps == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a NestedScrollView.
      return new FragmentSupportBinding((NestedScrollView) rootView, acSupportPackage,
          btnSupportAttachLastDiagnostic, btnSupportExportDiagnostic, btnSupportResetDiagnostics,
          etSupportContact, etSupportIssue, etSupportSteps);
    }
    // Example: with et_support_issue absent, the block breaks after the sixth lookup with id still
    // set to R.id.et_support_issue, and its resource name, in package:id/entry form, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
