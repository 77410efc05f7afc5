/*
 * Binds the onboarding permissions layout, a LinearLayout root with a perms_list container, three
 * status icons and a notification button, to typed fields. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind, and both paths end in bind. That
 * method finds each view in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and set once by the private constructor, so views cannot be swapped after
 * binding.
 */
@SuppressWarnings("PMD")
public final class FragmentOnboardingPermissionsBinding implements ViewBinding {
  /**
   * This is the layout root and is reachable only through getRoot; permsList is a separate view
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView permInstallStatus;

  @NonNull
  public final MaterialButton permNotifBtn;

  @NonNull
  public final ImageView permNotifStatus;

  @NonNull
  public final ImageView permQueryStatus;

  @NonNull
  public final LinearLayout permsList;

  private FragmentOnboardingPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permInstallStatus, @NonNull MaterialButton permNotifBtn,
      @NonNull ImageView permNotifStatus, @NonNull ImageView permQueryStatus,
      @NonNull LinearLayout permsList) {
    this.rootView = rootView;
    this.permInstallStatus = permInstallStatus;
    this.permNotifBtn = permNotifBtn;
    this.permNotifStatus = permNotifStatus;
    this.permQueryStatus = permQueryStatus;
    this.permsList = permsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a hierarchy with no parent, which the caller must place itself.
   */
  @NonNull
  public static FragmentOnboardingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_onboarding_permissions, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out leaves it holding the first missing view
    // in this order. For example, if perm_install_status and perm_notif_btn are found but
    // perm_notif_status is not, the error names perm_notif_status.
    missingId: {
      id = R.id.perm_install_status;
      // The lookup searches under the root's children and never matches the root itself.
      ImageView permInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (permInstallStatus == null) {
        break missingId;
      }

      id = R.id.perm_notif_btn;
      MaterialButton permNotifBtn = ViewBindings.findChildViewById(rootView, id);
      if (permNotifBtn == null) {
        break missingId;
      }

      id = R.id.perm_notif_status;
      ImageView permNotifStatus = ViewBindings.findChildViewById(rootView, id);
      if (permNotifStatus == null) {
        break missingId;
      }

      id = R.id.perm_query_status;
      ImageView permQueryStatus = ViewBindings.findChildViewById(rootView, id);
      if (permQueryStatus == null) {
        break missingId;
      }

      id = R.id.perms_list;
      LinearLayout permsList = ViewBindings.findChildViewById(rootView, id);
      if (permsList == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new FragmentOnboardingPermissionsBinding((LinearLayout) rootView, permInstallStatus,
          permNotifBtn, permNotifStatus, permQueryStatus, permsList);
    }
    // The resource name in package:type/entry form makes the exception message name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
