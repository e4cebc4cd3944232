/*
 * Specialises the shared product meta request for a product in a purchase order being received. It
 * sends getProductId as product_id, stores the result and its loaded flag on that product, and
 * draws through PurchaseOrderReceiveDetailFragment.
 */
package com.alnotro.yottomanager.apirequest;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.fragment.PurchaseOrderReceiveDetailFragment;
import com.alnotro.yottomanager.model.ProductMetaAttribute;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct;
import com.evrencoskun.tableview.TableView;

/**
 * Fetches the sizes and colours of one product of a purchase order being received,
 * stores them on the product and lets the fragment draw the product's detail view.
 */
public class ReceivePOProductMetaWebServiceHandler
        extends ProductMetaRequestHandler<PurchaseOrderReceiveDetailFragment, PurchaseOrderReceiveProduct> {

    private static final String TAG = ReceivePOProductMetaWebServiceHandler.class.getSimpleName();
    /**
     * This queue tag differs from the vendor product variant's, so cancelling by one tag leaves
     * the other screen's requests running.
     */
    private static final String TAG_PRODUCT_META_REQUEST = "receive_product_meta_request";

    public ReceivePOProductMetaWebServiceHandler(PurchaseOrderReceiveDetailFragment fragment, PurchaseOrderReceiveProduct product,
                                                 RecyclerView recyclerView, TableView tableView) {
        super(TAG, TAG_PRODUCT_META_REQUEST, fragment, product, recyclerView, tableView);
    }

    @Override
    int productId() {
        // Sends the product id, where the vendor variant sends getVendorProductId.
        return mProduct.getProductId();
    }

    @Override
    void setMetaAttribute(ProductMetaAttribute metaAttribute) {
        mProduct.setMetaAttribute(metaAttribute);
        mProduct.setMetaAttributeloaded(true);
    }

    @Override
    void populateDetailView() {
        mFragment.populateDetailView(mProduct, mTableView, mRecyclerView);
    }
}
