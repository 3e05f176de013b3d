package com.quavetia.snote.holder;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.quavetia.snote.R;

/**
 * View binding for MainListViewHoler
 */

public class MainListViewHoler_ViewBinding implements Unbinder {
    private MainListViewHoler target;

    @UiThread
    public MainListViewHoler_ViewBinding(MainListViewHoler target, View source) {
        this.target = target;

        // Each lookup names its field so a missing or wrongly typed view reports which field
        // failed; viewCoverage takes a plain View, so it has no class argument.
        target.noteTextView = c_2.a(source, R.id.tv_list_item_txt, "field 'noteTextView'", TextView.class);
        target.viewCoverage = c_2.a(source, R.id.view_adapter_coverage, "field 'viewCoverage'");
        target.llCoverage = c_2.a(source, R.id.ll_main_adapter_coverage, "field 'llCoverage'", RelativeLayout.class);
        target.tvTitle = c_2.a(source, R.id.tv_list_item_title, "field 'tvTitle'", TextView.class);
        target.tvTime = c_2.a(source, R.id.tv_adapter_main_time, "field 'tvTime'", TextView.class);
        target.tvLabel = c_2.a(source, R.id.tv_adapter_main_label, "field 'tvLabel'", TextView.class);
        target.ivStick = c_2.a(source, R.id.iv_item_adapter_stick, "field 'ivStick'", ImageView.class);
        target.ivProperty = c_2.a(source, R.id.iv_item_adapter_property, "field 'ivProperty'", ImageView.class);
        target.ivDelete = c_2.a(source, R.id.iv_item_adapter_delete, "field 'ivDelete'", ImageView.class);
        target.llALl = c_2.a(source, R.id.ll_adapter_all, "field 'llALl'", LinearLayout.class);
        // Fields are public so the binder can assign them directly; a renamed field must be
        // renamed here too.
        target.rlRightImg = c_2.a(source, R.id.rl_adapter_right_img,"field 'rlRightImg'",RelativeLayout.class);
        target.cardView = c_2.a(source, R.id.cardview_adapter,"field 'cardView'", CardView.class);
        target.ivRight= c_2.a(source,R.id.iv_item_right,"field 'ivRight'",ImageView.class);

    }
}
