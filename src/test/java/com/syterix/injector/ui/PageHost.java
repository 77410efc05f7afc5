/*
 * Hosts one page fragment in a plain FragmentActivity and keeps the last markBlogFeedSeen argument
 * in seenMarker for tests to check. show adds the page with commitNow, so its views exist when
 * show returns.
 */
package com.syterix.injector.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

/** Test-only activity that shows one page fragment, as MainActivity's overlay does. */
public class PageHost extends FragmentActivity implements BlogFeedHost {

    String seenMarker;

    @Override
    public void markBlogFeedSeen(String channelLastBuildDate) {
        seenMarker = channelLastBuildDate;
    }

    static PageHost show(Fragment page) {
        PageHost host = Robolectric.buildActivity(PageHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }
}
