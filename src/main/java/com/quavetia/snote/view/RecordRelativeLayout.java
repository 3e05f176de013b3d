/*
 * A RelativeLayout that also carries a path, a name and an integer duration as plain get/set
 * properties. These values play no part in layout or drawing. Until set, they are null, null and
 * 0.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecordRelativeLayout extends RelativeLayout {
    private String path;

    public RecordRelativeLayout(Context context) {
        super(context);
    }

    public RecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private String name;
    private int duration;
}
