/*
 * Turns a list of DrawerItem into rows built from one layout that holds both a header part and an
 * item part. getView inflates a row once, caches its five views in a holder stored as the row's
 * tag, and then chooses which part to show from the item's title. updateList only swaps the
 * reference, so the caller has to trigger the redraw.
 */
package com.cyveria.newyearparty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.newyearparty.font.Fonts;

import java.util.List;

/**
 * Drawer rows of the home screen. A header row shows its title only; an item row shows its icon
 * and name. The list is the caller's own, so a change to it shows after notifyDataSetChanged.
 */
public class RaynaCustomDrawerAdapter extends BaseAdapter {

    private Context context;
    private int layoutResID;
    private List<DrawerItem> drawerItemList;

    public RaynaCustomDrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
        this.context = context;
        this.layoutResID = layoutResourceID;
        this.drawerItemList = listItems;
    }

    /**
     * Nothing is notified here; the caller must call notifyDataSetChanged afterwards for the
     * drawer to show the new list.
     */
    public void updateList(List<DrawerItem> listItems) {
        this.drawerItemList = listItems;
    }

    @Override
    public int getCount() {
        return drawerItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not stable identities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItemHolder holder;
        if (convertView == null) {
            // The layout passed to the constructor must contain the header and item layouts, the
            // title, the name and the icon, because every row looks up all five.
            convertView = LayoutInflater.from(context).inflate(layoutResID, parent, false);
            holder = new DrawerItemHolder();
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.drawer_header_layout);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.drawer_item_layout);
            holder.title = (TextView) convertView.findViewById(R.id.drawer_header_title);
            holder.itemName = (TextView) convertView.findViewById(R.id.drawer_item_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.drawer_item_icon);
            // Fonts are set once per inflated row, since recycled rows keep them.
            Fonts.getInstance().setTextViewFont(holder.title, 3);
            Fonts.getInstance().setTextViewFont(holder.itemName, 2);
            convertView.setTag(holder);
        } else {
            holder = (DrawerItemHolder) convertView.getTag();
        }

        DrawerItem drawerItem = drawerItemList.get(position);
        // Recycled rows may have shown the other kind, so both layouts get their visibility here.
        if (drawerItem.getTitle() != null) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.title.setText(drawerItem.getTitle());
        } else {
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.itemName.setText(drawerItem.getItemName());
            holder.icon.setImageResource(drawerItem.getImgResID());
        }
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it lives as the row view's tag.
     */
    private static class DrawerItemHolder {
        LinearLayout headerLayout;
        LinearLayout itemLayout;
        TextView title;
        TextView itemName;
        ImageView icon;
    }
}
