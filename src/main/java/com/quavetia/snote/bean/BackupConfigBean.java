/*
 * Holds the settings of one database backup: a last-backup time string plus the image and
 * recording file paths, all set once in the constructor and read through getters.
 */
package com.quavetia.snote.bean;

import java.util.List;

/**
 * <b>description</b>:<br/>
 * 备份数据库配置类
 */
public class BackupConfigBean {
    private String lastBackupTime;//最后一次更新时间
    private List<String> imgsPath;//所有图像文件路径
    private List<String> recordsPath;//所有录音文件路径

    /**
     * The lists are stored as passed, so a caller's later changes to them show through the
     * getters.
     */
    public BackupConfigBean(String lastBackupTime, List<String> imgsPath, List<String> recordsPath){
        this.lastBackupTime = lastBackupTime;
        this.imgsPath = imgsPath;
        this.recordsPath = recordsPath;
    }

    public String getLastBackupTime(){
        return lastBackupTime;
    }

    public List<String> getImgsPath() {
        return imgsPath;
    }

    public List<String> getRecordsPath() {
        return recordsPath;
    }
}
