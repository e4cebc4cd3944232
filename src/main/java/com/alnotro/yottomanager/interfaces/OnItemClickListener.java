package com.alnotro.yottomanager.interfaces;

import android.view.View;

/**
 * Interface to handle all adapter click actions
 */
public interface OnItemClickListener {
    /**
     * Implementers tell controls apart by view id, as VoidBillFragment does.
     */
    public void onItemClicked(View view, int position);
}
