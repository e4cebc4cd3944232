package com.alnotro.yottomanager.apirequest;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.fragment.PurchaseOrderVendorProductListFragment;
import com.alnotro.yottomanager.model.ProductMetaAttribute;
import com.alnotro.yottomanager.model.VendorProduct;
import com.evrencoskun.tableview.TableView;

/**
 * Fetches the sizes and colours of one vendor product for the purchase order creation list,
 * stores them on the product and lets the fragment draw the product's detail view.
 */
public class ProductMetaWebServiceHandler
        extends ProductMetaRequestHandler<PurchaseOrderVendorProductListFragment, VendorProduct> {

    private static final String TAG = ProductMetaWebServiceHandler.class.getSimpleName();
    private static final String TAG_PRODUCT_META_REQUEST = "product_meta_request";

    public ProductMetaWebServiceHandler(PurchaseOrderVendorProductListFragment fragment, VendorProduct product,
                                        RecyclerView recyclerView, TableView tableView) {
        super(TAG, TAG_PRODUCT_META_REQUEST, fragment, product, recyclerView, tableView);
    }

    @Override
    int productId() {
        return mProduct.getVendorProductId();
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
