/*
 * Turns a purchase-order model into the nested JSON object {"purchase_order": {...}} sent when a
 * PO is created. The order's header fields are copied first. Each product attribute then becomes
 * an object holding its ids, amount and price, plus an optional array of color/size/quantity
 * descriptions. Any exception is logged and the result is returned anyway.
 */
package com.alnotro.yottomanager.util;

import android.util.Log;

import com.alnotro.yottomanager.model.POCreationProductModel;
import com.alnotro.yottomanager.model.POMetaAttribute;
import com.alnotro.yottomanager.model.PurchaseOrderAttributes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public JSONObject getPOCreationData(POCreationProductModel postInput) {

        // This is created outside the try. Because "purchase_order" is added only as the last
        // step, any failure returns an empty object rather than a half-filled order.
        JSONObject sendData = new JSONObject();
        try {
            JSONObject items = new JSONObject();
            items.put("store_id", postInput.getPurchase_order().getStore_id());
            items.put("user_id", postInput.getPurchase_order().getUser_id());
            items.put("unit_id", postInput.getPurchase_order().getUnit_id());
            items.put("name", postInput.getPurchase_order().getName());
            items.put("valid_from", postInput.getPurchase_order().getValid_from());
            items.put("valid_till", postInput.getPurchase_order().getValid_till());
            items.put("vendor_id", postInput.getPurchase_order().getVendor_id());

            JSONArray productList = new JSONArray();
            // Products are written in the order the model's list gives them.
            for (PurchaseOrderAttributes product : postInput.getPurchase_order().getPurchase_order_metum_attributes()) {
                JSONObject productData = new JSONObject();

                productData.put("product_id", product.getProduct_id());
                productData.put("product_amount", product.getProduct_amount());
                productData.put("vendor_price", product.getVendor_price());

                JSONArray descriptionsAttributes = new JSONArray();
                for (POMetaAttribute descriptionsAttribute : product.getPurchase_order_metum_descrptions_attributes()) {
                    JSONObject descriptionData = new JSONObject();
                    // Zero ids count as "not set" and are left out, but quantity is always
                    // written. For example, product 12, color 0, size 5 and quantity 3 give
                    // {"product_id":12,"size_id":5,"quantity":3}.
                    if (product.getProduct_id() != 0)
                        descriptionData.put("product_id", product.getProduct_id());
                    if (descriptionsAttribute.getColor_id() != 0)
                        descriptionData.put("color_id", descriptionsAttribute.getColor_id());

                    if (descriptionsAttribute.getSize_id() != 0)
                        descriptionData.put("size_id", descriptionsAttribute.getSize_id());
                    descriptionData.put("quantity", descriptionsAttribute.getQuantity());

                    descriptionsAttributes.put(descriptionData);
                }
                // When a product has no descriptions, the key is left out rather than sent as an
                // empty array.
                if (descriptionsAttributes.length() != 0)
                    productData.put("purchase_order_metum_descrptions_attributes",
                            descriptionsAttributes);
                productList.put(productData);
            }

            // The product list is always included, as an empty array when there are no products.
            items.put("purchase_order_metum_attributes", productList);

            sendData.put("purchase_order", items);
        } catch (JSONException e) {
            Log.e("JsonUtil","getPOCreationData: ",e);
        }catch (Exception e) {
            Log.e("JsonUtil","getPOCreationData: ",e);
        }
        return sendData;
    }
}
