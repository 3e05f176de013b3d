/*
 * Robolectric tests of the main note list, its three header popups, the row overlay actions and
 * the model and presenter queries behind them. start inserts the given notes, launches
 * MainActivity and returns its MainFragment after the looper has idled. row and choose idle before
 * each lookup because the list rebinds and popups open through posted work. Prefs under "config"
 * carry the sort order, label filter, list style and keyword between the UI and the queries.
 * Across these tests, pinned notes are listed first and binned notes are left out of the main
 * list.
 */
package com.quavetia.snote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.MainActivity;
import com.quavetia.snote.R;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.fragment.actions.NoteListModel;
import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.util.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    /** A note whose text is its title plus a body line, edited (and created) at time. */
    static SNotes note(String title, String label, String time, int images) {
        // The image items point at a path with no file behind it, since only their count matters
        // for the row icons and the details dialog.
        List<SnoteBean.InoteBean> imgs = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            SnoteBean.InoteBean img = new SnoteBean().newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
            img.setImgPath("/nowhere/" + title + ".sjpg");
            imgs.add(img);
        }
        // The same image list is passed both as the image list and as the item list, so a note
        // with images has only image items.
        return new SNotes(null, time, time, title + "\n正文", new ArrayList<SnoteBean.InoteBean>(),
                imgs, new ArrayList<SnoteBean.InoteBean>(), imgs, label, null, null, title, null, null);
    }

    static SNotesDao dao() {
        return SApplication.getInstance().getDaoSession().getSNotesDao();
    }

    /**
     * The database is initialised before inserting so that the notes exist before the activity's
     * first load.
     */
    static MainFragment start(SNotes... notes) {
        SApplication.getInstance().initDatabase();
        for (SNotes n : notes) {
            dao().insert(n);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The MainFragment is found by type among the activity's fragments; if none is present,
        // the test fails here.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        throw new AssertionError("no MainFragment");
    }

    static void idle() {
        // 500 ms of looper time runs any delayed loads or animations that are posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static List<String> titles(List<SnoteBean> beans) {
        List<String> out = new ArrayList<>();
        for (SnoteBean b : beans) {
            out.add(b.getTitle());
        }
        return out;
    }

    /**
     * An id of 0 returns the whole row view instead of a child. The idle first makes sure the
     * holder at this position is laid out.
     */
    static View row(MainFragment f, int position, int id) {
        idle();
        RecyclerView.ViewHolder h = f.recyclerView.findViewHolderForLayoutPosition(position);
        return id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    /** Taps the entry with this text in the popup that the header cell opened. */
    static void choose(MainFragment f, View header, String text) {
        header.performClick();
        idle();
        // The popup is the most recently added window view, and its first child is the
        // RecyclerView of entries.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(f.getActivity().getWindowManager())).getViews();
        RecyclerView list = (RecyclerView) ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Entries are matched by their visible text. If no entry matches, the test fails after
            // the loop.
            if (((TextView) item.findViewById(R.id.tv_content)).getText().toString().equals(text)) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    @Test
    public void listShowsRowsOrEmptyViewAndReloadsOnRefresh() {
        MainFragment f = start();
        // With no notes, position 0 holds the empty view, and its first child carries the
        // empty-list text.
        assertEquals("暂无笔记", ((TextView) ((ViewGroup) row(f, 0, 0)).getChildAt(0)).getText().toString());

        SNotes n = note("标题", "备忘", "2020-01-02-03-04-05", 1);
        // A record item is added so that the record icon on the row becomes visible.
        n.getRecordList().add(new SnoteBean().newInoteBean(SnoteBean.InoteBean.TYPE_RECORD));
        dao().insert(n);
        // Posting a RefreshEvent makes the fragment reload from the database, which picks up the
        // note inserted after launch.
        EventBus.getDefault().post(new RefreshEvent(1));
        idle();
        assertEquals("标题", ((TextView) row(f, 0, R.id.tv_list_item_title)).getText().toString());
        // The body shown is the text after the title line, with a tab in front.
        assertEquals("\t正文", ((TextView) row(f, 0, R.id.tv_list_item_txt)).getText().toString());
        // The stored time "2020-01-02-03-04-05" is shown as "2020/01/02 03:04": the dashes become
        // slashes and a space, and the seconds are dropped.
        assertEquals("2020/01/02 03:04", ((TextView) row(f, 0, R.id.tv_adapter_main_time)).getText().toString());
        assertEquals("备忘", ((TextView) row(f, 0, R.id.tv_adapter_main_label)).getText().toString());
        assertEquals(View.VISIBLE, row(f, 0, R.id.iv_item_img).getVisibility());
        assertEquals(View.VISIBLE, row(f, 0, R.id.iv_item_record).getVisibility());
        assertEquals(View.VISIBLE, row(f, 0, R.id.rl_adapter_right_img).getVisibility());
        // The pin mark is INVISIBLE (not GONE) for a note that is not pinned.
        assertEquals(View.INVISIBLE, row(f, 0, R.id.iv_item_adapter_stick_show).getVisibility());
    }

    /** A screen restored from saved state and sent to the background before its first layout. */
    @Test
    public void stopBeforeTheListLoadedKeepsRunning() {
        SApplication.getInstance().initDatabase();
        Bundle state = new Bundle();
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(state);
        // The activity is restored from saved state and stopped without resuming. The adapter is
        // still null, and stopping must not fail on that.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).create(state).start().stop().get();
        assertNull(((MainFragment) restored.getSupportFragmentManager().getFragments().get(0)).adapter);
    }

    @Test
    public void sortPopupStoresOrderFlipsArrowAndKeepsPinnedFirst() {
        SNotes pinned = note("a", null, "2026-01-01-00-00-00", 0);
        pinned.setStickTime("2026-01-05-00-00-00");
        MainFragment f = start(note("c", null, "2026-01-02-00-00-00", 0), pinned, note("b", null, "2026-01-03-00-00-00", 0));
        // "a" has the oldest edit time but is pinned, so it leads. "b" (01-03) and "c" (01-02)
        // follow in the default last-edit descending order.
        assertEquals("[a, b, c]", titles(f.adapter.getData()).toString());
        assertEquals("最后修改↓", f.tvTopSortShow.getText().toString());

        choose(f, f.tvTop1, "标题↓");
        assertEquals("titleDown", PrefsHelper.getValue(f.getContext(), "config", "order", ""));
        // The stored array lists the three options other than the chosen one, joined by "≡".
        assertEquals("最后修改↑≡创建时间↓≡标题↑", PrefsHelper.getValue(f.getContext(), "config", "orderNameArray", ""));
        assertEquals("标题↓", f.tvTopSortShow.getText().toString());
        // Title descending puts "c" before "b", while pinned "a" stays first.
        assertEquals("[a, c, b]", titles(f.adapter.getData()).toString());

        choose(f, f.tvTop1, "标题↑");
        assertEquals("titleUp", PrefsHelper.getValue(f.getContext(), "config", "order", ""));
        assertEquals("[a, b, c]", titles(f.adapter.getData()).toString());
    }

    @Test
    public void labelPopupFiltersAndAllClearsTheFilter() {
        MainFragment f = start(note("x", "备忘", "2026-01-01-00-00-00", 0), note("y", null, "2026-01-02-00-00-00", 0));
        choose(f, f.tvTop2, "备忘");
        assertEquals("备忘", PrefsHelper.getValue(f.getContext(), "config", "currentLabel", ""));
        assertEquals("备忘", f.tvLabel.getText().toString());
        assertEquals("[x]", titles(f.adapter.getData()).toString());

        choose(f, f.tvTop2, "所有");
        assertEquals("所有标签", PrefsHelper.getValue(f.getContext(), "config", "currentLabel", ""));
        assertEquals("所有标签", f.tvLabel.getText().toString());
        // Clearing the filter shows both notes, newest edit first: "y" (01-02) comes before "x"
        // (01-01).
        assertEquals("[y, x]", titles(f.adapter.getData()).toString());
    }

    @Test
    public void stylePopupHidesThumbnailsForText() {
        MainFragment f = start(note("x", null, "2026-01-01-00-00-00", 1));
        choose(f, f.tvTop3, "文本");
        assertEquals("文本", PrefsHelper.getValue(f.getContext(), "config", PrefsHelper.showListStyleKey, ""));
        assertEquals("文本", f.tvShowStyle.getText().toString());
        // In the text style the thumbnail area of a row with an image is GONE.
        assertEquals(View.GONE, row(f, 0, R.id.rl_adapter_right_img).getVisibility());

        choose(f, f.tvTop3, "图文");
        assertEquals("图文", f.tvShowStyle.getText().toString());
        assertEquals(View.VISIBLE, row(f, 0, R.id.rl_adapter_right_img).getVisibility());
    }

    @Test
    public void longPressShowsOverlayAndTapOnSameRowHidesIt() {
        MainFragment f = start(note("x", null, "2026-01-01-00-00-00", 0));
        row(f, 0, 0).performLongClick();
        assertEquals(View.VISIBLE, row(f, 0, R.id.ll_main_adapter_coverage).getVisibility());
        // Tapping the row that shows the overlay hides it and opens no note.
        row(f, 0, 0).performClick();
        assertEquals(View.GONE, row(f, 0, R.id.ll_main_adapter_coverage).getVisibility());
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }

    @Test
    public void pinPutsNoteFirstAndUnpinMovesItBelowThePinned() {
        // With the label filter set before launch, the pinned notes of the other label are hidden.
        // The list is then "p" followed by "old", so position 1 is "old".
        PrefsHelper.putValue(RuntimeEnvironment.getApplication(), "config", "currentLabel", "备忘");
        SNotes[] pinned = {note("p", "备忘", "2026-01-02-00-00-00", 0), note("h1", "创意", "2026-01-02-00-00-00", 0),
                note("h2", "创意", "2026-01-02-00-00-00", 0)};
        for (SNotes n : pinned) {
            n.setStickTime("2000-01-01-00-00-00");
        }
        MainFragment f = start(pinned[0], pinned[1], pinned[2], note("old", "备忘", "2026-01-01-00-00-00", 0));
        long oldId = f.adapter.getData().get(1).getNoteId();
        // The pin mark of a note that is not pinned does nothing.
        row(f, 1, R.id.iv_item_adapter_stick_show).performClick();
        assertEquals("2026-01-01-00-00-00", dao().load(oldId).getLastEditTime());

        row(f, 1, 0).performLongClick();
        row(f, 1, R.id.iv_item_adapter_stick).performClick();
        idle();
        // "old" gets a pin time later than the year-2000 time "p" has, so it moves above "p".
        assertEquals("[old, p]", titles(f.adapter.getData()).toString());
        assertNotNull(dao().load(oldId).getStickTime());
        assertEquals(View.VISIBLE, row(f, 0, R.id.iv_item_adapter_stick_show).getVisibility());

        row(f, 0, R.id.iv_item_adapter_stick_show).performClick();
        idle();
        // The entity is reloaded from the database so that the cleared pin time is visible.
        dao().detachAll();
        assertNull(dao().load(oldId).getStickTime());
        // Once unpinned, "old" drops below the still-pinned "p", and its pin mark becomes GONE.
        assertEquals("[p, old]", titles(f.adapter.getData()).toString());
        assertEquals("old", ((TextView) row(f, 1, R.id.tv_list_item_title)).getText().toString());
        assertEquals(View.GONE, row(f, 1, R.id.iv_item_adapter_stick_show).getVisibility());
    }

    @Test
    public void detailsDialogListsTheNotesFacts() {
        MainFragment f = start(note("x", "备忘", "2020-01-01-00-00-00", 2));
        row(f, 0, 0).performLongClick();
        row(f, 0, R.id.iv_item_adapter_property).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The word count of 4 is the length of "x\n正文", counting the newline. The image count of 2
        // comes from the two image items, and no record items give 0.
        assertEquals("[标    签: 备忘, 创建时间: 2020/01/01 00:00, 最后修改: 2020/01/01 00:00, 字数统计: 4, 图片统计: 2, 录音统计: 0]",
                d.getItems().toString());
        // Opening the details dialog also hides the row overlay.
        assertEquals(View.GONE, row(f, 0, R.id.ll_main_adapter_coverage).getVisibility());
    }

    @Test
    public void deleteMovesNoteToTheBin() {
        SNotes pinned = note("x", null, "2026-01-01-00-00-00", 0);
        pinned.setStickTime("2026-01-05-00-00-00");
        MainFragment f = start(pinned, note("y", null, "2026-01-02-00-00-00", 0));
        long id = f.adapter.getData().get(0).getNoteId();
        row(f, 0, 0).performLongClick();
        row(f, 0, R.id.iv_item_adapter_delete).performClick();
        idle();
        assertEquals("delete...", ShadowToast.getTextOfLatestToast());
        assertEquals("[y]", titles(f.adapter.getData()).toString());
        dao().detachAll();
        // Deleting sets a recycle time and clears the pin time, so the note leaves the list and
        // the bin query returns it.
        assertNotNull(dao().load(id).getIsRecycle());
        assertNull(dao().load(id).getStickTime());
        assertEquals("[x]", titles(new NoteListModel(f.getContext()).queryRecycleNotes()).toString());
    }

    @Test
    public void queriesSkipTheBinPinFirstAndFollowOrderLabelAndKeyword() {
        SApplication.getInstance().initDatabase();
        Context ctx = RuntimeEnvironment.getApplication();
        SNotes binned = note("bin 树", null, "2026-01-09-00-00-00", 0);
        binned.setIsRecycle("2026-01-10-00-00-00");
        SNotes binned2 = note("bin2", null, "2026-01-09-00-00-00", 0);
        binned2.setIsRecycle("2026-01-11-00-00-00");
        SNotes pinned = note("p", "备忘", "2026-01-01-00-00-00", 0);
        pinned.setStickTime("2026-01-05-00-00-00");
        SNotes second = note("s", "树", "2026-01-03-00-00-00", 0);
        second.setFirstEditTime("2026-01-01-00-00-01");
        SNotes third = note("t", "备忘", "2026-01-02-00-00-00", 0);
        third.setText("t\n森林");
        for (SNotes n : new SNotes[]{binned, binned2, pinned, second, third}) {
            dao().insert(n);
        }
        // A presenter built with null as its second argument still serves loadNotes and
        // changeOrder here.
        NoteListPresenter presenter = new NoteListPresenter(ctx, null);
        NoteListModel bin = new NoteListModel(ctx);
        assertEquals("[p, s, t]", titles(presenter.loadNotes()).toString());
        // The bin lists the later recycle time first: "bin2" (01-11) before "bin 树" (01-10).
        assertEquals("[bin2, bin 树]", titles(bin.queryRecycleNotes()).toString());

        PrefsHelper.putValue(ctx, "config", "order", "fistEditTimeUp");
        // In ascending first-edit order, "s" (01-01-00-00-01) comes before "t", whose first edit
        // equals its 01-02 creation time; pinned "p" stays first.
        assertEquals("[p, s, t]", titles(presenter.loadNotes()).toString());
        PrefsHelper.putValue(ctx, "config", "order", "lastEditTimeUp");
        // In ascending last-edit order, "t" (01-02) comes before "s" (01-03).
        assertEquals("[p, t, s]", titles(presenter.loadNotes()).toString());
        // An unknown order name falls back to the stored value "lastEditTimeDown".
        presenter.changeOrder(new TextView(ctx), new TextView(ctx), "未知");
        assertEquals("lastEditTimeDown", PrefsHelper.getValue(ctx, "config", "order", ""));

        PrefsHelper.putValue(ctx, "config", "currentLabel", "备忘");
        assertEquals("[p, t]", titles(presenter.loadNotes()).toString());
        PrefsHelper.putValue(ctx, "config", "currentLabel", "所有标签");
        PrefsHelper.putValue(ctx, "config", PrefsHelper.queryKeywordKey, "树");
        // "s" matches the keyword only through its label "树", so the keyword search covers labels
        // as well as text.
        assertEquals("[s]", titles(presenter.loadNotes()).toString());
        assertEquals("[bin 树]", titles(bin.queryRecycleNotes()).toString());
        PrefsHelper.putValue(ctx, "config", PrefsHelper.queryKeywordKey, "森林");
        // "t" matches "森林" only through its changed body text.
        assertEquals("[t]", titles(presenter.loadNotes()).toString());
    }
}
