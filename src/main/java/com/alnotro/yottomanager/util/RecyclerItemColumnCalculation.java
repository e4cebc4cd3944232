/*
 * Estimates how many grid columns fit on screen by allowing 180dp per column. It falls back to
 * three columns when there is no context.
 */
package com.alnotro.yottomanager.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class RecyclerItemColumnCalculation {
    private Context mContext;

    public RecyclerItemColumnCalculation(Context mContext){
        this.mContext=mContext;
    }

    public int calculateNoOfColumns(){
        if(mContext!=null){
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            // Truncation drops partial columns: 1080px at density 3 is 360dp, which gives 2
            // columns, and widths under 180dp give 0.
            int noOfColumns = (int) (dpWidth / 180);
            return noOfColumns;
        }
        return 3;

    }
}
