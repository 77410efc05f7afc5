/*
 * STAND-IN (stubs/): the releases API and download host of microG (GmsCore, FakeStore), which
 * can't be had here. GET /repos/microg/<repo>/releases/latest lists the APK files of its own in
 * data/microg/<repo>/ as the latest release's assets ({"tag_name", "assets": [{"name",
 * "browser_download_url"}]}), and /microg/<repo>/<file> serves them. The APKs are minimal ones made
 * with aapt (a manifest with the package name and version, no code): GmsCore.apk and GsfProxy.apk
 * (com.google.android.gms, com.google.android.gsf) and FakeStore.apk (com.android.vending).
 */
package com.syterix.standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

final class MicroGApi {

    private MicroGApi() {}

    static void register(StandInServer server) {
        server.route("/repos/microg/", ex -> {
            String[] parts = ex.getRequestURI().getPath().split("/");
            File[] apks = parts.length == 6 && "releases".equals(parts[4]) && "latest".equals(parts[5])
                    ? server.dataFile("microg/" + parts[3]).listFiles((d, n) -> n.endsWith(".apk")) : null;
            if (apks == null || apks.length == 0) {
                StandInServer.sendJson(ex, 404, "{\"message\":\"Not Found\"}");
                return;
            }
            Arrays.sort(apks);
            StringBuilder json = new StringBuilder("{\"tag_name\":\"standin\",\"assets\":[");
            for (int i = 0; i < apks.length; i++) {
                if (i > 0) json.append(',');
                json.append("{\"name\":\"").append(apks[i].getName())
                        .append("\",\"browser_download_url\":\"").append(server.baseUrl())
                        .append("/microg/").append(parts[3]).append('/').append(apks[i].getName()).append("\"}");
            }
            StandInServer.sendJson(ex, 200, json.append("]}").toString());
        });
        server.route("/microg/", ex -> {
            File apk = server.dataFile(ex.getRequestURI().getPath().substring(1));
            if (!apk.isFile()) {
                StandInServer.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StandInServer.send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
        });
    }
}
