/*
 * Renders one list row per tour rate option and prices it for the party size held in the TourModel
 * singleton. The selected transfer type picks the path: 1 uses the sharing rates, 2 the private
 * rates, 3 the without-transfer rates. Each path applies either the combo percentage discount or
 * the rate's own discount fields, then shows amounts through Markup.getTotalMarkup and
 * getCurrancyValue. getView writes the chosen rate, the totals and the discount flag back into the
 * TourRateOption, and the select button relies on those values. proceedToSelect then either adds
 * to the cart through ActivityTourOptions or moves on to the next tour.
 */
package com.cyveria.newyearparty.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Dimension;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.tourmodule.ActivityTourOptions;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.SetterRate;
import com.cyveria.newyearparty.tourmodule.setters.TourRateOption;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class AdapterTourOptions extends BaseAdapter {

    /**
     * Adapter-wide scratch total that every row overwrites while binding. Within this class it is
     * only read right after it is set in the same getView pass, so it never carries a value from
     * one row to the next.
     */
    double totalAmaount;


    /**
     * The status string applies to every row alike. With null, the status label keeps whatever
     * text and background it already had.
     */
    public AdapterTourOptions(Context context, List<TourRateOption> listTourRateOptions, String status) {
        this.context = context;
        this.list = listTourRateOptions;
        this.status = status;
    }

    /**
     * The adapter reads these options and also mutates them. Binding a row stores its totals and
     * current rate, and the private path can rewrite a rate's ToPax value.
     */
    private List<TourRateOption> list;
    private Context context;
    /**
     * Description panel most recently toggled by any row. A click on another row uses it to close
     * the earlier panel, so only one row's panel stays open at a time.
     */
    private RelativeLayout lastShowingView = null;
    private String status;

    @Override
    public int getCount() {
        // One row per option. The list passed to the constructor must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed. Row data is reached by index into the list inside getView and
        // its click handlers.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Holder that caches the row's child views so recycled rows skip repeated findViewById
        // calls.
        final HolderTourOption option;
        // A new row is inflated only when the list has no recycled view to offer. Otherwise the
        // holder stored in the tag is reused. Every property set further down must therefore be
        // reset on each bind, because a recycled row still shows the previous position's state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_tour_option, null);
            option = new HolderTourOption();

            option.txtAultLabel = (TextView) convertView.findViewById(R.id.txtAdultLabel);
            option.txtTourOptionName = (TextView) convertView.findViewById(R.id.txtTourOptionName);
            option.txtAdultRate = (TextView) convertView.findViewById(R.id.txtAdultRate);
            option.txtChildRate = (TextView) convertView.findViewById(R.id.txtChildRate);
            option.txtTorOptionPrice = (TextView) convertView.findViewById(R.id.txtTorOptionPrice);

            option.txtTourOptionChildPrice = (TextView) convertView.findViewById(R.id.txtTourOptionChildPrice);
            option.txtTourOptionAdultPrice = (TextView) convertView.findViewById(R.id.txtTourOptionAdultPrice);
            option.btnAdultSelect = (Button) convertView.findViewById(R.id.btnAdultSelect);

            option.layoutDetail = (LinearLayout) convertView.findViewById(R.id.linlayRight);
            option.itemToast = (RelativeLayout) convertView.findViewById(R.id.itemToast);
            option.txtDescription = (TextView) convertView.findViewById(R.id.text);

            option.txtSelectTourOptionChildRateLabel = (TextView) convertView.findViewById(R.id.txtSelectTourOptionChildRateLabel);
            option.txtTourOptionAdultWithoutDiscount = (TextView) convertView.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            option.txtTourOptionChildWithoutDiscount = (TextView) convertView.findViewById(R.id.txtTourOptionChildWithoutDiscount);
            option.txtShowDetails = (TextView) convertView.findViewById(R.id.txtShowDetails);


            option.txtTourOptionStatus = (TextView) convertView.findViewById(R.id.txtItemTourOptionStatus);

            // The tag is how the else branch gets the holder back for a recycled row.
            convertView.setTag(option);
        } else
            option = (HolderTourOption) convertView.getTag();

        // Setting Fonts
        Fonts.getInstance().setTextViewFont(option.txtTourOptionName, 3);
        // The integer argument selects a style inside Fonts. The child rate label receives two
        // calls, and the later one with 3 is the one that takes effect.
        Fonts.getInstance().setTextViewFont(option.txtAdultRate, 2);
        Fonts.getInstance().setTextViewFont(option.txtChildRate, 2);
        Fonts.getInstance().setTextViewFont(option.txtTourOptionAdultWithoutDiscount, 2);
        Fonts.getInstance().setTextViewFont(option.txtSelectTourOptionChildRateLabel, 2);
        Fonts.getInstance().setTextViewFont(option.txtTourOptionChildWithoutDiscount, 2);
        Fonts.getInstance().setTextViewFont(option.txtTourOptionAdultPrice, 3);

        Fonts.getInstance().setTextViewFont(option.txtDescription, 2);
        Fonts.getInstance().setTextViewFont(option.txtTorOptionPrice, 3);

        Fonts.getInstance().setTextViewFont(option.txtTourOptionChildPrice, 3);
        Fonts.getInstance().setTextViewFont(option.txtSelectTourOptionChildRateLabel, 3);
        Fonts.getInstance().setTextViewFont(option.txtAultLabel, 3);
        Fonts.getInstance().setTextViewFont(option.txtShowDetails, 3);

        Fonts.getInstance().setButtonFont(option.btnAdultSelect, 3);


        //Setting Data in fields


        if (Integer.parseInt(TourModel.getInstance().getNoOfChild()) > 0) {
            // A party with at least one child shows the child label, rate and price views. The
            // child count is parsed from a string, so non-numeric text throws
            // NumberFormatException. Setting these views visible also undoes any hiding that a
            // no-discount branch applied to this recycled row earlier.
            option.txtSelectTourOptionChildRateLabel.setVisibility(View.VISIBLE);
            option.txtChildRate.setVisibility(View.VISIBLE);
            option.txtTourOptionChildPrice.setVisibility(View.VISIBLE);
            option.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
            option.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        } else {
            option.txtSelectTourOptionChildRateLabel.setVisibility(View.GONE);
            option.txtChildRate.setVisibility(View.GONE);
            option.txtTourOptionChildPrice.setVisibility(View.GONE);
            option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
            // The adult struck-through price view is made visible in both cases. A later
            // no-discount branch hides it again when no discount applies.
            option.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        }
        // Only the discount branches below colour the prices red, so a recycled row starts black.
        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.black));
        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.black));

        // The option name is written on every bind, so a recycled row never keeps an old name.
        option.txtTourOptionName.setText(list.get(position).getTourOptionName());
        // Only an exact "Available" match, ignoring case, gives the green background. Any other
        // status text gets the add_to_cart_color background.
        if (status != null) {
            option.txtTourOptionStatus.setText(status);
            if (status.equalsIgnoreCase("Available"))
                option.txtTourOptionStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            else
                option.txtTourOptionStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.add_to_cart_color));
        }

        // Sharing transfer path. Only the first sharing rate is used. If that list is empty, the
        // row keeps its previous prices and the option is not updated.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == 1) {
            if (list.get(position).getSharingRate().size() > 0) {

                Log.d("test", "Adult Selling price:" + list.get(position).getSharingRate().get(0).getAdultSellingPrice());
                Log.d("test", "Adult service price:" + list.get(position).getSharingRate().get(0).getAdultServicePrice());
                // The per-person price is selling plus service price, both parsed from strings.
                // For example, selling "100" and service "10" give 110 per adult. An empty or
                // non-numeric string throws NumberFormatException.
                double adultAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultServicePrice());
                double childAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getChildSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getChildServicePrice());


                Log.d("test", "child amount" + childAmount);
                int totalNoOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
                int totalNoOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());

                // The unit label shows the head count and the marked-up, converted per-person
                // price. With 2 adults at 110 it reads "2 x " followed by
                // getCurrancyValue(Markup.getTotalMarkup(110)).
                double tourPriceAfterMarkup = Markup.getTotalMarkup(adultAmount);
                option.txtAdultRate.setText(totalNoOfAdult + " x " + getCurrancyValue(tourPriceAfterMarkup));

                tourPriceAfterMarkup = Markup.getTotalMarkup(childAmount);
                option.txtChildRate.setText(totalNoOfChild + " x " + getCurrancyValue(tourPriceAfterMarkup));

                // These totals are kept before markup and conversion. Markup is applied only when
                // a value is displayed, and the totals stored on the option further down are also
                // unmarked.
                double totalAdultPrice = adultAmount * totalNoOfAdult;
                double totalChildPrice = childAmount * totalNoOfChild;
                double totalPriceWithoutDiscount = 0;
                double discountAdultAmount = 0;
                double childDiscoutAmount = 0;
                double discountedAdultPrice = 0;
                double discountedChildPrice = 0;
                double totalDiscountedAdultPrice = 0;
                double totalDiscountedChildPrice = 0;


                boolean isDiscountPresent = false;

                // For combo tours, the combo-level discount replaces the rate's own discount
                // fields. The guard checks getCurrentComboNormal().getDiscount(), while the
                // percentage applied comes from getCurrentComboDiscount().
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        isDiscountPresent = true;
                        // The combo discount is a percentage of the line total. At 10% on a total
                        // of 220 the discount is 22, and 198 is shown in red.
                        discountAdultAmount = (TourModel.getInstance().getCurrentComboDiscount() * totalAdultPrice) / 100;
                        childDiscoutAmount = (TourModel.getInstance().getCurrentComboDiscount() * totalChildPrice) / 100;

                        // The original price is shown smaller, in gray and struck through. The
                        // strike-through flag is OR-ed in and never cleared here, but no-discount
                        // rows hide these views instead.
                        option.txtTourOptionChildWithoutDiscount.setPaintFlags(option.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionChildWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                        option.txtTourOptionAdultWithoutDiscount.setPaintFlags(option.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionAdultWithoutDiscount.setTextSize(Dimension.SP, 12);

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        // The undiscounted grand total is captured before the totals are reduced,
                        // so it can be stored as the price without discount.
                        totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;
                        // The struck-through text above must be set before this subtraction, or it
                        // would show the discounted value.
                        totalAdultPrice = totalAdultPrice - discountAdultAmount;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalChildPrice = totalChildPrice - childDiscoutAmount;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                    } else {
                        // Without a combo discount, both struck-through views are hidden, the
                        // undiscounted total stays 0 and the discount flag stays false.
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        option.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    }

                } else {
                    // A non-combo discount needs IsDiscount equal to "1" and a positive transfer
                    // or option discount on the first sharing rate. Both amounts are flat
                    // per-person deductions, not percentages.
                    if ((list.get(position).getSharingRate().get(0).getIsDiscount().equalsIgnoreCase("1")) && (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) > 0 || ((Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()) > 0)))) {
                        isDiscountPresent = true;
                        option.txtTourOptionChildWithoutDiscount.setPaintFlags(option.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionChildWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                        option.txtTourOptionAdultWithoutDiscount.setPaintFlags(option.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionAdultWithoutDiscount.setTextSize(Dimension.SP, 12);


                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;

                        // Both discounts are subtracted from the per-person price, which already
                        // includes service, and the result is multiplied by the head count.
                        // Example: 110 minus (5 + 5) gives 100, and 2 adults give 200.
                        discountedAdultPrice = adultAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()));
                        discountedChildPrice = childAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()));

                        totalDiscountedAdultPrice = discountedAdultPrice * totalNoOfAdult;
                        totalDiscountedChildPrice = discountedChildPrice * totalNoOfChild;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");


                        // The child struck-through price uses the undiscounted child total, which
                        // has not been replaced yet at this point.
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        // The totals are replaced with the discounted ones, so the grand total and
                        // the values stored on the option reflect the discount.
                        totalAdultPrice = totalDiscountedAdultPrice;
                        totalChildPrice = totalDiscountedChildPrice;
                    } else {
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        option.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    }

                }

                // Markup is applied once to the summed total, not to each marked-up part.
                totalAmaount = totalAdultPrice + totalChildPrice;
                tourPriceAfterMarkup = Markup.getTotalMarkup(totalAmaount);

                // All three branches produce text in the form "Total Price In <code>: <amount>".
                // The amount is converted according to the current currency by getCurrancyValue.
                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
                    option.txtTorOptionPrice.setText("Total Price In " + RaynaCurrencyManager.currentCurrency + ": " + getCurrancyValue(tourPriceAfterMarkup));
                else if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    option.txtTorOptionPrice.setText("Total Price In AED: " + getCurrancyValue(tourPriceAfterMarkup));
                else
                    option.txtTorOptionPrice.setText("Total Price In SAR: " + getCurrancyValue(tourPriceAfterMarkup));

                Log.d("test", "total amponut:" + tourPriceAfterMarkup);
                Log.d("test", "option name:" + list.get(position).getTourOptionName());
                // The values written back here are what the cart flow reads after selection. The
                // first sharing rate becomes the current rate, and the amounts are unmarked and
                // unconverted.
                list.get(position).setCurrentSelectedRate(list.get(position).getSharingRate().get(0));
                list.get(position).setTotalAdultPrice(totalAdultPrice);
                list.get(position).setTotalChildPrice(totalChildPrice);
                list.get(position).setTotalPrice(totalAmaount);
                list.get(position).setTotalPriceWithouitDiscount(totalPriceWithoutDiscount);
                list.get(position).setDiscountPresent(isDiscountPresent);


            }
        }

        // Private transfer path. The price depends on the whole party size and on how well it fits
        // a rate's passenger range.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == 2) {
            if (list.get(position).getPrivateRate().size() > 0) {
                double totalPriceWithoutDiscount = 0;

                Log.d("test", "is discount:" + list.get(position).getPrivateRate().get(0).getIsDiscount());

                int totalNoOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
                int totalNoOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());



                // The party size is held as a double, so the divisions below are floating point
                // and never truncate.
                double totalNoOFPeople = totalNoOfAdult + totalNoOfChild;
                SetterRate applicablePrivateRate = null;

                // Pick the first private rate whose pax range covers the whole party
                for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {
                    // Both pax bounds are parsed from strings, so non-numeric values throw.
                    int maxNoOfOccupancy = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                    int minNoOfOccupancy = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());

                    // A ToPax of 0 is replaced by TransferMinPax and written back into the rate.
                    // The change therefore persists into later binds and into the fallback's
                    // maximum occupancy below.
                    if (maxNoOfOccupancy == 0) {
                        maxNoOfOccupancy = Integer.parseInt(list.get(position).getPrivateRate().get(i).getTransferMinPax());
                        list.get(position).getPrivateRate().get(i).setToPax("" + maxNoOfOccupancy);
                    }


                    // Both bounds are inclusive and the first match in list order wins. With
                    // ranges 1–4 and 5–8, a party of 6 picks the second rate.
                    if (minNoOfOccupancy <= totalNoOFPeople && maxNoOfOccupancy >= totalNoOFPeople) {
                        applicablePrivateRate = list.get(position).getPrivateRate().get(i);
                        break;
                    }
                }

                double tourPriceAfterMarkup = 0.0;
                double adultAmount;
                double childAmount;
                double discountedAdultAmount = 0.0;
                double discountedChildPrice = 0.0;

                // When no range fits, the first rate is priced per vehicle. Its ToPax is the
                // capacity of one vehicle.
                if (applicablePrivateRate == null) {
                    Log.d("test", "applicable rate null:");
                    double maxOccupancy = Double.parseDouble(list.get(position).getPrivateRate().get(0).getToPax());
                    Log.d("test", "total number of count:" + totalNoOFPeople);
                    Log.d("test", "Max occupancy:" + maxOccupancy);

                    double noOfvehicals;
                    double totalAdultPrice;
                    // With 10 people and capacity 4, 10/4 = 2.5 rounds up to 3 vehicles. A party
                    // smaller than the capacity needs one vehicle, since Math.ceil(1) is 1.0.
                    if (totalNoOFPeople >= maxOccupancy) {
                        double value = totalNoOFPeople / maxOccupancy;
                        Log.d("test", "valuse:" + value);
                        noOfvehicals = Math.ceil(value);
                    } else {
                        noOfvehicals = Math.ceil(1);
                    }

                    Log.d("test", "no of vehicals:" + noOfvehicals);
                    Log.d("test", "Adult selling price:" + list.get(position).getPrivateRate().get(0).getAdultSellingPrice());
                    // Here the rate's adult selling price is the cost of one vehicle, so 300 × 3
                    // vehicles gives 900.
                    totalAdultPrice = Double.parseDouble(list.get(position).getPrivateRate().get(0).getAdultSellingPrice()) * noOfvehicals;

                    // The vehicle cost is split evenly over everyone, and adults and children pay
                    // the same share. For example, 900 over 10 people is 90 each.
                    adultAmount = totalAdultPrice / totalNoOFPeople;
                    childAmount = totalAdultPrice / totalNoOFPeople;


                    // The share is raised to the rate's MinimumPrice when it falls below it. With
                    // a minimum of 100, a share of 90 becomes 100 for both adults and children.
                    if (adultAmount < Double.parseDouble(list.get(position).getPrivateRate().get(0).getMinimumPrice())) {
                        adultAmount = Double.parseDouble(list.get(position).getPrivateRate().get(0).getMinimumPrice());
                        childAmount = Double.parseDouble(list.get(position).getPrivateRate().get(0).getMinimumPrice());
                    }

                    Log.d("test", "minimum price:" + list.get(position).getPrivateRate().get(0).getMinimumPrice());


                    // The service price is added per person after the minimum-price check, so it
                    // is not part of that comparison.
                    adultAmount = adultAmount + Double.parseDouble(list.get(position).getPrivateRate().get(0).getAdultServicePrice());
                    Log.d("test", "adult service:" + list.get(position).getPrivateRate().get(0).getAdultServicePrice());
                    childAmount = childAmount + Double.parseDouble(list.get(position).getPrivateRate().get(0).getChildServicePrice());




                    // The combo discount is a percentage of the per-person amount. At 10%, 110
                    // becomes 99. Without a positive combo discount the discounted amounts stay 0.
                    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                        Log.d("test","in my code:");
                        if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                            discountedAdultAmount = adultAmount - TourModel.getInstance().getCurrentComboDiscount() * adultAmount / 100.0;

                            discountedChildPrice = childAmount - TourModel.getInstance().getCurrentComboDiscount() * childAmount / 100.0;
                            Log.d("test","in my code:"+discountedAdultAmount);

                        }
                    } else {
                        // The transfer discount is deducted per vehicle and the option discount
                        // per person. Example: (300 × 3) − (30 × 3) = 810, split over 10 people is
                        // 81, plus service 10 and minus option 5 gives 86.
                        if (list.get(position).getPrivateRate().get(0).getIsDiscount().equalsIgnoreCase("1")  && (Double.parseDouble(list.get(position).getPrivateRate().get(0).getTransferDiscount()) > 0 || ((Double.parseDouble(list.get(position).getPrivateRate().get(0).getOptionDiscount()) > 0)))) {


                            SetterRate firstPrivateRate = list.get(position).getPrivateRate().get(0);
                            double discountedTotalAmount;

                            discountedTotalAmount = (Double.parseDouble(firstPrivateRate.getAdultSellingPrice()) * noOfvehicals) - (Double.parseDouble(firstPrivateRate.getTransferDiscount())*noOfvehicals);

                            discountedAdultAmount = discountedTotalAmount / totalNoOFPeople;
                            discountedChildPrice = discountedTotalAmount / totalNoOFPeople;

                            // Per person, it includes service charges
                            discountedAdultAmount=Double.parseDouble(firstPrivateRate.getAdultServicePrice()) + discountedAdultAmount - Double.parseDouble(firstPrivateRate.getOptionDiscount());
                            discountedChildPrice=Double.parseDouble(firstPrivateRate.getChildServicePrice()) + discountedChildPrice - Double.parseDouble(firstPrivateRate.getOptionDiscount());
                        }
                    }




                    // The first rate becomes the current one. The display branch further down
                    // reads its discount fields through getCurrentSelectedRate, so this call must
                    // come first.
                    list.get(position).setCurrentSelectedRate(list.get(position).getPrivateRate().get(0));

                }
                else {
                    // A matched rate's adult selling price is the price for the whole group within
                    // that range, split evenly per person.
                    Log.d("test", "max no of occupancy:" + applicablePrivateRate.getToPax());
                    double discountedTotalAmount = 0.0;


                    Log.d("test", "Adult sellin price .." + applicablePrivateRate.getAdultSellingPrice());
                    /*Adult Pricing*/

                    adultAmount = Double.parseDouble(applicablePrivateRate.getAdultSellingPrice()) / totalNoOFPeople;
                    childAmount = Double.parseDouble(applicablePrivateRate.getAdultSellingPrice()) / totalNoOFPeople;

                    // For example, 400 for a group of 5 gives 80 each, raised to MinimumPrice if
                    // that is higher. The service price is added afterwards.
                    if (adultAmount < Double.parseDouble(applicablePrivateRate.getMinimumPrice())) {
                        adultAmount = Double.parseDouble(applicablePrivateRate.getMinimumPrice());
                        childAmount = Double.parseDouble(applicablePrivateRate.getMinimumPrice());
                    }
                    adultAmount = adultAmount + Double.parseDouble(applicablePrivateRate.getAdultServicePrice());
                    childAmount = childAmount + Double.parseDouble(applicablePrivateRate.getChildServicePrice());
                    Log.d("test", "app adult service:" + applicablePrivateRate.getAdultServicePrice());



                    // The combo discount here works the same way as in the fallback: a percentage
                    // taken off each per-person amount.
                    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                        if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                            discountedAdultAmount = adultAmount - TourModel.getInstance().getCurrentComboDiscount() * adultAmount / 100.0;

                            discountedChildPrice = childAmount - TourModel.getInstance().getCurrentComboDiscount() * childAmount / 100.0;

                            Log.d("test","Discount in Total Amount:"+discountedTotalAmount);

                        }
                    } else {
                        // Only the discount flag is checked here. The display branch further down
                        // also needs a positive transfer or option discount on this rate. When that
                        // check fails, these discounted amounts are computed but not shown or
                        // summed.
                        if (applicablePrivateRate.getIsDiscount().equalsIgnoreCase("1")) {
                            // A matched range counts as one vehicle, so the transfer discount is
                            // subtracted once. Example: 400 − 20 = 380, split over 5 is 76, plus
                            // service 10 and minus option 5 gives 81.
                            discountedTotalAmount = Double.parseDouble(applicablePrivateRate.getAdultSellingPrice()) - Double.parseDouble(applicablePrivateRate.getTransferDiscount());

                            discountedAdultAmount = discountedTotalAmount / totalNoOFPeople;
                            discountedChildPrice = discountedTotalAmount / totalNoOFPeople;

                            discountedAdultAmount=Double.parseDouble(applicablePrivateRate.getAdultServicePrice()) + discountedAdultAmount - Double.parseDouble(applicablePrivateRate.getOptionDiscount());
                            discountedChildPrice=Double.parseDouble(applicablePrivateRate.getChildServicePrice()) + discountedChildPrice - Double.parseDouble(applicablePrivateRate.getOptionDiscount());

                        }
                    }

                    // Stores the matched rate, whose discount fields the non-combo display branch
                    // reads further down.
                    list.get(position).setCurrentSelectedRate(applicablePrivateRate);

                }

                // The per-person labels always show the undiscounted amounts. Any discount appears
                // only in the line totals.
                tourPriceAfterMarkup = Markup.getTotalMarkup(adultAmount);
                option.txtAdultRate.setText(totalNoOfAdult + " x " + getCurrancyValue(tourPriceAfterMarkup));
                tourPriceAfterMarkup = Markup.getTotalMarkup(childAmount);
                option.txtChildRate.setText(totalNoOfChild + " x " + getCurrancyValue(tourPriceAfterMarkup));

                double totalAdultPrice = adultAmount * totalNoOfAdult;
                double totalChildPrice = childAmount * totalNoOfChild;

                double totalDiscountedAdultPrice = 0.0;
                double totalDiscountedChildePrice = 0.0;

                // The discounted totals are computed on every path. They come out as 0 when no
                // discount branch set the per-person discounted amounts.
                totalDiscountedAdultPrice = discountedAdultAmount * totalNoOfAdult;
                totalDiscountedChildePrice = discountedChildPrice * totalNoOfChild;

                Log.d("test","totalAdultPrice:"+totalAdultPrice+"discounted price:"+discountedAdultAmount+"child price:"+discountedChildPrice);

                Log.d("test", "Rayna curancy value:" + RaynaCurrencyManager.currentCurrencyExchangeValue);

                Log.d("test", " toatal Adult price:" + totalAdultPrice);
                Log.d("test", " toatal child price:" + totalChildPrice);
                Log.d("test", "total:" + (totalAdultPrice + totalChildPrice));


                boolean isDiscountPresent = false;
                // The display decision repeats the combo check from above, so amounts shown in red
                // always match amounts that were actually computed.
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        isDiscountPresent = true;
                        option.txtTourOptionChildWithoutDiscount.setPaintFlags(option.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionChildWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultWithoutDiscount.setPaintFlags(option.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionAdultWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                        Log.d("test","Discounted adul:"+discountedAdultAmount);
                        Log.d("test","Discounted chil:"+totalDiscountedChildePrice);

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");



                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedChildePrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        // In this path the grand total is built from the discounted totals, while
                        // the adult and child totals themselves stay undiscounted.
                        totalAmaount = totalDiscountedAdultPrice + totalDiscountedChildePrice;

                    } else {
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        option.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                        totalAmaount = totalAdultPrice + totalChildPrice;


                    }

                } else {
                    // The non-combo check reads whichever rate was stored as current above, either
                    // the matched rate or the first rate. It needs a positive transfer or option
                    // discount as well as the flag.
                    if ((list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1")) && (Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount()) > 0 || ((Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount()) > 0)))) {

                        isDiscountPresent = true;

                        option.txtTourOptionChildWithoutDiscount.setPaintFlags(option.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionChildWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultWithoutDiscount.setPaintFlags(option.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionAdultWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));


                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");



                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedChildePrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        totalAmaount = totalDiscountedAdultPrice + totalDiscountedChildePrice;

                    } else {
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        option.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                        totalAmaount = totalAdultPrice + totalChildPrice;

                    }

                }


                // Markup is applied once to whichever grand total the branch above chose.
                tourPriceAfterMarkup = Markup.getTotalMarkup(totalAmaount);

                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
                    option.txtTorOptionPrice.setText("Total Price In " + RaynaCurrencyManager.currentCurrency + ": " + getCurrancyValue(tourPriceAfterMarkup));
                else if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    option.txtTorOptionPrice.setText("Total Price In AED: " + getCurrancyValue(tourPriceAfterMarkup));
                else
                    option.txtTorOptionPrice.setText("Total Price In SAR: " + getCurrancyValue(tourPriceAfterMarkup));
                // Unlike the sharing path, the stored adult and child totals here are the
                // undiscounted ones. The total price holds the discounted sum whenever a discount
                // is shown.
                list.get(position).setTotalAdultPrice(totalAdultPrice);
                list.get(position).setTotalChildPrice(totalChildPrice);
                list.get(position).setTotalPrice(totalAmaount);
                list.get(position).setTotalPriceWithouitDiscount(totalPriceWithoutDiscount);
                list.get(position).setDiscountPresent(isDiscountPresent);


            }
        }

        // Without-transfer path. Only the first rate is used, and the per-person price is its
        // service price alone, with no selling price added.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == 3) {
            double totalPriceWithoutDiscount = 0;
            if (list.get(position).getWithoutTransfer().size() > 0) {
                Log.d("test", "position:" + position);
                Log.d("test", "without transfer:" + list.get(position).getWithoutTransfer().size());
                // The current rate is stored before any parsing, so it is set even if a price
                // string fails to parse afterwards.
                list.get(position).setCurrentSelectedRate(list.get(position).getWithoutTransfer().get(0));
                double adultAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getAdultServicePrice());
                double childAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice());

                int totalNoOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
                int totalNoOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());

                double tourPriceAfterMarkup = Markup.getTotalMarkup(adultAmount);
                option.txtAdultRate.setText(totalNoOfAdult + " x " + getCurrancyValue(tourPriceAfterMarkup));

                tourPriceAfterMarkup = Markup.getTotalMarkup(childAmount);

                option.txtChildRate.setText(totalNoOfChild + " x " + getCurrancyValue(tourPriceAfterMarkup));

                double totalAdultPrice = adultAmount * totalNoOfAdult;
                double totalChildPrice = childAmount * totalNoOfChild;


                Log.d("test", "tatal adult price in adapter:" + totalAdultPrice);
                double discountAdultAmount = 0;
                double childDiscoutAmount = 0;
                double discountedAdultPrice = 0;
                double discountedChildPrice = 0;
                double totalDiscountedAdultPrice = 0;
                double totalDiscountedChildPrice = 0;

                boolean isDiscountPresent = false;

                // The combo handling matches the sharing path: a percentage taken off the line
                // totals.
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        isDiscountPresent = true;
                        discountAdultAmount = (TourModel.getInstance().getCurrentComboDiscount() * totalAdultPrice) / 100;
                        childDiscoutAmount = (TourModel.getInstance().getCurrentComboDiscount() * totalChildPrice) / 100;

                        option.txtTourOptionChildWithoutDiscount.setPaintFlags(option.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionChildWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultWithoutDiscount.setPaintFlags(option.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionAdultWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                        // The undiscounted sum is captured before either total is reduced.
                        totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalAdultPrice = totalAdultPrice - discountAdultAmount;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalChildPrice = totalChildPrice - childDiscoutAmount;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                    } else {
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        option.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    }
                } else {
                    // With no transfer involved, only the option discount counts here, and
                    // IsDiscount must be "1". Example: a service price of 50 with option discount
                    // 5 gives 45 per adult, so 3 adults give 135.
                    if ((list.get(position).getWithoutTransfer().get(0).getIsDiscount().equalsIgnoreCase("1")) && ((Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()) > 0))) {
                        isDiscountPresent = true;

                        option.txtTourOptionChildWithoutDiscount.setPaintFlags(option.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionChildWithoutDiscount.setTextSize(Dimension.SP, 12);

                        option.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                        option.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                        option.txtTourOptionAdultWithoutDiscount.setPaintFlags(option.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        option.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                        option.txtTourOptionAdultWithoutDiscount.setTextSize(Dimension.SP, 12);

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");
                        totalPriceWithoutDiscount = totalAdultPrice + totalChildPrice;


                        Log.d("test", "without transefer" + list.get(position).getWithoutTransfer().get(0).getOptionDiscount());

                        discountedAdultPrice = adultAmount - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
                        discountedChildPrice = childAmount - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount());

                        totalDiscountedAdultPrice = discountedAdultPrice * totalNoOfAdult;
                        totalDiscountedChildPrice = discountedChildPrice * totalNoOfChild;

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalDiscountedChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        // Discounted totals replace the originals, so the grand total and the
                        // stored values include the discount.
                        totalAdultPrice = totalDiscountedAdultPrice;
                        totalChildPrice = totalDiscountedChildPrice;

                    } else {
                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalAdultPrice);
                        option.txtTourOptionAdultPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        tourPriceAfterMarkup = Markup.getTotalMarkup(totalChildPrice);
                        option.txtTourOptionChildPrice.setText(getCurrancyValue(tourPriceAfterMarkup) + "");

                        option.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                        option.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    }

                }


                // The grand total sums the adult and child totals, discounted when a discount
                // applied, and is then marked up once.
                totalAmaount = totalAdultPrice + totalChildPrice;
                tourPriceAfterMarkup = Markup.getTotalMarkup(totalAmaount);

                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
                    option.txtTorOptionPrice.setText("Total Price In " + RaynaCurrencyManager.currentCurrency + ": " + getCurrancyValue(tourPriceAfterMarkup));
                else if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    option.txtTorOptionPrice.setText("Total Price In AED: " + getCurrancyValue(tourPriceAfterMarkup));
                else
                    option.txtTorOptionPrice.setText("Total Price In SAR: " + getCurrancyValue(tourPriceAfterMarkup));

                Log.d("test", "final price:" + totalAdultPrice);
                // The values stored here are unmarked and unconverted, the same as in the sharing
                // path.
                list.get(position).setTotalAdultPrice(totalAdultPrice);
                list.get(position).setTotalChildPrice(totalChildPrice);
                list.get(position).setTotalPrice(totalAmaount);
                list.get(position).setDiscountPresent(isDiscountPresent);
                list.get(position).setTotalPriceWithouitDiscount(totalPriceWithoutDiscount);
            }
        }

        // The listener is replaced on every bind, so a recycled row always acts on its current
        // position. The option is stored on the current tour before the rate list is checked, so a
        // row with no rates for the transfer type is still stored before the toast appears.
        option.btnAdultSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourModel.getInstance().getSetterTourDetail().getCurrentTour().setCurrentTourRateOption(list.get(position));
                if (TourModel.getInstance().getCurrentSelectedTransferType() == 1) {
                    if (list.get(position).getSharingRate().size() > 0) {
                        // Continues the flow only when the option has a rate for the selected
                        // transfer type.
                        proceedToSelect();
                    } else
                        Toast.makeText(context, "No transfer type found", 100).show();
                } else if (TourModel.getInstance().getCurrentSelectedTransferType() == 2) {
                    if (list.get(position).getPrivateRate().size() > 0) {
                        proceedToSelect();
                    } else
                        Toast.makeText(context, "No transfer type found", 100).show();
                } else if (TourModel.getInstance().getCurrentSelectedTransferType() == 3) {
                    if (list.get(position).getWithoutTransfer().size() > 0) {
                        proceedToSelect();
                    } else
                        Toast.makeText(context, "No transfer type found", 100).show();
                }

            }
        });

        // This toggles the description panel. The text comes from the first non-empty rate list,
        // checked in the order sharing, private, without transfer. A recycled row starts closed.
        option.itemToast.setVisibility(View.GONE);
        // Opening a panel fills its description at that moment. If all three rate lists are empty,
        // the last branch's get(0) throws IndexOutOfBoundsException.
        option.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("test", "last items how:" + lastShowingView);
                Log.d("test", "current:" + option.itemToast);
                Log.d("test", "Visibility:" + option.itemToast.getVisibility());
                // A second click on the same row closes its own panel.
                if (option.itemToast.getVisibility() == View.VISIBLE) {
                    option.itemToast.setVisibility(View.GONE);
                    Log.d("test", "hide view");
                } else {
                    option.itemToast.setVisibility(View.VISIBLE);
                    if(list.get(position).getSharingRate().size()>0)
                        option.txtDescription.setText(list.get(position).getSharingRate().get(0).getTourOptionDescription());
                    else if(list.get(position).getPrivateRate().size()>0)
                        option.txtDescription.setText(list.get(position).getPrivateRate().get(0).getTourOptionDescription());
                    else
                        option.txtDescription.setText(list.get(position).getWithoutTransfer().get(0).getTourOptionDescription());
                }

                // Closes the panel that a different row opened earlier. lastShowingView is updated
                // even when this click closed the panel.
                if (lastShowingView != null && lastShowingView != option.itemToast) {
                    if (lastShowingView.getVisibility() == View.VISIBLE) {
                        lastShowingView.setVisibility(View.GONE);
                    }
                }
                lastShowingView = option.itemToast;

            }
        });

        return convertView;
    }

    /**
     * When the current tour index is the last one in the tour detail, the hosting activity adds to
     * the cart. Otherwise the index is advanced and the same screen is restarted. The context must
     * be an ActivityTourOptions, or the cast throws ClassCastException.
     */
    private void proceedToSelect() {
        if (TourModel.getInstance().getCurrentTour() == TourModel.getInstance().getSetterTourDetail().getTours().size() - 1) {
            ((ActivityTourOptions) context).addToShoppingCart1();
        } else {
            int count = TourModel.getInstance().getCurrentTour();
            // The index is advanced before the current screen finishes and the new one starts.
            TourModel.getInstance().setCurrentTour(count + 1);
            ((ActivityTourOptions) context).finish();
            Intent intent = new Intent(context, ActivityTourOptions.class);
            context.startActivity(intent);
        }
    }


    /**
     * Converts an amount for display. For any currency other than AED the amount is divided by the
     * current exchange value, and AED passes through unchanged. For example, 100 with exchange
     * value 3 gives 33.333…, which formats as "33.33".
     */
    public double getCurrancyValue(double price) {
        double convertedRate = 0;

        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            convertedRate = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        else
            convertedRate = price;

        // "#.##" keeps at most two decimals, using DecimalFormat's default half-even rounding.
        // Locale.US forces a '.' separator so Double.parseDouble can read the result back. The
        // returned double drops trailing zeros, so 12.50 prints as 12.5.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The formatted value is also written to standard output on every call.
        System.out.print(df.format(convertedRate));

        return Double.parseDouble(df.format(convertedRate));
    }

    /**
     * Caches one row's views. It is created once per inflated row and stored in that row's tag.
     */
    public class HolderTourOption {
        public TextView txtTourOptionName, txtTourOptionStatus;
        public TextView txtTourOptionChildPrice;
        public TextView txtAultLabel;
        public TextView txtAdultRate;
        public TextView txtChildRate;
        public TextView txtTorOptionPrice;
        public TextView txtTourOptionAdultPrice;
        public Button btnAdultSelect;
        public LinearLayout layoutDetail;
        public RelativeLayout itemToast;
        public TextView txtDescription;
        public TextView txtSelectTourOptionChildRateLabel;
        public TextView txtTourOptionChildWithoutDiscount;
        public TextView txtTourOptionAdultWithoutDiscount;
        public TextView txtShowDetails;
    }
}
