/*
 * Gives typed access to the ten child views of one package row built on a LinearLayout: an icon,
 * label, name, source and status text, a progress bar with its own label, an action group, and two
 * buttons named clone and microg. Either inflate overload builds the row with attachToRoot false
 * and passes it to bind. bind finds each child by id in a fixed order and builds the binding. If a
 * child is absent, it throws a NullPointerException naming the first missing id.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemGmsPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gmsActionGroup is a LinearLayout found beneath the root; it is a separate view from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout gmsActionGroup;

  @NonNull
  public final MaterialButton gmsBtnClone;

  @NonNull
  public final MaterialButton gmsBtnMicrog;

  @NonNull
  public final ImageView gmsPkgIcon;

  @NonNull
  public final TextView gmsPkgLabel;

  @NonNull
  public final TextView gmsPkgName;

  @NonNull
  public final LinearProgressIndicator gmsPkgProgress;

  @NonNull
  public final TextView gmsPkgProgressLabel;

  @NonNull
  public final TextView gmsPkgSource;

  @NonNull
  public final TextView gmsPkgStatus;

  private ItemGmsPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gmsActionGroup, @NonNull MaterialButton gmsBtnClone,
      @NonNull MaterialButton gmsBtnMicrog, @NonNull ImageView gmsPkgIcon,
      @NonNull TextView gmsPkgLabel, @NonNull TextView gmsPkgName,
      @NonNull LinearProgressIndicator gmsPkgProgress, @NonNull TextView gmsPkgProgressLabel,
      @NonNull TextView gmsPkgSource, @NonNull TextView gmsPkgStatus) {
    this.rootView = rootView;
    this.gmsActionGroup = gmsActionGroup;
    this.gmsBtnClone = gmsBtnClone;
    this.gmsBtnMicrog = gmsBtnMicrog;
    this.gmsPkgIcon = gmsPkgIcon;
    this.gmsPkgLabel = gmsPkgLabel;
    this.gmsPkgName = gmsPkgName;
    this.gmsPkgProgress = gmsPkgProgress;
    this.gmsPkgProgressLabel = gmsPkgProgressLabel;
    this.gmsPkgSource = gmsPkgSource;
    this.gmsPkgStatus = gmsPkgStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGmsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGmsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the inflater returns the row rather than the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gms_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGmsPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a null result breaks out of the block, id
    // still holds the id that was not found.
    missingId: {
      id = R.id.gms_action_group;
      LinearLayout gmsActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (gmsActionGroup == null) {
        break missingId;
      }

      id = R.id.gms_btn_clone;
      // Views are cast to their concrete class through the generic return type. A gms_btn_clone
      // view that is not a MaterialButton throws ClassCastException at this assignment instead of
      // breaking out.
      MaterialButton gmsBtnClone = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnClone == null) {
        break missingId;
      }

      id = R.id.gms_btn_microg;
      MaterialButton gmsBtnMicrog = ViewBindings.findChildViewById(rootView, id);
      if (gmsBtnMicrog == null) {
        break missingId;
      }

      id = R.id.gms_pkg_icon;
      ImageView gmsPkgIcon = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgIcon == null) {
        break missingId;
      }

      id = R.id.gms_pkg_label;
      TextView gmsPkgLabel = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgLabel == null) {
        break missingId;
      }

      id = R.id.gms_pkg_name;
      TextView gmsPkgName = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgName == null) {
        break missingId;
      }

      // Example: a row that has every view except gms_pkg_progress passes the first six lookups,
      // breaks here with id equal to R.id.gms_pkg_progress, and never checks the last three.
      id = R.id.gms_pkg_progress;
      LinearProgressIndicator gmsPkgProgress = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgProgress == null) {
        break missingId;
      }

      id = R.id.gms_pkg_progress_label;
      TextView gmsPkgProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgProgressLabel == null) {
        break missingId;
      }

      id = R.id.gms_pkg_source;
      TextView gmsPkgSource = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgSource == null) {
        break missingId;
      }

      id = R.id.gms_pkg_status;
      TextView gmsPkgStatus = ViewBindings.findChildViewById(rootView, id);
      if (gmsPkgStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A row whose root is another ViewGroup
      // type throws ClassCastException here even when all ten ids are present.
      return new ItemGmsPackageBinding((LinearLayout) rootView, gmsActionGroup, gmsBtnClone,
          gmsBtnMicrog, gmsPkgIcon, gmsPkgLabel, gmsPkgName, gmsPkgProgress, gmsPkgProgressLabel,
          gmsPkgSource, gmsPkgStatus);
    }
    // getResourceName gives the id's full name, such as <package>:id/gms_pkg_progress, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
