/*
 * Reprices every tour and visa entry of a shopping cart off the UI thread and hands the result
 * back through a Handler. doInBackground walks each TourComboCart and each of its Tourdatum
 * entries. It picks a pricing rule from the transfer name (private, sharing or any other), applies
 * item or combo discounts, and builds one LstShoppingCart row per tour with marked-up rates. Each
 * visa entry then gets one row at its stored prices. The row list and the unmarked tour and visa
 * totals are kept in fields, which onPostExecute reads on the UI thread to build a
 * SetterUpdatedSaveData, dismiss the progress dialog shown by onPreExecute and post the data as
 * the Message object.
 */
package com.cyveria.newyearparty.shoppingcart.threads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyveria.newyearparty.checkupdatedrate.SetterUpdatedRates;
import com.cyveria.newyearparty.checkupdatedrate.SetterUpdatedSaveData;
import com.cyveria.newyearparty.checkupdatedrate.TourComboCart;
import com.cyveria.newyearparty.checkupdatedrate.Tourdatum;
import com.cyveria.newyearparty.checkupdatedrate.VisaCart;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.setters.LstShoppingCart;

import java.util.ArrayList;

/**
 * The Double result is the unmarked tour sum plus the visa sum; onPostExecute only logs it and
 * builds its own total from the fields.
 */
public class ThreadGetUpdatedRates extends AsyncTask<Object, Object, Double> {


    /**
     * Used for the progress dialog and to read the agent id from Pref, so it has to be able to
     * host a dialog.
     */
    private Context context;
    /**
     * Input cart whose tour combos and visa entries are repriced; read only in doInBackground.
     */
    private SetterUpdatedRates setterUpdatedRates;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt at the start of every doInBackground and set whole on the save data, tour rows
     * first, then visa rows.
     */
    ArrayList<LstShoppingCart> listShoppingCart;
    /**
     * Receives the single Message sent from onPostExecute.
     */
    private Handler handler;

    /**
     * Sum over visas of serviceTotal minus discount, times adults, without markup.
     */
    private double totalVisaPrice;
    /**
     * Sum of the pre-markup totals of every tour row; markup is applied to it only in
     * onPostExecute.
     */
    private double totalTourPrice;

    public ThreadGetUpdatedRates(Context context, SetterUpdatedRates body, Handler handler) {
        this.context = context;
        this.setterUpdatedRates = body;
        this.handler = handler;
    }

    @Override
    protected Double doInBackground(Object... params) {

        // Running pre-markup sum for the current combo, reset to zero after each combo.
        double perticularTourPrice = 0;
        double finalTotalTourPrice = 0;
        // price and total outlive one tour; every branch assigns total before it is added, so the
        // reset after each combo only clears leftovers.
        double price = 0;
        double total = 0;
        listShoppingCart = new ArrayList<LstShoppingCart>();
        // Each combo holds one or more tours that share the same adult and child counts.
        for (int i = 0; i < setterUpdatedRates.getTourComboCart().size(); i++) {
            TourComboCart tourComboCart = setterUpdatedRates.getTourComboCart().get(i);
            int totalNoOfAdult = tourComboCart.getNoOfAdult();
            int totalNoOfChild = tourComboCart.getNoOfChild();
            for (int j = 0; j < tourComboCart.getTourdata().size(); j++) {
                Log.d("test", "tour combo discount:" + tourComboCart.getDiscount());
                Tourdatum tourdatum = tourComboCart.getTourdata().get(j);
                LstShoppingCart lstShoppingCart = new LstShoppingCart();
                lstShoppingCart.setAgentId(Pref.getInstance(context).getAgentId());
                // A combo with one tour is treated as a standalone booking: combo id "0", no combo
                // discount on the row, and the tour's own discount flag decides pricing further
                // down.
                if (tourComboCart.getTourdata().size() == 1) {
                    lstShoppingCart.setComboId("0");

                } else {
                    // For real combos the row carries the combo's discount, which is used as a
                    // percentage below.
                    lstShoppingCart.setComboId("" + tourdatum.getComboId());
                    lstShoppingCart.setDiscount(tourComboCart.getDiscount());
                }
                lstShoppingCart.setServiceId("" + tourdatum.getCityTourID());
                lstShoppingCart.setUserCartId(tourdatum.getUserCartId());
                // Every tour row built here is flagged with update-final "1" and service type
                // "City Tour".
                lstShoppingCart.setUpdateFinal("1");
                lstShoppingCart.setServiceType("City Tour");
                // Transfer names are matched ignoring case; any name other than the two handled
                // here falls into the last branch, which charges service prices only.
                if (tourdatum.getTransferName().equalsIgnoreCase("private transfers")) {
                    double totalNoOfpeople = totalNoOfAdult + totalNoOfChild;
                    Log.d("test", "total adult:" + totalNoOfAdult + "total child:" + totalNoOfChild);
                    double noOfvehicals = 0;
                    // Inside the fromPax..toPax range one vehicle is used. Outside it, vehicles =
                    // ceil(people / toPax), for example 7 people with toPax 4 gives ceil(1.75) =
                    // 2. Pax strings that are not numeric throw NumberFormatException. As on the
                    // options screen, a toPax of 0 stands for the rate's transferMinPax.
                    if (Double.parseDouble(tourdatum.getToPax()) == 0) {
                        tourdatum.setToPax(tourdatum.getTransferMinPax());
                    }
                    if (!(totalNoOfpeople >= Double.parseDouble(tourdatum.getFromPax()) && totalNoOfpeople <= Double.parseDouble(tourdatum.getToPax()))) {
                        Log.d("test", "total no of people:" + totalNoOfpeople);
                        Log.d("test", "to pax:" + tourdatum.getToPax());
                        double topax = Double.parseDouble(tourdatum.getToPax());
                        double value = totalNoOfpeople / topax;
                        Log.d("test", "valuse:" + value);
                        noOfvehicals =  Math.ceil(value);
                    }else {
                        noOfvehicals = 1;
                    }
                    Log.d("test", "no of vehical:" + noOfvehicals);
                    // adultSellingPrice is treated as the price of one vehicle here, not of one
                    // person.
                    double totalAmoutForprivate = Double.parseDouble(tourdatum.getAdultSellingPrice()) * noOfvehicals;
                    Log.d("test", "total app:" + totalAmoutForprivate);
                    // The vehicle cost is shared evenly over every passenger, so adult and child
                    // shares start equal; with zero passengers this double division gives NaN or
                    // Infinity rather than an exception.
                    double adulttimeofOnepeson = totalAmoutForprivate / totalNoOfpeople;
                    double childtimeofOnepeson = totalAmoutForprivate / totalNoOfpeople;
                    Log.d("test", "Adult time for one:" + adulttimeofOnepeson);
                    Log.d("test", "child time for one:" + childtimeofOnepeson);
                    //check with price
                    Log.d("test", "min price:" + tourdatum.getMinimumPrice());
                    // Only the adult share is compared, which is enough since both shares are
                    // equal; a share below the minimum lifts both to the minimum price.
                    if (adulttimeofOnepeson < Double.parseDouble(tourdatum.getMinimumPrice())) {
                        adulttimeofOnepeson = Double.parseDouble(tourdatum.getMinimumPrice());
                        childtimeofOnepeson = Double.parseDouble(tourdatum.getMinimumPrice());
                    }
                    // Example: one vehicle at 100 for 3 adults and 1 child gives 25 each, lifted
                    // to a minimum of 30; adding service 10 and 5 gives 40 and 35, times 3 and 1
                    // gives 120 and 35, total 155.
                    adulttimeofOnepeson = adulttimeofOnepeson + Double.parseDouble(tourdatum.getAdultServicePrice());
                    Log.d("test", "adult service:" + tourdatum.getAdultServicePrice());
                    childtimeofOnepeson = childtimeofOnepeson + Double.parseDouble(tourdatum.getChildServicePrice());
                    adulttimeofOnepeson = adulttimeofOnepeson * totalNoOfAdult;
                    childtimeofOnepeson = childtimeofOnepeson * totalNoOfChild;
                    Log.d("test", "adult amount:" + adulttimeofOnepeson);
                    Log.d("test", "child amount:" + childtimeofOnepeson);
                    total = adulttimeofOnepeson + childtimeofOnepeson;

                    // For a standalone tour the discount flag replaces the amounts computed above
                    // with a fresh calculation.
                    if (tourComboCart.getTourdata().size() == 1) {
                        if (tourdatum.getIsDiscount().equalsIgnoreCase("1")) {
                            // The per-vehicle transfer discount is taken off before the cost is
                            // shared, and the minimum price is not applied on this path.
                            double amount = ((Double.parseDouble(tourdatum.getAdultSellingPrice()) * noOfvehicals)
                                    - (Double.parseDouble(tourdatum.getTransferDiscount()) * noOfvehicals));
                            double finalAmount = amount/totalNoOfpeople;
                            double finalChildAmount = amount/totalNoOfpeople;
                            Log.d("discountedAdultAmount", "amount" + finalAmount);
                            finalAmount = finalAmount + Double.parseDouble(tourdatum.getAdultServicePrice());
                            // The option discount comes off the per-person price after service is
                            // added, for adults and children alike.
                            finalAmount = finalAmount - Double.parseDouble(tourdatum.getOptionDiscount());
                            finalChildAmount = finalChildAmount + Double.parseDouble(tourdatum.getChildServicePrice());
                            finalChildAmount = finalChildAmount - Double.parseDouble(tourdatum.getOptionDiscount());
                            Log.d("discountedAdultAmount", "amount" + finalAmount);
                            // Example: vehicle 100, transfer discount 20, 4 people gives 20 each;
                            // adding adult service 10 and taking option discount 5 gives 25, times
                            // 3 adults is 75.
                            adulttimeofOnepeson = (finalAmount) * totalNoOfAdult;
                            childtimeofOnepeson = (finalChildAmount) * totalNoOfChild;
                            Log.d("adultAmount", "amount" + adulttimeofOnepeson);
                            Log.d("childAmount", "amount" + childtimeofOnepeson);
                            total = adulttimeofOnepeson + childtimeofOnepeson;
                            Log.d("totalAmount", "amount" + childtimeofOnepeson);
                        }
                    } else {
                        Log.d("test", "tour combo cart:" + tourComboCart.getDiscount() + "size");
                        // The combo percentage is taken off adult and child totals that already
                        // include the minimum price and service prices; zero or a negative value
                        // leaves them as they are.
                        if (tourComboCart.getDiscount() > 0) {
                            // Example: a 120 adult total with a 10 percent combo discount loses
                            // 12, leaving 108.
                            double TotaldiscountAmountAdult = adulttimeofOnepeson * tourComboCart.getDiscount() / 100;
                            double TotaldiscountAmountChild = childtimeofOnepeson * tourComboCart.getDiscount() / 100;
                            Log.d("test", "discout adult amout :" + TotaldiscountAmountAdult);
                            Log.d("test", "discount child amount :" + TotaldiscountAmountChild);
                            Log.d("test", "adult price:" + adulttimeofOnepeson);
                            Log.d("test", "child price:" + childtimeofOnepeson);
                            adulttimeofOnepeson = adulttimeofOnepeson - TotaldiscountAmountAdult;
                            childtimeofOnepeson = childtimeofOnepeson - TotaldiscountAmountChild;
                            total = adulttimeofOnepeson + childtimeofOnepeson;
                            Log.d("test", "total amount for private:" + total);
                        }
                    }
                    // Adult Markup
                    double adultMarkup = Markup.getTotalMarkup(adulttimeofOnepeson);
                    // Adult and child rates hold the marked-up group totals for all adults or all
                    // children, not a per-person rate.
                    lstShoppingCart.setAdultRate(adultMarkup);
                    //Child Markup
                    double childMarkup = Markup.getTotalMarkup(childtimeofOnepeson);
                    lstShoppingCart.setChildRate(childMarkup);
                    // Total Markup
                    double total_Markup = Markup.getTotalMarkup(total);
                    // Markup is applied separately to the adult, child and overall totals, while
                    // the unmarked total is what goes into the running sum.
                    lstShoppingCart.setServiceTotal(total_Markup + "");

                } else if (tourdatum.getTransferName().equalsIgnoreCase("Sharing Transfers")) {
                    // Sharing transfers are priced per person from the selling price plus the
                    // service price.
                    double totalChildPrice = 0;
                    double totalAdultPrice = 0;
                    if (tourComboCart.getTourdata().size() == 1) {
                        if (tourdatum.getIsDiscount().equalsIgnoreCase("1")) {
                            // With the discount flag, transfer and option discounts are both
                            // subtracted per person; example: adult 50 plus service 10, minus 5
                            // and 3, gives 52.
                            price = (Double.parseDouble(tourdatum.getAdultSellingPrice()) + Double.parseDouble(tourdatum.getAdultServicePrice())) - (Double.parseDouble(tourdatum.getTransferDiscount()) + Double.parseDouble(tourdatum.getOptionDiscount()));
                            double priceForChild = (Double.parseDouble(tourdatum.getChildSellingPrice()) + Double.parseDouble(tourdatum.getChildServicePrice())) - (Double.parseDouble(tourdatum.getTransferDiscount()) + Double.parseDouble((tourdatum.getOptionDiscount())));
                            totalAdultPrice = (price * totalNoOfAdult);
                            totalChildPrice = (priceForChild * totalNoOfChild);
                        } else {
                            price = Double.parseDouble(tourdatum.getAdultSellingPrice()) + Double.parseDouble(tourdatum.getAdultServicePrice());
                            double priceForChild = Double.parseDouble(tourdatum.getChildSellingPrice()) + Double.parseDouble(tourdatum.getChildServicePrice());
                            totalAdultPrice = price * totalNoOfAdult;
                            totalChildPrice = (priceForChild * totalNoOfChild);

                        }
                    } else {
                        // Combos ignore the tour's own discount flag and use only the combo
                        // percentage.
                        price = Double.parseDouble(tourdatum.getAdultSellingPrice()) + Double.parseDouble(tourdatum.getAdultServicePrice());
                        double priceForChild = Double.parseDouble(tourdatum.getChildSellingPrice()) + Double.parseDouble(tourdatum.getChildServicePrice());
                        // Example: an adult price of 60 with a 10 percent combo discount becomes
                        // 54 before it is multiplied by the adult count.
                        if (tourComboCart.getDiscount() > 0) {
                            double TotaldiscountAmountAdult = price * tourComboCart.getDiscount() / 100;
                            double TotaldiscountAmountChild = priceForChild * tourComboCart.getDiscount() / 100;
                            price = price - TotaldiscountAmountAdult;
                            priceForChild = priceForChild - TotaldiscountAmountChild;
                        }
                        totalAdultPrice = price * totalNoOfAdult;
                        totalChildPrice = (priceForChild * totalNoOfChild);
                    }
                    // Here, unlike the private branch, total is always the sum of the two group
                    // amounts.
                    total = totalAdultPrice + totalChildPrice;
                    // Adult Markup
                    double adultMarkup = Markup.getTotalMarkup(totalAdultPrice);
                    lstShoppingCart.setAdultRate(adultMarkup);
                    //Child Markup
                    double childMarkup = Markup.getTotalMarkup(totalChildPrice);
                    lstShoppingCart.setChildRate(childMarkup);
                    // Total Markup
                    double total_Markup = Markup.getTotalMarkup(total);
                    lstShoppingCart.setServiceTotal(total_Markup + "");

                } else {

                    // Transfer types other than private or sharing charge only the service prices;
                    // selling prices are not read.
                    double totalAdultPrice = 0;
                    double totalChildPrice = 0;
                    if (tourComboCart.getTourdata().size() == 1) {
                        if (tourdatum.getIsDiscount().equalsIgnoreCase("1")) {
                            // With the discount flag only the option discount applies, since there
                            // is no transfer to discount.
                            price = (Double.parseDouble(tourdatum.getAdultServicePrice()) - (Double.parseDouble(tourdatum.getOptionDiscount())));
                            double priceForChild = (Double.parseDouble(tourdatum.getChildServicePrice()) - Double.parseDouble(tourdatum.getOptionDiscount()));
                            totalAdultPrice = (price * totalNoOfAdult);
                            totalChildPrice = (priceForChild * totalNoOfChild);
                        } else {
                            price = Double.parseDouble(tourdatum.getAdultServicePrice());
                            double priceForChild = Double.parseDouble(tourdatum.getChildServicePrice());
                            totalAdultPrice = price * totalNoOfAdult;
                            totalChildPrice = (priceForChild * totalNoOfChild);
                        }
                    } else {

                        price = Double.parseDouble(tourdatum.getAdultServicePrice());
                        double priceForChild = Double.parseDouble(tourdatum.getChildServicePrice());

                        // Same percentage combo discount as the sharing branch, applied to the
                        // service prices per person.
                        if (tourComboCart.getDiscount() > 0) {
                            double TotaldiscountAmountAdult = price * tourComboCart.getDiscount() / 100;
                            double TotaldiscountAmountChild = priceForChild * tourComboCart.getDiscount() / 100;
                            price = price - TotaldiscountAmountAdult;
                            priceForChild = priceForChild - TotaldiscountAmountChild;
                        }
                        totalAdultPrice = price * totalNoOfAdult;
                        totalChildPrice = (priceForChild * totalNoOfChild);

                    }
                    total = totalAdultPrice + totalChildPrice;
                    // Adult Markup
                    double adultMarkup = Markup.getTotalMarkup(totalAdultPrice);
                    lstShoppingCart.setAdultRate(adultMarkup);
                    //Child Markup
                    double childMarkup = Markup.getTotalMarkup(totalChildPrice);
                    lstShoppingCart.setChildRate(childMarkup);
                    // Total Markup
                    double total_Markup = Markup.getTotalMarkup(total);
                    lstShoppingCart.setServiceTotal(total_Markup + "");
                }

                // The unmarked total is summed, so markup is applied to the tour sum as a whole
                // later.
                perticularTourPrice = perticularTourPrice + total;
                listShoppingCart.add(lstShoppingCart);
            }
            Log.d("test", "total amount for tour:" + perticularTourPrice);
            finalTotalTourPrice = finalTotalTourPrice + perticularTourPrice;
            // Overwritten after each combo with the running sum; when the cart has no combos it
            // keeps its initial zero.
            totalTourPrice = finalTotalTourPrice;
            perticularTourPrice = 0;
            price = 0;
            total = 0;


        }
        double visaPrice = 0;
        // Visa rows are copied from the stored cart values without any recalculation or markup.
        for (int i = 0; i < setterUpdatedRates.getVisaCart().size(); i++) {
            LstShoppingCart lstShoppingCart = new LstShoppingCart();
            VisaCart visaCart = setterUpdatedRates.getVisaCart().get(i);
            // For visas the adult rate is the per-adult service total and the child rate is always
            // zero.
            lstShoppingCart.setAdultRate(visaCart.getServiceTotal());
            lstShoppingCart.setChildRate(0.0);
            lstShoppingCart.setAgentId(Pref.getInstance(context).getAgentId());
            lstShoppingCart.setComboId("0");
            lstShoppingCart.setServiceType("Visa");
            lstShoppingCart.setServiceId("" + visaCart.getServiceID());
            // The row total is the per-adult total times adults, with no discount taken off;
            // example: 50 for 2 adults gives 100.
            lstShoppingCart.setServiceTotal(visaCart.getServiceTotal() * visaCart.getNoOfAdult() + "");
            lstShoppingCart.setUserCartId(visaCart.getUserCartId());
            lstShoppingCart.setUpdateFinal("1");
            lstShoppingCart.setDiscount(visaCart.getDiscount());
            listShoppingCart.add(lstShoppingCart);
            // The discount just stored on the row is taken off per adult for the visa sum, so the
            // same example with discount 5 adds 90.
            visaPrice = visaPrice + (visaCart.getServiceTotal() - lstShoppingCart.getDiscount()) * visaCart.getNoOfAdult();
        }
        totalVisaPrice = visaPrice;
        Log.d("test", "total amount:" + visaPrice);
        // This return value mixes unmarked tour totals with visa totals and is used only for
        // logging in onPostExecute.
        finalTotalTourPrice = finalTotalTourPrice + visaPrice;
        Log.d("test", "total price:" + finalTotalTourPrice);
        return finalTotalTourPrice;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the background work starts.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("checking for updated rates...");
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    @Override
    protected void onPostExecute(Double total) {
        super.onPostExecute(total);
        Log.d("test", "price :" + total);
        // Runs on the UI thread once doInBackground has filled the fields it reads.
        SetterUpdatedSaveData setterUpdatedSaveData = new SetterUpdatedSaveData();
        // Tour Markup
        double tourMarkup = Markup.getTotalMarkup(totalTourPrice);
        // Tours get one markup on their whole sum, while visa prices are passed through unchanged.
        setterUpdatedSaveData.setTotalTourPrice(tourMarkup);
        setterUpdatedSaveData.setTotalVisaPrice(totalVisaPrice);
        setterUpdatedSaveData.setListShoppingCart(listShoppingCart);
        // The updated total is marked-up tours plus visas; example: tours marked up to 200 plus
        // visas of 90 gives 290.
        setterUpdatedSaveData.setUpdatedtotal(tourMarkup + totalVisaPrice);
        Message msg = new Message();
        msg.obj = setterUpdatedSaveData;
        // The dialog is closed before the message is posted, so the handler runs with the dialog
        // already gone.
        progressDialog.dismiss();
        handler.sendMessage(msg);
    }
}
