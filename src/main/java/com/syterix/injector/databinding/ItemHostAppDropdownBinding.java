/*
 * Gives typed access to the icon, title and subtitle of one host app row inflated from
 * item_host_app_dropdown. inflate builds the row unattached and passes it to bind. bind finds the
 * three children by id, casts the root to LinearLayout and builds the binding; a missing child
 * throws a NullPointerException naming its id.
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

public final class ItemHostAppDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hostAppIcon;

  @NonNull
  public final TextView hostAppSubtitle;

  @NonNull
  public final TextView hostAppTitle;

  private ItemHostAppDropdownBinding(@NonNull LinearLayout rootView, @NonNull ImageView hostAppIcon,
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
  public static ItemHostAppDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHostAppDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row itself for bind. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_host_app_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHostAppDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order icon, subtitle, title. If the icon exists but host_app_subtitle
    // does not, the break leaves id as R.id.host_app_subtitle and the title is never checked.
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

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHostAppDropdownBinding((LinearLayout) rootView, hostAppIcon, hostAppSubtitle,
          hostAppTitle);
    }
    // The message carries the full resource name, such as <package>:id/host_app_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
