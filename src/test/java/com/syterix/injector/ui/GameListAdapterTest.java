package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.data.FavoritesStore;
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
public class GameListAdapterTest {

    @Test
    public void rowShowsTheServersGameOpensItOnTapAndShowsItsPin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        List<RemoteGameEntry> games;
        try {
            EndpointSettings.setBaseUrl(app, server.baseUrl());
            games = InjectorApplication.from(app).catalogRepository().fetchCatalog(true).getGames();
        } finally {
            server.stop();
        }
        List<RemoteGameEntry> opened = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameListAdapter adapter = new GameListAdapter(new GameListAdapter.Listener() {
            @Override public void onGameClick(RemoteGameEntry e) { opened.add(e); }
            @Override public void onGamePinToggle(RemoteGameEntry e) { FavoritesStore.togglePin(activity, e.getPackageId()); }
        });
        adapter.setItems(games);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        assertEquals("Alpha Arena", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("com.standin.game.alpha · v1.4.2", ((TextView) row.itemView.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(activity.getString(R.string.compat_badge_stable),
                ((TextView) row.itemView.findViewById(R.id.compat_badge)).getText().toString());
        row.itemView.performClick();
        assertSame(games.get(0), opened.get(0));

        ImageView pin = row.itemView.findViewById(R.id.btn_pin);
        assertEquals(R.drawable.ic_star_outline, shadowOf(pin.getDrawable()).getCreatedFromResId());
        pin.performClick();
        adapter.onBindViewHolder(row, 0);
        assertEquals(R.drawable.ic_star, shadowOf(pin.getDrawable()).getCreatedFromResId());
    }
}
