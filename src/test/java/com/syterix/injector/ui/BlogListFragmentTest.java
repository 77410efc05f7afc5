/*
 * Runs BlogListFragment inside a PageHost under Robolectric, with the feed served by the StandIn
 * rule's server, and checks the list, a tap on an item, pull-to-refresh, the empty-feed view and
 * the error view. Every test goes through open(), which waits until the swipe layout stops
 * refreshing, so the first load has ended before any assertion runs. Tests that need other feed
 * content write feed.xml before open(), or after it when only the refresh should see the change.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.data.BlogRssRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BlogListFragmentTest {

    /**
     * The rule gives each test its own server data, so writing or deleting feed.xml affects only
     * the current test.
     */
    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Shows a fresh fragment and blocks until the refresh indicator turns off, which marks the end
     * of the initial feed load whether it succeeded or failed.
     */
    private PageHost open() throws Exception {
        BlogListFragment page = new BlogListFragment();
        PageHost host = PageHost.show(page);
        SwipeRefreshLayout swipe = host.findViewById(R.id.blog_list_swipe);
        MainScreen.await(() -> !swipe.isRefreshing());
        return host;
    }

    /**
     * The tests read rows with getChildAt, so they rely on the recycler having attached child
     * views once this call returns.
     */
    private static RecyclerView list(PageHost host) {
        return MainScreen.laidOut(host.findViewById(R.id.blog_list_recycler));
    }

    @Test
    public void listsFeedItemsAndTapOpensTheLink() throws Exception {
        PageHost host = open();
        RecyclerView list = list(host);
        // The first row must be the item titled "Second post", and its date text must appear
        // exactly as the feed gives it.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Second post", ((TextView) first.findViewById(R.id.blog_item_title)).getText().toString());
        assertEquals("Mon, 03 Mar 2025 10:00:00 +0000", ((TextView) first.findViewById(R.id.blog_item_date)).getText().toString());
        assertEquals("New mods are in the catalog.",
                ((TextView) first.findViewById(R.id.blog_item_description)).getText().toString());

        // Tapping a row must start an ACTION_VIEW intent carrying that item's link, which
        // getNextStartedActivity reads from the application's shadow.
        first.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://blog.example/second", opened.getDataString());
    }

    @Test
    public void pullToRefreshReadsTheServerAgain() throws Exception {
        PageHost host = open();
        // This is written after the first load, so only the refresh can see the one-item feed.
        standIn.write("feed.xml", "<rss><channel><item><title>Only</title></item></channel></rss>");
        SwipeRefreshLayout swipe = host.findViewById(R.id.blog_list_swipe);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly, as a pull gesture would
        // do; if the library renames that field, this test breaks.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        MainScreen.await(() -> !swipe.isRefreshing());
        assertEquals(1, list(host).getAdapter().getItemCount());
    }

    @Test
    public void emptyFeedShowsItsMessage() throws Exception {
        // A channel that has a lastBuildDate but no item elements must show the empty message and
        // hide the recycler.
        standIn.write("feed.xml", "<rss><channel><lastBuildDate>x</lastBuildDate></channel></rss>");
        PageHost host = open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.blog_list_empty).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.blog_list_recycler).getVisibility());
    }

    @Test
    public void failedFeedShowsTheErrorAndIsNotMarkedSeen() throws Exception {
        // Deleting feed.xml makes the server answer with an error, and the page is expected to
        // show it as "HTTP 500".
        Files.delete(standIn.server.dataFile("feed.xml").toPath());
        PageHost host = open();
        TextView error = host.findViewById(R.id.blog_list_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.blog_list_error, "HTTP 500"), error.getText().toString());
        // Removing the fragment gives it the point where it would record the feed as read; after a
        // failed load, neither the host's seenMarker nor the stored last-build date may be set.
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        assertNull(host.seenMarker);
        assertNull(BlogRssRepository.peekChannelLastBuildDate(app, app.getString(R.string.fmt_rss_url)));
    }
}
