/*
 * Connects the views of the fragment_gms_status layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind. A
 * caller can also pass an already inflated tree straight to bind. bind looks up all fourteen child
 * views by id and stops at the first one that is missing; otherwise it calls the private
 * constructor, which stores each view once in a final field. The instance holds no other state.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * ViewBinding for {@code R.layout.fragment_gms_status}.
 */
public final class FragmentGmsStatusBinding implements ViewBinding {
  /**
   * Root of the layout, private and reachable only through getRoot, which fixes its type as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton gmsBtnInstallAll;

  @NonNull
  public final MaterialButton gmsBtnInstallAllMicrog;

  @NonNull
  public final MaterialButton gmsBtnRefresh;

  @NonNull
  public final MaterialButton gmsBtnReset;

  @NonNull
  public final MaterialButton gmsBtnSyncApply;

  @NonNull
  public final MaterialButton gmsBtnSyncOpen;

  @NonNull
  public final MaterialCardView gmsInstallAllCard;

  @NonNull
  public final CircularProgressIndicator gmsLoadingIndicator;

  @NonNull
  public final MaterialCardView gmsMicrogCard;

  @NonNull
  public final LinearLayout gmsPackageContainer;

  @NonNull
  public final LinearLayout gmsProviderBar;

  @NonNull
  public final MaterialButton gmsProviderChangeBtn;

  @NonNull
  public final TextView gmsProviderChip;

  @NonNull
  public final MaterialCardView gmsSyncCard;

  /**
   * Private, so bind is the only way to build an instance, and every field therefore holds a view
   * that bind has already found to be non-null.
   */
  private FragmentGmsStatusBinding(
      @NonNull NestedScrollView rootView,
      @NonNull MaterialButton gmsBtnInstallAll,
      @NonNull MaterialButton gmsBtnInstallAllMicrog,
      @NonNull MaterialButton gmsBtnRefresh,
      @NonNull MaterialButton gmsBtnReset,
      @NonNull MaterialButton gmsBtnSyncApply,
      @NonNull MaterialButton gmsBtnSyncOpen,
      @NonNull MaterialCardView gmsInstallAllCard,
      @NonNull CircularProgressIndicator gmsLoadingIndicator,
      @NonNull MaterialCardView gmsMicrogCard,
      @NonNull LinearLayout gmsPackageContainer,
      @NonNull LinearLayout gmsProviderBar,
      @NonNull MaterialButton gmsProviderChangeBtn,
      @NonNull TextView gmsProviderChip,
      @NonNull MaterialCardView gmsSyncCard) {
    this.rootView = rootView;
    this.gmsBtnInstallAll = gmsBtnInstallAll;
    this.gmsBtnInstallAllMicrog = gmsBtnInstallAllMicrog;
    this.gmsBtnRefresh = gmsBtnRefresh;
    this.gmsBtnReset = gmsBtnReset;
    this.gmsBtnSyncApply = gmsBtnSyncApply;
    this.gmsBtnSyncOpen = gmsBtnSyncOpen;
    this.gmsInstallAllCard = gmsInstallAllCard;
    this.gmsLoadingIndicator = gmsLoadingIndicator;
    this.gmsMicrogCard = gmsMicrogCard;
    this.gmsPackageContainer = gmsPackageContainer;
    this.gmsProviderBar = gmsProviderBar;
    this.gmsProviderChangeBtn = gmsProviderChangeBtn;
    this.gmsProviderChip = gmsProviderChip;
    this.gmsSyncCard = gmsSyncCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGmsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the new root through
   * addView.
   */
  @NonNull
  public static FragmentGmsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that container. Attach is always false, so
    // the returned view is the layout's own top view rather than parent, and bind needs that view
    // as its search base.
    final View root = inflater.inflate(R.layout.fragment_gms_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is present; the first absent id ends the
   * search and is reported by name.
   */
  @NonNull
  public static FragmentGmsStatusBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: break missingId skips the return and falls through to the error code below,
    // giving all fourteen checks one shared failure exit.
    missingId:
    {
      // The lookup order decides which id is reported when several are absent. If both
      // gms_btn_refresh and gms_sync_card are missing, the break fires at the third check,
      // gms_btn_refresh, and gms_sync_card is never looked up.
      id = R.id.gms_btn_install_all;
      MaterialButton gmsBtnInstallAll = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnInstallAll == null) {
        break missingId;
      }

      id = R.id.gms_btn_install_all_microg;
      MaterialButton gmsBtnInstallAllMicrog = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnInstallAllMicrog == null) {
        break missingId;
      }

      id = R.id.gms_btn_refresh;
      MaterialButton gmsBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnRefresh == null) {
        break missingId;
      }

      id = R.id.gms_btn_reset;
      MaterialButton gmsBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnReset == null) {
        break missingId;
      }

      id = R.id.gms_btn_sync_apply;
      MaterialButton gmsBtnSyncApply = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnSyncApply == null) {
        break missingId;
      }

      id = R.id.gms_btn_sync_open;
      MaterialButton gmsBtnSyncOpen = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnSyncOpen == null) {
        break missingId;
      }

      id = R.id.gms_install_all_card;
      MaterialCardView gmsInstallAllCard = ViewBindings.findChildViewById(rootView, id);
      if (gmsInstallAllCard == null) {
        break missingId;
      }

      id = R.id.gms_loading_indicator;
      CircularProgressIndicator gmsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gmsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.gms_microg_card;
      MaterialCardView gmsMicrogCard = ViewBindings.findChildViewById(rootView, id);
      if (gmsMicrogCard == null) {
        break missingId;
      }

      id = R.id.gms_package_container;
      LinearLayout gmsPackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gmsPackageContainer == null) {
        break missingId;
      }

      id = R.id.gms_provider_bar;
      LinearLayout gmsProviderBar = ViewBindings.findChildViewById(rootView, id);
      if (gmsProviderBar == null) {
        break missingId;
      }

      id = R.id.gms_provider_change_btn;
      MaterialButton gmsProviderChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (gmsProviderChangeBtn == null) {
        break missingId;
      }

      id = R.id.gms_provider_chip;
      TextView gmsProviderChip = ViewBindings.findChildViewById(rootView, id);
      if (gmsProviderChip == null) {
        break missingId;
      }

      id = R.id.gms_sync_card;
      MaterialCardView gmsSyncCard = ViewBindings.findChildViewById(rootView, id);
      if (gmsSyncCard == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a NestedScrollView; any other root type
      // fails here with a ClassCastException, even after every child was found.
      return new FragmentGmsStatusBinding((NestedScrollView) rootView, gmsBtnInstallAll,
          gmsBtnInstallAllMicrog, gmsBtnRefresh, gmsBtnReset, gmsBtnSyncApply, gmsBtnSyncOpen,
          gmsInstallAllCard, gmsLoadingIndicator, gmsMicrogCard, gmsPackageContainer,
          gmsProviderBar, gmsProviderChangeBtn, gmsProviderChip, gmsSyncCard);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
