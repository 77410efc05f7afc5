package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.syterix.injector.FileProviderRoots;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();
    private PageHost host;

    @Before
    public void setUp() throws Exception {
        FileProviderRoots.forget();
        host = PageHost.show(new SupportFragment());
    }

    private File[] zips() {
        return app.getCacheDir().listFiles((d, n) -> n.startsWith("diagnostic_") && n.endsWith(".zip"));
    }

    private void fill(String issue, String steps) {
        ((TextView) host.findViewById(R.id.et_support_issue)).setText(issue);
        ((TextView) host.findViewById(R.id.et_support_steps)).setText(steps);
    }

    /** Waits for the background copy to the public Downloads to report it, so that it ends within its test. */
    private void awaitPublicCopy() throws InterruptedException {
        String copied = app.getString(R.string.support_export_public_downloads_ok, "");
        MainScreen.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(copied));
    }

    private Intent sharedIntent() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pickerListsThisAppThenTheCatalogGames() throws Exception {
        AutoCompleteTextView picker = host.findViewById(R.id.ac_support_package);
        MainScreen.await(() -> picker.getAdapter().getCount() == 4);
        assertEquals(app.getString(R.string.app_name) + " (com.syterix.injector)", picker.getAdapter().getItem(0));
        assertEquals("Alpha Arena (com.standin.game.alpha)", picker.getAdapter().getItem(1));
    }

    @Test
    public void exportWithoutIssueOrStepsOnlyAsksForThem() {
        fill("Crash at launch", "  ");
        host.findViewById(R.id.btn_support_export_diagnostic).performClick();
        assertEquals(app.getString(R.string.support_form_incomplete), ShadowToast.getTextOfLatestToast());
        assertEquals(0, zips().length);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exportSharesAZipOfTheDiagnostics() throws Exception {
        File tombstones = new File(app.getFilesDir(), "tombstones");
        tombstones.mkdirs();
        Files.write(new File(tombstones, "tombstone_00").toPath(), new byte[] {1});
        fill("Crash at launch", "Open the game");
        host.findViewById(R.id.btn_support_export_diagnostic).performClick();

        Intent share = sharedIntent();
        assertEquals("application/zip", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertEquals(1, zips().length);
        Set<String> names = new TreeSet<>();
        try (ZipFile zip = new ZipFile(zips()[0])) {
            zip.stream().forEach(e -> names.add(e.getName()));
        }
        assertEquals(new TreeSet<>(Arrays.asList("logcat.txt", "report.txt", "runtime_diagnostics.txt",
                "tombstones/internal/tombstone_00")), names);
        assertEquals(0, tombstones.list().length);
        assertEquals(app.getString(R.string.support_export_success), ShadowToast.getTextOfLatestToast());
        awaitPublicCopy();
    }

    @Test
    public void attachLastResharesTheNewestZipAndResetDeletesIt() throws Exception {
        host.findViewById(R.id.btn_support_attach_last_diagnostic).performClick();
        assertEquals(app.getString(R.string.support_export_no_previous_zip), ShadowToast.getTextOfLatestToast());

        fill("Crash at launch", "Open the game");
        host.findViewById(R.id.btn_support_export_diagnostic).performClick();
        sharedIntent();
        awaitPublicCopy();
        host.findViewById(R.id.btn_support_attach_last_diagnostic).performClick();
        assertNotNull(sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM));

        host.findViewById(R.id.btn_support_reset_diagnostics).performClick();
        assertEquals(0, zips().length);
        assertTrue(app.getCacheDir().list((d, n) -> n.startsWith("diagnostic_export_")).length == 0);
        assertEquals(app.getString(R.string.support_reset_diagnostics_success), ShadowToast.getTextOfLatestToast());
    }
}
