/*
 * Serves as the row object for the SNOTES table. SNotesDao fills it from a cursor through the
 * constructor or the setters, and reads it back through the getters when binding insert and update
 * statements. Scalar fields map one-to-one onto TEXT columns, and each of the four InoteBean lists
 * is stored as a converted string in its own column. noteId stays null until a row is inserted,
 * when the DAO writes the new row id into it.
 */
package com.quavetia.snote.db;

import com.quavetia.snote.bean.SnoteBean;

import java.util.List;

/**
 * <b>description</b>:<br/>
 * 笔记类
 */
public class SNotes {
    /**
     * Maps to the _id primary key; when it is null the parameter is left unbound and SQLite
     * assigns the next id on insert.
     */
    private Long noteId;
    /**
     * firstEditTime and lastEditTime back NOT NULL columns and are bound without a null check, so
     * both must be set before saving; Android's SQLiteStatement.bindString rejects null with
     * IllegalArgumentException.
     */
    private String firstEditTime;
    private String lastEditTime;
    private String text;
    private List<SnoteBean.InoteBean> txtList;
    private List<SnoteBean.InoteBean> imgList;
    private List<SnoteBean.InoteBean> recordList;
    private List<SnoteBean.InoteBean> inoteList;
    private String label;
    private String fileDir;
    private String color;
    private String title;
    private String isRecycle;
    private String stickTime;

    /**
     * Argument order follows the table's column order, with txtList before imgList and recordList,
     * which differs from SnoteBean's constructor; SNotesDao.readEntity passes cursor columns in
     * exactly this order.
     */
    public SNotes(Long noteId, String firstEditTime, String lastEditTime, String text, List<SnoteBean.InoteBean> txtList, List<SnoteBean.InoteBean> imgList, List<SnoteBean.InoteBean> recordList, List<SnoteBean.InoteBean> inoteList, String label, String fileDir, String color, String title, String isRecycle, String stickTime) {
        this.noteId = noteId;
        this.firstEditTime = firstEditTime;
        this.lastEditTime = lastEditTime;
        this.text = text;
        this.txtList = txtList;
        this.imgList = imgList;
        this.recordList = recordList;
        this.inoteList = inoteList;
        this.label = label;
        this.fileDir = fileDir;
        this.color = color;
        this.title = title;
        this.isRecycle = isRecycle;
        this.stickTime = stickTime;
    }

    /**
     * Lets the DAO or a caller build an empty row and fill it with setters; every field starts
     * null.
     */
    public SNotes() {
    }

    /**
     * Accessors are final, so a subclass cannot change how the DAO reads or writes any field.
     */
    public final Long getNoteId() {
        return this.noteId;
    }

    public final void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public final String getFirstEditTime() {
        return this.firstEditTime;
    }

    public final void setFirstEditTime(String firstEditTime) {

        this.firstEditTime = firstEditTime;
    }

    public final String getLastEditTime() {
        return this.lastEditTime;
    }

    public final void setLastEditTime(String lastEditTime) {

        this.lastEditTime = lastEditTime;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final List<SnoteBean.InoteBean> getTxtList() {
        return this.txtList;
    }

    public final void setTxtList(List<SnoteBean.InoteBean> txtList) {
        this.txtList = txtList;
    }

    public final List<SnoteBean.InoteBean> getImgList() {
        return this.imgList;
    }

    public final void setImgList(List<SnoteBean.InoteBean> imgList) {
        this.imgList = imgList;
    }

    public final List<SnoteBean.InoteBean> getRecordList() {
        return this.recordList;
    }

    public final void setRecordList(List<SnoteBean.InoteBean> recordList) {
        this.recordList = recordList;
    }

    public final List<SnoteBean.InoteBean> getInoteList() {
        return this.inoteList;
    }

    public final void setInoteList(List<SnoteBean.InoteBean> inoteList) {
        this.inoteList = inoteList;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getFileDir() {
        return this.fileDir;
    }

    public final void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getIsRecycle() {
        return this.isRecycle;
    }

    public final void setIsRecycle(String isRecycle) {
        this.isRecycle = isRecycle;
    }

    public final String getStickTime() {
        return this.stickTime;
    }

    public final void setStickTime(String stickTime) {
        this.stickTime = stickTime;
    }
}
