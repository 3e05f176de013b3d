/*
 * Robolectric tests of the main screen: toolbar title and icons for each tab, keyword search
 * across the main and bin lists, opening the editor, and the two-step back exit. Each test seeds
 * notes through start, which inserts them into the database before the activity is built, so the
 * activity's first load already shows them. After every interaction the tests idle the main looper
 * so posted and delayed work has run before they assert. bar folds the toolbar state into one
 * string and rows reads a list's adapter data, which reflects any active filter.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.util.PrefsHelper;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Initialises the database, inserts the given notes, then builds the activity through create,
     * start and resume; with no arguments the activity opens on whatever the database already
     * holds.
     */
    private static MainActivity start(SNotes... notes) {
        SApplication.getInstance().initDatabase();
        for (SNotes n : notes) {
            SApplication.getInstance().getDaoSession().getSNotesDao().insert(n);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Runs every main-looper task due within the next 500 ms of shadow time, delayed ones
     * included, so delayed list refreshes and page changes have finished before the caller
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Both edit times are set to time, the text is the title followed by a second body line, and
     * all four item lists are empty; the search test expects notes built here to show in the main
     * list, not the bin.
     */
    private static SNotes note(String title, String time) {
        return new SNotes(null, time, time, title + "\n正文", new ArrayList<SnoteBean.InoteBean>(),
                new ArrayList<SnoteBean.InoteBean>(), new ArrayList<SnoteBean.InoteBean>(),
                new ArrayList<SnoteBean.InoteBean>(), null, null, null, title, null, null);
    }

    /**
     * Produces "title leftIcon rightIcon", where each icon is the resource id its drawable was
     * loaded from, or -1 when the icon is not visible, so one equality check covers all three
     * parts.
     */
    private static String bar(MainActivity a) {
        View left = a.findViewById(R.id.iv_tbar_left);
        View right = a.findViewById(R.id.iv_tbar_right);
        return ((TextView) a.findViewById(R.id.tv_tbar_title)).getText() + " "
                + (left.getVisibility() == View.VISIBLE ? shadowOf(((ImageView) left).getDrawable()).getCreatedFromResId() : -1) + " "
                + (right.getVisibility() == View.VISIBLE ? shadowOf(((ImageView) right).getDrawable()).getCreatedFromResId() : -1);
    }

    /**
     * Returns the data list of the adapter behind listId, which is what the search tests count.
     */
    private static List<?> rows(MainActivity a, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    @Test
    public void tabsAndSwipesRetitleTheToolbar() {
        // The main tab shows the add icon on the left and the search icon on the right; the bin
        // tab shows the undo and garbage icons; the third page shows the title "Snote" with both
        // icons hidden.
        MainActivity a = start();
        assertEquals("全部 " + R.mipmap.icon_tbar_add + " " + R.mipmap.icon_tbar_search, bar(a));
        a.findViewById(R.id.tab_recycle).performClick();
        idle();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("废纸篓 " + R.mipmap.icon_repeal_48 + " " + R.mipmap.icon_garbage, bar(a));
        // Moving the pager directly, rather than tapping a tab, must still select the matching tab
        // and retitle the toolbar.
        a.viewPager.setCurrentItem(2);
        idle();
        assertTrue(a.findViewById(R.id.tab_mi).isSelected());
        assertEquals("Snote -1 -1", bar(a));
        a.findViewById(R.id.tab_main).performClick();
        idle();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals("全部 " + R.mipmap.icon_tbar_add + " " + R.mipmap.icon_tbar_search, bar(a));
    }

    @Test
    public void searchKeywordFiltersBothListsAndClosingClearsIt() {
        // The binned note's title contains the keyword used below, so the search matches one note
        // in each list: the note titled with that single character in the main list and this one
        // in the bin.
        SNotes binned = note("树叶", "2026-01-03-00-00-00");
        binned.setIsRecycle("2026-01-04-00-00-00");
        MainActivity a = start(note("树", "2026-01-01-00-00-00"), note("花", "2026-01-02-00-00-00"), binned,
                note("草", "2026-01-02-00-00-00"));
        // Clicks the bin tab and then the main tab, which leaves the main page current so the
        // right toolbar icon acts as search.
        a.findViewById(R.id.tab_recycle).performClick();
        a.findViewById(R.id.tab_main).performClick();
        a.findViewById(R.id.iv_tbar_right).performClick();
        idle();
        assertTrue(a.isSearchFocused());
        EditText input = a.searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.setText("树");
        idle();
        // Every keyword change is stored in the "config" preferences under queryKeywordKey.
        assertEquals("树", PrefsHelper.getValue(a, "config", PrefsHelper.queryKeywordKey, ""));
        assertEquals(1, rows(a, R.id.main_rv).size());
        assertEquals(1, rows(a, R.id.rv_recycle).size());

        ((ViewGroup) a.searchView.findViewById(com.arlib.floatingsearchview.R.id.menu_view)).getChildAt(0).performClick();
        idle();
        assertFalse(a.isSearchFocused());
        // The default is "x", so this check passes only when an empty string is stored and fails
        // when the key is missing.
        assertEquals("", PrefsHelper.getValue(a, "config", PrefsHelper.queryKeywordKey, "x"));
        assertEquals(3, rows(a, R.id.main_rv).size());

        a.findViewById(R.id.iv_tbar_right).performClick();
        idle();
        input.setText("花");
        idle();
        assertEquals(1, rows(a, R.id.main_rv).size());
        // Back while searching closes the search and clears the keyword the same way; the
        // null-toast check shows it did not count as a first exit press.
        a.onBackPressed();
        idle();
        assertEquals("", PrefsHelper.getValue(a, "config", PrefsHelper.queryKeywordKey, "x"));
        assertEquals(3, rows(a, R.id.main_rv).size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tapOnRowOpensEditorWithItsId() {
        MainActivity a = start(note("树", "2026-01-01-00-00-00"));
        RecyclerView list = a.findViewById(R.id.main_rv);
        // Tapping the first row must start the editor with the row note's id in the "noteId" long
        // extra; -1 is only the fallback for a missing extra.
        list.findViewHolderForLayoutPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditNoteRecycleViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((SnoteBean) rows(a, R.id.main_rv).get(0)).getNoteId().longValue(), next.getLongExtra("noteId", -1));
    }

    @Test
    public void plusOpensEmptyEditor() {
        MainActivity a = start();
        // The add icon starts the editor for a result with request code 0 and no "noteId" extra,
        // which marks a new note.
        a.findViewById(R.id.iv_tbar_left).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(0, next.requestCode);
        assertEquals(EditNoteRecycleViewActivity.class.getName(), next.intent.getComponent().getClassName());
        assertFalse(next.intent.hasExtra("noteId"));
    }

    @Test
    public void firstBackOnlyAsksForASecond() {
        MainActivity a = start();
        // A single back press only shows the prompt toast and leaves the activity running.
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** exitApp ends the process; a security manager turns that exit into an exception here. */
    @Test
    public void exitFromAScreenAboveFinishesTheOnesBelow() {
        MainActivity main = start();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class,
                new Intent(main, LockActivity.class).putExtra("data", "UNLOCK")).setup().get();
        // The first back key on the lock screen only shows the prompt; only the second press,
        // inside the try, must reach the process exit.
        lock.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every permission check passes, including the one for restoring the old manager in
            // finally; only the exit check throws.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            lock.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Reached only when no exit was attempted, which fails the test.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The exit must also have finished the lock screen and the main activity beneath it before
        // reaching the process exit.
        assertTrue(lock.isFinishing());
        assertTrue(main.isFinishing());
    }
}
