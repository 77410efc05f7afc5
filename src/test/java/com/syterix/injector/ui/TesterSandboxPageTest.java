package com.syterix.injector.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.util.HostUserAppEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import top.niunaijun.blackbox.BlackBoxCore;

/** The tester sandbox page through MainActivity's drawer, against the stand-in server and sandbox. */
@RunWith(RobolectricTestRunner.class)
public class TesterSandboxPageTest {

    private static final String ALPHA = "com.standin.game.alpha";

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private Menu openMain(String role) throws Exception {
        standIn.catalogRole(role);
        main = MainScreen.start().activity;
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void nonTesterSessionHasNoEntry() throws Exception {
        assertFalse(openMain("authenticated").findItem(R.id.nav_tester_sandbox).isVisible());
    }

    @Test
    public void testerAddsAHostAppInjectsAChosenSoAndRemovesIt() throws Exception {
        installOnHost(ALPHA);
        installOnHost("com.google.android.gms");
        openMain("tester").performIdentifierAction(R.id.nav_tester_sandbox, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = main.findViewById(R.id.tester_sandbox_status);
        MainScreen.await(() -> app.getString(R.string.tester_sandbox_no_apps).equals(status.getText().toString()));

        // The spinner lists the host's own apps.
        Spinner spinner = main.findViewById(R.id.tester_app_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (ALPHA.equals(((HostUserAppEntry) spinner.getItemAtPosition(i)).getPackageName())) spinner.setSelection(i);
        }
        click(R.id.tester_install_sandbox);
        assertTrue(BlackBoxCore.get().isInstalled(ALPHA, 0));
        RecyclerView list = main.findViewById(R.id.tester_sandbox_recycler);
        MainScreen.await(() -> shows(list, ALPHA));

        File so = new File(app.getCacheDir(), "libtester.so");
        Files.write(so.toPath(), new byte[] {1, 2, 3});
        click(R.id.tester_pick_so);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(so)));
        TextView path = main.findViewById(R.id.tester_so_path);
        MainScreen.await(() -> path.getText().length() > 0);
        list.getChildAt(0).findViewById(R.id.sandbox_row_inject).performClick();
        MainScreen.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(ALPHA, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(app.getFilesDir(), "mod_so_registry/0/" + ALPHA + ".load"))) {
            p.load(in);
        }
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(p.getProperty("so_path")).toPath()));

        list.getChildAt(0).findViewById(R.id.sandbox_row_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BlackBoxCore.get().isInstalled(ALPHA, 0));
        MainScreen.await(() -> !shows(list, ALPHA));
    }

    /** Rows show the package when the app has no version name. */
    private static boolean shows(RecyclerView list, String pkg) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sub = list.getChildAt(i).findViewById(R.id.sandbox_row_subtitle);
            if (pkg.equals(sub.getText().toString())) return true;
        }
        return false;
    }

    private void installOnHost(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
