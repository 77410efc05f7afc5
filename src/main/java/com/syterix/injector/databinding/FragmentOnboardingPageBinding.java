/*
 * Binds the onboarding page layout, a LinearLayout holding a title, a description, a logo and an
 * icon inside a container, to typed fields. Callers either inflate the layout through an inflate
 * overload or pass an existing root to bind, and both paths finish in bind. That method looks up
 * the five child views in a fixed order and either returns a complete binding or throws a
 * NullPointerException that names the first missing ID.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is final and filled once by the private constructor from views that bind has already
 * checked for null.
 */
@SuppressWarnings("PMD")
public final class FragmentOnboardingPageBinding implements ViewBinding {
  /**
   * This is the layout root, exposed only through getRoot and never looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onboardingDesc;

  @NonNull
  public final ImageView onboardingIcon;

  @NonNull
  public final FrameLayout onboardingIconContainer;

  @NonNull
  public final ShapeableImageView onboardingLogo;

  @NonNull
  public final TextView onboardingTitle;

  private FragmentOnboardingPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onboardingDesc, @NonNull ImageView onboardingIcon,
      @NonNull FrameLayout onboardingIconContainer, @NonNull ShapeableImageView onboardingLogo,
      @NonNull TextView onboardingTitle) {
    this.rootView = rootView;
    this.onboardingDesc = onboardingDesc;
    this.onboardingIcon = onboardingIcon;
    this.onboardingIconContainer = onboardingIconContainer;
    this.onboardingLogo = onboardingLogo;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached to any parent.
   */
  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root and not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id names the first view found missing.
    // For example, if onboarding_desc and onboarding_icon exist but onboarding_icon_container does
    // not, the exception reports onboarding_icon_container, and the logo and title are never
    // checked.
    missingId: {
      id = R.id.onboarding_desc;
      // The search covers only descendants of the root's children, not rootView itself.
      TextView onboardingDesc = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDesc == null) {
        break missingId;
      }

      id = R.id.onboarding_icon;
      ImageView onboardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_icon_container;
      FrameLayout onboardingIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIconContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_logo;
      ShapeableImageView onboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLogo == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new FragmentOnboardingPageBinding((LinearLayout) rootView, onboardingDesc,
          onboardingIcon, onboardingIconContainer, onboardingLogo, onboardingTitle);
    }
    // The ID is turned into its package:type/entry resource name so the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
