/*
 * Fetches one product's size and colour attributes over Volley and hands the drawing back to the
 * owning fragment. Subclasses supply the product id, where the result is stored and which fragment
 * callback draws. loadProductMetaInfo builds the URL from stored preferences, shows a spinner row
 * in the recycler view and queues the request under a per-subclass tag. Both the success and the
 * error listener end in showDetailView, which removes the spinner and draws only while the
 * fragment is still attached.
 */
package com.alnotro.yottomanager.apirequest;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.constant.ApiConstant;
import com.alnotro.yottomanager.constant.ApplicationConstant;
import com.alnotro.yottomanager.model.ProductMetaAttribute;
import com.alnotro.yottomanager.model.VendorProductMetaResponse;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrencoskun.tableview.TableView;

import java.util.HashMap;
import java.util.Map;

/**
 * The request ProductMetaWebServiceHandler and ReceivePOProductMetaWebServiceHandler share: fetches the sizes and
 * colours of one product, stores them on the product and lets the fragment draw the product's detail view.
 */
abstract class ProductMetaRequestHandler<F extends Fragment, P> {

    /**
     * mLogTag labels this subclass's log lines; mRequestTag is the tag the request is queued
     * under, so AppController.cancelNetworkRequests with the same tag can drop it.
     */
    private final String mLogTag;
    private final String mRequestTag;

    final F mFragment;
    final P mProduct;
    final RecyclerView mRecyclerView;
    /**
     * The request never uses this itself; the subclasses only pass it on to the fragment's draw
     * callback.
     */
    final TableView mTableView;

    ProductMetaRequestHandler(String logTag, String requestTag, F fragment, P product,
                              RecyclerView recyclerView, TableView tableView) {
        this.mLogTag = logTag;
        this.mRequestTag = requestTag;
        this.mFragment = fragment;
        this.mProduct = product;
        this.mRecyclerView = recyclerView;
        this.mTableView = tableView;
    }

    /** The product's id the request sends as product_id. */
    abstract int productId();

    /** Stores the loaded meta attribute on the product and marks it loaded. */
    abstract void setMetaAttribute(ProductMetaAttribute metaAttribute);

    /** The fragment's callback that draws the product's detail view. */
    abstract void populateDetailView();

    /**
     * GET url + "api/v2/products/get_colors_sizes?device_id&product_id". The detail list shows a
     * loading row meanwhile. On an "ok" answer the product gets its meta attribute; in every case
     * populateDetailView then draws the table, the single-attribute rows or the retry row.
     */
    public void loadProductMetaInfo() {
        Activity activity = mFragment.getActivity();
        // A detached fragment has no activity, so there is no context for preferences or the
        // queue; nothing is sent and no spinner is shown.
        if (activity == null) {
            return;
        }
        SharedPreferenceController preference = SharedPreferenceController.getInstance(activity);
        // The stored base url and the path constant are joined as plain strings before parsing,
        // and appendQueryParameter percent-encodes the values; for example, product 42 adds
        // product_id=42.
        String requestUrl = Uri.parse(preference.getString("url") + ApiConstant.PRODUCTMETA_API).buildUpon()
                .appendQueryParameter("device_id", preference.getString("device_id"))
                .appendQueryParameter(ApplicationConstant.PRODUCT_ID, String.valueOf(productId()))
                .build().toString();
        // The token is read once on the calling thread and captured as final, so getHeaders, which
        // Volley calls later on its own thread, uses this value.
        final String authToken = preference.getString("auth_token");
        Log.i(mLogTag, "loadProductMetaInfo url: " + requestUrl);

        mRecyclerView.setVisibility(View.VISIBLE);
        // This spinner placeholder stays until showDetailView replaces the adapter with null.
        mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());

        VolleyRequestController<VendorProductMetaResponse> request = new VolleyRequestController<VendorProductMetaResponse>(
                requestUrl, VendorProductMetaResponse.class, new Response.Listener<VendorProductMetaResponse>() {
            @Override
            public void onResponse(VendorProductMetaResponse response) {
                // A reply with another status or without data leaves the product's attribute and
                // loaded flag untouched, but the detail view is still drawn.
                if (response != null && "ok".equalsIgnoreCase(response.getStatus()) && response.getData() != null) {
                    setMetaAttribute(response.getData());
                } else {
                    Log.e(mLogTag, "product meta not loaded: " + response);
                }
                showDetailView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(mLogTag, "product meta request onErrorResponse: " + VolleyErrorHelper.getMessage(error));
                showDetailView();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // With no stored token, the request goes out without an Authorization header
                // instead of with a null value.
                if (authToken != null) {
                    headers.put("Authorization", authToken);
                }
                return headers;
            }

            @Override
            public Priority getPriority() {
                // IMMEDIATE lets the queue dispatch this ahead of lower-priority requests waiting
                // in it.
                return Priority.IMMEDIATE;
            }
        };
        // Caching is off, so every load asks the server afresh.
        request.setShouldCache(false);
        // The initial timeout is 5 s, with Volley's default retry count and backoff multiplier;
        // each retry lengthens the timeout by that multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((AppController) activity.getApplication()).addToRequestQueue(request, mRequestTag);
    }

    private void showDetailView() {
        // The listeners may run after the fragment was removed; its views and callback are then
        // left alone.
        if (!mFragment.isAdded()) {
            return;
        }
        mRecyclerView.setAdapter(null);
        populateDetailView();
    }
}
