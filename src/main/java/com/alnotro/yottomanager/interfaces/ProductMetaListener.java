/*
 * Callback reporting a view with an extra price as a boxed Double, which may be null.
 */
package com.alnotro.yottomanager.interfaces;

import android.view.View;

public interface ProductMetaListener {
    public void onProductMetaUpdate(View view, Double extraPrice);
}
