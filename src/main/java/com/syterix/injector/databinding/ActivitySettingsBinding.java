/*
 * Maps the settings screen layout onto typed, non-null view fields, so screen code can reach each
 * button, card, switch, toggle group, toolbar and text view without its own lookups. Callers get
 * an instance either through inflate, which builds the activity_settings layout and then hands its
 * root to bind, or through bind on a view tree that already exists. bind looks up each required id
 * under the root in a fixed order and stops at the first one that is absent, so an instance only
 * exists when every view was found. The instance keeps the root, returned by getRoot, next to
 * those views and holds no other state.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Instances exist only after every lookup in bind succeeds; all fields are final and set once in
 * the private constructor, so a binding is never partly filled and its fields never point to other
 * views later.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept as CoordinatorLayout because bind casts the given root to that type; it is what getRoot
   * returns and the ancestor searched for every other view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and non-null for the life of the binding, so screen code can
   * use it without checks; it is the live view inside the tree, so changes made through it show on
   * screen.
   */
  @NonNull
  public final MaterialButton btnClearAppCache;

  @NonNull
  public final MaterialButton btnCopyHwid;

  @NonNull
  public final MaterialButton btnForceUpdateMods;

  @NonNull
  public final MaterialButton btnGmsGoogle;

  @NonNull
  public final MaterialButton btnGmsMicrog;

  @NonNull
  public final MaterialButton btnGoogleAccounts;

  @NonNull
  public final MaterialButton btnLaunchPlayGames;

  @NonNull
  public final MaterialButton btnResetBbSandbox;

  @NonNull
  public final MaterialButton btnSafeBoot;

  @NonNull
  public final MaterialCardView cardGmsSettings;

  @NonNull
  public final MaterialCardView cardLanguage;

  @NonNull
  public final MaterialCardView cardSettingsAutoUpdate;

  @NonNull
  public final MaterialCardView cardSettingsBlackbox;

  @NonNull
  public final MaterialCardView cardSettingsBrowser;

  @NonNull
  public final MaterialCardView cardSettingsCache;

  @NonNull
  public final MaterialCardView cardSettingsHwid;

  @NonNull
  public final MaterialCardView cardSettingsNotifications;

  /**
   * Looked up as a MaterialButtonToggleGroup; btnGmsGoogle and btnGmsMicrog are found by their own
   * ids in bind, not reached through this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup gmsProviderToggle;

  @NonNull
  public final TextView settingsBbEmulatorNote;

  @NonNull
  public final MaterialSwitch switchAutoBrowser;

  @NonNull
  public final MaterialSwitch switchAutoGms;

  @NonNull
  public final MaterialSwitch switchAutoUpdate;

  @NonNull
  public final MaterialSwitch switchBbDaemon;

  @NonNull
  public final MaterialSwitch switchBbHideRoot;

  @NonNull
  public final MaterialSwitch switchCloseHostAfterInjection;

  @NonNull
  public final MaterialSwitch switchDownloadFastMode;

  @NonNull
  public final MaterialSwitch switchGmsCloudSyncOnly;

  @NonNull
  public final MaterialSwitch switchNotifNewGames;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGmsMicrogNote;

  @NonNull
  public final TextView tvGoogleAccountLinkStatus;

  @NonNull
  public final TextView tvHwidValue;

  @NonNull
  public final TextView tvLanguageCurrent;

  /**
   * Private so bind is the only caller, and bind reaches it only once every view is found; it
   * stores the references as given and does no checks of its own.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnClearAppCache, @NonNull MaterialButton btnCopyHwid,
      @NonNull MaterialButton btnForceUpdateMods, @NonNull MaterialButton btnGmsGoogle,
      @NonNull MaterialButton btnGmsMicrog, @NonNull MaterialButton btnGoogleAccounts,
      @NonNull MaterialButton btnLaunchPlayGames, @NonNull MaterialButton btnResetBbSandbox,
      @NonNull MaterialButton btnSafeBoot, @NonNull MaterialCardView cardGmsSettings,
      @NonNull MaterialCardView cardLanguage, @NonNull MaterialCardView cardSettingsAutoUpdate,
      @NonNull MaterialCardView cardSettingsBlackbox, @NonNull MaterialCardView cardSettingsBrowser,
      @NonNull MaterialCardView cardSettingsCache, @NonNull MaterialCardView cardSettingsHwid,
      @NonNull MaterialCardView cardSettingsNotifications,
      @NonNull MaterialButtonToggleGroup gmsProviderToggle, @NonNull TextView settingsBbEmulatorNote,
      @NonNull MaterialSwitch switchAutoBrowser, @NonNull MaterialSwitch switchAutoGms,
      @NonNull MaterialSwitch switchAutoUpdate, @NonNull MaterialSwitch switchBbDaemon,
      @NonNull MaterialSwitch switchBbHideRoot, @NonNull MaterialSwitch switchCloseHostAfterInjection,
      @NonNull MaterialSwitch switchDownloadFastMode,
      @NonNull MaterialSwitch switchGmsCloudSyncOnly, @NonNull MaterialSwitch switchNotifNewGames,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvGmsMicrogNote,
      @NonNull TextView tvGoogleAccountLinkStatus, @NonNull TextView tvHwidValue,
      @NonNull TextView tvLanguageCurrent) {
    // Only references are stored; the views stay part of the tree under rootView.
    this.rootView = rootView;
    this.btnClearAppCache = btnClearAppCache;
    this.btnCopyHwid = btnCopyHwid;
    this.btnForceUpdateMods = btnForceUpdateMods;
    this.btnGmsGoogle = btnGmsGoogle;
    this.btnGmsMicrog = btnGmsMicrog;
    this.btnGoogleAccounts = btnGoogleAccounts;
    this.btnLaunchPlayGames = btnLaunchPlayGames;
    this.btnResetBbSandbox = btnResetBbSandbox;
    this.btnSafeBoot = btnSafeBoot;
    this.cardGmsSettings = cardGmsSettings;
    this.cardLanguage = cardLanguage;
    this.cardSettingsAutoUpdate = cardSettingsAutoUpdate;
    this.cardSettingsBlackbox = cardSettingsBlackbox;
    this.cardSettingsBrowser = cardSettingsBrowser;
    this.cardSettingsCache = cardSettingsCache;
    this.cardSettingsHwid = cardSettingsHwid;
    this.cardSettingsNotifications = cardSettingsNotifications;
    this.gmsProviderToggle = gmsProviderToggle;
    this.settingsBbEmulatorNote = settingsBbEmulatorNote;
    this.switchAutoBrowser = switchAutoBrowser;
    this.switchAutoGms = switchAutoGms;
    this.switchAutoUpdate = switchAutoUpdate;
    this.switchBbDaemon = switchBbDaemon;
    this.switchBbHideRoot = switchBbHideRoot;
    this.switchCloseHostAfterInjection = switchCloseHostAfterInjection;
    this.switchDownloadFastMode = switchDownloadFastMode;
    this.switchGmsCloudSyncOnly = switchGmsCloudSyncOnly;
    this.switchNotifNewGames = switchNotifNewGames;
    this.toolbar = toolbar;
    this.tvGmsMicrogNote = tvGmsMicrogNote;
    this.tvGoogleAccountLinkStatus = tvGoogleAccountLinkStatus;
    this.tvHwidValue = tvHwidValue;
    this.tvLanguageCurrent = tvLanguageCurrent;
  }

  /**
   * Returns the root passed to bind, narrowed to CoordinatorLayout through the covariant override
   * of ViewBinding.getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ parameters are not resolved against any container and the
   * view is added nowhere; the caller must place it in a window or hierarchy itself, for example
   * through setContentView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root, and bind would then search from and cast the wrong view; parent is still passed
    // so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout root in both cases, so lookups behave the same whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every failed lookup breaks out to the throw after the block, and success returns from inside
    // it, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so with several ids absent the
      // message names the earliest; for example, if btn_copy_hwid and toolbar are both gone, it
      // reports btn_copy_hwid.
      id = R.id.btn_clear_app_cache;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id; the result is cast to the declared type
      // on assignment, so a view of another class under this id throws ClassCastException instead
      // of reaching the null check.
      MaterialButton btnClearAppCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAppCache == null) {
        break missingId;
      }

      id = R.id.btn_copy_hwid;
      MaterialButton btnCopyHwid = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyHwid == null) {
        break missingId;
      }

      id = R.id.btn_force_update_mods;
      MaterialButton btnForceUpdateMods = ViewBindings.findChildViewById(rootView, id);
      if (btnForceUpdateMods == null) {
        break missingId;
      }

      id = R.id.btn_gms_google;
      MaterialButton btnGmsGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGmsGoogle == null) {
        break missingId;
      }

      id = R.id.btn_gms_microg;
      MaterialButton btnGmsMicrog = ViewBindings.findChildViewById(rootView, id);
      if (btnGmsMicrog == null) {
        break missingId;
      }

      id = R.id.btn_google_accounts;
      MaterialButton btnGoogleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleAccounts == null) {
        break missingId;
      }

      id = R.id.btn_launch_play_games;
      MaterialButton btnLaunchPlayGames = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchPlayGames == null) {
        break missingId;
      }

      id = R.id.btn_reset_bb_sandbox;
      MaterialButton btnResetBbSandbox = ViewBindings.findChildViewById(rootView, id);
      if (btnResetBbSandbox == null) {
        break missingId;
      }

      id = R.id.btn_safe_boot;
      MaterialButton btnSafeBoot = ViewBindings.findChildViewById(rootView, id);
      if (btnSafeBoot == null) {
        break missingId;
      }

      id = R.id.card_gms_settings;
      MaterialCardView cardGmsSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardGmsSettings == null) {
        break missingId;
      }

      id = R.id.card_language;
      MaterialCardView cardLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cardLanguage == null) {
        break missingId;
      }

      id = R.id.card_settings_auto_update;
      MaterialCardView cardSettingsAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsAutoUpdate == null) {
        break missingId;
      }

      id = R.id.card_settings_blackbox;
      MaterialCardView cardSettingsBlackbox = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsBlackbox == null) {
        break missingId;
      }

      id = R.id.card_settings_browser;
      MaterialCardView cardSettingsBrowser = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsBrowser == null) {
        break missingId;
      }

      id = R.id.card_settings_cache;
      MaterialCardView cardSettingsCache = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsCache == null) {
        break missingId;
      }

      id = R.id.card_settings_hwid;
      MaterialCardView cardSettingsHwid = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsHwid == null) {
        break missingId;
      }

      id = R.id.card_settings_notifications;
      MaterialCardView cardSettingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsNotifications == null) {
        break missingId;
      }

      id = R.id.gms_provider_toggle;
      MaterialButtonToggleGroup gmsProviderToggle = ViewBindings.findChildViewById(rootView, id);
      if (gmsProviderToggle == null) {
        break missingId;
      }

      id = R.id.settings_bb_emulator_note;
      TextView settingsBbEmulatorNote = ViewBindings.findChildViewById(rootView, id);
      if (settingsBbEmulatorNote == null) {
        break missingId;
      }

      id = R.id.switch_auto_browser;
      MaterialSwitch switchAutoBrowser = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoBrowser == null) {
        break missingId;
      }

      id = R.id.switch_auto_gms;
      MaterialSwitch switchAutoGms = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoGms == null) {
        break missingId;
      }

      id = R.id.switch_auto_update;
      MaterialSwitch switchAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switch_bb_daemon;
      MaterialSwitch switchBbDaemon = ViewBindings.findChildViewById(rootView, id);
      if (switchBbDaemon == null) {
        break missingId;
      }

      id = R.id.switch_bb_hide_root;
      MaterialSwitch switchBbHideRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchBbHideRoot == null) {
        break missingId;
      }

      id = R.id.switch_close_host_after_injection;
      MaterialSwitch switchCloseHostAfterInjection = ViewBindings.findChildViewById(rootView, id);
      if (switchCloseHostAfterInjection == null) {
        break missingId;
      }

      id = R.id.switch_download_fast_mode;
      MaterialSwitch switchDownloadFastMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDownloadFastMode == null) {
        break missingId;
      }

      id = R.id.switch_gms_cloud_sync_only;
      MaterialSwitch switchGmsCloudSyncOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchGmsCloudSyncOnly == null) {
        break missingId;
      }

      id = R.id.switch_notif_new_games;
      MaterialSwitch switchNotifNewGames = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifNewGames == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_gms_microg_note;
      TextView tvGmsMicrogNote = ViewBindings.findChildViewById(rootView, id);
      if (tvGmsMicrogNote == null) {
        break missingId;
      }

      id = R.id.tv_google_account_link_status;
      TextView tvGoogleAccountLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAccountLinkStatus == null) {
        break missingId;
      }

      id = R.id.tv_hwid_value;
      TextView tvHwidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHwidValue == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every local above is non-null, which is what
      // lets the fields be marked @NonNull.
      id = R.id.tv_language_current;
      TextView tvLanguageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageCurrent == null) {
        break missingId;
      }

      // The root cast comes only after all lookups pass, so a layout whose root is not a
      // CoordinatorLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, btnClearAppCache,
          btnCopyHwid, btnForceUpdateMods, btnGmsGoogle, btnGmsMicrog, btnGoogleAccounts,
          btnLaunchPlayGames, btnResetBbSandbox, btnSafeBoot, cardGmsSettings, cardLanguage,
          cardSettingsAutoUpdate, cardSettingsBlackbox, cardSettingsBrowser, cardSettingsCache,
          cardSettingsHwid, cardSettingsNotifications, gmsProviderToggle, settingsBbEmulatorNote,
          switchAutoBrowser, switchAutoGms, switchAutoUpdate, switchBbDaemon, switchBbHideRoot,
          switchCloseHostAfterInjection, switchDownloadFastMode, switchGmsCloudSyncOnly,
          switchNotifNewGames, toolbar, tvGmsMicrogNote, tvGoogleAccountLinkStatus, tvHwidValue,
          tvLanguageCurrent);
    }
    // getResourceName yields "package:type/entry", e.g.
    // "com.syterix.injector:id/toolbar", so the message names the id to restore in the
    // layout. It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // overloads, so a layout that lacks a view fails when the screen is built rather than later
    // when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
