/*
 * Lists the products of a stock receipt so the user can confirm each one's received quantity with
 * a checkbox and an editable quantity field. Binding fills each row from its product, shows the
 * stored confirmed quantity and enables or disables the row's controls according to the product's
 * selected flag. A checkbox click checks the typed quantity against the product's received
 * quantity, then updates the product object in place: it sets the selected flag and the confirmed
 * quantity and locks or unlocks the row. The optional listener is called after that update. An
 * empty list shows a single placeholder row with its retry button hidden.
 */
package com.alnotro.yottomanager.adapter;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowReceiveStockDetailBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;

import java.util.ArrayList;
import java.util.List;

public class ReceiveStockListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    /**
     * The constructor replaces this empty list with its argument; the adapter keeps the caller's
     * list, so checkbox clicks change the caller's product objects directly.
     */
    private List<ReceiveStockProductDetail> receiveProductDetail = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener ;
    private final int EMPTY_VIEW = 10;
    public ReceiveStockListDetailAdapter(List<ReceiveStockProductDetail> mList) {
        this.receiveProductDetail = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_receive_stock_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyListTextView.setText("Products are not Available");
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            // Nothing can be retried here, so the placeholder's retry button is hidden.
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof  ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            ReceiveStockProductDetail product =  receiveProductDetail.get(position);
            RowReceiveStockDetailBinding mBinding = DataBindingUtil.bind(viewHolder.itemView);
            mBinding.setData(product);
            // Showing the stored confirmed quantity keeps a recycled holder from displaying text
            // typed for a different product.
            viewHolder.receiveStockQuantityEditText.setText(String.format("%s",product.getConfirmedreceivedStock()));
            // Selected products have their row locked so the confirmed value can't be edited;
            // unselected ones are re-enabled, which matters because holders are recycled.
            if (product.isSelected()) {
                disableEnableControls(false,viewHolder.receiveItemHolderLayout);
            }
            else {
                disableEnableControls(true,viewHolder.receiveItemHolderLayout);
            }

            viewHolder.confirmReceiveCheckBox.setChecked(product.isSelected());
            // The product is tagged onto the checkbox so the click handler updates the product
            // bound now, not one bound earlier to this holder; the other two tags link the row's
            // edit text and product.
            viewHolder.confirmReceiveCheckBox.setTag(R.id.tag_product_data,product);
            viewHolder.receiveStockQuantityEditText.setTag(product);
            viewHolder.confirmReceiveCheckBox.setChecked(product.isSelected());
            viewHolder.confirmReceiveCheckBox.setTag(R.id.tag_editablefield,viewHolder.receiveStockQuantityEditText);




        }
    }


    @Override
    public int getItemCount() {
        // Never returns 0: an empty list still reports one position, for the placeholder row.
        return receiveProductDetail.size() > 0 ? receiveProductDetail.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (receiveProductDetail.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Recurses depth-first through every descendant of vg, not only its direct children, setting
     * each one's enabled state.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg){
        for (int i = 0; i < vg.getChildCount(); i++){
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup){
                disableEnableControls(enable, (ViewGroup)child);
            }
        }
    }
        private class EmptyViewHolder  extends RecyclerView.ViewHolder {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
        }
    }
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        private EditText receiveStockQuantityEditText;
        private CheckBox confirmReceiveCheckBox;
        private LinearLayout receiveItemHolderLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            receiveStockQuantityEditText = itemView.findViewById(R.id.receiveStockQuantityEditText);
            confirmReceiveCheckBox = itemView.findViewById(R.id.confirmReceiveCheckBox);
            receiveItemHolderLayout = itemView.findViewById(R.id.receiveItemHolderLayout);
            confirmReceiveCheckBox.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
          // The listener is attached only to the checkbox, so the cast holds; isChecked() already
          // reflects the user's new toggle.
          CheckBox checkBox = (CheckBox) view;
          ReceiveStockProductDetail product= (ReceiveStockProductDetail) view.getTag(R.id.tag_product_data);
          Log.i(TAG,String.valueOf(checkBox.isChecked()));
          // Blank text skips validation and goes to the reset branch at the end.
          if (receiveStockQuantityEditText.getText().toString() .trim().length() > 0)  {
              Double fieldValue;
              try {
                  // Text that does not parse, such as "abc", becomes null and falls into the
                  // reject branch below.
                  fieldValue = Double.parseDouble(receiveStockQuantityEditText.getText().toString());
              } catch (NumberFormatException e) {
                  fieldValue = null;
              }
              // With no received quantity, none of the branches below run, so the product and the
              // row controls stay as they were.
              if (product.getQuantity_received() != null && !product.getQuantity_received().isEmpty())   {
                  Double receiveStockValue = Double.parseDouble(product.getQuantity_received());
                  // The entered quantity may not exceed the received quantity
                  if (fieldValue != null && fieldValue <= receiveStockValue) {
                      if (checkBox.isChecked()) {
                          product.setSelected(true);
                          checkBox.setChecked(product.isSelected());
                          disableEnableControls(false,receiveItemHolderLayout);
                          product.setConfirmedreceivedStock(receiveStockQuantityEditText.getText().toString());

                      }
                      else  {
                          product.setSelected(false);
                          checkBox.setChecked(product.isSelected());
                          disableEnableControls(true,receiveItemHolderLayout);
                          product.setConfirmedreceivedStock(product.getQuantity_received());

                      }
                  }
                  else {
                      // Rejected input forces the box unchecked, resets the confirmed quantity to
                      // the received one and unlocks the row for correction.
                      product.setSelected(false);
                      checkBox.setChecked(product.isSelected());
                      product.setConfirmedreceivedStock(product.getQuantity_received());
                      disableEnableControls(true,receiveItemHolderLayout);

                  }
              }
          }
          else {
              product.setSelected(false);
              checkBox.setChecked(product.isSelected());
              product.setConfirmedreceivedStock(product.getQuantity_received());
              disableEnableControls(true,receiveItemHolderLayout);

          }

           // Runs after the product has been updated, so the listener sees its new selected flag
           // and confirmed quantity.
           if (mOnItemClickListener != null) {
               mOnItemClickListener.onItemClicked(view,getBindingAdapterPosition());
           }
        }
    }
    public void setmOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
