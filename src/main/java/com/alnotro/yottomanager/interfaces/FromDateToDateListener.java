/*
 * Callback giving a chosen date range as from and to strings.
 */
package com.alnotro.yottomanager.interfaces;

public interface FromDateToDateListener {
    void onSelectFromDateToDate(String fromDate, String toDate);
}
