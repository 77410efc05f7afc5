/*
 * Gives typed access to the icon, title and subtitle of one host app row inflated from
 * item_host_app_spinner. bind checks the three ids host_app_icon, host_app_subtitle and
 * host_app_title, and requires the root to be a LinearLayout. These are the same checks
 * ItemHostAppDropdownBinding makes, so the two classes differ only in the layout their inflate
 * methods load.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;

public final class ItemHostAppSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hostAppIcon;

  @NonNull
  public final TextView hostAppSubtitle;

  @NonNull
  public final TextView hostAppTitle;

  private ItemHostAppSpinnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView hostAppIcon,
      @NonNull TextView hostAppSubtitle, @NonNull TextView hostAppTitle) {
    this.rootView = rootView;
    this.hostAppIcon = hostAppIcon;
    this.hostAppSubtitle = hostAppSubtitle;
    this.hostAppTitle = hostAppTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHostAppSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHostAppSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row itself for bind. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_host_app_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHostAppSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing id is reported. If all three views are absent, id is still
    // R.id.host_app_icon when the block is left.
    missingId: {
      id = R.id.host_app_icon;
      ImageView hostAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostAppIcon == null) {
        break missingId;
      }

      id = R.id.host_app_subtitle;
      TextView hostAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hostAppSubtitle == null) {
        break missingId;
      }

      id = R.id.host_app_title;
      TextView hostAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (hostAppTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ItemHostAppSpinnerBinding((LinearLayout) rootView, hostAppIcon, hostAppSubtitle,
          hostAppTitle);
    }
    // The message carries the full resource name, such as <package>:id/host_app_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
