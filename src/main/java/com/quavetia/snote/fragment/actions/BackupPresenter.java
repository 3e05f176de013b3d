/*
 * Drives the backup settings screen: it shows the last backup time, edits the ≡-joined label list
 * in a dialog, opens the lock and composing screens, and creates or restores backups. Creating a
 * backup streams every stored note through CollectPathsConsumer and then BackupWriteAction, which
 * report back through the fileWritten and imagesCopied flags. Restoring reads the notes from a
 * temporary database and inserts them on an io thread via RestoreNoteConsumer, with RestoreAction
 * or RestoreErrorConsumer closing the progress dialog. The label dialog listeners reach back here
 * for context.
 */
package com.quavetia.snote.fragment.actions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.quavetia.snote.ComposingActivity;
import com.quavetia.snote.LockActivity;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.BackupConfigBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDaoMaster;
import com.quavetia.snote.fragment.MiFragment;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 备份页面,presenter
 */
public final class BackupPresenter extends ReferenceHolder {
    /**
     * 上下文.
     */
    Context context;
    /**
     * 碎片视图.
     */
    private MiFragment fragment;
    /**
     * Set by BackupWriteAction from the config write result and read by createBackup right after
     * its subscribe call returns.
     */
    boolean fileWritten = false;
    /**
     * Set by BackupWriteAction from FileUtils2.backupFiles; a backup counts as successful only
     * when both flags are true.
     */
    boolean imagesCopied = false;

    /**
     * 构造函数.
     */
    public BackupPresenter(final Context ctx, final MiFragment fragment) {
        context = ctx;
        this.fragment = fragment;
    }

    /**
     * 显示最后备份日期.
     */
    public final void showLastBackupTime() {
        MiFragment.loadDataIfReady();

        // A null or empty result takes the else branch and shows the no-backup message.
        final String backupJson = FileIOUtils.readFile2String(
                FileUtils2.getBackupConfigFile());

        if (!StringUtils.isEmpty(backupJson)) {

            final BackupConfigBean backupConfigBean = new Gson().fromJson(
                    backupJson, BackupConfigBean.class);
            final String backupTime = backupConfigBean.getLastBackupTime();

            // createBackup builds its displayed text with the same prefix and formatter.
            fragment.showLastBackupTime("最后备份时间:" + TimeFormat.formatRelativeTime(backupTime));

        }else {
            fragment.showLastBackupTime("还没有进行备份");
        }
    }

    public final void showLabelManager() {

        // All labels live in one preference string joined by ≡; the default splits into three
        // labels.
        final String labels = (String) PrefsHelper.getValue(context, "config",
                "labels", "改变世界的创意≡改变自己的行动≡备忘");

        if (!TextUtils.isEmpty(labels)) {

            final String[] labelArray = labels.split("≡");
            // autoDismiss(false) keeps the dialog open after an item or the neutral button is
            // tapped, so labels can be deleted or added repeatedly; only the positive button
            // closes it, through DismissDialogListener.
            final MaterialDialog dialog = new MaterialDialog.Builder(context).title("标签管理")
                    .items(labelArray)
                    .itemsCallback(new LabelItemClickListener(this))
                    .autoDismiss(false)
                    .onNeutral(new AddLabelListener(this)).positiveText("搞定").onPositive(new DismissDialogListener(this))
                    .neutralText("添加新标签").show();


            // Saving is tied to dismissal, so any way the dialog closes writes the edited list
            // back.
            dialog.setOnDismissListener(new LabelsSaveOnDismiss(this, dialog));

        }
    }

    /**
     * 显示加密设置界面.
     */
    public final void openLockSetting() {
        final Intent lockIntent = new Intent(context, LockActivity.class);
        final String lock = (String) PrefsHelper.getValue(context, "config",
                "lockPassword", "");

        // No stored password opens the lock screen to set one; otherwise it opens to clear the
        // existing one.
        if (TextUtils.isEmpty(lock)) {
            lockIntent.putExtra("data", "NEW_LOCK");
        } else {
            lockIntent.putExtra("data", "CLEAR_LOCK");
        }

        fragment.startActivity(lockIntent);
    }

    public final void openComposing() {
        final Intent intent = new Intent(context, ComposingActivity.class);
        fragment.startActivity(intent);
    }

    public final void restoreBackup() {
        boolean hasBackup = false;

        // File.length() is 0 for a missing file as well as an empty one. A backup counts only when
        // the database file and config file are both non-empty and the config has a non-empty last
        // backup time; any failed check leaves hasBackup false.
        if (FileUtils2.getBackupDbFile().length() != 0) {
            final File bakFileToUse = FileUtils2.getBackupConfigFile();

            if (bakFileToUse.length() != 0) {
                final String backupJson = FileIOUtils.readFile2String(bakFileToUse);
                if (!StringUtils.isEmpty(backupJson)) {
                    final BackupConfigBean backupConfigBean = new Gson().fromJson(
                            backupJson, BackupConfigBean.class);
                    final String backupTime = backupConfigBean.getLastBackupTime();

                    if (!StringUtils.isEmpty(backupTime)) {
                        hasBackup = true;
                    }
                }
            }
        }

        if (!hasBackup) {
            new MaterialDialog.Builder(context)
                    .content("没有找到备份文件，要不你先备个份？")
                    .negativeText("好的").show();
        } else {
            // The user cannot cancel this progress dialog; RestoreDoneRunnable or
            // RestoreErrorConsumer dismisses it.
            final MaterialDialog dialog = new MaterialDialog.Builder(context).title("提示")
                    .content("正在导入备份").progress(true, 0).cancelable(false)
                    .show();

            FileUtils2.copyBackupDb(context);


            //import db
            final SNotesDaoMaster.DevOpenHelper helper =
                    new SNotesDaoMaster.DevOpenHelper(context, "backupTmp.db");
            final SNotesDaoMaster daoMaster = new SNotesDaoMaster(helper.getWritableDatabase());
            // Every backup row is loaded into memory on the calling thread before any insert
            // starts.
            final List<SNotes> backupNotes = daoMaster.newSession().getSNotesDao().loadAll();
            // The rows are all read, so the temporary database can be closed before they are added.
            helper.close();
            // observeOn(Schedulers.io()) runs each insert, the error handler and the completion
            // action off the calling thread, so this method returns while inserts continue; RxJava
            // calls either the error consumer or the action, never both.
            Observable.fromIterable(backupNotes).observeOn(Schedulers.io())
                    .subscribe(new RestoreNoteConsumer(this),
                            new RestoreErrorConsumer(this, dialog),
                            new RestoreAction(this, dialog));

        }

    }

    public final void createBackup() {
        // No where clause is applied, so every row in the note table is read.
        final List<SNotes> records = SApplication.getInstance()
                .getDaoSession().getSNotesDao().queryBuilder()
                .list();

        if (records == null || (records.size() == 0)) {
            new MaterialDialog.Builder(context)
                    .content("哎呀，都没有发现有笔记记录，干嘛还要备份啊！")
                    .negativeText("好的").show();

        } else {
            List<String> imgsPath = null;
            List<String> recordPaths = null;

            // The previous config is read before BackupWriteAction overwrites it, so its image and
            // record lists can later be checked for files the new backup no longer uses. When Gson
            // yields null, both lists stay null and no cleanup runs.
            final String bakFile = FileIOUtils.readFile2String(FileUtils2.getBackupConfigFile());
            final BackupConfigBean backupConfigBean = new Gson().fromJson(
                    bakFile, BackupConfigBean.class);
            if (backupConfigBean != null) {
                imgsPath = backupConfigBean.getImgsPath();
                recordPaths = backupConfigBean.getRecordsPath();
            }

            // Resetting both flags means an error in the stream, which skips BackupWriteAction,
            // leaves them false and leads to the failure message.
            fileWritten = false;
            imagesCopied = false;

            final MaterialDialog dialog = new MaterialDialog.Builder(context).title("提示")
                    .content("正在创建备份").progress(true, 0).cancelable(false)
                    .show();

            final List<String> usedImgs = new ArrayList<>();
            final List<String> usedRecords = new ArrayList<>();

            // No scheduler is set, so subscribe runs the whole stream, BackupWriteAction included,
            // on this thread before returning; the flag check below relies on that.
            Observable.fromIterable(records)
                    .subscribe(new CollectPathsConsumer(this, usedImgs, usedRecords),
                            new NoopConsumer(this),
                            new BackupWriteAction(this, usedImgs, usedRecords)
                    );

            if (imagesCopied && fileWritten) {

                new MaterialDialog.Builder(context)
                        .content("新建备份已完成").positiveText("ok").show();
                // The shown time comes from the current moment in the same format
                // BackupWriteAction stores, not from re-reading the file.
                final String lastBackupTime = TimeFormat.formatDisplayTimestamp(new Date());
                fragment.showLastBackupTime("最后备份时间:" + TimeFormat.formatRelativeTime(lastBackupTime));

                //clear unused images.
                if (imgsPath != null) {
                    // Only paths from the previous config are checked: with previous images [a, b]
                    // and b still used, a is deleted.
                    Observable.fromIterable(imgsPath)
                            .subscribe(new UnusedImageDeleter(this, usedImgs));
                }
                if (recordPaths != null) {
                    Observable.fromIterable(recordPaths)
                            .subscribe(new UnusedRecordDeleter(this, usedRecords));
                }
            } else {
                new MaterialDialog.Builder(context)
                        .content("备份失败，请重新尝试").positiveText("ok").show();
            }

            // The progress dialog is dismissed on both outcomes, after the result dialog has been
            // shown.
            dialog.dismiss();
        }
    }
}
