/*
 * Turns JSON response text into cart model objects with Gson, either as one SetterShoppingCart or
 * as a list of SetterUserShoppingCart.
 */
package com.cyveria.newyearparty.shoppingcart.parser;

import com.google.gson.Gson;
import com.cyveria.newyearparty.shoppingcart.setters.SetterShoppingCart;
import com.cyveria.newyearparty.shoppingcart.setters.SetterUserShoppingCart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShoppingCartParser {

    public static SetterShoppingCart getShoppingCart(String response) {


        Gson gson = new Gson();
        return gson.fromJson(response, SetterShoppingCart.class);

    }

    /**
     * The JSON must be an array. Arrays.asList gives a fixed-size view, so its items are copied
     * into a new ArrayList that callers can add to or remove from. An array of two objects gives a
     * list of size 2 in the same order.
     */
    public static ArrayList<SetterUserShoppingCart> getUserShoppingCartList(String response) {
        Gson gson = new Gson();
        List<SetterUserShoppingCart> list = Arrays.asList(gson.fromJson(response, SetterUserShoppingCart[].class));
        ArrayList<SetterUserShoppingCart> listUserShoppingCart = new ArrayList<>();
        listUserShoppingCart.addAll(list);
        return listUserShoppingCart;
    }
}
