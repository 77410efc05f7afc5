/*
 * Wraps a card layout that exposes no child views, so bind only checks the root and casts it.
 * inflate builds the card with attachToRoot false and attaches it itself when asked, which needs a
 * non-null parent.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterix.injector.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemGameSkeletonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemGameSkeletonBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSkeletonBinding bind(@NonNull View rootView) {
    // No child lookup happens here that could report a missing id, so a null root is rejected
    // directly with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGameSkeletonBinding((MaterialCardView) rootView);
  }
}
