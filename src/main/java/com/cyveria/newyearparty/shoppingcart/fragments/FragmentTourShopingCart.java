/*
 * Shows the tour entries held by the shared ShoppingCartManger in a list view and writes the
 * totals worked out from them back into that manager and the host activity. onCreateView inflates
 * the layout and binds the views, and setupData must come after it, since setupData sets an
 * adapter on the bound list view. setupData reads the manager's list, builds a new
 * AdapterTourShoppingCart that is handed this fragment, and then calls updatData. updatData sums
 * the prices, stores the totals and count in the manager, and then calls into the activity.
 * updateData(position) removes one entry from the manager's list and runs the whole setup again.
 */
package com.cyveria.newyearparty.shoppingcart.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartObject;
import com.cyveria.newyearparty.shoppingcart.adapters.AdapterTourShoppingCart;
import com.cyveria.newyearparty.shoppingcart.manager.ShoppingCartManger;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

/**
 * Every path that reaches updatData or finishActivity casts getActivity() to ActivityShoppingCart,
 * so the fragment must be attached to that activity when they run.
 */
public class FragmentTourShopingCart extends Fragment {


    private ListView shoppingCartListView;
    /**
     * Holds the manager's own list reference, so an entry removed through the manager in
     * updateData is gone from this field too.
     */
    private ArrayList<ShoppingCartObject> listShopingShoppingCartObjects;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; passing
        // container still lets the layout's root use the parent's layout parameters.
        View view = inflater.inflate(R.layout.layout_frament_shopingcart_tour, container, false);
        intViews(view);

        return view;
    }

    /**
     * Looks up both views by id in the inflated layout; each field stays null if its id is missing
     * from that layout.
     */
    private void intViews(View view) {
        shoppingCartListView = (ListView) view.findViewById(R.id.cart_listView);
        mProgressBar=(ProgressBar)view.findViewById(R.id.tourlist_progressBar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the list from the manager again on every call, so each call shows the current cart. If
     * the manager has no list yet, nothing happens: the old adapter stays and no totals are worked
     * out.
     */
    public void setupData() {
        Log.d("test", "set up data");

        listShopingShoppingCartObjects = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();

        Log.d("test", "list of shopping:" + listShopingShoppingCartObjects);
        if (listShopingShoppingCartObjects != null) {

            AdapterTourShoppingCart adapter = null;
            adapter = new AdapterTourShoppingCart(getActivity(), listShopingShoppingCartObjects, null, null, this);
            if (adapter != null) {
                shoppingCartListView.setAdapter(adapter);
            }

            updatData();

        }
    }

    /**
     * Sums every entry's total price and agent buying price and stores them with the entry count.
     * For example, entries with totals 100.0 and 50.5 and buying prices 80.0 and 40.0 store a tour
     * price of 150.5, a buying price of 120.0 and a count of 2. An empty list stores 0, 0 and 0.
     * The manager is updated before the activity calls, so those calls see the new totals.
     */
    public void updatData() {
        if (listShopingShoppingCartObjects != null) {

            double totalPrice = 0;
            double totalAgentBuingPrice = 0;
            for (int i = 0; i < listShopingShoppingCartObjects.size(); i++) {
                totalPrice = totalPrice + listShopingShoppingCartObjects.get(i).getTotalPrice();
                totalAgentBuingPrice = totalAgentBuingPrice + listShopingShoppingCartObjects.get(i).getTotalAgentBuingPrice();
            }


            // The literal is the receiver of equalsIgnoreCase, so a null current URL gives false
            // instead of throwing. Only for this host is the concierge price also stored.
            if ("concierge.toursite.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {


                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalPrice);
            }
            Log.d("test", "total price of perticular tour:" + totalPrice);

            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(totalPrice);

            ShoppingCartManger.getShoppingCartManager().setTotalBuingPrice(totalAgentBuingPrice);

            ShoppingCartManger.getShoppingCartManager().setTourCount(listShopingShoppingCartObjects.size());

            // For the same host, the discount check runs before setData.
            if ("concierge.toursite.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
                ((ActivityShoppingCart) getActivity()).checkBuingRatesForGivingDiscount();
            }
            ((ActivityShoppingCart) getActivity()).setData();

        }
    }

    /**
     * Replaces the adapter with a new one over the manager's current list but does not recompute
     * the price totals; only the tour count is refreshed. The manager's list must not be null
     * here, because size() is called on it.
     */
    public void showupdatedDiscount() {
        Log.d("test","in updated discount");
        Log.d("test", "adapter:" + shoppingCartListView );

        AdapterTourShoppingCart adapter = new AdapterTourShoppingCart(getActivity(), ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours(), null, null, this);
        shoppingCartListView.setAdapter(adapter);
        ShoppingCartManger.getShoppingCartManager().setTourCount(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size());

    }

    public void finishActivity() {
        ((ActivityShoppingCart) getActivity()).finish();


    }

    /**
     * Removes only when position is below the list size. With 3 entries, position 3 is ignored and
     * position 1 removes the second entry, moving the later ones down by one. A negative position
     * throws from remove, and a null manager list throws from size(). setupData then rebuilds the
     * adapter and the totals.
     */
    public void updateData(final int position) {
        if (position < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()) {
            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().remove(position);
        }
        setupData();


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("test","on resume fragment");
    }
}
