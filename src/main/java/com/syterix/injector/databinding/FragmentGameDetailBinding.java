/*
 * Gives typed access to the views of one detail-screen layout, so callers look each view up only
 * once instead of searching by id again and again. Callers get an instance from one of the two
 * inflate methods, which inflate the layout and hand its root to bind, or they call bind directly
 * on a view that already holds that layout. bind looks up each required child by resource id in a
 * fixed order and builds the instance only when all forty are present; otherwise it throws, naming
 * the first id it could not find. After that, the public fields and getRoot expose the views, and
 * the object holds no other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Implements the ViewBinding contract so generic code can ask any binding for its root view; the
 * class is final and its constructor private, so bind is the only way to build an instance.
 */
public final class FragmentGameDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; it is reachable only through getRoot, and bind
   * casts whatever root it is given to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the child view found under the resource id whose snake_case name
   * matches the field's camelCase name, for example R.id.btn_cancel_detail_download for this one;
   * because bind builds an instance only after every lookup succeeds, none of these fields is ever
   * null.
   */
  @NonNull
  public final MaterialButton btnCancelDetailDownload;

  @NonNull
  public final MaterialButton btnClearGameLocalFiles;

  @NonNull
  public final MaterialButton btnDeleteCache;

  @NonNull
  public final MaterialButton btnDownloadMod;

  @NonNull
  public final MaterialButton btnLaunchMod;

  @NonNull
  public final MaterialButton btnLaunchNormal;

  @NonNull
  public final MaterialButton btnOpenPlayStore;

  @NonNull
  public final MaterialButton btnRedownload;

  @NonNull
  public final MaterialButton btnReinstallGameSandbox;

  @NonNull
  public final TextView detailAbiValue;

  @NonNull
  public final TextView detailBottomDlSubtitle;

  @NonNull
  public final MaterialButton detailBtnFmtModCache;

  /**
   * Typed as a plain ImageView although its name marks it as a button, so only ImageView and View
   * methods, such as setOnClickListener, are available on it without a cast.
   */
  @NonNull
  public final ImageView detailBtnPin;

  @NonNull
  public final MaterialButton detailBtnSandboxGameCache;

  @NonNull
  public final TextView detailCompatBadge;

  @NonNull
  public final TextView detailCompatBanner;

  /**
   * The field type must match the widget class the layout declares for this id, as it must for
   * every field here; bind assigns each lookup result to a typed local, so a mismatch fails there
   * with a ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearProgressIndicator detailDownloadProgress;

  @NonNull
  public final LinearLayout detailDownloadRow;

  @NonNull
  public final TextView detailDownloadStatus;

  @NonNull
  public final LinearLayout detailFileSizeRow;

  @NonNull
  public final TextView detailFileSizeValue;

  @NonNull
  public final LinearLayout detailHeaderLayout;

  @NonNull
  public final LinearLayout detailHeaderQuickActions;

  @NonNull
  public final ShapeableImageView detailIcon;

  @NonNull
  public final CircularProgressIndicator detailIconLoading;

  @NonNull
  public final TextView detailModStatus;

  @NonNull
  public final TextView detailNoSoWarning;

  @NonNull
  public final TextView detailNotes;

  @NonNull
  public final TextView detailNotesLoading;

  @NonNull
  public final TextView detailPackage;

  @NonNull
  public final LinearLayout detailReinstallSandboxProgressRow;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView detailVariantsLimitedBanner;

  @NonNull
  public final TextView detailVersionChip;

  @NonNull
  public final TextView detailVisibilityChip;

  @NonNull
  public final LinearLayout sectionAbout;

  @NonNull
  public final LinearLayout sectionFiles;

  @NonNull
  public final LinearLayout sectionMod;

  @NonNull
  public final LinearLayout sectionVariants;

  /**
   * Nothing in this class sets an adapter or layout manager on this list; the binding only locates
   * it, so anything that fills it has to do so after bind returns.
   */
  @NonNull
  public final RecyclerView variantsRecycler;

  /**
   * Only bind calls this constructor, passing the root plus forty child views in the same order as
   * these parameters; many neighbouring parameters share a type (TextView, LinearLayout,
   * MaterialButton), so reordering arguments at the call site would still compile and silently put
   * a view in the wrong field.
   */
  private FragmentGameDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCancelDetailDownload,
      @NonNull MaterialButton btnClearGameLocalFiles, @NonNull MaterialButton btnDeleteCache,
      @NonNull MaterialButton btnDownloadMod, @NonNull MaterialButton btnLaunchMod,
      @NonNull MaterialButton btnLaunchNormal, @NonNull MaterialButton btnOpenPlayStore,
      @NonNull MaterialButton btnRedownload, @NonNull MaterialButton btnReinstallGameSandbox,
      @NonNull TextView detailAbiValue, @NonNull TextView detailBottomDlSubtitle,
      @NonNull MaterialButton detailBtnFmtModCache, @NonNull ImageView detailBtnPin,
      @NonNull MaterialButton detailBtnSandboxGameCache, @NonNull TextView detailCompatBadge,
      @NonNull TextView detailCompatBanner, @NonNull LinearProgressIndicator detailDownloadProgress,
      @NonNull LinearLayout detailDownloadRow, @NonNull TextView detailDownloadStatus,
      @NonNull LinearLayout detailFileSizeRow, @NonNull TextView detailFileSizeValue,
      @NonNull LinearLayout detailHeaderLayout, @NonNull LinearLayout detailHeaderQuickActions,
      @NonNull ShapeableImageView detailIcon,
      @NonNull CircularProgressIndicator detailIconLoading, @NonNull TextView detailModStatus,
      @NonNull TextView detailNoSoWarning, @NonNull TextView detailNotes,
      @NonNull TextView detailNotesLoading, @NonNull TextView detailPackage,
      @NonNull LinearLayout detailReinstallSandboxProgressRow, @NonNull TextView detailTitle,
      @NonNull TextView detailVariantsLimitedBanner, @NonNull TextView detailVersionChip,
      @NonNull TextView detailVisibilityChip, @NonNull LinearLayout sectionAbout,
      @NonNull LinearLayout sectionFiles, @NonNull LinearLayout sectionMod,
      @NonNull LinearLayout sectionVariants, @NonNull RecyclerView variantsRecycler) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, which never
    // reaches this constructor while any lookup result is null.
    this.rootView = rootView;
    this.btnCancelDetailDownload = btnCancelDetailDownload;
    this.btnClearGameLocalFiles = btnClearGameLocalFiles;
    this.btnDeleteCache = btnDeleteCache;
    this.btnDownloadMod = btnDownloadMod;
    this.btnLaunchMod = btnLaunchMod;
    this.btnLaunchNormal = btnLaunchNormal;
    this.btnOpenPlayStore = btnOpenPlayStore;
    this.btnRedownload = btnRedownload;
    this.btnReinstallGameSandbox = btnReinstallGameSandbox;
    this.detailAbiValue = detailAbiValue;
    this.detailBottomDlSubtitle = detailBottomDlSubtitle;
    this.detailBtnFmtModCache = detailBtnFmtModCache;
    this.detailBtnPin = detailBtnPin;
    this.detailBtnSandboxGameCache = detailBtnSandboxGameCache;
    this.detailCompatBadge = detailCompatBadge;
    this.detailCompatBanner = detailCompatBanner;
    this.detailDownloadProgress = detailDownloadProgress;
    this.detailDownloadRow = detailDownloadRow;
    this.detailDownloadStatus = detailDownloadStatus;
    this.detailFileSizeRow = detailFileSizeRow;
    this.detailFileSizeValue = detailFileSizeValue;
    this.detailHeaderLayout = detailHeaderLayout;
    this.detailHeaderQuickActions = detailHeaderQuickActions;
    this.detailIcon = detailIcon;
    this.detailIconLoading = detailIconLoading;
    this.detailModStatus = detailModStatus;
    this.detailNoSoWarning = detailNoSoWarning;
    this.detailNotes = detailNotes;
    this.detailNotesLoading = detailNotesLoading;
    this.detailPackage = detailPackage;
    this.detailReinstallSandboxProgressRow = detailReinstallSandboxProgressRow;
    this.detailTitle = detailTitle;
    this.detailVariantsLimitedBanner = detailVariantsLimitedBanner;
    this.detailVersionChip = detailVersionChip;
    this.detailVisibilityChip = detailVisibilityChip;
    this.sectionAbout = sectionAbout;
    this.sectionFiles = sectionFiles;
    this.sectionMod = sectionMod;
    this.sectionVariants = sectionVariants;
    this.variantsRecycler = variantsRecycler;
  }

  /**
   * Returns the same CoordinatorLayout that bind received; the return type is narrowed from the
   * View declared by ViewBinding, so callers need no cast to use CoordinatorLayout methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated detached, so LayoutInflater has no
   * parent from which to build its layout parameters, and the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly; with a null parent and true, the call ends in a
   * NullPointerException before any view lookup runs.
   */
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach: the parent is given only so
    // LayoutInflater can build the root's layout parameters from it. Attaching is done separately
    // below so that inflate returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_game_detail, parent, false);
    // The root is added before bind runs, so if a required child is missing, the root is already
    // inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one just inflated by this
   * class. The view itself must be a CoordinatorLayout; otherwise the cast at the end throws a
   * ClassCastException, and it does so only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentGameDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups run inside this labeled block. A failed lookup breaks out of it, skipping the
    // return and falling through to the throw below, while full success leaves the method through
    // the return inside the block.
    missingId: {
      // id is set before each lookup and never reset, so when a break happens it still holds the
      // id of the view that was not found; that id is what the error message reports.
      id = R.id.btn_cancel_detail_download;
      MaterialButton btnCancelDetailDownload = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant of rootView has this id. The same check
      // follows every lookup, and the first missing view in this order stops the method, so later
      // ids are never looked up. For example, if both detail_title and section_mod were absent,
      // only detail_title would be named, since its lookup comes first.
      if (btnCancelDetailDownload == null) {
        break missingId;
      }

      id = R.id.btn_clear_game_local_files;
      MaterialButton btnClearGameLocalFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGameLocalFiles == null) {
        break missingId;
      }

      id = R.id.btn_delete_cache;
      MaterialButton btnDeleteCache = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCache == null) {
        break missingId;
      }

      id = R.id.btn_download_mod;
      MaterialButton btnDownloadMod = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMod == null) {
        break missingId;
      }

      id = R.id.btn_launch_mod;
      MaterialButton btnLaunchMod = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchMod == null) {
        break missingId;
      }

      id = R.id.btn_launch_normal;
      MaterialButton btnLaunchNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchNormal == null) {
        break missingId;
      }

      id = R.id.btn_open_play_store;
      MaterialButton btnOpenPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPlayStore == null) {
        break missingId;
      }

      id = R.id.btn_redownload;
      MaterialButton btnRedownload = ViewBindings.findChildViewById(rootView, id);
      if (btnRedownload == null) {
        break missingId;
      }

      id = R.id.btn_reinstall_game_sandbox;
      MaterialButton btnReinstallGameSandbox = ViewBindings.findChildViewById(rootView, id);
      if (btnReinstallGameSandbox == null) {
        break missingId;
      }

      id = R.id.detail_abi_value;
      TextView detailAbiValue = ViewBindings.findChildViewById(rootView, id);
      if (detailAbiValue == null) {
        break missingId;
      }

      id = R.id.detail_bottom_dl_subtitle;
      TextView detailBottomDlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomDlSubtitle == null) {
        break missingId;
      }

      id = R.id.detail_btn_fmt_mod_cache;
      MaterialButton detailBtnFmtModCache = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnFmtModCache == null) {
        break missingId;
      }

      id = R.id.detail_btn_pin;
      ImageView detailBtnPin = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnPin == null) {
        break missingId;
      }

      id = R.id.detail_btn_sandbox_game_cache;
      MaterialButton detailBtnSandboxGameCache = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnSandboxGameCache == null) {
        break missingId;
      }

      id = R.id.detail_compat_badge;
      TextView detailCompatBadge = ViewBindings.findChildViewById(rootView, id);
      if (detailCompatBadge == null) {
        break missingId;
      }

      id = R.id.detail_compat_banner;
      TextView detailCompatBanner = ViewBindings.findChildViewById(rootView, id);
      if (detailCompatBanner == null) {
        break missingId;
      }

      id = R.id.detail_download_progress;
      LinearProgressIndicator detailDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailDownloadProgress == null) {
        break missingId;
      }

      id = R.id.detail_download_row;
      LinearLayout detailDownloadRow = ViewBindings.findChildViewById(rootView, id);
      if (detailDownloadRow == null) {
        break missingId;
      }

      id = R.id.detail_download_status;
      TextView detailDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailDownloadStatus == null) {
        break missingId;
      }

      id = R.id.detail_file_size_row;
      LinearLayout detailFileSizeRow = ViewBindings.findChildViewById(rootView, id);
      if (detailFileSizeRow == null) {
        break missingId;
      }

      id = R.id.detail_file_size_value;
      TextView detailFileSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (detailFileSizeValue == null) {
        break missingId;
      }

      id = R.id.detail_header_layout;
      LinearLayout detailHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderLayout == null) {
        break missingId;
      }

      id = R.id.detail_header_quick_actions;
      LinearLayout detailHeaderQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderQuickActions == null) {
        break missingId;
      }

      id = R.id.detail_icon;
      ShapeableImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.detail_icon_loading;
      CircularProgressIndicator detailIconLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailIconLoading == null) {
        break missingId;
      }

      id = R.id.detail_mod_status;
      TextView detailModStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailModStatus == null) {
        break missingId;
      }

      id = R.id.detail_no_so_warning;
      TextView detailNoSoWarning = ViewBindings.findChildViewById(rootView, id);
      if (detailNoSoWarning == null) {
        break missingId;
      }

      id = R.id.detail_notes;
      TextView detailNotes = ViewBindings.findChildViewById(rootView, id);
      if (detailNotes == null) {
        break missingId;
      }

      id = R.id.detail_notes_loading;
      TextView detailNotesLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailNotesLoading == null) {
        break missingId;
      }

      id = R.id.detail_package;
      TextView detailPackage = ViewBindings.findChildViewById(rootView, id);
      if (detailPackage == null) {
        break missingId;
      }

      id = R.id.detail_reinstall_sandbox_progress_row;
      LinearLayout detailReinstallSandboxProgressRow = ViewBindings.findChildViewById(rootView, id);
      if (detailReinstallSandboxProgressRow == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_variants_limited_banner;
      TextView detailVariantsLimitedBanner = ViewBindings.findChildViewById(rootView, id);
      if (detailVariantsLimitedBanner == null) {
        break missingId;
      }

      id = R.id.detail_version_chip;
      TextView detailVersionChip = ViewBindings.findChildViewById(rootView, id);
      if (detailVersionChip == null) {
        break missingId;
      }

      id = R.id.detail_visibility_chip;
      TextView detailVisibilityChip = ViewBindings.findChildViewById(rootView, id);
      if (detailVisibilityChip == null) {
        break missingId;
      }

      id = R.id.section_about;
      LinearLayout sectionAbout = ViewBindings.findChildViewById(rootView, id);
      if (sectionAbout == null) {
        break missingId;
      }

      id = R.id.section_files;
      LinearLayout sectionFiles = ViewBindings.findChildViewById(rootView, id);
      if (sectionFiles == null) {
        break missingId;
      }

      id = R.id.section_mod;
      LinearLayout sectionMod = ViewBindings.findChildViewById(rootView, id);
      if (sectionMod == null) {
        break missingId;
      }

      id = R.id.section_variants;
      LinearLayout sectionVariants = ViewBindings.findChildViewById(rootView, id);
      if (sectionVariants == null) {
        break missingId;
      }

      // Last lookup; getting past its check means all forty locals are non-null, which is the only
      // path to the constructor call below.
      id = R.id.variants_recycler;
      RecyclerView variantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (variantsRecycler == null) {
        break missingId;
      }

      // The cast of rootView is the only type check made on the root itself; each child was
      // already checked against its type when it was assigned above.
      return new FragmentGameDetailBinding((CoordinatorLayout) rootView,
          btnCancelDetailDownload, btnClearGameLocalFiles, btnDeleteCache, btnDownloadMod,
          btnLaunchMod, btnLaunchNormal, btnOpenPlayStore, btnRedownload, btnReinstallGameSandbox,
          detailAbiValue, detailBottomDlSubtitle, detailBtnFmtModCache, detailBtnPin,
          detailBtnSandboxGameCache, detailCompatBadge, detailCompatBanner,
          detailDownloadProgress, detailDownloadRow, detailDownloadStatus, detailFileSizeRow,
          detailFileSizeValue, detailHeaderLayout, detailHeaderQuickActions, detailIcon,
          detailIconLoading, detailModStatus, detailNoSoWarning, detailNotes, detailNotesLoading,
          detailPackage, detailReinstallSandboxProgressRow, detailTitle, detailVariantsLimitedBanner,
          detailVersionChip, detailVisibilityChip, sectionAbout, sectionFiles, sectionMod,
          sectionVariants, variantsRecycler);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.syterix.injector:id/detail_title", so the message names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the labeled block. The message carries the full resource
    // name rather than the number, so a layout lacking section_files, for example, fails here with
    // section_files named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
