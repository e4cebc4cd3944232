/*
 * Callback giving a picked date string and the tag of the calling fragment.
 */
package com.alnotro.yottomanager.interfaces;

public interface DateSelectedListener {
    void getSlecetedDate(String date, String tag);
}
