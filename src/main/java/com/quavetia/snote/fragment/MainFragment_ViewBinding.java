/*
 * Wires MainFragment's views in ButterKnife's Unbinder form. The constructor finds each view by id
 * in the inflated root, stores it in the fragment's field and attaches click listeners to the
 * three top bars. unbind nulls those fields and detaches the listeners, and it may run only once
 * per binding.
 */
package com.quavetia.snote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.snote.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private MainFragment target;

    /**
     * Kept so unbind can remove the click listeners attached here.
     */
    private View topOneView;
    private View topTwoView;
    private View topThreeView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;
        // The required lookups throw if a view is missing or has another type; the quoted text
        // only names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'recyclerView'", RecyclerView.class);
        // Each top bar is looked up once and reused both for the field cast and for the listener.
        topOneView = Utils.findRequiredView(source, R.id.tv_top_1, "field 'tvTop1' and method 'top1'");
        target.tvTop1 = Utils.castView(topOneView, R.id.tv_top_1, "field 'tvTop1'", RelativeLayout.class);
        topOneView.setOnClickListener(new MainTop1ClickListener(this,target));
        topTwoView = Utils.findRequiredView(source, R.id.tv_top_2, "field 'tvTop2' and method 'top2'");
        target.tvTop2 = Utils.castView(topTwoView, R.id.tv_top_2, "field 'tvTop2'", RelativeLayout.class);
        topTwoView.setOnClickListener(new MainTop2ClickListener(this, target));
        topThreeView = Utils.findRequiredView(source, R.id.tv_top_3, "field 'tvTop3' and method 'top3'");
        target.tvTop3 = Utils.castView(topThreeView, R.id.tv_top_3, "field 'tvTop3'", RelativeLayout.class);
        topThreeView.setOnClickListener(new MainTop3ClickListener(this, target));
        target.tvTopSortShow = Utils.findRequiredViewAsType(source, R.id.tv_main_top_sort_show, "field 'tvTopSortShow'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_main_top_label, "field 'tvLabel'", TextView.class);
        target.llNoteState = Utils.findRequiredViewAsType(source, R.id.ll_note_state, "field 'llNoteState'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_rv_loading, "field 'progressBar'", ProgressBar.class);
        target.tvShowStyle = Utils.findRequiredViewAsType(source, R.id.tv_show_style, "field 'tvShowStyle'", TextView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTop1 = null;
        target.tvTop2 = null;
        target.tvTop3 = null;
        target.tvTopSortShow = null;
        target.tvLabel = null;
        target.llNoteState = null;
        target.progressBar = null;
        target.tvShowStyle = null;

        // Clearing the listeners drops the views' references to the listener objects built with
        // the fragment.
        topOneView.setOnClickListener(null);
        topOneView = null;
        topTwoView.setOnClickListener(null);
        topTwoView = null;
        topThreeView.setOnClickListener(null);
        topThreeView = null;
    }
}
