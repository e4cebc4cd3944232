/*
 * Click callback naming which DrawablePosition, top, bottom, left or right, was clicked.
 */
package com.alnotro.yottomanager.interfaces;

public interface DrawableClickListener {
    public enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
