/*
 * Passes one selected outlet from the list screen to the details screen through a single
 * process-wide instance, made on the first getInstance call.
 */
package com.cyveria.newyearparty.outlet;

import com.cyveria.newyearparty.outlet.setters.SetterRaynaOutletItem;

/**
 * Holds the outlet tapped in the outlet list for the details screen.
 */
public class OutletModel {

    private static OutletModel outletModel;
    private SetterRaynaOutletItem setterRaynaOutletItem;

    private OutletModel() {
    }

    public static OutletModel getInstance() {
        if (outletModel == null) {
            outletModel = new OutletModel();
        }
        return outletModel;
    }

    public SetterRaynaOutletItem getSetterRaynaOutletItem() {
        return setterRaynaOutletItem;
    }

    /**
     * Replaces any outlet held before; the value stays until the next call.
     */
    public void setSetterRaynaOutletItem(SetterRaynaOutletItem setterRaynaOutletItem) {
        this.setterRaynaOutletItem = setterRaynaOutletItem;
    }
}
