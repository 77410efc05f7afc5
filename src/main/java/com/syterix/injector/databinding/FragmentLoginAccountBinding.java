/*
 * Binds the four input views of the fragment_login_account layout: a login button, a remember-me
 * check box and two text fields. The inflate overloads create the tree and delegate to bind. bind
 * checks each id in turn and constructs the binding only when all four are found.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

/**
 * ViewBinding for the ``fragment_login_account`` layout.
 */
public final class FragmentLoginAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCheckBox checkRememberMe;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputEditText inputUsername;

  /**
   * Private; bind supplies every argument only after confirming it is non-null.
   */
  private FragmentLoginAccountBinding(
      @NonNull ScrollView rootView,
      @NonNull MaterialButton btnLogin,
      @NonNull MaterialCheckBox checkRememberMe,
      @NonNull TextInputEditText inputPassword,
      @NonNull TextInputEditText inputUsername) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkRememberMe = checkRememberMe;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout's top view; when attachToParent is true,
    // the caller's non-null parent receives it through addView.
    final View root = inflater.inflate(R.layout.fragment_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first missing id, checked in the order btn_login,
   * check_remember_me, input_password, input_username.
   */
  @NonNull
  public static FragmentLoginAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // If btn_login is absent, the break happens at once and the message names btn_login, even if
      // the other three are also missing.
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_remember_me;
      MaterialCheckBox checkRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (checkRememberMe == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputEditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView, because the cast here is unchecked.
      return new FragmentLoginAccountBinding((ScrollView) rootView, btnLogin, checkRememberMe,
          inputPassword, inputUsername);
    }
    // id still holds the failed lookup's value, because each break follows the assignment for that
    // same view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
