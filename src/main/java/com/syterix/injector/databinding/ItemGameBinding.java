/*
 * Gives typed access to the eleven child views of one game card layout: an accent bar, a pin
 * button, badges, a download progress bar with status text, an icon, a notes preview, a subtitle,
 * a title and a visibility chip. Either inflate overload builds the tree with attachToRoot false
 * and hands the card to bind. bind checks the ids one by one in a fixed order and builds the
 * binding from the views it finds. Every field is final and set only in the private constructor,
 * so a binding keeps referring to the same views.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * accentBar is typed as a plain View, so bind accepts any view class under accent_bar, and
   * callers get only View methods.
   */
  @NonNull
  public final View accentBar;

  @NonNull
  public final ImageView btnPin;

  @NonNull
  public final TextView compatBadge;

  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView notesPreview;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateBadge;

  @NonNull
  public final TextView visibilityChip;

  private ItemGameBinding(@NonNull MaterialCardView rootView, @NonNull View accentBar,
      @NonNull ImageView btnPin, @NonNull TextView compatBadge,
      @NonNull LinearProgressIndicator downloadProgress, @NonNull TextView downloadStatus,
      @NonNull ShapeableImageView icon, @NonNull TextView notesPreview, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView updateBadge, @NonNull TextView visibilityChip) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.btnPin = btnPin;
    this.compatBadge = compatBadge;
    this.downloadProgress = downloadProgress;
    this.downloadStatus = downloadStatus;
    this.icon = icon;
    this.notesPreview = notesPreview;
    this.subtitle = subtitle;
    this.title = title;
    this.updateBadge = updateBadge;
    this.visibilityChip = visibilityChip;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that it returns the card rather than the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent id. For example, a layout with accent_bar, btn_pin and
    // compat_badge but no download_progress breaks out with id equal to R.id.download_progress,
    // and the remaining seven ids are never checked.
    missingId: {
      id = R.id.accent_bar;
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      ImageView btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.compat_badge;
      TextView compatBadge = ViewBindings.findChildViewById(rootView, id);
      if (compatBadge == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // The assignment relies on findChildViewById's generic return type. A download_progress view
      // of some other class therefore throws ClassCastException here instead of producing null.
      LinearProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_status;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notes_preview;
      TextView notesPreview = ViewBindings.findChildViewById(rootView, id);
      if (notesPreview == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_badge;
      TextView updateBadge = ViewBindings.findChildViewById(rootView, id);
      if (updateBadge == null) {
        break missingId;
      }

      id = R.id.visibility_chip;
      TextView visibilityChip = ViewBindings.findChildViewById(rootView, id);
      if (visibilityChip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a MaterialCardView.
      return new ItemGameBinding((MaterialCardView) rootView, accentBar, btnPin, compatBadge,
          downloadProgress, downloadStatus, icon, notesPreview, subtitle, title, updateBadge,
          visibilityChip);
    }
    // The id left by the failing lookup becomes a full name, such as
    // <package>:id/download_progress, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
