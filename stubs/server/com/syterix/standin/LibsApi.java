/*
 * STAND-IN (stubs/): the download host of the games' mod libraries, which can't be had here. It
 * serves the small library files of its own under data/libs (libs/<package>/<abi>/<file>.so and
 * libs/<package>/variants/<variant>/<abi>/<file>.so) at the same path below /libs/, with their
 * length announced and the bytes sent in small timed chunks, so that a download shows progress and
 * can be cancelled midway. The catalog stand-in gives their SHA-256 in its answer.
 */
package com.syterix.standin;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class LibsApi {

    private static final int CHUNK_BYTES = 32;
    private static final long CHUNK_PAUSE_MS = 25;

    private LibsApi() {}

    static void register(StandInServer server) {
        server.route("/libs/", ex -> {
            File file = server.dataFile(ex.getRequestURI().getPath().substring(1));
            if (!file.isFile()) {
                StandInServer.send(ex, 404, "text/plain", "no such library".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < data.length; i += CHUNK_BYTES) {
                    out.write(data, i, Math.min(CHUNK_BYTES, data.length - i));
                    out.flush();
                    try {
                        Thread.sleep(CHUNK_PAUSE_MS);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
            }
        });
    }
}
