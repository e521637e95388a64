/*
 * Binds a horizontal strip of combo cards, one TourView per ComboList item. Each card shows the
 * combo name, a percentage discount badge, a converted starting price, an image and a wishlist
 * heart; the shared layout's rating bar and review text are hidden. Tapping a card stores the
 * combo in the TourModel singleton as type COMBO and opens ActivityComboDetail with no extras, so
 * that screen reads the combo from the model. Tapping an unfilled heart marks the combo selected
 * and posts a SaveTourInWishList request carrying the combo id, answered through
 * HandlerWishListRessponse.
 */
package com.cyveria.newyearparty.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cyveria.newyearparty.tourmodule.categories.views.TourView;
import com.cyveria.newyearparty.tourmodule.setters.tour.ComboList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontalTourCombo extends RecyclerView.Adapter {

    /**
     * Held by reference, so the wishlist toggle writes the selected flag back onto these ComboList
     * objects.
     */
    private ArrayList<ComboList> list;

    private Context context;
    /**
     * US symbols keep a dot as the separator, so Double.valueOf can read the formatted text on any
     * device locale.
     */
    private DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Obtained once from the controller singleton and reused for every card image.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private int mLastPosition = -1;

    public AdapterHorizontalTourCombo(Context context, ArrayList<ComboList> list) {
        this.list = list;
        this.context = context;
    }


    /**
     * Handles the POST reply on the Looper of the thread that built it, which is the click thread
     * in addtoWishList. Being an inner class gives it the adapter's context for the toast.
     */
    public class HandlerWishListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + response);

            // A null reply ends handling without any feedback to the user.
            if (response == null) {
                return;
            }

            JSONObject object;
            try {
                object = new JSONObject(response);
                // Only Status 1 shows the toast. A missing Status key or unparsable text is caught
                // below and only printed.
                if (object.getInt("Status") == 1) {
                    Toast toast = Toast.makeText(context, "Item successfully added in wishlist", 100);
                    toast.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TourView toursView = new TourView(parent.getContext());

        return new ChipViewHolder(toursView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The viewTour element appears on the last card only and is explicitly hidden on the
        // others, because cards are recycled.
        if (position == list.size() - 1) {
            holder.itemView.findViewById(R.id.viewTour).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.viewTour).setVisibility(View.GONE);
        }
        TextView toursName = (TextView) holder.itemView.findViewById(R.id.tour_name);
        TextView dollarText = (TextView) holder.itemView.findViewById(R.id.text_dollar_value);
        TextView fromCurrency = (TextView) holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar ratingBarReviews = (RatingBar) holder.itemView.findViewById(R.id.ratingBar);
        TextView textReviews = (TextView) holder.itemView.findViewById(R.id.text_reviews);
        NetworkImageView networkImageView = (NetworkImageView) holder.itemView.findViewById(R.id.tour_image);

        TextView txtDisount = (TextView) holder.itemView.findViewById(R.id.txtComboDiscont);

        ImageView imgAddToWishList = (ImageView) holder.itemView.findViewById(R.id.imgAddToWishList);
        Log.d("test", "tes");
        // Sets the heart from the combo's stored selected flag on every bind, resetting whatever a
        // recycled view showed.
        if (list.get(position).isSelected()) {
            imgAddToWishList.setImageResource(R.drawable.hart);
        } else {
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }

        // Discount type 1 is a percentage discount
        if (list.get(position).getDiscountType() == 1) {

            // A zero discount hides the badge even for type 1. Otherwise the value is rounded,
            // e.g. 12.5 shows as 13% Discount.
            if (list.get(position).getDiscount() != 0) {

                txtDisount.setVisibility(View.VISIBLE);
                txtDisount.setText(Math.round(list.get(position).getDiscount()) + "% Discount");
            } else
                txtDisount.setVisibility(View.GONE);
        } else {
            txtDisount.setVisibility(View.GONE);
        }

        ComboList toursObject = list.get(position);
        toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // Five ems with a middle ellipsis keeps the start and end of long combo names.
        toursName.setMaxEms(5);
        toursName.setText(toursObject.getComboName());

        // Combo cards show no review line; it is hidden here, and the rating bar is hidden further
        // down.
        textReviews.setVisibility(View.GONE);
        // Every branch yields From followed by the currency code.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
            fromCurrency.setText("From " + RaynaCurrencyManager.currentCurrency);
        else {

            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                fromCurrency.setText("From AED");
            else
                fromCurrency.setText("From SAR");
        }

        double tourprice = toursObject.getFinalAdultAmount();

        double tourPriceAfterMarkup;

        // Unlike the tour strip, the marked-up AED price is rounded before conversion. Example: a
        // marked-up 367.6 rounds to 368, and with an exchange value of 3.67 that becomes 100.27,
        // which rounds to 100.
        tourPriceAfterMarkup = Math.round(Markup.getTotalMarkup(tourprice));
        Log.d("test", "total Price after mark:" + tourPriceAfterMarkup);


        // Prices are in AED; convert to the selected currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Division plus Math.round gives a whole number, so the format-and-parse round trip
            // leaves it unchanged.
            tourPriceAfterMarkup = Double.valueOf(newFormat.format(Math.round(tourPriceAfterMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue)));
        }

        // The final Math.round turns the double into the long that displayCurrency receives.
        dollarText.setText(RaynaUtils.displayCurrency(Math.round(tourPriceAfterMarkup)));

        ratingBarReviews.setVisibility(View.GONE);
        networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        networkImageView.setImageUrl(toursObject.getImagePath(), imageLoader);
        mLastPosition = position;

        // Starts the detail screen with the adapter's context rather than the clicked view's; the
        // combo travels only through TourModel.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TourModel tourModel = TourModel.getInstance();
                tourModel.setSelectedTourType(TourModel.COMBO);
                tourModel.setCurrentComboNormal(list.get(position));

                Intent intent = new Intent(context, ActivityComboDetail.class);
                context.startActivity(intent);
            }
        });

        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting sends the wishlist request. Deselecting only clears the flag and the
                // icon, with no request.
                if (!list.get(position).isSelected()) {
                    list.get(position).setSelected(true);
                    imgAddToWishList.setImageResource(R.drawable.hart);
                    addtoWishList(list.get(position));
                } else {
                    list.get(position).setSelected(false);
                    imgAddToWishList.setImageResource(R.drawable.heart_unfill);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Posts a SaveTourInWishList envelope to the urlTourDetail endpoint carrying the combo id with
     * tour id 0, the reverse of the tour strip's request. The current preferred city in TourModel
     * must be set, since its city id is read directly.
     */
    public void addtoWishList(ComboList tourList) {
        String url = context.getResources().getString(R.string.urlTourDetail);
        Log.d("test", "url:" + url);

        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setApiname("SaveTourInWishList");
        setterTourCategoriesPayload.setToken(Pref.getInstance(context).getToken());

        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(context);

        // Guests are identified by the device id, logged-in users by their user id
        String strDeviceId;
        if (appPreference.getUserName() == null || appPreference.getUserName().isEmpty()) {
            strDeviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            strDeviceId = appPreference.getUserId();
        }
        payload.setUserId(strDeviceId);
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
        payload.setTourId("0");
        payload.setComboId(tourList.getComboId() + "");
        setterTourCategoriesPayload.setPayload(payload);

        Gson gson = new Gson();
        // Gson serializes the envelope and its nested Payload into the request body.
        String sPayload = gson.toJson(setterTourCategoriesPayload);
        Log.d("test", "Payload:" + sPayload);

        // execute starts the worker, and its reply reaches the fresh handler created here.
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(context, new HandlerWishListRessponse(), url, sPayload);
        threadGetResponsePost.execute();
    }


    /**
     * Wraps the TourView root; child views are found by id during binding.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {
        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }

}
