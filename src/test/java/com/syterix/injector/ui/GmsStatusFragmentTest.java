/*
 * Checks GmsStatusFragment and one SettingsActivity button under Robolectric. It covers the
 * per-package rows of sandbox and host state, cloning GMS from the host into the sandbox,
 * installing from the release on the StandIn server and resetting, MicroGInstaller giving up when
 * an APK is missing, the sync button and the add-account shortcut. The provider choice is written
 * to BlackBoxGmsAutoInstaller.prefs under "gms_provider" before the page or the action reads it.
 * Tests wait until the row container has four children, then check positions 0 and 3.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncAdapterType;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.blackbox.BlackBoxGmsAutoInstaller;
import com.syterix.injector.blackbox.MicroGInstaller;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import top.niunaijun.blackbox.BlackBoxCore;

@RunWith(RobolectricTestRunner.class)
public class GmsStatusFragmentTest {

    /**
     * Used both as the host package and as the package looked up in the sandbox.
     */
    private static final String GMS = "com.google.android.gms";

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageListsSandboxAndHostStateAndClonesGmsFromTheDevice() throws Exception {
        // The device has Google Play Services (a real APK file), nothing else.
        File apk = new File(app.getCacheDir(), "host-gms.apk");
        // The host PackageInfo points sourceDir at this copy, so cloning reads an actual APK file.
        Files.copy(standIn.server.dataFile("microg/GmsCore/GmsCore.apk").toPath(), apk.toPath());
        PackageInfo host = new PackageInfo();
        host.packageName = GMS;
        host.versionName = "24.1";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = GMS;
        host.applicationInfo.sourceDir = apk.getPath();
        // Registered with the shadow package manager, so the page sees GMS on the host with
        // version name 24.1, which the installed status later shows.
        shadowOf(app.getPackageManager()).installPackage(host);

        PageHost page = PageHost.show(new GmsStatusFragment());
        ViewGroup rows = page.findViewById(R.id.gms_package_container);
        // The page fills its rows asynchronously; row 0 is GMS and row 3 is a package the host
        // does not have.
        MainScreen.await(() -> rows.getChildCount() == 4);
        View gms = rows.getChildAt(0);
        assertEquals(app.getString(R.string.gms_pkg_missing), text(gms, R.id.gms_pkg_status));
        assertEquals(app.getString(R.string.gms_source_on_host), text(gms, R.id.gms_pkg_source));
        assertEquals(app.getString(R.string.gms_source_not_on_host), text(rows.getChildAt(3), R.id.gms_pkg_source));
        // The row for a package missing on the host hides its action group, since there is nothing
        // to clone.
        assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.gms_action_group).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gms_install_all_card).getVisibility());

        gms.findViewById(R.id.gms_btn_clone).performClick();
        String installed = app.getString(R.string.gms_pkg_installed_version, "24.1");
        // After the clone, the status line must carry the host's version name.
        MainScreen.await(() -> installed.equals(text(gms, R.id.gms_pkg_status)));
        assertTrue(BlackBoxCore.get().isInstalled(GMS, 0));
    }

    @Test
    public void microgInstallsFromTheStandInReleaseAndResetUninstalls() throws Exception {
        // commit writes the value synchronously, so it is stored before the page is created and
        // reads it.
        BlackBoxGmsAutoInstaller.prefs(app).edit().putString("gms_provider", "microg").commit();
        PageHost page = PageHost.show(new GmsStatusFragment());
        ViewGroup rows = page.findViewById(R.id.gms_package_container);
        MainScreen.await(() -> rows.getChildCount() == 4);
        assertEquals(app.getString(R.string.settings_gms_provider_microg), text(page.getWindow().getDecorView(), R.id.gms_provider_chip));
        assertEquals(app.getString(R.string.gms_download_microg),
                ((TextView) rows.getChildAt(0).findViewById(R.id.gms_btn_microg)).getText().toString());

        // The wait ends only when the card is visible, its install-all button is enabled again,
        // and all three packages are installed in user 0.
        page.findViewById(R.id.gms_btn_install_all_microg).performClick();
        MainScreen.await(() -> page.findViewById(R.id.gms_install_all_card).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.gms_btn_install_all).isEnabled()
                && BlackBoxCore.get().isInstalled("com.android.vending", 0)
                && BlackBoxCore.get().isInstalled("com.google.android.gsf", 0)
                && BlackBoxCore.get().isInstalled(GMS, 0));
        assertEquals(app.getString(R.string.gms_pkg_installed), text(rows.getChildAt(0), R.id.gms_pkg_status));
        // Install-all leaves row 3's package missing.
        assertEquals(app.getString(R.string.gms_pkg_missing), text(rows.getChildAt(3), R.id.gms_pkg_status));

        // Reset with the Google provider: everything is uninstalled, and the device has no GMS to clone.
        BlackBoxGmsAutoInstaller.prefs(app).edit().putString("gms_provider", "google").commit();
        page.findViewById(R.id.gms_btn_reset).performClick();
        MainScreen.confirm();
        MainScreen.await(() -> app.getString(R.string.gms_reset_ok).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(BlackBoxCore.get().isInstalled(GMS, 0));
        assertFalse(BlackBoxCore.get().isInstalled("com.android.vending", 0));
    }

    @Test
    public void releaseWithoutTheWantedApkInstallsNothing() {
        // With GsfProxy.apk removed from the release data, installSync must return null and
        // install nothing.
        assertTrue(standIn.server.dataFile("microg/GmsCore/GsfProxy.apk").delete());
        assertNull(MicroGInstaller.installSync(app, "com.google.android.gsf", 0, null));
        assertFalse(BlackBoxCore.get().isInstalled("com.google.android.gsf", 0));
    }

    @Test
    public void syncButtonTurnsSyncOnAndRequestsItForGoogleAccounts() throws Exception {
        // GET_ACCOUNTS is granted so the page can list accounts; a syncable games adapter on a
        // com.google account, with master sync off, is the case the button must fix.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Account account = new Account("player@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[] {
                new SyncAdapterType("com.google.android.gms.games", "com.google", true, true)});
        ContentResolver.setIsSyncable(account, "com.google.android.gms.games", 1);
        ContentResolver.setMasterSyncAutomatically(false);

        PageHost page = PageHost.show(new GmsStatusFragment());
        page.findViewById(R.id.gms_btn_sync_apply).performClick();
        // The expected toast carries a count of 1; showedToast is also accepted in case a later
        // toast replaced it as the latest.
        String ok = app.getString(R.string.gms_sync_apply_ok_both, 1);
        MainScreen.await(() -> ok.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                || ShadowToast.showedToast(ok));
        // The button must turn master sync on and request exactly one sync for the games
        // authority.
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals(1, ShadowContentResolver.getStatus(account, "com.google.android.gms.games").syncRequests);
    }

    @Test
    public void settingsAccountButtonOpensTheSystemAddAccountScreenForGoogle() {
        // setup drives the activity through create, start and resume, so its views and click
        // handlers exist.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_google_accounts).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_ADD_ACCOUNT, started.getAction());
        // The intent must narrow the add-account screen to the com.google account type.
        assertArrayEquals(new String[] {"com.google"}, started.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
