package com.syterix.injector.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syterix.injector.ui.MainScreen.installOnHost;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.Spinner;
import android.widget.TextView;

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

import java.io.File;
import java.nio.file.Files;

import top.niunaijun.blackbox.BlackBoxCore;

/** The tester sandbox page through MainActivity's drawer, against the stand-in server and sandbox. */
@RunWith(RobolectricTestRunner.class)
public class TesterSandboxPageTest {

    private static final String ALPHA = "com.standin.game.alpha";

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainScreen main;

    private Menu openMain(String role) throws Exception {
        standIn.catalogRole(role);
        main = MainScreen.start();
        return ((NavigationView) main.view(R.id.nav_view)).getMenu();
    }

    @Test
    public void nonTesterSessionHasNoEntry() throws Exception {
        assertFalse(openMain("authenticated").findItem(R.id.nav_tester_sandbox).isVisible());
    }

    @Test
    public void testerAddsAHostAppInjectsAChosenSoAndRemovesIt() throws Exception {
        installOnHost(ALPHA, null);
        installOnHost("com.google.android.gms", null);
        openMain("tester").performIdentifierAction(R.id.nav_tester_sandbox, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = main.view(R.id.tester_sandbox_status);
        MainScreen.await(() -> app.getString(R.string.tester_sandbox_no_apps).equals(status.getText().toString()));

        // The spinner lists the host's own apps.
        Spinner spinner = main.view(R.id.tester_app_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (ALPHA.equals(((HostUserAppEntry) spinner.getItemAtPosition(i)).getPackageName())) spinner.setSelection(i);
        }
        main.click(R.id.tester_install_sandbox);
        assertTrue(BlackBoxCore.get().isInstalled(ALPHA, 0));
        RecyclerView list = main.view(R.id.tester_sandbox_recycler);
        MainScreen.await(() -> shows(list, ALPHA));

        File so = new File(app.getCacheDir(), "libtester.so");
        Files.write(so.toPath(), new byte[] {1, 2, 3});
        main.click(R.id.tester_pick_so);
        Intent pick = shadowOf(main.activity).getNextStartedActivityForResult().intent;
        shadowOf(main.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(so)));
        TextView path = main.view(R.id.tester_so_path);
        MainScreen.await(() -> path.getText().length() > 0);
        list.getChildAt(0).findViewById(R.id.sandbox_row_inject).performClick();
        assertEquals(ALPHA, MainScreen.awaitStartedActivity().getComponent().getPackageName());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(MainScreen.scheduledSoPath(ALPHA)).toPath()));

        list.getChildAt(0).findViewById(R.id.sandbox_row_remove).performClick();
        MainScreen.confirm();
        assertFalse(BlackBoxCore.get().isInstalled(ALPHA, 0));
        MainScreen.await(() -> !shows(list, ALPHA));
    }

    /** Rows show the package when the app has no version name. */
    private static boolean shows(RecyclerView list, String pkg) {
        MainScreen.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sub = list.getChildAt(i).findViewById(R.id.sandbox_row_subtitle);
            if (pkg.equals(sub.getText().toString())) return true;
        }
        return false;
    }
}
