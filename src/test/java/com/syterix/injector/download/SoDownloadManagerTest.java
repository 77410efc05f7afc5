package com.syterix.injector.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each test gets a new StandIn server through the rule and uses the application's single
 * SoDownloadManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SoDownloadManagerTest {

    private static final String PKG = "com.standin.game.alpha";
    /**
     * The paths are relative both to the server address and to its data folder, so sha() hashes
     * exactly the bytes the server returns for the same path.
     */
    private static final String MAIN = "libs/com.standin.game.alpha/arm64-v8a/libalpha_mod.so";
    private static final String LITE = "libs/com.standin.game.alpha/variants/lite/arm64-v8a/libalpha_lite.so";

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SoDownloadManager dm = InjectorApplication.from(app).soDownloadManager();

    @Before
    public void setUp() {
        // A policy of (1, 0) stops a failed download from being retried unless a test raises the
        // first argument.
        dm.setDownloadRetryPolicy(1, 0);
    }

    @Test
    public void libraryGoesStaleOnAnotherRevisionUrlOrAbi() throws Exception {
        String url = standIn.url(MAIN);
        // The arguments are the package, the URL, the 64-bit flag, the expected SHA-256 and the
        // revision.
        dm.downloadIfMissing(app, PKG, url, true, sha(MAIN), "r1", null);

        assertFalse(dm.needsDownload(app, PKG, url, true, sha(MAIN), "r1"));
        // Changing the revision to r2, adding a query to the URL, or flipping the 64-bit flag each
        // makes the stored library stale.
        assertTrue(dm.needsDownload(app, PKG, url, true, sha(MAIN), "r2"));
        assertTrue(dm.needsDownload(app, PKG, url + "?v=2", true, sha(MAIN), "r1"));
        assertTrue(dm.needsDownload(app, PKG, url, false, sha(MAIN), "r1"));
    }

    @Test
    public void corruptedDownloadIsRefusedAndTheGoodFileStays() throws Exception {
        String url = standIn.url(MAIN);
        String goodSha = sha(MAIN);
        dm.downloadIfMissing(app, PKG, url, true, goodSha, "r1", null);
        byte[] good = Files.readAllBytes(dm.localSoFile(app, PKG, url, true).toPath());
        // The served file is overwritten, and revision r2 forces a new download, which then fails
        // the hash check.
        standIn.write(MAIN, "corrupted");

        try {
            dm.downloadIfMissing(app, PKG, url, true, goodSha, "r2", null);
            fail("a file with another SHA-256 must be refused");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("SHA-256"));
        }
        // The earlier bytes remain at the local path, so a download only replaces the library
        // after it has been verified.
        assertArrayEquals(good, Files.readAllBytes(dm.localSoFile(app, PKG, url, true).toPath()));
    }

    @Test
    public void onlyTheChosenVariantStaysOnDisk() throws Exception {
        dm.downloadVariant(app, PKG, "lite", standIn.url(LITE), true, sha(LITE), "", null, null, null);
        File lite = dm.localSoFileForVariant(app, PKG, "lite", standIn.url(LITE), true);

        // Keeping "lite" leaves its file in place; keeping "pro" deletes it.
        dm.enforceSingleVariantCache(app, PKG, "lite");
        assertTrue(lite.isFile());
        dm.enforceSingleVariantCache(app, PKG, "pro");
        assertFalse(lite.exists());
    }

    @Test
    public void failedAttemptIsRetriedWithANoticeThenReported() {
        // With 2 attempts, the first 404 produces one notice "2/2" (next attempt out of max), and
        // the second failure is thrown with "404" in its message.
        dm.setDownloadRetryPolicy(2, 0);
        List<String> notices = new ArrayList<>();
        try {
            dm.downloadIfMissing(app, PKG, standIn.url("libs/missing/arm64-v8a/libnone.so"), true, null, "", null,
                    new SoDownloadManager.DownloadHandle(), (next, max, reason) -> notices.add(next + "/" + max));
            fail("a missing file must fail");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("404"));
        }
        assertEquals(List.of("2/2"), notices);
    }

    @Test
    public void remoteInvalidationDropsLibrariesOncePerNewerTimestamp() throws Exception {
        String beta = "libs/com.standin.game.beta/arm64-v8a/libbeta_mod.so";
        dm.downloadIfMissing(app, PKG, standIn.url(MAIN), true, null, "", null);
        dm.downloadIfMissing(app, "com.standin.game.beta", standIn.url(beta), true, null, "", null);

        // With a global value of 0 and PKG mapped to 5, only the alpha library is dropped and
        // beta's stays.
        dm.applyRemoteInvalidationFromConfig(app, 0L, Map.of(PKG, 5L));
        assertFalse(dm.isAlreadyDownloaded(app, PKG, standIn.url(MAIN), true));
        assertTrue(dm.isAlreadyDownloaded(app, "com.standin.game.beta", standIn.url(beta), true));

        dm.downloadIfMissing(app, PKG, standIn.url(MAIN), true, null, "", null);
        // Applying the same value 5 again after the download leaves the file, so each timestamp
        // acts only once.
        dm.applyRemoteInvalidationFromConfig(app, 0L, Map.of(PKG, 5L));
        assertTrue(dm.isAlreadyDownloaded(app, PKG, standIn.url(MAIN), true));

        // A newer global value of 9 drops the libraries of every package, including those not in
        // the map.
        dm.applyRemoteInvalidationFromConfig(app, 9L, Map.of());
        assertFalse(dm.isAlreadyDownloaded(app, PKG, standIn.url(MAIN), true));
        assertFalse(dm.isAlreadyDownloaded(app, "com.standin.game.beta", standIn.url(beta), true));
    }

    /**
     * Lowercase hex, two digits per byte, so the 32-byte digest becomes 64 characters; checked
     * exceptions are wrapped so callers need no throws clause.
     */
    private String sha(String path) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(standIn.server.dataFile(path).toPath()));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
