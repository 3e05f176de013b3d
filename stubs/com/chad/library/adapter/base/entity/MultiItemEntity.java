/* Part of the BaseRecyclerViewAdapterHelper 2.x stand-in (see com.chad.library.adapter.base.BaseQuickAdapter). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
