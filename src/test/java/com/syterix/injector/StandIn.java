package com.syterix.injector;

import com.syterix.injector.util.EndpointSettings;
import com.syterix.standin.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Test rule: a fresh stand-in server for each test, with the application's server addresses pointed at it. */
public final class StandIn extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws IOException {
        server = StandInServer.start();
        EndpointSettings.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The address of {@code path} on the server. */
    public String url(String path) {
        return server.baseUrl() + "/" + path;
    }

    /** Rewrites a data file of this run. */
    public void write(String file, String text) throws IOException {
        Files.write(server.dataFile(file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Replaces {@code from} with {@code to} in a data file of this run. */
    public void edit(String file, String from, String to) throws IOException {
        write(file, server.readData(file).replace(from, to));
    }

    /** The stand-in catalog hands its file's session, with this role, to a caller without account. */
    public void catalogRole(String role) throws IOException {
        edit("catalog.json", "\"public\", \"hwid", "\"" + role + "\", \"hwid");
    }

    /** A new game, Delta, heads the catalog. */
    public void addDeltaGame() throws IOException {
        edit("catalog.json", "\"games\": [", "\"games\": [{\"package_id\": \"com.standin.game.delta\", \"name\": \"Delta\"},");
    }
}
