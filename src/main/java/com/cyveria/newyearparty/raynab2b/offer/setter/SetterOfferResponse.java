package com.cyveria.newyearparty.raynab2b.offer.setter;

/**
 * One offer of an offers reply. Only the element type of TourModel's offer list; nothing in this
 * app fills or reads it.
 */
public class SetterOfferResponse {
}
