/*
 * Feeds a RecyclerView with one row per sandbox app entry, showing its label, subtitle and icon,
 * and forwards each row's inject and remove taps to a Listener supplied by the owner. setItems
 * replaces the whole list and forces a full rebind, while Holder caches the row's views once per
 * inflation.
 */
package com.syterix.injector.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.R;
import com.syterix.injector.util.BlackBoxPackageHelper;
import com.syterix.injector.util.SandboxAppEntry;

import java.util.ArrayList;
import java.util.List;

/** One row per sandbox app, with inject and remove actions. */
final class TesterSandboxGameAdapter extends RecyclerView.Adapter<TesterSandboxGameAdapter.Holder> {

    /**
     * Callbacks receive the entry bound to the tapped row.
     */
    interface Listener {
        void onInjectClicked(@NonNull SandboxAppEntry e);

        void onRemoveClicked(@NonNull SandboxAppEntry e);
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * The adapter's own list; setItems copies elements in, so later changes to the caller's list
     * don't reach the rows until setItems is called again.
     */
    private final List<SandboxAppEntry> items = new ArrayList<>();

    TesterSandboxGameAdapter(@NonNull LayoutInflater inflater, @NonNull Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Full refresh with no per-item change notifications, so rows are not animated.
     */
    void setItems(@NonNull List<SandboxAppEntry> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_tester_sandbox_game_row, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        SandboxAppEntry e = items.get(position);
        CharSequence sub = e.getSubtitleLine();
        h.title.setText(e.getLabel());
        // The subtitle falls back to the package name when the entry gives none.
        h.subtitle.setText(sub != null ? sub : e.getPackageName());
        Drawable d = BlackBoxPackageHelper.applicationIcon(h.itemView.getContext(), e.getApplicationInfo());
        // A placeholder icon is used when no application icon can be loaded.
        if (d != null) {
            h.icon.setImageDrawable(d);
        } else {
            h.icon.setImageResource(R.drawable.ic_game_placeholder);
        }
        // Listeners are reset on every bind so a recycled row reports the entry it currently
        // shows.
        h.inject.setOnClickListener(v -> listener.onInjectClicked(e));
        h.remove.setOnClickListener(v -> listener.onRemoveClicked(e));
    }

    /**
     * Holds view lookups done once per inflated row, reused on each bind.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;
        final View inject;
        final View remove;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sandbox_row_icon);
            title = itemView.findViewById(R.id.sandbox_row_title);
            subtitle = itemView.findViewById(R.id.sandbox_row_subtitle);
            inject = itemView.findViewById(R.id.sandbox_row_inject);
            remove = itemView.findViewById(R.id.sandbox_row_remove);
        }
    }
}
