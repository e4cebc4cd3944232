package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bill Item Discount Model class, its helps the discount items
 */
@SuppressWarnings("ALL")
public class BillItemDiscount implements Serializable {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("order_details_attributes")
    private ArrayList<BillItemDiscountDetail> billItemDiscounts;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ArrayList<BillItemDiscountDetail> getBillItemDiscounts() {
        return billItemDiscounts;
    }

    public void setBillItemDiscounts(ArrayList<BillItemDiscountDetail> billItemDiscounts) {
        this.billItemDiscounts = billItemDiscounts;
    }

    /**
     * @param orderDetails
     * @param updateFlag // if flag value is discount , we set dis amount, and remarks, if flag value is nc we set the detail as nc
     * @return the discount model holding a single item detail for the given order item
     * */
    public BillItemDiscount getDiscountdetail(OrderDetails orderDetails, String updateFlag){

        // A new instance is built and returned; the fields of the object this is called on are
        // neither read nor changed.
        BillItemDiscount billItemDiscount   = new BillItemDiscount();

        billItemDiscount.setOrderId(String.valueOf(orderDetails.getOrderId()));

        ArrayList<BillItemDiscountDetail> itemDiscountDetailArrayList               =  new ArrayList<>();

        BillItemDiscountDetail billItemDiscountDetail=   new BillItemDiscountDetail();

        // updateFlag must not be null, because equalsIgnoreCase is called on it below; both flag
        // checks ignore case.
        billItemDiscountDetail.setId(String.valueOf(orderDetails.getId()));

        /*
        * If flag is discount we set dis amount, and remarks
        * */
        if(updateFlag.equalsIgnoreCase("discount")){
            billItemDiscountDetail.setDiscount(orderDetails.getDiscountedAmount()); // order item dis amount
            billItemDiscountDetail.setRemarks(orderDetails.getReason()); // discount Remarks

        }

        /*
        * If flag is nc we set amount, and remarks
        * */
        if(updateFlag.equalsIgnoreCase("nc")){
            // For nc, the item's full subtotal is sent in the discount field, and the nc status is
            // sent as the remarks.
            billItemDiscountDetail.setDiscount(orderDetails.getSubtotal()); // Order item original amount
            billItemDiscountDetail.setRemarks(orderDetails.getNcStatus()); // NC Remarks
        }

        // These are set for every flag. A flag that is neither discount nor nc still yields a
        // detail with id, quantity and product id, but with no discount or remarks.
        billItemDiscountDetail.setItemQuantity(String.valueOf(orderDetails.getQuantity()));
        billItemDiscountDetail.setMenuProductId(String.valueOf(orderDetails.getMenu_product_id()));

        // The returned list always holds exactly one detail.
        itemDiscountDetailArrayList.add(billItemDiscountDetail);

        billItemDiscount.setBillItemDiscounts(itemDiscountDetailArrayList);

        return billItemDiscount;
    }

}
