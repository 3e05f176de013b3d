/*
 * A LinearLayout that stores an OnSubViewChangeListener and overrides the child add and remove
 * methods. Each override only calls the superclass, and nothing here calls the listener. Child
 * changes therefore behave exactly as in a plain LinearLayout.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SNoteEditLinearLayout extends LinearLayout {

    /**
     * Holds the last listener passed in, which may be null.
     */
    private OnSubViewChangeListener listener;

    public SNoteEditLinearLayout(Context context) {
        super(context);
    }

    public SNoteEditLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SNoteEditLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSubViewChangeListener(OnSubViewChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
    }


    /**
     * Declares no methods, so a listener receives no callbacks.
     */
    public interface OnSubViewChangeListener{

    }



}
