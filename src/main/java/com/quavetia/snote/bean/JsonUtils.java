/*
 * Reads a note's JSON text with org.json, taking each note field by its key as a step toward
 * building a SnoteBean; a method for the reverse direction is also declared here.
 */
package com.quavetia.snote.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>description</b>:<br/>
 * Json 工具类
 */
public class JsonUtils {

    /**
     * 把Json字符串转成SnoteBean
     */
    public static SnoteBean toSnoteBean(String jsonStr) {
        try {
            // Text that is not a JSON object, a missing key or a value of the wrong type throws
            // JSONException, which the catch below prints before null is returned.
            JSONObject jsonObject = new JSONObject(jsonStr);
            Long noteId = jsonObject.getLong("noteId");
            String firstEditNoteTime = jsonObject.getString("firstEditNoteTime");
            String lastEditNoteTime = jsonObject.getString("lastEditNoteTime");
            String txt = jsonObject.getString("txt");
            String title = jsonObject.getString("title");
            String label = jsonObject.getString("label");
            String color = jsonObject.getString("color");
            String fileDir = jsonObject.getString("fileDir");
            String isRecycle = jsonObject.getString("isRecycle");
            String stickTime = jsonObject.getString("stickTime");
            // The four arrays must each be present under the keys imgList, recordList, txtList and
            // inoteBeans, which match the list fields of SnoteBean.
            JSONArray imgListJsonArray = jsonObject.getJSONArray("imgList");
            for (int i = 0; i < imgListJsonArray.length(); i++) {

            }
            JSONArray recordListJsonArray = jsonObject.getJSONArray("recordList");
            JSONArray txtListJsonArray = jsonObject.getJSONArray("txtList");
            JSONArray inoteListJsonArray = jsonObject.getJSONArray("inoteBeans");
            //TODO 未完成
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String snoteBeanToString(SnoteBean snoteBean){
        return "";
    }
}
