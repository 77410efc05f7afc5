/*
 * Lists a game's mod variants in a RecyclerView and leaves all row content to the Host, which
 * binds each inflated item_mod_variant view. The list is replaced as a whole through setVariants,
 * which triggers a full rebind. Each row's root view is tagged with its variant name before the
 * Host binds it.
 */
package com.syterix.injector.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterix.injector.R;
import com.syterix.injector.model.ModVariant;
import com.syterix.injector.model.RemoteGameEntry;

import java.util.Collections;
import java.util.List;

public final class ModVariantsAdapter extends RecyclerView.Adapter<ModVariantsAdapter.VH> {

    public interface Host {
        void bindVariantRow(View root, ModVariant variant);
    }

    static final class VH extends RecyclerView.ViewHolder {
        VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Starts empty, so getItemCount returns 0 before setVariants is called. The list passed in is
     * stored as the same reference.
     */
    private List<ModVariant> variants = Collections.emptyList();
    private final Host host;
    private final RemoteGameEntry entry;

    public ModVariantsAdapter(@NonNull Host host, @NonNull RemoteGameEntry entry) {
        this.host = host;
        this.entry = entry;
    }

    public void setVariants(@NonNull List<ModVariant> list) {
        variants = list;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public List<ModVariant> getVariants() {
        return variants;
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mod_variant, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ModVariant v = variants.get(position);
        // The tag is set before the Host runs, so the Host already sees the current variant's name
        // on the view.
        holder.itemView.setTag(v.getName());
        host.bindVariantRow(holder.itemView, v);
    }
}
