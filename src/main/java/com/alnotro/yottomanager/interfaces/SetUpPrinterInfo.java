/*
 * Single callback asking the implementer to show a printer set-up dialog.
 */
package com.alnotro.yottomanager.interfaces;

public interface SetUpPrinterInfo {
    void showPrinterSetUpDialog();
}
