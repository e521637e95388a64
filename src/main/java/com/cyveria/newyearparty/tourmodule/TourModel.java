/*
 * Holds the tour booking state shared between screens in one lazily created instance. This state
 * covers the chosen tour or combo, category, detail, passenger counts, cart, markups, discounts
 * and the cached tour list. Every field is reached through a plain getter and setter with no
 * checks, so any value set, including null, is returned unchanged until it is replaced. The static
 * int constants give the codes for the selected transfer type and for the mode, and a new instance
 * starts at SHAIRING and NORMAL.
 */
package com.cyveria.newyearparty.tourmodule;

import com.cyveria.newyearparty.raynab2b.offer.setter.SetterOfferResponse;
import com.cyveria.newyearparty.tourmodule.setters.CityTourTime;
import com.cyveria.newyearparty.tourmodule.setters.LstSubCategory;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;
import com.cyveria.newyearparty.tourmodule.setters.tour.ComboList;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class TourModel {
    private static TourModel tourModel;

    /**
     * TOUR and COMBO are plain static ints, not final, so they are not compile-time constants and
     * cannot serve as switch case labels.
     */
    public static int TOUR = 1;
    public static int COMBO = 2;

    /**
     * These fields are separate from the same-named static fields in TourManager, so setting one
     * set does not change the other.
     */
    public static int currentTourType = -1;
    public static boolean isSharing = false;
    public static boolean isPrivate = false;
    public static boolean isTicket = false;

    /**
     * Transfer type codes 1 to 3. NORMAL and EDIT reuse the values 1 and 2, so the field that
     * holds a code decides what it means.
     */
    public static final int SHAIRING = 1;
    public static final int PRIVATE = 2;
    public static final int WITHOUTTRANSFER = 3;

    public static final int NORMAL = 1;
    public static final int EDIT = 2;


    private int selectedTourType;
    private TourList currentTourNormal;
    private ComboList currentComboNormal;
    /**
     * Starts at 0.0, like the markups and conciergeDiscount, until a setter changes it.
     */
    private double currentComboDiscount;
    private LstSubCategory currentCategory;
    private SetterTourDetail setterTourDetail;
    /**
     * Defaults to SHAIRING (1) and takes one of the transfer type codes above.
     */
    private int currentSelectedTransferType = SHAIRING;
    private int currentMode = NORMAL;

    /**
     * The passenger counts are held as Strings and are null until set.
     */
    private String noOfAdult;
    private String noOfChild;
    private CityTourTime cityTourTime;
    private int currentComboPosition;
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    private double conciergeDiscount;
    private double agentMarkup = 0;
    private double subAgentMarkup = 0;
    private double conciergeMarkup = 0;
    private int minimumAdult;
    private String currentCartId;
    /**
     * Starts at 0.
     */
    private int currentTour = 0;
    private String currentCartTourName;
    /**
     * Null until HomeFragmentTour stores a converted list. That screen treats null as the sign to
     * fetch the tours.
     */
    private ArrayList<TourList> listTourList;

    private TourModel() {

    }

    public String getCurrentCartTourName() {
        return currentCartTourName;
    }

    public void setCurrentCartTourName(String currentCartTourName) {
        this.currentCartTourName = currentCartTourName;
    }

    public double getConciergeMarkup() {
        return conciergeMarkup;
    }

    public void setConciergeMarkup(double conciergeMarkup) {
        this.conciergeMarkup = conciergeMarkup;
    }

    /**
     * Written by HomeFragmentTour.getTourList before its request is sent.
     */
    private SetterPrefferdCity currentPrefferCity;

    public SetterPrefferdCity getCurrentPrefferCity() {
        return currentPrefferCity;
    }

    public void setCurrentPrefferCity(SetterPrefferdCity currentPrefferCity) {
        this.currentPrefferCity = currentPrefferCity;
    }

    public double getSubAgentMarkup() {
        return subAgentMarkup;
    }

    public void setSubAgentMarkup(double subAgentMarkup) {
        this.subAgentMarkup = subAgentMarkup;
    }

    public double getAgentMarkup() {
        return agentMarkup;
    }

    public void setAgentMarkup(double agentMarkup) {
        this.agentMarkup = agentMarkup;
    }

    /**
     * Lazily created on the first call. After that, the same instance and its state are returned
     * for as long as the class stays loaded.
     */
    public static TourModel getInstance() {
        if (tourModel == null) {
            tourModel = new TourModel();
        }
        return tourModel;
    }

    public int getSelectedTourType() {
        return selectedTourType;
    }

    public void setSelectedTourType(int selectedTourType) {
        this.selectedTourType = selectedTourType;
    }

    public TourList getCurrentTourNormal() {
        return currentTourNormal;
    }

    public void setCurrentTourNormal(TourList currentTourNormal) {
        this.currentTourNormal = currentTourNormal;
    }

    public ComboList getCurrentComboNormal() {
        return currentComboNormal;
    }

    public void setCurrentComboNormal(ComboList currentComboNormal) {
        this.currentComboNormal = currentComboNormal;
    }

    public double getCurrentComboDiscount() {
        return currentComboDiscount;
    }

    public void setCurrentComboDiscount(double currentComboDiscount) {
        this.currentComboDiscount = currentComboDiscount;
    }

    public LstSubCategory getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(LstSubCategory currentCategory) {
        this.currentCategory = currentCategory;
    }

    public SetterTourDetail getSetterTourDetail() {
        return setterTourDetail;
    }

    public void setSetterTourDetail(SetterTourDetail setterTourDetail) {
        this.setterTourDetail = setterTourDetail;
    }

    public CityTourTime getCityTourTime() {
        return cityTourTime;
    }

    public void setCityTourTime(CityTourTime cityTourTime) {
        this.cityTourTime = cityTourTime;
    }

    public int getCurrentComboPosition() {
        return currentComboPosition;
    }

    public void setCurrentComboPosition(int currentComboPosition) {
        this.currentComboPosition = currentComboPosition;
    }

    public int getCurrentSelectedTransferType() {
        return currentSelectedTransferType;
    }

    public void setCurrentSelectedTransferType(int currentSelectedTransferType) {
        this.currentSelectedTransferType = currentSelectedTransferType;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public String getNoOfAdult() {
        return noOfAdult;
    }

    public void setNoOfAdult(String noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(int currentTour) {
        this.currentTour = currentTour;
    }

    public String getCurrentCartId() {
        return currentCartId;
    }

    public void setCurrentCartId(String currentCartId) {
        this.currentCartId = currentCartId;
    }

    public ArrayList<SetterOfferResponse> getListMainSetterOfferResponse() {
        return listMainSetterOfferResponse;
    }

    public void setListMainSetterOfferResponse(ArrayList<SetterOfferResponse> listMainSetterOfferResponse) {
        this.listMainSetterOfferResponse = listMainSetterOfferResponse;
    }

    public double getConciergeDiscount() {
        return conciergeDiscount;
    }

    public void setConciergeDiscount(double conciergeDiscount) {
        this.conciergeDiscount = conciergeDiscount;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every reader of
     * the model.
     */
    public ArrayList<TourList> getListTourList() {
        return listTourList;
    }

    /**
     * Stores the reference as given. HomeFragmentTour passes its list here while it is still
     * adding tours to it.
     */
    public void setListTourList(ArrayList<TourList> listTourList) {
        this.listTourList = listTourList;
    }
}
