package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.data.FavoritesStore;
import com.syterix.injector.model.ModVariant;
import com.syterix.injector.model.RemoteGameEntry;
import com.syterix.injector.util.EndpointSettings;
import com.syterix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDetailFragmentTest {

    /** Stands in for MainActivity, which implements the page's listener. */
    public static class Host extends PageHost implements GameDetailFragment.Listener {
        final List<String> calls = new ArrayList<>();

        @Override public void onDetailPinToggled(RemoteGameEntry e) { calls.add("pin"); }
        @Override public void onDetailLaunchWithMod(RemoteGameEntry e) { calls.add("mod"); }
        @Override public void onDetailLaunchNormal(RemoteGameEntry e) { calls.add("normal"); }
        @Override public void onDetailLaunchWithVariant(RemoteGameEntry e, ModVariant v) { calls.add("launch " + v.getName()); }
        @Override public void onDetailDownloadOnly(RemoteGameEntry e) { calls.add("download"); }
        @Override public void onDetailDownloadVariantOnly(RemoteGameEntry e, ModVariant v) { calls.add("download " + v.getName()); }
        @Override public void onDetailCancelDownload() { calls.add("cancel"); }
        @Override public void onDetailClearGameLocalFiles(RemoteGameEntry e) { calls.add("clear"); }
        @Override public void onDetailReinstallGameSandbox(RemoteGameEntry e) { calls.add("reinstall"); }
    }

    @Test
    public void pageShowsTheGameForwardsItsButtonsAndFollowsTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        try {
            EndpointSettings.setBaseUrl(app, server.baseUrl());
            RemoteGameEntry alpha = InjectorApplication.from(app).catalogRepository().fetchCatalog(true).getGames().get(0);
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            GameDetailFragment page = GameDetailFragment.newInstance(alpha);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            assertEquals("com.standin.game.alpha", page.getDisplayedPackageId());
            assertEquals("Alpha Arena", text(host, R.id.detail_title));
            assertEquals("v1.4.2", text(host, R.id.detail_version_chip));
            assertEquals(app.getString(R.string.detail_mod_status_pending), text(host, R.id.detail_mod_status));
            RecyclerView variants = host.findViewById(R.id.variants_recycler);
            variants.measure(0, 0);
            variants.layout(0, 0, 1000, 1000);
            assertEquals("lite", ((TextView) variants.getChildAt(0).findViewById(R.id.variant_name)).getText().toString());

            host.findViewById(R.id.btn_download_mod).performClick();
            variants.getChildAt(0).findViewById(R.id.variant_btn_launch).performClick();
            host.findViewById(R.id.detail_btn_pin).performClick();
            assertEquals(List.of("download", "launch lite", "pin"), host.calls);
            assertTrue(FavoritesStore.isPinned(app, "com.standin.game.alpha"));

            page.onMainDownloadStarted();
            page.setMainDownloadCancelVisible(true);
            page.updateDownloadProgress(40, 2048);
            assertEquals(View.VISIBLE, host.findViewById(R.id.detail_download_row).getVisibility());
            assertEquals(app.getString(R.string.detail_download_speed, 40, Formatter.formatShortFileSize(app, 2048)), text(host, R.id.detail_download_status));
            host.findViewById(R.id.btn_cancel_detail_download).performClick();
            assertEquals("cancel", host.calls.get(3));

            boolean use64 = text(host, R.id.detail_abi_value).equals(app.getString(R.string.detail_abi_arm64));
            InjectorApplication.from(app).soDownloadManager().downloadIfMissing(app, alpha.getPackageId(),
                    alpha.pickSoUrlForNativeAbi(use64), use64, alpha.getExpectedSoSha256ForAbi(use64),
                    alpha.getSoCacheRevisionToken(), null);
            page.onMainDownloadFinished(true);
            page.onModDownloaded();
            assertEquals(View.GONE, host.findViewById(R.id.detail_download_row).getVisibility());
            assertEquals(app.getString(R.string.detail_mod_status_ready), text(host, R.id.detail_mod_status));
            assertEquals(View.VISIBLE, host.findViewById(R.id.btn_redownload).getVisibility());
        } finally {
            server.stop();
        }
    }

    private static String text(PageHost host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
