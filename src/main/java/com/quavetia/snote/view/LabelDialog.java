package com.quavetia.snote.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavetia.snote.Const;
import com.quavetia.snote.util.DensityUtil;

import java.util.List;

/**
 * 气泡弹窗: a list of strings shown straight in the WindowManager under an anchor view. It grows
 * from the anchor side (left, centre or right) and shrinks back there when dismissed; a tap
 * outside the list or the back key dismisses it. The int "mode" handed to the listeners is the
 * ordinal of that pivot (LEFT, RIGHT or CENTER).
 */
public class LabelDialog {

    public enum DialogState { BOTTOM, HIDDEN, SORT, LABEL, STYLE, LEFT, RIGHT, CENTER }

    public interface OnFilterSelectListener {
        void onFilterSelect(TextView view, String text);
    }

    /** Slight overshoot of the bubble at the end of the grow phase and the start of the shrink. */
    private static final float BOUNCE_SCALE = 1.05f;

    /** Full-window layer, tinted with the mask colour; it holds the list. */
    final FrameLayout contentView;
    final WindowManager windowManager;
    /** Read by PopupBackKeyListener: the back key dismisses only while this is true. */
    boolean cancelable = true;
    OnFilterSelectListener itemClickListener;

    private final RecyclerView listView;
    /** The state passed to show(), or HIDDEN once the window is removed. */
    private DialogState state = DialogState.HIDDEN;
    private boolean dismissing;

    public LabelDialog(Activity activity, List<String> items) {
        windowManager = activity.getWindowManager();
        listView = new RecyclerView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        HintPopupAdapter adapter = new HintPopupAdapter(this, items);
        adapter.setOnItemClickListener(new PopupItemClickListener(this));
        listView.setAdapter(adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(activity, 4));
        listView.setBackgroundDrawable(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listView.setElevation(DensityUtil.dp2px(activity, 4));
        }
        contentView = new FrameLayout(activity);
        contentView.setBackgroundColor(Const.defaultMaskColor);
        contentView.setFocusableInTouchMode(true);
        contentView.addView(listView);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        itemClickListener = listener;
    }

    /**
     * Shows the list under anchor. SORT and LEFT align it with the anchor's left edge, STYLE and
     * RIGHT with its right edge, anything else centres it. Does nothing while already shown.
     */
    public void show(View anchor, DialogState state) {
        if (this.state != DialogState.HIDDEN || anchor.getWindowToken() == null) {
            return;
        }
        this.state = state;
        DialogState pivot = pivotOf(state);
        int mode = pivot.ordinal();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = location[1] + anchor.getHeight();
        if (pivot == DialogState.LEFT) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = location[0];
        } else if (pivot == DialogState.RIGHT) {
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.rightMargin = screenWidth - location[0] - anchor.getWidth();
        } else {
            // Centred layout plus a margin on one side moves the centre onto the anchor's centre.
            int offset = location[0] + anchor.getWidth() / 2 - screenWidth / 2;
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.leftMargin = Math.max(offset, 0);
            lp.rightMargin = Math.max(-offset, 0);
        }
        listView.setLayoutParams(lp);
        listView.setMinimumWidth(anchor.getWidth());

        contentView.setOnClickListener(new PopupPositionClickListener(this, mode));
        contentView.setOnKeyListener(new PopupBackKeyListener(this, mode));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.token = anchor.getWindowToken();
        windowManager.addView(contentView, params);
        contentView.requestFocus();

        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        fade.addUpdateListener(new AlphaUpdateListener(this, contentView));
        fade.start();
        animateTo(listView, 0f, BOUNCE_SCALE, 200, true, mode);
    }

    /** Hides the list, shrinking it towards the pivot that state gives (see show). */
    public void dismiss(DialogState state) {
        dismissWithResult(pivotOf(state).ordinal());
    }

    /** HIDDEN dismisses the list the way it was shown; no other state is set from outside. */
    public void setState(DialogState state) {
        if (state == DialogState.HIDDEN) {
            dismiss(this.state);
        }
    }

    /**
     * Starts the two-phase hide: a short bounce, then DismissAnimationListener fades the layer and
     * shrinks the list to 0 before the window is removed. Repeated calls are ignored.
     */
    void dismissWithResult(int mode) {
        if (state == DialogState.HIDDEN || dismissing) {
            return;
        }
        dismissing = true;
        ValueAnimator bounce = ValueAnimator.ofFloat(1f, BOUNCE_SCALE).setDuration(100);
        bounce.addUpdateListener(new ZoomUpdateListener(this, DialogState.values()[mode], listView));
        bounce.addListener(new DismissAnimationListener(this, true, listView, BOUNCE_SCALE, mode));
        bounce.start();
    }

    /**
     * Scales view from one size to another around the pivot of mode. A show step ends by settling
     * the bubble (playShowAnimation); a hide step ends by removing the window.
     */
    void animateTo(View view, float from, float to, long duration, boolean show, int mode) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new PivotScaleUpdateListener(this, DialogState.values()[mode], view));
        animator.addListener(show
                ? new ShowHideAnimationListener(this, true, view, to, mode)
                : new DismissAnimationListener(this, false, view, from, mode));
        animator.start();
    }

    /** Settles the bubble from its overshoot back to full size, unless a hide has started. */
    static void playShowAnimation(LabelDialog dialog, View view, float startScale, int mode) {
        if (dialog.dismissing) {
            return;
        }
        ValueAnimator settle = ValueAnimator.ofFloat(startScale, 1f).setDuration(100);
        settle.addUpdateListener(new ZoomUpdateListener(dialog, DialogState.values()[mode], view));
        settle.start();
    }

    /** Fades the whole layer out while the list shrinks. */
    static void switchHideAnimation(LabelDialog dialog, View view) {
        ValueAnimator fade = ValueAnimator.ofFloat(view.getAlpha(), 0f).setDuration(250);
        fade.addUpdateListener(new AlphaUpdateListener(dialog, view));
        fade.start();
    }

    /** Called once the window is gone: the dialog can be shown again. */
    static void finishDismiss(LabelDialog dialog) {
        dialog.state = DialogState.HIDDEN;
        dialog.dismissing = false;
    }

    private static DialogState pivotOf(DialogState state) {
        switch (state) {
            case SORT:
            case LEFT:
                return DialogState.LEFT;
            case STYLE:
            case RIGHT:
                return DialogState.RIGHT;
            default:
                return DialogState.CENTER;
        }
    }
}
