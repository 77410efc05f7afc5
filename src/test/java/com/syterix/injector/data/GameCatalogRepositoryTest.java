package com.syterix.injector.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.model.RemoteGameEntry;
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
import java.security.MessageDigest;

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
    public void loadsTheServersCatalogWithLibraryHashesSessionAndAppInfo() throws Exception {
        InjectorApplication.from(app).sessionStore().setJwt("member-jwt");
        CatalogFetchResult r = repo.fetchCatalog(true);

        assertFalse(r.isFromCache());
        assertEquals(3, r.getGames().size());
        RemoteGameEntry alpha = r.getGames().get(0);
        String path = "libs/com.standin.game.alpha/arm64-v8a/libalpha_mod.so";
        assertEquals(server.baseUrl() + "/" + path, alpha.pickSoUrlForNativeAbi(true));
        byte[] lib = Files.readAllBytes(server.dataFile(path).toPath());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(lib)) hex.append(String.format("%02x", b));
        assertEquals(hex.toString(), alpha.getExpectedSoSha256ForAbi(true));
        assertEquals("lite", alpha.getVariants().get(0).getName());
        assertEquals("authenticated", r.getSession().getAccessRole());
        assertEquals(Integer.valueOf(19), r.getAppInfo().getLatestVersionCode());
        assertTrue(repo.getLastFetchMs() > 0);
    }

    @Test
    public void unreachableServerFallsBackToTheSavedCopyUntilTheServerInvalidatesIt() throws Exception {
        repo.fetchCatalog(true);
        server.stop();

        CatalogFetchResult offline = repo.fetchCatalog(false);
        assertTrue(offline.isFromCache() && offline.isNetworkError());
        assertEquals(3, offline.getGames().size());

        repo.applyCatalogJsonEpoch(System.currentTimeMillis() / 1000L + 60);
        try {
            repo.fetchCatalog(false);
            fail("no copy may stand in once invalidated");
        } catch (IOException expected) {
            assertFalse(expected.getMessage().startsWith("SERVER_ERROR"));
        }
        assertEquals(0L, repo.getLastFetchMs());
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
