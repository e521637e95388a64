/*
 * Serves fragments by position from the caller's list. It labels each tab by the type of fragment
 * at that position.
 */
package com.cyveria.newyearparty.shoppingcart.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyveria.newyearparty.shoppingcart.fragments.FragmentTourShopingCart;

import java.util.ArrayList;

/**
 * Pages of the cart screen, one fragment per tab. The tab strip takes its titles from
 * getPageTitle.
 */
public class AdapterShoppingCart extends FragmentPagerAdapter {

    private ArrayList<Fragment> listFragment;

    public AdapterShoppingCart(FragmentManager fm, ArrayList<Fragment> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment that is already in the list, so each position always gets that same
        // instance.
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only a FragmentTourShopingCart gets "Tours". Every other fragment type falls through to
        // "Visa".
        if (listFragment.get(position) instanceof FragmentTourShopingCart) {
            return "Tours";
        }
        return "Visa";
    }
}
