/*
 * Binds a horizontal strip of tour cards, one TourView per TourList item. Each card shows the
 * name, a special-offer badge, a converted starting price, a star rating, the review count, an
 * image and a wishlist heart. Tapping a card stores the tour in the TourModel singleton and opens
 * TourDemo. Tapping an unfilled heart marks the item selected and posts a SaveTourInWishList
 * request through ThreadGetResponsePost, whose reply comes back to HandlerWishListRessponse. The
 * currency label and price come from the currency manager's static fields at bind time, so a
 * currency change shows only after the cards are rebound.
 */
package com.cyveria.newyearparty.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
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
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.TourDemo;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.categories.views.TourView;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHorizontaTours extends RecyclerView.Adapter {

    /**
     * Items are held by reference, so toggling a wishlist heart changes the selected flag on the
     * caller's own TourList objects.
     */
    private ArrayList<TourList> list;

    private Context context;
    /**
     * US symbols keep a dot as the decimal separator, so Double.valueOf can parse the formatted
     * text whatever the device locale is.
     */
    private DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Fetched once per adapter from the controller singleton and shared by every card's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();


    public AdapterHorizontaTours(Context context, ArrayList<TourList> list) {
        this.list = list;
        this.context = context;
    }


    /**
     * Receives the wishlist POST result on the Looper of the thread that created it, which is the
     * click thread in addtoWishList. It is an inner class so it can reach the adapter's context
     * for the toast.
     */
    public class HandlerWishListRessponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The worker is expected to put the raw response text in msg.obj; a null reply is
            // skipped without feedback.
            String response = (String) msg.obj;
            Log.d("test", "Response add WISHLIST" + response);

            if (response != null) {

                JSONObject object;
                try {
                    object = new JSONObject(response);
                    // Only Status 1 gives feedback, and other status values leave the UI
                    // unchanged. A missing Status key or malformed JSON lands in the catch below.
                    if (object.getInt("Status") == 1) {

                        Toast toast = Toast.makeText(context, "Item successfully added in wishlist", 100);
                        toast.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same view type, and its child views are looked up by id in
        // onBindViewHolder rather than cached in the holder.
        TourView toursView = new TourView(parent.getContext());
        return new ChipViewHolder(toursView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Shows the viewTour element on the last card only. Both branches are needed because
        // recycled views keep the visibility set by an earlier bind. For a list of 4, position 3
        // shows it and positions 0 to 2 hide it.
        if (position == list.size() - 1) {
            holder.itemView.findViewById(R.id.viewTour).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.viewTour).setVisibility(View.GONE);
        }
        Log.d("test", "testvv 1");
        TextView toursName = (TextView) holder.itemView.findViewById(R.id.tour_name);
        TextView dollarText = (TextView) holder.itemView.findViewById(R.id.text_dollar_value);
        TextView fromCurrency = (TextView) holder.itemView.findViewById(R.id.text_from_usd);
        RatingBar ratingBarReviews = (RatingBar) holder.itemView.findViewById(R.id.ratingBar);
        TextView textReviews = (TextView) holder.itemView.findViewById(R.id.text_reviews);
        NetworkImageView networkImageView = (NetworkImageView) holder.itemView.findViewById(R.id.tour_image);

        TextView txtDiscont = (TextView) holder.itemView.findViewById(R.id.txtComboDiscont);

        ImageView imgAddToWishList = (ImageView) holder.itemView.findViewById(R.id.imgAddToWishList);

        // An IsDiscount of 1 shows a fixed Special Offer badge; any other value hides it, which
        // also resets a recycled view.
        if (list.get(position).getIsDiscount() == 1) {

            txtDiscont.setVisibility(View.VISIBLE);
            txtDiscont.setText("Special Offer");
        } else {
            txtDiscont.setVisibility(View.GONE);
        }

        TourList toursObject = list.get(position);
        toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // Caps the name width at five ems with a middle ellipsis, so long names keep their
        // beginning and end.
        toursName.setMaxEms(5);
        toursName.setText(toursObject.getTourName());
        // The cast needs the rating bar's progress drawable to be a LayerDrawable with at least
        // three layers. Layer 2 is tinted with colorstar and layer 0 with the unselected color,
        // and layer 1 is left as is.
        LayerDrawable stars = (LayerDrawable) ratingBarReviews.getProgressDrawable();

        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar),
                PorterDuff.Mode.SRC_ATOP);

        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted),
                PorterDuff.Mode.SRC_ATOP);

        // Each branch produces From followed by the currency code, e.g. From USD.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
            fromCurrency.setText("From " + RaynaCurrencyManager.currentCurrency);
        else {

            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                fromCurrency.setText("From AED");
            else
                fromCurrency.setText("From SAR");
        }

        double tourPrice;

        Log.d("test", "tour price: " + toursObject.getFinalAdultAmount());
        Log.d("test", "private amount: " + toursObject.getPrivateAmount());


        // The markup is applied to the adult amount before any currency conversion.
        tourPrice = Markup.getTotalMarkup(toursObject.getFinalAdultAmount());
        // Prices are in AED; convert to the selected currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Dividing by the exchange value and rounding gives a whole number, which the
            // format-and-parse round trip leaves unchanged. Example: 367.3 after markup with an
            // exchange value of 3.67 gives 100.08, which rounds to 100 and is shown as
            // displayCurrency(100).
            tourPrice = Double.valueOf(newFormat.format(Math.round(tourPrice / RaynaCurrencyManager.currentCurrencyExchangeValue)));
        }

        // In AED the marked-up price is rounded only here, e.g. 249.6 becomes 250.
        dollarText.setText(RaynaUtils.displayCurrency(Math.round(tourPrice)));

        // Converts through the rating's string form, so the value must print as a parseable
        // number.
        ratingBarReviews.setRating(Float.parseFloat(String.valueOf(toursObject.getRating())));

        String count = String.valueOf(toursObject.getReviewCount());
        // A review count of zero shows a newcomer label instead of 0 Reviews.
        if (count.equals("0"))
            textReviews.setText("New to Rayna");
        else
            textReviews.setText(count + " Reviews");
        Fonts.getInstance().setTextViewFont(textReviews, 2);

        // The default image is shown while the tour image loads through the shared loader.
        networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        networkImageView.setImageUrl(toursObject.getMainImage(), imageLoader);

        // The listener captures the bound position. It publishes the chosen tour to TourModel
        // before starting TourDemo, which receives that position under both TOUR_POSITION and pos,
        // and the city tour id as tripid.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                TourModel.getInstance().setCurrentTourNormal(list.get(position));

                Intent intent = new Intent(v.getContext(), TourDemo.class);
                intent.putExtra("TOUR_POSITION", position);

                intent.putExtra("pos", position);
                intent.putExtra("tripid", list.get(position).getCityTourID());
                v.getContext().startActivity(intent);
                Log.d("test", "Tour ID:" + list.get(position).getCityTourID());
            }
        });

        // The heart follows the selected flag kept on the TourList rather than on the view, so it
        // is set correctly on every rebind.
        if (list.get(position).isSelected()) {
            imgAddToWishList.setImageResource(R.drawable.hart);
        } else {
            imgAddToWishList.setImageResource(R.drawable.heart_unfill);
        }


        imgAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the change from unselected to selected sends a request. Deselecting flips
                // the flag and the icon locally, with no network call.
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
     * Builds a SaveTourInWishList request with the stored token and posts it to the urlTourDetail
     * endpoint, sending combo id 0 because a single tour is saved. It reads the city id of
     * TourModel's current preferred city, which must be set before this call.
     */
    public void addtoWishList(TourList tourList) {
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
            strDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            strDeviceId = appPreference.getUserId();
        }
        payload.setUserId(strDeviceId);
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
        payload.setTourId(tourList.getCityTourID() + "");
        payload.setComboId("0");
        setterTourCategoriesPayload.setPayload(payload);

        Gson gson = new Gson();
        // Gson serializes the envelope, with its nested Payload, into the request body.
        String sPayload = gson.toJson(setterTourCategoriesPayload);
        Log.d("test", "Payload:" + sPayload);

        // execute starts the worker, and the new handler created here receives its reply.
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(context, new HandlerWishListRessponse(), url, sPayload);
        threadGetResponsePost.execute();
    }

    /**
     * Holds only the root TourView; child lookups happen at bind time.
     */
    private class ChipViewHolder extends RecyclerView.ViewHolder {
        public ChipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
