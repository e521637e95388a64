/*
 * Backs a list of combo packages. getView inflates or recycles a row and fills it from the
 * ComboList at that position: the name, a discount badge, the wishlist heart, the image, and a
 * price taken from the marked-up adult amount and converted into the current currency. Tapping a
 * row stores the combo in the TourModel singleton and opens ActivityComboDetail. Tapping the heart
 * toggles the item's selected flag, and turning it on posts a SaveTourInWishList request through
 * ThreadGetResponsePost, whose reply reaches HandlerWishListRessponse. The sort methods reorder
 * mTourList in place by final adult amount and then call notifyDataSetChanged so every visible row
 * is rebound.
 */
package com.cyveria.newyearparty.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.ActivityComboDetail;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.tour.ComboList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterComboList extends BaseAdapter {
    /**
     * The constructor stores the caller's list itself, not a copy, so the in-place sorts below
     * also reorder the caller's list until resetFilter swaps in a new one.
     */
    private List<ComboList> mTourList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds the position bound last. getView compares it with the next position to pick the
     * slide-up animation when moving down the list and the slide-down one otherwise.
     */
    private int mLastPosition = -1;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * A separate ArrayList filled once in the constructor, so sorting mTourList leaves its
     * contents untouched.
     */
    private List<ComboList> backupTourList;

    /**
     * US symbols make the decimal separator a dot, so Double.valueOf can parse the formatted text
     * on devices whose locale would otherwise produce a comma.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * With a null context nothing is assigned, so mInflater stays null and mTourList stays the
     * empty list. getCount then returns 0, and no row is requested.
     */
    public AdapterComboList(Context context, List<ComboList> toursLists) {
        if (context != null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mTourList = toursLists;
            this.context = context;
            backupTourList=new ArrayList<>();
            backupTourList.addAll(mTourList);
        }
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is sorted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ComboList toursObject = (ComboList) getItem(position);

        ViewHolder holder;
        // A new row has its child views looked up once and kept in a ViewHolder stored as the tag.
        // A recycled row reads them back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tour_package_list_row,
                    parent, false);
            convertView.setTag(holder);
            holder.toursName = (TextView) convertView.findViewById(R.id.tour_name);
            holder.dollarText = (TextView) convertView.findViewById(R.id.text_dollar_value);
            holder.fromCurrency = (TextView) convertView.findViewById(R.id.text_from_usd);

            holder.ratingBarReviews=(RatingBar)convertView.findViewById(R.id.ratingBar);
            holder.textReviews=(TextView) convertView.findViewById(R.id.text_reviews);

            holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_image);
            holder.txtDiscount= (TextView) convertView.findViewById(R.id.txtComboDiscont);
            holder.imgAddToWishList= (ImageView) convertView.findViewById(R.id.imgAddToWishList);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The heart is set on every bind because a recycled row still shows the previous item's
        // icon.
        if(mTourList.get(position).isSelected())
        {
            holder.imgAddToWishList.setImageResource(R.drawable.hart);
        }
        else
        {
            holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        // The badge shows only for discount type 1 with a nonzero discount, and the value is
        // rounded for display. For example, 12.6 becomes "13% Discount". Every other case hides
        // the badge so recycled rows do not keep it.
        if (mTourList.get(position).getDiscountType()==1) {
            if (mTourList.get(position).getDiscount()!=0) {
                holder.txtDiscount.setVisibility(View.VISIBLE);
                holder.txtDiscount.setText(Math.round(mTourList.get(position).getDiscount()) + "% Discount");
                holder.txtDiscount.setShadowLayer(3, 0, 0, Color.BLACK);
            }
            else
            {
                holder.txtDiscount.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.txtDiscount.setVisibility(View.GONE);
        }

        // The displayed price goes through three steps: the adult amount, then
        // Markup.getTotalMarkup, then the currency conversion further down.
        Double finalAdultValue=toursObject.getFinalAdultAmount();
        double tourPriceAfterMarkup=Markup.getTotalMarkup(finalAdultValue);


        holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        holder.toursName.setMaxEms(5);
        holder.toursName.setText(toursObject.getComboName());

        holder.textReviews.setVisibility(View.GONE);

        if(RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR"))
        {
            if(RaynaCurrencyManager.currentCurrency.equals("AED"))
            {
                holder.fromCurrency.setText("From AED");
            }
            else
            {
                holder.fromCurrency.setText("From SAR");
            }

        }
        else
        {
            holder.fromCurrency.setText("From "+RaynaCurrencyManager.currentCurrency);
        }

        // For AED the marked-up amount is shown unchanged. Any other currency is divided by
        // currentCurrencyExchangeValue, rounded to a whole number, formatted and parsed back. For
        // example, 370 with an exchange value of 3.67 gives 100.8, which rounds to 101.0.
        double dollarVal=0.0;
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            dollarVal = Double.valueOf(newFormat.format(Math.round(tourPriceAfterMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue)));
        }
        else
        {
            dollarVal=tourPriceAfterMarkup;
        }

        holder.dollarText.setText(RaynaUtils.displayCurrency(Math.round(dollarVal)));

        holder.ratingBarReviews.setVisibility(View.GONE);
        holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        holder.networkImageView.setImageUrl(toursObject.getImagePath(), imageLoader);
        // The animation is chosen before mLastPosition is overwritten on the next line, because
        // the choice needs the previous value.
        Animation animation = AnimationUtils.loadAnimation(parent.getContext(), (position > mLastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        mLastPosition = position;

        // The Intent carries no extras. The chosen combo is handed over only through TourModel,
        // which is set before the activity starts.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel tourModel=TourModel.getInstance();
                tourModel.setSelectedTourType(TourModel.COMBO);
                tourModel.setCurrentComboNormal(mTourList.get(position));
                Intent intent = new Intent(parent.getContext(), ActivityComboDetail.class);
                parent.getContext().startActivity(intent);
            }
        });

        // A final copy lets the anonymous listener update this row's icon directly, without
        // calling notifyDataSetChanged.
        final ViewHolder finalHolder = holder;
        holder.imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting sets the flag, switches the icon and sends the wishlist request.
                // Deselecting only clears the flag and restores the outline icon, and no request
                // is sent.
                if(!mTourList.get(position).isSelected())
                {
                    mTourList.get(position).setSelected(true);
                    finalHolder.imgAddToWishList.setImageResource(R.drawable.hart);

                    //To add tour in Wish List
                    addtoWishList(mTourList.get(position));
                }
                else
                {
                    mTourList.get(position).setSelected(false);
                    finalHolder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                }

            }
        });

        return convertView;
    }

    /**
     * Builds a CommonPayload with the API name, the stored token, and a Payload of user id, city
     * id, tour id and combo id. It serializes this with Gson and posts it to the urlTourDetail
     * resource URL on ThreadGetResponsePost. The city id is read from TourModel's preferred city
     * without a null check, so a preferred city must already be set.
     */
    public void addtoWishList(ComboList obj)
    {
        String url = context.getResources().getString(
                R.string.urlTourDetail);
        Log.d("test", "url:" + url);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setApiname("SaveTourInWishList");
        setterTourCategoriesPayload.setToken(Pref.getInstance(context).getToken());
        Payload payload = new Payload();
        String userId="";
        AppPreference appPreference=new AppPreference(context);
        String usernName=appPreference.getUserName();
        // Guests are identified by the device id
        if(usernName==null || usernName.isEmpty())
        {
            userId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        else
        {
            userId=appPreference.getUserId();
        }
        payload.setUserId(userId);

        payload.setCityId(""+TourModel.getInstance().getCurrentPrefferCity().getCityId());
        // Tour id is fixed at "0" because the combo id field carries the item.
        payload.setTourId("0");
        payload.setComboId(""+obj.getComboId());
        setterTourCategoriesPayload.setPayload(payload);
        Gson gson = new Gson();
        String strPayload = gson.toJson(setterTourCategoriesPayload);
        // The handler is created on the thread calling this method. From the heart's click
        // listener that is the UI thread, so the handler runs there and can show the Toast.
        ThreadGetResponsePost threadGetResponse = new ThreadGetResponsePost(
                context, new HandlerWishListRessponse(), url, strPayload);
        threadGetResponse.execute();


    }

    /**
     * Receives the raw JSON reply from ThreadGetResponsePost in msg.obj, or null when the request
     * failed; a null reply returns early.
     */
    public class HandlerWishListRessponse extends Handler {

        /**
         * Only a Status of 1 gives feedback. Other statuses are ignored silently, and a missing
         * Status key or malformed JSON throws JSONException, whose stack trace is printed.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + response);
            if (response == null) {
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("Status");

                if (status == 1) {
                    Toast.makeText(context, "Item successfully added in wishlist", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class ViewHolder {
        TextView toursName;
        TextView dollarText,fromCurrency;
        NetworkImageView networkImageView;
        TextView txtDiscount;
        ProgressBar imageLoadingBar;
        RatingBar ratingBarReviews;
        TextView textReviews;
        ImageView imgAddToWishList;
    }

    /**
     * An ascending sort followed by a reverse gives highest price first. For example, 50, 20, 80
     * becomes 20, 50, 80 and then 80, 50, 20. Items with equal prices also end up in reversed
     * relative order.
     */
    public void filterHtoL()
    {
        Collections.sort(mTourList, new Comparator<ComboList>() {
            @Override
            public int compare(ComboList o1, ComboList o2) {
                return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
            }
        });

        Collections.reverse(mTourList);
        notifyDataSetChanged();
    }


    /**
     * Collections.sort is stable, so items with equal amounts keep their current relative order.
     */
    public void filterLtoH()
    {
        Collections.sort(mTourList, new Comparator<ComboList>() {
            @Override
            public int compare(ComboList o1, ComboList o2) {
                return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
            }
        });

        notifyDataSetChanged();
    }

    /**
     * Replaces mTourList with a fresh list, so later sorts no longer affect the list passed to the
     * constructor. backupTourList is first sorted ascending in place and then copied in, so after
     * a reset the rows appear lowest price first.
     */
    public void resetFilter()
    {
        mTourList=new ArrayList<>();

        Collections.sort(backupTourList, new Comparator<ComboList>() {
            @Override
            public int compare(ComboList o1, ComboList o2) {
                return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
            }
        });

        mTourList.addAll(backupTourList);
        notifyDataSetChanged();
    }
}
