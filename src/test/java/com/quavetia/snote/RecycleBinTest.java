/*
 * Tests the bin page of the main screen: its order and keyword filter, the row overlay with its
 * restore and force-delete buttons, and the toolbar actions that restore or empty the whole bin.
 * Each test writes notes straight into the database through insert, then opens the main activity
 * and moves to the bin with openBin. A note counts as binned when its recycle time is non-null,
 * which binCount checks directly in the table. Every destructive action goes through a
 * confirmation dialog, and the tests press its buttons and idle the looper before checking the
 * database and the lists.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileIOUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavetia.snote.bean.BackupConfigBean;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.util.FileUtils2;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    /**
     * Set by openBin; tests use it afterwards to reach the toolbar, the search view and the main
     * list.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Each test starts with storage reported mounted and the database initialised before any
        // note is inserted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SApplication.getInstance().initDatabase();
    }

    private SNotesDao dao() {
        return SApplication.getInstance().getDaoSession().getSNotesDao();
    }

    /** A note titled title; in the bin since recycled unless that is null; its items given. */
    private long insert(String title, String recycled, SnoteBean.InoteBean... items) {
        SNotes note = new SNotes();
        note.setFirstEditTime("2026-12-18-10-00-00");
        note.setLastEditTime("2026-12-18-10-00-00");
        note.setTitle(title);
        note.setText(title + "\nbody");
        note.setTxtList(new ArrayList<SnoteBean.InoteBean>());
        List<SnoteBean.InoteBean> imgs = new ArrayList<>(), records = new ArrayList<>();
        for (SnoteBean.InoteBean item : items) {
            (item.getItemType() == SnoteBean.InoteBean.TYPE_IMG ? imgs : records).add(item);
        }
        note.setImgList(imgs);
        note.setRecordList(records);
        note.setInoteList(Arrays.asList(items));
        // A null recycle time keeps the note out of the bin.
        note.setIsRecycle(recycled);
        return dao().insert(note);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the main screen and goes to the bin by its bottom tab; returns the bin list. */
    private RecyclerView openBin() {
        // Builds the main activity through create, start and resume and idles so its lists load
        // before the bin tab is tapped.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.tab_recycle).performClick();
        idle();
        assertEquals("废纸篓", ((TextView) activity.findViewById(R.id.tv_tbar_title)).getText().toString());
        return activity.findViewById(R.id.rv_recycle);
    }

    private List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object note : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((SnoteBean) note).getTitle());
        }
        return titles;
    }

    private View rowChild(RecyclerView list, int position, int id) {
        // Forces a measure and layout pass at 1080x1920 so the holder at position is bound to the
        // current data before the child view is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private long binCount() {
        // Counts rows in the table whose recycle time is set, whatever the lists show.
        return dao().queryBuilder().where(SNotesDao.Properties.isRecycleProperty.isNotNull()).count();
    }

    @Test
    public void binListsTrashedNotesNewestFirstFilteredByKeywordAndTapShowsOverlay() {
        insert("apple", "2026-12-18-09-00-00");
        insert("banana", "2026-12-18-11-00-00");
        insert("date", "2026-12-18-10-00-00");
        insert("cherry", null);
        RecyclerView list = openBin();
        // The bin holds only recycled notes, newest recycle time first: banana, then date, then
        // apple; cherry is not binned.
        assertEquals(Arrays.asList("banana", "date", "apple"), titles(list));

        View overlay = rowChild(list, 1, R.id.ll_adapter_coverage);
        // A row's overlay stays hidden until that row is tapped.
        assertNotEquals(View.VISIBLE, overlay.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Focuses the search directly, because on the bin tab the right toolbar icon empties the
        // bin instead of opening search.
        activity.searchView.setSearchFocused(true);
        idle();
        ((EditText) activity.searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text)).setText("ban");
        idle();
        // The keyword "ban" leaves only banana in the bin list.
        assertEquals(Collections.singletonList("banana"), titles(list));
    }
    @Test
    public void regainButtonPutsNoteBackInMainList() {
        long id = insert("apple", "2026-12-18-09-00-00");
        insert("cherry", null);
        RecyclerView list = openBin();
        // Tapping the row shows its overlay; its restore button clears the note's recycle time,
        // which takes it out of the bin and puts it in the main list with cherry.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        rowChild(list, 0, R.id.iv_item_adapter_regain).performClick();
        idle();
        assertNull(dao().load(id).getIsRecycle());
        assertTrue(titles(list).isEmpty());
        List<String> main = titles((RecyclerView) activity.findViewById(R.id.main_rv));
        assertTrue(main.contains("apple") && main.contains("cherry"));
    }

    @Test
    public void forceDeleteRemovesRowAndFilesNoBackupListsAfterConfirm() throws Exception {
        // Used only to create the three items.
        SnoteBean bean = new SnoteBean();
        File kept = new File(FileUtils2.getImageDir(), "kept.sjpg"), gone = new File(FileUtils2.getImageDir(), "gone.sjpg");
        File record = FileUtils2.getRecordFile("r1");
        SnoteBean.InoteBean img1 = bean.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
        img1.setImgPath(kept.getPath());
        SnoteBean.InoteBean img2 = bean.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
        img2.setImgPath(gone.getPath());
        SnoteBean.InoteBean rec = bean.newInoteBean(SnoteBean.InoteBean.TYPE_RECORD);
        rec.setRecordPath(record.getPath());
        for (File f : new File[]{kept, gone, record}) {
            assertTrue(f.createNewFile());
        }
        // The backup config lists only kept among its images, so force delete removes the note's
        // other files and leaves kept in place.
        FileIOUtils.writeFileFromString(FileUtils2.getBackupConfigFile(), new Gson().toJson(new BackupConfigBean(
                "2026-12-18-08-00-00", Collections.singletonList(kept.getPath()), new ArrayList<String>())));
        // Apple has the later recycle time, so it sits at position 0, above banana.
        long id = insert("apple", "2026-12-18-11-00-00", img1, img2, rec);
        insert("banana", "2026-12-18-09-00-00");
        RecyclerView list = openBin();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        rowChild(list, 0, R.id.iv_item_force_delete).performClick();
        MaterialDialog dialog = latestDialog();
        assertEquals("确定删除我吗？（不可恢复）", dialog.getContentView().getText().toString());
        // Pressing the negative button keeps the note in the table and both rows in the list.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertNotNull(dao().load(id));
        assertEquals(Arrays.asList("apple", "banana"), titles(list));

        rowChild(list, 0, R.id.iv_item_force_delete).performClick();
        // Confirming removes the note from the table and the list, and the row now at position 0,
        // banana, has its overlay hidden.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNull(dao().load(id));
        assertEquals(Collections.singletonList("banana"), titles(list));
        assertNotEquals(View.VISIBLE, rowChild(list, 0, R.id.ll_adapter_coverage).getVisibility());
        // Kept survives because the backup config lists it, while gone and the record file are
        // deleted with the note.
        assertTrue(kept.exists());
        assertFalse(gone.exists());
        assertFalse(record.exists());
    }

    @Test
    public void toolbarLeftRestoresWholeBinAfterConfirmAndOnlyNoticesWhenEmpty() {
        insert("apple", "2026-12-18-09-00-00");
        insert("banana", "2026-12-18-11-00-00");
        RecyclerView list = openBin();
        // On the bin tab the left toolbar icon asks to restore every binned note; confirming
        // clears all recycle times and leaves the total count at 2.
        activity.findViewById(R.id.iv_tbar_left).performClick();
        MaterialDialog dialog = latestDialog();
        assertEquals("真的要恢复所有的笔记吗？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(0, binCount());
        assertEquals(2, dao().count());
        assertTrue(titles(list).isEmpty());
        assertEquals(2, titles((RecyclerView) activity.findViewById(R.id.main_rv)).size());

        // With the bin empty, the same icon only shows a notice and nothing in the table changes.
        activity.findViewById(R.id.iv_tbar_left).performClick();
        dialog = latestDialog();
        assertEquals("废纸篓中都没有笔记，你想恢复什么？", dialog.getContentView().getText().toString());
        assertEquals(2, dao().count());
    }

    @Test
    public void toolbarRightEmptiesBinAfterConfirmAndOnlyNoticesWhenEmpty() {
        insert("apple", "2026-12-18-09-00-00");
        insert("banana", "2026-12-18-11-00-00");
        insert("cherry", null);
        RecyclerView list = openBin();
        // The right toolbar icon asks to delete every binned note; confirming removes both binned
        // rows and leaves the unbinned cherry, so one row remains.
        activity.findViewById(R.id.iv_tbar_right).performClick();
        MaterialDialog dialog = latestDialog();
        assertEquals("真的要删除所有的笔记吗，不可撤销！", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(0, binCount());
        assertEquals(1, dao().count());
        assertTrue(titles(list).isEmpty());

        // With the bin empty, the right icon only shows a notice and the remaining row stays.
        activity.findViewById(R.id.iv_tbar_right).performClick();
        assertEquals("废纸篓中都没有笔记，你想删除什么？", latestDialog().getContentView().getText().toString());
        assertEquals(1, dao().count());
    }
}
