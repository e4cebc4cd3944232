/*
 * Lists order items for marking as no charge. Each row shows id, name, quantity and subtotal, with
 * a remarks field and a check box. A tick only sticks while the remarks field has text, and that
 * text is then copied into the item's ncStatus. Binding writes ncStatus back into the field, so
 * typed remarks survive view recycling. Items already billed as no charge are forced to selected
 * and their whole row is disabled. An empty list shows one placeholder row, and every check box
 * click goes to the listener after the model is updated.
 */
package com.alnotro.yottomanager.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class ItemNCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Kept as the caller's own list, and binding and clicks change its items in place.
     */
    private List<OrderDetails> orderItemList = new ArrayList<>();
    /**
     * View type for the placeholder row. It only has to differ from 0, the type the base
     * getItemViewType returns for data rows.
     */
    private final int EMPTY_VIEW = 10;

    private OnItemClickListener mOnItemClickListener;

    public ItemNCAdapter(List<OrderDetails> orderItemList) {
        this.orderItemList = orderItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new ItemNCAdapter.EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editbill_nc, parent, false);
            return new ItemNCAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemNCAdapter.EmptyViewHolder) {
            ItemNCAdapter.EmptyViewHolder emptyViewHolder = (ItemNCAdapter.EmptyViewHolder) holder;
            emptyViewHolder.emptyListTextView.setText("Items are not available");
        }

        if (holder instanceof ItemNCAdapter.ViewHolder) {
            ItemNCAdapter.ViewHolder viewHolder = (ItemNCAdapter.ViewHolder) holder;
            OrderDetails orderDetails = orderItemList.get(position);

            // The id and quantity are turned into strings because setText with an int would be
            // read as a string resource id.
            viewHolder.ncBillItemIdTextView.setText(String.valueOf(orderDetails.getId()));
            viewHolder.ncBillItemNameTextView.setText(orderDetails.getProduct_name());
            viewHolder.ncBillItemQTYTextView.setText(String.valueOf(orderDetails.getQuantity()));
            viewHolder.ncBillItemAmountTextView.setText(orderDetails.getSubtotal());
            // Set here and again at the end of the bind, because the no-charge rule below can
            // change the selection in between.
            viewHolder.ncBillItemStatusCheckBox.setChecked(orderDetails.isSelected());

            // The tag carries the item to onClick, which receives only the clicked view.
            viewHolder.ncBillItemStatusCheckBox.setTag(orderDetails);
            // Re-enabled on every bind, so a recycled row that was locked for a no-charge item
            // does not stay locked for the next item.
            disableEnableControls(true, viewHolder.itemNcRowHolderLayout);

            // items already billed as no charge are locked and show their remarks
            if (orderDetails.getBill_status() != null) {
                if (orderDetails.getBill_status().equals("no_charge")) {
                    orderDetails.setSelected(true);
                    disableEnableControls(false, viewHolder.itemNcRowHolderLayout);
                    if(orderDetails.getRemarks() != null) {
                        // Server remarks become the ncStatus, so the field text set below shows
                        // them.
                        orderDetails.setNcStatus(orderDetails.getRemarks());
                        viewHolder.ncBillItemRemarksEditText.setText(orderDetails.getNcStatus());
                    }
                    else {
                        // With no remarks a fixed text fills ncStatus, which keeps the locked
                        // row's field from being empty.
                        orderDetails.setNcStatus("reason unknown");
                        viewHolder.ncBillItemRemarksEditText.setText(orderDetails.getNcStatus());
                    }
                }
            }

            // While an item is selected its remarks are locked, so the text saved into ncStatus
            // cannot change behind the tick.
            if (orderDetails.isSelected()) {
                viewHolder.ncBillItemRemarksEditText.setEnabled(false);
            } else {
                viewHolder.ncBillItemRemarksEditText.setEnabled(true);
            }

            // ncStatus is where the field's text comes from. Clearing the field when ncStatus is
            // null stops a recycled row from showing another item's remarks.
            if (orderDetails.getNcStatus() != null) {
                viewHolder.ncBillItemRemarksEditText.setText(orderDetails.getNcStatus());
            } else {
                viewHolder.ncBillItemRemarksEditText.setText("");
            }

            // Final sync, after the no-charge rule may have set the selection.
            viewHolder.ncBillItemStatusCheckBox.setChecked(orderDetails.isSelected());

        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder appears; otherwise it returns the item
        // count.
        return orderItemList.size() > 0 ? orderItemList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty every position gets the placeholder type, which matches the
        // single row from getItemCount.
        if (orderItemList.size() == 0) {
            return EMPTY_VIEW;
        } else return super.getItemViewType(position);
    }

    public void SetOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Walks the view tree depth first and sets the enabled state on every descendant, but not on
     * vg itself.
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

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView ncBillItemIdTextView, ncBillItemNameTextView, ncBillItemQTYTextView, ncBillItemAmountTextView;
        private CheckBox ncBillItemStatusCheckBox;
        private EditText ncBillItemRemarksEditText;
        private LinearLayout itemNcRowHolderLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ncBillItemIdTextView = itemView.findViewById(R.id.ncBillItemIdTextView);
            this.ncBillItemNameTextView = itemView.findViewById(R.id.ncBillItemNameTextView);
            this.ncBillItemQTYTextView = itemView.findViewById(R.id.ncBillItemQTYTextView);
            this.ncBillItemAmountTextView = itemView.findViewById(R.id.ncBillItemAmountTextView);
            this.ncBillItemStatusCheckBox = itemView.findViewById(R.id.ncBillItemStatusCheckBox);
            this.ncBillItemRemarksEditText = itemView.findViewById(R.id.ncBillItemRemarksEditText);
            this.itemNcRowHolderLayout = itemView.findViewById(R.id.itemNcRowHolderLayout);

            ncBillItemStatusCheckBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            CheckBox cb = (CheckBox) view;
            // The tag was set at bind time to this row's current item.
            OrderDetails orderItemObject = (OrderDetails) view.getTag();

            Log.i(TAG, String.valueOf(cb.isChecked()));

            // selection is only accepted once remarks have been entered
            if (ncBillItemRemarksEditText.getText().toString().trim().length() > 0) {
                // Reached only when the trimmed remarks are not empty; text of "  " trims to
                // length 0 and falls to the else branch.
                orderItemObject.setSelected(cb.isChecked());
                if (cb.isChecked()) {
                    ncBillItemRemarksEditText.setEnabled(false);
                    // The untrimmed text is stored, so any leading or trailing spaces stay in
                    // ncStatus.
                    orderItemObject.setNcStatus(ncBillItemRemarksEditText.getText().toString());

                } else {
                    ncBillItemRemarksEditText.setEnabled(true);
                    // Unchecking keeps the remarks in ncStatus, so a rebind shows them again in
                    // the editable field.
                    orderItemObject.setNcStatus(ncBillItemRemarksEditText.getText().toString());
                }
            } else {
                // A rejected click clears ncStatus and sets the box back to unchecked, which
                // undoes the toggle.
                orderItemObject.setSelected(false);
                orderItemObject.setNcStatus(null);
                cb.setChecked(orderItemObject.isSelected());

            }


            // Called for accepted and rejected clicks alike, after the model holds its final
            // state.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }


    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyListTextView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
        }
    }
}
