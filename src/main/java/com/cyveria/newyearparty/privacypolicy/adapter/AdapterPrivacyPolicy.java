/*
 * Binds a list of privacy policy sections to list rows, reusing recycled row views through a
 * Holder kept in each row's tag.
 */
package com.cyveria.newyearparty.privacypolicy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.privacypolicy.setter.SetterPrivacyPolicy;

import java.util.ArrayList;

/**
 * One row per privacy policy section: its heading above its text.
 */
public class AdapterPrivacyPolicy extends BaseAdapter {

    private Context context;
    /**
     * Held as given, not copied, so the count and the rows follow whatever this list holds when
     * the list view next asks.
     */
    private ArrayList<SetterPrivacyPolicy> listPrivacyPolicy;

    public AdapterPrivacyPolicy(Context context, ArrayList<SetterPrivacyPolicy> listPrivacyPolicy) {
        this.context = context;
        this.listPrivacyPolicy = listPrivacyPolicy;
    }

    @Override
    public int getCount() {
        return listPrivacyPolicy.size();
    }

    @Override
    public Object getItem(int position) {
        return listPrivacyPolicy.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id changes whenever sections before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Fonts are applied only when a row is first inflated; a recycled row keeps the fonts it
        // was given, so each call only sets the two texts.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_privacy_policy, parent, false);
            holder = new Holder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtPrivacyPolicyTitle);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.txtPrivacyPolicyDescription);
            Fonts.getInstance().setTextViewFont(holder.txtTitle, 3);
            Fonts.getInstance().setTextViewFont(holder.txtDescription, 2);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txtTitle.setText(listPrivacyPolicy.get(position).getTitle());
        holder.txtDescription.setText(listPrivacyPolicy.get(position).getDescription());
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter; it holds the two text views looked up once
     * for each inflated row.
     */
    private static class Holder {
        TextView txtTitle;
        TextView txtDescription;
    }
}
