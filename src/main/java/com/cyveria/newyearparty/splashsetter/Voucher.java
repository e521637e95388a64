package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The voucher settings of the white-label reply: the logo's path on the site.
 */
public class Voucher {

    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }
}
