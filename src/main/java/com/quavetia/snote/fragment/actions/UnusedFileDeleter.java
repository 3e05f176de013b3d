/*
 * Receives the items of a deleted note one at a time from NoteListModel.deleteNote and removes the
 * image or recording file each item points to, unless the backup config lists that path. The
 * backup config file is read and parsed with Gson again for every item. Items of any other type
 * are left untouched.
 */
package com.quavetia.snote.fragment.actions;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.quavetia.snote.bean.BackupConfigBean;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.util.FileUtils2;

import io.reactivex.functions.Consumer;

final class UnusedFileDeleter implements Consumer {
    final NoteListModel owner;

   UnusedFileDeleter(NoteListModel owner) {
        this.owner = owner;
    }


    @Override
    public final void accept(Object item) {
        SnoteBean.InoteBean iNoteBean=(SnoteBean.InoteBean)item;
       // Read per item, not once per deletion, so a note with many items reads the file many
       // times.
       String json= FileIOUtils.readFile2String(FileUtils2.getBackupConfigFile());
       BackupConfigBean backupConfigBean=new Gson().fromJson(json, BackupConfigBean.class);
        switch (iNoteBean.getItemType()){
            case SnoteBean.InoteBean.TYPE_IMG:
                String imgPath=iNoteBean.getImgPath();
                // With no parsed config there is no list of protected paths, so the file is
                // deleted outright.
                if(backupConfigBean==null){
                    FileUtils.delete(imgPath);
                }else {
                    // indexOf needs an exact string match. A path spelled differently from its
                    // entry in the config counts as not listed and is deleted.
                    int index=backupConfigBean.getImgsPath().indexOf(imgPath);
                    if (index<0){
                        //The file is not listed in the backup config
                        FileUtils.delete(imgPath);
                    }
                }
                break;
            case SnoteBean.InoteBean.TYPE_RECORD:
                String recordPath=iNoteBean.getRecordPath();
                if(backupConfigBean==null){
                    FileUtils.delete(recordPath);
                }else {
                    // Same rule as for images, but checked against the recordings list.
                    int index=backupConfigBean.getRecordsPath().indexOf(recordPath);
                    if (index<0){
                        //The file is not listed in the backup config
                        FileUtils.delete(recordPath);
                    }
                }
                break;
        }
    }
}
