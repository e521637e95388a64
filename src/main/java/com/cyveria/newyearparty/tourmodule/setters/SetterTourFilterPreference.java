/*
 * Keeps the tour list's sort and transfer-filter choices as static flags, so every caller in the
 * process shares one set of values until it is changed or reset. Callers read the flags through
 * the is methods and flip them with the setters. resetPreference restores the starting state.
 */
package com.cyveria.newyearparty.tourmodule.setters;

public class SetterTourFilterPreference {

    /**
     * The defaults turn price low to high on and every other flag off. resetPreference writes
     * these same values, so the two must change together.
     */
    private static boolean priceLtoH = true;
    /**
     * The two sort flags are separate fields, and setting one never clears the other.
     */
    private static boolean priceHtoL = false;
    private static boolean transferSharing = false;
    private static boolean transferPrivate = false;
    private static boolean transferWithout = false;

    public static void resetPreference() {
        setPriceLtoH(true);
        setPriceHtoL(false);
        setTransferSharing(false);
        setTransferPrivate(false);
        setTransferWithout(false);
    }

    public static boolean isPriceLtoH() {
        return priceLtoH;
    }

    public static void setPriceLtoH(boolean priceLtoH) {
        SetterTourFilterPreference.priceLtoH = priceLtoH;
    }

    public static boolean isPriceHtoL() {
        return priceHtoL;
    }

    public static void setPriceHtoL(boolean priceHtoL) {
        SetterTourFilterPreference.priceHtoL = priceHtoL;
    }

    public static boolean isTransferSharing() {
        return transferSharing;
    }

    public static void setTransferSharing(boolean transferSharing) {
        SetterTourFilterPreference.transferSharing = transferSharing;
    }

    public static boolean isTransferPrivate() {
        return transferPrivate;
    }

    public static void setTransferPrivate(boolean transferPrivate) {
        SetterTourFilterPreference.transferPrivate = transferPrivate;
    }

    public static boolean isTransferWithout() {
        return transferWithout;
    }

    public static void setTransferWithout(boolean transferWithout) {
        SetterTourFilterPreference.transferWithout = transferWithout;
    }
}
