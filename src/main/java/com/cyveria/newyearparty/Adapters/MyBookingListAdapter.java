package com.cyveria.newyearparty.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.booking.MyBookingManager;
import com.cyveria.newyearparty.booking.setters.BookingListObject;
import com.cyveria.newyearparty.font.Fonts;

import java.util.ArrayList;

/**
 * Rows of MyBookingListActivity, one per merged booking: title, status, reference number and
 * travel date. Tapping a row makes it the current booking of MyBookingManager and opens
 * ActivityBookingDetail, which reads it from there (no extras).
 */
public class MyBookingListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BookingListObject> list;
    private LayoutInflater mInflater;

    public MyBookingListAdapter(Context context, ArrayList<BookingListObject> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Shows another list (the filtered or the full stored one) in place of the current one.
     */
    public void updatedData(ArrayList<BookingListObject> list) {
        this.list = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_booking_list, parent, false);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtMyBookingTitle);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txtMyBookingStatus);
            holder.txtReferenceNo = (TextView) convertView.findViewById(R.id.txtMyBookingReferenceNo);
            holder.txtTravelDate = (TextView) convertView.findViewById(R.id.txtMyBookingTravelDate);
            Fonts.getInstance().setTextViewFont(holder.txtTitle, 3);
            Fonts.getInstance().setTextViewFont(holder.txtStatus, 2);
            Fonts.getInstance().setTextViewFont(holder.txtReferenceNo, 2);
            Fonts.getInstance().setTextViewFont(holder.txtTravelDate, 2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BookingListObject booking = list.get(position);
        // A merged combo entry is titled by its combo name, any other by its product name.
        if (booking.getComboName() != null && !booking.getComboName().equalsIgnoreCase("")) {
            holder.txtTitle.setText(booking.getComboName());
        } else {
            holder.txtTitle.setText(booking.getProductName());
        }
        holder.txtStatus.setText(booking.getBookingStatus());
        holder.txtReferenceNo.setText("Reference No: " + booking.getReferenceNo());
        holder.txtTravelDate.setText("Travel Date: " + RaynaUtils.displayDate(booking.getTravelDate()));

        // Re-registered on every bind, so a recycled row opens the booking it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBookingManager.getInstance().setCurrentBookingItem(booking);
                context.startActivity(new Intent(context, ActivityBookingDetail.class));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView txtTitle;
        private TextView txtStatus;
        private TextView txtReferenceNo;
        private TextView txtTravelDate;
    }
}
