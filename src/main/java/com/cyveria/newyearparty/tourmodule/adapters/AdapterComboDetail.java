/*
 * Builds the pages of a swipeable combo-tour detail screen. For each Tour in the list,
 * instantiateItem inflates one page and fills in the schedule, image gallery, rating, price and up
 * to five reviews. It also wires tap handlers that expand or collapse the inclusion, overview,
 * schedule and review sections. The price comes from TourModel's current combo, not the page's own
 * tour, and is passed through Markup and the exchange value held in RaynaCurrencyManager. The
 * hosting Context must be an ActivityComboDetail, because pages cast it to call showViews and
 * setFormatedData; destroyItem then removes the same view that instantiateItem added.
 */
package com.cyveria.newyearparty.tourmodule.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.tourmodule.ActivityComboDetail;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.CityTourTime;
import com.cyveria.newyearparty.tourmodule.setters.Tour;
import com.cyveria.newyearparty.tourmodule.setters.TourReview;

import java.util.ArrayList;
import java.util.List;

public class AdapterComboDetail extends PagerAdapter {

    /**
     * Used both for font and colour lookups and, cast to ActivityComboDetail, for the inclusion
     * and description helpers, so any Context of another type fails at the first cast.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Page i always renders list.get(i); getCount and getPageTitle read the same list, so it must
     * not shrink while the pager shows pages.
     */
    private List<Tour> list;
    /**
     * Shared by every page and every tap: each inclusion build or toggle overwrites it before
     * splitting, so it holds no lasting per-page state.
     */
    private String inclusionDescriptionString;
    /**
     * Fetched once from RaynaController and handed to every review avatar NetworkImageView, so all
     * pages share one image cache and request queue.
     */
    ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    /**
     * Keeps the caller's list reference as given; the inflater is built from the same context so
     * page layouts pick up its theme.
     */
    public AdapterComboDetail(Context context, List<Tour> list) {
        this.context = context;
        //LayoutInflater is used for handeling the layouts, i.e. to create the default layout view
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // One page per tour; an empty list yields a pager with no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so plain equality
        // between view and key is enough.
        return view.equals(object);
    }

    /**
     * Empty body, so this adapter restores nothing from a saved pager state.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // view is attached explicitly with addView further down.
        View viewLayout = inflater.inflate(R.layout.item_combo_detail, view, false);

        //Applying font
        TextView txtDurationLabel = (TextView) viewLayout.findViewById(R.id.txtTourDetailDurationLabel);
        TextView txtDeparturePointLabel = (TextView) viewLayout.findViewById(R.id.txtTourDetailDeparturePointLabel);
        TextView txtDepartureTimeLabel = (TextView) viewLayout.findViewById(R.id.txtTourDetailDepartureTimeLabel);
        TextView txtReportingTimeLabel = (TextView) viewLayout.findViewById(R.id.txtTourDetaiReportingTimeLabel);
        TextView txtTourLanLabel = (TextView) viewLayout.findViewById(R.id.txtTourDetaiTourLangLabel);
        TextView txtMealLabel = (TextView) viewLayout.findViewById(R.id.txtScheduleMealLabel);
        // Style 3 is applied to section labels and style 2 to value text throughout this method,
        // matching the split used for the review rows at the end.
        Fonts.getInstance().setTextViewFont(txtDurationLabel,3);
        Fonts.getInstance().setTextViewFont(txtDeparturePointLabel,3);
        Fonts.getInstance().setTextViewFont(txtDepartureTimeLabel,3);
        Fonts.getInstance().setTextViewFont(txtReportingTimeLabel,3);
        Fonts.getInstance().setTextViewFont(txtTourLanLabel,3);
        Fonts.getInstance().setTextViewFont(txtMealLabel,3);

        TextView txtScheduleDuration = (TextView) viewLayout.findViewById(R.id.txtScheduleDuration);
        TextView txtScheduleDeparturePoint = (TextView) viewLayout.findViewById(R.id.txtScheduleDeparturePoint);
        TextView txtScheduleDepartureTime = (TextView) viewLayout.findViewById(R.id.txtScheduleDepartureTime);
        TextView txtScheduleReportingTime = (TextView) viewLayout.findViewById(R.id.txtScheduleReportingTime);
        TextView txtScheduleTourLang = (TextView) viewLayout.findViewById(R.id.txtScheduleTourLang);
        TextView txtScheduleMeal = (TextView) viewLayout.findViewById(R.id.txtScheduleMeal);
        TextView txtOverView = (TextView) viewLayout.findViewById(R.id.holiday_destination_detail_text);
        final ImageView imgaArrowschedule = (ImageView) viewLayout.findViewById(R.id.imgCheckDownSchedule);
        final ImageView imgArrowReview = (ImageView) viewLayout.findViewById(R.id.imgArrowReview);
        TextView txtInClusionLabel = (TextView) viewLayout.findViewById(R.id.hliday_inclusion_text);
        TextView txtScheduleLabel = (TextView) viewLayout.findViewById(R.id.holiday_itenary_text);
        TextView txtREviewsLabel = (TextView) viewLayout.findViewById(R.id.holiday_review_text_lab);
        Fonts.getInstance().setTextViewFont(txtREviewsLabel, 3);
        Fonts.getInstance().setTextViewFont(txtInClusionLabel, 3);
        Fonts.getInstance().setTextViewFont(txtScheduleLabel, 3);
        Fonts.getInstance().setTextViewFont(txtOverView, 3);
        Fonts.getInstance().setTextViewFont(txtScheduleDuration, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleDeparturePoint, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleDepartureTime, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleReportingTime, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleTourLang, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleMeal, 2);
        final LinearLayout schedule_layout = (LinearLayout) viewLayout.findViewById(R.id.linLayTourdetailSchedule);

        // Only the first CityTourTime of the page's tour fills the schedule block.
        CityTourTime cityTourTime = list.get(position).getCityTourTime().get(0);
        if (cityTourTime != null){
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            // An empty departure time is replaced by a fixed message rather than leaving the field
            // blank.
            if (cityTourTime.getDepartureTime().equalsIgnoreCase("")){
                txtScheduleDepartureTime.setText("Kindly contact to loacal supplier");
            }else {
                txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
            }
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // Meals that are blank after trimming hide both the value and its label, so no empty
            // row is left in the schedule.
            if (cityTourTime.getMeals().toString().trim().equalsIgnoreCase("")){
                txtScheduleMeal.setVisibility(View.GONE);
                viewLayout.findViewById(R.id.txtScheduleMealLabel).setVisibility(View.GONE);
            }else {
                txtScheduleMeal.setText(cityTourTime.getMeals());
            }
        }

        final RelativeLayout relativeLayout = (RelativeLayout) viewLayout.findViewById(R.id.relayContainer);
        // Stretches the section expand/collapse animations to 5000 ms; getLayoutTransition returns
        // null unless the layout enables animated layout changes, so the XML must keep that
        // setting.
        relativeLayout.getLayoutTransition().setDuration(5000);

        final LinearLayout linLay = (LinearLayout) viewLayout.findViewById(R.id.holiday_inclusion_layout);
        linLay.getLayoutTransition().setDuration(5000);
        final ScrollView scrollView = (ScrollView) viewLayout.findViewById(R.id.scrollViewComboDetail);

        Gallery gallery = (Gallery) viewLayout.findViewById(R.id.gallery1);
        // The gallery adapter gets the tour's image list together with its base URL, the same base
        // URL later prefixed to review avatar paths.
        DetailScreenImageAdapter mImageAdapter = new DetailScreenImageAdapter(this.context, list.get(position).getCityTourImages(), list.get(position).getURL());
        gallery.setAdapter(mImageAdapter);
        TextView txtReview = (TextView) viewLayout.findViewById(R.id.holiday_review_text_from);
        Fonts.getInstance().setTextViewFont(txtReview, 2);
        // The review count shown is the full size of the tour's review list, even though at most
        // five rows are drawn below.
        txtReview.setText(list.get(position).getTourReviews().size() + " Reviews");

        TextView txtDiscount = (TextView) viewLayout.findViewById(R.id.holiday_detail_price_text_strike);
        Fonts.getInstance().setTextViewFont(txtDiscount, 2);

        RatingBar ratingBar = (RatingBar) viewLayout.findViewById(R.id.holiday_rating_bar);
        // The tour rating goes through its string form to become the float the RatingBar needs.
        ratingBar.setRating(Float.parseFloat(String.valueOf(list.get(position).getRating())));

        // In a RatingBar's LayerDrawable, layer 2 draws the filled stars and layer 0 the empty
        // background, so each gets its own tint; layer 1 (secondary progress) is left alone.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this.context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this.context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

        TextView txtPrice = (TextView) viewLayout.findViewById(R.id.holiday_detail_price_text);
        Fonts.getInstance().setTextViewFont(txtPrice,3);
        TextView txtFromTextView = (TextView) viewLayout.findViewById(R.id.holiday_detail_text_from);
        Fonts.getInstance().setTextViewFont(txtFromTextView,2);

        final ImageView imgInclusionArrow = (ImageView) viewLayout.findViewById(R.id.imgComboArrowInclusion);
        final ImageView imgOverViewArrow = (ImageView) viewLayout.findViewById(R.id.imgComboArrowOverView);

        // Both branches, and the else branch, produce "From " followed by the current currency
        // code.
        if(RaynaCurrencyManager.currentCurrency.equals("AED")||RaynaCurrencyManager.currentCurrency.equals("SAR"))
        {
            if(RaynaCurrencyManager.currentCurrency.equals("AED"))
                txtFromTextView.setText("From AED");
            else
                txtFromTextView.setText("From SAR");
        }
        else
        {
            txtFromTextView.setText("From "+RaynaCurrencyManager.currentCurrency);
        }
        // The base price is the current combo's final adult amount after markup; for any currency
        // other than AED it is divided by the exchange value. For example, 400 after markup with
        // an exchange value of 4 gives 100, while AED keeps 400.
        double tourPriceAfterMarkup = Markup.getTotalMarkup(TourModel.getInstance().getCurrentComboNormal().getFinalAdultAmount());
        double convertedRate = 0;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            convertedRate = tourPriceAfterMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue;
        else
            convertedRate = tourPriceAfterMarkup;
        if(TourModel.getInstance().getCurrentComboNormal() != null) {
            // A positive discount percentage shows the converted price struck through in grey at
            // 14sp, with the discounted, rounded price in red beside it.
            if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                txtDiscount.setVisibility(View.VISIBLE);
                txtDiscount.setPaintFlags(txtDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                txtDiscount.setText(RaynaUtils.displayCurrency(convertedRate));
                double discount = TourModel.getInstance().getCurrentComboNormal().getDiscount();

                txtDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

                // Discount arithmetic: with convertedRate 200 and discount 15, rate is 30 and
                // currentPrice is 170, which Math.round leaves at 170. A discount of 12.5 on 99
                // gives 86.625, which is shown as 87.
                double rate = (convertedRate) * discount / 100;
                double currentPrice = convertedRate - rate;
                txtPrice.setText(RaynaUtils.displayCurrency(Math.round(currentPrice)));
                txtPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
            } else {
                // With no discount, only the rounded converted price is shown, in the toolbar
                // colour.
                txtDiscount.setVisibility(View.GONE);
                txtPrice.setTextColor(context.getResources().getColor(R.color.app_toolbar));
                txtPrice.setText(RaynaUtils.displayCurrency(Math.round(convertedRate)));
            }
        }else{
            txtDiscount.setVisibility(View.GONE);
            txtPrice.setText(RaynaUtils.displayCurrency(Math.round(convertedRate)));
            txtPrice.setTextColor(context.getResources().getColor(R.color.app_toolbar));
        }

        final LinearLayout linearLayoutInclussion = (LinearLayout) viewLayout.findViewById(R.id.linlayTourDemo);
        // Each page has its own toggle flags. isClicked starts true because the inclusion list is
        // first drawn expanded.
        final boolean[] isClicked = {true};
        // The overview starts collapsed, so its flag starts false; the one-element arrays let the
        // anonymous listeners below change a captured, effectively final local.
        final boolean[] isClickedOver = {false};
        if (list.get(position) != null) {
            // The tour's inclusion text is split on the "@@@@@" delimiter, and all the pieces and
            // their count go to the activity, which builds the rows inside linearLayoutInclussion.
            inclusionDescriptionString = list.get(position).getTourInclusion().toString();
            String[] inclusionSplitedArray5 = inclusionDescriptionString.split("@@@@@");
            ((ActivityComboDetail) context).showViews(inclusionSplitedArray5, inclusionSplitedArray5.length, linearLayoutInclussion, true);
        }

        final LinearLayout linearLayoutOveriview = (LinearLayout) viewLayout.findViewById(R.id.holiday_destination_detail_layout);
        final TextView txtDescription = (TextView) viewLayout.findViewById(R.id.holiday_destination_details_value_text);
        Fonts.getInstance().setTextViewFont(txtDescription, 2);

        ((ActivityComboDetail) context).setFormatedData(txtDescription, list.get(position).getTourDescription());
        // Index 0 puts the new page first among the container's children; the same view is
        // returned at the end as the page key.
        view.addView(viewLayout, 0);

        //HIDEEEE InClusion Layout
        viewLayout.findViewById(R.id.holiday_inclusion_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When collapsed, the inclusion text is split again and passed with its full count
                // to show every entry, with an up arrow. When expanded, a count of 0 is passed and
                // a down arrow is shown.
                if (!isClicked[0]) {
                    isClicked[0] = true;
                    inclusionDescriptionString = list.get(position).getTourInclusion().toString();
                    String[] inclusionSplitedArray5 = inclusionDescriptionString.split("@@@@@");
                    ((ActivityComboDetail) context).showViews(inclusionSplitedArray5, inclusionSplitedArray5.length, linearLayoutInclussion, false);
                    imgInclusionArrow.setImageResource(R.drawable.chup);
                } else {
                    isClicked[0] = false;
                    inclusionDescriptionString = list.get(position).getTourInclusion().toString();
                    String[] inclusionSplitedArray5 = inclusionDescriptionString.split("@@@@@");
                    ((ActivityComboDetail) context).showViews(inclusionSplitedArray5, 0, linearLayoutInclussion, true);
                    imgInclusionArrow.setImageResource(R.drawable.chdown);
                }
            }
        });

        linearLayoutOveriview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overview toggle re-applies the formatted description each time and switches
                // the TextView's line limit between 5000 lines when open and 0 lines when closed.
                if (!isClickedOver[0]) {
                    isClickedOver[0] = true;
                    ((ActivityComboDetail) context).setFormatedData(txtDescription, list.get(position).getTourDescription());
                    txtDescription.setMaxLines(5000);
                    imgOverViewArrow.setImageResource(R.drawable.chup);
                    Log.d("test", "bottom:" + scrollView.getBottom());
                } else {
                    isClickedOver[0] = false;
                    ((ActivityComboDetail) context).setFormatedData(txtDescription, list.get(position).getTourDescription());
                    txtDescription.setMaxLines(0);
                    imgOverViewArrow.setImageResource(R.drawable.chdown);
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollBy(0, 0);
                        }
                    });

                }
            }
        });

        //HIDEEEEE Schedules Layout
        viewLayout.findViewById(R.id.schedule_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the inclusion and overview toggles, this one reads the view's current
                // visibility, so it needs no flag.
                if (schedule_layout.getVisibility() == View.VISIBLE) {
                    schedule_layout.setVisibility(View.GONE);
                    imgaArrowschedule.setImageResource(R.drawable.chdown);
                } else {
                    schedule_layout.setVisibility(View.VISIBLE);
                    imgaArrowschedule.setImageResource(R.drawable.chup);

                }
            }
        });

        //for review
        final ArrayList<TourReview> listReviews = new ArrayList<>();
        // Copies the tour's reviews into a local list that the row-building loop below indexes.
        listReviews.addAll(list.get(position).getTourReviews());
        final LinearLayout linLayReview = (LinearLayout) viewLayout.findViewById(R.id.linLayReview);

        //HIDEEEE Review Layout
        viewLayout.findViewById(R.id.holiday_review_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On collapse the arrow updates at once. On expand, the arrow change and the
                // scroll are posted, so they run after the newly visible review list has been laid
                // out; the scroll moves by half of the ScrollView's bottom coordinate.
                if (linLayReview.getVisibility() == View.VISIBLE) {
                    linLayReview.setVisibility(View.GONE);
                    imgArrowReview.setImageResource(R.drawable.chdown);
                } else {
                    linLayReview.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        public void run() {
                            imgArrowReview.setImageResource(R.drawable.chup);
                            scrollView.smoothScrollBy(0, scrollView.getBottom() / 2);
                        }
                    });
                }
            }
        });

        // show at most five reviews
        int count = listReviews.size();
        if (count > 5) {
            count = 5;
        }

        LinearLayout linearLayoutReview = (LinearLayout) viewLayout.findViewById(R.id.holiday_review_layout);
        // With no reviews the whole review header, which is also the toggle's tap target, is
        // hidden, so the empty section can never be opened.
        if (count == 0) {
            linearLayoutReview.setVisibility(View.GONE);
        } else
            linearLayoutReview.setVisibility(View.VISIBLE);

        for (int i = 0; i < count; i++) {
            // Each review row is inflated without a parent and appended to linLayReview; rows are
            // built even while that container is collapsed, so expanding only changes visibility.
            View view1 = View.inflate(context, R.layout.tour_review_list_row, null);
            linLayReview.addView(view1);
            TextView date = (TextView) view1.findViewById(R.id.text_review_date);
            RatingBar tourReviewRatingBar = (RatingBar) view1.findViewById(R.id.tour_review);
            TextView userNameTextView = (TextView) view1.findViewById(R.id.user_name);
            TextView userReviews = (TextView) view1.findViewById(R.id.text_review);
            TextView txtReviewTitle = (TextView) view1.findViewById(R.id.text_review_title);
            NetworkImageView networkImageView = (NetworkImageView) view1.findViewById(R.id.user_image);
            Fonts.getInstance().setTextViewFont(userNameTextView, 3);
            Fonts.getInstance().setTextViewFont(txtReviewTitle, 3);
            Fonts.getInstance().setTextViewFont(userReviews, 2);
            Fonts.getInstance().setTextViewFont(date, 3);

            // Review stars get the same layer tinting as the tour rating bar above.
            LayerDrawable stars1 = (LayerDrawable) tourReviewRatingBar.getProgressDrawable();
            stars1.getDrawable(2).setColorFilter(ContextCompat.getColor(this.context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars1.getDrawable(0).setColorFilter(ContextCompat.getColor(this.context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            Float.parseFloat(listReviews.get(i).getRating());
            // Guest name and review text are trimmed before display; the review rating string is
            // parsed into the row's RatingBar.
            String userName = listReviews.get(i).getGuestName().trim();
            String userReview = listReviews.get(i).getReviewContent().trim();


            userNameTextView.setText(userName);
            userReviews.setText(userReview);
            date.setText(listReviews.get(i).getVisitMonth());
            tourReviewRatingBar.setRating(Float.valueOf(listReviews.get(i).getRating()));
            txtReviewTitle.setText(listReviews.get(i).getReviewTitle());
            // The avatar URL joins the tour's base URL with the review's image path. Only spaces
            // are escaped, so "a b.jpg" becomes "a%20b.jpg", and other unsafe characters pass
            // through unchanged.
            String url = list.get(position).getURL() + listReviews.get(i).getImagePath();
            url = url.replaceAll(" ", "%20");

            Log.d("test", "url:" + url);
            networkImageView.setImageUrl(url, imageLoader);
        }
        return viewLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view returned by instantiateItem, so removing it from the container
        // undoes the addView done there.
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the tour's name for the page at that position.
        return list.get(position).getTourName();
    }
}
