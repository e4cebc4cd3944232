/*
 * Callback giving a store id as an int.
 */
package com.alnotro.yottomanager.interfaces;

public interface GetStoreId {
    void getStoreId(int storeId);
}
