package com.cyveria.newyearparty.tourmodule.setters;

/**
 * Gson model for one tour inside a combo cart entry (an element of "tourdata" in LstTourComboCart
 * and Payload). The app sends and keeps these lists but reads no value of an element.
 */
public class Tourdatum {
}
