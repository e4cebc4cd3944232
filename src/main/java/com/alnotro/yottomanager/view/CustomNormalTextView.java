/*
 * Decides, for each touch, whether it falls in a band around the right compound drawable. Inside
 * that band with a listener set, down and up are consumed and the listener fires on up. Everything
 * else goes to the normal TextView handling.
 */
package com.alnotro.yottomanager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.alnotro.yottomanager.interfaces.DrawableClickListener;

/**
 * A TextView that reports taps on its right-hand compound drawable to a DrawableClickListener
 * (with DrawablePosition.RIGHT). Taps elsewhere are handled as by a plain TextView.
 */
public class CustomNormalTextView extends AppCompatTextView {

    private DrawableClickListener clickListener;

    public CustomNormalTextView(Context context) {
        super(context);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && isOnRightDrawable(event)) {
            // The down event is consumed too, otherwise a non-clickable TextView never gets the up.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
            }
            // Move and cancel events inside the band still reach the superclass; only down and up
            // are swallowed.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnRightDrawable(MotionEvent event) {
        // getCompoundDrawables() is ordered left, top, right, bottom, so index 2 is the right
        // drawable.
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight == null) {
            return false;
        }
        int drawableWidth = drawableRight.getBounds().width();
        // Bounds can still be empty before the drawable is sized, so the intrinsic width stands
        // in.
        if (drawableWidth <= 0) {
            drawableWidth = drawableRight.getIntrinsicWidth();
        }
        float x = event.getX();
        float y = event.getY();
        // Example: width 300, right padding 10, drawable 24, drawable padding 8 give a band from
        // x=258 to x=298, widened by the drawable padding on both sides.
        int left = getWidth() - getPaddingRight() - drawableWidth - getCompoundDrawablePadding();
        return x >= left && x <= getWidth() - getPaddingRight() + getCompoundDrawablePadding()
                && y >= 0 && y <= getHeight();
    }
}
