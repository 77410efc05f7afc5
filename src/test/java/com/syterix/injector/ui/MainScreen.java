package com.syterix.injector.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Test helper: the main screen started as the app starts it, and what its user sees. */
public final class MainScreen {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    MainScreen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the main screen and waits until its start-up splash has handed over to the catalog. */
    static MainScreen start() throws InterruptedException {
        MainScreen s = new MainScreen(Robolectric.buildActivity(MainActivity.class).setup());
        await(() -> s.view(R.id.splash_bootstrap).getVisibility() == View.GONE);
        return s;
    }

    /** Idles the main looper until the condition holds (background work is real work). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the next started activity and returns it; a launch starts its game after a short delay. */
    public static Intent awaitStartedActivity() throws InterruptedException {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the view and runs what the tap posted. */
    void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int rows() {
        return ((RecyclerView) view(R.id.recycler)).getAdapter().getItemCount();
    }

    Toolbar toolbar() {
        return view(R.id.toolbar);
    }

    /** Taps the refresh button and waits for the reload to end. */
    void refresh() throws InterruptedException {
        view(R.id.fab_refresh).performClick();
        await(() -> view(R.id.fab_refresh).isEnabled());
    }

    /** Taps the catalog's row and returns the game detail page that it opens, with its variants laid out. */
    GameDetailFragment openDetail(int row) {
        laidOut(view(R.id.recycler)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(view(R.id.variants_recycler));
        return (GameDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page_overlay);
    }

    /** Lays the list out on a phone-sized screen, so that its rows are child views. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    static String title(Dialog d) {
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        return t != null ? t.getText().toString() : "";
    }

    /** The latest dialog still showing, or null. */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the latest dialog's positive button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an app with a launcher activity on the device (the host), as the user's own game. */
    static void installOnHost(String pkg, String nativeLibraryDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nativeLibraryDir = nativeLibraryDir;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** The library that the sandbox registry loads into the game at its next start. */
    static String scheduledSoPath(String pkg) throws IOException {
        Properties p = new Properties();
        File load = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mod_so_registry/0/" + pkg + ".load");
        try (FileInputStream in = new FileInputStream(load)) {
            p.load(in);
        }
        return p.getProperty("so_path");
    }
}
