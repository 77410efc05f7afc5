/*
 * Binds the single button of the fragment_login_guest layout. inflate creates the tree and passes
 * it to bind, which finds the button, then wraps it with the root in a new binding.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding for ``fragment_login_guest``.
 */
public final class FragmentLoginGuestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGuest;

  private FragmentLoginGuestBinding(
      @NonNull ScrollView rootView,
      @NonNull MaterialButton btnGuest) {
    this.rootView = rootView;
    this.btnGuest = btnGuest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_login_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, a plain if replaces the labeled block the other bindings use.
   */
  @NonNull
  public static FragmentLoginGuestBinding bind(@NonNull View rootView) {
    int id = R.id.btn_guest;
    MaterialButton btnGuest = ViewBindings.findChildViewById(rootView, id);
    if (btnGuest == null) {
      // Converts the id into its resource name, so the message identifies btn_guest rather than a
      // number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top view to be a ScrollView; any other root type throws
    // ClassCastException.
    return new FragmentLoginGuestBinding((ScrollView) rootView, btnGuest);
  }
}
