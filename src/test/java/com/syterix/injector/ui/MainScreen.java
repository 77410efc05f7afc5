package com.syterix.injector.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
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

    static String title(Dialog d) {
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        return t != null ? t.getText().toString() : "";
    }

    /** The latest dialog still showing, or null. */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
