package com.syterix.injector.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.util.EndpointSettings;
import com.syterix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameCatalogRepositoryTest {

    private StandInServer server;
    private Application app;
    private GameCatalogRepository repo;

    @Before
    public void setUp() throws IOException {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        EndpointSettings.setBaseUrl(app, server.baseUrl());
        repo = InjectorApplication.from(app).catalogRepository();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serverFailureIsAServerErrorAndKeepsTheGoodCopy() throws Exception {
        repo.fetchCatalog(true);
        Files.write(server.dataFile("catalog.json").toPath(), "{\"games\": [".getBytes(StandardCharsets.UTF_8));
        try {
            repo.fetchCatalog(true);
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().startsWith("SERVER_ERROR"));
        }
        server.stop();
        assertEquals(3, repo.fetchCatalog(false).getGames().size());
    }
}
