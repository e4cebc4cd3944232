/*
 * Feeds a TableView with column headers, row headers and editable quantity cells for a
 * VendorProduct. The table first calls the create methods to inflate one layout per kind of view,
 * then the bind methods to fill them. Cell binding puts the required quantity into the cell's
 * EditText and tags that field with the vendor product, so a later handler can find both the field
 * and its product from the cell. The constructor flag decides once whether the controls in every
 * cell are enabled.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ColumnHeaderModel;
import com.alnotro.yottomanager.model.RowHeaderModel;
import com.alnotro.yottomanager.model.VendorProduct;
import com.alnotro.yottomanager.model.VendorProductCellModel;
import com.alnotro.yottomanager.util.DecimalDigitsInputFilter;

/**
 * Table adapter for the required quantities of one vendor product. Cells sit under column and row
 * headers, and are locked (not editable) while the locked flag is set.
 */
public class POVendorProductAttributeAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, VendorProductCellModel> {
    private Context mContext;
    private VendorProduct product;
    private boolean locked;

    public POVendorProductAttributeAdapter(Context mContext, VendorProduct product, boolean locked) {
        this.mContext = mContext;
        this.product = product;
        this.locked = locked;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int i) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.create_po_tableview_cell, parent, false);
        return new CellViewHolder(layout);
    }

    /**
     * @param i Created cell position i will be the value of this
     * @param j Created cell position j will be the value of this
     */
    @Override
    public void onBindCellViewHolder(AbstractViewHolder abstractViewHolder, VendorProductCellModel value, int i, int j) {

        if (abstractViewHolder instanceof CellViewHolder) {
            CellViewHolder holder = (CellViewHolder) abstractViewHolder;
            // A null cell model and a null quantity both clear the text, so a recycled holder
            // never shows the quantity of a cell it held before; otherwise the text is whatever
            // String.valueOf prints for the quantity's type.
            if (value != null) {
                if (value.getRequiredQty() != null) {
                    holder.cellEditText.setText(String.valueOf(value.getRequiredQty()));
                } else {
                    holder.cellEditText.setText("");
                }
            } else {
                holder.cellEditText.setText("");
            }
            // Tagging the field with the product, and the cell root with the field, lets a handler
            // holding either view reach the editable field and the product it edits.
            holder.cellEditText.setTag(R.id.tag_product, product);
            holder.itemView.setTag(R.id.tag_editablefield, holder.cellEditText);
            // Applied on every bind, in both branches, so a recycled cell always ends up in this
            // adapter's locked state.
            if (locked) {
                disableEnableControls(false, holder.cellContainer);
            } else {
                disableEnableControls(true, holder.cellContainer);
            }
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(
                mContext).inflate(R.layout.tableview_column_header_layout, parent, false);
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeaderModel columnHeaderModel, int columnPosition) {
        // Get the holder to update cell item text
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.column_header_textview.setText(columnHeaderModel.getData());
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {

        // Get Row Header xml Layout
        View layout = LayoutInflater.from(mContext).inflate(R.layout.tableview_row_header_layout, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeaderModel rowHeaderModel, int rowPosition) {
        // Get the holder to update cell item text
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        rowHeaderViewHolder.row_header_textview.setText(rowHeaderModel.getData());
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // With a null parent the inflater applies no layout parameters from the root element of
        // the corner layout.
        return LayoutInflater.from(mContext).inflate(R.layout.tableview_corner_layout, null, false);
    }

    private class RowHeaderViewHolder extends AbstractViewHolder {
        private TextView row_header_textview;

        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            row_header_textview = itemView.findViewById(R.id.row_header_textview);
        }
    }

    private class ColumnHeaderViewHolder extends AbstractSorterViewHolder {
        private TextView column_header_textview;

        public ColumnHeaderViewHolder(View itemView, ITableView tableView) {
            super(itemView);
            column_header_textview = itemView.findViewById(R.id.column_header_textView);

        }
    }

    private class CellViewHolder extends AbstractViewHolder {
        private EditText cellEditText;
        private LinearLayout cellContainer;

        CellViewHolder(View itemView) {
            super(itemView);
            cellEditText = itemView.findViewById(R.id.cellEditTextView);
            cellContainer = itemView.findViewById(R.id.cell_container);
            // setFilters replaces any filters declared in the cell layout with this single filter.
            cellEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        }


    }


    /**
     * Recurses depth-first and sets the enabled state of every descendant; the container passed in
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

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        return position;
    }
}
