// Stand-in for TableView (not served here): a small replacement that lays out the corner, header and cell views the app's adapter makes.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical list of horizontal rows: first the corner view followed by the column headers, then
 * for each row its row header followed by its cells. Every view is made and bound once by the
 * adapter when its items are set; nothing is recycled or scrolled.
 *
 * A click on a header or cell view, or a tap on a clickable view inside one (such as an edit
 * field, which takes the touch itself), is reported to the listener.
 */
public class TableView extends LinearLayout implements ITableView {

    private AbstractTableAdapter<?, ?, ?> mAdapter;
    private ITableViewListener mListener;
    private final Map<View, View.OnClickListener> mClickListeners = new HashMap<>();
    private float mDownX;
    private float mDownY;

    public TableView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
        adapter.setTableView(this);
        layoutItems();
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return mAdapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        mListener = listener;
    }

    public ITableViewListener getTableViewListener() {
        return mListener;
    }

    /**
     * Removes the current rows and builds them again from the adapter's items. Called by the
     * adapter when its items are set.
     */
    public void layoutItems() {
        removeAllViews();
        mClickListeners.clear();
        if (mAdapter != null && mAdapter.getCellItems() != null) {
            build(mAdapter);
        }
    }

    /**
     * Makes and binds every view into a grid: row 0 is the corner and the column headers, each
     * further row is a row header and its cells. Each grid column then gets the width of its
     * widest view and each grid row the height of its tallest, so headers line up with cells.
     */
    private <CH, RH, C> void build(AbstractTableAdapter<CH, RH, C> adapter) {
        List<CH> columnHeaders = adapter.getColumnHeaderItems();
        List<RH> rowHeaders = adapter.getRowHeaderItems();
        List<List<C>> cells = adapter.getCellItems();
        List<List<View>> grid = new ArrayList<>();

        List<View> headerViews = new ArrayList<>();
        grid.add(headerViews);
        LinearLayout headerRow = newRow();
        headerViews.add(adapter.onCreateCornerView(headerRow));
        for (int column = 0; columnHeaders != null && column < columnHeaders.size(); column++) {
            final AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(headerRow,
                    adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(column), column);
            final int columnPosition = column;
            headerViews.add(itemView(holder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onColumnHeaderClicked(holder, columnPosition);
                    }
                }
            }));
        }

        int rowCount = Math.max(rowHeaders != null ? rowHeaders.size() : 0, cells.size());
        for (int row = 0; row < rowCount; row++) {
            List<View> rowViews = new ArrayList<>();
            grid.add(rowViews);
            LinearLayout rowLayout = newRow();
            final int rowPosition = row;
            if (rowHeaders != null && row < rowHeaders.size()) {
                final AbstractViewHolder holder = adapter.onCreateRowHeaderViewHolder(rowLayout,
                        adapter.getRowHeaderItemViewType(row));
                adapter.onBindRowHeaderViewHolder(holder, rowHeaders.get(row), row);
                rowViews.add(itemView(holder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onRowHeaderClicked(holder, rowPosition);
                        }
                    }
                }));
            } else {
                // An empty place keeps the cells under their column headers.
                rowViews.add(new View(getContext()));
            }
            List<C> rowCells = row < cells.size() ? cells.get(row) : null;
            for (int column = 0; rowCells != null && column < rowCells.size(); column++) {
                final AbstractViewHolder holder = adapter.onCreateCellViewHolder(rowLayout,
                        adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(holder, rowCells.get(column), column, row);
                final int columnPosition = column;
                rowViews.add(itemView(holder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onCellClicked(holder, columnPosition, rowPosition);
                        }
                    }
                }));
            }
        }

        // Sizes from each view's own measure; the corner (grid 0, 0) only takes what the others give.
        List<Integer> widths = new ArrayList<>();
        int[] heights = new int[grid.size()];
        for (int r = 0; r < grid.size(); r++) {
            for (int k = 0; k < grid.get(r).size(); k++) {
                if (widths.size() <= k) {
                    widths.add(0);
                }
                if (r == 0 && k == 0) {
                    continue;
                }
                View view = grid.get(r).get(k);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                view.measure(measureSpec(params != null ? params.width : LayoutParams.WRAP_CONTENT),
                        measureSpec(params != null ? params.height : LayoutParams.WRAP_CONTENT));
                widths.set(k, Math.max(widths.get(k), view.getMeasuredWidth()));
                heights[r] = Math.max(heights[r], view.getMeasuredHeight());
            }
        }
        for (int r = 0; r < grid.size(); r++) {
            LinearLayout rowLayout = (LinearLayout) getChildAt(r);
            for (int k = 0; k < grid.get(r).size(); k++) {
                View view = grid.get(r).get(k);
                LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                        ? (LayoutParams) view.getLayoutParams() : new LayoutParams(0, 0);
                params.width = widths.get(k);
                params.height = heights[r];
                rowLayout.addView(view, params);
            }
        }
    }

    private static int measureSpec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private View itemView(AbstractViewHolder holder, View.OnClickListener listener) {
        holder.itemView.setOnClickListener(listener);
        mClickListeners.put(holder.itemView, listener);
        return holder.itemView;
    }

    /**
     * Watches taps passing down to the rows. A tap taken by a clickable view inside a header or
     * cell (not by the header or cell view itself, whose own click listener reports it) is
     * reported here. The touch still goes on to that view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(ev.getX() - mDownX) <= slop && Math.abs(ev.getY() - mDownY) <= slop) {
                View target = null;
                for (int i = getChildCount() - 1; i >= 0 && target == null; i--) {
                    target = clickableAt(getChildAt(i), ev.getX() + getScrollX(), ev.getY() + getScrollY());
                }
                for (View view = target; view != null && view != this; view = (View) view.getParent()) {
                    View.OnClickListener listener = mClickListeners.get(view);
                    if (listener != null) {
                        if (view != target) {
                            listener.onClick(view);
                        }
                        break;
                    }
                }
            }
        }
        return false;
    }

    /** The deepest visible clickable view under x, y (in the coordinates of view's parent). */
    private static View clickableAt(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = clickableAt(group.getChildAt(i), childX, childY);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
