/*
 * Binding for MainListViewHoler: it puts each view of a main list row into the holder's fields and
 * clears them again on unbind. The constructor looks up every id in the source view with
 * Utils.findRequiredView or findRequiredViewAsType. These fail with the quoted field description
 * when a view is missing or has another type. unbind nulls its own target first, so a second call
 * throws IllegalStateException. The ids and fields here must stay in step with the @BindView
 * annotations on the holder.
 */
package com.quavetia.snote.holder;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.snote.R;

/**
 * View binding for MainListViewHoler
 */

public class MainListViewHoler_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, and null after.
     */
    private MainListViewHoler target;

    /**
     * View lookups and field writes belong on the main thread.
     */
    @UiThread
    public MainListViewHoler_ViewBinding(MainListViewHoler target, View source) {
        this.target = target;

        target.noteTextView = Utils.findRequiredViewAsType(source, R.id.tv_list_item_txt, "field 'noteTextView'", TextView.class);
        // No type check here because viewCoverage is declared as a plain View.
        target.viewCoverage = Utils.findRequiredView(source, R.id.view_adapter_coverage, "field 'viewCoverage'");
        target.llCoverage = Utils.findRequiredViewAsType(source, R.id.ll_main_adapter_coverage, "field 'llCoverage'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_item_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_adapter_main_time, "field 'tvTime'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_adapter_main_label, "field 'tvLabel'", TextView.class);
        target.ivStick = Utils.findRequiredViewAsType(source, R.id.iv_item_adapter_stick, "field 'ivStick'", ImageView.class);
        target.ivProperty = Utils.findRequiredViewAsType(source, R.id.iv_item_adapter_property, "field 'ivProperty'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_adapter_delete, "field 'ivDelete'", ImageView.class);
        target.llALl = Utils.findRequiredViewAsType(source, R.id.ll_adapter_all, "field 'llALl'", LinearLayout.class);
        target.rlRightImg = Utils.findRequiredViewAsType(source, R.id.rl_adapter_right_img,"field 'rlRightImg'",RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_adapter,"field 'cardView'", CardView.class);
        // The constructor assigns thirteen fields in all. Each one must be nulled again in unbind.
        target.ivRight= Utils.findRequiredViewAsType(source,R.id.iv_item_right,"field 'ivRight'",ImageView.class);

    }

    @Override
    public void unbind() {
        MainListViewHoler target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so any later call fails at the check above.
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.noteTextView = null;
        target.viewCoverage = null;
        target.llCoverage = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvLabel = null;
        target.ivStick = null;
        target.ivProperty = null;
        target.ivDelete = null;
        target.llALl = null;
        target.rlRightImg = null;
        target.cardView = null;
        target.ivRight = null;
    }
}
