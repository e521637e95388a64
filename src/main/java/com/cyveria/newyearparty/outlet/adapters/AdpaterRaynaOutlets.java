/*
 * Binds a list of SetterRaynaOutletItem objects to list rows, showing each outlet's name, a
 * possibly shortened address and an optional distance on alternating grey backgrounds. getView
 * either inflates a new row or recycles an old one, keeps the row's three TextViews in a Holder
 * stored as the view's tag, and then fills them from the item at that position. Tapping a row
 * stores that item in the OutletModel singleton before starting ActivityRaynaOutletsDetails.
 * Distances are read from the items each time a row is bound, so changes made to the items later
 * appear on the next bind.
 */
package com.cyveria.newyearparty.outlet.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.outlet.ActivityRaynaOutletsDetails;
import com.cyveria.newyearparty.outlet.OutletModel;
import com.cyveria.newyearparty.outlet.setters.SetterRaynaOutletItem;

import java.util.List;

public class AdpaterRaynaOutlets extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, not copied, so the row count and contents follow whatever the
     * caller later does to it, such as filling in distances.
     */
    private List<SetterRaynaOutletItem> setterRaynaOutletItems;

    public AdpaterRaynaOutlets(Context context, List<SetterRaynaOutletItem> setterRaynaOutletItems) {
        this.context = context;
        this.setterRaynaOutletItems = setterRaynaOutletItems;
    }

    @Override
    public int getCount() {
        return setterRaynaOutletItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int viewPostion, View view, ViewGroup parentview) {
        // Copied into a final local so that the click listener created below can capture the row's
        // position.
        final int position = viewPostion;
        Holder holder;
        // A null view means there is no row to recycle; otherwise the Holder saved in the tag
        // avoids repeating the findViewById lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.layout_rayna_outlet_item, null);
            holder = new Holder();
            holder.txtOutletsName = (TextView) view.findViewById(R.id.txt_rayna_outlet_name);
            holder.txtOutletsAddress = (TextView) view.findViewById(R.id.txt_rayna_outlet_address);
            holder.txtDistance=(TextView)view.findViewById(R.id.txt_distance_km);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // alternate row backgrounds
        if (position % 2 == 0) {
            // Both branches set a colour because a recycled row still carries the colour of its
            // previous position. Even positions (0, 2, ...) are dark and odd positions are light.
            view.setBackgroundColor(context.getResources().getColor(R.color.darkgreyoutlet));

        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.lighgreyoutlet));
        }
        holder.txtOutletsName.setText(setterRaynaOutletItems.get(position).getHotelOutlets());
        String address = setterRaynaOutletItems.get(position).getHotelAddress();
        // Addresses longer than 41 characters are cut to their first 24: a 50-character address
        // shows characters 0 to 23, while a 41-character address is shown whole.
        if (address.length() > 41) {
            address = address.substring(0, 24);
            holder.txtOutletsAddress.setText(address);
        } else {
            holder.txtOutletsAddress.setText(setterRaynaOutletItems.get(position).getHotelAddress());
        }
        // A null distance and an empty one both hide the view, and any other text is shown.
        // Visibility is set on every bind so a recycled row does not keep the previous row's
        // state.
        if(setterRaynaOutletItems.get(position).getDistance()!=null)
        {Log.d("test" ,"test" + setterRaynaOutletItems.get(position).getDistance());
            if (setterRaynaOutletItems.get(position).getDistance().equalsIgnoreCase("")) {
                holder.txtDistance.setVisibility(View.GONE);
            } else {
                holder.txtDistance.setVisibility(View.VISIBLE);
            }
            holder.txtDistance.setText(setterRaynaOutletItems.get(position).getDistance());
    }
        else
        {
            holder.txtDistance.setVisibility(View.GONE);
        }
        Fonts.getInstance().setTextViewFont(holder.txtOutletsName, 3);
        Fonts.getInstance().setTextViewFont(holder.txtOutletsAddress, 2);
        Fonts.getInstance().setTextViewFont(holder.txtDistance,2);

        // A new listener replaces the old one on each bind, so a recycled row always opens the
        // item at its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setterRaynaOutletItems != null) {
                    OutletModel.getInstance().setSetterRaynaOutletItem(setterRaynaOutletItems.get(position));
                    Log.d("test", "test" + setterRaynaOutletItems.get(position).getHotelOutlets());
                    Log.d("test", "postion of Link " + position);
                    Intent intent = new Intent(context, ActivityRaynaOutletsDetails.class);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }


    public class Holder {
        TextView txtOutletsName;
        TextView txtOutletsAddress;
        TextView txtDistance;
    }
}
