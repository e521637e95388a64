/*
 * Builds one row per ResolveInfo in the given list. Each row reuses a recycled view where it can
 * and reads the app's icon and label through the PackageManager taken from the constructor's
 * context.
 */
package com.cyveria.newyearparty.sharelist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;

import java.util.List;

/**
 * List adapter for the share picker: one row per app that accepts a plain-text send, with the
 * app's icon and label. Rows follow the list order, so a tapped position indexes the caller's
 * list.
 */
public class ShareListAdapter extends BaseAdapter {
    /**
     * Kept by reference and never copied, so the caller's changes show here, but only after the
     * adapter is told the data changed.
     */
    private List<ResolveInfo> list;
    private PackageManager packageManager;
    private LayoutInflater mInflater;

    public ShareListAdapter(Context context, List<ResolveInfo> list) {
        this.list = list;
        // Held once, because every bound row needs it to load both an icon and a label.
        packageManager = context.getPackageManager();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, since ResolveInfo gives no stable id of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is then stored as
        // the view's tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_share_app, parent, false);
            holder = new ViewHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgShareAppIcon);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtShareAppName);
            // The font is set only at inflate time, because a recycled row keeps it.
            Fonts.getInstance().setTextViewFont(holder.txtName, 2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Icon and label are set on every bind, even for a recycled row, because that row may last
        // have shown another app.
        ResolveInfo resolveInfo = list.get(position);
        holder.imgIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));
        holder.txtName.setText(resolveInfo.loadLabel(packageManager));
        return convertView;
    }

    private class ViewHolder {
        ImageView imgIcon;
        TextView txtName;
    }
}
