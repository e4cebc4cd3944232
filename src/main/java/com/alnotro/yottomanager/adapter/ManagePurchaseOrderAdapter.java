/*
 * Shows a list of existing purchase orders as cards, or a single placeholder card when the list is
 * empty. The constructor reads the user's purchase-order capability strings from shared
 * preferences once, and every bind checks them to decide whether the send button appears.
 * getItemViewType and getItemCount together switch between the placeholder mode and the row mode.
 * Taps on a row's view or send button, or on the placeholder's retry button, go to the listener
 * set through setmOnItemClickListener. That listener receives the tapped view and the adapter
 * position, so it can tell the buttons apart by view id.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ExistingPurchaseOrderData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ManagePurchaseOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    /**
     * The placeholder's view type. Ordinary rows use the default type that super.getItemViewType
     * returns (0), so this value only needs to differ from that.
     */
    private final int EMPTY_VIEW = 10;

    private Context mContext;
    private List<ExistingPurchaseOrderData> purchaseOrderDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ApiMessage errorMSG;
    private SharedPreferenceController mPreference;
    /**
     * Starts as an empty set, so the send button stays visible if the preference read below
     * throws. If the preference store returns null, the field becomes null, which is why
     * onBindViewHolder checks for null before using it.
     */
    private Set<String> poCapabilitySet = new TreeSet<>();

    /**
     * The list and errorMSG are kept by reference, so changes the caller makes to them show up
     * when rows are next bound.
     */
    public ManagePurchaseOrderAdapter(List<ExistingPurchaseOrderData> purchaseOrderDataList, Context context,
                                      ApiMessage errorMSG) {
        this.purchaseOrderDataList = purchaseOrderDataList;
        this.mContext = context;
        this.errorMSG = errorMSG;

        //Preference
        mPreference = SharedPreferenceController.getInstance(mContext);
        // A failed read is only logged. The adapter then keeps whatever set it already had and
        // carries on.
        try {
            poCapabilitySet = mPreference.getStringSet("PURCHASEORDER_CAPABILITYKEY");
        } catch (Exception e) {
            Log.e(TAG, "ManagePurchaseOrderAdapter poCapabilitySet exception: ", e);
        }
        Log.i(TAG, "ManagePurchaseOrderAdapter poCapabilitySet value: " + poCapabilitySet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_purchaseorder, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // This branch is chosen by the presence of an error message, not by the list being
            // empty. A failed load shows the error text and error icon; an empty but successful
            // load shows the fixed "not available" text.
            if (errorMSG.getSimple_message() != null) {
                viewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                viewHolder.emptyListTextView.setText("purchase orders are not Available");
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_po);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // Item rows exist only when the list is non-empty (see getItemViewType), so position
            // is a valid index here.
            final ExistingPurchaseOrderData purchaseOrderData = purchaseOrderDataList.get(position);
            String validFromDate = purchaseOrderData.getValidFrom();
            String validUptoDate = purchaseOrderData.getValidUpto();

            // Both dates must be present or the fallback text is used. The hyphens inside each
            // date become slashes, and a hyphen joins the two dates, so "aa-bb" and "cc-dd" give
            // "aa/bb-cc/dd".
            String validityDate = validFromDate != null && validUptoDate != null
                    ? String.format("%s-%s", reformatDate(validFromDate), reformatDate(validUptoDate))
                    : "  not available";
            // String.valueOf turns a null field into the text "null" rather than failing. The
            // leading space separates the value from the label in the row layout.
            itemHolder.purchaseOrderNameTextView.setText(String.format(" %s", String.valueOf(purchaseOrderData.getPurchaseOrderName())));
            itemHolder.purchaseOrderReceiverTextView.setText(String.format(" %s", String.valueOf(purchaseOrderData.getVendorName())));
            itemHolder.purchaseOrderIdTextView.setText(String.format(" %s", String.valueOf(purchaseOrderData.getPurchaseOrderId())));
            itemHolder.purchaseOrderValidityTextView.setText(String.format(" %s", validityDate));

            // Only the exact capability string "cannot :send_purchase_order" hides the send
            // button. The else branch must set VISIBLE again, because a recycled holder may still
            // have GONE from an earlier bind.
            if (poCapabilitySet != null && !poCapabilitySet.isEmpty() &&
                    poCapabilitySet.contains("cannot :send_purchase_order")) {
                itemHolder.sendPurchaseOrderButton.setVisibility(View.GONE);
            } else {
                itemHolder.sendPurchaseOrderButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list is reported as the single placeholder row at position 0. getItemCount
        // supplies that row.
        if (purchaseOrderDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Never returns less than 1. For example, 0 orders give 1 placeholder row and 5 orders
        // give 5 rows.
        return purchaseOrderDataList.size() > 0 ? purchaseOrderDataList.size() : 1;
    }

    private String reformatDate(String validDate) {
        // replaceAll treats its first argument as a regex, and a bare hyphen has no special
        // meaning there, so every hyphen is replaced.
        return validDate.replaceAll("-","/");
    }

    /**
     * Both buttons share this holder as their click handler, so the listener has to use the view's
     * id to know which button was pressed.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView purchaseOrderNameTextView;
        private TextView purchaseOrderReceiverTextView;
        private TextView purchaseOrderIdTextView;
        private TextView purchaseOrderValidityTextView;
        private Button viewPurchaseOrderButton;
        private Button sendPurchaseOrderButton;

        public ViewHolder(View itemView) {
            super(itemView);

            purchaseOrderNameTextView = itemView.findViewById(R.id.purchaseOrderNameTextView);
            purchaseOrderReceiverTextView = itemView.findViewById(R.id.purchaseOrderReceiverTextView);
            purchaseOrderIdTextView = itemView.findViewById(R.id.purchaseOrderIdTextView);
            purchaseOrderValidityTextView = itemView.findViewById(R.id.purchaseOrderValidityTextView);

            viewPurchaseOrderButton = itemView.findViewById(R.id.viewPurchaseOrderButton);
            sendPurchaseOrderButton = itemView.findViewById(R.id.sendPurchaseOrderButton);

            viewPurchaseOrderButton.setOnClickListener(this);
            sendPurchaseOrderButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                // no longer bound, and that value is passed on unchanged.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * The retry button reports through the same listener as the row buttons, with position 0.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView emptyListImageView;
        private TextView emptyListTextView;
        private Button retryButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * The listener is looked up at click time, so setting it after the adapter is attached still
     * takes effect.
     */
    public void setmOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }
}
