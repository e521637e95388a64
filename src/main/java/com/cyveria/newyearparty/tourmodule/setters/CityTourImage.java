package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one gallery image of a tour (an element of Tour's "CityTourImages"). ImagePath is
 * relative to the tour's URL; DetailScreenImageAdapter joins the two.
 */
public class CityTourImage {
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
