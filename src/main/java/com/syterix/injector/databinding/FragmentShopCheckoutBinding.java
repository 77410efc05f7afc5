/*
 * Binds the shop checkout layout, a LinearLayout holding a WebView, a progress bar, a status text
 * and two buttons, to typed fields. Callers either inflate the layout through an inflate overload
 * or pass an existing root to bind, and both paths end in bind. That method finds each view in a
 * fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first missing ID.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are final and assigned once, so a binding always refers to the one hierarchy it was built
 * from.
 */
@SuppressWarnings("PMD")
public final class FragmentShopCheckoutBinding implements ViewBinding {
  /**
   * This is the layout root, returned by getRoot and not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheckoutExternal;

  @NonNull
  public final MaterialButton btnCheckoutRetry;

  @NonNull
  public final ProgressBar checkoutProgress;

  @NonNull
  public final WebView checkoutWebview;

  @NonNull
  public final TextView tvCheckoutStatus;

  private FragmentShopCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCheckoutExternal, @NonNull MaterialButton btnCheckoutRetry,
      @NonNull ProgressBar checkoutProgress, @NonNull WebView checkoutWebview,
      @NonNull TextView tvCheckoutStatus) {
    this.rootView = rootView;
    this.btnCheckoutExternal = btnCheckoutExternal;
    this.btnCheckoutRetry = btnCheckoutRetry;
    this.checkoutProgress = checkoutProgress;
    this.checkoutWebview = checkoutWebview;
    this.tvCheckoutStatus = tvCheckoutStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The resulting view has no parent until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentShopCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root, not the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_shop_checkout, parent, false);
    // Calling this with attachToParent true and a null parent fails, because addView is invoked on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so the failure path reports the first missing view in
    // this order. For example, with both buttons present but no checkout_progress, the message
    // names checkout_progress, and the WebView and status text are never checked.
    missingId: {
      id = R.id.btn_checkout_external;
      // Only descendants of the root's children are searched; rootView itself is never matched.
      MaterialButton btnCheckoutExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutExternal == null) {
        break missingId;
      }

      id = R.id.btn_checkout_retry;
      MaterialButton btnCheckoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutRetry == null) {
        break missingId;
      }

      id = R.id.checkout_progress;
      ProgressBar checkoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgress == null) {
        break missingId;
      }

      id = R.id.checkout_webview;
      WebView checkoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebview == null) {
        break missingId;
      }

      id = R.id.tv_checkout_status;
      TextView tvCheckoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutStatus == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new FragmentShopCheckoutBinding((LinearLayout) rootView, btnCheckoutExternal,
          btnCheckoutRetry, checkoutProgress, checkoutWebview, tvCheckoutStatus);
    }
    // The numeric ID is converted to its package:type/entry resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
