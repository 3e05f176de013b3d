/*
 * A LinearLayout that carries a name and a file path for an image block in the editor. Both are
 * plain fields set and read through setters and getters, and both are null until set.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 图片线性编辑view
 */
public class ImgLinearLayout extends LinearLayout {

    private  String name;
      private   String  path;
    public ImgLinearLayout(Context context) {
        super(context);
    }
    public  void setName(String name) {
        this.name = name;
    }
    public  void setPath(String path) {
        this.path = path;
    }
     public String getName(){
        return  this.name;
     }
    public String getPath(){
        return  this.path;
    }
}
