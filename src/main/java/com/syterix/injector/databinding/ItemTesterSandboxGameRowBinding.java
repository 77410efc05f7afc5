/*
 * Connects the item_tester_sandbox_game_row layout, a card with an icon, title, subtitle and
 * inject and remove buttons, to typed final fields. inflate builds the view and passes it to bind,
 * which checks every ID before calling the private constructor.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, so the five child fields are never null.
 */
public final class ItemTesterSandboxGameRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView sandboxRowIcon;

  @NonNull
  public final MaterialButton sandboxRowInject;

  @NonNull
  public final MaterialButton sandboxRowRemove;

  @NonNull
  public final TextView sandboxRowSubtitle;

  @NonNull
  public final TextView sandboxRowTitle;

  private ItemTesterSandboxGameRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView sandboxRowIcon, @NonNull MaterialButton sandboxRowInject,
      @NonNull MaterialButton sandboxRowRemove, @NonNull TextView sandboxRowSubtitle,
      @NonNull TextView sandboxRowTitle) {
    this.rootView = rootView;
    this.sandboxRowIcon = sandboxRowIcon;
    this.sandboxRowInject = sandboxRowInject;
    this.sandboxRowRemove = sandboxRowRemove;
    this.sandboxRowSubtitle = sandboxRowSubtitle;
    this.sandboxRowTitle = sandboxRowTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTesterSandboxGameRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTesterSandboxGameRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce the root's layout params. Attaching is left to addView
    // below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_tester_sandbox_game_row, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTesterSandboxGameRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break jumps to the error path, reporting the first
    // missing ID in order from icon to title.
    missingId: {
      id = R.id.sandbox_row_icon;
      ImageView sandboxRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (sandboxRowIcon == null) {
        break missingId;
      }

      id = R.id.sandbox_row_inject;
      MaterialButton sandboxRowInject = ViewBindings.findChildViewById(rootView, id);
      if (sandboxRowInject == null) {
        break missingId;
      }

      id = R.id.sandbox_row_remove;
      MaterialButton sandboxRowRemove = ViewBindings.findChildViewById(rootView, id);
      if (sandboxRowRemove == null) {
        break missingId;
      }

      id = R.id.sandbox_row_subtitle;
      TextView sandboxRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sandboxRowSubtitle == null) {
        break missingId;
      }

      id = R.id.sandbox_row_title;
      TextView sandboxRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (sandboxRowTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a MaterialCardView.
      return new ItemTesterSandboxGameRowBinding((MaterialCardView) rootView, sandboxRowIcon,
          sandboxRowInject, sandboxRowRemove, sandboxRowSubtitle, sandboxRowTitle);
    }
    // Resolving the name makes the exception show which ID the layout is missing, not just a
    // number. An unknown ID throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
