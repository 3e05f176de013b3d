/*
 * View holder for recycle bin rows. It looks up its views once in the constructor with plain
 * findViewById, so a missing id leaves that field null rather than failing. Its card uses the id
 * cardview_adapter_recycle, unlike the main list row.
 */
package com.quavetia.snote.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.R;

public class RecycleListViewHolder extends BaseViewHolder {
   public TextView tvText;
   public TextView tvTitle;
   public ImageView ivImg;
   public ImageView ivRecord;
   public RelativeLayout rlRightImg;
   public  CardView cardView;
   public ImageView ivRight;

    public RecycleListViewHolder(View itemView) {
        super(itemView);
        tvText=itemView.findViewById(R.id.tv_list_item_txt);
        tvTitle=itemView.findViewById(R.id.tv_list_item_title);
        // The record and image icons are separate views, so the adapter can mark which kinds of
        // content a note has.
        ivRecord=itemView.findViewById(R.id.iv_item_record);
        ivImg=itemView.findViewById(R.id.iv_item_img);
        rlRightImg=itemView.findViewById(R.id.rl_adapter_right_img);
        cardView=itemView.findViewById(R.id.cardview_adapter_recycle);
        ivRight=itemView.findViewById(R.id.iv_item_right);
    }

}
