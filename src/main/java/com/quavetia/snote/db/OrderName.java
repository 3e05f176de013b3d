/*
 * Maps a stored sort-order name to what a note query needs: the SNotesDao column property to sort
 * by, a name-and-direction pair, and a short Chinese label for display. Each sortable column has a
 * Down name and an Up name. toSortProperty returns the same column for both, and parse supplies
 * the direction, so the two are meant to be called with the same string. Names outside the known
 * set fall back to lastEditTimeDown for sorting and parsing.
 */
package com.quavetia.snote.db;

import org.greenrobot.greendao.Property;

/**
 * <b>description</b>:<br/>
 * datebase order name
 */
public class OrderName {
    public final String getName() {
        return name;
    }

    public final boolean getAscending() {
        return ascending;
    }

    private String name;
    /**
     * The default true never reaches an instance, because the only constructor always overwrites
     * it.
     */
    private boolean ascending = true;

    public OrderName(String name, boolean ascending) {
        this.name = name;
        this.ascending = ascending;
    }

    public static Property toSortProperty(String orderName) {
        // Switching on a String throws NullPointerException for null, so orderName must be
        // non-null here, in parse and in toDisplayText.
        switch (orderName) {
            case "lastEditTimeDown":
            case "lastEditTimeUp":
                return SNotesDao.Properties.lastEditTimeProperty;
            case "fistEditTimeDown":
            case "fistEditTimeUp":
                return SNotesDao.Properties.firstEditTimeProperty;
            case "titleDown":
            case "titleUp":
                return SNotesDao.Properties.titleProperty;
            case "isRecycleUp":
            case "isRecycleDown":
                return SNotesDao.Properties.isRecycleProperty;
            default:
                return SNotesDao.Properties.lastEditTimeProperty;
        }
    }

    public static OrderName parse(String orderName) {
        OrderName order;
        // Down names give ascending true and Up names false; for example "titleUp" yields name
        // "titleUp" with ascending false, and toSortProperty("titleUp") gives titleProperty.
        switch (orderName) {
            case "lastEditTimeDown":
                order = new OrderName("lastEditTimeDown", true);
                break;
            case "lastEditTimeUp":
                order = new OrderName("lastEditTimeUp", false);
                break;
            case "fistEditTimeDown":
                order = new OrderName("fistEditTimeDown", true);
                break;
            case "fistEditTimeUp":
                order = new OrderName("fistEditTimeUp", false);
                break;
            case "titleDown":
                order = new OrderName("titleDown", true);
                break;
            case "titleUp":
                order = new OrderName("titleUp", false);
                break;
            case "isRecycleUp":
                order = new OrderName("isRecycleUp", false);
                break;
            case "isRecycleDown":
                order = new OrderName("isRecycleDown", true);
                break;
            default:
                order = new OrderName("lastEditTimeDown", true);
        }
        return order;
    }

    public static String toDisplayText(String orderName) {
        // The isRecycle names and any unknown name match no case and return this empty string.
        String text = "";
        switch (orderName) {
            case "lastEditTimeDown":
                text = "最后修改↓";
                break;
            case "lastEditTimeUp":
                text = "最后修改↑";
                break;
            case "fistEditTimeDown":
                text = "创建时间↓";
                break;
            case "fistEditTimeUp":
                text = "创建时间↑";
                break;
            case "titleDown":
                text = "标题↓";
                break;
            case "titleUp":
                text = "标题↑";
                break;
        }
        return text;
    }
}
