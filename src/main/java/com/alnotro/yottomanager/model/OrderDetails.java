package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One item of an order ("order_items" of each order in the bills response). id, product_name,
 * quantity, subtotal, menu_product_id, remarks and bill_status come from the JSON; orderId,
 * discountedAmount, reason, ncStatus and selected are filled in by the edit-bill screens.
 */
public class OrderDetails implements Serializable, Parcelable {

    private int id;
    private String product_name;
    private Double quantity;
    private String subtotal;
    private int menu_product_id;
    private String remarks;
    private String bill_status;

    private int orderId;
    private String discountedAmount;
    private String reason;
    private String ncStatus;
    private boolean selected;

    public OrderDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OrderDetails(Parcel in) {
        id = in.readInt();
        product_name = in.readString();
        quantity = (Double) in.readValue(Double.class.getClassLoader());
        subtotal = in.readString();
        menu_product_id = in.readInt();
        remarks = in.readString();
        bill_status = in.readString();
        orderId = in.readInt();
        discountedAmount = in.readString();
        reason = in.readString();
        ncStatus = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(product_name);
        dest.writeValue(quantity);
        dest.writeString(subtotal);
        dest.writeInt(menu_product_id);
        dest.writeString(remarks);
        dest.writeString(bill_status);
        dest.writeInt(orderId);
        dest.writeString(discountedAmount);
        dest.writeString(reason);
        dest.writeString(ncStatus);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public int getMenu_product_id() {
        return menu_product_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getBill_status() {
        return bill_status;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNcStatus() {
        return ncStatus;
    }

    public void setNcStatus(String ncStatus) {
        this.ncStatus = ncStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A discounted amount is valid when it parses as a number greater than 0 and not above the
     * item's subtotal. Text that does not parse, or a subtotal that does not, is invalid.
     */
    public boolean validateDiscountedAmount() {
        try {
            double discount = Double.parseDouble(discountedAmount.trim());
            double itemTotal = Double.parseDouble(subtotal.trim());
            return discount > 0 && discount <= itemTotal;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
