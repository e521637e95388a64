package com.cyveria.newyearparty.tourmodule.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.tourmodule.setters.Tour;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * List adapter for the travel date of each tour (one row for a tour, several for a combo). A row
 * shows the tour name and its travel date; tapping it opens a date picker. The callers give every
 * tour tomorrow's date after setting the adapter, so rows read the date from the tour when bound.
 * The context must be an Activity, since the picker is a dialog.
 */
public class AdapterTravelDate extends BaseAdapter {
    private Context context;
    private List<Tour> list;
    private LayoutInflater mInflater;

    public AdapterTravelDate(Context context, List<Tour> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_travel_date, parent, false);
            holder = new ViewHolder();
            holder.txtTourName = (TextView) convertView.findViewById(R.id.txtTravelDateTourName);
            holder.txtDate = (TextView) convertView.findViewById(R.id.txtTravelDate);
            holder.txtChange = (TextView) convertView.findViewById(R.id.txtTravelDateChange);
            Fonts.getInstance().setTextViewFont(holder.txtTourName, 3);
            Fonts.getInstance().setTextViewFont(holder.txtDate, 2);
            Fonts.getInstance().setTextViewFont(holder.txtChange, 3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtTourName.setText(list.get(position).getTourName());
        holder.txtDate.setText(list.get(position).getTravellDate());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(list.get(position));
            }
        });
        return convertView;
    }

    /**
     * Opens on the tour's current date. A chosen date is stored both as "EEE dd MMM yyyy" text (the form
     * ActivityTourOptions parses) and as a Date, then the rows are redrawn.
     */
    private void showDatePicker(final Tour tour) {
        Calendar current = Calendar.getInstance();
        if (tour.getDateForTravellDate() != null) {
            current.setTime(tour.getDateForTravellDate());
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");
                tour.setTravellDate(sdf.format(calendar.getTime()));
                tour.setDateForTravellDate(calendar.getTime());
                notifyDataSetChanged();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private class ViewHolder {
        TextView txtTourName, txtDate, txtChange;
    }
}
