/*
 * Binds the register button and four text inputs of the fragment_login_register layout. The
 * inflate overloads create the view tree and pass it to bind. bind resolves each id in order and
 * builds the binding only when all five are present. Some ids here, such as input_password and
 * input_username, also appear in the account login binding; each bind searches only its own root,
 * so the two layouts do not interfere.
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * ViewBinding for ``fragment_login_register``.
 */
public final class FragmentLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputEditText inputPasswordConfirm;

  @NonNull
  public final TextInputEditText inputUsername;

  /**
   * Private and called only from bind, so all five public fields are non-null from construction
   * on.
   */
  private FragmentLoginRegisterBinding(
      @NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegister,
      @NonNull TextInputEditText inputEmail,
      @NonNull TextInputEditText inputPassword,
      @NonNull TextInputEditText inputPasswordConfirm,
      @NonNull TextInputEditText inputUsername) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.inputUsername = inputUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach false so root stays the layout's own top view; a true attachToParent then needs
    // a non-null parent for addView.
    final View root = inflater.inflate(R.layout.fragment_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_register, input_email, input_password, input_password_confirm and input_username
   * in that order, and throws on the first that is not found.
   */
  @NonNull
  public static FragmentLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The first absent id stops the checks. If input_email and input_username are both missing,
      // only input_email, the second check, appears in the message.
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_confirm;
      TextInputEditText inputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputEditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      // The top view must be a ScrollView, because this cast is unchecked and would throw
      // ClassCastException otherwise.
      return new FragmentLoginRegisterBinding((ScrollView) rootView, btnRegister, inputEmail,
          inputPassword, inputPasswordConfirm, inputUsername);
    }
    // Reached only via a break, with id holding the view that was not found; the name is resolved
    // from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
