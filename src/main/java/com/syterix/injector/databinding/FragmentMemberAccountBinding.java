/*
 * Binds the member account screen's view hierarchy to typed fields so code can use its views
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an existing root to bind; both paths end in bind, which finds every required
 * view and builds the binding. The layout root is a NestedScrollView that also serves as
 * memberScroll, so getRoot and that field return the same object. If any required view is absent,
 * bind throws a NullPointerException naming the first missing ID instead of returning a partly
 * filled binding.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each field is final and set once by the private constructor, so a binding never changes after
 * bind returns it.
 */
@SuppressWarnings("PMD")
public final class FragmentMemberAccountBinding implements ViewBinding {
  /**
   * Same object as memberScroll; it is kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAccountGoShop;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final MaterialCardView cardAccountHeader;

  @NonNull
  public final MaterialCardView cardAccountInfo;

  @NonNull
  public final MaterialCardView cardRedeem;

  @NonNull
  public final TextInputEditText inputRedeemCode;

  @NonNull
  public final TextInputLayout layoutRedeemCode;

  @NonNull
  public final NestedScrollView memberScroll;

  @NonNull
  public final TextView tvAccountInfoExpiry;

  @NonNull
  public final TextView tvAccountInfoRole;

  @NonNull
  public final TextView tvAccountInfoStatus;

  @NonNull
  public final TextView tvAccountInfoUser;

  @NonNull
  public final TextView tvAccountSession;

  @NonNull
  public final TextView tvRedeemLoginHint;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument comes from a lookup
   * that succeeded.
   */
  private FragmentMemberAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAccountGoShop, @NonNull MaterialButton btnRedeem,
      @NonNull MaterialCardView cardAccountHeader, @NonNull MaterialCardView cardAccountInfo,
      @NonNull MaterialCardView cardRedeem, @NonNull TextInputEditText inputRedeemCode,
      @NonNull TextInputLayout layoutRedeemCode, @NonNull NestedScrollView memberScroll,
      @NonNull TextView tvAccountInfoExpiry, @NonNull TextView tvAccountInfoRole,
      @NonNull TextView tvAccountInfoStatus, @NonNull TextView tvAccountInfoUser,
      @NonNull TextView tvAccountSession, @NonNull TextView tvRedeemLoginHint) {
    this.rootView = rootView;
    this.btnAccountGoShop = btnAccountGoShop;
    this.btnRedeem = btnRedeem;
    this.cardAccountHeader = cardAccountHeader;
    this.cardAccountInfo = cardAccountInfo;
    this.cardRedeem = cardRedeem;
    this.inputRedeemCode = inputRedeemCode;
    this.layoutRedeemCode = layoutRedeemCode;
    this.memberScroll = memberScroll;
    this.tvAccountInfoExpiry = tvAccountInfoExpiry;
    this.tvAccountInfoRole = tvAccountInfoRole;
    this.tvAccountInfoStatus = tvAccountInfoStatus;
    this.tvAccountInfoUser = tvAccountInfoUser;
    this.tvAccountSession = tvAccountSession;
    this.tvRedeemLoginHint = tvRedeemLoginHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached hierarchy, which the caller must add to a parent itself.
   */
  @NonNull
  public static FragmentMemberAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below keeps the result the layout root; with true,
    // LayoutInflater.inflate would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_member_account, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first
    // missing view in this order. For example, if btn_account_go_shop exists but btn_redeem does
    // not, id ends as R.id.btn_redeem and the later views are never checked.
    missingId: {
      id = R.id.btn_account_go_shop;
      // ViewBindings.findChildViewById searches below the root's children and never matches
      // rootView itself.
      MaterialButton btnAccountGoShop = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountGoShop == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.card_account_header;
      MaterialCardView cardAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountHeader == null) {
        break missingId;
      }

      id = R.id.card_account_info;
      MaterialCardView cardAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountInfo == null) {
        break missingId;
      }

      id = R.id.card_redeem;
      MaterialCardView cardRedeem = ViewBindings.findChildViewById(rootView, id);
      if (cardRedeem == null) {
        break missingId;
      }

      id = R.id.input_redeem_code;
      TextInputEditText inputRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (inputRedeemCode == null) {
        break missingId;
      }

      id = R.id.layout_redeem_code;
      TextInputLayout layoutRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeemCode == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because the child search skips the root;
      // a root of another type fails here with ClassCastException.
      NestedScrollView memberScroll = (NestedScrollView) rootView;

      id = R.id.tv_account_info_expiry;
      TextView tvAccountInfoExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfoExpiry == null) {
        break missingId;
      }

      id = R.id.tv_account_info_role;
      TextView tvAccountInfoRole = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfoRole == null) {
        break missingId;
      }

      id = R.id.tv_account_info_status;
      TextView tvAccountInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfoStatus == null) {
        break missingId;
      }

      id = R.id.tv_account_info_user;
      TextView tvAccountInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfoUser == null) {
        break missingId;
      }

      id = R.id.tv_account_session;
      TextView tvAccountSession = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSession == null) {
        break missingId;
      }

      id = R.id.tv_redeem_login_hint;
      TextView tvRedeemLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemLoginHint == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so it and memberScroll end up as the same
      // reference.
      return new FragmentMemberAccountBinding((NestedScrollView) rootView, btnAccountGoShop,
          btnRedeem, cardAccountHeader, cardAccountInfo, cardRedeem, inputRedeemCode,
          layoutRedeemCode, memberScroll, tvAccountInfoExpiry, tvAccountInfoRole,
          tvAccountInfoStatus, tvAccountInfoUser, tvAccountSession, tvRedeemLoginHint);
    }
    // getResourceName returns the ID in package:type/entry form, so the message ends with
    // something like id/btn_redeem after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
