package com.cyveria.newyearparty.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.passengerdetail.ActivityTourPassengerDetail;
import com.cyveria.newyearparty.passengerdetail.model.ModelPassengerDetail;
import com.cyveria.newyearparty.passengerdetail.setters.SetterItem;
import com.cyveria.newyearparty.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;

/**
 * One row per checkout entry, showing whether its passenger details are complete. Tapping a tour
 * row opens the passenger detail screen for that entry; the checkout screen rebuilds this adapter
 * in onResume, so the row shows the new state on return.
 */
public class AdapterCheckout extends BaseAdapter {

    private Context mContext;
    private ArrayList<SetterMainDetail> listSetterMainDetail;

    public AdapterCheckout(Context context, ArrayList<SetterMainDetail> listSetterMainDetail) {
        this.mContext = context;
        this.listSetterMainDetail = listSetterMainDetail;
    }

    @Override
    public int getCount() {
        return listSetterMainDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return listSetterMainDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_checkout_passenger, null);
            holder = new ViewHolder();
            holder.txtNumber = (TextView) convertView.findViewById(R.id.txtCheckoutItemNumber);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtCheckoutItemTitle);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txtCheckoutItemStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Fonts.getInstance().setTextViewFont(holder.txtNumber, 2);
        Fonts.getInstance().setTextViewFont(holder.txtTitle, 3);
        Fonts.getInstance().setTextViewFont(holder.txtStatus, 2);

        final SetterMainDetail setterMainDetail = listSetterMainDetail.get(position);
        // Numbered like the checkout's "please enter all data for Activity N" message.
        holder.txtNumber.setText("Activity " + (position + 1));
        holder.txtTitle.setText(setterMainDetail.getItemTitle());
        if (isValid(setterMainDetail)) {
            holder.txtStatus.setText("Traveler details entered");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.txtStatus.setText("Tap to enter traveler details");
            holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.redbutton));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tours have a passenger screen; it edits the entry set here.
                if (setterMainDetail.getItemType() == ModelPassengerDetail.ItemTypeTour) {
                    ModelPassengerDetail.getInstance().setCurrentMainDetail(setterMainDetail);
                    Intent intent = new Intent(mContext, ActivityTourPassengerDetail.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * True when every passenger item of the entry has passed validation, as the checkout checks
     * before payment.
     */
    private boolean isValid(SetterMainDetail setterMainDetail) {
        for (SetterItem setterItem : setterMainDetail.getListSetterItems()) {
            if (!setterItem.isvalidate()) {
                return false;
            }
        }
        return true;
    }

    private class ViewHolder {
        private TextView txtNumber, txtTitle, txtStatus;
    }
}
