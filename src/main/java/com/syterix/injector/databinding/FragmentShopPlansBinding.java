/*
 * Binds the shop plans layout to typed fields. Its root is a NestedScrollView that also serves as
 * shopScroll, and below it sit a header card, two buttons, a progress bar and a LinearLayout
 * container for the plans. Callers either inflate the layout through an inflate overload or pass
 * an existing root to bind, and both paths end in bind. That method returns a complete binding or
 * throws a NullPointerException naming the first missing child ID.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once by the private constructor from views that bind has already
 * checked.
 */
@SuppressWarnings("PMD")
public final class FragmentShopPlansBinding implements ViewBinding {
  /**
   * Same object as shopScroll; kept private and returned through getRoot as ViewBinding requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnOpenShopWeb;

  @NonNull
  public final MaterialButton btnShopPaymentSupport;

  @NonNull
  public final MaterialCardView cardShopHeader;

  /**
   * A LinearLayout inside the scroll view, so views placed here scroll together with the header
   * card.
   */
  @NonNull
  public final LinearLayout shopPlansContainer;

  @NonNull
  public final ProgressBar shopProgress;

  @NonNull
  public final NestedScrollView shopScroll;

  private FragmentShopPlansBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnOpenShopWeb, @NonNull MaterialButton btnShopPaymentSupport,
      @NonNull MaterialCardView cardShopHeader, @NonNull LinearLayout shopPlansContainer,
      @NonNull ProgressBar shopProgress, @NonNull NestedScrollView shopScroll) {
    this.rootView = rootView;
    this.btnOpenShopWeb = btnOpenShopWeb;
    this.btnShopPaymentSupport = btnShopPaymentSupport;
    this.cardShopHeader = cardShopHeader;
    this.shopPlansContainer = shopPlansContainer;
    this.shopProgress = shopProgress;
    this.shopScroll = shopScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached hierarchy that the caller must add to a parent.
   */
  @NonNull
  public static FragmentShopPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_shop_plans, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopPlansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view in this
    // order. For example, if btn_open_shop_web is present but btn_shop_payment_support is not, the
    // error reports btn_shop_payment_support.
    missingId: {
      id = R.id.btn_open_shop_web;
      // The child search looks only below the root's children, never at rootView itself.
      MaterialButton btnOpenShopWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenShopWeb == null) {
        break missingId;
      }

      id = R.id.btn_shop_payment_support;
      MaterialButton btnShopPaymentSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnShopPaymentSupport == null) {
        break missingId;
      }

      id = R.id.card_shop_header;
      MaterialCardView cardShopHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardShopHeader == null) {
        break missingId;
      }

      id = R.id.shop_plans_container;
      LinearLayout shopPlansContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopPlansContainer == null) {
        break missingId;
      }

      id = R.id.shop_progress;
      ProgressBar shopProgress = ViewBindings.findChildViewById(rootView, id);
      if (shopProgress == null) {
        break missingId;
      }

      // shopScroll is the root itself, taken by cast because the child search cannot find the
      // root; any other root type throws ClassCastException here.
      NestedScrollView shopScroll = (NestedScrollView) rootView;

      // rootView and shopScroll are given the same cast reference, so the two fields are one
      // object.
      return new FragmentShopPlansBinding((NestedScrollView) rootView, btnOpenShopWeb,
          btnShopPaymentSupport, cardShopHeader, shopPlansContainer, shopProgress, shopScroll);
    }
    // getResourceName turns the stored ID into package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
