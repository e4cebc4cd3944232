/*
 * Shows a list of attribute rows for one product, each with a spinner of attribute choices, a
 * quantity field and add and delete buttons. onBindViewHolder fills a row from its
 * SingleProductMeta through data binding. It also attaches the meta object, the spinner and the
 * whole list as view tags. The single OnItemClickListener set with setmOnItemClickListener can
 * then act on clicks, spinner selections and text edits knowing only the view and its adapter
 * position. The locked flag, fixed at construction, enables or disables every control inside each
 * row.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowSingleProductMetaInfoBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.SingleProductMeta;
import com.alnotro.yottomanager.util.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.List;

public class POProductSingleAttributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private boolean locked;

    /**
     * Replaced by the constructor's list, which is kept by reference rather than copied, so the
     * caller's later changes to that list show here after a notify call.
     */
    private List<SingleProductMeta> metaList = new ArrayList<>();

    public POProductSingleAttributeAdapter(Context context, List<SingleProductMeta> metaList, boolean locked) {
        this.mContext = context;
        this.metaList = metaList;
        this.locked = locked;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_product_meta_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SingleProductMeta metaObject = metaList.get(position);
            // Binds the layout that onCreateViewHolder already inflated; for a recycled view
            // DataBindingUtil returns the existing binding, and setMetaInfo drives whatever the
            // layout binds to.
            RowSingleProductMetaInfoBinding singleProductMetaInfoBinding = DataBindingUtil.bind(viewHolder.itemView);
            singleProductMetaInfoBinding.setMetaInfo(metaObject);
            // A new spinner adapter is made on each bind because each meta has its own attribute
            // list; the stored selected position then restores the choice, so it must be an index
            // within that list.
            viewHolder.metaSpinner.setAdapter(new ProductMetaSpinnerAdapter(mContext, metaObject.getAttributeList()));
            viewHolder.metaSpinner.setSelection(metaObject.getSelectedPosition());

            // The listener receives only a view and a position, so these tags let it reach the
            // row's meta object and spinner from the quantity field, and the whole list from the
            // spinner and both buttons.
            viewHolder.reqQuantityEdittext.setTag(R.id.tag_product_data, metaObject);
            viewHolder.reqQuantityEdittext.setTag(R.id.tag_spinner, viewHolder.metaSpinner);

            viewHolder.metaSpinner.setTag(R.id.tag_product_data, metaList);
            viewHolder.addButton.setTag(R.id.tag_product_data, metaList);
            viewHolder.deleteButton.setTag(R.id.tag_product_data, metaList);

            // Both branches run so every bind sets the enabled state explicitly rather than
            // keeping whatever a recycled view had before.
            if (locked) {
                disableEnableControls(false, viewHolder.metaDetailLayout);
            } else {
                disableEnableControls(true, viewHolder.metaDetailLayout);
            }
        }
    }


    @Override
    public int getItemCount() {
        return metaList.size();
    }


    /**
     * One holder acts as click, selection and text listener for its row and forwards each event
     * with the view that caused it; getBindingAdapterPosition can be RecyclerView.NO_POSITION
     * while the holder is not bound to an item.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher {
        private EditText reqQuantityEdittext;
        private ImageButton deleteButton;
        private ImageButton addButton;
        private LinearLayout metaDetailLayout;
        private Spinner metaSpinner;

        public ViewHolder(View itemView) {
            super(itemView);
            metaDetailLayout = itemView.findViewById(R.id.metaDetailHolderLayout);
            metaSpinner = itemView.findViewById(R.id.metaDataSpinner);
            reqQuantityEdittext = itemView.findViewById(R.id.metaReqQuantityEditText);
            deleteButton = itemView.findViewById(R.id.productMetaDeleteButton);
            addButton = itemView.findViewById(R.id.productMetaAddButton);
            deleteButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            metaSpinner.setOnItemSelectedListener(this);
            // setFilters replaces any filters declared in the layout with this single filter.
            reqQuantityEdittext.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            reqQuantityEdittext.addTextChangedListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(adapterView, getBindingAdapterPosition());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // A non-empty quantity typed while the spinner is still at position 0 is cleared with
            // a prompt; clearing leaves length 0, so the nested callback caused by setText does
            // not enter this branch again.
            if (charSequence.length() > 0) {
                // Compared by identity, so only changes to this field's own editable are checked.
                if (charSequence == reqQuantityEdittext.getEditableText()) {
                    if (metaSpinner.getSelectedItemPosition() == 0) {
                        reqQuantityEdittext.setText("");
                        Toast.makeText(mContext, "please select type", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change, including the clearing above, and passes
            // reqQuantityEdittext so the listener can tell quantity edits apart from button and
            // spinner events.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(reqQuantityEdittext, getBindingAdapterPosition());
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Walks the whole subtree depth-first and sets the enabled state of each descendant; vg itself
     * keeps its own state.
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
