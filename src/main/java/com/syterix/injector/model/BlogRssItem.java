package com.syterix.injector.model;

import androidx.annotation.Nullable;

/**
 * One entry of the blog RSS feed, as {@link com.syterix.injector.data.BlogRssRepository} reads it:
 * texts are never null (empty when the feed has none), the image URL may be null.
 */
public final class BlogRssItem {

    private final String title;
    private final String link;
    private final String pubDate;
    private final String description;
    @Nullable
    private final String imageUrl;

    public BlogRssItem(String title, String link, String pubDate, String description, @Nullable String imageUrl) {
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /** True when the entry has a link to open; rows without one ignore taps. */
    public boolean hasLink() {
        return link != null && !link.trim().isEmpty();
    }

    /** The feed's publish date text as given (RFC 822), or "". */
    public String getPubDate() {
        return pubDate;
    }

    /** Plain text of the entry's HTML description, or "". */
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }
}
