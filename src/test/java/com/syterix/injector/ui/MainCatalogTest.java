/*
 * Starts MainActivity through MainScreen against the StandIn server and checks the catalog: the
 * start check with role subtitle, news banner and shop offer, the update card on the splash,
 * refresh, search, pinning and favourites, the offline fallback, and guest, emulator and tester
 * state. setUp stores a member JWT before each test, so every start is signed in unless a test
 * clears the session. The default catalog has three games, and s.rows() counts the rows currently
 * shown.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainCatalogTest {

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Tests that need a guest clear this session first.
        InjectorApplication.from(app).sessionStore().setJwt("member-jwt");
    }

    /**
     * Returns the empty message only while the empty container is visible, so null means the list
     * is not in its empty state.
     */
    private String emptyText(MainScreen s) {
        return s.view(R.id.catalog_empty_container).getVisibility() == View.VISIBLE
                ? s.text(R.id.empty) : null;
    }

    @Test
    public void startChecksTheServerThenShowsItsCatalogWithRoleNewsAndTheShopOfferOnce() throws Exception {
        MainScreen s = MainScreen.start();

        assertEquals(3, s.rows());
        assertEquals(app.getString(R.string.subtitle_role_public), s.toolbar().getSubtitle().toString());
        assertEquals("Stand-in server", s.text(R.id.banner_news_title));
        // The shop offer shows once: after it is dismissed, a refresh must not bring it back.
        assertEquals(app.getString(R.string.shop_gate_title), MainScreen.title(MainScreen.shownDialog()));
        MainScreen.shownDialog().dismiss();
        s.refresh();
        assertNull(MainScreen.shownDialog());
        assertEquals(View.GONE, s.view(R.id.banner_guest_account).getVisibility());
        assertEquals(View.GONE, s.view(R.id.banner_emulator).getVisibility());
    }

    @Test
    public void newerVersionIsOfferedOnTheSplashUntilLater() throws Exception {
        // Replaces the version pair in catalog.json, so the server offers a newer version than the
        // one the app reports.
        standIn.edit("catalog.json", "\"latest_version_code\": 19, \"latest_version_name\": \"3.0.6\"",
                "\"latest_version_code\": 20, \"latest_version_name\": \"3.1.0\"");
        // Built directly rather than with MainScreen.start, so the splash is still up when it is
        // checked.
        MainScreen s = new MainScreen(org.robolectric.Robolectric.buildActivity(MainActivity.class).setup());
        MainScreen.await(() -> s.view(R.id.splash_update_card).getVisibility() == View.VISIBLE);
        assertTrue(s.text(R.id.splash_status).contains("3.1.0"));
        assertEquals(View.VISIBLE, s.view(R.id.splash_bootstrap).getVisibility());

        // Choosing later must close the splash bootstrap and let the catalog load.
        s.view(R.id.splash_update_btn_later).performClick();
        MainScreen.await(() -> s.view(R.id.splash_bootstrap).getVisibility() == View.GONE);
        assertEquals(3, s.rows());
    }

    @Test
    public void refreshReloadsTheServersCatalog() throws Exception {
        MainScreen s = MainScreen.start();
        // This adds a fourth game on the server, which only a refresh picks up.
        standIn.addDeltaGame();
        s.refresh();
        assertEquals(4, s.rows());
    }

    @Test
    public void searchMatchesNameOrPackageAndSaysWhenNothingMatches() throws Exception {
        MainScreen s = MainScreen.start();
        Menu menu = s.toolbar().getMenu();
        menu.findItem(R.id.action_catalog_search).expandActionView();
        SearchView search = (SearchView) menu.findItem(R.id.action_catalog_search).getActionView();

        // "RACERS" matching "Beta Racers" shows the name search ignores case, and "game.gamma"
        // shows it also matches package ids.
        search.setQuery("RACERS", false);
        assertEquals(1, s.rows());
        search.setQuery("game.gamma", false);
        assertEquals(1, s.rows());
        search.setQuery("zzz", false);
        assertEquals(0, s.rows());
        assertEquals(app.getString(R.string.catalog_filter_empty), emptyText(s));
        // Collapsing the search view clears the filter, so all three rows come back.
        menu.findItem(R.id.action_catalog_search).collapseActionView();
        assertEquals(3, s.rows());
    }

    @Test
    public void pinnedGameComesFirstStaysPinnedAndIsAloneUnderTheFavouritesFilter() throws Exception {
        MainScreen s = MainScreen.start();
        RecyclerView list = s.view(R.id.recycler);
        // Row 1 is pinned; the favourites filter then shows it alone.
        list.getChildAt(1).findViewById(R.id.btn_pin).performClick();
        s.toolbar().getMenu().performIdentifierAction(R.id.action_catalog_favorites_only, 0);
        assertEquals(1, s.rows());

        // A new start keeps the pin and puts Beta Racers first, but not the favourites filter,
        // since all three rows show.
        MainScreen again = MainScreen.start();
        RecyclerView list2 = again.view(R.id.recycler);
        assertEquals("Beta Racers", ((TextView) list2.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(3, again.rows());
    }

    @Test
    public void listFromTheSavedCopyShowsTheOfflineBannerAndNoCopyShowsTheNetworkRetry() throws Exception {
        MainScreen s = MainScreen.start();
        assertEquals(View.GONE, s.view(R.id.banner_offline).getVisibility());
        // With the server stopped, refresh falls back to the saved catalog copy and shows the
        // offline banner.
        standIn.server.stop();
        s.refresh();
        assertEquals(3, s.rows());
        assertEquals(View.VISIBLE, s.view(R.id.banner_offline).getVisibility());

        // Deleting catalog_cache.json removes that saved copy, so a cold start with no server
        // shows the network-retry message and button.
        app.deleteFile("catalog_cache.json");
        MainScreen cold = MainScreen.start();
        assertEquals(app.getString(R.string.main_empty_network_retry), emptyText(cold));
        assertEquals(View.VISIBLE, cold.view(R.id.btn_catalog_retry).getVisibility());
    }

    @Test
    public void guestAndEmulatorBannersAndTesterMenuFollowSessionAndDevice() throws Exception {
        InjectorApplication.from(app).sessionStore().clearSession();
        InjectorApplication.from(app).sessionStore().setGuestToken("guest");
        // The "ranchu" hardware value is expected to trigger the emulator banner, and catalogRole
        // makes the server report the tester role.
        ShadowBuild.setHardware("ranchu");
        standIn.catalogRole("tester");
        MainScreen s = MainScreen.start();

        assertEquals(View.VISIBLE, s.view(R.id.banner_guest_account).getVisibility());
        assertTrue(s.text(R.id.banner_emulator_text).contains("Android Emulator"));
        assertEquals(app.getString(R.string.subtitle_role_tester), s.toolbar().getSubtitle().toString());
        assertTrue(((com.google.android.material.navigation.NavigationView) s.view(R.id.nav_view))
                .getMenu().findItem(R.id.nav_tester_sandbox).isVisible());
    }
}
