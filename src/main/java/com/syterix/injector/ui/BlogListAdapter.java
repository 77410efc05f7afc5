/*
 * Shows blog feed entries as cards, each with a Glide-loaded image, a title, a date, an optional
 * description and a tap that opens the entry's link in another app. setItems replaces the whole
 * list, and each row reads its entry by position when it is bound.
 */
package com.syterix.injector.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syterix.injector.R;
import com.syterix.injector.model.BlogRssItem;

import java.util.ArrayList;
import java.util.List;

public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.Holder> {

    /**
     * The adapter's own copy of the entries. setItems refills it rather than keeping the caller's
     * list.
     */
    private final List<BlogRssItem> items = new ArrayList<>();

    /**
     * Copies the given entries and redraws every row. An empty list yields no rows.
     */
    public void setItems(@NonNull List<BlogRssItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_rss_entry, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BlogRssItem item = items.get(position);
        int placeholder = R.mipmap.ic_launcher;
        String url = item.getImageUrl();
        // Cancels any load still pending on this recycled holder, so an earlier row's image cannot
        // land here after the new one.
        Glide.with(holder.itemView).clear(holder.image);
        // Entries without an image URL, and URLs that fail to load, both end up showing the
        // launcher icon.
        if (url != null && !url.isEmpty()) {
            Glide.with(holder.itemView)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .centerCrop()
                    .into(holder.image);
        } else {
            Glide.with(holder.itemView).load(placeholder).centerCrop().into(holder.image);
        }
        holder.image.setVisibility(View.VISIBLE);
        holder.title.setText(item.getTitle());
        // An empty publication date shows a dash instead of a blank line.
        holder.date.setText(item.getPubDate().isEmpty() ? "—" : item.getPubDate());
        String desc = item.getDescription();
        holder.description.setVisibility(desc.isEmpty() ? View.GONE : View.VISIBLE);
        holder.description.setText(desc);
        // The listener captures this row's item, so it is replaced on every bind. Entries without
        // a link ignore taps.
        holder.itemView.setOnClickListener(v -> {
            if (!item.hasLink()) {
                return;
            }
            try {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
            } catch (Throwable e) {
                Toast.makeText(v.getContext(), R.string.info_link_open_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;
        final TextView description;

        Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.blog_item_image);
            title = itemView.findViewById(R.id.blog_item_title);
            date = itemView.findViewById(R.id.blog_item_date);
            description = itemView.findViewById(R.id.blog_item_description);
        }
    }
}
