/*
 * Binds each string item of the hint popup list to a row, writing the text into tv_content and
 * hiding the divider line only on the first row.
 */
package com.quavetia.snote.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.R;

import java.util.List;

/**
 * 气泡条目的适配器
 */
final class HintPopupAdapter extends BaseQuickAdapter {
    final LabelDialog dialog;

    HintPopupAdapter(LabelDialog labelDialog, List list) {
        super(R.layout.item_hint_popupwindow, list);
        dialog = labelDialog;
    }

    @Override
    protected final void convert(BaseViewHolder helper, Object item) {
        // Items are cast to String, so the list must hold only strings.
        helper.setText(R.id.tv_content, (String) item);

        // Both branches are needed because rows are recycled: a row once bound at position 0 would
        // otherwise keep its hidden divider at another position.
        if (helper.getLayoutPosition()==0){
            helper.setVisible(R.id.v_line,false);
        }else{
            helper.setVisible(R.id.v_line,true);
        }
    }
}
