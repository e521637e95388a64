package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one guest review of a tour (an element of Tour's "TourReviews"). Every field is
 * kept as the text received. Rating is parsed as a float by the detail screens, so it must be
 * number text such as "4" or "4.5". ImagePath is relative to the tour's URL.
 */
public class TourReview {
    @SerializedName("Rating")
    @Expose
    private String Rating;

    @SerializedName("GuestName")
    @Expose
    private String GuestName;

    @SerializedName("ReviewContent")
    @Expose
    private String ReviewContent;

    @SerializedName("VisitMonth")
    @Expose
    private String VisitMonth;

    @SerializedName("ReviewTitle")
    @Expose
    private String ReviewTitle;

    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getGuestName() {
        return GuestName;
    }

    public String getReviewContent() {
        return ReviewContent;
    }

    public String getVisitMonth() {
        return VisitMonth;
    }

    public String getReviewTitle() {
        return ReviewTitle;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
