/*
 * Fetches a good catalog, then makes the server return truncated JSON and expects an IOException
 * whose message starts with SERVER_ERROR. With the server stopped, fetchCatalog(false) still
 * returns the three games of the first copy, so the failed fetch did not replace it.
 */
package com.syterix.injector.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GameCatalogRepositoryTest {

    @Rule public final StandIn standIn = new StandIn();
    private final GameCatalogRepository repo = InjectorApplication.from(RuntimeEnvironment.getApplication()).catalogRepository();

    @Test
    public void serverFailureIsAServerErrorAndKeepsTheGoodCopy() throws Exception {
        repo.fetchCatalog(true);
        standIn.write("catalog.json", "{\"games\": [");
        try {
            repo.fetchCatalog(true);
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().startsWith("SERVER_ERROR"));
        }
        standIn.server.stop();
        assertEquals(3, repo.fetchCatalog(false).getGames().size());
    }
}
