/*
 * Carries a toolbar's title and optional left and right image resource ids; the three constructors
 * set more of them in turn, and the setters change them later.
 */
package com.quavetia.snote.bean;

/**
 * <b>description</b>:<br/>
 * toolbar bean
 */
public class ToolbarBean {
    private String title;
    private int imgLeftResource;//左侧图像资源
    private int imgRightResource;//右侧图像资源

    /**
     * Both image resources keep the int default 0 here; the two-argument form below leaves only
     * the right one at 0.
     */
    public ToolbarBean(String title) {
        this.title = title;
    }
    public ToolbarBean(String title, int imgLeftResource) {
        this.title = title;
        this.imgLeftResource = imgLeftResource;
    }
    public ToolbarBean(String title, int imgLeftResource, int imgRightResource) {
        this.title = title;
        this.imgLeftResource = imgLeftResource;
        this.imgRightResource = imgRightResource;
    }
    public int getImgRightResource() {
        return imgRightResource;
    }

    public void setImgRightResource(int imgRightResource) {
        this.imgRightResource = imgRightResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgLeftResource() {
        return imgLeftResource;
    }

    public void setImgLeftResource(int imgResource) {
        this.imgLeftResource = imgResource;
    }
}
