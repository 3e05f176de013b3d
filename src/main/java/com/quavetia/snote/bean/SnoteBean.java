/*
 * Models one note in memory: its id, first and last edit times, text, title, label, color, file
 * directory, recycle flag and stick time, plus lists of InoteBean items. Each InoteBean is one
 * piece of note content (an image, a text block or a recording) tagged by a type constant that a
 * multi-item list adapter reads through getItemType. InoteBean is an inner, non-static class, so
 * every item belongs to an enclosing SnoteBean and is made through newInoteBean or an expression
 * on an existing note.
 */
package com.quavetia.snote.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * <b>description</b>:<br/>
 * snote类
 */
public class SnoteBean {
    /**
     * A Long rather than a long, so a note can exist with no id yet.
     */
    private Long noteId;
    private String firstEditNoteTime;
    private String lastEditNoteTime;
    private String txt;
    private String title;
    /**
     * All four lists hold InoteBean items, and nothing in this class checks that an item's type
     * matches the list it is in.
     */
    private List<InoteBean> imgList;
    private List<InoteBean> recordList;
    private List<InoteBean> txtList;
    private String label;
    private String color;
    private String fileDir;
    /**
     * isRecycle and stickTime are kept as text, so every reader and writer has to use the same
     * text form for them.
     */
    private String isRecycle;
    private String stickTime;
    private List<InoteBean> inoteBeans;

    /**
     * Arguments follow this class's field order, which differs from the SNotes constructor
     * (txtList comes first there), so check positions when moving data between the two.
     */
    public SnoteBean(Long noteId, String firstEditNoteTime, String lastEditNoteTime, String txt, String title, List<InoteBean> imgList, List<InoteBean> recordList, List<InoteBean> txtList, String label, String color, String fileDir, String isRecycle, String stickTime, List<InoteBean> inoteBeans) {
        this.noteId = noteId;
        this.firstEditNoteTime = firstEditNoteTime;
        this.lastEditNoteTime = lastEditNoteTime;
        this.txt = txt;
        this.title = title;
        this.imgList = imgList;
        this.recordList = recordList;
        this.txtList = txtList;
        this.label = label;
        this.color = color;
        this.fileDir = fileDir;
        this.isRecycle = isRecycle;
        this.stickTime = stickTime;
        this.inoteBeans = inoteBeans;
    }

    /**
     * Every field starts null and is filled through the setters.
     */
    public SnoteBean() {
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public String getFirstEditNoteTime() {
        return firstEditNoteTime;
    }

    public void setFirstEditNoteTime(String firstEditNoteTime) {
        this.firstEditNoteTime = firstEditNoteTime;
    }

    public String getLastEditNoteTime() {
        return lastEditNoteTime;
    }

    public void setLastEditNoteTime(String lastEditNoteTime) {
        this.lastEditNoteTime = lastEditNoteTime;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InoteBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<InoteBean> imgList) {
        this.imgList = imgList;
    }

    public List<InoteBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<InoteBean> recordList) {
        this.recordList = recordList;
    }

    public List<InoteBean> getTxtList() {
        return txtList;
    }

    public void setTxtList(List<InoteBean> txtList) {
        this.txtList = txtList;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getIsRecycle() {
        return isRecycle;
    }

    public void setIsRecycle(String is_recycle) {
        this.isRecycle = is_recycle;
    }

    public String getStickTime() {
        return stickTime;
    }

    public void setStickTime(String stickTime) {
        this.stickTime = stickTime;
    }

    public List<InoteBean> getInoteBeans() {
        return inoteBeans;
    }

    public void setInoteBeans(List<InoteBean> inoteBeans) {
        this.inoteBeans = inoteBeans;
    }
    /**
     * Makes an item bound to this note as its enclosing instance; type is meant to be TYPE_IMG,
     * TYPE_TXT or TYPE_RECORD, though any int is stored.
     */
    public InoteBean newInoteBean(int type){
        return new InoteBean(type);
    }

    /**
     * Implements MultiItemEntity so a multi-item adapter from the com.chad.library adapter library
     * can pick a view per item from getItemType.
     */
    public class InoteBean implements MultiItemEntity {
        /**
         * Type codes 0 for image, 1 for text and 2 for recording; these are the values getItemType
         * hands to the adapter.
         */
        public static final int TYPE_IMG = 0;
        public static final int TYPE_TXT = 1;
        public static final int TYPE_RECORD = 2;
        private int type;
        /**
         * txt starts as an empty string while the other string fields start null, so getTxt
         * returns "" for a new item of any type.
         */
        private String txt = "";
        private String recordName, recordPath;//音频名字，路径
        private String ImgPath;
        /**
         * Stays 0 until setRecordDuration is called; no unit is fixed by this class.
         */
        private int recordDuration;
        private String imgName;
        public InoteBean(int type){
            this.type = type;
        }
        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(String path) {
            this.recordPath = path;
        }

        public int getRecordDuration() {
            return recordDuration;
        }

        public void setRecordDuration(int recordDuration) {
            this.recordDuration = recordDuration;
        }

        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String path) {
            this.ImgPath = path;
        }
    }
    /**
     * Lists print through their own toString, and InoteBean does not override toString, so items
     * show as class name and hash code.
     */
    @Override
    public String toString() {
        return "SnoteBean{" +
                "noteId=" + noteId +
                ", firstEditNoteTime='" + firstEditNoteTime + '\'' +
                ", lastEditNoteTime='" + lastEditNoteTime + '\'' +
                ", txt='" + txt + '\'' +
                ", title='" + title + '\'' +
                ", imgList=" + imgList +
                ", recordList=" + recordList +
                ", txtList=" + txtList +
                ", label='" + label + '\'' +
                ", color='" + color + '\'' +
                ", fileDir='" + fileDir + '\'' +
                ", isRecycle='" + isRecycle + '\'' +
                ", stickTime='" + stickTime + '\'' +
                ", inoteBeans=" + inoteBeans +
                '}';
    }
}
