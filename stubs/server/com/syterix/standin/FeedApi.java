/*
 * STAND-IN (stubs/): the blog's RSS feed. Serves the file feed.xml of the run's data folder at the
 * path of the app's feed address (string fmt_rss_url); a test may rewrite the file, or delete it
 * to make the feed fail (answer 500).
 */
package com.syterix.standin;

import java.nio.file.Files;

final class FeedApi {

    private FeedApi() {}

    static void register(StandInServer server) {
        server.route("/feed.xml", ex -> StandInServer.send(ex, 200, "application/rss+xml; charset=utf-8",
                Files.readAllBytes(server.dataFile("feed.xml").toPath())));
    }
}
