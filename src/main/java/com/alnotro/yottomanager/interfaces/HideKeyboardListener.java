/*
 * Single callback asking the implementer to hide the soft keyboard.
 */
package com.alnotro.yottomanager.interfaces;

public interface HideKeyboardListener {
    void hideSoftKeyboard();
}
