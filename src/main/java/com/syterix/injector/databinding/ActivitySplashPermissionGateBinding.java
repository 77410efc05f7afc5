/*
 * Maps the activity_splash_permission_gate layout onto typed, non-null fields for its buttons,
 * message text and root frame. inflate builds the layout without attaching it, optionally adds it
 * to a parent, then hands the root to bind; bind looks up each required child id and throws with
 * the resource name of the first one missing. splashGateRoot is the root itself, so it is taken by
 * cast rather than looked up, and it is the same object getRoot returns.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are final and set once through the private constructor, which bind calls only after every
 * required child is found.
 */
public final class ActivitySplashPermissionGateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnGateCopyDiag;

  @NonNull
  public final MaterialButton btnGateFiles;

  @NonNull
  public final MaterialButton btnGateNotif;

  @NonNull
  public final MaterialButton btnGateRecheck;

  @NonNull
  public final MaterialButton btnGateRepairSandbox;

  @NonNull
  public final MaterialButton btnGateRestart;

  @NonNull
  public final MaterialButton btnGateSafeBoot;

  @NonNull
  public final MaterialButton btnGateShareDiag;

  /**
   * Set from the same cast of rootView as the private root field, so splashGateRoot and getRoot
   * return one object.
   */
  @NonNull
  public final FrameLayout splashGateRoot;

  @NonNull
  public final TextView tvGateMessage;

  private ActivitySplashPermissionGateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGateCopyDiag, @NonNull MaterialButton btnGateFiles,
      @NonNull MaterialButton btnGateNotif, @NonNull MaterialButton btnGateRecheck,
      @NonNull MaterialButton btnGateRepairSandbox, @NonNull MaterialButton btnGateRestart,
      @NonNull MaterialButton btnGateSafeBoot, @NonNull MaterialButton btnGateShareDiag,
      @NonNull FrameLayout splashGateRoot, @NonNull TextView tvGateMessage) {
    this.rootView = rootView;
    this.btnGateCopyDiag = btnGateCopyDiag;
    this.btnGateFiles = btnGateFiles;
    this.btnGateNotif = btnGateNotif;
    this.btnGateRecheck = btnGateRecheck;
    this.btnGateRepairSandbox = btnGateRepairSandbox;
    this.btnGateRestart = btnGateRestart;
    this.btnGateSafeBoot = btnGateSafeBoot;
    this.btnGateShareDiag = btnGateShareDiag;
    this.splashGateRoot = splashGateRoot;
    this.tvGateMessage = tvGateMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPermissionGateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the null parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPermissionGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back; bind casts that
    // root to FrameLayout and would fail on a parent of another type.
    View root = inflater.inflate(R.layout.activity_splash_permission_gate, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPermissionGateBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break the throw below names the missing view.
    int id;
    missingId: {
      id = R.id.btn_gate_copy_diag;
      MaterialButton btnGateCopyDiag = ViewBindings.findChildViewById(rootView, id);
      if (btnGateCopyDiag == null) {
        break missingId;
      }

      id = R.id.btn_gate_files;
      MaterialButton btnGateFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnGateFiles == null) {
        break missingId;
      }

      id = R.id.btn_gate_notif;
      MaterialButton btnGateNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnGateNotif == null) {
        break missingId;
      }

      id = R.id.btn_gate_recheck;
      MaterialButton btnGateRecheck = ViewBindings.findChildViewById(rootView, id);
      if (btnGateRecheck == null) {
        break missingId;
      }

      id = R.id.btn_gate_repair_sandbox;
      MaterialButton btnGateRepairSandbox = ViewBindings.findChildViewById(rootView, id);
      if (btnGateRepairSandbox == null) {
        break missingId;
      }

      id = R.id.btn_gate_restart;
      MaterialButton btnGateRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnGateRestart == null) {
        break missingId;
      }

      id = R.id.btn_gate_safe_boot;
      MaterialButton btnGateSafeBoot = ViewBindings.findChildViewById(rootView, id);
      if (btnGateSafeBoot == null) {
        break missingId;
      }

      id = R.id.btn_gate_share_diag;
      MaterialButton btnGateShareDiag = ViewBindings.findChildViewById(rootView, id);
      if (btnGateShareDiag == null) {
        break missingId;
      }

      // The root is taken by cast, since findChildViewById looks only below the root; the cast
      // runs after the button checks and before tv_gate_message, so a root that is not a
      // FrameLayout throws ClassCastException once all buttons are found.
      FrameLayout splashGateRoot = (FrameLayout) rootView;

      id = R.id.tv_gate_message;
      TextView tvGateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGateMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups above returned non-null; rootView is cast once more for
      // the private root field.
      return new ActivitySplashPermissionGateBinding((FrameLayout) rootView, btnGateCopyDiag,
          btnGateFiles, btnGateNotif, btnGateRecheck, btnGateRepairSandbox, btnGateRestart,
          btnGateSafeBoot, btnGateShareDiag, splashGateRoot, tvGateMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result; the message carries the resource name of the first
    // missing child, so the failure points at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
