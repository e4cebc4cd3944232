/*
 * Drives the editable rows of a purchase-order receive screen. Each PurchaseOrderReceiveProduct
 * gets a confirm checkbox, quantity, unit-price and total-price fields, and an expandable detail
 * area. Binding fills the fields from confirmed values first, then from the ordered quantity or
 * vendor price, and locks rows already selected. Typing in one field recomputes another: quantity
 * or unit price give total = quantity × unit price, and total gives unit price = total ÷ quantity.
 * A per-holder autochange flag stops these programmatic writes from recomputing back. Ticking the
 * checkbox copies the field texts into the product and disables the row, and the fragment fills
 * the meta table.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.databinding.RowPurchaseorderReceiveDetailBinding;
import com.alnotro.yottomanager.fragment.PurchaseOrderReceiveDetailFragment;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct;
import com.alnotro.yottomanager.util.AnimationUtil;
import com.alnotro.yottomanager.util.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReceivePurchaseOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Used for drawables and toasts, and cast to DashboardActivity during binding, so it must be
     * that activity.
     */
    private Context mContext;
    /**
     * Called during binding to fill the meta table of rows whose product has multiple metas
     * selected.
     */
    private PurchaseOrderReceiveDetailFragment fragment;
    /**
     * Held by reference; checkbox and confirmed values are written back into these product
     * objects, which lets a recycled holder restore a row's state on rebinding.
     */
    private List<PurchaseOrderReceiveProduct> purchaseOrderProductList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Placeholder view type; 1 differs from the 0 that super.getItemViewType gives normal rows.
     */
    private final int EMPTY_VIEW = 1;

    public ReceivePurchaseOrderDetailAdapter(List<PurchaseOrderReceiveProduct> purchaseOrderProductList, Context mContext, PurchaseOrderReceiveDetailFragment fragment) {
        this.purchaseOrderProductList = new ArrayList<>();
        this.purchaseOrderProductList = purchaseOrderProductList;
        this.mContext = mContext;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new ReceivePurchaseOrderDetailAdapter.EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_purchaseorder_receive_detail, parent, false);
            return new ReceivePurchaseOrderDetailAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReceivePurchaseOrderDetailAdapter.EmptyViewHolder) {
            ReceivePurchaseOrderDetailAdapter.EmptyViewHolder emptyViewHolder = (ReceivePurchaseOrderDetailAdapter.EmptyViewHolder) holder;
            // No listener is attached to the retry button here, so binding hides it.
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            emptyViewHolder.emptyListTextView.setText("purchase order details are not Available");
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            PurchaseOrderReceiveProduct dataBean = purchaseOrderProductList.get(position);
            // Attaches the generated binding to this holder's row so its layout expressions read
            // the current product and the activity.
            RowPurchaseorderReceiveDetailBinding binding = DataBindingUtil.bind(vh.itemView);
            binding.setReceiveData(dataBean);
            // Throws ClassCastException if the adapter was built with a context that is not a
            // DashboardActivity.
            binding.setContext((DashboardActivity) mContext);

            // Each setText below fires this holder's TextWatcher, so the fields recompute as they
            // are filled. For example, quantity "4" followed by vendor price "2.50" leaves the
            // total at "10.00" unless a confirmed total overwrites it afterwards.
            if (dataBean.getConfirmedreceivedPO() == null) {
                vh.receivePOQuantityEditText.setText(String.valueOf(dataBean.getProductQuantity()));
            } else {
                vh.receivePOQuantityEditText.setText(String.valueOf(dataBean.getConfirmedreceivedPO()));
            }

            // Unit price prefers the confirmed value, then the vendor price, then empty. Writing
            // empty through the watcher also clears the total.
            if (dataBean.getConfirmedreceivedPOUnitPrice() != null) {
                vh.poProductUnitPriceEditText.setText(dataBean.getConfirmedreceivedPOUnitPrice());
            } else if (dataBean.getVendorPrice() != null) {
                vh.poProductUnitPriceEditText.setText(dataBean.getVendorPrice());
            } else {
                vh.poProductUnitPriceEditText.setText("");
            }

            // Only a confirmed total replaces the value the watcher derived above; otherwise the
            // computed total stays.
            if (dataBean.getConfirmedreceivedPOTotalPrice() != null) {
                vh.poProductTotalPriceEditText.setText(dataBean.getConfirmedreceivedPOTotalPrice());
            }

            if (vh.mRecycler.getTag(R.id.tag_editablefield) == null) {
                vh.mRecycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
                vh.mRecycler.setLayoutManager(layoutManager);
            }

            vh.confirmReceivePOCheckBox.setChecked(dataBean.isSelected());

            // Tagging the product on each control lets onClick take the row's current product from
            // the clicked view, whichever position the holder now shows.
            vh.confirmReceivePOCheckBox.setTag(dataBean);
            vh.receivePOQuantityEditText.setTag(dataBean);
            vh.poProductUnitPriceEditText.setTag(dataBean);
            vh.poProductTotalPriceEditText.setTag(dataBean);
            // The detail button carries the row's table, inner list and detail layout under
            // separate keys. Code that only gets the clicked button, such as the item click
            // listener, can reach them through it.
            vh.poDetailButton.setTag(R.id.tag_table, vh.mTableview);
            vh.poDetailButton.setTag(R.id.tag_recycler, vh.mRecycler);
            vh.poDetailButton.setTag(R.id.tag_detailview, vh.detailViewLayout);

            // The row's quantity field is reachable from its table and inner list through
            // tag_editablefield.
            vh.mTableview.setTag(R.id.tag_editablefield, vh.receivePOQuantityEditText);
            vh.mRecycler.setTag(R.id.tag_editablefield, vh.receivePOQuantityEditText);

            // Open state comes from the product so a recycled holder shows this row's state. When
            // multiple metas are selected, the table replaces the inner list and the fragment
            // fills it.
            if (dataBean.isDetailViewOpen()) {
                vh.detailViewLayout.setVisibility(View.VISIBLE);
                if (dataBean.isMultipleMetaSelected()) {
                    vh.mTableview.setVisibility(View.VISIBLE);
                    vh.mRecycler.setVisibility(View.GONE);
                    fragment.populateDetailView(dataBean, vh.mTableview, vh.mRecycler);
                }

                vh.poDetailButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                        null, ContextCompat.getDrawable(mContext, R.drawable.ic_closelist),
                        null);
            } else {
                vh.detailViewLayout.setVisibility(View.GONE);
                vh.poDetailButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                        null, ContextCompat.getDrawable(mContext, R.drawable.ic_openlist),
                        null);
            }

            // A selected product locks its row: every view beneath the item holder layout is
            // disabled. Unselected rows re-enable them, undoing a lock left by an earlier row in a
            // recycled holder.
            if (dataBean.isSelected()) {
                disableEnableControls(false, vh.receivePOItemHolderLayout);
            } else {
                disableEnableControls(true, vh.receivePOItemHolderLayout);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0: an empty list still yields one placeholder row.
        return purchaseOrderProductList.size() > 0 ? purchaseOrderProductList.size() : 1;
    }

    public int getItemViewType(int position) {
        // With an empty list the only position is 0, and it always gets the placeholder type.
        if (purchaseOrderProductList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * One instance listens to clicks on the checkbox and detail button and watches all three
     * fields. onTextChanged therefore tells the fields apart by comparing the changed text with
     * each field's Editable by identity.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {

        private CheckBox confirmReceivePOCheckBox;
        private EditText receivePOQuantityEditText, poProductUnitPriceEditText, poProductTotalPriceEditText;
        private LinearLayout receivePOItemHolderLayout;
        private Button poDetailButton;
        private TableView mTableview;
        private RecyclerView mRecycler;
        private LinearLayout detailViewLayout;
        /**
         * Set just before this holder writes into another field, so that field's own text event
         * clears it and returns at once. This stops quantity → total → unit price from looping
         * back.
         */
        private boolean autochange = false;

        public ViewHolder(@NonNull View view) {
            super(view);
            confirmReceivePOCheckBox = view.findViewById(R.id.confirmReceivePOCheckBox);
            receivePOQuantityEditText = view.findViewById(R.id.receivePOQuantityEditText);
            poProductUnitPriceEditText = view.findViewById(R.id.poProductUnitPriceEditText);
            poProductTotalPriceEditText = view.findViewById(R.id.poProductTotalPriceEditText);
            receivePOItemHolderLayout = view.findViewById(R.id.receivePOItemHolderLayout);
            poDetailButton = itemView.findViewById(R.id.receivePODetailButton);
            mTableview = itemView.findViewById(R.id.receivePOMetaTableView);
            mRecycler = itemView.findViewById(R.id.receivePOmetaInfoRecyclerView);
            detailViewLayout = itemView.findViewById(R.id.receivePODetailViewLayout);

            confirmReceivePOCheckBox.setOnClickListener(this);
            poDetailButton.setOnClickListener(this);
            receivePOQuantityEditText.addTextChangedListener(this);
            poProductUnitPriceEditText.addTextChangedListener(this);
            poProductTotalPriceEditText.addTextChangedListener(this);
            // Both price fields pass through DecimalDigitsInputFilter(2); quantity has no filter.
            poProductUnitPriceEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            poProductTotalPriceEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.confirmReceivePOCheckBox) {
                CheckBox cb = (CheckBox) v;
                // The product comes from the tag set during binding, not from the holder's
                // position.
                PurchaseOrderReceiveProduct dataBean = (PurchaseOrderReceiveProduct) v.getTag();
                Log.i(TAG, String.valueOf(cb.isChecked()));
                // Both quantity and total must be non-empty, while unit price may be blank. If
                // either is empty, the product's confirmed values become null and the checkbox is
                // forced back to unchecked.
                if (receivePOQuantityEditText.getText().toString().trim().length() > 0 && poProductTotalPriceEditText.getText().toString().trim().length() > 0) {
                    dataBean.setSelected(cb.isChecked());
                    if (cb.isChecked()) {
                        // Both branches store the trimmed texts in the product and write them back
                        // into the fields. Checked disables the row and detail area; unchecked
                        // re-enables them.
                        dataBean.setConfirmedreceivedPO(receivePOQuantityEditText.getText().toString().trim());
                        dataBean.setConfirmedreceivedPOUnitPrice(poProductUnitPriceEditText.getText().toString().trim());
                        dataBean.setConfirmedreceivedPOTotalPrice(poProductTotalPriceEditText.getText().toString().trim());
                        receivePOQuantityEditText.setText(dataBean.getConfirmedreceivedPO());
                        poProductUnitPriceEditText.setText(dataBean.getConfirmedreceivedPOUnitPrice());
                        poProductTotalPriceEditText.setText(dataBean.getConfirmedreceivedPOTotalPrice());
                        disableEnableControls(false, receivePOItemHolderLayout);
                        disableEnableControls(false, detailViewLayout);

                    } else {
                        dataBean.setConfirmedreceivedPO(receivePOQuantityEditText.getText().toString().trim());
                        dataBean.setConfirmedreceivedPOUnitPrice(poProductUnitPriceEditText.getText().toString().trim());
                        dataBean.setConfirmedreceivedPOTotalPrice(poProductTotalPriceEditText.getText().toString().trim());
                        receivePOQuantityEditText.setText(dataBean.getConfirmedreceivedPO());
                        poProductUnitPriceEditText.setText(dataBean.getConfirmedreceivedPOUnitPrice());
                        poProductTotalPriceEditText.setText(dataBean.getConfirmedreceivedPOTotalPrice());
                        disableEnableControls(true, receivePOItemHolderLayout);
                        disableEnableControls(true, detailViewLayout);

                    }
                } else {
                    dataBean.setConfirmedreceivedPOUnitPrice(null);
                    dataBean.setConfirmedreceivedPO(null);
                    dataBean.setConfirmedreceivedPOTotalPrice(null);
                    dataBean.setSelected(false);
                    cb.setChecked(dataBean.isSelected());
                }
            } else if (id == R.id.receivePODetailButton) {
                // Follows the layout's current visibility; the product's detail-open flag read in
                // onBindViewHolder is not changed here.
                if (this.detailViewLayout.getVisibility() == View.VISIBLE) {
                    AnimationUtil.collapse(this.detailViewLayout);
                    poDetailButton.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                            null, ContextCompat.getDrawable(mContext, R.drawable.ic_openlist),
                            null);
                } else {
                    AnimationUtil.expand(this.detailViewLayout);
                    poDetailButton.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                            null, ContextCompat.getDrawable(mContext, R.drawable.ic_closelist),
                            null);
                }
            }
            // Runs after either branch, so rejected checkbox clicks and detail toggles also reach
            // the listener.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // One programmatic write was just made into this field; consume its event without
                // recomputing.
                if (autochange) {
                    //disable the flag
                    autochange = false;
                    return;
                } else {

                    // Emptying the quantity or the unit price clears the total, and emptying the
                    // total clears the unit price. Each clearing write sets autochange first so
                    // the cleared field's event is skipped.
                    if (s.length() == 0) {


                        if (s == receivePOQuantityEditText.getEditableText()) {
                            autochange = true;
                            if (poProductTotalPriceEditText != null) {
                                poProductTotalPriceEditText.setText("");
                            }
                        }
                        if (s == poProductUnitPriceEditText.getEditableText()) {
                            autochange = true;
                            if (poProductTotalPriceEditText != null) {
                                poProductTotalPriceEditText.setText("");
                            }
                        }
                        if (s == poProductTotalPriceEditText.getEditableText()) {
                            autochange = true;
                            if (poProductUnitPriceEditText != null) {
                                poProductUnitPriceEditText.setText("");
                            }
                        }
                    } else {
                        // Each branch below reads the other field's current text and only computes
                        // when both are non-empty.
                        String etQuantity = null, etUnitPrice = null;
                        Double getProductTotalPrice = null, getProductUnitPrice = null;
                        //For Editable Text s
                        if (s == receivePOQuantityEditText.getEditableText()) {
                            etQuantity = s.toString();
                            if (poProductUnitPriceEditText != null) {
                                etUnitPrice = poProductUnitPriceEditText.getText().toString();
                            }
                            // Example: quantity "3" with unit price "12.5" writes "37.50" to the
                            // total. Text parseDouble rejects, such as ".", throws and is logged
                            // by the catch, leaving the total unchanged.
                            if (etQuantity != null && !etQuantity.isEmpty() && etUnitPrice != null && !etUnitPrice.isEmpty()) {
                                //Convert value
                                getProductTotalPrice = (Double.parseDouble(etQuantity)) * (Double.parseDouble(etUnitPrice));
                                autochange = true;
                                if (poProductTotalPriceEditText != null) {
                                    // Written without grouping separators and with a dot decimal
                                    // separator. For example, 1500 × 2 becomes "3000.00".
                                    poProductTotalPriceEditText.setText(String.format(Locale.US, "%1$.2f", getProductTotalPrice));
                                }
                            }
                        }

                        // For ET Product Unit price
                        if (s == poProductUnitPriceEditText.getEditableText()) {
                            // Only a leading zero before another digit ("05") is rejected, so
                            // "0.5" can be typed. This setText sets no autochange flag, so the
                            // empty text then clears the total.
                            if (s.toString().matches("0\\d.*")) {

                                poProductUnitPriceEditText.setText("");
                                Toast.makeText(mContext, "not allowed", Toast.LENGTH_LONG).show();

                            } else {
                                // Same rule as a quantity edit, with the roles swapped: the total
                                // becomes quantity × this unit price.
                                etUnitPrice = s.toString();
                                if (receivePOQuantityEditText != null) {
                                    etQuantity = receivePOQuantityEditText.getText().toString();
                                }

                                if (etQuantity != null && !etQuantity.isEmpty() && etUnitPrice != null && !etUnitPrice.isEmpty()) {
                                    //Convert value
                                    getProductTotalPrice = (Double.parseDouble(etQuantity)) * (Double.parseDouble(etUnitPrice));
                                    autochange = true;
                                    if (poProductTotalPriceEditText != null) {
                                        poProductTotalPriceEditText.setText(String.format(Locale.US, "%1$.2f", getProductTotalPrice));
                                    }
                                }
                            }
                        }

                        //For Total Price
                        if (s == poProductTotalPriceEditText.getEditableText()) {
                            // Same leading-zero rule as the unit price. Clearing the total here
                            // also clears the unit price through the empty-text branch.
                            if (s.toString().matches("0\\d.*")) {

                                poProductTotalPriceEditText.setText("");
                                Toast.makeText(mContext, "not allowed", Toast.LENGTH_LONG).show();

                            } else {
                                String etTotalPrice = s.toString();
                                if (receivePOQuantityEditText != null) {
                                    etQuantity = receivePOQuantityEditText.getText().toString();
                                }

                                // A quantity of 0 returns before dividing, so the unit price stays
                                // as it was.
                                if (etQuantity != null && !etQuantity.isEmpty() && etTotalPrice != null && !etTotalPrice.isEmpty()) {
                                    //Convert value
                                    if (Double.parseDouble(etQuantity) == 0) {
                                        return;
                                    }
                                    getProductUnitPrice = (Double.parseDouble(etTotalPrice)) / (Double.parseDouble(etQuantity));

                                    // The flag makes the unit-price event skip recomputing the
                                    // total from the rounded price. For example, total "10" with
                                    // quantity "3" writes unit price "3.33", and the total keeps
                                    // "10" rather than becoming "9.99".
                                    autochange = true;
                                    if (poProductUnitPriceEditText != null) {

                                        poProductUnitPriceEditText.setText(String.format(Locale.US, "%1$.2f", getProductUnitPrice));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, parse errors included, is only logged; the text the user typed
                // stays in the field.
                Log.e(TAG, "onTextChanged: ", e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Placeholder holder; no listeners are attached, and binding hides its retry button.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(@NonNull View view) {
            super(view);
            emptyListTextView = view.findViewById(R.id.emptyListTextView);
            emptyListImageView = view.findViewById(R.id.emptyListImageView);
            retryButton = view.findViewById(R.id.retryButton);
        }
    }

    /**
     * Walks every descendant depth first and sets each one's enabled state; vg's own enabled state
     * is left unchanged.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }
}
