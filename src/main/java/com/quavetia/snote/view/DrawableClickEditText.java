/*
 * An EditText that treats a finger lift over its right or left compound drawable as a click on
 * that drawable. On ACTION_UP the right drawable is tested first; a hit calls the right listener
 * and consumes the event. A hit on the left drawable is consumed without any callback, since its
 * listener interface declares no method. Every other event and every miss goes to
 * AppCompatEditText as usual.
 */
package com.quavetia.snote.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DrawableClickEditText extends AppCompatEditText {
    private  OnDrawableLeftClickListener leftListener;
    private  OnDrawableRightClickListener rightListener;

    /**
     * 点击图片坐标
     */
    final int drawableLeft = 0;
    /**
     * These indexes follow the order of getCompoundDrawables(): left, top, right, bottom.
     */
    final int drawableTop = 1;
    final int drawableRight = 2;
    final int drawableBottom = 3;


    public DrawableClickEditText(Context context) {
        super(context);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableLeftListener(OnDrawableLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setDrawableRightListener(OnDrawableRightClickListener listener) {
        this.rightListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //判断是左右按钮
                if (rightListener != null) {
                    // The local shadows the field of the same name. this.drawableRight is index 2.
                    Drawable drawableRight = getCompoundDrawables()[this.drawableRight];
                    // X and the width are both in this view's own coordinates, wherever its
                    // parent sits on screen.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        rightListener.onClick();
                        return true;
                    }
                }
                // Checked only when the right drawable did not consume the lift.
                if (leftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[this.drawableLeft];
                    // For example, a left drawable 40 px wide catches lifts at x from 0 to 40.
                    if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                        //左侧图片点击暂无处理
                        // Only a lift on the drawable is consumed; other taps reach the text field.
                        return true;
                    }
                }
        }
        // ACTION_DOWN and moves always land here, so focus and cursor handling stay as in the base
        // class.
        return super.onTouchEvent(event);
    }


    /**
     * 左侧图片点击事件
     */
    public interface OnDrawableLeftClickListener {
    }

    /**
     * 右侧图片点击事件监听
     */
    public interface OnDrawableRightClickListener {
        /**
         * Called on the UI thread from onTouchEvent, once per finger lift over the right drawable.
         */
        void onClick();
    }


}
