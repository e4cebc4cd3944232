// Stand-in for TableView (not served here): a small replacement that lays out the corner, header and cell views the app's adapter makes.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

/**
 * Column header holder. The stand-in table does not sort.
 */
public abstract class AbstractSorterViewHolder extends AbstractViewHolder {

    public AbstractSorterViewHolder(View itemView) {
        super(itemView);
    }
}
