/*
 * Connects the nav_drawer_header layout, a LinearLayout with title, subtitle and creator text, to
 * typed final fields. Both inflate paths end in bind, which must find all three IDs.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;

/**
 * getRoot returns the root typed as LinearLayout, and all three text fields are non-null once
 * built.
 */
public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navHeaderCreator;

  @NonNull
  public final TextView navHeaderSubtitle;

  @NonNull
  public final TextView navHeaderTitle;

  private NavDrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navHeaderCreator, @NonNull TextView navHeaderSubtitle,
      @NonNull TextView navHeaderTitle) {
    this.rootView = rootView;
    this.navHeaderCreator = navHeaderCreator;
    this.navHeaderSubtitle = navHeaderSubtitle;
    this.navHeaderTitle = navHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done by hand below, and only
    // when requested.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that fails breaks here with id still set to that view, so the creator is
    // checked before subtitle and title.
    missingId: {
      id = R.id.nav_header_creator;
      TextView navHeaderCreator = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderCreator == null) {
        break missingId;
      }

      id = R.id.nav_header_subtitle;
      TextView navHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.nav_header_title;
      TextView navHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new NavDrawerHeaderBinding((LinearLayout) rootView, navHeaderCreator,
          navHeaderSubtitle, navHeaderTitle);
    }
    // Reports the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
