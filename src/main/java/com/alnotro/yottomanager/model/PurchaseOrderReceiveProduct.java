/*
 * Holds one product line of a purchase order, with its quantity, prices, color, size and expiry
 * flags and variant breakdown, and turns it into upload rows. Gson fills the annotated fields from
 * the JSON keys named in @SerializedName and fills the others by their own field names. The Parcel
 * constructor and writeToParcel carry every field except metaAttributeMap. Callers fill
 * metaAttributeMap with per-cell quantities, and getmetadata uses it in preference to
 * productMetaDescriptions, reading colorStatus and sizeStatus to decide which header becomes color
 * and which becomes size. updateExpirydate writes a picked day into an EditText and does not touch
 * this object.
 */
package com.alnotro.yottomanager.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.annotations.SerializedName;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both Serializable and Parcelable, so it can go into an Intent or Bundle either way.
 * Only the Parcelable path drops metaAttributeMap; Java serialization includes it, because HashMap
 * is Serializable.
 */
public class PurchaseOrderReceiveProduct implements Serializable, Parcelable {
    /**
     * The map must be non-null before getmetadata runs, because getmetadata calls isEmpty on it
     * without a null check. Gson uses a no-arg constructor when one exists, so JSON-built
     * instances also start with an empty map.
     */
    public PurchaseOrderReceiveProduct() {
        metaAttributeMap = new HashMap<>();
    }

    private int id;

    @SerializedName("product_id")
    private int productId;

    private String created_at;

    /**
     * The JSON key product_amount lands here as text. Nothing in this class parses it as a number.
     */
    @SerializedName("product_amount")
    private String productQuantity;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("basic_unit")
    private String productBasicUnit;

    @SerializedName("currency")
    private String currency;

    @SerializedName("vendor_price")
    private String vendorPrice;

    @SerializedName("color_status")
    private boolean colorStatus;

    @SerializedName("size_status")
    private boolean sizeStatus;

    /**
     * The JSON key expiry_date fills this boolean flag, not the expiryDate string below. That
     * string has no annotation and is filled only from a key named expiryDate or through its
     * setter.
     */
    @SerializedName("expiry_date")
    private boolean expiryStatus;

    /**
     * Fallback source for getmetadata when metaAttributeMap is empty. It may be null, which
     * getmetadata checks for.
     */
    @SerializedName("purchase_order_item_descriptions")
    private ArrayList<ProductMetaDescription> productMetaDescriptions;

    private String price;

    private String confirmedreceivedPO;

    private String confirmedreceivedPOUnitPrice;

    private String confirmedreceivedPOTotalPrice;

    private String salePrice;

    private String productMRP;

    private boolean selected;

    private boolean isDetailViewOpen;
    private boolean multipleMetaSelected;
    private boolean singleMetaSelected;

    /**
     * Keyed by a String chosen by callers. getmetadata reads each value's column header, row
     * header and required quantity. The map is not parcelled, so after unparcelling it is empty
     * again.
     */
    private HashMap<String, VendorProductCellModel> metaAttributeMap;

    public boolean isMetaAttributeloaded() {
        return metaAttributeloaded;
    }

    public void setMetaAttributeloaded(boolean metaAttributeloaded) {
        this.metaAttributeloaded = metaAttributeloaded;
    }

    private boolean metaAttributeloaded;
    private String expiryDate;

    private String stringId;

    private ProductMetaAttribute metaAttribute;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any mismatch shifts every later
     * read and corrupts the rebuilt object.
     */
    protected PurchaseOrderReceiveProduct(Parcel in) {
        id = in.readInt();
        productId = in.readInt();
        created_at = in.readString();
        productQuantity = in.readString();
        productName = in.readString();
        productBasicUnit = in.readString();
        currency = in.readString();
        vendorPrice = in.readString();
        // Booleans travel as single bytes: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        colorStatus = in.readByte() != 0;
        sizeStatus = in.readByte() != 0;
        expiryStatus = in.readByte() != 0;
        // Pairs with writeTypedList. A null list round-trips as null, which is why getmetadata
        // null-checks productMetaDescriptions.
        productMetaDescriptions = in.createTypedArrayList(ProductMetaDescription.CREATOR);
        price = in.readString();
        confirmedreceivedPO = in.readString();
        confirmedreceivedPOUnitPrice = in.readString();
        confirmedreceivedPOTotalPrice = in.readString();
        salePrice = in.readString();
        productMRP = in.readString();
        selected = in.readByte() != 0;
        isDetailViewOpen = in.readByte() != 0;
        multipleMetaSelected = in.readByte() != 0;
        singleMetaSelected = in.readByte() != 0;
        metaAttributeloaded = in.readByte() != 0;
        expiryDate = in.readString();
        stringId = in.readString();
        // Pairs with writeParcelable, which records the concrete class, so the class loader must
        // be able to find it. A null metaAttribute reads back as null.
        metaAttribute = in.readParcelable(ProductMetaAttribute.class.getClassLoader());
        // Rebuilt empty rather than read, because writeToParcel never writes it. Any per-cell
        // quantities entered before parcelling are lost here.
        metaAttributeMap = new HashMap<>();
    }

    /**
     * The write order is the contract with the Parcel constructor, so change both together.
     * metaAttributeMap is not written. The Parcel constructor starts it as an empty map after
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeString(created_at);
        dest.writeString(productQuantity);
        dest.writeString(productName);
        dest.writeString(productBasicUnit);
        dest.writeString(currency);
        dest.writeString(vendorPrice);
        dest.writeByte((byte) (colorStatus ? 1 : 0));
        dest.writeByte((byte) (sizeStatus ? 1 : 0));
        dest.writeByte((byte) (expiryStatus ? 1 : 0));
        dest.writeTypedList(productMetaDescriptions);
        dest.writeString(price);
        dest.writeString(confirmedreceivedPO);
        dest.writeString(confirmedreceivedPOUnitPrice);
        dest.writeString(confirmedreceivedPOTotalPrice);
        dest.writeString(salePrice);
        dest.writeString(productMRP);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isDetailViewOpen ? 1 : 0));
        dest.writeByte((byte) (multipleMetaSelected ? 1 : 0));
        dest.writeByte((byte) (singleMetaSelected ? 1 : 0));
        dest.writeByte((byte) (metaAttributeloaded ? 1 : 0));
        dest.writeString(expiryDate);
        dest.writeString(stringId);
        // Passes the caller's flags through to the nested ProductMetaAttribute's own
        // writeToParcel.
        dest.writeParcelable(metaAttribute, flags);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray supports parcelled arrays.
     */
    public static final Creator<PurchaseOrderReceiveProduct> CREATOR = new Creator<PurchaseOrderReceiveProduct>() {
        @Override
        public PurchaseOrderReceiveProduct createFromParcel(Parcel in) {
            return new PurchaseOrderReceiveProduct(in);
        }

        @Override
        public PurchaseOrderReceiveProduct[] newArray(int size) {
            return new PurchaseOrderReceiveProduct[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductBasicUnit() {
        return productBasicUnit;
    }

    public void setProductBasicUnit(String productBasicUnit) {
        this.productBasicUnit = productBasicUnit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVendorPrice() {
        return vendorPrice;
    }

    public void setVendorPrice(String vendorPrice) {
        this.vendorPrice = vendorPrice;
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

    public boolean isExpiryStatus() {
        return expiryStatus;
    }

    public void setExpiryStatus(boolean expiryStatus) {
        this.expiryStatus = expiryStatus;
    }

    public ArrayList<ProductMetaDescription> getProductMetaDescriptions() {
        return productMetaDescriptions;
    }

    public void setProductMetaDescriptions(ArrayList<ProductMetaDescription> productMetaDescriptions) {
        this.productMetaDescriptions = productMetaDescriptions;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getConfirmedreceivedPO() {
        return confirmedreceivedPO;
    }

    public void setConfirmedreceivedPO(String confirmedreceivedPO) {
        this.confirmedreceivedPO = confirmedreceivedPO;
    }

    public String getConfirmedreceivedPOUnitPrice() {
        return confirmedreceivedPOUnitPrice;
    }

    public void setConfirmedreceivedPOUnitPrice(String confirmedreceivedPOUnitPrice) {
        this.confirmedreceivedPOUnitPrice = confirmedreceivedPOUnitPrice;
    }

    public String getConfirmedreceivedPOTotalPrice() {
        return confirmedreceivedPOTotalPrice;
    }

    public void setConfirmedreceivedPOTotalPrice(String confirmedreceivedPOTotalPrice) {
        this.confirmedreceivedPOTotalPrice = confirmedreceivedPOTotalPrice;
    }

    public String getProductMRP() {
        return productMRP;
    }

    public void setProductMRP(String productMRP) {
        this.productMRP = productMRP;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDetailViewOpen() {
        return isDetailViewOpen;
    }

    public void setDetailViewOpen(boolean detailViewOpen) {
        isDetailViewOpen = detailViewOpen;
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

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getStringId() {
        return stringId;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    public ProductMetaAttribute getMetaAttribute() {
        return metaAttribute;
    }

    public void setMetaAttribute(ProductMetaAttribute metaAttribute) {
        this.metaAttribute = metaAttribute;
    }

    /**
     * Returns the field itself, so entries a caller adds or removes change what getmetadata later
     * produces.
     */
    public HashMap<String, VendorProductCellModel> getMetaAttributeMap() {
        return metaAttributeMap;
    }

    public void setMetaAttributeMap(HashMap<String, VendorProductCellModel> metaAttributeMap) {
        this.metaAttributeMap = metaAttributeMap;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Includes the full metaAttributeMap and description list, so the text grows with the number
     * of variants.
     */
    @Override
    public String toString() {
        return "PurchaseOrderReceiveProduct{" +
                "id=" + id +
                ", productId=" + productId +
                ", created_at='" + created_at + '\'' +
                ", productQuantity='" + productQuantity + '\'' +
                ", productName='" + productName + '\'' +
                ", productBasicUnit='" + productBasicUnit + '\'' +
                ", currency='" + currency + '\'' +
                ", vendorPrice='" + vendorPrice + '\'' +
                ", colorStatus=" + colorStatus +
                ", sizeStatus=" + sizeStatus +
                ", expiryStatus=" + expiryStatus +
                ", productMetaDescriptions=" + productMetaDescriptions +
                ", price='" + price + '\'' +
                ", confirmedreceivedPO='" + confirmedreceivedPO + '\'' +
                ", confirmedreceivedPOUnitPrice='" + confirmedreceivedPOUnitPrice + '\'' +
                ", confirmedreceivedPOTotalPrice='" + confirmedreceivedPOTotalPrice + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", productMRP='" + productMRP + '\'' +
                ", selected=" + selected +
                ", isDetailViewOpen=" + isDetailViewOpen +
                ", multipleMetaSelected=" + multipleMetaSelected +
                ", singleMetaSelected=" + singleMetaSelected +
                ", metaAttributeloaded=" + metaAttributeloaded +
                ", expiryDate='" + expiryDate + '\'' +
                ", stringId='" + stringId + '\'' +
                ", metaAttribute=" + metaAttribute +
                ", metaAttributeMap=" + metaAttributeMap +
                '}';
    }

    /**
     * Both arguments are used without null checks. The activity supplies the dialog theme context
     * and the layout inflater. The view is cast to EditText when a day is picked, so any other
     * view type throws a ClassCastException at that point. The chosen date goes only to that
     * EditText; expiryDate on this object stays unchanged.
     */
    public void updateExpirydate(final View view, final DashboardActivity activity) {
        Log.i("abc", "updateExpirydate: " + activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        View dialogView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_calenderview, null);
        final MaterialCalendarView cv = dialogView.findViewById(R.id.calendarView);
        builder.setView(dialogView);
        builder.setTitle("SET EXPIRY DATE");
        final AlertDialog datepickerdialog = builder.create();
        // Sets the current moment as the minimum date, so days before today cannot be chosen. The
        // edit only takes effect once commit() is called.
        cv.state().edit().setMinimumDate(Calendar.getInstance().getTime()).commit();
        // The listener is attached after show(). It is still in place before any tap can reach the
        // calendar.
        datepickerdialog.show();

        cv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget,
                                       @NonNull CalendarDay date,
                                       boolean selected) {
                // Formats as four-digit year, two-digit month and two-digit day joined by hyphens,
                // using the device's default locale and time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                ((EditText) view).setText(format.format(date.getDate()));
                // Closes the dialog after the first selection, so each call sets the field at most
                // once.
                datepickerdialog.dismiss();
            }
        });

    }

    /**
     * Always returns a list, possibly empty, never null. If metaAttributeMap has entries, it
     * builds one row per entry and ignores productMetaDescriptions. Otherwise it copies one row
     * per description. If both sources are empty or the list is null, the result is empty. Rows
     * from the map follow HashMap iteration order, which has no defined sequence.
     */
    public ArrayList<ReceivePOUploadProductMetaData> getmetadata() {
        ArrayList<ReceivePOUploadProductMetaData> metaData = new ArrayList<>();
        if (!metaAttributeMap.isEmpty()) {
            for (Map.Entry<String, VendorProductCellModel> entry : metaAttributeMap.entrySet()) {
                VendorProductCellModel productModel = entry.getValue();
                ReceivePOUploadProductMetaData data = new ReceivePOUploadProductMetaData();
                // With both flags set, the column header is the color and the row header is the
                // size. For example, an entry with column header Red and row header M gives color
                // Red and size M.
                if (sizeStatus && colorStatus) {
                    //size and colour both
                    data.setColor(productModel.getColumnHeaderName());
                    data.setSize(productModel.getRowHeaderName());
                } else if ((sizeStatus || colorStatus)) {
                    if (sizeStatus) {
                        data.setSize(productModel.getColumnHeaderName());
                    } else if (colorStatus) {
                        data.setColor(productModel.getColumnHeaderName());
                    }
                }
                // A null required quantity leaves the row's qty unset rather than writing a value.
                // The row is still added.
                if (productModel.getRequiredQty() != null) {
                    data.setQty(String.valueOf(productModel.getRequiredQty()));
                }
                metaData.add(data);
            }
        } else {
            // Each description contributes its color, size and quantity as they are, regardless of
            // colorStatus and sizeStatus.
            if (productMetaDescriptions != null && !productMetaDescriptions.isEmpty()) {
                for (ProductMetaDescription desc : productMetaDescriptions) {
                    ReceivePOUploadProductMetaData data = new ReceivePOUploadProductMetaData();
                    data.setColor(desc.getColorName());
                    data.setSize(desc.getSizeName());
                    data.setQty(String.valueOf(desc.getQuantity()));
                    metaData.add(data);
                }
            }
        }
        return metaData;
    }

}
