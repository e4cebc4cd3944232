/*
 * Holds a product name and its total sale, read from the JSON keys product_name and total_sale,
 * and passes the pair between Android components as a Parcel or by Java serialization.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutletMostSellingProductByPrice implements Serializable, Parcelable {

    @SerializedName("product_name")
    private String productName;

    /**
     * The total is kept as text, so rows sorted by it as Strings go out of numeric order: "900"
     * sorts after "1000" because '9' follows '1'. Parse it first to get numeric order.
     */
    @SerializedName("total_sale")
    private String totalSale;

    /**
     * Reads the name and then the total, the order writeToParcel writes them in; changing one side
     * alone swaps the two values.
     */
    protected OutletMostSellingProductByPrice(Parcel in) {
        productName = in.readString();
        totalSale = in.readString();
    }

    public static final Creator<OutletMostSellingProductByPrice> CREATOR = new Creator<OutletMostSellingProductByPrice>() {
        @Override
        public OutletMostSellingProductByPrice createFromParcel(Parcel in) {
            return new OutletMostSellingProductByPrice(in);
        }

        @Override
        public OutletMostSellingProductByPrice[] newArray(int size) {
            return new OutletMostSellingProductByPrice[size];
        }
    };

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTotalSale() {
        return totalSale;
    }

    public void setTotalSale(String totalSale) {
        this.totalSale = totalSale;
    }

    @Override
    public String toString() {
        return "OutletMostSellingProductByPrice{" +
                "productName='" + productName + '\'' +
                ", totalSale='" + totalSale + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(totalSale);
    }
}
