package com.syterix.injector.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.StandIn;
import com.syterix.injector.data.RemoteConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WorkTestSupport.init(app);
    }

    @After
    public void tearDown() {
        WorkTestSupport.reset();
    }

    private WorkInfo.State run(Class<? extends androidx.work.ListenableWorker> worker) throws Exception {
        WorkManager.getInstance(app).enqueueUniqueWork(worker.getSimpleName(), ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(worker).build());
        return WorkTestSupport.awaitUnique(app, worker.getSimpleName());
    }

    @Test
    public void configPollStoresTheFlagsAndDropsTheCatalogCopyTheServerInvalidated() throws Exception {
        InjectorApplication.from(app).catalogRepository().fetchCatalog(true);
        standIn.write("config.json", "{\"remote\": {\"kill_switch\": true, \"kill_message\": \"Back soon\", \"disable_modules\": true},"
                + " \"catalog_json_invalidated_at\": " + (System.currentTimeMillis() / 1000 + 60) + "}");

        assertEquals(WorkInfo.State.SUCCEEDED, run(RemoteConfigWorker.class));
        RemoteConfigStore store = InjectorApplication.from(app).remoteConfigStore();
        assertTrue(store.isKillSwitch() && store.isDisableModules());
        assertEquals("Back soon", store.getKillMessage());
        assertEquals(0L, InjectorApplication.from(app).catalogRepository().getLastFetchMs());
    }

    @Test
    public void firstRunAndSwitchedOffNoticePostNothing() throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(WorkInfo.State.SUCCEEDED, run(CatalogNotificationWorker.class));
        app.getSharedPreferences("fmt_settings", 0).edit().putBoolean("notif_new_games", false).commit();
        standIn.addDeltaGame();
        run(CatalogNotificationWorker.class);
        assertEquals(0, shadowOf(nm).size());
    }
}
