/*
 * Converts notes between the SnoteBean model and the SNotes entity by passing each field straight
 * into the other type's constructor, and decides whether a note holds any content. toSnoteBeanList
 * applies the single-note conversion to every element of a list.
 */
package com.quavetia.snote.db;

import com.blankj.utilcode.util.StringUtils;
import com.quavetia.snote.bean.SnoteBean;

import java.util.ArrayList;
import java.util.List;

public final class NoteBeanMapper {

    /**
     * Arguments must follow the SNotes constructor's order, which differs from the SnoteBean order
     * used in toSnoteBean.
     */
    public static SNotes toSNotes(SnoteBean data) {
        return new SNotes(data.getNoteId(),data.getFirstEditNoteTime(),data.getLastEditNoteTime()
                ,data.getTxt(),data.getTxtList(),data.getImgList(),data.getRecordList(),
                data.getInoteBeans(),data.getLabel(),data.getFileDir(),data.getColor(),data.getTitle(),
                data.getIsRecycle(),data.getStickTime());
    }
    /**
     * Because && binds tighter than ||, a null note is empty; otherwise all four tests must hold.
     * The text test passes when either the text list or the plain text is empty, so a note with
     * one text-list entry but empty text, and no title, images or recordings, counts as empty.
     */
    public static boolean isEmptyNote(SnoteBean data) {
        return data == null || (data.getImgList() == null || data.getImgList().size()<=0) &&
                (data.getRecordList() == null || data.getRecordList().size()<=0) &&
                ((data.getTxtList() == null || data.getTxtList().size()<=0) || StringUtils.isEmpty(data.getTxt()))&&
                StringUtils.isEmpty(data.getTitle());
    }

    public static SnoteBean toSnoteBean(SNotes data) {
        return new SnoteBean(data.getNoteId(), data.getFirstEditTime(),
                data.getLastEditTime(), data.getText(), data.getTitle(),
                data.getImgList(), data.getRecordList(),data.getTxtList(),data.getLabel(),data.getColor()
                ,data.getFileDir(),data.getIsRecycle(), data.getStickTime(), data.getInoteList() );

    }

    /**
     * A null input yields null rather than an empty list; element order is kept.
     */
    public static List<SnoteBean> toSnoteBeanList(List<SNotes> data) {
        List<SnoteBean> list = null;
        if (data != null) {
            list = new ArrayList<>();
            for (SNotes one : data) {
                list.add(toSnoteBean(one));
            }
        }
        return list;
    }

}
