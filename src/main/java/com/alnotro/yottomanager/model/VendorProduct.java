/*
 * Represents one vendor product that Gson fills from JSON, plus several fields without
 * SerializedName keys, among them a nested CustomCreatePOModel and a ProductMetaAttribute.
 * getPurchasePrice derives a display string from the currency, the nested model's required stock
 * unit price and the basic unit. It stores that string in purchasePrice as it returns it.
 * Instances travel as a Parcel by writing and reading seventeen fields in one fixed order, with
 * booleans as single bytes and the two nested objects as Parcelables.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VendorProduct implements Serializable, Parcelable, Comparable<VendorProduct> {

    @SerializedName("product_id")
    private int vendorProductId;
    /**
     * Price and stock are kept as strings exactly as received. Nothing in this class parses them
     * as numbers.
     */
    @SerializedName("price")
    private String vendorProductPrice;
    @SerializedName("product_name")
    private String vendorProductName;
    @SerializedName("product_basic_unit_id")
    private String vendorProductBasicUnitId;
    @SerializedName("product_basic_unit")
    private String vendorProductBasicUnit;
    @SerializedName("current_stock")
    private String vendorProductCurrentStock;
    @SerializedName("image_url")
    private String vendorProductImageUrl;
    @SerializedName("currency")
    private String vendorProductCurrency;
    @SerializedName("category_id")
    private int vendorProductCategoryId;
    /**
     * Has no SerializedName, so Gson reads and writes it under its own field name. The same holds
     * for customCreatePOData, metaAttribute, metaAttributeloaded and purchasePrice.
     */
    private boolean attributeAlloted;
    @SerializedName("parent_category_id")
    private int vendorProductParentCategoryId;
    /**
     * colorStatus and sizeStatus must hold JSON booleans (or the strings "true"/"false"). A number
     * such as 1 makes Gson fail to parse the product.
     */
    @SerializedName("color_status")
    private boolean colorStatus;
    @SerializedName("size_status")
    private boolean sizeStatus;

    private CustomCreatePOModel customCreatePOData;

    private ProductMetaAttribute metaAttribute;
    private boolean metaAttributeloaded;
    /**
     * Caches the text built by getPurchasePrice. Every call to that getter overwrites it,
     * including any value given to setPurchasePrice.
     */
    private String purchasePrice;



    public static final Creator<VendorProduct> CREATOR = new Creator<VendorProduct>() {
        @Override
        public VendorProduct createFromParcel(Parcel in) {
            return new VendorProduct(in);
        }

        @Override
        public VendorProduct[] newArray(int size) {
            return new VendorProduct[size];
        }
    };

    public int getVendorProductId() {
        return vendorProductId;
    }

    public void setVendorProductId(int vendorProductId) {
        this.vendorProductId = vendorProductId;
    }

    public String getVendorProductPrice() {
        return vendorProductPrice;
    }

    public void setVendorProductPrice(String vendorProductPrice) {
        this.vendorProductPrice = vendorProductPrice;
    }

    public String getVendorProductName() {
        return vendorProductName;
    }

    public void setVendorProductName(String vendorProductName) {
        this.vendorProductName = vendorProductName;
    }

    public String getVendorProductBasicUnitId() {
        return vendorProductBasicUnitId;
    }

    public void setVendorProductBasicUnitId(String vendorProductBasicUnitId) {
        this.vendorProductBasicUnitId = vendorProductBasicUnitId;
    }

    public String getVendorProductBasicUnit() {
        return vendorProductBasicUnit;
    }

    public void setVendorProductBasicUnit(String vendorProductBasicUnit) {
        this.vendorProductBasicUnit = vendorProductBasicUnit;
    }

    public String getVendorProductCurrentStock() {
        return vendorProductCurrentStock;
    }

    public void setVendorProductCurrentStock(String vendorProductCurrentStock) {
        this.vendorProductCurrentStock = vendorProductCurrentStock;
    }

    public String getVendorProductImageUrl() {
        return vendorProductImageUrl;
    }

    public void setVendorProductImageUrl(String vendorProductImageUrl) {
        this.vendorProductImageUrl = vendorProductImageUrl;
    }

    public String getVendorProductCurrency() {
        return vendorProductCurrency;
    }

    public void setVendorProductCurrency(String vendorProductCurrency) {
        this.vendorProductCurrency = vendorProductCurrency;
    }

    public int getVendorProductCategoryId() {
        return vendorProductCategoryId;
    }

    public void setVendorProductCategoryId(int vendorProductCategoryId) {
        this.vendorProductCategoryId = vendorProductCategoryId;
    }

    public int getVendorProductParentCategoryId() {
        return vendorProductParentCategoryId;
    }

    public void setVendorProductParentCategoryId(int vendorProductParentCategoryId) {
        this.vendorProductParentCategoryId = vendorProductParentCategoryId;
    }

    public CustomCreatePOModel getCustomCreatePOData() {
        return customCreatePOData;
    }

    public void setCustomCreatePOData(CustomCreatePOModel customCreatePOData) {
        this.customCreatePOData = customCreatePOData;
    }

    public ProductMetaAttribute getMetaAttribute() {
        return metaAttribute;
    }

    public void setMetaAttribute(ProductMetaAttribute metaAttribute) {
        this.metaAttribute = metaAttribute;
    }

    public boolean isAttributeAlloted() {
        return attributeAlloted;
    }

    public void setAttributeAlloted(boolean attributeAlloted) {
        this.attributeAlloted = attributeAlloted;
    }

    public boolean isColorStatus() {
        return colorStatus;
    }

    public void setColorStatus(boolean colorStatus) {
        this.colorStatus = colorStatus;
    }

    public boolean isSizeStatus() {
        return sizeStatus;
    }

    public void setSizeStatus(boolean sizeStatus) {
        this.sizeStatus = sizeStatus;
    }

    public boolean isMetaAttributeloaded() {
        return metaAttributeloaded;
    }

    public void setMetaAttributeloaded(boolean metaAttributeloaded) {
        this.metaAttributeloaded = metaAttributeloaded;
    }

    public String getPurchasePrice() {
        // Resets the field first so each call rebuilds the text from scratch instead of appending
        // to the last result.
        purchasePrice = "";
        // Both missing cases end in the same fixed message: no nested model, or no unit price in
        // it.
        if (customCreatePOData != null) {

            if (customCreatePOData.getRequiredStockUnitPrice() != null) {
                // For example, currency "USD", unit price 12.5 and unit "kg" give "USD 12.5 kg". A
                // null or empty currency gives "12.5 kg". With no unit, the text keeps a trailing
                // space: "USD 12.5 ".
                if (vendorProductCurrency != null && !vendorProductCurrency.isEmpty()) {
                    purchasePrice += vendorProductCurrency + " ";
                }
                purchasePrice += customCreatePOData.getRequiredStockUnitPrice() + " ";
                if (vendorProductBasicUnit !=null && !vendorProductBasicUnit.isEmpty())
                {
                    purchasePrice += vendorProductBasicUnit;
                }
            } else {
                purchasePrice = "purchase price not available";
            }
        } else
            purchasePrice = "purchase price not available";
        return purchasePrice;
    }

    /**
     * The value set here lasts only until the next getPurchasePrice call, though writeToParcel
     * sends whatever is stored at that moment.
     */
    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Starts with an empty nested model so getPurchasePrice does not meet a null one on a new
     * product. Gson also calls this constructor, so parsed products keep this model unless the
     * JSON supplies that key.
     */
    public VendorProduct() {
        customCreatePOData = new CustomCreatePOModel();
    }

    /**
     * Must mirror writeToParcel field for field. Booleans come back true for any non-zero byte.
     */
    protected VendorProduct(Parcel in) {
        vendorProductId = in.readInt();
        vendorProductPrice = in.readString();
        vendorProductName = in.readString();
        vendorProductBasicUnitId = in.readString();
        vendorProductBasicUnit = in.readString();
        vendorProductCurrentStock = in.readString();
        vendorProductImageUrl = in.readString();
        vendorProductCurrency = in.readString();
        vendorProductCategoryId = in.readInt();
        attributeAlloted = in.readByte() != 0;
        vendorProductParentCategoryId = in.readInt();
        colorStatus = in.readByte() != 0;
        sizeStatus = in.readByte() != 0;
        // readParcelable returns null when null was written, so customCreatePOData can be null
        // after a round trip even though the no-arg constructor sets it.
        customCreatePOData = in.readParcelable(CustomCreatePOModel.class.getClassLoader());
        metaAttribute = in.readParcelable(ProductMetaAttribute.class.getClassLoader());
        metaAttributeloaded = in.readByte() != 0;
        purchasePrice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields in declaration order. A new field must be added at the same
     * point here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vendorProductId);
        dest.writeString(vendorProductPrice);
        dest.writeString(vendorProductName);
        dest.writeString(vendorProductBasicUnitId);
        dest.writeString(vendorProductBasicUnit);
        dest.writeString(vendorProductCurrentStock);
        dest.writeString(vendorProductImageUrl);
        dest.writeString(vendorProductCurrency);
        dest.writeInt(vendorProductCategoryId);
        // Each boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (attributeAlloted ? 1 : 0));
        dest.writeInt(vendorProductParentCategoryId);
        dest.writeByte((byte) (colorStatus ? 1 : 0));
        dest.writeByte((byte) (sizeStatus ? 1 : 0));
        dest.writeParcelable(customCreatePOData, flags);
        dest.writeParcelable(metaAttribute, flags);
        dest.writeByte((byte) (metaAttributeloaded ? 1 : 0));
        // Sends the stored text rather than a freshly built one, so it reflects the last
        // getPurchasePrice or setPurchasePrice call.
        dest.writeString(purchasePrice);
    }

    @Override
    public String toString() {
        return "VendorProduct{" +
                "vendorProductId=" + vendorProductId +
                ", vendorProductPrice='" + vendorProductPrice + '\'' +
                ", vendorProductName='" + vendorProductName + '\'' +
                ", vendorProductBasicUnitId='" + vendorProductBasicUnitId + '\'' +
                ", vendorProductBasicUnit='" + vendorProductBasicUnit + '\'' +
                ", vendorProductCurrentStock='" + vendorProductCurrentStock + '\'' +
                ", vendorProductImageUrl='" + vendorProductImageUrl + '\'' +
                ", vendorProductCurrency='" + vendorProductCurrency + '\'' +
                ", vendorProductCategoryId=" + vendorProductCategoryId +
                ", attributeAlloted=" + attributeAlloted +
                ", vendorProductParentCategoryId=" + vendorProductParentCategoryId +
                ", colorStatus=" + colorStatus +
                ", sizeStatus=" + sizeStatus +
                ", customCreatePOData=" + customCreatePOData +
                ", metaAttribute=" + metaAttribute +
                ", metaAttributeloaded=" + metaAttributeloaded +
                ", purchasePrice='" + purchasePrice + '\'' +
                '}';
    }

    // All products compare as equal, so sorting keeps the existing order
    @Override
    public int compareTo(VendorProduct another) {
        this.getVendorProductId();
        another.getVendorProductId();
        return 0;
    }
}
