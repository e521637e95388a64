package com.cyveria.newyearparty.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;

/**
 * List adapter for the city list of ActivitySelectTourCity. Each row shows the city image, its
 * name and the lowest tour price in the current currency. The list is kept by reference, so
 * position i is the same city the activity's onItemClick reads.
 */
public class AdapterCity extends BaseAdapter {
    private Context context;
    private ArrayList<SetterPrefferdCity> list;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    /**
     * The image path of every city must already be the full URL (CdnPath + ImagePath), as the
     * activity builds it before the adapter is created.
     */
    public AdapterCity(Context context, ArrayList<SetterPrefferdCity> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tour_city, parent, false);
            holder = new ViewHolder();
            holder.imgCity = (NetworkImageView) convertView.findViewById(R.id.imgItemTourCity);
            holder.txtCityName = (TextView) convertView.findViewById(R.id.txtItemTourCityName);
            holder.txtFrom = (TextView) convertView.findViewById(R.id.txtItemTourCityFrom);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtItemTourCityPrice);
            Fonts.getInstance().setTextViewFont(holder.txtCityName, 3);
            Fonts.getInstance().setTextViewFont(holder.txtFrom, 2);
            Fonts.getInstance().setTextViewFont(holder.txtPrice, 3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SetterPrefferdCity city = list.get(position);
        holder.txtCityName.setText(city.getCityName());

        // The lowest price is held in AED: the markup is added first, then the amount is divided
        // by the exchange value for any other currency and rounded, as on the tour lists.
        double price = Markup.getTotalMarkup(city.getMinTourPrice());
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        holder.txtFrom.setText("From " + RaynaCurrencyManager.currentCurrency);
        holder.txtPrice.setText(RaynaUtils.displayCurrency(Math.round(price)));

        holder.imgCity.setDefaultImageResId(R.drawable.rayna_place_holder);
        // Spaces in the path are encoded so the URL can be requested.
        holder.imgCity.setImageUrl(city.getImagePath().replaceAll(" ", "%20"), imageLoader);
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView imgCity;
        TextView txtCityName, txtFrom, txtPrice;
    }
}
