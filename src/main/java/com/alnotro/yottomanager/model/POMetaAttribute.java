/*
 * Describes one purchase-order line for a product by color and size ids, with the quantity as a
 * string and a color name, size name and unit for display. getmetaInfo builds such a line from a
 * VendorProductCellModel grid cell, taking the color from its column header and the size from its
 * row header. Only the three ids and the quantity cross a Parcel, so colorName, sizeName and unit
 * are null after unparceling.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class POMetaAttribute implements Serializable,Parcelable {

    private int product_id;
    private int color_id;
    private int size_id;
    private String quantity;
    /**
     * Set by getmetaInfo, but not written by writeToParcel, as is true of sizeName and unit.
     */
    private String colorName;
    private String sizeName;
    private String unit;

    public POMetaAttribute() {
    }

    /**
     * Reads the three ints and then the quantity string, in writeToParcel's order.
     */
    protected POMetaAttribute(Parcel in) {
        product_id = in.readInt();
        color_id = in.readInt();
        size_id = in.readInt();
        quantity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeInt(color_id);
        dest.writeInt(size_id);
        dest.writeString(quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<POMetaAttribute> CREATOR = new Creator<POMetaAttribute>() {
        @Override
        public POMetaAttribute createFromParcel(Parcel in) {
            return new POMetaAttribute(in);
        }

        @Override
        public POMetaAttribute[] newArray(int size) {
            return new POMetaAttribute[size];
        }
    };

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getSize_id() {
        return size_id;
    }

    public void setSize_id(int size_id) {
        this.size_id = size_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Ignores this instance's fields and returns a new object, so it can be called on any
     * instance. For example, pId 45 with a cell under column header id 3 and row header id 7
     * yields product_id 45, color_id 3 and size_id 7.
     */
    public POMetaAttribute getmetaInfo(VendorProductCellModel model, int pId) {
        POMetaAttribute metaAttribute = new POMetaAttribute();
        metaAttribute.setProduct_id(pId);
        metaAttribute.setColor_id(model.getColumnHeaderId());
        metaAttribute.setSize_id(model.getRowHeaderId());
        metaAttribute.setColorName(model.getColumnHeaderName());
        metaAttribute.setSizeName(model.getRowHeaderName());
        metaAttribute.setUnit(model.getUnit());
        // The required quantity is turned into text with String.valueOf, so its exact form follows
        // that value's type.
        metaAttribute.setQuantity(String.valueOf(model.getRequiredQty()));

        return metaAttribute;
    }
}
