/*
 * Drives the game detail page through MainScreen against the StandIn server and the BlackBox
 * sandbox. It covers opening a catalog row, downloading the mod library or a variant with
 * progress, hash check and cancel, launching with or without the library, clearing and
 * reinstalling the sandboxed game, and the ABI and missing-game dialogs. Most tests call
 * openDetail(0), which starts a new MainScreen and stores it in main, so the view, text and click
 * helpers work only after that call. Results are awaited through toasts, visibility and enabled
 * state, because the jobs finish off the test thread.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syterix.injector.ui.MainScreen.installOnHost;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.StandIn;
import com.syterix.injector.blackbox.ModSoRegistry;
import com.syterix.injector.blackbox.ModSoSourcePreference;
import com.syterix.injector.download.SoDownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import top.niunaijun.blackbox.BlackBoxCore;

/** The game detail jobs through MainActivity, against the stand-in server and sandbox. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailJobsTest {

    private static final String ALPHA = "com.standin.game.alpha";
    /**
     * This is the server path of the mod library; standIn.url turns the same string into the URL
     * that keys the local file.
     */
    private static final String ALPHA_LIB = "libs/" + ALPHA + "/armeabi-v7a/libalpha_mod.so";

    @Rule public final StandIn standIn = new StandIn();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application, so file paths are computed by the same manager the pages use.
     */
    private final SoDownloadManager downloads = InjectorApplication.from(app).soDownloadManager();
    /**
     * Set by openDetail or MainScreen.start, and null until one of them runs.
     */
    private MainScreen main;

    @Test
    public void tapOnACatalogGameOpensItsDetailPage() throws Exception {
        // Row 0 of the catalog is expected to be ALPHA.
        GameDetailFragment page = openDetail(0);
        assertEquals(ALPHA, page.getDisplayedPackageId());
        assertEquals("Alpha Arena", main.text(R.id.detail_title));
        assertEquals("Alpha Arena", main.toolbar().getTitle().toString());
        assertEquals(View.VISIBLE, main.view(R.id.section_variants).getVisibility());
    }

    @Test
    public void downloadShowsProgressAndLandsWithTheCatalogsSha() throws Exception {
        openDetail(0);
        // The watcher is attached before the click, so every status text, progress included, is
        // captured.
        List<String> statuses = watchText(R.id.detail_download_status, null);
        main.click(R.id.btn_download_mod);
        MainScreen.await(() -> app.getString(R.string.detail_download_complete).equals(ShadowToast.getTextOfLatestToast()));
        // At least one status ending in "%" shows that progress was reported before completion;
        // the list is printed if the check fails.
        assertTrue(statuses.toString(), statuses.stream().anyMatch(t -> t.endsWith("%")));
        // The local file must match the server file byte for byte.
        assertArrayEquals(Files.readAllBytes(standIn.server.dataFile(ALPHA_LIB).toPath()), Files.readAllBytes(alphaLib().toPath()));
        assertEquals(app.getString(R.string.detail_mod_status_ready), main.text(R.id.detail_mod_status));
    }

    @Test
    public void corruptedDownloadIsRefused() throws Exception {
        openDetail(0);
        // The server file changes after the page read its catalog entry, so the catalog's SHA-256
        // no longer matches; the download must be refused with a toast naming SHA-256, and no file
        // may be left behind.
        standIn.write(ALPHA_LIB, "tampered");
        main.click(R.id.btn_download_mod);
        MainScreen.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("SHA-256"));
        assertFalse(alphaLib().exists());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        openDetail(0);
        // The user taps Cancel as soon as the first percentage shows.
        watchText(R.id.detail_download_status, t -> {
            // This runs inside afterTextChanged, so the cancel happens as soon as the first
            // percentage text appears.
            if (t.endsWith("%")) main.view(R.id.btn_cancel_detail_download).performClick();
        });
        main.click(R.id.btn_download_mod);
        // Cancel is finished when the download row hides and the download button is enabled again;
        // no toast may appear, so cancelling is silent.
        MainScreen.await(() -> main.view(R.id.detail_download_row).getVisibility() == View.GONE
                && main.view(R.id.btn_download_mod).isEnabled());
        assertFalse(alphaLib().exists());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void variantDownloadsAndBecomesTheGamesLibrary() throws Exception {
        openDetail(0);
        RecyclerView variants = main.view(R.id.variants_recycler);
        // Row 0 of the variants list is the "lite" variant, whose library lives under
        // variants/lite on the server.
        variants.getChildAt(0).findViewById(R.id.variant_btn_download).performClick();
        MainScreen.await(() -> app.getString(R.string.detail_download_complete).equals(ShadowToast.getTextOfLatestToast()));
        String lib = "libs/" + ALPHA + "/variants/lite/armeabi-v7a/libalpha_lite.so";
        // The local path comes from the package, the variant name and its URL, with the same
        // trailing false as alphaLib.
        File file = downloads.localSoFileForVariant(app, ALPHA, "lite", standIn.url(lib), false);
        assertArrayEquals(Files.readAllBytes(standIn.server.dataFile(lib).toPath()), Files.readAllBytes(file.toPath()));
        // A finished variant download must also record that variant as the game's preferred one.
        assertEquals("lite", ModSoSourcePreference.getPreferredVariantOrNull(app, ALPHA));
    }

    @Test
    public void launchWithModInstallsGmsInTheSandboxClonesTheGameSchedulesItsLibraryAndStartsIt() throws Exception {
        // installOnHost puts the game on the host's package manager; a null second argument gives
        // no native library directory, unlike the ABI test.
        installOnHost(ALPHA, null);
        installOnHost("com.google.android.gms", null);
        // GMS is not yet installed in sandbox user 0, so the launch itself has to install it.
        assertFalse(BlackBoxCore.get().isInstallGms(0));
        openDetail(0);
        main.click(R.id.btn_launch_mod);
        assertEquals(ALPHA, MainScreen.awaitStartedActivity().getComponent().getPackageName());
        assertTrue(BlackBoxCore.get().isInstallGms(0));
        assertTrue(BlackBoxCore.get().isInstalled(ALPHA, 0));
        // scheduledSoPath reads the library path the launch scheduled for ALPHA, and it must be
        // the local mod file path.
        assertEquals(alphaLib().getAbsolutePath(), MainScreen.scheduledSoPath(ALPHA));
    }

    @Test
    public void launchWithAVariantSchedulesTheVariantsLibrary() throws Exception {
        installOnHost(ALPHA, null);
        installOnHost("com.google.android.gms", null);
        openDetail(0);
        RecyclerView variants = main.view(R.id.variants_recycler);
        variants.getChildAt(0).findViewById(R.id.variant_btn_launch).performClick();
        assertEquals(ALPHA, MainScreen.awaitStartedActivity().getComponent().getPackageName());
        File lite = downloads.localSoFileForVariant(app, ALPHA, "lite",
                standIn.url("libs/" + ALPHA + "/variants/lite/armeabi-v7a/libalpha_lite.so"), false);
        // Launching from a variant row must schedule that variant's file, not the main mod file.
        assertEquals(lite.getAbsolutePath(), MainScreen.scheduledSoPath(ALPHA));
    }

    @Test
    public void guestWhoseReservationIsRefusedDownloadsNothing() throws Exception {
        // The server does not accept this guest token, so reserving the download is refused; the
        // page must show error_guest_quota and write no file.
        InjectorApplication.from(app).sessionStore().setGuestToken("token-the-server-does-not-know");
        openDetail(0);
        main.click(R.id.btn_download_mod);
        MainScreen.await(() -> app.getString(R.string.error_guest_quota).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alphaLib().exists());
    }

    @Test
    public void launchNormalStartsTheGameWithoutItsLibrary() throws Exception {
        installOnHost(ALPHA, null);
        installOnHost("com.google.android.gms", null);
        // A pending load with an old path is registered for user 0 first, so the test can show
        // that a normal launch clears it.
        ModSoRegistry.scheduleSoLoad(app, ALPHA, 0, "/old/libalpha_mod.so", 0L, 0);
        openDetail(0);
        main.click(R.id.btn_launch_normal);
        // confirm accepts the dialog that the normal-launch button opens before starting the game.
        MainScreen.confirm();
        assertEquals(ALPHA, MainScreen.awaitStartedActivity().getComponent().getPackageName());
        assertFalse(ModSoRegistry.isScheduledLoadPending(app, ALPHA, 0));
    }

    @Test
    public void clearFilesWipesTheSandboxedGamesDataAndPendingLoad() throws Exception {
        installOnHost(ALPHA, null);
        // The game is cloned into sandbox user 0 so there is sandboxed data and a pending load to
        // clear.
        BlackBoxCore.get().installPackageAsUser(ALPHA, 0);
        ModSoRegistry.scheduleSoLoad(app, ALPHA, 0, "/old/libalpha_mod.so", 0L, 0);
        openDetail(0);
        main.click(R.id.btn_clear_game_local_files);
        MainScreen.confirm();
        MainScreen.await(() -> app.getString(R.string.detail_clear_local_files_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ModSoRegistry.isScheduledLoadPending(app, ALPHA, 0));
    }

    @Test
    public void reinstallClonesTheGameAgain() throws Exception {
        installOnHost(ALPHA, null);
        openDetail(0);
        main.click(R.id.btn_reinstall_game_sandbox);
        MainScreen.confirm();
        MainScreen.await(() -> app.getString(R.string.detail_reinstall_sandbox_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BlackBoxCore.get().isInstalled(ALPHA, 0));
        // The progress row must be hidden again once the reinstall succeeds.
        assertEquals(View.GONE, main.view(R.id.detail_reinstall_sandbox_progress_row).getVisibility());
    }

    @Test
    public void startUpdatesADownloadedLibraryWhoseShaChanged() throws Exception {
        // The library is downloaded before any screen exists, then the server copy is replaced
        // with different bytes, so its hash changes.
        downloads.downloadIfMissing(app, ALPHA, standIn.url(ALPHA_LIB), false, null, "1", null);
        String newBuild = "new build of the alpha mod";
        standIn.write(ALPHA_LIB, newBuild);
        // Starting the main screen must notice the changed hash and replace the local file with
        // the new bytes.
        main = MainScreen.start();
        assertArrayEquals(newBuild.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(alphaLib().toPath()));
    }

    @Test
    public void gameOfTheOtherAbiGetsTheMismatchDialog() throws Exception {
        // The host install gets a native library directory under lib/arm; the launch must end in
        // the ABI mismatch AlertDialog and must not clone the game.
        installOnHost(ALPHA, "/data/app/" + ALPHA + "/lib/arm");
        installOnHost("com.google.android.gms", null);
        openDetail(0);
        main.click(R.id.btn_launch_mod);
        MainScreen.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && app.getString(R.string.bb_abi_mismatch_title).equals(MainScreen.title(ShadowDialog.getLatestDialog())));
        assertFalse(BlackBoxCore.get().isInstalled(ALPHA, 0));
    }

    @Test
    public void hostMissingGameGetsTheStoreDialog() throws Exception {
        // The game is never installed on the host, so launching shows the missing-app dialog, and
        // confirming opens a market details link for the package.
        openDetail(0);
        main.click(R.id.btn_launch_mod);
        assertEquals(app.getString(R.string.host_app_missing_title), MainScreen.title(ShadowDialog.getLatestDialog()));
        MainScreen.confirm();
        assertEquals("market://details?id=" + ALPHA, shadowOf(main.activity).getNextStartedActivity().getDataString());
    }

    private GameDetailFragment openDetail(int row) throws Exception {
        main = MainScreen.start();
        return main.openDetail(row);
    }

    private File alphaLib() {
        // This is where the ALPHA mod lands locally; the file may not exist, which several tests
        // assert.
        return downloads.localSoFile(app, ALPHA, standIn.url(ALPHA_LIB), false);
    }

    /** Records every text the view shows, and hands each to {@code onText} on the main thread. */
    private List<String> watchText(int id, Consumer<String> onText) {
        List<String> seen = new ArrayList<>();
        ((TextView) main.view(id)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}
            // afterTextChanged sees each text after the change is applied, so the recorded value
            // is what the view actually shows.
            @Override public void afterTextChanged(Editable s) {
                seen.add(s.toString());
                if (onText != null) onText.accept(s.toString());
            }
        });
        return seen;
    }

}
