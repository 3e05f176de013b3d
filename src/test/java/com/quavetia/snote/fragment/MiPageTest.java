/*
 * Robolectric tests of the second tab and of the file clean-up on permanent delete. A fresh
 * database and a MainActivity are set up before each test. Helpers click a view or a dialog button
 * and then idle the main looper, and they read the latest MaterialDialog. Files are created in the
 * app's image directory, and backup state is read from and written to FileUtils2's config and
 * database files. The tests cover the following: backup and restore prompts and their results;
 * label management; colour theming; market links; and which note files survive a delete, depending
 * on what the backup config lists.
 */
package com.quavetia.snote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.blankj.utilcode.util.FileIOUtils;
import com.quavetia.snote.MainActivity;
import com.quavetia.snote.R;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.BackupConfigBean;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.fragment.actions.NoteListModel;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiPageTest {
    private MainActivity activity;

    @Before
    public void start() {
        SApplication.getInstance().initDatabase();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks are followed by an idle so that the dialogs and toasts they post exist before the
     * assertions run.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Most tests read only the newest dialog, so a helper acting on a dialog that has since been
     * replaced would hit the wrong one.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String content() {
        return dialog().getContentView().getText().toString();
    }

    private static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SNotesDao dao() {
        return SApplication.getInstance().getDaoSession().getSNotesDao();
    }

    private static File file(String name) {
        // Each file holds its own name as content, so it is non-empty and exists on disk.
        File f = new File(FileUtils2.getImageDir(), name);
        FileIOUtils.writeFileFromString(f, name);
        return f;
    }

    /**
     * A null image gives a note with no items. Otherwise the one image item fills both the image
     * list and the item list.
     */
    private static void addNote(String title, File image) {
        SnoteBean bean = new SnoteBean();
        List<SnoteBean.InoteBean> images = new ArrayList<>();
        if (image != null) {
            SnoteBean.InoteBean item = bean.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
            item.setImgPath(image.getPath());
            images.add(item);
        }
        List<SnoteBean.InoteBean> none = new ArrayList<>();
        dao().insert(new SNotes(null, "2026-01-01-10-00-00", "2026-01-01-10-00-00", title, none,
                images, none, images, null, null, null, title, null, null));
    }

    /** Page 2 as the user reaches it: the tab_mi tab. */
    private void openMiPage() {
        click(R.id.tab_mi);
    }

    /** Idles the main looper until the latest dialog reads dialogText, at most about 5 s. */
    private void waitFor(String dialogText) {
        // At most 100 rounds, each idling and then sleeping 50 ms of real time, are spent before
        // the final assertion.
        for (int i = 0; i < 100 && !dialogText.equals(content()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(dialogText, content());
    }

    @Test
    public void backupWritesConfigAndDatabaseAndDeletesFilesNoNoteUses() {
        openMiPage();
        TextView label = activity.findViewById(R.id.tv_mi_last_backup);
        assertEquals("还没有进行备份", label.getText().toString());
        click(R.id.tv_mi_backup_out);
        press(DialogAction.POSITIVE);
        // With no notes, confirming a backup reports that there is nothing to back up and writes
        // no config file.
        assertEquals("哎呀，都没有发现有笔记记录，干嘛还要备份啊！", content());
        assertFalse(FileUtils2.getBackupConfigFile().exists());

        File used = file("used.jpg");
        File orphan = file("orphan.jpg");
        File orphanRecord = file("orphan.3gp");
        addNote("a", used);
        addNote("b", null);
        // A prior config lists one image a note uses, plus an image and a record that no note
        // uses.
        FileIOUtils.writeFileFromString(FileUtils2.getBackupConfigFile(), new Gson().toJson(
                new BackupConfigBean("2026-01-01-10-00-00", Arrays.asList(used.getPath(), orphan.getPath()),
                        Collections.singletonList(orphanRecord.getPath()))));
        click(R.id.tv_mi_backup_out);
        // Because a config already exists, the first prompt warns that the previous backup will be
        // overwritten.
        assertEquals("我会覆盖上次备份，且不能反悔，是否继续备份？", content());
        press(DialogAction.POSITIVE);
        assertEquals("新建备份已完成", content());
        BackupConfigBean config = new Gson().fromJson(
                FileIOUtils.readFile2String(FileUtils2.getBackupConfigFile()), BackupConfigBean.class);
        // The new config lists only paths that notes refer to. The orphaned image and record
        // listed by the old config are deleted from disk, while the used file remains.
        assertEquals(Collections.singletonList(used.getPath()), config.getImgsPath());
        assertTrue(config.getRecordsPath().isEmpty());
        assertTrue(config.getLastBackupTime().startsWith("20"));
        assertTrue(FileUtils2.getBackupDbFile().length() > 0);
        assertTrue(used.exists());
        assertFalse(orphan.exists());
        assertFalse(orphanRecord.exists());
        assertTrue(label.getText().toString().startsWith("最后备份时间:"));
    }

    @Test
    public void restoreAddsBackupNotesToBinAsNewRows() {
        // The bin tab is visited first so that the RecycleFragment is among the fragments later
        // read at index 1.
        click(R.id.tab_recycle);
        openMiPage();
        click(R.id.tv_mi_back_in);
        press(DialogAction.POSITIVE);
        assertEquals("没有找到备份文件，要不你先备个份？", content());

        addNote("kept", null);
        click(R.id.tv_mi_backup_out);
        press(DialogAction.POSITIVE);
        click(R.id.tv_mi_back_in);
        assertTrue(content().startsWith("导入备份会将备份中的所有记录添加到废纸篓中"));
        press(DialogAction.POSITIVE);
        waitFor("导入备份已完成");
        List<SNotes> rows = dao().loadAll();
        // Restoring keeps the original row out of the bin and adds the backed-up note as a second
        // row with a recycle time.
        assertEquals(2, rows.size());
        assertNull(rows.get(0).getIsRecycle());
        assertEquals("kept", rows.get(1).getTitle());
        assertTrue(rows.get(1).getIsRecycle() != null);
        RecycleFragment bin = (RecycleFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, bin.noteList.size());
    }

    @Test
    public void labelManagerDeletesKeepsTwoAddsAndStoresOnClose() {
        openMiPage();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Object popup = main.labelPopup;
        click(R.id.tv_mi_label_manage);
        MaterialDialog labels = dialog();
        // The three starting labels; deleting one then leaves two.
        assertEquals(Arrays.asList("改变世界的创意", "改变自己的行动", "备忘"), labels.getItems());
        labels.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("真的要删除:改变世界的创意 吗", content());
        press(DialogAction.POSITIVE);
        assertEquals(2, labels.getItems().size());
        labels.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press(DialogAction.POSITIVE);
        // A second deletion is refused at two labels, and the count stays 2.
        assertEquals("至少保留两个标签呗！", content());
        assertEquals(2, labels.getItems().size());

        labels.getActionButton(DialogAction.NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().getInputEditText().setText("旅行");
        press(DialogAction.POSITIVE);
        assertEquals(3, labels.getItems().size());
        // Closing with the positive button stores the labels joined by "≡" and gives MainFragment
        // a new label popup.
        labels.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("改变自己的行动≡备忘≡旅行",
                PrefsHelper.getValue(activity, "config", "labels", ""));
        assertNotSame(popup, main.labelPopup);
    }

    private static SnoteBean noteWith(File image, File record) {
        SnoteBean bean = new SnoteBean();
        // The image item, an empty text item and the record item form the note that deleteNote
        // cleans up.
        bean.setNoteId(99L);
        SnoteBean.InoteBean img = bean.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
        img.setImgPath(image.getPath());
        SnoteBean.InoteBean rec = bean.newInoteBean(SnoteBean.InoteBean.TYPE_RECORD);
        rec.setRecordPath(record.getPath());
        bean.setInoteBeans(Arrays.asList(img, bean.newInoteBean(SnoteBean.InoteBean.TYPE_TXT), rec));
        return bean;
    }

    /** The clean-up a permanent delete runs: files are kept only while the backup config lists them. */
    @Test
    public void deletedNoteFilesGoUnlessTheBackupListsThem() {
        NoteListModel model = new NoteListModel(activity);
        File image = file("a.jpg");
        File record = file("a.3gp");
        // No backup config exists yet, so both files of the deleted note are removed.
        model.deleteNote(noteWith(image, record));
        assertFalse(image.exists());
        assertFalse(record.exists());

        image = file("b.jpg");
        record = file("b.3gp");
        File other = file("c.jpg");
        FileIOUtils.writeFileFromString(FileUtils2.getBackupConfigFile(), new Gson().toJson(
                new BackupConfigBean("2026-01-01-10-00-00", Collections.singletonList(image.getPath()),
                        Collections.singletonList(record.getPath()))));
        // Files listed in the backup config are kept, while the third note's unlisted image is
        // removed.
        model.deleteNote(noteWith(image, record));
        model.deleteNote(noteWith(other, file("c.3gp")));
        assertTrue(image.exists());
        assertTrue(record.exists());
        assertFalse(other.exists());
    }

    /**
     * Returns null when no colour chooser fragment is showing.
     */
    private ColorChooserDialog chooser() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ColorChooserDialog) {
                return (ColorChooserDialog) f;
            }
        }
        return null;
    }

    @Test
    public void themeColourIsStoredAndAppliedButNotWhileSearching() {
        // After iv_tbar_right is clicked, the style entry opens no chooser; onBackPressed first
        // leaves that state.
        click(R.id.iv_tbar_right);
        openMiPage();
        click(R.id.tv_mi_content_style);
        assertNull(chooser());

        activity.onBackPressed();
        click(R.id.tv_mi_content_style);
        MaterialDialog colours = (MaterialDialog) chooser().getDialog();
        ((GridView) colours.getCustomView().findViewById(R.id.md_grid)).getChildAt(1).performClick();
        colours.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int pink = Color.parseColor("#E91E63");
        // The chosen colour is saved in prefs and applied to the toolbar, the state bar, the
        // selected tab's text and the status bar.
        assertEquals(pink, PrefsHelper.getValue(activity, "config", PrefsHelper.styleBarColorKey, 0));
        assertEquals(pink, ((ColorDrawable) activity.findViewById(R.id.snote_toolbar).getBackground()).getColor());
        assertEquals(pink, ((ColorDrawable) activity.findViewById(R.id.ll_note_state).getBackground()).getColor());
        assertEquals(pink, ((TextView) activity.findViewById(R.id.tab_mi)).getCurrentTextColor());
        assertEquals(pink, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void storeLinksOpenMarketOrToastAndAvatarToasts() {
        openMiPage();
        click(R.id.tv_check_update);
        assertEquals("market://search?q=com.quavetia.snote",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.tv_feedback);
        assertEquals("market://details?id=com.quavetia.snote",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checks on, starting an intent that no activity resolves fails, so the
        // update link falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.tv_check_update);
        assertEquals("您的手机上没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
        click(R.id.civ_face);
        assertEquals("留个坑，以后做在线同步时使用", ShadowToast.getTextOfLatestToast());
    }
}
