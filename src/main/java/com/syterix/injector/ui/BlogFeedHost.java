package com.syterix.injector.ui;

import androidx.annotation.Nullable;

/** Callbacks from {@link BlogListFragment} to the hosting activity. */
public interface BlogFeedHost {
    /** Stores the feed {@code channelLastBuildDate} as already-seen. */
    void markBlogFeedSeen(@Nullable String channelLastBuildDate);
}
