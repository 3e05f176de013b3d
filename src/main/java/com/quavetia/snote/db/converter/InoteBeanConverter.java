/*
 * Stores a list of InoteBean items as their Gson JSON texts joined by "⌒", and parses each split
 * piece back with Gson.
 */
package com.quavetia.snote.db.converter;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.quavetia.snote.bean.SnoteBean;

import java.util.ArrayList;
import java.util.List;

public final class InoteBeanConverter extends ListConverter<SnoteBean.InoteBean> {
    /**
     * Used only for joining; splitting uses the inherited separator, which holds the same
     * character, so a round trip holds only while no item's JSON contains it.
     */
    private String itemSeparator = "⌒";

    @Override
    protected final List<SnoteBean.InoteBean> splitToItems(String[] stringArr) {
        List<SnoteBean.InoteBean> itemList = new ArrayList<>();
        for (String item : stringArr) {
            SnoteBean.InoteBean inoteBean = new Gson().fromJson(item, SnoteBean.InoteBean.class);
            itemList.add(inoteBean);
        }
        return itemList;
    }

    @Override
    protected final String joinItems(List<SnoteBean.InoteBean> itemList) {
        StringBuilder sb = new StringBuilder();
        for (SnoteBean.InoteBean item : itemList) {
            // An empty builder marks the first item, so no leading separator is written; two items
            // give "{...}⌒{...}".
            if (StringUtils.isEmpty(sb.toString())) {
                sb.append(new Gson().toJson(item));
            } else {
                sb.append(itemSeparator).append(new Gson().toJson(item));
            }
        }
        return sb.toString();
    }
}
