/*
 * Callback passing a selected date string together with a fragment tag.
 */
package com.alnotro.yottomanager.interfaces;

public interface GetViewPagerFragmentData {
    void pagerFragmentData(String selectedDate, String fragmentTag);
}
