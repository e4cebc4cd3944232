/*
 * Groups one RequisitionCreationDataModel with a list of RequisitionCreationProductModel entries,
 * and is Serializable so the whole group can be passed along as one object.
 */
package com.alnotro.yottomanager.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RequisitionCreationModel implements Serializable {

    /**
     * Both fields start as non-null empty objects, so the getters return usable values unless a
     * setter passes null. The fields are package-private, so other classes in this package can
     * also reach them directly.
     */
    RequisitionCreationDataModel data = new RequisitionCreationDataModel();
    ArrayList<RequisitionCreationProductModel> products = new ArrayList<>();

    public RequisitionCreationDataModel getData() {
        return data;
    }

    public void setData(RequisitionCreationDataModel data) {
        this.data = data;
    }

    public ArrayList<RequisitionCreationProductModel> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<RequisitionCreationProductModel> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        return "RequisitionCreationModel{" +
                "data=" + data +
                ", products=" + products +
                '}';
    }
}
