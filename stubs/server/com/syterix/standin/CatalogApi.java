/*
 * STAND-IN (stubs/): the app's catalog server (injector_catalog_api.php), which can't be had here.
 * It answers GET with data/catalog.json: "games" (each library URL's "{base}" becomes this server's
 * address, and each library's SHA-256 is computed from the file that LibsApi serves, so the file
 * stays the truth), "session", "app_info" (the update offer, news, maintenance; the remote flags and
 * epochs of data/config.json unless the file sets its own, as ConfigApi serves them) and "alerts". The
 * session follows the request: a member (Authorization: Bearer) is "authenticated" without a guest
 * quota; a guest or anonymous caller keeps the file's session. A request without X-Device-Hwid is
 * refused (403 ACCESS_DENIED). A run or test changes the catalog by rewriting the data file.
 */
package com.syterix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class CatalogApi {

    private CatalogApi() {}

    static void register(StandInServer server) {
        server.route("/injector_catalog_api.php", ex -> answer(server, ex));
    }

    private static void answer(StandInServer server, HttpExchange ex) throws IOException {
        if (ex.getRequestHeaders().getFirst("X-Device-Hwid") == null) {
            StandInServer.sendJson(ex, 403, "{\"error\":\"ACCESS_DENIED\"}");
            return;
        }
        JsonObject catalog = JsonParser.parseString(server.readData("catalog.json")).getAsJsonObject();
        JsonArray games = catalog.has("games") ? catalog.getAsJsonArray("games") : new JsonArray();
        for (JsonElement g : games) {
            addLibraries(server, g.getAsJsonObject());
            if (g.getAsJsonObject().has("variants")) {
                for (JsonElement v : g.getAsJsonObject().getAsJsonArray("variants")) {
                    addLibraries(server, v.getAsJsonObject());
                }
            }
        }
        JsonObject config = JsonParser.parseString(server.readData("config.json")).getAsJsonObject();
        if (!catalog.has("app_info")) catalog.add("app_info", new JsonObject());
        JsonObject appInfo = catalog.getAsJsonObject("app_info");
        for (String key : new String[] {"remote", "global_cache_invalidated_at", "catalog_json_invalidated_at"}) {
            if (!appInfo.has(key) && config.has(key)) appInfo.add(key, config.get(key));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            JsonObject session = new JsonObject();
            session.addProperty("access_role", "authenticated");
            catalog.add("session", session);
        }
        StandInServer.sendJson(ex, 200, catalog.toString());
    }

    /** Makes the entry's library URLs absolute and adds the SHA-256 of each file served. */
    private static void addLibraries(StandInServer server, JsonObject o) throws IOException {
        for (String abi : new String[] {"32", "64"}) {
            if (!o.has("so_url_" + abi)) continue;
            String url = o.get("so_url_" + abi).getAsString().replace("{base}", server.baseUrl());
            o.addProperty("so_url_" + abi, url);
            String path = url.substring(server.baseUrl().length() + 1);
            if (url.startsWith(server.baseUrl() + "/libs/") && server.dataFile(path).isFile()) {
                o.addProperty("so_sha256_" + abi, sha256(Files.readAllBytes(server.dataFile(path).toPath())));
            }
        }
    }

    private static String sha256(byte[] data) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
