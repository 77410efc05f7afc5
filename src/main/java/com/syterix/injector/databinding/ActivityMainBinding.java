/*
 * Binds the main screen layout. Its DrawerLayout root has descendants that include a
 * CoordinatorLayout, a NavigationView, a RecyclerView inside a SwipeRefreshLayout, several
 * MaterialCardView banners with their text and buttons, empty-state views, a FrameLayout overlay
 * and an included splash section. bind resolves twenty-five descendants by id in alphabetical
 * order. It stops at the first one that is absent and reports it by resource name. The inflate
 * overloads only create the tree and defer to bind. The included section is wrapped in a nested
 * binding object rather than exposed as a View. Every field is assigned once, in the private
 * constructor.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * ViewBinding for {@code activity_main.xml}.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the same DrawerLayout object as the public drawerLayout field; both are the view
     * passed to bind.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final MaterialCardView bannerBlog;

    @NonNull
    public final ImageButton bannerBlogClose;

    @NonNull
    public final MaterialCardView bannerEmulator;

    @NonNull
    public final TextView bannerEmulatorText;

    @NonNull
    public final MaterialCardView bannerGuestAccount;

    @NonNull
    public final MaterialCardView bannerNews;

    @NonNull
    public final TextView bannerNewsBody;

    @NonNull
    public final ImageButton bannerNewsClose;

    @NonNull
    public final MaterialButton bannerNewsCta;

    @NonNull
    public final TextView bannerNewsTitle;

    @NonNull
    public final MaterialCardView bannerOffline;

    @NonNull
    public final TextView bannerOfflineText;

    @NonNull
    public final MaterialButton btnCatalogRetry;

    @NonNull
    public final MaterialButton btnGuestOpenLogin;

    @NonNull
    public final LinearLayout catalogBannerStack;

    @NonNull
    public final LinearLayout catalogEmptyContainer;

    /**
     * Not found by id. It is the root cast to DrawerLayout, so it is never null and is the same
     * object that getRoot returns.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final TextView empty;

    @NonNull
    public final FloatingActionButton fabRefresh;

    @NonNull
    public final CoordinatorLayout mainCoordinator;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final FrameLayout pageOverlay;

    @NonNull
    public final RecyclerView recycler;

    /**
     * A nested binding, not a View. Its views are reached through this object, which
     * IncludeBootstrapSplashBinding.bind creates during this class's bind.
     */
    @NonNull
    public final IncludeBootstrapSplashBinding splashBootstrap;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order follows the lookup order in bind. All twenty-six references must be
     * non-null, which bind guarantees before it calls this constructor.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull MaterialCardView bannerBlog, @NonNull ImageButton bannerBlogClose,
            @NonNull MaterialCardView bannerEmulator, @NonNull TextView bannerEmulatorText,
            @NonNull MaterialCardView bannerGuestAccount, @NonNull MaterialCardView bannerNews,
            @NonNull TextView bannerNewsBody, @NonNull ImageButton bannerNewsClose,
            @NonNull MaterialButton bannerNewsCta, @NonNull TextView bannerNewsTitle,
            @NonNull MaterialCardView bannerOffline, @NonNull TextView bannerOfflineText,
            @NonNull MaterialButton btnCatalogRetry, @NonNull MaterialButton btnGuestOpenLogin,
            @NonNull LinearLayout catalogBannerStack, @NonNull LinearLayout catalogEmptyContainer,
            @NonNull DrawerLayout drawerLayout, @NonNull TextView empty,
            @NonNull FloatingActionButton fabRefresh, @NonNull CoordinatorLayout mainCoordinator,
            @NonNull NavigationView navView, @NonNull FrameLayout pageOverlay,
            @NonNull RecyclerView recycler, @NonNull IncludeBootstrapSplashBinding splashBootstrap,
            @NonNull SwipeRefreshLayout swipe, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bannerBlog = bannerBlog;
        this.bannerBlogClose = bannerBlogClose;
        this.bannerEmulator = bannerEmulator;
        this.bannerEmulatorText = bannerEmulatorText;
        this.bannerGuestAccount = bannerGuestAccount;
        this.bannerNews = bannerNews;
        this.bannerNewsBody = bannerNewsBody;
        this.bannerNewsClose = bannerNewsClose;
        this.bannerNewsCta = bannerNewsCta;
        this.bannerNewsTitle = bannerNewsTitle;
        this.bannerOffline = bannerOffline;
        this.bannerOfflineText = bannerOfflineText;
        this.btnCatalogRetry = btnCatalogRetry;
        this.btnGuestOpenLogin = btnGuestOpenLogin;
        this.catalogBannerStack = catalogBannerStack;
        this.catalogEmptyContainer = catalogEmptyContainer;
        this.drawerLayout = drawerLayout;
        this.empty = empty;
        this.fabRefresh = fabRefresh;
        this.mainCoordinator = mainCoordinator;
        this.navView = navView;
        this.pageOverlay = pageOverlay;
        this.recycler = recycler;
        this.splashBootstrap = splashBootstrap;
        this.swipe = swipe;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root gets no parent-derived layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so the addView below is the only place
        // the root joins parent. A true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first. A break therefore leaves id naming the first missing view,
        // and none of the later views are searched.
        missingId: {
            id = R.id.banner_blog;
            MaterialCardView bannerBlog = ViewBindings.findChildViewById(rootView, id);
            if (bannerBlog == null) {
                break missingId;
            }

            id = R.id.banner_blog_close;
            ImageButton bannerBlogClose = ViewBindings.findChildViewById(rootView, id);
            if (bannerBlogClose == null) {
                break missingId;
            }

            id = R.id.banner_emulator;
            MaterialCardView bannerEmulator = ViewBindings.findChildViewById(rootView, id);
            if (bannerEmulator == null) {
                break missingId;
            }

            id = R.id.banner_emulator_text;
            TextView bannerEmulatorText = ViewBindings.findChildViewById(rootView, id);
            if (bannerEmulatorText == null) {
                break missingId;
            }

            id = R.id.banner_guest_account;
            MaterialCardView bannerGuestAccount = ViewBindings.findChildViewById(rootView, id);
            if (bannerGuestAccount == null) {
                break missingId;
            }

            id = R.id.banner_news;
            MaterialCardView bannerNews = ViewBindings.findChildViewById(rootView, id);
            if (bannerNews == null) {
                break missingId;
            }

            id = R.id.banner_news_body;
            TextView bannerNewsBody = ViewBindings.findChildViewById(rootView, id);
            if (bannerNewsBody == null) {
                break missingId;
            }

            id = R.id.banner_news_close;
            ImageButton bannerNewsClose = ViewBindings.findChildViewById(rootView, id);
            if (bannerNewsClose == null) {
                break missingId;
            }

            id = R.id.banner_news_cta;
            MaterialButton bannerNewsCta = ViewBindings.findChildViewById(rootView, id);
            if (bannerNewsCta == null) {
                break missingId;
            }

            id = R.id.banner_news_title;
            TextView bannerNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerNewsTitle == null) {
                break missingId;
            }

            id = R.id.banner_offline;
            MaterialCardView bannerOffline = ViewBindings.findChildViewById(rootView, id);
            if (bannerOffline == null) {
                break missingId;
            }

            id = R.id.banner_offline_text;
            TextView bannerOfflineText = ViewBindings.findChildViewById(rootView, id);
            if (bannerOfflineText == null) {
                break missingId;
            }

            id = R.id.btn_catalog_retry;
            MaterialButton btnCatalogRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnCatalogRetry == null) {
                break missingId;
            }

            id = R.id.btn_guest_open_login;
            MaterialButton btnGuestOpenLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnGuestOpenLogin == null) {
                break missingId;
            }

            id = R.id.catalog_banner_stack;
            LinearLayout catalogBannerStack = ViewBindings.findChildViewById(rootView, id);
            if (catalogBannerStack == null) {
                break missingId;
            }

            id = R.id.catalog_empty_container;
            LinearLayout catalogEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (catalogEmptyContainer == null) {
                break missingId;
            }

            // Taken from the root rather than searched, so it needs no null check. If the root is
            // not a DrawerLayout, this cast throws before empty and the remaining views are looked
            // up.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.fab_refresh;
            FloatingActionButton fabRefresh = ViewBindings.findChildViewById(rootView, id);
            if (fabRefresh == null) {
                break missingId;
            }

            id = R.id.main_coordinator;
            CoordinatorLayout mainCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (mainCoordinator == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.page_overlay;
            FrameLayout pageOverlay = ViewBindings.findChildViewById(rootView, id);
            if (pageOverlay == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.splash_bootstrap;
            // Looked up as a plain View and then given to the include's own binding. A missing
            // include is reported by this method's message like any other view, while an exception
            // raised inside IncludeBootstrapSplashBinding.bind propagates from that method
            // instead.
            View splashBootstrap = ViewBindings.findChildViewById(rootView, id);
            if (splashBootstrap == null) {
                break missingId;
            }
            // The nested bind runs before swipe and toolbar are searched. An exception it raises
            // therefore surfaces even when those later views are also missing.
            IncludeBootstrapSplashBinding splashBootstrapBinding = IncludeBootstrapSplashBinding.bind(splashBootstrap);

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and drawerLayout, and both arguments refer to
            // the same DrawerLayout instance.
            return new ActivityMainBinding((DrawerLayout) rootView, bannerBlog, bannerBlogClose, bannerEmulator,
                    bannerEmulatorText, bannerGuestAccount, bannerNews, bannerNewsBody, bannerNewsClose, bannerNewsCta, bannerNewsTitle,
                    bannerOffline, bannerOfflineText, btnCatalogRetry, btnGuestOpenLogin, catalogBannerStack, catalogEmptyContainer,
                    drawerLayout, empty, fabRefresh, mainCoordinator, navView, pageOverlay, recycler, splashBootstrapBinding, swipe, toolbar);
        }
        // Example: a tree that lacks only fab_refresh gets through seventeen lookups. id is left
        // at R.id.fab_refresh, and the exception text ends with that view's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
