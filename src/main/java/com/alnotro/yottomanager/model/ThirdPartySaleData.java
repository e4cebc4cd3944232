package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One "other sale" row of a report: a third-party seller ("third_party_sale_details") or a coupon
 * seller ("coupon_sale_details") with its sale value.
 */
public class ThirdPartySaleData implements Serializable {

    @SerializedName("third_party_seller")
    private String thirdPartySeller;
    @SerializedName("coupon_seller")
    private String couponSeller;
    @SerializedName("sale_value")
    private BigDecimal saleValue;

    public String getThirdPartySeller() {
        return thirdPartySeller;
    }

    public String getCouponSeller() {
        return couponSeller;
    }

    public BigDecimal getSaleValue() {
        return saleValue;
    }
}
