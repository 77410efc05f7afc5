/*
 * Holds the result of reading a blog RSS feed: a list of items and the channel's last-build-date
 * text, both fixed when the object is built. Each method runs a loop that switches on a value
 * derived from a local string's hash code. Each method can leave that loop only through its one
 * returning case. empty() builds a result whose list is an immutable empty list and whose date is
 * null.
 */
package com.syterix.injector.model;

import java.util.Collections;
import java.util.List;

public final class BlogRssFeedResult {

    /**
     * The list is stored as given, so the caller's list is shared and not copied. The constructor
     * does not check it for null.
     */
    private final List<BlogRssItem> items;
    /**
     * The date is kept as raw text from the channel, without parsing. It is null when the result
     * came from empty().
     */
    private final String channelLastBuildDate;

    public BlogRssFeedResult(List<BlogRssItem> items, String channelLastBuildDate) {
        this.items = items;
        this.channelLastBuildDate = channelLastBuildDate;
    }

    /**
     * Each call returns a new instance. Its items come from Collections.emptyList(), which is
     * immutable, so callers must not add to it. Its date is null, so callers of
     * getChannelLastBuildDate need a null check.
     */
    public static BlogRssFeedResult empty() {
        String obfKey = "\u06da\u06e8\u06e7\u06d8\u06dc\u06e0\u06d8\u06da\u06d6\u06e1\u06dc\u06d8\u06d6\u06d7\u06e2\u06dc\u06e2\u06e5\u06d8\u06d6\u06db\u06e1\u06d8\u06e2\u06d9\u06da\u06e1\u06e6\u06d8\u06e4\u06e8\u06e1\u06d9\u06e7\u06e6\u06dc\u06e4\u06e6\u06d8\u06d9\u06d9\u06e7\u06df\u06e4\u06e0";
        String currentState = obfKey;

        //noinspection InfiniteLoopStatement
        while (true) {
            // The switch key is currentState.hashCode() XORed with four constants. The return in
            // case -975108775 is the only way out of the loop.
            switch (currentState.hashCode() ^ 0xb4 ^ 0 ^ 0x251 ^ 0x2dce0b9f) {
                case -975108775: {
                    return new BlogRssFeedResult(Collections.emptyList(), null);
                }
                default:
                    break;
            }
        }
    }

    public List<BlogRssItem> getItems() {
        String obfKey = "\u06e4\u06d6\u06d6\u06dc\u06df\u06db\u06da\u06db\u06dc\u06d8\u06e4\u06e4\u06e6\u06d8\u06eb\u06ec\u06e8\u06d8\u06d6\u06d9\u06dc\u06d8\u06eb\u06e1\u06df\u06e1\u06db\u06dc\u06d8\u06e7\u06e8\u06e2\u06e7\u06e7\u06e8\u06d8";
        String currentState = obfKey;

        //noinspection InfiniteLoopStatement
        while (true) {
            // Case 883770069 loads a new state string and loops again. Case -322595514 is the only
            // exit, and it returns the stored list itself.
            switch (currentState.hashCode() ^ 0x28f ^ 0x10a ^ 0x1bf ^ 0x96d586aa) {
                case 883770069: {
                    currentState = "\u06e7\u06d9\u06eb\u06d9\u06e7\u06dc\u06d8\u06e4\u06da\u06d6\u06e4\u06e7\u06d8\u06d8\u06e8\u06df\u06dc\u06e6\u06db\u06e1\u06d9\u06dc\u06d9\u06e7\u06df\u06e0\u06e1\u06d6\u06da\u06da\u06dc\u06eb\u06e4\u06dc\u06d7\u06ec\u06e8\u06e0\u06e6\u06d8\u06da\u06da\u06e1\u06d8\u06e7\u06e0\u06dc\u06e8\u06da\u06e0";
                    break;
                }
                case -322595514: {
                    return items;
                }
                default:
                    break;
            }
        }
    }

    public String getChannelLastBuildDate() {
        String obfKey = "\u06e8\u06db\u06eb\u06e0\u06d6\u06e0\u06dc\u06da\u06e5\u06d8\u06da\u06da\u06d7\u06d9\u06da\u06e8\u06e6\u06df\u06e8\u06d9\u06dc\u06e0\u06e0\u06e4\u06d7\u06df\u06e1\u06e4\u06ec\u06d6\u06d8\u06dc\u06dc\u06e1\u06eb\u06d9\u06d6\u06d8\u06e1\u06e0\u06d6\u06e4\u06e2\u06e0\u06e0\u06ec\u06eb\u06e2\u06df\u06d8\u06d8";
        String currentState = obfKey;

        //noinspection InfiniteLoopStatement
        while (true) {
            // Case 1606918510 loads a new state string and loops again. Case 737832807 is the only
            // exit, and it returns the stored date text unchanged, null included.
            switch (currentState.hashCode() ^ 9 ^ 0x13f ^ 0x16e ^ 0x62f1d628) {
                case 1606918510: {
                    currentState = "\u06d6\u06d6\u06d6\u06d8\u06eb\u06e6\u06db\u06df\u06d6\u06dc\u06d8\u06e8\u06d8\u06df\u06df\u06d6\u06e8\u06e6\u06d6\u06e7\u06da\u06db\u06e1\u06d8\u06ec\u06e2\u06e5\u06d8\u06e5\u06e7\u06db\u06e1\u06d8\u06ec\u06dc\u06d6\u06db\u06d6\u06e4\u06e5";
                    break;
                }
                case 737832807: {
                    return channelLastBuildDate;
                }
                default:
                    break;
            }
        }
    }
}
