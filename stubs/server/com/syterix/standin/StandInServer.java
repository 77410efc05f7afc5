/*
 * STAND-IN (stubs/): one small HTTP server on this machine for the servers that the app talks to
 * and that can't be had here (the app's API, catalog, config, feed, shop, download hosts). Each
 * area's requests are answered by its own class beside this one, registered in register(); they
 * work from the data files of stubs/server/data, copied into a fresh folder at every start so a
 * run or a test can change them. The app is pointed here by its setting
 * (EndpointSettings.setBaseUrl), never by an address changed in its code.
 * Run alone: java ... com.syterix.standin.StandInServer [port]
 */
package com.syterix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class StandInServer {

    private final HttpServer http;
    private final File dataDir;

    private StandInServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        File source = new File(System.getProperty("standin.data", "stubs/server/data"));
        File dataDir = Files.createTempDirectory("standin-data").toFile();
        if (!source.isDirectory()) throw new IOException("no stand-in data folder: " + source.getAbsolutePath());
        try (Stream<Path> paths = Files.walk(source.toPath())) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = dataDir.toPath().resolve(source.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        StandInServer server = new StandInServer(http, dataDir);
        register(server);
        http.start();
        return server;
    }

    /** Each area's handlers. */
    private static void register(StandInServer server) {
        LibsApi.register(server);
        AuthApi.register(server);
        FeedApi.register(server);
        CatalogApi.register(server);
        ConfigApi.register(server);
        MicroGApi.register(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A data file of this run (a copy of stubs/server/data/name; name may hold folders), which a test may rewrite. */
    public File dataFile(String name) {
        return new File(dataDir, name);
    }

    public String readData(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a handler for a path prefix; a handler's uncaught error answers 500. */
    public void route(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Throwable t) {
                send(exchange, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void sendJson(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Query or form parameters ("a=1&b=2"), decoded. */
    public static Map<String, String> params(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return out;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + server.baseUrl() + " (data: " + server.dataDir + ")");
        Thread.currentThread().join();
    }
}
