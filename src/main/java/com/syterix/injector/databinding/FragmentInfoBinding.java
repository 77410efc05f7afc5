/*
 * Holds typed references to the eighteen child views of the fragment_info layout, mostly TextViews
 * plus a copy button, a news card and an emulator row. Both inflate overloads create the tree from
 * the layout and pass it to bind. bind resolves every view by id in a fixed order and throws on
 * the first gap; only a complete set reaches the private constructor. After that, the fields never
 * change, so code holding the binding always sees the same view objects the layout produced.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * ViewBinding for {@code R.layout.fragment_info}.
 */
public final class FragmentInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCopyHwid;

  @NonNull
  public final MaterialCardView cardServerNews;

  @NonNull
  public final TextView infoApiLine;

  @NonNull
  public final TextView infoDeviceAbi;

  @NonNull
  public final TextView infoDeviceAbiAll;

  @NonNull
  public final TextView infoDeviceAndroid;

  @NonNull
  public final TextView infoDeviceCpuCores;

  @NonNull
  public final TextView infoDeviceEmulator;

  @NonNull
  public final TextView infoDeviceHwid;

  @NonNull
  public final TextView infoDeviceModel;

  @NonNull
  public final TextView infoDeviceRam;

  @NonNull
  public final TextView infoDeviceScreen;

  @NonNull
  public final TextView infoDeviceSecurityPatch;

  @NonNull
  public final TextView infoNewsBody;

  @NonNull
  public final TextView infoNewsTitle;

  @NonNull
  public final TextView infoUpdateStatus;

  @NonNull
  public final TextView infoVersionLine;

  @NonNull
  public final LinearLayout rowEmulator;

  /**
   * Only bind calls this, after checking each argument, so none of the eighteen public fields can
   * be null.
   */
  private FragmentInfoBinding(
      @NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCopyHwid,
      @NonNull MaterialCardView cardServerNews,
      @NonNull TextView infoApiLine,
      @NonNull TextView infoDeviceAbi,
      @NonNull TextView infoDeviceAbiAll,
      @NonNull TextView infoDeviceAndroid,
      @NonNull TextView infoDeviceCpuCores,
      @NonNull TextView infoDeviceEmulator,
      @NonNull TextView infoDeviceHwid,
      @NonNull TextView infoDeviceModel,
      @NonNull TextView infoDeviceRam,
      @NonNull TextView infoDeviceScreen,
      @NonNull TextView infoDeviceSecurityPatch,
      @NonNull TextView infoNewsBody,
      @NonNull TextView infoNewsTitle,
      @NonNull TextView infoUpdateStatus,
      @NonNull TextView infoVersionLine,
      @NonNull LinearLayout rowEmulator) {
    this.rootView = rootView;
    this.btnCopyHwid = btnCopyHwid;
    this.cardServerNews = cardServerNews;
    this.infoApiLine = infoApiLine;
    this.infoDeviceAbi = infoDeviceAbi;
    this.infoDeviceAbiAll = infoDeviceAbiAll;
    this.infoDeviceAndroid = infoDeviceAndroid;
    this.infoDeviceCpuCores = infoDeviceCpuCores;
    this.infoDeviceEmulator = infoDeviceEmulator;
    this.infoDeviceHwid = infoDeviceHwid;
    this.infoDeviceModel = infoDeviceModel;
    this.infoDeviceRam = infoDeviceRam;
    this.infoDeviceScreen = infoDeviceScreen;
    this.infoDeviceSecurityPatch = infoDeviceSecurityPatch;
    this.infoNewsBody = infoNewsBody;
    this.infoNewsTitle = infoNewsTitle;
    this.infoUpdateStatus = infoUpdateStatus;
    this.infoVersionLine = infoVersionLine;
    this.rowEmulator = rowEmulator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, since attaching calls
   * parent.addView.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, while the non-null
    // parent still supplies matching layout params.
    final View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all eighteen views or fails. No partial binding is ever returned, so a layout missing
   * any listed id cannot be used with this class.
   */
  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id that caused a break.
    int id;
    // Any break out of this block bypasses the constructor call and lands on the exception below.
    missingId:
    {
      // The check order is fixed. For example, if info_device_ram and row_emulator were both
      // absent, the error would name info_device_ram, the eleventh lookup, and row_emulator would
      // never be checked.
      id = R.id.btn_copy_hwid;
      MaterialButton btnCopyHwid = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyHwid == null) {
        break missingId;
      }

      id = R.id.card_server_news;
      MaterialCardView cardServerNews = ViewBindings.findChildViewById(rootView, id);
      if (cardServerNews == null) {
        break missingId;
      }

      id = R.id.info_api_line;
      TextView infoApiLine = ViewBindings.findChildViewById(rootView, id);
      if (infoApiLine == null) {
        break missingId;
      }

      id = R.id.info_device_abi;
      TextView infoDeviceAbi = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceAbi == null) {
        break missingId;
      }

      id = R.id.info_device_abi_all;
      TextView infoDeviceAbiAll = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceAbiAll == null) {
        break missingId;
      }

      id = R.id.info_device_android;
      TextView infoDeviceAndroid = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceAndroid == null) {
        break missingId;
      }

      id = R.id.info_device_cpu_cores;
      TextView infoDeviceCpuCores = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceCpuCores == null) {
        break missingId;
      }

      id = R.id.info_device_emulator;
      TextView infoDeviceEmulator = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceEmulator == null) {
        break missingId;
      }

      id = R.id.info_device_hwid;
      TextView infoDeviceHwid = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceHwid == null) {
        break missingId;
      }

      id = R.id.info_device_model;
      TextView infoDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceModel == null) {
        break missingId;
      }

      id = R.id.info_device_ram;
      TextView infoDeviceRam = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceRam == null) {
        break missingId;
      }

      id = R.id.info_device_screen;
      TextView infoDeviceScreen = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceScreen == null) {
        break missingId;
      }

      id = R.id.info_device_security_patch;
      TextView infoDeviceSecurityPatch = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceSecurityPatch == null) {
        break missingId;
      }

      id = R.id.info_news_body;
      TextView infoNewsBody = ViewBindings.findChildViewById(rootView, id);
      if (infoNewsBody == null) {
        break missingId;
      }

      id = R.id.info_news_title;
      TextView infoNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoNewsTitle == null) {
        break missingId;
      }

      id = R.id.info_update_status;
      TextView infoUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (infoUpdateStatus == null) {
        break missingId;
      }

      id = R.id.info_version_line;
      TextView infoVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (infoVersionLine == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every field has a value and control reaches the
      // return.
      id = R.id.row_emulator;
      LinearLayout rowEmulator = ViewBindings.findChildViewById(rootView, id);
      if (rowEmulator == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a NestedScrollView
      // or a ClassCastException is thrown here.
      return new FragmentInfoBinding((NestedScrollView) rootView, btnCopyHwid, cardServerNews,
          infoApiLine, infoDeviceAbi, infoDeviceAbiAll, infoDeviceAndroid, infoDeviceCpuCores,
          infoDeviceEmulator, infoDeviceHwid, infoDeviceModel, infoDeviceRam, infoDeviceScreen,
          infoDeviceSecurityPatch, infoNewsBody, infoNewsTitle, infoUpdateStatus, infoVersionLine,
          rowEmulator);
    }
    // Reached only through a break; getResourceName maps id to a name such as the
    // package-qualified id entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so the failure looks like a missing required reference, with
    // the id name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
