/*
 * Exercises SettingsActivity. Switch states saved by one activity instance are read back by a new
 * instance and by the static readers that other code uses. With the auto-update switch off, an
 * older downloaded library stays in place at MainActivity's next start. The buttons copy the
 * device id, clear the cache, reset the BlackBox sandbox and arm a one-shot safe boot, and each
 * step behind a confirmation dialog is accepted through MainScreen.confirm.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.material.navigation.NavigationView;
import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.blackbox.BlackBoxGmsAutoInstaller;
import com.syterix.injector.databinding.ActivitySettingsBinding;
import com.syterix.injector.download.SoDownloadManager;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.DownloadPrefs;
import com.syterix.injector.util.SafeBootManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import top.niunaijun.blackbox.BlackBoxCore;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets up the activity and binds the generated binding to the first child of
     * android.R.id.content, which is the root of the inflated layout.
     */
    private static ActivitySettingsBinding open(ActivityController<SettingsActivity> c) {
        ViewGroup content = c.setup().get().findViewById(android.R.id.content);
        return ActivitySettingsBinding.bind(content.getChildAt(0));
    }

    @Test
    public void switchesPersistAcrossARestartAndTheirReadersSeeThem() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class);
        ActivitySettingsBinding b = open(first);
        // Defaults before any change: auto-update is on and closing the host after injection is
        // off.
        assertTrue(b.switchAutoUpdate.isChecked());
        assertFalse(SettingsActivity.isCloseHostAfterInjectionEnabled(app));
        b.switchAutoUpdate.performClick();
        b.switchCloseHostAfterInjection.performClick();
        b.switchDownloadFastMode.performClick();
        b.switchNotifNewGames.performClick();
        b.btnGmsMicrog.performClick();
        // The first instance is destroyed before the second opens, so the checked states must come
        // from storage, not from live views.
        first.pause().stop().destroy();

        b = open(Robolectric.buildActivity(SettingsActivity.class));
        assertFalse(b.switchAutoUpdate.isChecked());
        assertTrue(b.switchCloseHostAfterInjection.isChecked());
        assertTrue(b.switchDownloadFastMode.isChecked());
        assertFalse(b.switchNotifNewGames.isChecked());
        assertTrue(b.btnGmsMicrog.isChecked());
        // The microG button stores "microg" as gms_provider; "google" is only the fallback when
        // nothing is stored.
        assertEquals("microg", BlackBoxGmsAutoInstaller.prefs(app).getString("gms_provider", "google"));
        // MainActivity and CatalogNotificationWorker read these two inline.
        SharedPreferences prefs = app.getSharedPreferences("fmt_settings", 0);
        // Because true is passed as the default, a false result can only come from a stored value.
        assertFalse(prefs.getBoolean("auto_update_on_start", true));
        assertFalse(prefs.getBoolean("notif_new_games", true));
        assertTrue(SettingsActivity.isCloseHostAfterInjectionEnabled(app));
        assertTrue(DownloadPrefs.isFastDownloadMode(app));
    }

    @Test
    public void autoUpdateOffLeavesAStaleLibraryAtTheNextStartWhoseDrawerOpensSettings() throws Exception {
        // Auto-update is turned off before anything else, so the start below must not replace the
        // library.
        open(Robolectric.buildActivity(SettingsActivity.class)).switchAutoUpdate.performClick();
        String lib = "libs/com.standin.game.alpha/armeabi-v7a/libalpha_mod.so";
        String url = standIn.url(lib);
        SoDownloadManager dm = InjectorApplication.from(app).soDownloadManager();
        // Downloads the armeabi-v7a build (use64 false) with no expected hash and revision "1",
        // then the served file is rewritten so that the local copy is out of date.
        dm.downloadIfMissing(app, "com.standin.game.alpha", url, false, null, "1", null);
        File local = dm.localSoFile(app, "com.standin.game.alpha", url, false);
        byte[] old = Files.readAllBytes(local.toPath());
        standIn.write(lib, "new build of the alpha mod");
        MainActivity main = MainScreen.start().activity;
        // The local bytes are unchanged after start, so no update ran.
        assertArrayEquals(old, Files.readAllBytes(local.toPath()));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Choosing the drawer's settings item starts SettingsActivity.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsCopyTheHwidClearTheCacheResetTheSandboxAndArmSafeBoot() throws Exception {
        // A file in a subfolder shows that clearing removes nested content, after which the cache
        // dir lists no entries at all.
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        BlackBoxCore bb = BlackBoxCore.get();
        // The app itself is installed in the sandbox as user 0, so the reset has one package to
        // remove, which matches the count of 1 in the expected toast.
        assertTrue(bb.installPackageAsUser(app.getPackageName(), 0).success);
        ActivitySettingsBinding b = open(Robolectric.buildActivity(SettingsActivity.class));

        b.btnCopyHwid.performClick();
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceHwid.get(app), cb.getPrimaryClip().getItemAt(0).getText().toString());

        b.btnClearAppCache.performClick();
        MainScreen.confirm();
        assertEquals(0, app.getCacheDir().list().length);

        b.btnResetBbSandbox.performClick();
        MainScreen.confirm();
        // The reset finishes later, so the test waits until the sandbox is empty and the toast
        // reports the one removed package.
        MainScreen.await(() -> bb.getInstalledPackages(0, 0).isEmpty()
                && app.getString(R.string.settings_sandbox_reset_toast_ok, 1).equals(ShadowToast.getTextOfLatestToast()));

        b.btnSafeBoot.performClick();
        MainScreen.confirm();
        // Confirming safe boot arms a one-shot flag that consumeOneShot reports as set.
        assertTrue(SafeBootManager.consumeOneShot(app));
    }
}
