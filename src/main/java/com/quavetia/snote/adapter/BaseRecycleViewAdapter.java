/*
 * Abstract base adapter that passes layout id 0 to BaseQuickAdapter and does not forward its
 * declared type parameters.
 */
package com.quavetia.snote.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseRecycleViewAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter {
    protected BaseRecycleViewAdapter() {
        super(0);
    }
}
