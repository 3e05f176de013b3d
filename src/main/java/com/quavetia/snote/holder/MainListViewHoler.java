/*
 * View holder for main list rows. Its annotated fields are filled by ButterKnife.bind in the
 * constructor, which uses MainListViewHoler_ViewBinding to look up every id in the row view. The
 * fields are public, so the adapter reads and changes the views directly.
 */
package com.quavetia.snote.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.R;

/**
 * Adapter ViewHolder
 */

public class MainListViewHoler extends BaseViewHolder {
    /**
     * Every id listed here must exist in the row layout with a matching view type, or binding
     * fails when the holder is built.
     */
    @BindView(R.id.rl_adapter_right_img)
     public RelativeLayout rlRightImg;
    @BindView(R.id.ll_main_adapter_coverage)
     public RelativeLayout llCoverage;
    @BindView(R.id.cardview_adapter)
    public CardView cardView;
    @BindView(R.id.tv_list_item_txt)
    public TextView noteTextView;
    @BindView(R.id.view_adapter_coverage)
     public View viewCoverage;
    @BindView(R.id.tv_list_item_title)
     public TextView tvTitle;
    @BindView(R.id.tv_adapter_main_time)
     public TextView tvTime;
    @BindView(R.id.tv_adapter_main_label)
     public TextView tvLabel;
    @BindView(R.id.iv_item_adapter_stick)
     public ImageView ivStick;
    @BindView(R.id.iv_item_adapter_property)
     public ImageView ivProperty;
    @BindView(R.id.iv_item_adapter_delete)
     public ImageView ivDelete;
    @BindView(R.id.ll_adapter_all)
     public LinearLayout llALl;
    @BindView(R.id.iv_item_right)
    public  ImageView ivRight;

    public MainListViewHoler(View itemView) {
        super(itemView);
        // Runs after super so the fields are set before the adapter sees the holder. The returned
        // Unbinder is dropped, so the fields are never cleared through it.
        ButterKnife.bind(this,itemView);
    }


}
