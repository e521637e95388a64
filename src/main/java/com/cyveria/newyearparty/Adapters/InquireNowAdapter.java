/*
 * Backs a list view with plain strings. notifyData swaps the list reference and tells the view to
 * redraw, so getCount, getItem and getView all read the new list. A row's font is set once when
 * the row is inflated, and recycled rows only get their text replaced.
 */
package com.cyveria.newyearparty.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;

import java.util.ArrayList;

/**
 * Nationality list of the enquiry form's picker. getItem returns the name itself, and notifyData
 * swaps in the filtered list while the user types a search.
 */
public class InquireNowAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> listNationality;

    public InquireNowAdapter(Context context, ArrayList<String> listNationality) {
        this.context = context;
        this.listNationality = listNationality;
    }

    public void notifyData(ArrayList<String> listNationality) {
        // The list is kept by reference, not copied, so a caller's later edits to it show on the
        // next redraw.
        this.listNationality = listNationality;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listNationality.size();
    }

    @Override
    public Object getItem(int position) {
        return listNationality.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id names a different nationality once the filtered list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inquire_now_nationality, parent, false);
            // The font is set only on inflation because a recycled view keeps the typeface it
            // already has.
            Fonts.getInstance().setTextViewFont((TextView) convertView.findViewById(R.id.txtNationality), 2);
        }
        TextView nationalityText = (TextView) convertView.findViewById(R.id.txtNationality);
        nationalityText.setText(listNationality.get(position));
        return convertView;
    }
}
