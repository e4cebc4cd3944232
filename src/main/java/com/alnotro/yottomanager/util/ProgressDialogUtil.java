package com.alnotro.yottomanager.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alnotro.yottomanager.R;

public class ProgressDialogUtil {
    /**
     * There is one static slot, so a second show first dismisses the earlier dialog before
     * replacing the reference.
     */
    private static Dialog progressDialog;

    /**
     * method used to show progress loader
     */
    public static void showProgressDialog(Context mContext){
        hideProgressDialog();
        progressDialog=new Dialog(mContext, R.style.ProgressDialogTheme);
        LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView=inflater.inflate(R.layout.layout_progressdialog,null);
        progressDialog.setContentView(dialogView);
        progressDialog.show();
        // Back and outside taps cannot close it; only hideProgressDialog does.
        progressDialog.setCancelable(false);

    }

    /**
     * method used to hide loader
     */
    public static void hideProgressDialog(){
        if (progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
