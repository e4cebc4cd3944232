/*
 * Describes one stock product: id, name, image, current stock as a float, unit, category ids, SKU
 * and an encrypted price string, plus a StockCustomModel for editing state. Gson fills it through
 * the no-arg constructor, which creates the custom model, and the object can be parceled or
 * serialized. getStockQuantity turns the float stock into display text according to the unit. The
 * two presence checks recompute from their strings, and compareTo sorts by trimmed name with nulls
 * last.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockData implements Serializable, Parcelable, Comparable<StockData> {
    private int id;
    private String name;
    private String image;
    private float current_stock;
    private String stockQuantity;
    @SerializedName("basic_unit")
    private String product_unit;
    private int product_category;
    private int product_parent_category;
    @SerializedName("sku")
    private String productSKU;
    /**
     * SKUPresent and encriptedPricePresent are derived flags; they are not written to the Parcel
     * and are recomputed by their is-getters.
     */
    private boolean SKUPresent;
    @SerializedName("encripted_price")
    private String encriptedPrice;
    private boolean encriptedPricePresent;
    private String business_type;
    private StockCustomModel customModel;

    /**
     * Gson calls this no-arg constructor, so parsed objects get a fresh StockCustomModel unless
     * the JSON supplies one.
     */
    public StockData() {
        customModel = new StockCustomModel();
    }

    /**
     * Reads in the exact order that writeToParcel writes, with stockQuantity and the two flags
     * absent from both; adding a field means changing both methods at the same position.
     */
    protected StockData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        current_stock = in.readFloat();
        stockQuantity = in.readString();
        product_unit = in.readString();
        product_category = in.readInt();
        product_parent_category = in.readInt();
        productSKU = in.readString();
        encriptedPrice = in.readString();
        business_type = in.readString();
        // Uses StockCustomModel's class loader so its CREATOR is found; a null model written by
        // writeParcelable reads back as null.
        customModel = in.readParcelable(StockCustomModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeFloat(current_stock);
        dest.writeString(stockQuantity);
        dest.writeString(product_unit);
        dest.writeInt(product_category);
        dest.writeInt(product_parent_category);
        dest.writeString(productSKU);
        dest.writeString(encriptedPrice);
        dest.writeString(business_type);
        dest.writeParcelable(customModel, flags);
    }

    public static final Creator<StockData> CREATOR = new Creator<StockData>() {
        @Override
        public StockData createFromParcel(Parcel in) {
            return new StockData(in);
        }

        @Override
        public StockData[] newArray(int size) {
            return new StockData[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getCurrent_stock() {
        return current_stock;
    }

    public void setCurrent_stock(float current_stock) {
        this.current_stock = current_stock;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public int getProduct_category() {
        return product_category;
    }

    public void setProduct_category(int product_category) {
        this.product_category = product_category;
    }

    public int getProduct_parent_category() {
        return product_parent_category;
    }

    public void setProduct_parent_category(int product_parent_category) {
        this.product_parent_category = product_parent_category;
    }

    public String getProductSKU() {
        return productSKU;
    }

    /**
     * Recomputes from productSKU on each call, so any value given to setSKUPresent is replaced:
     * null or "" gives false, and any other string gives true.
     */
    public boolean isSKUPresent() {
        SKUPresent = productSKU != null && !productSKU.isEmpty();
        return SKUPresent;
    }

    public void setSKUPresent(boolean SKUPresent) {
        this.SKUPresent = SKUPresent;
    }

    public String getEncriptedPrice() {
        return encriptedPrice;
    }

    public void setEncriptedPrice(String encriptedPrice) {
        this.encriptedPrice = encriptedPrice;
    }

    /**
     * Applies the same rule to encriptedPrice; the string itself is never inspected beyond being
     * non-empty.
     */
    public boolean isEncriptedPricePresent() {
        encriptedPricePresent = encriptedPrice != null && !encriptedPrice.isEmpty();
        return encriptedPricePresent;
    }

    public void setEncriptedPricePresent(boolean encriptedPricePresent) {
        this.encriptedPricePresent = encriptedPricePresent;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    /**
     * Derives the text from current_stock rather than from the stored stockQuantity. Unit "Pc", in
     * any letter case, rounds half up, so 4.6f gives "5", 4.4f gives "4" and 2.5f gives "3". Any
     * other unit, or a null unit, gives the float's own text, so 4.6f gives "4.6" and 2f gives
     * "2.0".
     */
    public String getStockQuantity() {
        if (product_unit != null) {
            return product_unit.equalsIgnoreCase("Pc") ? String.valueOf(Math.round(current_stock)) : String.valueOf(current_stock);
        }
        return String.valueOf(current_stock);
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public StockCustomModel getCustomModel() {
        return customModel;
    }

    public void setCustomModel(StockCustomModel customModel) {
        this.customModel = customModel;
    }

    /**
     * Orders ascending by trimmed name with nulls last: two null names compare equal, and a null
     * name sorts after any named item. String.compareTo is case-sensitive, so "Zinc" sorts before
     * "apple" because uppercase letters have lower codes.
     */
    @Override
    public int compareTo(StockData sData) {
        if (getName() == null && sData.getName() == null) {
            return 0;
        } else if (getName() == null) {
            return 1;
        } else if (sData.getName() == null) {
            return -1;
        } else {
            return getName().trim().compareTo(sData.getName().trim());
        }
    }

    @Override
    public String toString() {
        // Prints the stored stockQuantity, which can differ from what getStockQuantity returns.
        return "StockData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", current_stock=" + current_stock +
                ", stockQuantity='" + stockQuantity + '\'' +
                ", product_unit='" + product_unit + '\'' +
                ", product_category=" + product_category +
                ", product_parent_category=" + product_parent_category +
                ", productSKU='" + productSKU + '\'' +
                ", encriptedPrice='" + encriptedPrice + '\'' +
                ", business_type='" + business_type + '\'' +
                ", customModel=" + customModel +
                '}';
    }
}
