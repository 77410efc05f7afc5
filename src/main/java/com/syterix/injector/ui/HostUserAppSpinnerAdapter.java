/*
 * Shows a list of installed app entries in a spinner, each as an icon, a label and a two-line
 * subtitle with the package name and version. The closed spinner view and the dropdown rows both
 * go through bind, which inflates a different layout for each mode and caches the row's child
 * views in a Holder tag. Recycled rows skip inflation. replaceData swaps the whole list and asks
 * the spinner to redraw.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterix.injector.R;
import com.syterix.injector.util.HostUserAppEntry;

import java.util.List;

final class HostUserAppSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The icon for each row is loaded through this PackageManager every time the row is bound.
     */
    private final PackageManager pm;
    private List<HostUserAppEntry> items;

    HostUserAppSpinnerAdapter(Context context, List<HostUserAppEntry> items) {
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        this.pm = context.getPackageManager();
        this.items = items;
    }

    /**
     * Only the reference is swapped. The list must not be null, because getCount calls size on it
     * directly.
     */
    void replaceData(List<HostUserAppEntry> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HostUserAppEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a different entry once replaceData
        // changes the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, true);
    }

    private View bind(int position, View convertView, ViewGroup parent, boolean dropdown) {
        View row = convertView;
        // A recycled row already carries its Holder tag, so inflation and the findViewById lookups
        // run only for new rows.
        if (row == null) {
            row = inflater.inflate(
                    dropdown ? R.layout.item_host_app_dropdown : R.layout.item_host_app_spinner,
                    parent,
                    false);
            row.setTag(new Holder(row));
        }
        Holder h = (Holder) row.getTag();
        HostUserAppEntry e = getItem(position);

        h.title.setText(e.getLabel());
        // For example, version name "1.2" with code 5 gives "1.2 (5)", and an empty name gives
        // just "5". getVersionName must not return null here.
        String ver =
                e.getVersionName().isEmpty()
                        ? String.valueOf(e.getVersionCode())
                        : e.getVersionName() + " (" + e.getVersionCode() + ")";
        h.subtitle.setText(e.getPackageName() + "\n" + ver);

        // Any failure while loading the icon, such as an uninstalled package, shows the
        // placeholder drawable instead.
        try {
            h.icon.setImageDrawable(pm.getApplicationIcon(e.getApplicationInfo()));
        } catch (Throwable t) {
            h.icon.setImageResource(R.drawable.ic_game_placeholder);
        }
        return row;
    }

    /**
     * Holds the three child views of one row so bind does not look them up again on reuse.
     */
    private static final class Holder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        Holder(View root) {
            icon = root.findViewById(R.id.host_app_icon);
            title = root.findViewById(R.id.host_app_title);
            subtitle = root.findViewById(R.id.host_app_subtitle);
        }
    }
}
