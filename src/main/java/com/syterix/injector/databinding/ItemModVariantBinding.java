/*
 * Connects the item_mod_variant layout to typed fields: a card with name, 32- and 64-bit ABI
 * labels, status and download-subtitle text, a progress row holding a bar and label, and download,
 * launch, delete and cancel buttons. Both inflate overloads end in bind, which looks up each child
 * by ID and is the only caller of the private constructor. Because every field is final and set
 * once, a holder can keep the binding and reach the views without repeating lookups.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Once an instance exists, all twelve child fields are non-null, because bind throws before
 * construction if any lookup returns null.
 */
public final class ItemModVariantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView variantAbi32;

  @NonNull
  public final TextView variantAbi64;

  @NonNull
  public final MaterialButton variantBtnCancel;

  @NonNull
  public final MaterialButton variantBtnDelete;

  @NonNull
  public final MaterialButton variantBtnDownload;

  @NonNull
  public final MaterialButton variantBtnLaunch;

  @NonNull
  public final TextView variantDlSubtitle;

  @NonNull
  public final TextView variantName;

  @NonNull
  public final LinearProgressIndicator variantProgressBar;

  @NonNull
  public final TextView variantProgressLabel;

  @NonNull
  public final LinearLayout variantProgressRow;

  @NonNull
  public final TextView variantStatus;

  private ItemModVariantBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView variantAbi32, @NonNull TextView variantAbi64,
      @NonNull MaterialButton variantBtnCancel, @NonNull MaterialButton variantBtnDelete,
      @NonNull MaterialButton variantBtnDownload, @NonNull MaterialButton variantBtnLaunch,
      @NonNull TextView variantDlSubtitle, @NonNull TextView variantName,
      @NonNull LinearProgressIndicator variantProgressBar,
      @NonNull TextView variantProgressLabel, @NonNull LinearLayout variantProgressRow,
      @NonNull TextView variantStatus) {
    this.rootView = rootView;
    this.variantAbi32 = variantAbi32;
    this.variantAbi64 = variantAbi64;
    this.variantBtnCancel = variantBtnCancel;
    this.variantBtnDelete = variantBtnDelete;
    this.variantBtnDownload = variantBtnDownload;
    this.variantBtnLaunch = variantBtnLaunch;
    this.variantDlSubtitle = variantDlSubtitle;
    this.variantName = variantName;
    this.variantProgressBar = variantProgressBar;
    this.variantProgressLabel = variantProgressLabel;
    this.variantProgressRow = variantProgressRow;
    this.variantStatus = variantStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to resolve against, so the
    // view comes back detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that layout params
    // for the root come from it, and attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.item_mod_variant, parent, false);
    // With attachToParent true, parent must not be null despite the Nullable mark, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModVariantBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks out past the return to the error path. Checks run in the listed
    // order and the first miss wins: if variant_abi_32 and variant_status are both absent, only
    // variant_abi_32 is reported.
    missingId: {
      id = R.id.variant_abi_32;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when nothing matches.
      TextView variantAbi32 = ViewBindings.findChildViewById(rootView, id);
      if (variantAbi32 == null) {
        break missingId;
      }

      id = R.id.variant_abi_64;
      TextView variantAbi64 = ViewBindings.findChildViewById(rootView, id);
      if (variantAbi64 == null) {
        break missingId;
      }

      id = R.id.variant_btn_cancel;
      MaterialButton variantBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (variantBtnCancel == null) {
        break missingId;
      }

      id = R.id.variant_btn_delete;
      MaterialButton variantBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (variantBtnDelete == null) {
        break missingId;
      }

      id = R.id.variant_btn_download;
      MaterialButton variantBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (variantBtnDownload == null) {
        break missingId;
      }

      id = R.id.variant_btn_launch;
      MaterialButton variantBtnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (variantBtnLaunch == null) {
        break missingId;
      }

      id = R.id.variant_dl_subtitle;
      TextView variantDlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (variantDlSubtitle == null) {
        break missingId;
      }

      id = R.id.variant_name;
      TextView variantName = ViewBindings.findChildViewById(rootView, id);
      if (variantName == null) {
        break missingId;
      }

      id = R.id.variant_progress_bar;
      LinearProgressIndicator variantProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (variantProgressBar == null) {
        break missingId;
      }

      id = R.id.variant_progress_label;
      TextView variantProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (variantProgressLabel == null) {
        break missingId;
      }

      id = R.id.variant_progress_row;
      LinearLayout variantProgressRow = ViewBindings.findChildViewById(rootView, id);
      if (variantProgressRow == null) {
        break missingId;
      }

      id = R.id.variant_status;
      TextView variantStatus = ViewBindings.findChildViewById(rootView, id);
      if (variantStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be a MaterialCardView. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemModVariantBinding((MaterialCardView) rootView, variantAbi32, variantAbi64,
          variantBtnCancel, variantBtnDelete, variantBtnDownload, variantBtnLaunch,
          variantDlSubtitle, variantName, variantProgressBar, variantProgressLabel,
          variantProgressRow, variantStatus);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
