package com.syterix.injector.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.auth.SessionRevocationHelper;
import com.syterix.injector.auth.modkey.ModKeyVerification;
import com.syterix.injector.blackbox.BlackBoxGmsAutoInstaller;
import com.syterix.injector.blackbox.ModSoRegistry;
import com.syterix.injector.blackbox.ModSoSourcePreference;
import com.syterix.injector.data.BlogFeedPrefs;
import com.syterix.injector.data.BlogRssRepository;
import com.syterix.injector.data.CatalogDiagnosticsStore;
import com.syterix.injector.data.CatalogFetchResult;
import com.syterix.injector.data.FavoritesStore;
import com.syterix.injector.data.RemoteConfigStore;
import com.syterix.injector.databinding.ActivityMainBinding;
import com.syterix.injector.download.DownloadNotificationHelper;
import com.syterix.injector.download.SoDownloadManager;
import com.syterix.injector.model.AlertEntry;
import com.syterix.injector.model.AppInfo;
import com.syterix.injector.model.CatalogSession;
import com.syterix.injector.model.ModVariant;
import com.syterix.injector.model.RemoteGameEntry;
import com.syterix.injector.util.BlackBoxHostAbiCompatibility;
import com.syterix.injector.util.BlackBoxPackageHelper;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.DownloadPrefs;
import com.syterix.injector.util.EmulatorDetector;
import com.syterix.injector.util.GoogleAccountSettingsHelper;
import com.syterix.injector.util.HostPackageHelper;
import com.syterix.injector.util.InjectorAbiHelper;
import com.syterix.injector.util.NativeAbiInference;
import com.syterix.injector.util.TargetAppAbiHelper;
import com.syterix.injector.worker.NotificationScheduler;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import top.niunaijun.blackbox.BlackBoxCore;
import top.niunaijun.blackbox.entity.pm.InstallResult;

public class MainActivity extends AppCompatActivity implements GameListAdapter.Listener, GameDetailFragment.Listener,
        BlogFeedHost {

    private static final String LAUNCH_LOG = "FMT_Launch";

    private ActivityMainBinding binding;
    private GameListAdapter adapter;
    private SoDownloadManager downloadManager;

    /** Délai minimal entre deux stopPackage pour un même package. */
    private static final long STOP_PACKAGE_COOLDOWN_MS = 1500L;

    /** Fermeture app hôte après lancement injecté BlackBox (1,2 s). */
    private static final long HOST_CLOSE_AFTER_INJECTION_DELAY_MS = 1200L;

    /** Délai avant launchApk après planification du .so. */
    private static final long MOD_LAUNCH_UI_SETTLE_DELAY_MS = 120L;

    /** Préférences UI : « ne plus afficher » pour le bandeau promo blog (catalogue). */
    private static final String PREFS_UI = "fmt_ui_prefs";
    private static final String KEY_BLOG_PROMO_DISMISSED = "blog_promo_dismissed";
    private boolean blogPromoDismissed;

    /**
     * Every BlackBox call and ModSoRegistry entry uses this same sandbox user. Install, launch,
     * GMS and load scheduling must agree on it.
     */
    private static final int BB_USER_ID = 0;

    /**
     * A single thread, so everything submitted here runs strictly in order.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ConcurrentHashMap<String, Long> lastStopPackageAtMs = new ConcurrentHashMap<>();

    /** Téléchargements « principaux » (bouton Télécharger / lancement mod) : un téléchargement par package. */
    private final Set<String> inFlightMainDownloads = ConcurrentHashMap.newKeySet();

    /** Téléchargements de variantes : clé = packageId + "#" + variantName. */
    private final Set<String> inFlightVariantDownloads = ConcurrentHashMap.newKeySet();
    /**
     * Guarded by pendingDetailDownloadsLock together with activeDetailDownloadSlots. Neither is
     * touched outside that lock.
     */
    private final ArrayDeque<Runnable> pendingDetailDownloads = new ArrayDeque<>();
    private final Object pendingDetailDownloadsLock = new Object();
    private int activeDetailDownloadSlots = 0;

    private AlertDialog libUpdateDialog;
    private AlertDialog gmsProgressDialog;
    private AlertDialog nonVipShopGateDialog;

    private volatile boolean autoLibUpdateRunning;
    private boolean bootstrapSplashActive;
    private boolean bootstrapAppUpdateAwaitingUser = false;
    private boolean newsBannerDismissed = false;
    private boolean nonVipShopGateShownThisLaunch = false;

    /**
     * Never null. An empty list means no catalog was loaded yet, or the server returned none.
     */
    private List<RemoteGameEntry> lastCatalogList = new ArrayList<>();
    private String catalogFilterQuery = "";
    private boolean catalogFavoritesOnly = false;
    /**
     * One of the CATALOG_ERR_* values. Written on the UI thread, volatile for readers on other
     * threads.
     */
    private volatile int lastCatalogErrorType = 0;
    /**
     * 0 means never checked, so the first check always runs.
     */
    private volatile long lastBlogBadgeRefreshAtElapsedMs = 0L;

    /** MAINTENANCE (mode=maintenance) ; évite les doublons de dialog lors des poll de rafraîchissement catalogue. */
    private boolean maintenanceDialogShown = false;
    /** MAJ in-app : une fois par lancement d'activité. */
    private boolean updateDialogShown = false;
    private AlertDialog killSwitchDialog = null;
    /** Alerte admin (si pas de kill switch actif), une fois par lancement. */
    private boolean alertAdminShown = false;
    /** IDs des AlertEntry dont le popup a déjà été affiché cette session. */
    private final Set<Integer> shownAlertIds = new HashSet<>();
    /** Poll périodique catalogue pour détecter kill switch sans redémarrage (90s). */
    private final Handler killSwitchPollHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the catalog and schedules itself again in 90 s. The fetch result calls
     * applyRemoteConfig, which drops this pending post and posts a new one, so only one stays
     * queued. It stops once the activity is finishing or destroyed.
     */
    private final Runnable killSwitchPollRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        refreshCatalog(false);
                        killSwitchPollHandler.postDelayed(this, KILL_SWITCH_POLL_INTERVAL_MS);
                    }
                }
            };

    /**
     * Hops to the UI thread and ignores a finishing activity.
     */
    private final BroadcastReceiver sessionRevokedReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    runOnUiThread(
                            () -> {
                                if (isFinishing()) {
                                    return;
                                }
                                navigateToLoginAfterServerRevokeIfPending();
                            });
                }
            };

    private ActionBarDrawerToggle drawerToggle;

    private CatalogSession lastCatalogSession;
    private AppInfo lastAppInfo;

    /**
     * Kept as a field so the same instance can be detached and reattached.
     */
    private final SwipeRefreshLayout.OnRefreshListener catalogSwipeRefreshListener =
            () -> refreshCatalog(true);

    /** Message d'erreur court (220 caractères max) pour les toasts de téléchargement. */
    private static String downloadErrorSummary(Throwable t) {
        if (t == null) {
            return "?";
        }
        String m = t.getMessage();
        if (m == null || m.trim().isEmpty()) {
            m = t.getClass().getSimpleName();
        }
        m = m.trim();
        if (m.length() > 220) {
            return m.substring(0, 220) + "\u2026";
        }
        return m;
    }

    /**
     * The splash is set up before the first refresh, so the catalog callbacks see
     * bootstrapSplashActive already true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // The back callback exists from construction and starts disabled, so back works normally
        // until an overlay opens.
        getOnBackPressedDispatcher().addCallback(this, overlayBackCallback);

        drawerToggle =
                new ActionBarDrawerToggle(
                        this,
                        binding.drawerLayout,
                        binding.toolbar,
                        R.string.drawer_open,
                        R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the drawer icon after the listener is attached, so it matches the drawer's current
        // state.
        drawerToggle.syncState();

        View navHeader = binding.navView.getHeaderView(0);
        ((TextView) navHeader.findViewById(R.id.nav_header_subtitle))
                .setText(
                        getString(
                                R.string.info_version_line,
                                "3.0.6",
                                19));

        if (BlackBoxGmsAutoInstaller.isGloballyDisabled()) {
            MenuItem gmsNav = binding.navView.getMenu().findItem(R.id.nav_bb_gms);
            if (gmsNav != null) {
                gmsNav.setVisible(false);
            }
        }

        // Entries that open a page mark themselves checked. Entries that leave the activity
        // (settings, website, YouTube, Discord) only close the overlay and drawer.
        binding.navView.setNavigationItemSelectedListener(
                item -> {
                    if (item.getItemId() == R.id.nav_catalog) {
                        hideOverlayPage();
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_info) {
                        showOverlayPage(InfoFragment.newInstance(lastAppInfo), R.string.toolbar_title_info);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_account) {
                        showOverlayPage(MemberAccountFragment.newInstance(), R.string.toolbar_title_account);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_shop) {
                        showOverlayPage(ShopPlansFragment.newInstance(), R.string.toolbar_title_shop);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_settings) {
                        hideOverlayPage();
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        startActivity(new Intent(this, SettingsActivity.class));
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_support) {
                        showOverlayPage(new SupportFragment(), R.string.toolbar_title_support);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_bb_gms) {
                        showOverlayPage(new GmsStatusFragment(), R.string.gms_status_title);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_tester_sandbox) {
                        showOverlayPage(
                                new TesterSandboxFragment(), R.string.toolbar_title_tester_sandbox);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_website) {
                        hideOverlayPage();
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        openExternalUrl(getString(R.string.fmt_website_url));
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_blog) {
                        showOverlayPage(new BlogListFragment(), R.string.toolbar_title_blog);
                        item.setChecked(true);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_youtube) {
                        hideOverlayPage();
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        openExternalUrl(getString(R.string.fmt_youtube_url));
                        return true;
                    }
                    if (item.getItemId() == R.id.nav_discord) {
                        hideOverlayPage();
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        openExternalUrl(getString(R.string.fmt_discord_url));
                        return true;
                    }
                    return false;
                });

        updateTesterSandboxMenuVisibility();
        setupCatalogOnlineBanners();
        setupGuestLoginBanner();
        updateGuestLoginBanner();

        if (EmulatorDetector.isLikelyEmulator()) {
            String emuName = EmulatorDetector.detectedEmulatorName();
            binding.bannerEmulator.setVisibility(View.VISIBLE);
            binding.bannerEmulatorText.setText(
                    getString(
                            R.string.emulator_banner_text,
                            emuName != null ? emuName : getString(R.string.emulator_generic)));
            Log.i(LAUNCH_LOG, "Émulateur détecté : " + emuName);
        }

        // The download manager is shared at application level. The retry policy is applied here
        // and again on every resume, so a changed setting takes effect.
        downloadManager = InjectorApplication.from(this).soDownloadManager();
        applyDownloadRetryPolicyFromPrefs();
        adapter = new GameListAdapter(this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);

        // The channel must exist before any download notification is posted.
        DownloadNotificationHelper.ensureChannel(this);

        binding.swipe.setOnRefreshListener(catalogSwipeRefreshListener);
        binding.fabRefresh.setOnClickListener(
                v -> refreshCatalog(true));
        binding.empty.setText(R.string.main_empty_hint);
        binding.btnCatalogRetry.setOnClickListener(v -> refreshCatalog(false));

        // The swipe and the FAB stay disabled until finishBootstrapSplash. refreshCatalog leaves
        // the FAB alone while this flag is set.
        bootstrapSplashActive = true;
        binding.splashBootstrap.getRoot().setVisibility(View.VISIBLE);
        binding.swipe.setEnabled(false);
        binding.fabRefresh.setEnabled(false);
        binding.splashBootstrap.splashAbi.setText(
                getString(R.string.bootstrap_abi_line, InjectorAbiHelper.getInjectorNativeAbiTag()));
        binding.splashBootstrap.splashInstalledVersion.setText(
                getString(
                        R.string.bootstrap_installed_version_line,
                        "3.0.6",
                        19));
        binding.splashBootstrap.splashPhaseTitle.setVisibility(View.VISIBLE);
        binding.splashBootstrap.splashPhaseTitle.setText(R.string.bootstrap_phase_checking_updates);
        binding.splashBootstrap.splashPhaseProgress.setVisibility(View.VISIBLE);
        binding.splashBootstrap.splashPhaseProgress.setIndeterminate(true);
        binding.splashBootstrap.splashStatus.setText(R.string.bootstrap_status_checking_server);
        binding.splashBootstrap.splashUpdateCard.setVisibility(View.GONE);
        binding.splashBootstrap.splashProgressBytes.setVisibility(View.GONE);
        binding.splashBootstrap.splashProgressFiles.setVisibility(View.GONE);

        // Auto-update at startup defaults to on when the preference was never written.
        boolean autoUpdate =
                getSharedPreferences("fmt_settings", MODE_PRIVATE)
                        .getBoolean("auto_update_on_start", true);
        // First refresh: no cap, progress on the splash, forced network, and only .so files
        // already on disk.
        refreshCatalog(autoUpdate, Integer.MAX_VALUE, true, true, true);
    }

    /**
     * Once the state is saved, a plain commit throws IllegalStateException, so state loss is
     * allowed instead. If even that throws, the change is dropped silently. Nothing is committed
     * once the activity is finishing.
     */
    private void commitOverlayFragmentTx(FragmentTransaction tx) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            if (getSupportFragmentManager().isStateSaved()) {
                tx.commitAllowingStateLoss();
            } else {
                tx.commit();
            }
        } catch (IllegalStateException e) {
            try {
                tx.commitAllowingStateLoss();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * The overlay starts one height below its place, or 1,200 px if it has not been laid out yet
     * (height 0). It slides up and fades in over 320 ms. The drawer is locked and the up arrow and
     * back key both close the page.
     */
    private void showOverlayPageInternal(Fragment fragment) {
        binding.pageOverlay.setTranslationY(binding.pageOverlay.getHeight() > 0 ? binding.pageOverlay.getHeight() : 1200f);
        binding.pageOverlay.setAlpha(0f);
        binding.pageOverlay.setVisibility(View.VISIBLE);
        binding.fabRefresh.setVisibility(View.GONE);

        commitOverlayFragmentTx(getSupportFragmentManager().beginTransaction().replace(R.id.page_overlay, fragment));

        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle.setDrawerIndicatorEnabled(false);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        drawerToggle.setToolbarNavigationClickListener(v -> hideOverlayPage());
        overlayBackCallback.setEnabled(true);

        binding.pageOverlay
                .animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(320)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        // Rebuilds the menu so onPrepareOptionsMenu hides the catalog actions while the overlay is
        // visible.
        invalidateOptionsMenu();
    }

    /**
     * The title is set after the internal call so it is not overwritten. The role subtitle is
     * cleared and only restored when the overlay closes.
     */
    public void showOverlayPage(Fragment fragment, String title) {
        showOverlayPageInternal(fragment);
        binding.toolbar.setTitle(title);
        binding.toolbar.setSubtitle(null);
    }

    public void showOverlayPage(Fragment fragment, int titleResId) {
        showOverlayPageInternal(fragment);
        binding.toolbar.setTitle(titleResId);
        binding.toolbar.setSubtitle(null);
    }

    /**
     * Keeps the drawer selection in step when the page is opened from code, not from the drawer.
     */
    public void showShopOverlayPage() {
        showOverlayPage(ShopPlansFragment.newInstance(), R.string.toolbar_title_shop);
        binding.navView.setCheckedItem(R.id.nav_shop);
    }

    public void showAccountOverlayPage() {
        showOverlayPage(MemberAccountFragment.newInstance(), R.string.toolbar_title_account);
        binding.navView.setCheckedItem(R.id.nav_account);
    }

    public void showCheckoutOverlayPage(String url) {
        showOverlayPage(ShopCheckoutFragment.newInstance(url), R.string.toolbar_title_checkout);
        binding.navView.setCheckedItem(R.id.nav_shop);
    }

    private final OnBackPressedCallback overlayBackCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    hideOverlayPage();
                }
            };

    /**
     * The back callback is disabled at once, so a back press during the 260 ms slide goes to the
     * default handler. The fragment is removed and the chrome restored only when the animation
     * ends.
     */
    private void hideOverlayPage() {
        overlayBackCallback.setEnabled(false);

        binding.pageOverlay
                .animate()
                .translationY(binding.pageOverlay.getHeight() > 0 ? binding.pageOverlay.getHeight() : 1200f)
                .alpha(0f)
                .setDuration(260)
                .setInterpolator(new FastOutLinearInInterpolator())
                .withEndAction(
                        () -> {
                            Fragment f = getSupportFragmentManager().findFragmentById(R.id.page_overlay);
                            if (f != null) {
                                commitOverlayFragmentTx(getSupportFragmentManager().beginTransaction().remove(f));
                            }
                            binding.pageOverlay.setVisibility(View.GONE);
                            // The overlay is reset to position 0 and full opacity, so the next
                            // show starts from known values.
                            binding.pageOverlay.setTranslationY(0f);
                            binding.pageOverlay.setAlpha(1f);
                            binding.fabRefresh.setVisibility(View.VISIBLE);
                            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            drawerToggle.setDrawerIndicatorEnabled(true);
                            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
                            drawerToggle.setToolbarNavigationClickListener(null);
                            drawerToggle.syncState();
                            binding.toolbar.setTitle(R.string.app_name);
                            // The role subtitle comes back only once a catalog session was loaded.
                            if (lastCatalogSession != null) {
                                applyToolbarSubtitle(lastCatalogSession);
                            }
                            binding.navView.setCheckedItem(R.id.nav_catalog);
                            invalidateOptionsMenu();
                        })
                .start();
    }

    /**
     * Any failure, such as no app handling the URL, becomes a short toast of the exception
     * message, which can be null.
     */
    private void openExternalUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable t) {
            Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The blog banner dismissal is stored in preferences and survives restarts. The news banner
     * dismissal lives only in this activity.
     */
    private void setupCatalogOnlineBanners() {
        blogPromoDismissed = getSharedPreferences(PREFS_UI, MODE_PRIVATE).getBoolean(KEY_BLOG_PROMO_DISMISSED, false);
        binding.bannerBlog.setOnClickListener(v -> openExternalUrl(getString(R.string.fmt_blog_url)));
        binding.bannerBlogClose.setOnClickListener(
                v -> {
                    blogPromoDismissed = true;
                    getSharedPreferences(PREFS_UI, MODE_PRIVATE).edit().putBoolean(KEY_BLOG_PROMO_DISMISSED, true).apply();
                    binding.bannerBlog.setVisibility(View.GONE);
                });
        updateBlogPromoStripVisibility();
    }

    /**
     * The news banner takes precedence; the two strips are never shown together.
     */
    private void updateBlogPromoStripVisibility() {
        if (binding.bannerNews.getVisibility() == View.VISIBLE) {
            binding.bannerBlog.setVisibility(View.GONE);
            return;
        }
        if (blogPromoDismissed) {
            binding.bannerBlog.setVisibility(View.GONE);
        } else {
            binding.bannerBlog.setVisibility(View.VISIBLE);
        }
    }

    private void setupGuestLoginBanner() {
        binding.btnGuestOpenLogin.setOnClickListener(
                v -> startActivity(new Intent(this, LoginActivity.class)));
    }

    /**
     * Also called on resume, so the banner hides after a login done in another activity.
     */
    private void updateGuestLoginBanner() {
        boolean guest = InjectorApplication.from(this).sessionStore().isGuest();
        binding.bannerGuestAccount.setVisibility(guest ? View.VISIBLE : View.GONE);
    }

    /**
     * A blank link falls back to the blog URL. The link is trimmed before use.
     */
    private void configureNewsBannerCta(AppInfo info) {
        String url = info.getNewsLinkUrl() != null ? info.getNewsLinkUrl().trim() : "";
        if (!url.isEmpty()) {
            binding.bannerNewsCta.setText(R.string.banner_news_read_more);
            binding.bannerNewsCta.setOnClickListener(v -> openExternalUrl(url));
        } else {
            binding.bannerNewsCta.setText(R.string.banner_news_open_blog);
            binding.bannerNewsCta.setOnClickListener(v -> openExternalUrl(getString(R.string.fmt_blog_url)));
        }
        binding.bannerNewsCta.setVisibility(View.VISIBLE);
    }

    /**
     * Idempotent: later calls do nothing. It is the only place that re-enables the swipe and the
     * FAB after startup.
     */
    private void finishBootstrapSplash() {
        if (!bootstrapSplashActive) {
            return;
        }
        bootstrapSplashActive = false;
        bootstrapAppUpdateAwaitingUser = false;
        binding.splashBootstrap.splashUpdateCard.setVisibility(View.GONE);
        binding.splashBootstrap.getRoot().setVisibility(View.GONE);
        binding.swipe.setEnabled(true);
        binding.fabRefresh.setEnabled(true);
    }

    /** Ferme le splash, sauf si la carte de mise à jour attend encore un choix de l'utilisateur. */
    private void finishBootstrapSplashIfAppUpdateDismissed() {
        if (bootstrapSplashActive && bootstrapAppUpdateAwaitingUser) {
            return;
        }
        finishBootstrapSplash();
    }

    /**
     * A blank URL resource does nothing, and a failed start is ignored.
     */
    private void openInjectorDownloadPage() {
        String url = getString(R.string.fmt_injector_download_url).trim();
        if (url.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only while the splash is active and latest exceeds 19. It then holds the splash
     * open through the awaiting flag, until one of the card buttons clears it. The required flag
     * only hides Later; Download also releases the splash.
     */
    private boolean tryShowAppUpdateOnBootstrapSplash(AppInfo info) {
        if (!bootstrapSplashActive) {
            return false;
        }
        Integer latest = info.getLatestVersionCode();
        if (latest == null || latest <= 19) {
            return false;
        }
        String name =
                info.getLatestVersionName() != null ? info.getLatestVersionName() : "?";
        binding.splashBootstrap.splashPhaseProgress.setVisibility(View.GONE);
        binding.splashBootstrap.splashPhaseTitle.setVisibility(View.GONE);
        binding.splashBootstrap.splashStatus.setText(
                getString(
                        R.string.bootstrap_update_card_subtitle,
                        name,
                        "3.0.6",
                        19));
        binding.splashBootstrap.splashUpdateTitle.setText(
                info.isUpdateRequired()
                        ? R.string.bootstrap_update_required_title
                        : R.string.bootstrap_update_card_title);
        binding.splashBootstrap.splashUpdateSubtitle.setVisibility(View.GONE);
        String notes = info.getReleaseNotes() != null ? info.getReleaseNotes().trim() : "";
        if (!notes.isEmpty()) {
            binding.splashBootstrap.splashUpdateNotes.setText(notes);
            binding.splashBootstrap.splashUpdateNotes.setVisibility(View.VISIBLE);
        } else {
            binding.splashBootstrap.splashUpdateNotes.setVisibility(View.GONE);
        }
        binding.splashBootstrap.splashUpdateBtnLater.setVisibility(
                info.isUpdateRequired() ? View.GONE : View.VISIBLE);
        binding.splashBootstrap.splashUpdateBtnLater.setOnClickListener(
                v -> {
                    bootstrapAppUpdateAwaitingUser = false;
                    binding.splashBootstrap.splashUpdateCard.setVisibility(View.GONE);
                    binding.splashBootstrap.splashPhaseTitle.setVisibility(View.VISIBLE);
                    finishBootstrapSplashIfAppUpdateDismissed();
                });
        binding.splashBootstrap.splashUpdateBtnDownload.setOnClickListener(
                v -> {
                    openInjectorDownloadPage();
                    bootstrapAppUpdateAwaitingUser = false;
                    binding.splashBootstrap.splashUpdateCard.setVisibility(View.GONE);
                    binding.splashBootstrap.splashPhaseTitle.setVisibility(View.VISIBLE);
                    finishBootstrapSplashIfAppUpdateDismissed();
                });
        // The card is made visible and the wait flag set only after both listeners are bound.
        binding.splashBootstrap.splashUpdateCard.setVisibility(View.VISIBLE);
        bootstrapAppUpdateAwaitingUser = true;
        return true;
    }

    /**
     * Choix du .so 64/32 bits : si le jeu est cloné dans BlackBox, 64 bits dès que le sandbox ou
     * l'hôte le demande ; sinon selon l'hôte.
     */
    public boolean use64BitModSoForCatalogGame(String pkg) {
        boolean hostPrefers64 = TargetAppAbiHelper.use64BitModForPackage(this, pkg);
        if (BlackBoxPackageHelper.isInstalled(pkg, BB_USER_ID)) {
            boolean sandbox64 =
                    BlackBoxPackageHelper.use64BitNativeInSandbox(pkg, BB_USER_ID);
            return sandbox64 || hostPrefers64;
        }
        return hostPrefers64;
    }

    private void showBlackBoxAbiMismatchDialog(String pkg) {
        boolean bb64 = BlackBoxHostAbiCompatibility.blackBoxRuntimeIs64Bit();
        boolean host64 = TargetAppAbiHelper.use64BitModForPackage(this, pkg);
        String bbS = getString(bb64 ? R.string.nativelib_arch_64 : R.string.nativelib_arch_32);
        String hostS = getString(host64 ? R.string.nativelib_arch_64 : R.string.nativelib_arch_32);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.bb_abi_mismatch_title)
                .setMessage(getString(R.string.bb_abi_mismatch_message, bbS, hostS))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * An empty expected hash becomes null, so no hash check is made. The getter must not return
     * null, since isEmpty is called on it.
     */
    private static String catalogSha256OrNull(RemoteGameEntry e, boolean use64) {
        String h = e.getExpectedSoSha256ForAbi(use64);
        return h.isEmpty() ? null : h;
    }

    /**
     * Le catalogue indique un .so pour un autre ABI que celui requis pour le package (ou aucun).
     */
    private void showModSoUrlMissingDialog(RemoteGameEntry entry, boolean need64) {
        int msg = need64 ? R.string.mod_so_need_arm64_message : R.string.mod_so_need_arm32_message;
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.mod_so_abi_url_missing_title)
                .setMessage(getString(msg, entry != null ? entry.getName() : ""))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Met à jour la spinner sans déclencher {@link #catalogSwipeRefreshListener} (évite refreshCatalog(true) en boucle). */
    private void setSwipeRefreshingProgrammatic(boolean refreshing) {
        binding.swipe.setOnRefreshListener(null);
        binding.swipe.setRefreshing(refreshing);
        binding.swipe.setOnRefreshListener(catalogSwipeRefreshListener);
    }

    /** Affiche l'état GMS du sandbox BlackBox et propose installation / désinstallation. */
    private void openBlackBoxGmsDialog() {
        setSwipeRefreshingProgrammatic(true);
        io.execute(() -> {
            String errMsg = null;
            boolean supportGms = false;
            boolean installed = false;
            try {
                BlackBoxCore bb = BlackBoxCore.get();
                supportGms = bb.isSupportGms();
                installed = bb.isInstallGms(BB_USER_ID);
            } catch (Throwable t) {
                errMsg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            }
            final String finalErrMsg = errMsg;
            final boolean finalSupport = supportGms;
            final boolean finalInstalled = installed;
            main.post(
                    () -> {
                        setSwipeRefreshingProgrammatic(false);
                        if (finalErrMsg != null) {
                            Toast.makeText(
                                            this,
                                            getString(R.string.bb_gms_error, finalErrMsg),
                                            Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }
                        if (!finalSupport) {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle(R.string.bb_gms_title)
                                    .setMessage(
                                            getString(R.string.bb_gms_not_supported)
                                                    + "\n\n"
                                                    + getString(R.string.bb_gms_accounts_note))
                                    .setNeutralButton(
                                            R.string.bb_gms_open_device_accounts,
                                            (d, w) -> GoogleAccountSettingsHelper.openAddGoogleAccount(this))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                            return;
                        }
                        if (finalInstalled) {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle(R.string.bb_gms_title)
                                    .setMessage(
                                            getString(R.string.bb_gms_installed)
                                                    + "\n\n"
                                                    + getString(R.string.bb_gms_accounts_note))
                                    .setNeutralButton(
                                            R.string.bb_gms_open_device_accounts,
                                            (d, w) -> GoogleAccountSettingsHelper.openAddGoogleAccount(this))
                                    .setNegativeButton(R.string.bb_gms_uninstall, (d, w) -> confirmUninstallBlackBoxGms())
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                            return;
                        }
                        new MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.bb_gms_title)
                                .setMessage(
                                        getString(R.string.bb_gms_auto_hint)
                                                + "\n\n"
                                                + getString(R.string.bb_gms_install_intro, BB_USER_ID)
                                                + "\n\n"
                                                + getString(R.string.bb_gms_accounts_note))
                                .setNeutralButton(
                                        R.string.bb_gms_open_device_accounts,
                                        (d, w) -> GoogleAccountSettingsHelper.openAddGoogleAccount(this))
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(
                                        R.string.bb_gms_install_action, (d, w) -> runInstallBlackBoxGms())
                                .show();
                    });
        });
    }

    private void confirmUninstallBlackBoxGms() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.bb_gms_title)
                .setMessage(R.string.bb_gms_uninstall_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.bb_gms_uninstall, (d, w) -> runUninstallBlackBoxGms())
                .show();
    }

    private void dismissGmsProgress() {
        if (gmsProgressDialog != null && gmsProgressDialog.isShowing()) {
            gmsProgressDialog.dismiss();
        }
        gmsProgressDialog = null;
    }

    /**
     * The progress dialog is non-cancelable and kept in gmsProgressDialog, so dismissGmsProgress
     * can close it from any path. An exception from the last retry ends in the error toast, and a
     * null result shows "?".
     */
    private void runInstallBlackBoxGms() {
        gmsProgressDialog =
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.bb_gms_title)
                        .setMessage(R.string.bb_gms_installing)
                        .setCancelable(false)
                        .create();
        gmsProgressDialog.show();
        io.execute(() -> {
            InstallResult ir;
            try {
                ir = installGmsWithRetry("manualInstallDialog");
            } catch (Throwable t) {
                String msg =
                        t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
                final String failureText = msg;
                main.post(
                        () -> {
                            dismissGmsProgress();
                            Toast.makeText(
                                            this,
                                            getString(R.string.bb_gms_error, failureText),
                                            Toast.LENGTH_LONG)
                                    .show();
                        });
                return;
            }
            main.post(
                    () -> {
                        dismissGmsProgress();
                        if (ir != null && ir.success) {
                            Toast.makeText(this, R.string.bb_gms_install_ok, Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            String detail = ir != null && ir.msg != null ? ir.msg : "?";
                            Toast.makeText(
                                            this,
                                            getString(R.string.bb_gms_install_failed, detail),
                                            Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        });
    }

    /**
     * Same pattern as the install: a non-cancelable dialog, the work on io, and one toast for the
     * result.
     */
    private void runUninstallBlackBoxGms() {
        gmsProgressDialog =
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.bb_gms_title)
                        .setMessage(R.string.bb_gms_uninstalling)
                        .setCancelable(false)
                        .create();
        gmsProgressDialog.show();
        io.execute(() -> {
            boolean ok;
            try {
                ok = BlackBoxCore.get().uninstallGms(BB_USER_ID);
            } catch (Throwable t) {
                String msg =
                        t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
                final String failureText = msg;
                main.post(
                        () -> {
                            dismissGmsProgress();
                            Toast.makeText(
                                            this,
                                            getString(R.string.bb_gms_error, failureText),
                                            Toast.LENGTH_LONG)
                                    .show();
                        });
                return;
            }
            main.post(
                    () -> {
                        dismissGmsProgress();
                        Toast.makeText(
                                        this,
                                        ok
                                                ? R.string.bb_gms_uninstall_ok
                                                : R.string.bb_gms_uninstall_failed,
                                        Toast.LENGTH_LONG)
                                .show();
                    });
        });
    }

    /**
     * Plain refresh: no cap, dialog mode, cache allowed, existing files only.
     */
    private void refreshCatalog(boolean alsoUpdateModLibs) {
        refreshCatalog(alsoUpdateModLibs, Integer.MAX_VALUE, false, true, true);
    }

    /**
     * Overload used when network forcing is not wanted; it only updates .so files already on disk.
     */
    private void refreshCatalog(
            boolean alsoUpdateModLibs,
            int maxModSoDownloadsPerRefresh,
            boolean blockingUntilModDownloadsDone) {
        refreshCatalog(alsoUpdateModLibs, maxModSoDownloadsPerRefresh, blockingUntilModDownloadsDone, false, true);
    }

    /**
     * @param maxModSoDownloadsPerRefresh {@link Integer#MAX_VALUE} ou ≤ 0 = pas de plafond. Sinon
     *     nombre max de .so téléchargés (premiers jeux compatibles dans l’ordre du catalogue).
     * @param blockingUntilModDownloadsDone si {@code true}, la progression des .so est affichée sur le
     *     splash de démarrage au lieu d'un dialog.
     * @param forceNetwork transmis à la récupération du catalogue.
     * @param onlyUpdateExisting si {@code true}, seuls les .so déjà téléchargés sont mis à jour.
     */
    private void refreshCatalog(
            boolean alsoUpdateModLibs,
            int maxModSoDownloadsPerRefresh,
            boolean blockingUntilModDownloadsDone,
            boolean forceNetwork,
            boolean onlyUpdateExisting) {
        // The FAB is disabled only when the refresh did not start from a pull and no splash is up.
        // The splash path manages its own controls and re-enables them in finishBootstrapSplash.
        boolean pullToRefreshSpinning = binding.swipe.isRefreshing();
        if (!pullToRefreshSpinning && !bootstrapSplashActive) {
            binding.fabRefresh.setEnabled(false);
        }
        // The fetch runs on the single io thread, behind any download or install already queued
        // there.
        io.execute(() -> {
            try {
                CatalogFetchResult result =
                        InjectorApplication.from(this)
                                .catalogRepository()
                                .fetchCatalog(forceNetwork);
                List<RemoteGameEntry> list = result.getGames();
                CatalogSession session = result.getSession();
                AppInfo appInfo = result.getAppInfo();
                boolean networkFailure = result.isNetworkError();
                boolean fromCacheFallback = result.isFromCache();
                main.post(
                        () -> {
                            setSwipeRefreshingProgrammatic(false);
                            if (!bootstrapSplashActive) {
                                binding.fabRefresh.setEnabled(true);
                            }
                            // A successful fetch clears the error type even when the data came
                            // from cache. The offline banner is what tells the user about stale
                            // data.
                            lastCatalogErrorType = CATALOG_ERR_NONE;
                            lastCatalogList = list != null ? list : new ArrayList<>();
                            CatalogDiagnosticsStore.recordCatalogFetchOk(
                                    this,
                                    lastCatalogList.size(),
                                    session,
                                    fromCacheFallback,
                                    networkFailure);
                            applyCatalogFilterToAdapter();
                            // A game is flagged only if a .so for its current URL and ABI is
                            // already on disk and still counts as stale, for example by hash or
                            // revision. Games never downloaded are not flagged.
                            Set<String> updateAvailable = new HashSet<>();
                            for (RemoteGameEntry g : lastCatalogList) {
                                boolean use64 = use64BitModSoForCatalogGame(g.getPackageId());
                                String url = g.pickSoUrlForNativeAbi(use64);
                                if (url != null
                                        && !url.isEmpty()
                                        && downloadManager.isAlreadyDownloaded(
                                                this, g.getPackageId(), url, use64)
                                        && downloadManager.needsDownload(
                                                this,
                                                g.getPackageId(),
                                                url,
                                                use64,
                                                catalogSha256OrNull(g, use64),
                                                g.getSoCacheRevisionToken())) {
                                    updateAvailable.add(g.getPackageId());
                                }
                            }
                            adapter.setUpdateAvailable(updateAvailable);
                            // Stored before updateTesterSandboxMenuVisibility and before any later
                            // overlay close, because both read these fields.
                            lastCatalogSession = session;
                            lastAppInfo = appInfo;
                            applyToolbarSubtitle(session);
                            maybeEnforceNonVipShopGate(session);
                            updateTesterSandboxMenuVisibility();
                            applyOfflineBanner(networkFailure);
                            applyAppInfo(appInfo);
                            // The splash status text is changed only while the update card is
                            // hidden, so the card's version text is not overwritten.
                            if (bootstrapSplashActive
                                    && binding.splashBootstrap.splashUpdateCard.getVisibility()
                                            != View.VISIBLE) {
                                binding.splashBootstrap.splashPhaseTitle.setVisibility(View.VISIBLE);
                                binding.splashBootstrap.splashPhaseTitle.setText(
                                        R.string.bootstrap_phase_loading_catalog);
                                binding.splashBootstrap.splashPhaseProgress.setVisibility(View.VISIBLE);
                                binding.splashBootstrap.splashPhaseProgress.setIndeterminate(true);
                                binding.splashBootstrap.splashStatus.setText(
                                        R.string.bootstrap_status_catalog);
                            }

                            // ── Kill switch + alert admin ──
                            if (appInfo != null && appInfo.getRemote() != null) {
                                InjectorApplication.from(this)
                                        .remoteConfigStore()
                                        .saveRemoteFlags(appInfo.getRemote());
                            }
                            // A zero or negative timestamp is not saved, so an absent field never
                            // clears a stored one.
                            if (appInfo != null && appInfo.getCatalogJsonInvalidatedAt() > 0) {
                                InjectorApplication.from(this)
                                        .remoteConfigStore()
                                        .saveCatalogJsonInvalidatedAt(
                                                appInfo.getCatalogJsonInvalidatedAt());
                            }
                            applyRemoteConfig();
                            showPendingAlerts(result.getAlerts());

                            // ── Invalidation cache SO ──
                            if (appInfo != null) {
                                downloadManager.applyRemoteInvalidation(
                                        this,
                                        appInfo.getGlobalCacheInvalidatedAt(),
                                        lastCatalogList);
                            }
                            // Deuxième passe avec le RemoteConfigStore déjà persisté.
                            RemoteConfigStore rcs = InjectorApplication.from(this).remoteConfigStore();
                            downloadManager.applyRemoteInvalidationFromConfig(
                                    this, rcs.getGlobalCacheInvalidatedAt(), rcs.getGamesCache());

                            if (alsoUpdateModLibs) {
                                maybeStartAutoLibUpdate(
                                        list,
                                        session,
                                        maxModSoDownloadsPerRefresh,
                                        blockingUntilModDownloadsDone,
                                        onlyUpdateExisting,
                                        this::finishBootstrapSplashIfAppUpdateDismissed);
                            } else {
                                finishBootstrapSplashIfAppUpdateDismissed();
                            }
                        });
            } catch (Exception e) {
                CatalogDiagnosticsStore.recordCatalogFetchFail(
                        this, e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
                String msg = e.getMessage() != null ? e.getMessage() : "";
                boolean accessDenied = "ACCESS_DENIED".equals(msg);
                int errorType;
                if (msg.contains("NO_API_BASE")) {
                    errorType = CATALOG_ERR_CONFIG;
                } else if (msg.contains("SERVER_ERROR")) {
                    errorType = CATALOG_ERR_SERVER;
                } else {
                    errorType = CATALOG_ERR_NETWORK;
                }
                main.post(
                        () -> {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            lastCatalogErrorType =
                                    accessDenied ? CATALOG_ERR_SERVER : errorType;
                            setSwipeRefreshingProgrammatic(false);
                            binding.fabRefresh.setEnabled(true);
                            // The splash is closed unconditionally on failure, even when the
                            // update card is waiting.
                            finishBootstrapSplash();
                            if (!accessDenied) {
                                applyOfflineBanner(true);
                            }
                            if (accessDenied) {
                                Toast.makeText(this, R.string.server_error_generic, Toast.LENGTH_LONG).show();
                                // The previous list stays shown. The empty state with its error
                                // message appears only when no catalog was ever loaded.
                                applyCatalogFilterToAdapter();
                            } else {
                                Toast.makeText(this, R.string.server_error_generic, Toast.LENGTH_LONG).show();
                                applyCatalogFilterToAdapter();
                            }
                        });
            }
        });
    }

    /**
     * -1 means pending or indeterminate, not a failure.
     */
    private void notifyDownloadProgress(String packageId, int percent) {
        notifyDownloadProgressWithSpeed(packageId, percent, -1L);
    }

    /** speedBps = -1 : vitesse inconnue. */
    private void notifyDownloadProgressWithSpeed(String packageId, int percent, long speedBps) {
        adapter.setDownloadProgress(packageId, percent);
        GameDetailFragment detailChild = getVisibleDetailFragment();
        if (detailChild == null) {
            return;
        }
        String touchedPackage = packageId;
        if (!touchedPackage.equals(detailChild.getDisplayedPackageId())) {
            return;
        }

        // currentDownloadVariantName is a single field for the whole activity. While it is set,
        // progress is drawn on that variant's row; otherwise on the main download row.
        String variantPending = currentDownloadVariantName;
        if (variantPending != null) {
            detailChild.updateVariantDownloadProgress(variantPending, percent, speedBps);
        } else {
            detailChild.updateDownloadProgress(percent, speedBps);
        }
    }

    /**
     * Clears the variant marker whatever the outcome, so the next plain download reports on the
     * main row. -2 tells the detail page the transfer ended; -1 means speed unknown.
     */
    private void notifyDownloadDone(String packageId) {
        adapter.clearDownloadProgress(packageId);
        String variantJustFinished = currentDownloadVariantName;
        currentDownloadVariantName = null;

        GameDetailFragment detailFrag = getVisibleDetailFragment();
        if (detailFrag != null && packageId.equals(detailFrag.getDisplayedPackageId())) {
            if (variantJustFinished != null) {
                detailFrag.updateVariantDownloadProgress(variantJustFinished, -2, -1L);
            } else {
                detailFrag.updateDownloadProgress(-2);
            }
        }
    }

    /**
     * Fast mode: 5 attempts with a 350 ms base delay. Normal: 3 attempts with 700 ms. The guard
     * covers calls made before onCreate sets the manager.
     */
    private void applyDownloadRetryPolicyFromPrefs() {
        if (downloadManager == null) {
            return;
        }
        if (DownloadPrefs.isFastDownloadMode(this)) {
            downloadManager.setDownloadRetryPolicy(5, 350L);
        } else {
            downloadManager.setDownloadRetryPolicy(3, 700L);
        }
    }

    /**
     * Takes one queued task if a slot is free. The slot is reserved under the lock before the task
     * runs, and freed in finally even if the task throws. Each finished task drains again, so the
     * queue empties one task per freed slot. The limit is read from preferences each time, so a
     * changed setting applies from the next admission on.
     */
    private void drainNextPendingDetailDownload() {
        int maxSlots = DownloadPrefs.maxConcurrentDetailDownloads(this);
        Runnable next;
        synchronized (pendingDetailDownloadsLock) {
            if (activeDetailDownloadSlots >= maxSlots) {
                return;
            }
            next = pendingDetailDownloads.poll();
            if (next != null) {
                activeDetailDownloadSlots++;
            }
        }
        if (next != null) {
            Runnable runNext = next;
            // io has a single thread, so admitted tasks still run one after another. The slots cap
            // how many are admitted, not how many download at once.
            io.execute(() -> {
                try {
                    runNext.run();
                } finally {
                    synchronized (pendingDetailDownloadsLock) {
                        activeDetailDownloadSlots--;
                    }
                    drainNextPendingDetailDownload();
                }
            });
        }
    }

    /** Slot occupé + file d’attente si la limite de téléchargements simultanés est atteinte. */
    private void submitDetailDownloadWork(Runnable work) {
        int maxSlots = DownloadPrefs.maxConcurrentDetailDownloads(this);
        boolean started = false;
        synchronized (pendingDetailDownloadsLock) {
            if (activeDetailDownloadSlots >= maxSlots) {
                // The dialog is posted to the UI thread, and this method returns while still
                // holding no slot for the work.
                main.post(
                        () -> {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle(R.string.download_queue_busy_title)
                                    .setMessage(R.string.download_queue_busy_message)
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setPositiveButton(
                                            R.string.download_queue_enqueue,
                                            (d, w) -> {
                                                synchronized (pendingDetailDownloadsLock) {
                                                    pendingDetailDownloads.add(work);
                                                }
                                                Toast.makeText(
                                                                this,
                                                                R.string.download_queued_toast,
                                                                Toast.LENGTH_SHORT)
                                                        .show();
                                                // Un slot a pu se libérer pendant que le dialog était affiché.
                                                drainNextPendingDetailDownload();
                                            })
                                    .show();
                        });
                return;
            }
            activeDetailDownloadSlots++;
            started = true;
        }
        if (started) {
            io.execute(() -> {
                try {
                    work.run();
                } finally {
                    synchronized (pendingDetailDownloadsLock) {
                        activeDetailDownloadSlots--;
                    }
                    drainNextPendingDetailDownload();
                }
            });
        }
    }

    /**
     * Any message containing "cancel", in any case, counts. Example: "Download Cancelled by user"
     * returns true. A null throwable or a null message never counts.
     */
    private static boolean isCanceledDownload(Throwable t) {
        if (t == null) {
            return false;
        }
        String msg = t.getMessage();
        if (msg != null) {
            String lower = msg.toLowerCase(Locale.ROOT);
            if (lower.contains("cancel") || lower.contains("canceled") || lower.contains("cancelled")) {
                return true;
            }
        }
        return false;
    }

    /** Toast à chaque nouvelle tentative, si le détail du package est affiché. */
    private SoDownloadManager.RetryListener buildRetryToastListener(String packageIdAccessor) {
        return (nextAttempt, maxAttempts, reason) ->
                main.post(
                        () -> {
                            GameDetailFragment d = getVisibleDetailFragment();
                            if (d != null
                                    && packageIdAccessor.equals(d.getDisplayedPackageId())) {
                                Toast.makeText(
                                                this,
                                                getString(
                                                        R.string.download_retry_attempt,
                                                        nextAttempt,
                                                        maxAttempts),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
    }

    @Override
    public void onGamePinToggle(RemoteGameEntry entry) {
        FavoritesStore.togglePin(this, entry.getPackageId());
        applyCatalogFilterToAdapter();
    }

    @Override
    public void onDetailPinToggled(RemoteGameEntry entry) {
        applyCatalogFilterToAdapter();
    }

    /**
     * Pinned games come first, as FavoritesStore orders them. Null gives an empty list.
     */
    private List<RemoteGameEntry> sortedCatalog(List<RemoteGameEntry> in) {
        if (in == null) {
            return new ArrayList<>();
        }
        return FavoritesStore.sortWithPinned(this, in, RemoteGameEntry::getPackageId);
    }

    /**
     * The query is trimmed and lower-cased with Locale.ROOT, and matches a substring of the name
     * or package id. Example: "clash" matches a package id containing "clash". The favorites
     * filter applies first. An empty query keeps every game.
     */
    private List<RemoteGameEntry> filterCatalog(List<RemoteGameEntry> source) {
        List<RemoteGameEntry> out = new ArrayList<>();
        String q =
                catalogFilterQuery != null ? catalogFilterQuery.trim().toLowerCase(Locale.ROOT) : "";
        for (RemoteGameEntry e : source) {
            if (catalogFavoritesOnly && !FavoritesStore.isPinned(this, e.getPackageId())) {
                continue;
            }
            if (!q.isEmpty()) {
                String name = e.getName() != null ? e.getName().toLowerCase(Locale.ROOT) : "";
                String pk =
                        e.getPackageId() != null ? e.getPackageId().toLowerCase(Locale.ROOT) : "";
                if (!(name.contains(q) || pk.contains(q))) {
                    continue;
                }
            }
            out.add(e);
        }
        return out;
    }

    /** Applique favoris seul · sort · recherche sur {@link #lastCatalogList}. */
    private void applyCatalogFilterToAdapter() {
        List<RemoteGameEntry> afterFilter = filterCatalog(lastCatalogList);
        List<RemoteGameEntry> visible = sortedCatalog(afterFilter);
        adapter.setItems(visible);
        boolean globalCatalogEmpty = lastCatalogList.isEmpty();
        if (globalCatalogEmpty) {
            applyCatalogEmptyState();
        } else if (visible.isEmpty()) {
            binding.empty.setText(R.string.catalog_filter_empty);
            binding.catalogEmptyContainer.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
            binding.btnCatalogRetry.setVisibility(View.GONE);
        } else {
            binding.catalogEmptyContainer.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }
    }

    /** Affiche le bon message selon {@link #lastCatalogErrorType}. */
    private void applyCatalogEmptyState() {
        switch (lastCatalogErrorType) {
            case CATALOG_ERR_NETWORK:
                binding.empty.setText(R.string.main_empty_network_retry);
                break;
            case CATALOG_ERR_SERVER:
                binding.empty.setText(R.string.main_empty_server_retry);
                break;
            case CATALOG_ERR_CONFIG:
                binding.empty.setText(R.string.main_empty_config_retry);
                break;
            default:
                binding.empty.setText(R.string.main_empty_hint);
                break;
        }
        binding.catalogEmptyContainer.setVisibility(View.VISIBLE);
        binding.recycler.setVisibility(View.GONE);
        binding.btnCatalogRetry.setVisibility(View.VISIBLE);
    }

    /**
     * A blank marker is not stored, but the badge is still cleared. The clear is posted, so a
     * caller on any thread is fine.
     */
    @Override
    public void markBlogFeedSeen(String channelLastBuildMarker) {
        if (channelLastBuildMarker != null && !channelLastBuildMarker.trim().isEmpty()) {
            BlogFeedPrefs.setLastSeenLastBuild(this, channelLastBuildMarker);
        }
        main.post(this::clearBlogNavBadge);
    }

    private void clearBlogNavBadge() {
        if (binding == null) {
            return;
        }
        MenuItem item = binding.navView.getMenu().findItem(R.id.nav_blog);
        if (item != null) {
            item.setTitle(R.string.drawer_blog);
        }
    }

    private void updateBlogNavBadge(boolean hasUnread) {
        if (binding == null) {
            return;
        }
        MenuItem item = binding.navView.getMenu().findItem(R.id.nav_blog);
        if (item != null) {
            item.setTitle(
                    getString(hasUnread ? R.string.drawer_blog_badge_hint : R.string.drawer_blog));
        }
    }

    /**
     * Throttled to one check per two minutes of elapsed realtime. The time is stored before the
     * fetch, so a failed fetch also counts. Example: a check at t = 0 and a resume at t = 90 s is
     * skipped; at t = 121 s it runs.
     */
    private void refreshBlogMenuBadgeAsync() {
        long nowElapsed = SystemClock.elapsedRealtime();
        if (lastBlogBadgeRefreshAtElapsedMs > 0L
                && (nowElapsed - lastBlogBadgeRefreshAtElapsedMs) < BLOG_BADGE_REFRESH_MIN_INTERVAL_MS) {
            return;
        }
        lastBlogBadgeRefreshAtElapsedMs = nowElapsed;
        String rssUrl = getString(R.string.fmt_rss_url);
        io.execute(
                () -> {
                    String channelStamp = BlogRssRepository.peekChannelLastBuildDate(this, rssUrl);
                    if (channelStamp == null || channelStamp.isEmpty()) {
                        return;
                    }
                    String last = BlogFeedPrefs.getLastSeenLastBuild(this);
                    // No badge until a marker was saved once, so a first run never shows a badge.
                    // An empty or missing channel stamp changes nothing.
                    boolean hasUnread = !last.isEmpty() && !channelStamp.equals(last);
                    main.post(
                            () -> {
                                if (isFinishing() || isDestroyed() || binding == null) {
                                    return;
                                }
                                updateBlogNavBadge(hasUnread);
                            });
                });
    }

    /**
     * Returns null whenever the overlay holds any other page or none.
     */
    private GameDetailFragment getVisibleDetailFragment() {
        Fragment child = getSupportFragmentManager().findFragmentById(R.id.page_overlay);
        return child instanceof GameDetailFragment ? (GameDetailFragment) child : null;
    }

    /**
     * Shows only the hour and minute of the last fetch, in the default locale. A last fetch time
     * of 0 or less shows a dash.
     */
    private void applyOfflineBanner(boolean fromOffline) {
        if (fromOffline) {
            long ms = InjectorApplication.from(this).catalogRepository().getLastFetchMs();
            String date;
            if (ms > 0) {
                date =
                        new SimpleDateFormat("HH:mm", Locale.getDefault())
                                .format(new Date(ms));
            } else {
                date = "\u2014";
            }
            binding.bannerOfflineText.setText(getString(R.string.offline_banner_text, date));
            binding.bannerOffline.setVisibility(View.VISIBLE);
        } else {
            binding.bannerOffline.setVisibility(View.GONE);
        }
    }


    /**
     * Precedence: vip, then tester, then HWID-authorized, then public.
     */
    private void applyToolbarSubtitle(CatalogSession session) {
        String role = session.getAccessRole();
        if ("vip".equals(role)) {
            binding.toolbar.setSubtitle(R.string.subtitle_role_vip);
        } else if ("tester".equals(role)) {
            binding.toolbar.setSubtitle(R.string.subtitle_role_tester);
        } else if (session.isHwidAuthorized()) {
            binding.toolbar.setSubtitle(R.string.subtitle_role_authorized_public);
        } else {
            binding.toolbar.setSubtitle(R.string.subtitle_role_public);
        }
    }

    /**
     * At most once per activity instance. Any role but vip or tester, including null, triggers it.
     * The flag is set before the dialog shows.
     */
    private void maybeEnforceNonVipShopGate(CatalogSession session) {
        if (session == null || nonVipShopGateShownThisLaunch) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String role = session.getAccessRole();
        boolean isVipOrTester = "vip".equals(role) || "tester".equals(role);
        if (isVipOrTester) {
            return;
        }

        nonVipShopGateShownThisLaunch = true;
        nonVipShopGateDialog =
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.shop_gate_title)
                        .setMessage(R.string.shop_gate_message)
                        .setCancelable(true)
                        .setNegativeButton(R.string.shop_gate_action_later, (d, w) -> d.dismiss())
                        .setPositiveButton(
                                R.string.shop_gate_action,
                                (d, w) -> showShopOverlayPage())
                        .show();
    }

    /**
     * Maintenance returns early and skips news and the update prompt. Its dialog shows once per
     * maintenance period: the flag resets only when a fetch without maintenance arrives.
     */
    private void applyAppInfo(AppInfo info) {
        if (info.isMaintenanceMode()) {
            if (!maintenanceDialogShown) {
                maintenanceDialogShown = true;
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.maintenance_title)
                        .setMessage(R.string.maintenance_message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
            return;
        }
        maintenanceDialogShown = false;

        String title =
                info.getNewsTitle() != null ? info.getNewsTitle().trim() : "";
        String body = info.getNewsBody() != null ? info.getNewsBody().trim() : "";
        if (info.isShowNewsBanner() && !title.isEmpty()) {
            // A banner already showing is refreshed in place. A closed banner stays closed until
            // the server turns the banner off, which resets the dismissal.
            if (binding.bannerNews.getVisibility() != View.VISIBLE && !newsBannerDismissed) {
                binding.bannerNewsTitle.setText(title);
                if (!body.isEmpty()) {
                    binding.bannerNewsBody.setText(body);
                    binding.bannerNewsBody.setVisibility(View.VISIBLE);
                } else {
                    binding.bannerNewsBody.setVisibility(View.GONE);
                }
                configureNewsBannerCta(info);
                binding.bannerNews.setVisibility(View.VISIBLE);
                binding.bannerNewsClose.setOnClickListener(
                        v -> {
                            newsBannerDismissed = true;
                            binding.bannerNews.setVisibility(View.GONE);
                            binding.bannerNewsCta.setVisibility(View.GONE);
                            updateBlogPromoStripVisibility();
                        });
            } else if (!newsBannerDismissed) {
                binding.bannerNewsTitle.setText(title);
                binding.bannerNewsBody.setText(body);
                binding.bannerNewsBody.setVisibility(body.isEmpty() ? View.GONE : View.VISIBLE);
                configureNewsBannerCta(info);
            }
        } else {
            // A blank title with the flag still on hides the banner but keeps the dismissal.
            if (!newsBannerDismissed) {
                binding.bannerNews.setVisibility(View.GONE);
                binding.bannerNewsCta.setVisibility(View.GONE);
            }
            if (!info.isShowNewsBanner()) {
                newsBannerDismissed = false;
            }
        }
        updateBlogPromoStripVisibility();

        // At most one update prompt per activity instance, on the splash card or as a dialog.
        if (updateDialogShown) {
            return;
        }
        Integer latest = info.getLatestVersionCode();
        // 19 is the installed version code, the same threshold as the splash card. Example: latest
        // 20 prompts; 19 or null does not.
        if (latest == null || latest <= 19) {
            return;
        }
        // While the splash is up, the update goes on its card instead of a dialog.
        if (tryShowAppUpdateOnBootstrapSplash(info)) {
            updateDialogShown = true;
            return;
        }
        updateDialogShown = true;
        String name =
                info.getLatestVersionName() != null ? info.getLatestVersionName() : "?";
        String notes =
                info.getReleaseNotes() != null && !info.getReleaseNotes().trim().isEmpty()
                        ? info.getReleaseNotes().trim()
                        : "";
        String message =
                getString(
                        info.isUpdateRequired()
                                ? R.string.update_required_message
                                : R.string.update_available_message,
                        name,
                        notes);
        // A required update makes the dialog non-cancelable and drops the Later button.
        int titleRes =
                info.isUpdateRequired() ? R.string.update_required_title : R.string.update_available_title;
        String downloadUrl = getString(R.string.fmt_injector_download_url).trim();
        MaterialAlertDialogBuilder mab =
                new MaterialAlertDialogBuilder(this)
                        .setTitle(titleRes)
                        .setMessage(message)
                        .setCancelable(!info.isUpdateRequired());
        if (!downloadUrl.isEmpty()) {
            mab.setPositiveButton(
                    R.string.update_action_download,
                    (d, w) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        } catch (Exception ignored) {
                        }
                    });
        }
        if (!info.isUpdateRequired()) {
            mab.setNegativeButton(R.string.update_action_later, null);
        }
        mab.show();
    }

    // ── Kill switch + alertes admin ──

    private void applyRemoteConfig() {
        RemoteConfigStore store =
                InjectorApplication.from(this).remoteConfigStore();

        // ── Kill switch ──
        if (store.isKillSwitch()) {
            // At most one kill switch dialog exists. A new one is built only when none is showing.
            if (killSwitchDialog == null || !killSwitchDialog.isShowing()) {
                String msg = store.getKillMessage();
                AlertDialog dlg =
                        new MaterialAlertDialogBuilder(this)
                                .setTitle(R.string.kill_switch_title)
                                .setMessage(
                                        msg.isEmpty()
                                                ? getString(R.string.kill_switch_default_message)
                                                : msg)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                // Le bouton OK ne ferme pas le dialog
                dlg.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(v -> { /* final state — no dismiss */ });
                killSwitchDialog = dlg;
            }
            // Polling court pour le kill switch (90 s)
            killSwitchPollHandler.removeCallbacks(killSwitchPollRunnable);
            killSwitchPollHandler.postDelayed(killSwitchPollRunnable, KILL_SWITCH_POLL_INTERVAL_MS);
            return;
        }

        // Kill switch desactive : stopper le poll et fermer le dialog si ouvert
        killSwitchPollHandler.removeCallbacks(killSwitchPollRunnable);
        if (killSwitchDialog != null && killSwitchDialog.isShowing()) {
            killSwitchDialog.dismiss();
        }
        killSwitchDialog = null;

        // ── Alerte admin (popup simple, une fois par lancement, uniquement si pas de KS) ──
        if (store.isAlertShow() && !alertAdminShown) {
            alertAdminShown = true;
            new MaterialAlertDialogBuilder(this)
                    .setTitle(
                            store.getAlertTitle().isEmpty()
                                    ? getString(R.string.alert_admin_default_title)
                                    : store.getAlertTitle())
                    .setMessage(store.getAlertBody())
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        // Reset l'affichage de l'alerte si le flag est remis a false cote serveur,
        // afin qu'elle se reaffiche a la prochaine apparition switch a true.
        if (!store.isAlertShow()) {
            alertAdminShown = false;
        }
    }

    /** Affiche en chaine les alertes non-encore-vues de la session courante. */
    private void showPendingAlerts(List<AlertEntry> alerts) {
        if (alerts == null || alerts.isEmpty()) return;
        List<AlertEntry> pending = new ArrayList<>();
        for (AlertEntry a : alerts) {
            if (!shownAlertIds.contains(a.getId())) {
                pending.add(a);
            }
        }
        if (pending.isEmpty()) return;
        showNextAlert(pending, 0);
    }

    /**
     * Alerts show one at a time, and the next appears only after OK. An id is marked when its
     * dialog opens, so alerts never reached stay pending for the next fetch.
     */
    private void showNextAlert(List<AlertEntry> pending, int index) {
        if (index >= pending.size()) return;
        AlertEntry a = pending.get(index);
        shownAlertIds.add(a.getId());
        String icon;
        switch (a.getType()) {
            case "success": icon = "\u2705 "; break;
            case "warning": icon = "\u26a0\ufe0f "; break;
            case "danger":  icon = "\ud83d\udea8 "; break;
            default:        icon = "\u2139\ufe0f "; break;
        }
        // An empty title falls back to the default title without the type prefix. An unknown type
        // gets the default prefix.
        String title = a.getTitle().isEmpty()
                ? getString(R.string.alert_admin_default_title)
                : icon + a.getTitle();
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(a.getBody())
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        (d, w) -> showNextAlert(pending, index + 1))
                .show();
    }

    /**
     * Télécharge en parallèle (3 au plus) les .so manquants ou périmés du catalogue, avec
     * progression en notification et sur le splash ou dans un dialog.
     */
    private void maybeStartAutoLibUpdate(
            List<RemoteGameEntry> catalog,
            CatalogSession session,
            int maxModSoDownloadsPerRefresh,
            boolean blockingUntilModDownloadsDone,
            boolean onlyUpdateExisting,
            Runnable afterBlockingModPhase) {
        // Wraps the continuation so it runs on the UI thread, and skips it while the splash update
        // card still waits for a choice. The card's own buttons close the splash in that case. A
        // null continuation makes this a no-op.
        Runnable modPhaseFinished =
                () -> {
                    if (afterBlockingModPhase != null) {
                        main.post(
                                () -> {
                                    if (bootstrapSplashActive && bootstrapAppUpdateAwaitingUser) {
                                        return;
                                    }
                                    afterBlockingModPhase.run();
                                });
                    }
                };
        // A refresh that arrives while an update is running skips straight to the continuation.
        // This keeps two update passes from racing over the same .so files and the shared dialog
        // field.
        if (catalog == null || catalog.isEmpty() || autoLibUpdateRunning) {
            modPhaseFinished.run();
            return;
        }
        if (InjectorApplication.from(this).remoteConfigStore().isDisableModules()) {
            Log.w(LAUNCH_LOG, "disable_modules=1 — auto-lib-update skipped");
            modPhaseFinished.run();
            return;
        }
        InjectorApplication appAuto = InjectorApplication.from(this);
        Integer autoGuestRemaining = null;
        // For a guest, the server's remaining quota caps the pass. A remaining count of zero or
        // less means nothing is attempted. A null count means no cap from the quota.
        if (appAuto.sessionStore().isGuest() && session != null) {
            autoGuestRemaining = session.getGuestDownloadsRemaining();
            if (autoGuestRemaining != null && autoGuestRemaining <= 0) {
                modPhaseFinished.run();
                return;
            }
        }

        // A cap of zero or less counts as unlimited. Example: the cap is Integer.MAX_VALUE and the
        // guest has 2 downloads left, so hardMax becomes 2 and only the first two stale games in
        // catalog order are queued.
        int hardMax =
                maxModSoDownloadsPerRefresh <= 0 ? Integer.MAX_VALUE : maxModSoDownloadsPerRefresh;
        if (autoGuestRemaining != null) {
            hardMax = Math.min(hardMax, autoGuestRemaining);
        }

        // Collecter uniquement les packages dont le .so est manquant ou périmé.
        // On respecte l’ABI BlackBox sandbox (64 vs 32-bit) quand le clone existe.
        List<RemoteGameEntry> toDownload = new ArrayList<>();
        // The ABI is resolved per game, because a game already cloned in BlackBox can need the
        // 64-bit .so even when the host copy would take 32-bit.
        for (RemoteGameEntry e : catalog) {
            boolean use64 = use64BitModSoForCatalogGame(e.getPackageId());
            String url = e.pickSoUrlForNativeAbi(use64);
            if (url == null || url.isEmpty()) continue;
            // With onlyUpdateExisting, a game whose .so was never downloaded is skipped, so the
            // pass only refreshes mods the user already has.
            if (onlyUpdateExisting
                    && !downloadManager.isAlreadyDownloaded(this, e.getPackageId(), url, use64)) {
                continue;
            }
            if (downloadManager.needsDownload(
                    this,
                    e.getPackageId(),
                    url,
                    use64,
                    catalogSha256OrNull(e, use64),
                    e.getSoCacheRevisionToken())) {
                toDownload.add(e);
                // The selection stops at hardMax, so any later stale games in the catalog wait for
                // a later refresh.
                if (toDownload.size() >= hardMax) break;
            }
        }

        if (toDownload.isEmpty()) {
            modPhaseFinished.run();
            return;
        }

        // Marquer tous les jeux concernés comme "téléchargement en attente" dans la liste
        for (RemoteGameEntry e : toDownload) {
            notifyDownloadProgress(e.getPackageId(), -1);
        }

        final List<RemoteGameEntry> dlList = toDownload;
        final boolean modBlocking = blockingUntilModDownloadsDone;
        // True only in splash mode with a cap of exactly one. In that case a success also shows a
        // hint that more libraries remain. The onCreate call passes Integer.MAX_VALUE, so it does
        // not set this.
        final boolean startupSingleSoCap =
                modBlocking && maxModSoDownloadsPerRefresh == 1;

        // Cleared only in the final UI-thread post below. Any path that returns between here and
        // the worker would leave later passes blocked.
        autoLibUpdateRunning = true;

        TextView dlgStatusText;
        ProgressBar dlgProgressFiles;
        ProgressBar dlgProgressBytes;

        // Dialog mode keeps views local to this call. The worker captures them as effectively
        // final, and they stay null in splash mode, which every use checks.
        if (!modBlocking) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_lib_update, null, false);
            dlgStatusText = dialogView.findViewById(R.id.dialog_lib_status);
            dlgProgressFiles = dialogView.findViewById(R.id.dialog_lib_progress_files);
            dlgProgressBytes = dialogView.findViewById(R.id.dialog_lib_progress_bytes);
            dlgProgressFiles.setMax(dlList.size());
            dlgProgressFiles.setProgress(0);
            dlgProgressBytes.setIndeterminate(true);
            dlgStatusText.setText(R.string.lib_update_status_prepare);
            libUpdateDialog =
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.lib_update_dialog_title)
                            .setView(dialogView)
                            .setCancelable(false)
                            .create();
            libUpdateDialog.show();
        } else {
            dlgStatusText = null;
            dlgProgressFiles = null;
            dlgProgressBytes = null;
            main.post(
                    () -> {
                        binding.splashBootstrap.splashPhaseTitle.setVisibility(View.VISIBLE);
                        binding.splashBootstrap.splashPhaseTitle.setText(
                                R.string.bootstrap_status_download_one);
                        binding.splashBootstrap.splashPhaseProgress.setVisibility(View.GONE);
                        binding.splashBootstrap.splashStatus.setText(
                                R.string.bootstrap_status_download_one);
                        binding.splashBootstrap.splashProgressBytes.setVisibility(View.VISIBLE);
                        binding.splashBootstrap.splashProgressBytes.setIndeterminate(true);
                        binding.splashBootstrap.splashProgressFiles.setVisibility(View.VISIBLE);
                        // The floor of 1 keeps the file bar from getting a max of 0. dlList is
                        // never empty here because an empty selection returned above.
                        binding.splashBootstrap.splashProgressFiles.setMax(Math.max(1, dlList.size()));
                        binding.splashBootstrap.splashProgressFiles.setProgress(0);
                    });
        }

        DownloadNotificationHelper notifHelper = new DownloadNotificationHelper(this);

        final boolean splashProgressMode = modBlocking;

        // This task holds the single io thread until every .so has finished or failed. A catalog
        // refresh, a GMS install or a detail download queued meanwhile waits behind it.
        io.execute(
                () -> {
                    InjectorApplication appWorker = InjectorApplication.from(this);
                    downloadManager.setHttpClient(appWorker.httpClient());
                    final int totalToDownload = dlList.size();
                    // Parallélisme : jusqu'à 3 téléchargements simultanés.
                    AtomicInteger doneCount = new AtomicInteger(0);
                    AtomicInteger failCount = new AtomicInteger(0);
                    AtomicReference<String> lastFailureKey = new AtomicReference<>(null);

                    // The pool size is between 1 and 3. totalToDownload is at least 1 here, and a
                    // fixed pool of size 0 would throw.
                    ExecutorService dlPool =
                            Executors.newFixedThreadPool(Math.min(3, totalToDownload));
                    List<Future<Void>> futures = new ArrayList<>();

                    for (int idx = 0; idx < totalToDownload; idx++) {
                        RemoteGameEntry entry = dlList.get(idx);
                        // The ABI and URL are resolved again on the worker. If the clone state
                        // changed since selection, the game can get the other ABI's URL, or none
                        // at all.
                        boolean use64Auto = use64BitModSoForCatalogGame(entry.getPackageId());
                        String url = entry.pickSoUrlForNativeAbi(use64Auto);
                        String dlPkg = entry.getPackageId();

                        futures.add(
                                dlPool.submit(
                                        () -> {
                                            // A missing URL counts as a failure. Its row is still
                                            // cleared so it does not stay stuck on pending.
                                            if (url == null || url.isEmpty()) {
                                                failCount.incrementAndGet();
                                                lastFailureKey.set(
                                                        getString(
                                                                R.string.lib_update_fail_no_url,
                                                                entry.getName()));
                                                Log.w(
                                                        LAUNCH_LOG,
                                                        "parallel .so : pas d’URL pkg=" + dlPkg);
                                                main.post(() -> notifyDownloadDone(dlPkg));
                                                return null;
                                            }
                                            // Each guest download reserves quota on the server
                                            // before fetching. A refusal or an I/O error counts as
                                            // a failure without touching the network for the file.
                                            if (appWorker.sessionStore().isGuest()) {
                                                try {
                                                    if (!appWorker.authRepository()
                                                            .reserveGuestDownload(dlPkg)) {
                                                        failCount.incrementAndGet();
                                                        // The no-URL and guest failures overwrite the
                                                        // reported detail. Download exceptions below only
                                                        // fill it while it is still empty.
                                                        lastFailureKey.set(
                                                                getString(
                                                                        R.string
                                                                                .lib_update_guest_reserve_refused));
                                                        main.post(() -> notifyDownloadDone(dlPkg));
                                                        return null;
                                                    }
                                                } catch (IOException reserveIo) {
                                                    failCount.incrementAndGet();
                                                    lastFailureKey.set(reserveIo.getMessage());
                                                    main.post(() -> notifyDownloadDone(dlPkg));
                                                    return null;
                                                }
                                            }
                                            // Per-file rate window: [0] is the window start in ms
                                            // (0 until the first callback), [1] is the bytes read
                                            // at the window start, and [2] is the last computed
                                            // speed in bytes per second.
                                            final long[] rateState = {0L, 0L, 0L};
                                            try {
                                                downloadManager.downloadIfMissing(
                                                        this,
                                                        dlPkg,
                                                        url,
                                                        use64Auto,
                                                        catalogSha256OrNull(entry, use64Auto),
                                                        entry.getSoCacheRevisionToken(),
                                                        (read, total) -> {
                                                            // Example: 512 of 2048 bytes gives 25. The result is
                                                            // capped at 100. An unknown total (0 or less) gives
                                                            // -1, which the UI treats as indeterminate.
                                                            int pct =
                                                                    total > 0
                                                                            ? (int)
                                                                                    Math.min(
                                                                                            100,
                                                                                            read
                                                                                                    * 100
                                                                                                    / total)
                                                                            : -1;
                                                            long speedBps = 0L;
                                                            long nowMs = System.currentTimeMillis();
                                                            if (rateState[0] == 0L) {
                                                                rateState[0] = nowMs;
                                                            }
                                                            long deltaMs = nowMs - rateState[0];
                                                            // The speed is recomputed at most every 400 ms so
                                                            // the display does not jitter. Example: 800,000
                                                            // bytes in 500 ms gives 800000 × 1000 / 500 =
                                                            // 1,600,000 B/s. Between windows the previous speed
                                                            // is reported again.
                                                            if (deltaMs >= 400L) {
                                                                long deltaBytes =
                                                                        read - rateState[1];
                                                                speedBps =
                                                                        deltaMs > 0
                                                                                ? (deltaBytes
                                                                                        * 1000L)
                                                                                        / deltaMs
                                                                                : 0L;
                                                                rateState[0] = nowMs;
                                                                rateState[1] = read;
                                                                rateState[2] = speedBps;
                                                            }
                                                            speedBps = rateState[2];
                                                            // A snapshot of the files finished so far, successes
                                                            // plus failures, for the notification's "n of
                                                            // total". It can lag by the files that other pool
                                                            // threads are still finishing.
                                                            int doneCount0 =
                                                                    doneCount.get()
                                                                            + failCount.get();
                                                            long fBytes = read;
                                                            long fTotal = total;
                                                            long fSpeed = speedBps;
                                                            int pctBar = pct;
                                                            main.post(
                                                                    () -> {
                                                                        notifyDownloadProgressWithSpeed(
                                                                                dlPkg, pctBar, fSpeed);
                                                                        notifHelper.update(
                                                                                entry.getName(),
                                                                                pctBar,
                                                                                doneCount0,
                                                                                totalToDownload);
                                                                        if (splashProgressMode) {
                                                                            // The byte bar uses a 0–1000 scale for finer steps
                                                                            // than percent. Example: 1,500,000 of 3,000,000
                                                                            // bytes gives 500. The cap of 1000 absorbs a read
                                                                            // count past the announced total.
                                                                            if (fTotal > 0) {
                                                                                binding
                                                                                        .splashBootstrap
                                                                                        .splashProgressBytes
                                                                                        .setIndeterminate(
                                                                                                false);
                                                                                binding
                                                                                        .splashBootstrap
                                                                                        .splashProgressBytes
                                                                                        .setMax(
                                                                                                1000);
                                                                                binding
                                                                                        .splashBootstrap
                                                                                        .splashProgressBytes
                                                                                        .setProgress(
                                                                                                (int)
                                                                                                        Math.min(
                                                                                                                1000,
                                                                                                                fBytes
                                                                                                                        * 1000
                                                                                                                        / fTotal));
                                                                            } else {
                                                                                binding
                                                                                        .splashBootstrap
                                                                                        .splashProgressBytes
                                                                                        .setIndeterminate(
                                                                                                true);
                                                                            }
                                                                        } else if (dlgProgressBytes
                                                                                != null) {
                                                                            if (fTotal > 0) {
                                                                                dlgProgressBytes
                                                                                        .setIndeterminate(
                                                                                                false);
                                                                                dlgProgressBytes
                                                                                        .setMax(
                                                                                                1000);
                                                                                dlgProgressBytes
                                                                                        .setProgress(
                                                                                                (int)
                                                                                                        Math.min(
                                                                                                                1000,
                                                                                                                fBytes
                                                                                                                        * 1000
                                                                                                                        / fTotal));
                                                                            } else {
                                                                                dlgProgressBytes
                                                                                        .setIndeterminate(
                                                                                                true);
                                                                            }
                                                                        }
                                                                    });
                                                        });
                                                doneCount.incrementAndGet();
                                            } catch (Exception e) {
                                                failCount.incrementAndGet();
                                                lastFailureKey.compareAndSet(
                                                        null,
                                                        e.getMessage() != null
                                                                ? e.getMessage()
                                                                : e.getClass().getSimpleName());
                                                Log.e(
                                                        LAUNCH_LOG,
                                                        "parallel .so : échec pkg=" + dlPkg,
                                                        e);
                                            } finally {
                                                // This runs after the success or failure counter was
                                                // incremented, so the file bar always advances by
                                                // the file that just ended, whatever the outcome.
                                                int completed2 =
                                                        doneCount.get() + failCount.get();
                                                String pkgDone = dlPkg;
                                                main.post(
                                                        () -> {
                                                            notifyDownloadDone(pkgDone);
                                                            if (splashProgressMode) {
                                                                binding
                                                                        .splashBootstrap
                                                                        .splashProgressFiles
                                                                        .setProgress(
                                                                                completed2);
                                                                binding
                                                                        .splashBootstrap
                                                                        .splashStatus
                                                                        .setText(
                                                                                getString(
                                                                                        R.string
                                                                                                .lib_update_status_file,
                                                                                        entry
                                                                                                .getName(),
                                                                                        completed2,
                                                                                        totalToDownload));
                                                            } else if (dlgProgressFiles != null) {
                                                                dlgProgressFiles.setProgress(
                                                                        completed2);
                                                                if (dlgStatusText != null) {
                                                                    dlgStatusText.setText(
                                                                            getString(
                                                                                    R.string
                                                                                            .lib_update_status_file,
                                                                                    entry
                                                                                            .getName(),
                                                                                    completed2,
                                                                                    totalToDownload));
                                                                }
                                                            }
                                                        });
                                            }
                                            return null;
                                        }));
                    }

                    // The pool tasks are awaited in submission order. They catch their own
                    // exceptions, so get() mostly just waits, and any remaining execution failure
                    // is ignored here.
                    for (Future<Void> f : futures) {
                        try {
                            f.get();
                        } catch (Exception ignored) {
                        }
                    }
                    dlPool.shutdown();

                    boolean anySuccess = doneCount.get() > 0;
                    boolean anyFailed = failCount.get() > 0;
                    final boolean hintMoreMods = startupSingleSoCap && anySuccess;
                    final String failureForUi = lastFailureKey.get();
                    main.post(
                            () -> {
                                // Reset on the UI thread before any dialog or refresh below, so
                                // the refreshCatalog(false) in the failure path can start a new
                                // pass later.
                                autoLibUpdateRunning = false;
                                if (anySuccess) {
                                    notifHelper.showComplete(doneCount.get());
                                } else {
                                    notifHelper.dismiss();
                                }
                                if (!splashProgressMode
                                        && libUpdateDialog != null
                                        && libUpdateDialog.isShowing()) {
                                    libUpdateDialog.dismiss();
                                }
                                libUpdateDialog = null;
                                // Runs the splash continuation directly. The card-waiting check
                                // mirrors modPhaseFinished, because this path does not go through
                                // it.
                                if (afterBlockingModPhase != null
                                        && (!bootstrapSplashActive
                                                || !bootstrapAppUpdateAwaitingUser)) {
                                    afterBlockingModPhase.run();
                                }
                                if (hintMoreMods) {
                                    Toast.makeText(
                                                    this,
                                                    R.string.bootstrap_more_libs_hint,
                                                    Toast.LENGTH_LONG)
                                            .show();
                                }
                                // With no success at all, the dialog shows the kept failure
                                // detail, and the list is refreshed without starting another
                                // download pass, so this cannot loop.
                                if (!anySuccess) {
                                    Log.w(
                                            LAUNCH_LOG,
                                            "auto .so : aucun succès — détail affiché="
                                                    + failureForUi);
                                    String body =
                                            getString(R.string.lib_update_all_failed_intro);
                                    if (failureForUi != null && !failureForUi.trim().isEmpty()) {
                                        body +=
                                                getString(
                                                        R.string.lib_update_all_failed_detail,
                                                        failureForUi.trim());
                                    }
                                    new MaterialAlertDialogBuilder(this)
                                            .setTitle(R.string.lib_update_all_failed_title)
                                            .setMessage(body)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show();
                                    refreshCatalog(false);
                                    return;
                                }
                                // In splash mode a success stays silent, because the splash
                                // continuation already moves the user on.
                                if (splashProgressMode) {
                                    return;
                                }
                                String body = getString(R.string.lib_update_done_message);
                                if (anyFailed) {
                                    body = getString(R.string.lib_update_partial) + "\n\n" + body;
                                }
                                new MaterialAlertDialogBuilder(this)
                                        .setTitle(R.string.lib_update_done_title)
                                        .setMessage(body)
                                        .setCancelable(true)
                                        .setNegativeButton(
                                                R.string.lib_update_continue,
                                                (d, w) -> refreshCatalog(false))
                                        .setPositiveButton(
                                                R.string.lib_update_restart,
                                                (d, w) -> restartApp())
                                        .show();
                            });
                });
    }

    /**
     * Redémarre l'application en :
     * 1. Stoppant tous les packages BlackBox en cours.
     * 2. Lançant l'Intent principal dans une nouvelle tâche avec CLEAR_TASK (pile vidée).
     * 3. Appelant finishAffinity() + Runtime.exit(0) pour tuer le processus local.
     */
    private void restartApp() {
        try {
            PackageInfo[] pkgs =
                    BlackBoxCore.get()
                            .getInstalledPackages(0, 0)
                            .toArray(new PackageInfo[0]);
            for (PackageInfo pi : pkgs) {
                if (pi == null || pi.packageName == null) {
                    continue;
                }
                BlackBoxCore.get().stopPackage(pi.packageName, 0);
            }
        } catch (Exception e) {
            Log.w(LAUNCH_LOG, "restartApp: impossible d'arrêter les packages BlackBox", e);
        }

        // Relancer l'activité principale proprement (nouvelle tâche, pile vide).
        Intent intent =
                getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finishAffinity();
        // Exits right after startActivity. The new task starts in a fresh process.
        Runtime.getRuntime().exit(0);
    }

    @Override
    public void onGameClick(RemoteGameEntry entry) {
        GameDetailFragment detail = GameDetailFragment.newInstance(entry);
        String toolbarTitle =
                entry.getName() != null ? entry.getName() : entry.getPackageId();
        showOverlayPage(detail, toolbarTitle);
    }

    /**
     * Checks run in order: package id, disabled flag, host install, then the key gate. The launch
     * continues only through its callback.
     */
    @Override
    public void onDetailLaunchWithMod(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) {
            Toast.makeText(this, R.string.error_no_package, Toast.LENGTH_SHORT).show();
            return;
        }
        if (entry.isDisabled()) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.game_disabled_title)
                    .setMessage(getString(R.string.game_disabled_message, entry.getName()))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return;
        }
        if (!HostPackageHelper.isPackageInstalled(this, pkg)) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.host_app_missing_title)
                    .setMessage(
                            getString(
                                    R.string.host_app_missing_message, entry.getName(), pkg))
                    .setPositiveButton(
                            R.string.open_play_store,
                            (d, w) -> HostPackageHelper.openPlayStore(this, pkg))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        Log.i(LAUNCH_LOG, "Lancement avec mod pkg=" + pkg);
        maybeGateModLaunchWithKeySystem(entry, () -> proceedLaunchWithModMenu(entry));
    }

    /**
     * The normal launch asks for confirmation first and never passes through the key gate.
     */
    @Override
    public void onDetailLaunchNormal(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) {
            Toast.makeText(this, R.string.error_no_package, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!HostPackageHelper.isPackageInstalled(this, pkg)) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.host_app_missing_title)
                    .setMessage(
                            getString(
                                    R.string.host_app_missing_message, entry.getName(), pkg))
                    .setPositiveButton(
                            R.string.open_play_store,
                            (d, w) -> HostPackageHelper.openPlayStore(this, pkg))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        Log.i(LAUNCH_LOG, "Lancement normal pkg=" + pkg);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.launch_standard_confirm_title)
                .setMessage(R.string.launch_standard_confirm_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(
                        R.string.launch_standard_confirm_continue,
                        (d, w) -> launchGameVanilla(entry))
                .show();
    }

    /**
     * The variant launch checks the package and the host install, then passes through the key
     * gate.
     */
    @Override
    public void onDetailLaunchWithVariant(RemoteGameEntry entry, ModVariant variant) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) {
            Toast.makeText(this, R.string.error_no_package, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!HostPackageHelper.isPackageInstalled(this, pkg)) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.host_app_missing_title)
                    .setMessage(getString(R.string.host_app_missing_message, entry.getName(), pkg))
                    .setPositiveButton(
                            R.string.open_play_store,
                            (d, w) -> HostPackageHelper.openPlayStore(this, pkg))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }

        maybeGateModLaunchWithKeySystem(
                entry, () -> proceedLaunchVariantAfterLicenseGate(entry, variant));
    }

    /** Résumé ABI + version + lancement modal pour une variante (après éventuelle licence). */
    private void proceedLaunchVariantAfterLicenseGate(RemoteGameEntry entry, ModVariant variant) {
        String pkg = entry.getPackageId();
        boolean use64 = use64BitModSoForCatalogGame(pkg);
        Log.i(LAUNCH_LOG, "Lancement variante pkg=" + pkg + " variant=" + variant.getName());
        String badge = entry.getCompatBadge();
        if (!"risk".equals(badge) && !"beta".equals(badge)) {
            doLaunchWithVariant(entry, variant);
            return;
        }
        String abiLabel =
                getString(use64 ? R.string.detail_abi_arm64 : R.string.detail_abi_arm32);
        String ver =
                entry.getVersion() != null && !entry.getVersion().isEmpty()
                        ? entry.getVersion()
                        : "\u2014";
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.detail_launch_summary_title)
                .setMessage(
                        getString(
                                R.string.detail_launch_summary_message,
                                abiLabel,
                                ver,
                                variant.getName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(
                        R.string.emulator_mod_continue,
                        (d, w) -> doLaunchWithVariant(entry, variant))
                .show();
    }

    /**
     * Only one cancellable detail download is tracked. Detail work runs on the single io thread,
     * so at most one of these downloads runs at a time. Each download sets these fields on the UI
     * thread once it starts, and clears them in its finally.
     */
    private volatile SoDownloadManager.DownloadHandle activeDetailDownloadHandle;
    private volatile String activeDetailDownloadPackageId;
    private volatile String currentDownloadVariantName;

    private void clearActiveDownloadHandle() {
        activeDetailDownloadHandle = null;
        activeDetailDownloadPackageId = null;
    }

    @Override
    public void onDetailCancelDownload() {
        // A no-op when no download is tracked, for example before the UI-thread post that
        // publishes the handle has run.
        SoDownloadManager.DownloadHandle h = activeDetailDownloadHandle;
        if (h != null) {
            h.cancel();
        }
    }

    /**
     * Download without launch for the plain .so. The up-to-date check runs on the UI thread before
     * queueing, so a cached file never takes a slot or the guest quota.
     */
    @Override
    public void onDetailDownloadOnly(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) return;

        boolean use64 = use64BitModSoForCatalogGame(pkg);
        String url = entry.pickSoUrlForNativeAbi(use64);
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.error_no_so_url, Toast.LENGTH_SHORT).show();
            return;
        }
        // Déjà à jour en cache (URL + SHA) : ne pas re-télécharger ni compter un quota invité
        if (!downloadManager.needsDownload(
                this,
                pkg,
                url,
                use64,
                catalogSha256OrNull(entry, use64),
                entry.getSoCacheRevisionToken())) {
            Toast.makeText(this, R.string.detail_mod_status_ready, Toast.LENGTH_SHORT).show();
            return;
        }

        submitDetailDownloadWork(
                () -> {
                    // Guards against a second request for the same package that was queued while
                    // the first was waiting or running. The duplicate returns before any UI
                    // change, and finally still frees its slot.
                    if (!inFlightMainDownloads.add(pkg)) {
                        return;
                    }
                    main.post(
                            () -> {
                                setSwipeRefreshingProgrammatic(true);
                                GameDetailFragment d = getVisibleDetailFragment();
                                if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                    d.onMainDownloadStarted();
                                }
                            });
                    SoDownloadManager.DownloadHandle dlHandle = new SoDownloadManager.DownloadHandle();
                    final long[] rate = {0L, 0L, 0L};
                    try {
                        InjectorApplication app = InjectorApplication.from(this);
                        downloadManager.setHttpClient(app.httpClient());
                        // Guest quota is reserved before the transfer. The early return still goes
                        // through finally, so the package leaves the in-flight set.
                        if (app.sessionStore().isGuest()
                                && !app.authRepository().reserveGuestDownload(pkg)) {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment d = getVisibleDetailFragment();
                                        if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                            d.onMainDownloadFinished(false);
                                            d.setMainDownloadCancelVisible(false);
                                        }
                                        Toast.makeText(this, R.string.error_guest_quota, Toast.LENGTH_LONG)
                                                .show();
                                    });
                            return;
                        }
                        main.post(
                                () -> {
                                    notifyDownloadProgress(pkg, -1);
                                    // The handle is published on the UI thread, so cancel becomes
                                    // possible only once this post has run. Until then,
                                    // onDetailCancelDownload sees null.
                                    activeDetailDownloadPackageId = pkg;
                                    activeDetailDownloadHandle = dlHandle;
                                    GameDetailFragment d = getVisibleDetailFragment();
                                    if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                        d.setMainDownloadCancelVisible(true);
                                    }
                                });

                        downloadManager.downloadIfMissing(
                                this,
                                pkg,
                                url,
                                use64,
                                catalogSha256OrNull(entry, use64),
                                entry.getSoCacheRevisionToken(),
                                (read, total) -> {
                                    // The product is computed in long to avoid int overflow on
                                    // large files. Example: 3,000,000 of 12,000,000 bytes gives
                                    // 25.
                                    int pct =
                                            total > 0 ? (int) (100L * read / total) : -1;
                                    long speedBps = 0L;
                                    long nowMs = System.currentTimeMillis();
                                    if (rate[0] == 0L) rate[0] = nowMs;
                                    long deltaMs = nowMs - rate[0];
                                    if (deltaMs >= 400L) {
                                        long deltaBytes = read - rate[1];
                                        speedBps = deltaMs > 0 ? (deltaBytes * 1000L) / deltaMs : 0L;
                                        rate[0] = nowMs;
                                        rate[1] = read;
                                        rate[2] = speedBps;
                                    }
                                    speedBps = rate[2];
                                    int p = pct;
                                    long sp = speedBps;
                                    main.post(() -> notifyDownloadProgressWithSpeed(pkg, p, sp));
                                },
                                dlHandle,
                                buildRetryToastListener(pkg));

                        main.post(
                                () -> {
                                    setSwipeRefreshingProgrammatic(false);
                                    Toast.makeText(
                                                    this,
                                                    R.string.detail_download_complete,
                                                    Toast.LENGTH_SHORT)
                                            .show();
                                    GameDetailFragment d2 = getVisibleDetailFragment();
                                    if (d2 != null && pkg.equals(d2.getDisplayedPackageId())) {
                                        d2.onMainDownloadFinished(true);
                                        d2.onModDownloaded();
                                        d2.setMainDownloadCancelVisible(false);
                                    }
                                    // A successful plain download makes the plain .so the
                                    // preferred source again, in place of any variant chosen
                                    // earlier.
                                    ModSoSourcePreference.setNormal(this, pkg);
                                    notifyDownloadDone(pkg);
                                    adapter.clearDownloadProgress(pkg);
                                    adapter.clearUpdateAvailableForPackage(pkg);
                                });

                    } catch (Exception e) {
                        Log.e(LAUNCH_LOG, "Téléchargement mod (détail) échec pkg=" + pkg, e);
                        // A cancellation ends quietly without an error toast. Any other failure
                        // shows a summary of at most 220 characters.
                        if (isCanceledDownload(e)) {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment dd = getVisibleDetailFragment();
                                        if (dd != null && pkg.equals(dd.getDisplayedPackageId())) {
                                            dd.onMainDownloadFinished(false);
                                            dd.setMainDownloadCancelVisible(false);
                                        }
                                    });
                        } else {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment d3 = getVisibleDetailFragment();
                                        if (d3 != null && pkg.equals(d3.getDisplayedPackageId())) {
                                            d3.onMainDownloadFinished(false);
                                            d3.setMainDownloadCancelVisible(false);
                                        }
                                        Toast.makeText(
                                                        this,
                                                        getString(
                                                                R.string.error_download,
                                                                downloadErrorSummary(e)),
                                                        Toast.LENGTH_LONG)
                                                .show();
                                    });
                        }
                    } finally {
                        // Runs on every exit, including a quota refusal and a cancel, so a later
                        // request for the package is not ignored.
                        inFlightMainDownloads.remove(pkg);
                        clearActiveDownloadHandle();
                    }
                });
    }

    /**
     * Download without launch for a variant. The in-flight key is packageId#variantName, so
     * different variants of one game are not deduplicated against each other.
     */
    @Override
    public void onDetailDownloadVariantOnly(RemoteGameEntry entry, ModVariant variant) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) return;
        String inflightKey = pkg + "#" + variant.getName();

        boolean use64 = use64BitModSoForCatalogGame(pkg);
        String url = variant.pickSoUrl(use64);
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.error_no_so_url, Toast.LENGTH_SHORT).show();
            return;
        }

        // The variant becomes the preferred source, and the single-variant cache rule is applied,
        // before the up-to-date check and before any queue dialog. So choosing the variant takes
        // effect even if the download is then refused or cancelled.
        downloadManager.enforceSingleVariantCache(this, pkg, variant.getName());
        ModSoSourcePreference.setVariant(this, pkg, variant.getName());

        String variantSha = variant.getExpectedSha256(use64);
        // An empty expected hash is passed as null.
        String expectedSha = variantSha.isEmpty() ? null : variantSha;
        if (!downloadManager.needsDownloadVariant(
                this,
                pkg,
                variant.getName(),
                url,
                use64,
                expectedSha,
                entry.getSoCacheRevisionToken())) {
            Toast.makeText(this, R.string.detail_mod_status_ready, Toast.LENGTH_SHORT).show();
            return;
        }

        final String variantName = variant.getName();
        final boolean use64Final = use64;
        final String expectedShaFinal = expectedSha;

        submitDetailDownloadWork(
                () -> {
                    if (!inFlightVariantDownloads.add(inflightKey)) {
                        return;
                    }
                    main.post(
                            () -> {
                                setSwipeRefreshingProgrammatic(true);
                                // Setting this routes every later progress callback for the
                                // displayed package to this variant's row, until
                                // notifyDownloadDone clears it.
                                currentDownloadVariantName = variantName;
                                GameDetailFragment d = getVisibleDetailFragment();
                                if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                    d.onVariantDownloadStarted(variantName);
                                }
                            });
                    SoDownloadManager.DownloadHandle dlHandle = new SoDownloadManager.DownloadHandle();
                    final long[] rate = {0L, 0L, 0L};
                    try {
                        InjectorApplication app = InjectorApplication.from(this);
                        downloadManager.setHttpClient(app.httpClient());
                        if (app.sessionStore().isGuest()
                                && !app.authRepository().reserveGuestDownload(pkg)) {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment d = getVisibleDetailFragment();
                                        if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                            d.onVariantDownloadFinished(variantName, false);
                                            d.setVariantDownloadCancelVisible(variantName, false);
                                        }
                                        Toast.makeText(this, R.string.error_guest_quota, Toast.LENGTH_LONG)
                                                .show();
                                    });
                            return;
                        }
                        main.post(
                                () -> {
                                    notifyDownloadProgress(pkg, -1);
                                    activeDetailDownloadPackageId = pkg;
                                    activeDetailDownloadHandle = dlHandle;
                                    GameDetailFragment d = getVisibleDetailFragment();
                                    if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                        d.setVariantDownloadCancelVisible(variantName, true);
                                    }
                                });

                        downloadManager.downloadVariant(
                                this,
                                pkg,
                                variantName,
                                url,
                                use64Final,
                                expectedShaFinal,
                                entry.getSoCacheRevisionToken(),
                                (read, total) -> {
                                    int pct =
                                            total > 0 ? (int) (100L * read / total) : -1;
                                    long speedBps = 0L;
                                    long nowMs = System.currentTimeMillis();
                                    if (rate[0] == 0L) rate[0] = nowMs;
                                    long deltaMs = nowMs - rate[0];
                                    if (deltaMs >= 400L) {
                                        long deltaBytes = read - rate[1];
                                        speedBps = deltaMs > 0 ? (deltaBytes * 1000L) / deltaMs : 0L;
                                        rate[0] = nowMs;
                                        rate[1] = read;
                                        rate[2] = speedBps;
                                    }
                                    speedBps = rate[2];
                                    int p = pct;
                                    long sp = speedBps;
                                    main.post(() -> notifyDownloadProgressWithSpeed(pkg, p, sp));
                                },
                                dlHandle,
                                buildRetryToastListener(pkg));

                        main.post(
                                () -> {
                                    setSwipeRefreshingProgrammatic(false);
                                    Toast.makeText(this, R.string.detail_download_complete, Toast.LENGTH_SHORT)
                                            .show();
                                    GameDetailFragment detailFragment = getVisibleDetailFragment();
                                    if (detailFragment != null
                                            && pkg.equals(detailFragment.getDisplayedPackageId())) {
                                        detailFragment.onVariantDownloadFinished(variantName, true);
                                        detailFragment.onVariantDownloaded(variantName);
                                        detailFragment.setVariantDownloadCancelVisible(variantName, false);
                                    }
                                    notifyDownloadDone(pkg);
                                    adapter.clearDownloadProgress(pkg);
                                    adapter.clearUpdateAvailableForPackage(pkg);
                                });

                    } catch (Exception e) {
                        Log.e(LAUNCH_LOG, "Téléchargement variante échec pkg=" + pkg + " variant=" + variantName, e);
                        if (isCanceledDownload(e)) {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment ef = getVisibleDetailFragment();
                                        if (ef != null && pkg.equals(ef.getDisplayedPackageId())) {
                                            ef.onVariantDownloadFinished(variantName, false);
                                            ef.setVariantDownloadCancelVisible(variantName, false);
                                        }
                                    });
                        } else {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment ef = getVisibleDetailFragment();
                                        if (ef != null && pkg.equals(ef.getDisplayedPackageId())) {
                                            ef.onVariantDownloadFinished(variantName, false);
                                            ef.setVariantDownloadCancelVisible(variantName, false);
                                        }
                                        Toast.makeText(
                                                        this,
                                                        getString(
                                                                R.string.error_download,
                                                                downloadErrorSummary(e)),
                                                        Toast.LENGTH_LONG)
                                                .show();
                                    });
                        }
                    } finally {
                        inFlightVariantDownloads.remove(inflightKey);
                        clearActiveDownloadHandle();
                    }
                });
    }

    /**
     * Clears the sandbox data and any scheduled .so load. A game not cloned in the sandbox is
     * reported and left alone.
     */
    @Override
    public void onDetailClearGameLocalFiles(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) {
            Toast.makeText(this, R.string.error_no_package, Toast.LENGTH_SHORT).show();
            return;
        }
        io.execute(
                () -> {
                    try {
                        BlackBoxCore bb = BlackBoxCore.get();
                        if (!bb.isInstalled(pkg, BB_USER_ID)) {
                            main.post(
                                    () ->
                                            Toast.makeText(
                                                            this,
                                                            R.string
                                                                    .detail_clear_local_files_not_in_sandbox,
                                                            Toast.LENGTH_LONG)
                                                    .show());
                            return;
                        }
                        bb.clearPackage(pkg, BB_USER_ID);
                        ModSoRegistry.clearScheduledLoad(this, pkg, BB_USER_ID);
                        main.post(
                                () ->
                                        Toast.makeText(
                                                        this,
                                                        R.string.detail_clear_local_files_success,
                                                        Toast.LENGTH_SHORT)
                                                .show());
                    } catch (Throwable t) {
                        String msg =
                                t.getMessage() != null
                                        ? t.getMessage()
                                        : t.getClass().getSimpleName();
                        main.post(
                                () ->
                                        Toast.makeText(
                                                        this,
                                                        getString(
                                                                R.string
                                                                        .detail_clear_local_files_failed,
                                                                msg),
                                                        Toast.LENGTH_LONG)
                                                .show());
                    }
                });
    }

    /**
     * Stops the game, removes any existing clone, and clones it again from the host. Both failure
     * paths and the success path tell the detail page the work ended. The scheduled load is
     * cleared only on success.
     */
    @Override
    public void onDetailReinstallGameSandbox(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) {
            Toast.makeText(this, R.string.error_no_package, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!HostPackageHelper.isPackageInstalled(this, pkg)) {
            Toast.makeText(this, R.string.detail_reinstall_sandbox_host_missing, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        GameDetailFragment home = getVisibleDetailFragment();
        if (home != null && pkg.equals(home.getDisplayedPackageId())) {
            home.onSandboxReinstallStarted();
        }
        io.execute(
                () -> {
                    try {
                        BlackBoxCore bb = BlackBoxCore.get();
                        try {
                            bb.stopPackage(pkg, BB_USER_ID);
                        } catch (Throwable ignored) {
                        }
                        if (bb.isInstalled(pkg, BB_USER_ID)) {
                            bb.uninstallPackageAsUser(pkg, BB_USER_ID);
                        }
                        InstallResult ir = bb.installPackageAsUser(pkg, BB_USER_ID);
                        if (ir == null || !ir.success) {
                            String err = ir != null && ir.msg != null ? ir.msg : "?";
                            main.post(
                                    () -> {
                                        GameDetailFragment h = getVisibleDetailFragment();
                                        if (h != null
                                                && pkg.equals(h.getDisplayedPackageId())) {
                                            h.onSandboxReinstallFinished();
                                        }
                                        Toast.makeText(
                                                        this,
                                                        getString(
                                                                R.string
                                                                        .detail_reinstall_sandbox_failed,
                                                                err),
                                                        Toast.LENGTH_LONG)
                                                .show();
                                    });
                            return;
                        }
                        ModSoRegistry.clearScheduledLoad(this, pkg, BB_USER_ID);
                        main.post(
                                () -> {
                                    GameDetailFragment h = getVisibleDetailFragment();
                                    if (h != null && pkg.equals(h.getDisplayedPackageId())) {
                                        h.onSandboxReinstallFinished();
                                    }
                                    Toast.makeText(
                                                    this,
                                                    R.string.detail_reinstall_sandbox_success,
                                                    Toast.LENGTH_SHORT)
                                            .show();
                                });
                    } catch (Throwable t) {
                        String msg =
                                t.getMessage() != null
                                        ? t.getMessage()
                                        : t.getClass().getSimpleName();
                        main.post(
                                () -> {
                                    GameDetailFragment h = getVisibleDetailFragment();
                                    if (h != null && pkg.equals(h.getDisplayedPackageId())) {
                                        h.onSandboxReinstallFinished();
                                    }
                                    Toast.makeText(
                                                    this,
                                                    getString(
                                                            R.string.detail_reinstall_sandbox_failed,
                                                            msg),
                                                    Toast.LENGTH_LONG)
                                            .show();
                                });
                    }
                });
    }

    /** Télécharge et enregistre le .so d'une variante spécifique, puis lance le jeu en BlackBox. */
    private void doLaunchWithVariant(@NonNull RemoteGameEntry entry, @NonNull ModVariant variant) {
        String pkg = entry.getPackageId();
        boolean use64 = use64BitModSoForCatalogGame(pkg);
        String url = variant.pickSoUrl(use64);
        String inflightKey = pkg + "#" + variant.getName();
        if (url == null || url.isEmpty()) {
            showModSoUrlMissingDialog(entry, use64);
            return;
        }

        ModSoSourcePreference.setVariant(this, pkg, variant.getName());
        downloadManager.enforceSingleVariantCache(this, pkg, variant.getName());
        final String variantSha = variant.getExpectedSha256(use64);
        String variantExpectedSha = variantSha.isEmpty() ? null : variantSha;
        if (!downloadManager.needsDownloadVariant(
                this,
                pkg,
                variant.getName(),
                url,
                use64,
                variantExpectedSha,
                entry.getSoCacheRevisionToken())) {
            doRegisterAndLaunchVariant(entry, variant, use64);
            return;
        }
        final String variantName = variant.getName();
        final boolean use64Final = use64;
        final String expectedShaFinal = variantExpectedSha;
        submitDetailDownloadWork(
                () -> {
                    if (!inFlightVariantDownloads.add(inflightKey)) {
                        return;
                    }
                    main.post(
                            () -> {
                                setSwipeRefreshingProgrammatic(true);
                                currentDownloadVariantName = variantName;
                                GameDetailFragment d = getVisibleDetailFragment();
                                if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                    d.onVariantDownloadStarted(variantName);
                                }
                            });
                    SoDownloadManager.DownloadHandle dlHandle = new SoDownloadManager.DownloadHandle();
                    final long[] rate = {0L, 0L, 0L};
                    try {
                        InjectorApplication app = InjectorApplication.from(this);
                        downloadManager.setHttpClient(app.httpClient());
                        main.post(
                                () -> {
                                    notifyDownloadProgress(pkg, -1);
                                    activeDetailDownloadPackageId = pkg;
                                    activeDetailDownloadHandle = dlHandle;
                                    GameDetailFragment d = getVisibleDetailFragment();
                                    if (d != null && pkg.equals(d.getDisplayedPackageId())) {
                                        d.setVariantDownloadCancelVisible(variantName, true);
                                    }
                                });
                        downloadManager.downloadVariant(
                                this,
                                pkg,
                                variantName,
                                url,
                                use64Final,
                                expectedShaFinal,
                                entry.getSoCacheRevisionToken(),
                                (read, total) -> {
                                    int pct =
                                            total > 0 ? (int) (100L * read / total) : -1;
                                    long speedBps = 0L;
                                    long nowMs = System.currentTimeMillis();
                                    if (rate[0] == 0L) rate[0] = nowMs;
                                    long deltaMs = nowMs - rate[0];
                                    if (deltaMs >= 400L) {
                                        long deltaBytes = read - rate[1];
                                        speedBps = deltaMs > 0 ? (deltaBytes * 1000L) / deltaMs : 0L;
                                        rate[0] = nowMs;
                                        rate[1] = read;
                                        rate[2] = speedBps;
                                    }
                                    speedBps = rate[2];
                                    int p = pct;
                                    long sp = speedBps;
                                    main.post(() -> notifyDownloadProgressWithSpeed(pkg, p, sp));
                                },
                                dlHandle,
                                buildRetryToastListener(pkg));
                        main.post(() -> {
                            setSwipeRefreshingProgrammatic(false);
                            GameDetailFragment detailFragment = getVisibleDetailFragment();
                            if (detailFragment != null
                                    && pkg.equals(detailFragment.getDisplayedPackageId())) {
                                detailFragment.onVariantDownloadFinished(variantName, true);
                                detailFragment.onVariantDownloaded(variantName);
                                detailFragment.setVariantDownloadCancelVisible(variantName, false);
                            }
                            notifyDownloadDone(pkg);
                            // Called on the UI thread after the download, with the same ABI the
                            // file was fetched for.
                            doRegisterAndLaunchVariant(entry, variant, use64Final);
                        });
                    } catch (IOException e) {
                        Log.e(LAUNCH_LOG, "variant .so : échec pkg=" + pkg + " variant=" + variantName, e);
                        if (isCanceledDownload(e)) {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment ef = getVisibleDetailFragment();
                                        if (ef != null && pkg.equals(ef.getDisplayedPackageId())) {
                                            ef.onVariantDownloadFinished(variantName, false);
                                            ef.setVariantDownloadCancelVisible(variantName, false);
                                        }
                                    });
                        } else {
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        notifyDownloadDone(pkg);
                                        GameDetailFragment ef = getVisibleDetailFragment();
                                        if (ef != null && pkg.equals(ef.getDisplayedPackageId())) {
                                            ef.onVariantDownloadFinished(variantName, false);
                                            ef.setVariantDownloadCancelVisible(variantName, false);
                                        }
                                        Toast.makeText(
                                                        this,
                                                        getString(R.string.error_download, e.getMessage()),
                                                        Toast.LENGTH_LONG)
                                                .show();
                                    });
                        }
                    } finally {
                        inFlightVariantDownloads.remove(inflightKey);
                        clearActiveDownloadHandle();
                    }
                });
    }

    /**
     * Launches a variant whose .so is already on disk. The file is found by package, variant, URL
     * and ABI, so it must be called with the same ABI the download used.
     */
    private void doRegisterAndLaunchVariant(@NonNull RemoteGameEntry entry, @NonNull ModVariant variant, boolean use64) {
        String pkg = entry.getPackageId();
        String url = variant.pickSoUrl(use64);
        File soFile = downloadManager.localSoFileForVariant(this, pkg, variant.getName(), url, use64);
        if (!soFile.exists()) {
            Toast.makeText(this, R.string.error_no_so_url, Toast.LENGTH_LONG).show();
            return;
        }
        Log.i(LAUNCH_LOG, "Variante .so enregistré, lancement pkg=" + pkg + " file=" + soFile.getName());
        try {
            // The clone must exist before the load is scheduled and before any launch. If it
            // fails, the overlay is closed, and ensureGameClonedInBlackBox has already told the
            // user why.
            if (!ensureGameClonedInBlackBox(pkg)) {
                Log.w(LAUNCH_LOG, "doRegisterAndLaunchVariant arrêté : clone pkg=" + pkg);
                dismissModLaunchOverlay();
                return;
            }
            ModSoRegistry.scheduleSoLoad(
                    this, pkg, BB_USER_ID, soFile.getAbsolutePath(), entry.getLoadDelayMs(), entry.getLoadMode());
            showModLaunchOverlay(entry);
            // Here the load is scheduled and the overlay shown before the GMS check, and the stop
            // happens after a 120 ms settle delay.
            ensureGmsInSandboxBeforeBlackBoxLaunch(
                    pkg,
                    () ->
                            main.postDelayed(
                                    () -> {
                                        try {
                                            NotificationScheduler.pauseForGameplay(this);
                                            maybeStopPackageBeforeLaunch(pkg);
                                        } catch (Throwable ignored) {
                                        }
                                        try {
                                            boolean ok =
                                                    BlackBoxCore.get().launchApk(pkg, BB_USER_ID);
                                            if (!ok) {
                                                NotificationScheduler.resumeAfterGameplay(this);
                                                main.post(
                                                        () -> {
                                                            dismissModLaunchOverlay();
                                                            toastBlackBoxLaunchFailure(null);
                                                        });
                                            } else {
                                                closeHostAfterSuccessfulInjection(pkg);
                                            }
                                        } catch (Throwable t) {
                                            NotificationScheduler.resumeAfterGameplay(this);
                                            main.post(
                                                    () -> {
                                                        dismissModLaunchOverlay();
                                                        toastBlackBoxLaunchFailure(t.getMessage());
                                                    });
                                        }
                                    },
                                    MOD_LAUNCH_UI_SETTLE_DELAY_MS),
                    R.string.bb_gms_installing_for_mod);
        } catch (Throwable t) {
            dismissModLaunchOverlay();
            toastBlackBoxLaunchFailure(t.getMessage());
        }
    }

    /**
     * Lance le jeu normalement via BlackBox, sans aucun .so mod : toute planification de
     * chargement résiduelle dans ModSoRegistry est d'abord supprimée.
     */
    private void launchGameVanilla(@NonNull RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        Log.i(LAUNCH_LOG, "launchGameVanilla début pkg=" + pkg + " bbUserId=" + BB_USER_ID);
        // Supprimer toute entrée résiduelle provenant d'un lancement précédent
        ModSoRegistry.clearScheduledLoad(this, pkg, BB_USER_ID);
        // Sur émulateur, on tente d'abord de lancer l'app hôte ; repli BlackBox en cas d'échec.
        if (EmulatorDetector.isLikelyEmulator()) {
            Log.d(LAUNCH_LOG, "Émulateur détecté — tentative lancement hôte pkg=" + pkg);
            NotificationScheduler.pauseForGameplay(this);
            if (HostPackageHelper.launchAppOnHost(this, pkg)) {
                Log.i(
                        LAUNCH_LOG,
                        "Lancement normal sur HÔTE (émulateur) pkg="
                                + pkg
                                + " — fin flux injecteur");
                Toast.makeText(this, R.string.launch_normal_host_emulator_hint, Toast.LENGTH_LONG)
                        .show();
                return;
            }
            NotificationScheduler.resumeAfterGameplay(this);
            Log.w(LAUNCH_LOG, "Lancement hôte échoué — fallback BlackBox pkg=" + pkg);
            Toast.makeText(this, R.string.launch_normal_emulator_fallback_blackbox, Toast.LENGTH_SHORT)
                    .show();
        }
        try {
            if (!ensureGameClonedInBlackBox(pkg)) {
                Log.w(LAUNCH_LOG, "launchGameVanilla arrêté : clone BlackBox échoué ou refusé pkg=" + pkg);
                return;
            }
            Log.d(LAUNCH_LOG, "Vérification / installation GMS puis launchApk (normal) pkg=" + pkg);
            // The continuation runs on the UI thread, either right away or after the background
            // GMS install. It is the only place the game is started on this path.
            ensureGmsInSandboxBeforeBlackBoxLaunch(
                    pkg,
                    () -> {
                        try {
                            Log.i(
                                    LAUNCH_LOG,
                                    "Exécution finale lancement NORMAL : stopPackage + launchApk pkg="
                                            + pkg);
                            NotificationScheduler.pauseForGameplay(this);
                            try {
                                maybeStopPackageBeforeLaunch(pkg);
                                Log.d(LAUNCH_LOG, "stopPackage OK pkg=" + pkg);
                            } catch (Throwable ignored) {
                                Log.d(
                                        LAUNCH_LOG,
                                        "stopPackage ignoré (souvent OK si pas déjà lancé) pkg="
                                                + pkg);
                            }
                            boolean ok = BlackBoxCore.get().launchApk(pkg, BB_USER_ID);
                            Log.i(LAUNCH_LOG, "launchApk(normal) pkg=" + pkg + " success=" + ok);
                            if (!ok) {
                                NotificationScheduler.resumeAfterGameplay(this);
                                // Notifications are resumed on every failed launch, so the
                                // gameplay pause never outlives a failed start.
                                toastBlackBoxLaunchFailure(null);
                            }
                        } catch (Throwable t) {
                            NotificationScheduler.resumeAfterGameplay(this);
                            Log.e(LAUNCH_LOG, "launchGameVanilla finale exception pkg=" + pkg, t);
                            toastBlackBoxLaunchFailure(t.getMessage());
                        }
                    },
                    R.string.bb_gms_installing_for_normal);
        } catch (Throwable t) {
            Log.e(LAUNCH_LOG, "launchGameVanilla exception pkg=" + pkg, t);
            toastBlackBoxLaunchFailure(t.getMessage());
        }
    }

    /**
     * VIP games, and games with the key system off, pass at once. Otherwise an empty token falls
     * back to the trimmed package id. The native transport and the API URL must both be present
     * before the license dialog opens.
     */
    private void maybeGateModLaunchWithKeySystem(RemoteGameEntry entry, Runnable onPassed) {
        // Système de clé : uniquement pour les jeux non VIP dont la clé est activée.
        if (!entry.isVipGame() && entry.isKeySystemEnabled()) {
            String pkg = entry.getPackageId();
            String tok = entry.getGameAuthToken();
            if (tok.isEmpty() && pkg != null && !pkg.trim().isEmpty()) {
                tok = pkg.trim();
            }
            if (tok.isEmpty()) {
                Toast.makeText(this, R.string.mod_license_catalog_missing_token, Toast.LENGTH_LONG).show();
                return;
            }
            if (!ModKeyVerification.isNativeTransportReady()) {
                Toast.makeText(this, R.string.mod_license_native_required, Toast.LENGTH_LONG).show();
                return;
            }
            String api = InjectorApplication.from(this).authRepository().apiPhpUrl();
            if (api.isEmpty()) {
                Toast.makeText(this, R.string.mod_license_api_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            String hwid = DeviceHwid.get(this);
            ModLicenseGateDialog.show(this, entry, tok, api, hwid, io, onPassed);
            return;
        }
        onPassed.run();
    }

    /**
     * Warns on an emulator when the host does not prefer 64-bit or its primary ABI is x86.
     * Example: an x86_64 emulator gets the warning. The user can still continue.
     */
    private void proceedLaunchWithModMenu(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        Log.i(LAUNCH_LOG, "proceedLaunchWithModMenu pkg=" + pkg);

        boolean isEmulatorWithIncompatibleArch =
                EmulatorDetector.isLikelyEmulator()
                        && (!NativeAbiInference.hostDevicePrefers64Bit()
                                || NativeAbiInference.primaryAbiIsX86());
        if (isEmulatorWithIncompatibleArch) {
            String emuName = EmulatorDetector.detectedEmulatorName();
            String details =
                    getString(
                            R.string.emulator_mod_warning_message,
                            emuName != null ? emuName : getString(R.string.emulator_generic));
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.emulator_mod_warning_title)
                    .setMessage(details)
                    .setPositiveButton(
                            R.string.emulator_mod_continue, (d, w) -> doLaunchWithMod(entry))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        doLaunchWithMod(entry);
    }

    /**
     * Only risk and beta games get the launch summary before the mod launch.
     */
    private void doLaunchWithMod(RemoteGameEntry entry) {
        String badge = entry.getCompatBadge();
        if ("risk".equals(badge) || "beta".equals(badge)) {
            String pkgHint = entry.getPackageId();
            boolean use64 = use64BitModSoForCatalogGame(pkgHint);
            String abiLabel =
                    getString(use64 ? R.string.detail_abi_arm64 : R.string.detail_abi_arm32);
            String ver =
                    entry.getVersion() != null && !entry.getVersion().isEmpty()
                            ? entry.getVersion()
                            : "\u2014";
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.detail_launch_summary_title)
                    .setMessage(
                            getString(
                                    R.string.detail_launch_summary_message,
                                    abiLabel,
                                    ver,
                                    getString(R.string.detail_launch_summary_variant_normal)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(
                            R.string.emulator_mod_continue, (d, w) -> doLaunchWithModAfterSummary(entry))
                    .show();
            return;
        }
        doLaunchWithModAfterSummary(entry);
    }

    /**
     * Returns the saved variant only if the game has variants, the saved name still exists, and it
     * has a URL for this ABI. A name that no longer exists clears the saved preference. A missing
     * URL keeps the preference but falls back to the plain .so for this launch.
     */
    @Nullable
    private ModVariant resolvePreferredVariantForMainModButton(
            @NonNull RemoteGameEntry entry, boolean use64) {
        if (!entry.isMultiVariant()) {
            return null;
        }
        String pkg = entry.getPackageId();
        if (pkg == null || pkg.isEmpty()) {
            return null;
        }
        String vn = ModSoSourcePreference.getPreferredVariantOrNull(this, pkg);
        if (vn == null) {
            return null;
        }
        ModVariant v = findModVariantByName(entry, vn);
        if (v == null) {
            ModSoSourcePreference.clear(this, pkg);
            return null;
        }
        String u = v.pickSoUrl(use64);
        if (u == null || u.isEmpty()) {
            return null;
        }
        return v;
    }

    /**
     * Returns the first exact, case-sensitive name match. A null name gives null.
     */
    @Nullable
    private static ModVariant findModVariantByName(@NonNull RemoteGameEntry entry, @Nullable String name) {
        if (name == null) {
            return null;
        }
        for (ModVariant v : entry.getVariants()) {
            if (name.equals(v.getName())) {
                return v;
            }
        }
        return null;
    }

    /**
     * Après le résumé « jeu à risque » le cas échéant : variante préférée, ou téléchargement du
     * .so normal si nécessaire puis lancement.
     */
    private void doLaunchWithModAfterSummary(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        boolean use64 = use64BitModSoForCatalogGame(pkg);
        ModVariant preferredVariant = resolvePreferredVariantForMainModButton(entry, use64);
        if (preferredVariant != null) {
            Log.i(
                    LAUNCH_LOG,
                    "Launch mod → variante préférée pkg="
                            + pkg
                            + " variant="
                            + preferredVariant.getName());
            proceedLaunchVariantAfterLicenseGate(entry, preferredVariant);
            return;
        }
        String url = entry.pickSoUrlForNativeAbi(use64);
        if (url == null || url.isEmpty()) {
            showModSoUrlMissingDialog(entry, use64);
            return;
        }
        // The overlay is shown before any download. Every failure path below must dismiss it,
        // because it cannot be cancelled by the user.
        showModLaunchOverlay(entry);

        // This download bypasses the slot queue and the in-flight set, and has no progress
        // listener or handle, so it cannot be cancelled from the detail page.
        if (downloadManager.needsDownload(
                this,
                pkg,
                url,
                use64,
                catalogSha256OrNull(entry, use64),
                entry.getSoCacheRevisionToken())) {
            setSwipeRefreshingProgrammatic(true);
            io.execute(
                    () -> {
                        try {
                            InjectorApplication app = InjectorApplication.from(this);
                            downloadManager.setHttpClient(app.httpClient());
                            if (app.sessionStore().isGuest()
                                    && !app.authRepository().reserveGuestDownload(pkg)) {
                                main.post(
                                        () -> {
                                            setSwipeRefreshingProgrammatic(false);
                                            dismissModLaunchOverlay();
                                            Toast.makeText(
                                                            this,
                                                            R.string.error_guest_quota,
                                                            Toast.LENGTH_LONG)
                                                    .show();
                                        });
                                return;
                            }
                            downloadManager.downloadIfMissing(
                                    this,
                                    pkg,
                                    url,
                                    use64,
                                    catalogSha256OrNull(entry, use64),
                                    entry.getSoCacheRevisionToken(),
                                    null);
                            // Runs on the io thread right after a successful download, before the
                            // hop back to the UI thread.
                            ModSoSourcePreference.setNormal(this, pkg);
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        continueLaunchModAfterSoReady(entry);
                                    });
                        } catch (Exception e) {
                            Log.e(LAUNCH_LOG, "Téléchargement mod (lancement) échec pkg=" + pkg, e);
                            main.post(
                                    () -> {
                                        setSwipeRefreshingProgrammatic(false);
                                        dismissModLaunchOverlay();
                                        Toast.makeText(
                                                        this,
                                                        getString(
                                                                R.string.error_download,
                                                                downloadErrorSummary(e)),
                                                        Toast.LENGTH_LONG)
                                                .show();
                                    });
                        }
                    });
        } else {
            // Even when no download is needed, the file must exist and be non-empty. Otherwise the
            // path goes through continueLaunchModAfterSoReady, which reports the missing file.
            File ready = downloadManager.localSoFile(this, pkg, url, use64);
            if (ready.isFile() && ready.length() > 0) {
                // Mémoriser que le .so normal (et non une variante) est utilisé.
                ModSoSourcePreference.setNormal(this, pkg);
                ensureGmsInSandboxBeforeBlackBoxLaunch(
                        entry.getPackageId(),
                        () -> performBlackBoxModLaunch(entry, ready),
                        R.string.bb_gms_installing_for_mod);
            } else {
                continueLaunchModAfterSoReady(entry);
            }
        }
    }

    /**
     * Installs synchronously on the calling thread, which is the UI thread in the launch flows
     * here. Returns true when the package is already cloned or the install succeeded. On false,
     * the user has already been shown a dialog or toast.
     */
    private boolean ensureGameClonedInBlackBox(String pkg) {
        try {
            BlackBoxCore bb = BlackBoxCore.get();
            if (bb.isInstalled(pkg, BB_USER_ID)) {
                Log.d(LAUNCH_LOG, "ensureGameCloned : déjà installé dans BlackBox pkg=" + pkg + " user=" + BB_USER_ID);
                return true;
            }
            Log.i(LAUNCH_LOG, "ensureGameCloned : clone nécessaire pkg=" + pkg);
            // The host/sandbox ABI check runs before the install, and an install error that looks
            // like an ABI problem gets the same dialog, so both cases explain the mismatch alike.
            if (!BlackBoxHostAbiCompatibility.canCloneHostInstalledPackage(this, pkg, BB_USER_ID)) {
                Log.w(LAUNCH_LOG, "ensureGameCloned : ABI / hôte incompatible clone pkg=" + pkg);
                showBlackBoxAbiMismatchDialog(pkg);
                return false;
            }
            InstallResult ir = bb.installPackageAsUser(pkg, BB_USER_ID);
            if (!ir.success) {
                String err = ir.msg != null ? ir.msg : "?";
                Log.e(LAUNCH_LOG, "ensureGameCloned : installPackageAsUser échec pkg=" + pkg + " msg=" + err);
                if (BlackBoxHostAbiCompatibility.failureLooksLikeAbiMismatch(err)) {
                    showBlackBoxAbiMismatchDialog(pkg);
                } else {
                    Toast.makeText(this, getString(R.string.bb_install_failed, err), Toast.LENGTH_LONG)
                            .show();
                }
                return false;
            }
            Log.i(LAUNCH_LOG, "ensureGameCloned : installPackageAsUser OK pkg=" + pkg);
            return true;
        } catch (Throwable t) {
            String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            Log.e(LAUNCH_LOG, "ensureGameCloned : exception pkg=" + pkg, t);
            Toast.makeText(this, getString(R.string.bb_install_failed, msg), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Évite d'empiler plusieurs {@code stopPackage} rapprochés pour un même package
     * (délai minimal {@link #STOP_PACKAGE_COOLDOWN_MS}).
     */
    private void maybeStopPackageBeforeLaunch(String pkg) {
        if (pkg == null || pkg.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        Long last = lastStopPackageAtMs.get(pkg);
        if (last != null && (now - last) < STOP_PACKAGE_COOLDOWN_MS) {
            return;
        }
        try {
            BlackBoxCore.get().stopPackage(pkg, BB_USER_ID);
        } catch (Throwable ignored) {
        }
        lastStopPackageAtMs.put(pkg, now);
    }

    /**
     * The ABI and URL are resolved again here, so a clone made since the download can point to the
     * other ABI's file. The check for a missing or empty file catches that.
     */
    private void continueLaunchModAfterSoReady(RemoteGameEntry entry) {
        String pkg = entry.getPackageId();
        Log.i(LAUNCH_LOG, "continueLaunchModAfterSoReady pkg=" + pkg);
        boolean use64 = use64BitModSoForCatalogGame(pkg);
        String url = entry.pickSoUrlForNativeAbi(use64);
        if (url == null || url.isEmpty()) {
            dismissModLaunchOverlay();
            showModSoUrlMissingDialog(entry, use64);
            return;
        }

        File soFile = downloadManager.localSoFile(this, pkg, url, use64);
        if (!soFile.isFile() || soFile.length() == 0) {
            dismissModLaunchOverlay();
            Toast.makeText(this, R.string.mod_so_missing, Toast.LENGTH_LONG).show();
            return;
        }
        ensureGmsInSandboxBeforeBlackBoxLaunch(
                entry.getPackageId(),
                () -> performBlackBoxModLaunch(entry, soFile),
                R.string.bb_gms_installing_for_mod);
    }

    /**
     * Makes sure GMS is in the sandbox, then runs continueLaunch on the UI thread. If GMS is
     * globally disabled, the launch continues with no check. With no GMS support, the game is
     * launched on the host instead, or the launch is aborted. If GMS is missing, it is installed
     * in the background first.
     */
    private void ensureGmsInSandboxBeforeBlackBoxLaunch(
            String packageForHostFallback,
            Runnable continueLaunch,
            int installingMessageResId) {
        if (BlackBoxGmsAutoInstaller.isGloballyDisabled()) {
            Log.w(LAUNCH_LOG, "ensureGms : flux GMS désactivé globalement — continuation directe");
            continueLaunch.run();
            return;
        }
        try {
            BlackBoxCore bb = BlackBoxCore.get();
            // Sans support GMS : repli sur l'app hôte si possible, sinon lancement annulé.
            if (!bb.isSupportGms()) {
                Log.w(LAUNCH_LOG, "ensureGms : isSupportGms()=false — lancement annulé (GMS requis)");
                // A successful host launch returns without dismissing the mod overlay. onPause
                // closes it once the host app comes to the front.
                if (packageForHostFallback != null
                        && HostPackageHelper.launchAppOnHost(this, packageForHostFallback)) {
                    Log.i(LAUNCH_LOG, "ensureGms : fallback hôte réussi pkg=" + packageForHostFallback);
                    Toast.makeText(this, R.string.bb_gms_host_fallback, Toast.LENGTH_LONG).show();
                    return;
                }
                dismissModLaunchOverlay();
                Toast.makeText(this, R.string.bb_gms_required_for_launch, Toast.LENGTH_LONG).show();
                return;
            }
            // When GMS is already present, continueLaunch runs inside this try, so an exception it
            // throws is reported as a precheck failure.
            if (bb.isInstallGms(BB_USER_ID)) {
                Log.i(
                        LAUNCH_LOG,
                        "ensureGms : GMS déjà installés sandbox user=" + BB_USER_ID + " → suite lancement");
                BlackBoxGmsAutoInstaller.ensureBinderBufferSizePatch(this);
                continueLaunch.run();
                return;
            }
            Log.i(
                    LAUNCH_LOG,
                    "ensureGms : GMS absents sandbox — installGms() en arrière-plan user=" + BB_USER_ID);
        } catch (Throwable t) {
            String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            Log.e(LAUNCH_LOG, "ensureGms : pré-vérification exception " + msg, t);
            dismissModLaunchOverlay();
            Toast.makeText(
                            this, getString(R.string.bb_gms_launch_precheck_failed, msg), Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // Any earlier GMS progress dialog is closed first, because only one reference is kept and
        // a dialog left open would become unreachable.
        dismissGmsProgress();
        gmsProgressDialog =
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.bb_gms_title)
                        .setMessage(installingMessageResId)
                        .setCancelable(false)
                        .create();
        gmsProgressDialog.show();
        io.execute(
                () -> {
                    Log.d(LAUNCH_LOG, "ensureGms : thread IO installGms(user=" + BB_USER_ID + ") démarré");
                    InstallResult ir;
                    try {
                        ir = installGmsWithRetry("ensureBeforeLaunch");
                    } catch (Throwable t) {
                        String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
                        Log.e(LAUNCH_LOG, "ensureGms : installGms exception " + msg, t);
                        main.post(
                                () -> {
                                    // The activity may have finished while the install ran.
                                    // Touching dialogs then would act on a dead window.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    dismissGmsProgress();
                                    dismissModLaunchOverlay();
                                    Toast.makeText(
                                                    this,
                                                    getString(R.string.bb_gms_error, msg),
                                                    Toast.LENGTH_LONG)
                                            .show();
                                });
                        return;
                    }
                    main.post(
                            () -> {
                                if (isFinishing()) {
                                    Log.d(LAUNCH_LOG, "ensureGms : Activity finissant — post install ignoré");
                                    return;
                                }
                                dismissGmsProgress();
                                // A null result is reported with its own message, separate from an
                                // install that returned a failure.
                                if (ir == null) {
                                    Log.e(LAUNCH_LOG, "ensureGms : installGms a retourné null (binder BlackBox mort ?)");
                                    dismissModLaunchOverlay();
                                    Toast.makeText(
                                                    this,
                                                    getString(
                                                            R.string.bb_gms_install_failed_launch_abort,
                                                            getString(R.string.bb_gms_null_install_result)),
                                                    Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                                if (ir.success) {
                                    Log.i(LAUNCH_LOG, "ensureGms : installGms OK → continuation lancement");
                                    BlackBoxGmsAutoInstaller.ensureBinderBufferSizePatch(this);
                                    continueLaunch.run();
                                } else {
                                    String m = ir.msg != null ? ir.msg : "?";
                                    Log.e(LAUNCH_LOG, "ensureGms : installGms échec msg=" + m);
                                    dismissModLaunchOverlay();
                                    Toast.makeText(
                                                    this,
                                                    getString(R.string.bb_gms_install_failed_launch_abort, m),
                                                    Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
                });
    }

    /**
     * The retry pause grows linearly: 450 ms after the first failure and 900 ms after the second,
     * so at most 1,350 ms of sleep over three attempts.
     */
    private static final long GMS_INSTALL_RETRY_DELAY_MS = 450L;
    private static final int GMS_INSTALL_MAX_ATTEMPTS = 3;

    /**
     * Blocks the calling thread with installs and sleeps, so it must never run on the UI thread.
     * It returns the first successful result. After three failed results it returns the last one,
     * which can be null.
     */
    private InstallResult installGmsWithRetry(@NonNull String reasonTag) {
        InstallResult last = null;
        for (int i = 1; i <= GMS_INSTALL_MAX_ATTEMPTS; i++) {
            try {
                Log.i(LAUNCH_LOG, "installGms[" + reasonTag + "] tentative " + i + "/" + GMS_INSTALL_MAX_ATTEMPTS);
                InstallResult current = BlackBoxCore.get().installGms(BB_USER_ID);
                last = current;
                if (current != null && current.success) {
                    return current;
                }
                if (i < GMS_INSTALL_MAX_ATTEMPTS) {
                    // An interrupt during this pause is caught below and counted as a failed
                    // attempt.
                    Thread.sleep(GMS_INSTALL_RETRY_DELAY_MS * i);
                }
            } catch (Throwable t) {
                // On the last attempt, unchecked exceptions and errors are rethrown to the caller.
                // A checked exception instead returns the last result seen, possibly null.
                if (i >= GMS_INSTALL_MAX_ATTEMPTS) {
                    if (t instanceof RuntimeException) {
                        throw (RuntimeException) t;
                    }
                    if (t instanceof Error) {
                        throw (Error) t;
                    }
                    return last;
                }
                Log.w(
                        LAUNCH_LOG,
                        "installGms["
                                + reasonTag
                                + "] tentative "
                                + i
                                + " a échoué: "
                                + (t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName()));
                try {
                    Thread.sleep(GMS_INSTALL_RETRY_DELAY_MS * i);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller's thread still sees the
                    // interruption.
                    Thread.currentThread().interrupt();
                    return last;
                }
            }
        }
        return last;
    }

    /**
     * The order is clone, stop any running instance (with cooldown), register the .so load, then
     * launchApk after 120 ms. The load is registered before launchApk is called.
     */
    private void performBlackBoxModLaunch(RemoteGameEntry entry, File soFile) {
        String pkg = entry.getPackageId();
        Log.i(LAUNCH_LOG, "performBlackBoxModLaunch pkg=" + pkg + " so=" + soFile.getAbsolutePath());
        try {
            if (!ensureGameClonedInBlackBox(pkg)) {
                Log.w(LAUNCH_LOG, "performBlackBoxModLaunch arrêté : clone pkg=" + pkg);
                dismissModLaunchOverlay();
                return;
            }
            // Arrêter le package, planifier le .so, puis lancer après un court délai.
            try {
                maybeStopPackageBeforeLaunch(pkg);
                Log.d(LAUNCH_LOG, "performBlackBoxModLaunch stopPackage pkg=" + pkg);
            } catch (Throwable ignored) {
                Log.d(LAUNCH_LOG, "performBlackBoxModLaunch stopPackage ignoré pkg=" + pkg);
            }
            ModSoRegistry.scheduleSoLoad(
                    this, pkg, BB_USER_ID, soFile.getAbsolutePath(), entry.getLoadDelayMs(), entry.getLoadMode());
            main.postDelayed(
                    () -> {
                        try {
                            NotificationScheduler.pauseForGameplay(this);
                            boolean ok = BlackBoxCore.get().launchApk(pkg, BB_USER_ID);
                            Log.i(
                                    LAUNCH_LOG,
                                    "performBlackBoxModLaunch launchApk pkg=" + pkg + " success=" + ok + " modSoPlanifié=true");
                            // On failure, notifications are resumed and the overlay is closed. On
                            // success the overlay stays up until onPause.
                            if (!ok) {
                                NotificationScheduler.resumeAfterGameplay(this);
                                dismissModLaunchOverlay();
                                toastBlackBoxLaunchFailure(null);
                            } else {
                                closeHostAfterSuccessfulInjection(pkg);
                            }
                        } catch (Throwable t) {
                            NotificationScheduler.resumeAfterGameplay(this);
                            Log.e(LAUNCH_LOG, "performBlackBoxModLaunch exception pkg=" + pkg, t);
                            dismissModLaunchOverlay();
                            toastBlackBoxLaunchFailure(t.getMessage());
                        }
                    },
                    MOD_LAUNCH_UI_SETTLE_DELAY_MS);
        } catch (Throwable t) {
            Log.e(LAUNCH_LOG, "performBlackBoxModLaunch exception pkg=" + pkg, t);
            dismissModLaunchOverlay();
            toastBlackBoxLaunchFailure(t.getMessage());
        }
    }

    /**
     * Après une injection mod réussie, ferme complètement l'app hôte (kill du processus) si
     * l'option est activée dans les réglages.
     */
    private void closeHostAfterSuccessfulInjection(String pkg) {
        if (!SettingsActivity.isCloseHostAfterInjectionEnabled(this)) {
            Log.i(
                    LAUNCH_LOG,
                    "Injection réussie -> fermeture app hôte désactivée dans Settings pkg=" + pkg);
            return;
        }
        Log.i(LAUNCH_LOG, "Injection réussie -> fermeture app hôte planifiée pkg=" + pkg);
        main.postDelayed(
                () -> {
                    try {
                        // 1. Ramener l'activité en arrière-plan proprement.
                        moveTaskToBack(true);
                    } catch (Throwable ignored) {
                    }
                    try {
                        finishAffinity();
                    } catch (Throwable ignored) {
                    }
                    // 2. Après ~300 ms, tuer le processus.
                    main.postDelayed(
                            () -> {
                                try {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                } catch (Throwable ignored) {
                                }
                                // Runs even if killProcess threw, so the process always ends here.
                                System.exit(0);
                            },
                            300L);
                },
                HOST_CLOSE_AFTER_INJECTION_DELAY_MS);
    }

    /**
     * At most one launch overlay exists; each show dismisses the previous one.
     */
    private AlertDialog modLaunchOverlay;

    private void showModLaunchOverlay(RemoteGameEntry entry) {
        dismissModLaunchOverlay();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_mod_launch_overlay, null, false);
        TextView tvName = v.findViewById(R.id.overlayGameName);
        if (tvName != null) {
            tvName.setText(entry.getName());
        }
        ShapeableImageView ivIcon = v.findViewById(R.id.overlay_icon);
        // The icon is made visible only when a logo URL exists.
        if (ivIcon != null) {
            String logo = entry.getLogoUrl();
            if (logo != null && !logo.isEmpty()) {
                ivIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(logo).placeholder(R.drawable.ic_game_placeholder).into(ivIcon);
            }
        }
        modLaunchOverlay =
                new MaterialAlertDialogBuilder(this)
                        .setView(v)
                        .setCancelable(false)
                        .create();
        // The dialog is built even when the activity is finishing, but only shown while it is
        // alive.
        if (!isFinishing() && !isDestroyed()) {
            modLaunchOverlay.show();
        }
    }

    private void dismissModLaunchOverlay() {
        if (modLaunchOverlay != null) {
            if (modLaunchOverlay.isShowing()) {
                modLaunchOverlay.dismiss();
            }
            modLaunchOverlay = null;
        }
    }

    /**
     * Layout: the generic failure line, the optional trimmed detail on the next line, then a
     * sandbox hint after a blank line.
     */
    private void toastBlackBoxLaunchFailure(@Nullable String detail) {
        StringBuilder sb = new StringBuilder(getString(R.string.bb_launch_failed));
        if (detail != null && !detail.trim().isEmpty()) {
            sb.append('\n').append(detail.trim());
        }
        sb.append("\n\n").append(getString(R.string.bb_launch_failed_sandbox_hint));
        Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
    }

    /** Affiche l'entrée « Sandbox testeur » du tiroir uniquement pour une session testeur. */
    private void updateTesterSandboxMenuVisibility() {
        boolean isTester = lastCatalogSession != null
                && "tester".equals(lastCatalogSession.getAccessRole());
        MenuItem item = binding.navView.getMenu().findItem(R.id.nav_tester_sandbox);
        if (item != null) {
            item.setVisible(isTester);
        }
    }

    /** {@code true} si la session courante correspond à un compte marqué testeur. */
    public boolean isTesterSession() {
        return lastCatalogSession != null && "tester".equals(lastCatalogSession.getAccessRole());
    }

    /** Ferme l'overlay « Sandbox testeur » s'il est ouvert. */
    public void hideTesterSandboxOverlayIfCurrent() {
        Fragment f =
                getSupportFragmentManager().findFragmentById(R.id.page_overlay);
        if (f instanceof TesterSandboxFragment) {
            hideOverlayPage();
        }
    }

    /**
     * Garantit que {@code packageName} est cloné dans le sandbox BlackBox ; informe l'utilisateur
     * et retourne {@code false} en cas d'échec.
     */
    public boolean testerEnsureGameInSandbox(String packageName) {
        return ensureGameClonedInBlackBox(packageName);
    }

    /**
     * Lance le jeu cloné en BlackBox après avoir planifié un .so custom dans
     * {@link com.syterix.injector.blackbox.ModSoRegistry} (vérification GMS, arrêt du
     * package, délai de chargement).
     */
    public void launchTesterCustomSo(
            String packageName,
            File soFile,
            int loadDelayMs,
            int loadMode) {
        boolean isEmulatorWithIncompatibleArch =
                EmulatorDetector.isLikelyEmulator()
                        && (!NativeAbiInference.hostDevicePrefers64Bit()
                                || NativeAbiInference.primaryAbiIsX86());
        if (isEmulatorWithIncompatibleArch) {
            String emuName = EmulatorDetector.detectedEmulatorName();
            String details =
                    getString(
                            R.string.emulator_mod_warning_message,
                            emuName != null ? emuName : getString(R.string.emulator_generic));
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.emulator_mod_warning_title)
                    .setMessage(details)
                    .setPositiveButton(
                            R.string.emulator_mod_continue,
                            (d, w) ->
                                    proceedLaunchTesterCustomSo(
                                            packageName, soFile, loadDelayMs, loadMode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        proceedLaunchTesterCustomSo(packageName, soFile, loadDelayMs, loadMode);
    }

    /**
     * Needs a non-empty .so, and the package either on the host or already in the sandbox. Cloning
     * happens inside the GMS continuation, after any GMS install. Negative delay and mode are
     * clamped to 0.
     */
    private void proceedLaunchTesterCustomSo(
            String packageName,
            File soFile,
            int loadDelayMs,
            int loadMode) {
        if (!soFile.isFile() || soFile.length() == 0) {
            Toast.makeText(this, R.string.mod_so_missing, Toast.LENGTH_LONG).show();
            return;
        }
        if (!HostPackageHelper.isPackageInstalled(this, packageName)
                && !BlackBoxPackageHelper.isInstalled(packageName, BB_USER_ID)) {
            Toast.makeText(this, R.string.error_no_package, Toast.LENGTH_LONG).show();
            return;
        }
        showTesterModLaunchOverlay(packageName);
        ensureGmsInSandboxBeforeBlackBoxLaunch(
                packageName,
                () -> {
                    if (!ensureGameClonedInBlackBox(packageName)) {
                        dismissModLaunchOverlay();
                        return;
                    }
                    maybeStopPackageBeforeLaunch(packageName);
                    int safeDelay = Math.max(0, loadDelayMs);
                    int safeMode = Math.max(0, loadMode);
                    ModSoRegistry.scheduleSoLoad(
                            this, packageName, BB_USER_ID, soFile.getAbsolutePath(), safeDelay, safeMode);
                    // Watchdog asynchrone : si le marqueur de chargement est encore présent ~12 s
                    // plus tard, on prévient l’utilisateur.
                    main.postDelayed(() -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (ModSoRegistry.isScheduledLoadPending(this, packageName, BB_USER_ID)) {
                            Toast.makeText(
                                            this,
                                            R.string.tester_sandbox_injection_watchdog_stuck,
                                            Toast.LENGTH_LONG)
                                    .show();
                            Log.w(
                                    LAUNCH_LOG,
                                    "Watchdog tester: marqueur injection encore présent après timeout pkg="
                                            + packageName
                                            + " -> chargement possiblement bloqué");
                        }
                    }, 12000L);
                    main.postDelayed(
                            () -> {
                                try {
                                    NotificationScheduler.pauseForGameplay(this);
                                    boolean ok = BlackBoxCore.get().launchApk(packageName, BB_USER_ID);
                                    if (!ok) {
                                        NotificationScheduler.resumeAfterGameplay(this);
                                        dismissModLaunchOverlay();
                                        toastBlackBoxLaunchFailure(null);
                                    } else {
                                        closeHostAfterSuccessfulInjection(packageName);
                                    }
                                } catch (Throwable t) {
                                    NotificationScheduler.resumeAfterGameplay(this);
                                    dismissModLaunchOverlay();
                                    toastBlackBoxLaunchFailure(t.getMessage());
                                }
                            },
                            MOD_LAUNCH_UI_SETTLE_DELAY_MS);
                },
                R.string.bb_gms_installing_for_mod);
    }

    /**
     * The name and icon come from PackageManager. A game present only in the sandbox falls back to
     * its package id and no icon.
     */
    private void showTesterModLaunchOverlay(String packageName) {
        dismissModLaunchOverlay();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_mod_launch_overlay, null, false);
        TextView tvName = v.findViewById(R.id.overlayGameName);
        ShapeableImageView ivIcon = v.findViewById(R.id.overlay_icon);
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(packageName, 0);
            CharSequence label = getPackageManager().getApplicationLabel(ai);
            if (tvName != null) {
                tvName.setText(label != null ? label : packageName);
            }
            if (ivIcon != null) {
                ivIcon.setImageDrawable(getPackageManager().getApplicationIcon(ai));
                ivIcon.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ignored) {
            if (tvName != null) {
                tvName.setText(packageName);
            }
        }
        modLaunchOverlay =
                new MaterialAlertDialogBuilder(this)
                        .setView(v)
                        .setCancelable(false)
                        .create();
        if (!isFinishing() && !isDestroyed()) {
            modLaunchOverlay.show();
        }
    }

    /**
     * Both typing and submitting filter live. Collapsing the search clears the query and shows the
     * full list again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_catalog, menu);
        MenuItem searchItem = menu.findItem(R.id.action_catalog_search);
        if (searchItem != null) {
            SearchView sv = (SearchView) searchItem.getActionView();
            if (sv != null) {
                sv.setQueryHint(getString(R.string.catalog_search_hint));
                sv.setOnQueryTextListener(
                        new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                catalogFilterQuery = query != null ? query : "";
                                applyCatalogFilterToAdapter();
                                return true;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {
                                catalogFilterQuery = newText != null ? newText : "";
                                applyCatalogFilterToAdapter();
                                return true;
                            }
                        });
                searchItem.setOnActionExpandListener(
                        new MenuItem.OnActionExpandListener() {
                            @Override
                            public boolean onMenuItemActionExpand(MenuItem item) {
                                return true;
                            }

                            @Override
                            public boolean onMenuItemActionCollapse(MenuItem item) {
                                catalogFilterQuery = "";
                                applyCatalogFilterToAdapter();
                                return true;
                            }
                        });
            }
        }
        return true;
    }

    /**
     * Catalog actions are hidden while an overlay page is visible. This relies on the
     * invalidateOptionsMenu calls when pages open and close.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean catalogSurface = binding != null && binding.pageOverlay.getVisibility() != View.VISIBLE;
        menu.setGroupVisible(R.id.group_catalog_toolbar, catalogSurface);
        MenuItem fav = menu.findItem(R.id.action_catalog_favorites_only);
        if (fav != null) {
            fav.setChecked(catalogFavoritesOnly);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_catalog_favorites_only) {
            // Un élément cochable du menu d'options ne change pas d'état tout seul.
            catalogFavoritesOnly = !item.isChecked();
            item.setChecked(catalogFavoritesOnly);
            applyCatalogFilterToAdapter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The revocation receiver is not exported and only listens while the activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(
                this,
                sessionRevokedReceiver,
                new IntentFilter(
                        "com.syterix.injector.ACTION_SERVER_SESSION_REVOKED"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        try {
            Glide.with(this).resumeRequests();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Polling stops while hidden. onResume restarts it through applyRemoteConfig if the stored
     * switch is still on. Unregistering an unregistered receiver throws, which is ignored.
     */
    @Override
    protected void onStop() {
        killSwitchPollHandler.removeCallbacks(killSwitchPollRunnable);
        try {
            unregisterReceiver(sessionRevokedReceiver);
        } catch (Throwable ignored) {
        }
        try {
            Glide.with(this).pauseRequests();
        } catch (Throwable ignored) {
        }
        super.onStop();
    }

    /**
     * True when a pending revocation opened the login screen, so onResume stops early.
     */
    private boolean navigateToLoginAfterServerRevokeIfPending() {
        return SessionRevocationHelper.consumePendingRevokedNavigation(this);
    }

    /**
     * Notifications paused for gameplay resume here. The force-all flag is removed before its
     * refresh, so it runs once: forced network, dialog mode, and missing .so files are downloaded
     * too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (navigateToLoginAfterServerRevokeIfPending()) {
            return;
        }
        updateGuestLoginBanner();
        applyDownloadRetryPolicyFromPrefs();
        NotificationScheduler.resumeAfterGameplay(this);
        NotificationScheduler.enqueueSessionPingOnResume(this);
        applyRemoteConfig();
        refreshBlogMenuBadgeAsync();
        SharedPreferences prefs = getSharedPreferences("fmt_settings", MODE_PRIVATE);
        if (prefs.getBoolean("force_update_all_mods", false)) {
            prefs.edit().remove("force_update_all_mods").apply();
            refreshCatalog(true, Integer.MAX_VALUE, false, true, false);
        }
    }

    /**
     * Leaving the activity, for example when the game comes to the front, always closes the launch
     * overlay.
     */
    @Override
    protected void onPause() {
        dismissModLaunchOverlay();
        super.onPause();
    }

    /**
     * shutdown lets io tasks already queued finish. Their UI-thread posts can still arrive after
     * this.
     */
    @Override
    protected void onDestroy() {
        killSwitchPollHandler.removeCallbacks(killSwitchPollRunnable);
        dismissGmsProgress();
        dismissModLaunchOverlay();
        if (libUpdateDialog != null && libUpdateDialog.isShowing()) {
            libUpdateDialog.dismiss();
        }
        libUpdateDialog = null;
        io.shutdown();
        super.onDestroy();
    }

    /** Erreur de type catalogue : aucune, réseau indisponible, serveur en erreur, config manquante. */
    private static final int CATALOG_ERR_NONE    = 0;
    private static final int CATALOG_ERR_NETWORK = 1;
    private static final int CATALOG_ERR_SERVER  = 2;
    private static final int CATALOG_ERR_CONFIG  = 3;

    /**
     * Intervalle du poll kill switch (90 s).
     */
    private static final long KILL_SWITCH_POLL_INTERVAL_MS = 90_000L;
    /**
     * 2 × 60 × 1000 = 120,000 ms, i.e. two minutes.
     */
    private static final long BLOG_BADGE_REFRESH_MIN_INTERVAL_MS = 2L * 60L * 1000L;

}
