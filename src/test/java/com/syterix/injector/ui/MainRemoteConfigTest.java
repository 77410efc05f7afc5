/*
 * Drives MainActivity through MainScreen while the remote section of config.json is rewritten
 * between steps. It checks the kill-switch dialog, the admin and catalog alert dialogs, how the
 * disable_modules flag holds back library updates, and the WorkManager jobs for the config poll
 * and the new-games notice. Each test writes its config through the StandIn rule before it starts
 * or refreshes the screen. tearDown resets WorkTestSupport after every test, including tests that
 * never called WorkTestSupport.init.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.download.SoDownloadManager;
import com.syterix.injector.model.RemoteGameEntry;
import com.syterix.injector.worker.NotificationScheduler;
import com.syterix.injector.worker.WorkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainRemoteConfigTest {

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Catalog role VIP: no shop offer in the way of the dialogs under test.
        standIn.catalogRole("vip");
    }

    @After
    public void tearDown() {
        // Runs after every test, so WorkManager state from one test's init does not reach the next
        // test.
        WorkTestSupport.reset();
    }

    /**
     * Replaces the whole file with one remote object built from the given members, so keys from an
     * earlier call are dropped; for example, config("\"kill_switch\": false") writes {"remote":
     * {"kill_switch": false}}.
     */
    private void config(String remote) throws Exception {
        standIn.write("config.json", "{\"remote\": {" + remote + "}}");
    }

    @Test
    public void killSwitchHoldsTheScreenUntilTheServerLiftsIt() throws Exception {
        config("\"kill_switch\": true, \"kill_message\": \"Back at noon\"");
        MainScreen s = MainScreen.start();
        Dialog kill = MainScreen.shownDialog();
        assertEquals(app.getString(R.string.kill_switch_title), MainScreen.title(kill));
        ((androidx.appcompat.app.AlertDialog) kill).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The positive button does not dismiss the kill dialog while the switch is on.
        assertTrue(kill.isShowing());

        config("\"kill_switch\": false");
        // Moves the main looper 90 seconds forward in virtual time, so delayed tasks that the
        // screen queued in that span run; the dialog is expected to close once the lifted switch
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        MainScreen.await(() -> !kill.isShowing());
        // Once the dialog is gone, the catalog list shows its three rows.
        assertEquals(3, s.rows());
    }

    @Test
    public void adminAlertAndCatalogAlertsShowOncePerRaise() throws Exception {
        config("\"alert_show\": true, \"alert_title\": \"Heads up\", \"alert_body\": \"Servers move tonight\"");
        standIn.edit("catalog.json", "\"alerts\": []",
                "\"alerts\": [{\"id\": 1, \"type\": \"warning\", \"title\": \"One\"}, {\"id\": 2, \"title\": \"Two\"}]");
        MainScreen s = MainScreen.start();
        // The admin alert is at index 0 and the first catalog alert at index 1; the second catalog
        // alert waits until the first one is confirmed.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog first = ShadowDialog.getShownDialogs().get(1);
        // endsWith allows for any text that the screen puts in front of the alert's own title.
        assertTrue(MainScreen.title(first).endsWith("One"));
        ((androidx.appcompat.app.AlertDialog) first).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming alert One brings up alert Two, which makes three dialogs shown in all.
        MainScreen.await(() -> ShadowDialog.getShownDialogs().size() == 3);
        assertTrue(MainScreen.title(MainScreen.shownDialog()).endsWith("Two"));
        assertEquals("Heads up", MainScreen.title(ShadowDialog.getShownDialogs().get(0)));

        // The refresh reads the same config and alerts but adds no dialog, because each alert is
        // shown once per raise.
        s.refresh();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startSchedulesTheConfigPollAndTheNewGamesNotice() throws Exception {
        WorkTestSupport.init(app);
        config("\"disable_modules\": true");
        MainScreen s = MainScreen.start();
        // Starting the screen enqueues the one-off config job; after it succeeds, the config store
        // holds disable_modules from the file.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkTestSupport.awaitUnique(app, "fmt_remote_config_immediate"));
        assertTrue(InjectorApplication.from(app).remoteConfigStore().isDisableModules());
        // The notice job also runs once at start, before the new game exists.
        WorkTestSupport.awaitUnique(app, "fmt_catalog_notify_immediate");

        // Adding a game and then pausing and resuming the activity runs the notice job again, and
        // this time it posts exactly one notification.
        standIn.addDeltaGame();
        s.controller.pause().resume();
        WorkTestSupport.awaitUnique(app, "fmt_catalog_notify_immediate");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void disabledModulesHoldBackTheLibraryUpdateUntilLifted() throws Exception {
        config("\"disable_modules\": true");
        SoDownloadManager dm = InjectorApplication.from(app).soDownloadManager();
        // Index 1 of the catalog, fetched with force set to true, is the game whose library is
        // downloaded below for both ABIs.
        RemoteGameEntry beta = InjectorApplication.from(app).catalogRepository().fetchCatalog(true).getGames().get(1);
        // Downloads the 32-bit and then the 64-bit library with "0" in the argument slot that
        // stale() fills with the entry's revision token, so both copies are expected to be stale
        // after start.
        for (boolean use64 : new boolean[] {false, true}) {
            dm.downloadIfMissing(app, beta.getPackageId(), beta.pickSoUrlForNativeAbi(use64), use64,
                    beta.getExpectedSoSha256ForAbi(use64), "0", null);
        }
        MainScreen s = MainScreen.start();
        // With modules disabled, starting the screen leaves both stale libraries in place.
        assertTrue(stale(dm, beta, false) && stale(dm, beta, true));

        config("\"disable_modules\": false");
        s.refresh();
        // After the flag is lifted, a refresh updates at least one ABI's library, and either one
        // ends the wait.
        MainScreen.await(() -> !stale(dm, beta, false) || !stale(dm, beta, true));
    }

    /**
     * Asks the download manager whether the entry's library for this ABI must be fetched again,
     * using the same URL, ABI flag and hash as the downloads above plus the entry's revision
     * token.
     */
    private boolean stale(SoDownloadManager dm, RemoteGameEntry g, boolean use64) {
        return dm.needsDownload(app, g.getPackageId(), g.pickSoUrlForNativeAbi(use64), use64,
                g.getExpectedSoSha256ForAbi(use64), g.getSoCacheRevisionToken());
    }

    @Test
    public void gameplayPausesTheScheduledWorkAndItsEndResumesIt() throws Exception {
        WorkTestSupport.init(app);
        // Resuming enqueues the unique config work, which then reads as pending or running, not
        // finished.
        NotificationScheduler.resumeAfterGameplay(app);
        WorkManager wm = WorkManager.getInstance(app);
        assertFalse(wm.getWorkInfosForUniqueWork(NotificationScheduler.WORK_NAME_CONFIG).get().get(0).getState().isFinished());

        NotificationScheduler.pauseForGameplay(app);
        // Pausing for gameplay cancels the config work.
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork(NotificationScheduler.WORK_NAME_CONFIG).get().get(0).getState());
        // scheduleIfNeeded does not bring the work back while gameplay holds the pause.
        NotificationScheduler.scheduleIfNeeded(app);
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork(NotificationScheduler.WORK_NAME_CONFIG).get().get(0).getState());

        // Ending gameplay enqueues the config work again.
        NotificationScheduler.resumeAfterGameplay(app);
        assertFalse(wm.getWorkInfosForUniqueWork(NotificationScheduler.WORK_NAME_CONFIG).get().get(0).getState().isFinished());
    }
}
