/*
 * Holds one settlement summary as five strings: card, cash, loyalty card and third-party sale
 * totals, plus the overall settlement, each mapped from a snake_case JSON key. Nothing here sums
 * the parts or checks them against total_settlement; values are kept as received. A public empty
 * constructor lets OutletRevenueData seed a blank instance, and the Parcel pair keeps a fixed
 * five-field order.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutletSettlementData implements Serializable, Parcelable {
    /**
     * The field is named totalCardSell while the JSON key is card_sale; the same holds for the
     * cash pair below.
     */
    @SerializedName("card_sale")
    private String totalCardSell;
    @SerializedName("cash_sale")
    private String totalCashSell;
    @SerializedName("loyalty_card_sale")
    private String loyaltyCardSale;
    @SerializedName("third_party_sale")
    private String thirdPartySale;
    /**
     * Stored independently of the four sale fields above, not computed from them.
     */
    @SerializedName("total_settlement")
    private String totalSettlement;

    /**
     * Leaves all five fields null until they are set or filled from JSON.
     */
    public OutletSettlementData() {
    }

    /**
     * Reads card, cash, loyalty card, third-party and total, in exactly the sequence writeToParcel
     * writes them; since all five are strings, a mismatch would shift values silently rather than
     * fail.
     */
    protected OutletSettlementData(Parcel in) {
        totalCardSell = in.readString();
        totalCashSell = in.readString();
        loyaltyCardSale = in.readString();
        thirdPartySale = in.readString();
        totalSettlement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalCardSell);
        dest.writeString(totalCashSell);
        dest.writeString(loyaltyCardSale);
        dest.writeString(thirdPartySale);
        dest.writeString(totalSettlement);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletSettlementData> CREATOR = new Creator<OutletSettlementData>() {
        @Override
        public OutletSettlementData createFromParcel(Parcel in) {
            return new OutletSettlementData(in);
        }

        @Override
        public OutletSettlementData[] newArray(int size) {
            return new OutletSettlementData[size];
        }
    };

    public String getTotalCardSell() {
        return totalCardSell;
    }

    public void setTotalCardSell(String totalCardSell) {
        this.totalCardSell = totalCardSell;
    }

    public String getTotalCashSell() {
        return totalCashSell;
    }

    public void setTotalCashSell(String totalCashSell) {
        this.totalCashSell = totalCashSell;
    }

    public String getLoyaltyCardSale() {
        return loyaltyCardSale;
    }

    public void setLoyaltyCardSale(String loyaltyCardSale) {
        this.loyaltyCardSale = loyaltyCardSale;
    }

    public String getThirdPartySale() {
        return thirdPartySale;
    }

    public void setThirdPartySale(String thirdPartySale) {
        this.thirdPartySale = thirdPartySale;
    }

    public String getTotalSettlement() {
        return totalSettlement;
    }

    public void setTotalSettlement(String totalSettlement) {
        this.totalSettlement = totalSettlement;
    }

    @Override
    public String toString() {
        return "OutletSettlementData{" +
                "totalCardSell='" + totalCardSell + '\'' +
                ", totalCashSell='" + totalCashSell + '\'' +
                ", loyaltyCardSale='" + loyaltyCardSale + '\'' +
                ", thirdPartySale='" + thirdPartySale + '\'' +
                ", totalSettlement='" + totalSettlement + '\'' +
                '}';
    }
}
