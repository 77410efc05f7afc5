package com.syterix.injector.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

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

    /** Idles the main looper until the condition holds (background work is real work). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
