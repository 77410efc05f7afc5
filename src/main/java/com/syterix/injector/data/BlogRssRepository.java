package com.syterix.injector.data;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.util.Xml;

import androidx.annotation.Nullable;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.model.BlogRssFeedResult;
import com.syterix.injector.model.BlogRssItem;
import com.syterix.injector.util.EndpointSettings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the blog's RSS 2.0 feed: its items and the channel's lastBuildDate, which the drawer badge
 * compares with the date stored when the feed was last seen. Called on background threads only.
 */
public final class BlogRssRepository {

    private static final String TAG = "FMT_BlogRss";
    /** A load that may use cached data reads the cache file of the same URL if it is this recent. */
    private static final long CACHE_TTL_MS = 5 * 60_000L;
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private BlogRssRepository() {}

    /**
     * Loads the feed at {@code url} (through the endpoint setting). With {@code forceNetwork} false
     * the copy kept in the cache folder by a load of the last few minutes is read instead.
     *
     * @throws IOException on a network failure or a non-2xx answer ("HTTP 503")
     */
    public static BlogRssFeedResult fetch(Context context, String url, boolean forceNetwork)
            throws IOException, XmlPullParserException {
        if (url == null || url.trim().isEmpty()) {
            return BlogRssFeedResult.empty();
        }
        String resolved = EndpointSettings.resolve(context, url.trim());
        File cache = new File(context.getCacheDir(), "blog_rss_" + Integer.toHexString(resolved.hashCode()) + ".xml");
        if (!forceNetwork && cache.isFile() && System.currentTimeMillis() - cache.lastModified() < CACHE_TTL_MS) {
            try (InputStream in = new FileInputStream(cache)) {
                return parse(in);
            }
        }
        Request request = new Request.Builder()
                .url(resolved)
                .header("Accept", "application/rss+xml, application/xml, text/xml")
                .get()
                .build();
        byte[] body;
        try (Response response = InjectorApplication.from(context).httpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            body = response.body().bytes();
        }
        BlogRssFeedResult result = parse(new ByteArrayInputStream(body));
        // Kept only once it parsed, so a broken answer never replaces a good copy.
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(body);
        }
        return result;
    }

    /**
     * The feed's channel lastBuildDate, trimmed as the seen marker is stored, or null when it is
     * missing or the feed can't be read. Never throws: its caller runs it on an executor with no
     * guard.
     */
    @Nullable
    public static String peekChannelLastBuildDate(Context context, String url) {
        try {
            return fetch(context.getApplicationContext(), url, true).getChannelLastBuildDate();
        } catch (Throwable t) {
            Log.w(TAG, "Lecture du flux impossible : " + t);
            return null;
        }
    }

    /** RSS 2.0: channel/lastBuildDate and each channel/item; the channel's own fields are skipped. */
    private static BlogRssFeedResult parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, null);
        List<BlogRssItem> items = new ArrayList<>();
        String lastBuildDate = null;
        Map<String, String> item = null;
        String image = null;
        for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
            if (ev == XmlPullParser.START_TAG) {
                String name = p.getName();
                if ("item".equals(name)) {
                    item = new HashMap<>();
                    image = null;
                } else if (item == null) {
                    if ("lastBuildDate".equals(name)) {
                        String d = p.nextText().trim();
                        lastBuildDate = d.isEmpty() ? null : d;
                    }
                } else if ("media:thumbnail".equals(name) || ("enclosure".equals(name)
                        && String.valueOf(p.getAttributeValue(null, "type")).startsWith("image/"))) {
                    image = p.getAttributeValue(null, "url");
                } else if (name.equals("title") || name.equals("link") || name.equals("pubDate") || name.equals("description")) {
                    item.put(name, p.nextText());
                }
            } else if (ev == XmlPullParser.END_TAG && "item".equals(p.getName()) && item != null) {
                // Without an image element, the first picture of the description stands for the entry.
                String html = text(item, "description");
                if (image == null) {
                    Matcher m = IMG_SRC.matcher(html);
                    image = m.find() ? m.group(1) : null;
                }
                items.add(new BlogRssItem(text(item, "title"), text(item, "link"), text(item, "pubDate"),
                        plainText(html), image));
                item = null;
            }
        }
        return new BlogRssFeedResult(items, lastBuildDate);
    }

    private static String text(Map<String, String> item, String key) {
        String v = item.get(key);
        return v == null ? "" : v.trim();
    }

    /** The description's HTML as one line of text, images and markup dropped. */
    private static String plainText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
                .replace('\uFFFC', ' ')
                .replaceAll("\\s+", " ")
                .trim();
    }
}
