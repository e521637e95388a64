/*
 * Backs the home-screen list of tours using the same row layout as combos. getView fills each row
 * from the TourList at that position: the name, a "Special Offer" badge, a tinted star rating with
 * a review count, the main image, and a "From" price converted from the marked-up adult amount
 * into the current currency. Tapping a row stores the tour in the TourModel singleton and opens
 * TourDemo with the position and the city tour id as extras. The heart icon here only reflects the
 * item's selected flag.
 */
package com.cyveria.newyearparty.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.tourmodule.TourDemo;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterHomeTourList extends BaseAdapter {
    /**
     * The constructor assigns the caller's list itself. Until then this empty list makes getCount
     * return 0.
     */
    private List<TourList> mTourList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    private int mLastPosition = -1;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private List<TourList> backupTourList;

    /**
     * US symbols keep a dot as the decimal separator so the formatted price can be parsed back by
     * Double.valueOf in any device locale.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * A null context leaves mInflater null. getView checks for that and then returns convertView
     * without binding it.
     */
    public AdapterHomeTourList(Context context, List<TourList> toursLists) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Without an inflater no row can be built, so the incoming convertView, possibly null, is
        // passed straight back.
        if(mInflater!=null ) {
            final TourList toursObject = (TourList) getItem(position);

            ViewHolder holder;
            // A new row has its child views looked up once into a ViewHolder kept as the tag. A
            // recycled row reads them back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.tour_package_list_row,
                        parent, false);
                convertView.setTag(holder);
                holder.toursName = (TextView) convertView.findViewById(R.id.tour_name);
                holder.dollarText = (TextView) convertView.findViewById(R.id.text_dollar_value);
                holder.fromCurrency = (TextView) convertView.findViewById(R.id.text_from_usd);

                holder.ratingBarReviews = (RatingBar) convertView.findViewById(R.id.ratingBar);
                holder.textReviews = (TextView) convertView.findViewById(R.id.text_reviews);

                holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_image);
                holder.txtDiscont = (TextView) convertView.findViewById(R.id.txtComboDiscont);
                holder.imgAddToWishList = (ImageView) convertView.findViewById(R.id.imgAddToWishList);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A flag of 1 shows a fixed badge text. Any other value hides the badge so a recycled
            // row does not keep the previous tour's badge.
            if (mTourList.get(position).getIsDiscount() == 1) {
                holder.txtDiscont.setVisibility(View.VISIBLE);
                holder.txtDiscont.setText("Special Offer");
                holder.txtDiscont.setShadowLayer(5, 0, 0, Color.BLACK);
            } else {
                holder.txtDiscont.setVisibility(View.GONE);
            }

            holder.toursName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            holder.toursName.setMaxEms(5);
            holder.toursName.setText(toursObject.getTourName());

            double rating = toursObject.getRating();
            int count = toursObject.getReviewCount();

            Double finalAdultValue = toursObject.getFinalAdultAmount();
            Double tourSpecialPrice = toursObject.getFinalAdultAmount();

            // The cast expects the RatingBar's progress drawable to be a LayerDrawable with at
            // least three layers. Layer 2 holds the filled stars and layer 0 the empty background,
            // and each gets its own colour through SRC_ATOP.
            LayerDrawable stars = (LayerDrawable) holder.ratingBarReviews.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            // Prefixes the price with the current currency code, for example "From USD".
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromCurrency.setText("From AED");
                } else {
                    holder.fromCurrency.setText("From SAR");
                }

            } else {
                holder.fromCurrency.setText("From " + RaynaCurrencyManager.currentCurrency);
            }

            double tourSpecialPriceAfterMarkup = Markup.getTotalMarkup(tourSpecialPrice);

            if(String.valueOf(tourSpecialPriceAfterMarkup)!=null && !String.valueOf(tourSpecialPriceAfterMarkup).isEmpty()) {

                // The marked-up amount is shown unchanged for AED. Other currencies are divided by
                // the exchange value and rounded. For example, 550 with 3.67 gives 149.86, which
                // becomes 150.0.
                double aedVal=tourSpecialPriceAfterMarkup;
                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    aedVal = Double.valueOf(newFormat.format(Math.round(tourSpecialPriceAfterMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue)));
                }


                holder.dollarText.setText(RaynaUtils.displayCurrency(Math.round(aedVal)));
            }

            // The double rating becomes a float through its text form, for example 4.5 becomes
            // "4.5" and then 4.5f.
            holder.ratingBarReviews.setRating(Float.parseFloat(String.valueOf(rating)));
            String reviews = String.valueOf(count);
            // A review count of zero shows a fixed label instead of "0 Reviews". A count of 12
            // shows "12 Reviews".
            if (reviews.equals("0"))
            {
                holder.textReviews.setText("New to Rayna");
            } else {
                holder.textReviews.setText(reviews + " Reviews");
            }

            holder.networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
            int id = toursObject.getCityTourID();
            String urlImage = toursObject.getImagePath();
            Log.d("test", "Image Url z:" + toursObject.getMainImage());
            // The image comes from getMainImage, not from getImagePath read above. The placeholder
            // set just before is shown until the load finishes.
            holder.networkImageView.setImageUrl(toursObject.getMainImage(), imageLoader);
            mLastPosition = position;

            // Both TOUR_POSITION and pos carry the row position, and tripid carries the city tour
            // id. TourModel is filled before the activity starts.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                    TourModel.getInstance().setCurrentTourNormal(mTourList.get(position));

                    Intent intent = new Intent(parent.getContext(), TourDemo.class);
                    intent.putExtra("TOUR_POSITION", position);
                    intent.putExtra("pos", position);
                    intent.putExtra("tripid", mTourList.get(position).getCityTourID());
                    parent.getContext().startActivity(intent);
                    Log.d("test", "Tour ID:" + mTourList.get(position).getCityTourID());
                }
            });

            // Set on every bind because recycled rows keep the previous item's icon.
            if (mTourList.get(position).isSelected()) {
                holder.imgAddToWishList.setImageResource(R.drawable.hart);
            } else {
                holder.imgAddToWishList.setImageResource(R.drawable.heart_unfill);
            }
        }


        return convertView;
    }


    /**
     * Holds a row's child views, found once at inflation, so that recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView toursName;
        TextView dollarText, fromCurrency;
        NetworkImageView networkImageView;
        TextView txtDiscont;
        ProgressBar imageLoadingBar;
        RatingBar ratingBarReviews;
        TextView textReviews;
        ImageView imgAddToWishList;
    }

}
