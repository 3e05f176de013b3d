/*
 * A Toolbar subclass that adds no behaviour. Its constructors pass the context, attributes and
 * default style straight to the support Toolbar, so it can be built from code or inflated from
 * XML.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class SToolBar extends Toolbar {
    public SToolBar(Context context) {
        super(context);
    }

    public SToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
