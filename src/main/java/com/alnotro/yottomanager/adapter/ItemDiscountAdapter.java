/*
 * Lists order items for discounting, each as a data-bound row with a check box that marks the item
 * as selected. Binding and clicks both write into the OrderDetails objects the caller passed in,
 * so selection, reason and lock state live in the model and survive view recycling. A selected row
 * has the controls inside its row layout disabled. An empty list shows one placeholder row
 * instead. Each check box click updates the model first and then goes to the listener, so the
 * listener sees the final selection.
 */
package com.alnotro.yottomanager.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowItemDiscountBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class ItemDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    public ItemDiscountAdapter(List<OrderDetails> orderItemList) {
        this.orderItemList = orderItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new ItemDiscountAdapter.EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_discount, parent, false);
            return new ItemDiscountAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemDiscountAdapter.EmptyViewHolder) {
            ItemDiscountAdapter.EmptyViewHolder emptyViewHolder = (ItemDiscountAdapter.EmptyViewHolder) holder;
            emptyViewHolder.emptyListTextView.setText("Items are not available");
        }

        if (holder instanceof ItemDiscountAdapter.ViewHolder) {
            ItemDiscountAdapter.ViewHolder viewHolder = (ItemDiscountAdapter.ViewHolder) holder;
            // Reached only when the list is not empty, so position is a real index.
            OrderDetails orderDetails = orderItemList.get(position);

            // The binding lets the row layout fill its own fields from the item passed to setData.
            RowItemDiscountBinding rowItemDiscountBinding = DataBindingUtil.bind(viewHolder.itemView);
            rowItemDiscountBinding.setData(orderDetails);

            // The tag carries the item to onClick, which receives only the clicked view.
            viewHolder.statusCheckBox.setTag(orderDetails);

            // items already billed as no charge start selected, with their remarks as the reason
            if (orderDetails.getBill_status() != null) {
                if (orderDetails.getBill_status().equals("no_charge")) {
                    orderDetails.setSelected(true);
                    if (orderDetails.getRemarks() != null) {
                        // Only a non-null remarks value replaces the reason; otherwise the reason
                        // the item already holds stays.
                        orderDetails.setReason(orderDetails.getRemarks());
                    }
                }
            }

            // Selected rows lock every control under the row layout. Unselected rows enable them
            // again, which also clears a lock left over from the item this recycled row showed
            // before.
            if (orderDetails.isSelected()) {
                disableEnableControls(false, viewHolder.rowHolderLayout);
            } else {
                disableEnableControls(true, viewHolder.rowHolderLayout);
            }



            // This runs last, so the box matches the selection after the no-charge rule above.
            // setChecked does not fire the click listener, so binding never re-runs onClick.
            viewHolder.statusCheckBox.setChecked(orderDetails.isSelected());

        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder appears: 0 items give 1 row, and 3 items
        // give 3 rows.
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

        private CheckBox statusCheckBox;
        private LinearLayout rowHolderLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.statusCheckBox = itemView.findViewById(R.id.discountedItemStatusCheckBox);
            this.rowHolderLayout = itemView.findViewById(R.id.itemDiscountRowHolderLayout);


            statusCheckBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The cast holds because only the check box registers this listener.
            CheckBox cb = (CheckBox) view;
            OrderDetails orderItemObject = (OrderDetails) view.getTag();

            // The click has already toggled the box before listeners run, so isChecked is the
            // newly requested state.
            Log.i(TAG, String.valueOf(cb.isChecked()));

            // selection is only accepted with a reason and a valid discounted amount
            if(orderItemObject.getReason() != null && orderItemObject.getDiscountedAmount()!=null) {
                // The amount rule lives in OrderDetails, and a false result is handled the same
                // way as a missing reason or amount.
                boolean isValid= orderItemObject.validateDiscountedAmount();
                if(isValid) {

                    orderItemObject.setSelected(cb.isChecked());
                    if (cb.isChecked()) {
                        disableEnableControls(false, rowHolderLayout);
                    } else {
                        disableEnableControls(true, rowHolderLayout);
                    }
                }
                else{
                    // A rejected click undoes the toggle: the item is deselected, the row stays
                    // editable and the box is set back to unchecked.
                    orderItemObject.setSelected(false);
                    disableEnableControls(true, rowHolderLayout);
                    cb.setChecked(orderItemObject.isSelected());
                }


            }
            else{
                // The same undo applies when the reason or the discounted amount is null.
                orderItemObject.setSelected(false);
                disableEnableControls(true, rowHolderLayout);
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
