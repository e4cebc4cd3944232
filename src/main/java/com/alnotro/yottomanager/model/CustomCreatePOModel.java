/*
 * Keeps the state of one purchase-order row: selection and detail-panel flags, required stock and
 * price text, a required quantity, flags for stock, landing price and meta selection, a map of
 * VendorProductCellModel entries and a list of SingleProductMeta. It can be passed in a Parcel or
 * serialized. writeToParcel and the Parcel constructor must agree field by field in both order and
 * type, because the Parcel carries no field names. Only the list goes through the Parcel, not the
 * map, so a copy rebuilt from a Parcel starts with an empty metaAttribute.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomCreatePOModel implements Serializable, Parcelable {
    private boolean isSelected;
    private boolean isDetailViewOpen;
    /**
     * Stock and price values are kept as text. This class does no parsing or arithmetic on them,
     * and the total price is stored as given rather than computed from the unit price and
     * quantity.
     */
    private String confirmedrequiredStock;
    private String requiredStockUnitPrice;
    private String requiredStockTotalPrice;
    /**
     * Defaults to 0.0 rather than null. It is boxed so it can also hold null, which the Parcel
     * code encodes with a flag byte.
     */
    private Double requiredQuantity = 0.0;
    private boolean hasRequiredStock;
    private boolean hasLandingPrice;
    private boolean multipleMetaSelected;
    private boolean singleMetaSelected;
    /**
     * Both constructors leave this map non-null and empty. writeToParcel does not write it.
     */
    private HashMap<String, VendorProductCellModel> metaAttribute;
    private ArrayList<SingleProductMeta> singleMetaList;

    /**
     * Starts both collections empty so callers can add to them without a null check.
     */
    public CustomCreatePOModel() {
        this.metaAttribute = new HashMap<>();
        this.singleMetaList = new ArrayList<>();
    }

    protected CustomCreatePOModel(Parcel in) {
        // Each boolean travels as one byte, written as 1 for true and 0 for false. Any non-zero
        // byte reads back as true.
        isSelected = in.readByte() != 0;
        isDetailViewOpen = in.readByte() != 0;
        confirmedrequiredStock = in.readString();
        // Reads the presence byte written before requiredQuantity: 0 means null with no double
        // after it, and anything else means one double follows. For 2.5 the Parcel holds byte 1
        // then 2.5; for null it holds only byte 0.
        if (in.readByte() == 0) {
            requiredQuantity = null;
        } else {
            requiredQuantity = in.readDouble();
        }
        // Unit price and total price are read after the quantity, not in field-declaration order,
        // to match writeToParcel. Moving either call on one side only shifts every later read.
        requiredStockUnitPrice = in.readString();
        requiredStockTotalPrice = in.readString();
        hasRequiredStock = in.readByte() != 0;
        hasLandingPrice = in.readByte() != 0;
        multipleMetaSelected = in.readByte() != 0;
        singleMetaSelected = in.readByte() != 0;
        // createTypedArrayList rebuilds each element through SingleProductMeta.CREATOR, mirroring
        // the writeTypedList call in writeToParcel.
        singleMetaList = in.createTypedArrayList(SingleProductMeta.CREATOR);
        // metaAttribute is not in the Parcel, so it is set to an empty map here rather than left
        // null.
        metaAttribute = new HashMap<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isDetailViewOpen ? 1 : 0));
        dest.writeString(confirmedrequiredStock);
        // Unboxing a null Double for writeDouble would throw, so a flag byte records whether a
        // value is present before any double is written.
        if (requiredQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(requiredQuantity);
        }
        dest.writeString(requiredStockUnitPrice);
        dest.writeString(requiredStockTotalPrice);
        dest.writeByte((byte) (hasRequiredStock ? 1 : 0));
        dest.writeByte((byte) (hasLandingPrice ? 1 : 0));
        dest.writeByte((byte) (multipleMetaSelected ? 1 : 0));
        dest.writeByte((byte) (singleMetaSelected ? 1 : 0));
        dest.writeTypedList(singleMetaList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomCreatePOModel> CREATOR = new Creator<CustomCreatePOModel>() {
        @Override
        public CustomCreatePOModel createFromParcel(Parcel in) {
            return new CustomCreatePOModel(in);
        }

        @Override
        public CustomCreatePOModel[] newArray(int size) {
            return new CustomCreatePOModel[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDetailViewOpen() {
        return isDetailViewOpen;
    }

    public void setDetailViewOpen(boolean detailViewOpen) {
        isDetailViewOpen = detailViewOpen;
    }

    public String getConfirmedrequiredStock() {
        return confirmedrequiredStock;
    }

    public void setConfirmedrequiredStock(String confirmedrequiredStock) {
        this.confirmedrequiredStock = confirmedrequiredStock;
    }

    public Double getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(Double requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public String getRequiredStockUnitPrice() {
        return requiredStockUnitPrice;
    }

    public void setRequiredStockUnitPrice(String requiredStockUnitPrice) {
        this.requiredStockUnitPrice = requiredStockUnitPrice;
    }

    public String getRequiredStockTotalPrice() {
        return requiredStockTotalPrice;
    }

    public void setRequiredStockTotalPrice(String requiredStockTotalPrice) {
        this.requiredStockTotalPrice = requiredStockTotalPrice;
    }

    public boolean isHasRequiredStock() {
        return hasRequiredStock;
    }

    public void setHasRequiredStock(boolean hasRequiredStock) {
        this.hasRequiredStock = hasRequiredStock;
    }

    public boolean isHasLandingPrice() {
        return hasLandingPrice;
    }

    public void setHasLandingPrice(boolean hasLandingPrice) {
        this.hasLandingPrice = hasLandingPrice;
    }

    public boolean isMultipleMetaSelected() {
        return multipleMetaSelected;
    }

    public void setMultipleMetaSelected(boolean multipleMetaSelected) {
        this.multipleMetaSelected = multipleMetaSelected;
    }

    public boolean isSingleMetaSelected() {
        return singleMetaSelected;
    }

    public void setSingleMetaSelected(boolean singleMetaSelected) {
        this.singleMetaSelected = singleMetaSelected;
    }

    /**
     * Returns the live map, so entries the caller adds or removes change this object.
     */
    public HashMap<String, VendorProductCellModel> getMetaAttribute() {
        return metaAttribute;
    }

    public void setMetaAttribute(HashMap<String, VendorProductCellModel> metaAttribute) {
        this.metaAttribute = metaAttribute;
    }

    public ArrayList<SingleProductMeta> getSingleMetaList() {
        return singleMetaList;
    }

    public void setSingleMetaList(ArrayList<SingleProductMeta> singleMetaList) {
        this.singleMetaList = singleMetaList;
    }

    @Override
    public String toString() {
        return "CustomCreatePOModel{" +
                "isSelected=" + isSelected +
                ", isDetailViewOpen=" + isDetailViewOpen +
                ", confirmedrequiredStock='" + confirmedrequiredStock + '\'' +
                ", requiredQuantity=" + requiredQuantity +
                ", requiredStockUnitPrice='" + requiredStockUnitPrice + '\'' +
                ", requiredStockTotalPrice='" + requiredStockTotalPrice + '\'' +
                ", hasRequiredStock=" + hasRequiredStock +
                ", hasLandingPrice=" + hasLandingPrice +
                ", multipleMetaSelected=" + multipleMetaSelected +
                ", singleMetaSelected=" + singleMetaSelected +
                ", metaAttribute=" + metaAttribute +
                ", singleMetaList=" + singleMetaList +
                '}';
    }
}
