/*
 * Opens the drawer's pages from a started MainScreen and checks each against the StandIn server:
 * the blog badge and strip, the info and support pages, account states, redeem, and the shop with
 * its checkout WebView. open() fires a drawer menu item and advances the main looper by one
 * second, so the page transition is done before page() looks up the fragment in page_overlay.
 * signInMember registers and logs in through AuthRepository, stores the session and password, and
 * must run before MainScreen.start in the member tests.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.auth.LoginCredentialsStore;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.data.AuthRepository;
import com.syterix.injector.data.BlogFeedPrefs;
import com.syterix.injector.data.BlogRssRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer's pages (news, info, support, account, shop) as the main screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    /**
     * The trimmed lastBuildDate text that the server's feed carries.
     */
    private static final String STAMP = "Mon, 03 Mar 2025 10:00:00 +0000";
    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A member signed in on the stand-in, as the login screen leaves it. */
    private void signInMember() throws Exception {
        AuthRepository auth = InjectorApplication.from(app).authRepository();
        auth.register("alice", "alice@example.org", "secret1", "secret1");
        SessionStore session = InjectorApplication.from(app).sessionStore();
        session.setJwt(auth.login(app, "alice", "secret1"));
        session.setSavedUsername("alice");
        LoginCredentialsStore.savePassword(app, "secret1");
    }

    /** Picks a drawer entry and lets the page's slide run out. */
    private static void open(MainScreen s, int navId) {
        ((NavigationView) s.view(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        // Advancing the looper clock runs the delayed posts of the slide; without it, the page may
        // not be attached yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment page(MainScreen s) {
        return s.activity.getSupportFragmentManager().findFragmentById(R.id.page_overlay);
    }

    private static String blogEntry(MainScreen s) {
        return ((NavigationView) s.view(R.id.nav_view)).getMenu().findItem(R.id.nav_blog).getTitle().toString();
    }

    @Test
    public void blogBadgeShowsANewerFeedAndClearsOnceItIsRead() throws Exception {
        // The stored last-seen date is older than the feed's, so the drawer entry must show the
        // badge hint.
        BlogFeedPrefs.setLastSeenLastBuild(app, "Sat, 01 Mar 2025 09:00:00 +0000");
        MainScreen s = MainScreen.start();
        MainScreen.await(() -> blogEntry(s).equals(app.getString(R.string.drawer_blog_badge_hint)));

        open(s, R.id.nav_blog);
        assertEquals(app.getString(R.string.toolbar_title_blog), s.toolbar().getTitle().toString());
        MainScreen.await(() -> page(s) instanceof BlogListFragment
                && !((SwipeRefreshLayout) s.view(R.id.blog_list_swipe)).isRefreshing());
        // Returning to the catalog removes the overlay page; after that the badge is gone and the
        // stored value equals the feed's date.
        open(s, R.id.nav_catalog);
        assertEquals(null, page(s));
        assertEquals(app.getString(R.string.drawer_blog), blogEntry(s));
        assertEquals(STAMP, BlogFeedPrefs.getLastSeenLastBuild(app));
        // The next check reads the same trimmed text from the feed, so the badge stays off.
        assertEquals(STAMP, BlogRssRepository.peekChannelLastBuildDate(app, app.getString(R.string.fmt_rss_url)));
    }

    @Test
    public void blogStripOpensTheBlogAndStaysDismissed() throws Exception {
        // With the news banner turned off in the catalog, the blog strip is expected to be
        // visible.
        standIn.edit("catalog.json", "\"show_news_banner\": true", "\"show_news_banner\": false");
        MainScreen s = MainScreen.start();
        assertEquals(View.VISIBLE, s.view(R.id.banner_blog).getVisibility());
        s.view(R.id.banner_blog).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.fmt_blog_url), opened.getDataString());

        // Closing the strip hides it, and the choice persists, so a fresh start keeps it hidden.
        s.view(R.id.banner_blog_close).performClick();
        assertEquals(View.GONE, s.view(R.id.banner_blog).getVisibility());
        assertEquals(View.GONE, MainScreen.start().view(R.id.banner_blog).getVisibility());
    }

    @Test
    public void drawerOpensInfoAndSupport() throws Exception {
        MainScreen s = MainScreen.start();
        open(s, R.id.nav_info);
        assertTrue(page(s) instanceof InfoFragment);
        assertEquals(app.getString(R.string.toolbar_title_info), s.toolbar().getTitle().toString());
        open(s, R.id.nav_support);
        assertTrue(page(s) instanceof SupportFragment);
        assertEquals(app.getString(R.string.toolbar_title_support), s.toolbar().getTitle().toString());
    }

    @Test
    public void accountPageShowsNoSessionThenGuest() throws Exception {
        MainScreen s = MainScreen.start();
        open(s, R.id.nav_account);
        assertEquals(app.getString(R.string.account_session_none), s.text(R.id.tv_account_session));
        // The account page reads the session each time it opens, so opening it again shows the
        // guest state.
        InjectorApplication.from(app).sessionStore().setGuestToken("guest-token");
        open(s, R.id.nav_account);
        assertEquals(app.getString(R.string.account_session_guest), s.text(R.id.tv_account_session));
    }

    @Test
    public void memberSeesTheUnpaidLicenceAndRedeemIsRefused() throws Exception {
        signInMember();
        MainScreen s = MainScreen.start();
        open(s, R.id.nav_account);
        assertEquals(app.getString(R.string.account_session_member), s.text(R.id.tv_account_session));
        // A new member has no subscription; the status comes from the server, so the test waits
        // for it.
        String inactive = app.getString(R.string.account_info_subscription_value,
                app.getString(R.string.account_subscription_inactive));
        MainScreen.await(() -> inactive.equals(s.text(R.id.tv_account_info_status)));
        assertEquals(app.getString(R.string.account_info_user_value, "alice"), s.text(R.id.tv_account_info_user));

        // An empty code is refused on the device with a toast; a non-empty code goes to the
        // server, which refuses it.
        s.view(R.id.btn_redeem).performClick();
        assertEquals(app.getString(R.string.account_redeem_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) s.view(R.id.input_redeem_code)).setText("ABCD-1234");
        s.view(R.id.btn_redeem).performClick();
        MainScreen.await(() -> app.getString(R.string.account_redeem_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopListsThePlansAndCheckoutReportsTheUnpaidReturn() throws Exception {
        signInMember();
        MainScreen s = MainScreen.start();
        open(s, R.id.nav_shop);
        ViewGroup plans = s.view(R.id.shop_plans_container);
        MainScreen.await(() -> plans.getChildCount() == 2);
        // Card > inner layout > [featured label,] title ... buy button last.
        ViewGroup best = (ViewGroup) ((ViewGroup) plans.getChildAt(1)).getChildAt(0);
        assertEquals(app.getString(R.string.shop_featured_plan), ((TextView) best.getChildAt(0)).getText().toString());
        assertEquals("VIP 3 months", ((TextView) best.getChildAt(1)).getText().toString());

        ViewGroup first = (ViewGroup) ((ViewGroup) plans.getChildAt(0)).getChildAt(0);
        ((Button) first.getChildAt(first.getChildCount() - 1)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page(s) instanceof ShopCheckoutFragment);
        WebView web = s.view(R.id.checkout_webview);
        // Checkout must load the server's shop page with the vip30 plan in the query.
        assertEquals(standIn.url("shop.php?plan=vip30"), shadowOf(web).getLastLoadedUrl());

        // Simulates the WebView finishing on the payment-return URL; the page then checks the
        // payment and, since nothing was paid, reports it as pending in both a toast and its
        // status line.
        shadowOf(web).getWebViewClient().onPageFinished(web, standIn.url("shop.php?payment_return=1"));
        String pending = app.getString(R.string.shop_checkout_verify_pending);
        MainScreen.await(() -> pending.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(pending, s.text(R.id.tv_checkout_status));
    }
}
