/*
 * Stand-in for BottomBar 2.3 (com.roughike.bottombar), which no registry serves: only the members this
 * app calls. The tabs are the bar's child views (their ids are the tab ids); a tap or
 * selectTabAtPosition selects one, colours the tabs and tells the OnTabSelectListener.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {
    private final ShySettings shySettings = new ShySettings(this);
    private OnTabSelectListener listener;
    private int currentTab;
    private Integer activeColor;
    private Integer inactiveColor;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(indexOfChild(v));
            }
        });
        updateTabs();
    }

    public ShySettings getShySettings() {
        return shySettings;
    }

    /** Also tells the listener at once about the current tab. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && currentTab < getChildCount()) {
            listener.onTabSelected(getChildAt(currentTab).getId());
        }
    }

    public void selectTabAtPosition(int position) {
        // An out-of-range position is ignored here, where the library throws
        // IndexOutOfBoundsException.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Selecting the tab that is already current tells OnTabSelectListener again in this stub;
        // the library reports that case only to a reselect listener.
        currentTab = position;
        updateTabs();
        if (listener != null) {
            listener.onTabSelected(getChildAt(position).getId());
        }
    }

    public void setActiveTabColor(int color) {
        activeColor = color;
        updateTabs();
    }

    /** Unless set, inactive tabs use the active colour at 60% opacity. */
    public void setInActiveTabColor(int color) {
        inactiveColor = color;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentTab);
            Integer color = i == currentTab ? activeColor : inactiveColor;
            if (color == null && i != currentTab && activeColor != null) {
                color = (activeColor & 0x00FFFFFF) | (Math.round(Color.alpha(activeColor) * 0.6f) << 24);
            }
            if (color != null) {
                tint(tab, color);
            }
        }
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
            ((TextView) view).setCompoundDrawableTintList(ColorStateList.valueOf(color));
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
