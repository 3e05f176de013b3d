/*
 * Drives a custom toolbar inside a BaseActivity. The constructor finds the left icon, right icon
 * and title views in the activity, adds a ripple to both icons, and attaches click handlers that
 * forward to listeners set later. Setters change those views and return this so calls can be
 * chained, and show makes the whole toolbar visible.
 */
package com.quavetia.snote.util;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.quavetia.snote.BaseActivity;
import com.quavetia.snote.R;
import com.quavetia.snote.view.SToolBar;

public final class ToolbarController {

    /**
     * Package-private so LeftClickHandler and RightClickHandler can read them on each click; while
     * null, clicks are ignored.
     */
    OnLeftClickListener leftClickListener;
    OnRightClickListener rightClickListener;
    private BaseActivity activity;
    private SToolBar toolbar;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView titleView;

    public ToolbarController(BaseActivity activity, SToolBar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        // Blanks the toolbar's own title; visible text goes through titleView instead.
        this.toolbar.setTitle("");

        // Looked up on the activity, not the toolbar, so the activity's content view must already
        // include these ids before construction.
        leftIcon = (ImageView) this.activity.findViewById(R.id.iv_tbar_left);
        rightIcon = (ImageView) this.activity.findViewById(R.id.iv_tbar_right);
        titleView = (TextView) this.activity.findViewById(R.id.tv_tbar_title);

        // Gray ripple at 20% opacity on touch.
        MaterialRippleLayout.on(leftIcon)
                .rippleAlpha(0.2f)
                .rippleColor(Color.GRAY)
                .create();
        MaterialRippleLayout.on(rightIcon)
                .rippleAlpha(0.2f)
                .rippleColor(Color.GRAY)
                .create();

        leftIcon.setOnClickListener(new LeftClickHandler(this));
        rightIcon.setOnClickListener(new RightClickHandler(this));
    }

    public final ToolbarController setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public final ToolbarController setLeftIcon(int resid) {
        leftIcon.setImageDrawable(activity.getResources().getDrawable(resid));
        return this;
    }

    public final ToolbarController setRightIcon(int resid) {
        rightIcon.setImageDrawable(activity.getResources().getDrawable(resid));
        return this;
    }

    public final ToolbarController setLeftVisible(boolean visible) {
        if (visible) {
            leftIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the icon's layout space, unlike INVISIBLE.
            leftIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public final ToolbarController setRightVisible(boolean visible) {
        if (visible) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Replacing the listener or passing null takes effect on the next click, since the handlers
     * read the field each time.
     */
    public final ToolbarController setLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public final void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public final ToolbarController setRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
