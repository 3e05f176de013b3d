/*
 * Robolectric tests of the launch screen. Each launch builds the activity and then advances the
 * main looper by 400 ms, so the delayed start of the main screen has run. The tests cover the
 * following behaviour: the main screen is opened and the splash finishes; a denied storage
 * permission leads to a retry dialog; the first start seeds three notes only once; a draft JSON in
 * prefs is turned into a row, updates a row or deletes it; and a stored unlock pattern gates the
 * main screen.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.util.PrefsHelper;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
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
public class SplashActivityTest {
    /**
     * Shared application used to grant or deny permissions and to read and write prefs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        // Granted before every test so that launch goes past the permission check; the denial test
        // overrides this.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 400 ms of looper time lets delayed launch work run before the test inspects started
        // activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return splash;
    }

    private SNotesDao dao() {
        return SApplication.getInstance().getDaoSession().getSNotesDao();
    }

    @Test
    public void launchOpensMainScreenAndFinishesSplash() {
        SplashActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The finish comes after the main screen is started, so a further 300 ms is needed before
        // isFinishing turns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedStoragePermissionShowsRetryDialog() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();
        // With the permission denied, launch fires the platform permission request intent instead
        // of opening the main screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(splash).getNextStartedActivity().getAction());
        // Feeds back a denial for request code 2. The activity reacts by showing a dialog rather
        // than starting anything.
        splash.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("给我读写文件的权利，我才能服务你", dialog.getContentView().getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstStartSeedsThreeNotesOnlyOnce() {
        // No isFirstStart value exists yet, so the launch seeds notes. Each seeded note gets one
        // image file that exists on disk and a title that heads its text.
        launch();
        List<SNotes> notes = dao().loadAll();
        assertEquals(3, notes.size());
        for (SNotes note : notes) {
            assertEquals(1, note.getImgList().size());
            assertTrue(new File(note.getImgList().get(0).getImgPath()).isFile());
            assertTrue(note.getText().startsWith(note.getTitle() + "\n"));
            assertTrue(note.getTitle().startsWith("【"));
        }
        // The default of true is used only when the key is missing, so reading false proves that
        // seeding wrote the flag.
        assertFalse((Boolean) PrefsHelper.getValue(app, "config", "isFirstStart", true));

        dao().deleteAll();
        // A second launch with the flag now false must not seed again, even though the table was
        // emptied.
        launch();
        assertEquals(0, dao().count());
    }

    @Test
    public void draftInPrefsBecomesRowAndIsCleared() {
        // Turns seeding off so that only the draft becomes a row.
        PrefsHelper.putValue(app, "config", "isFirstStart", false);
        SnoteBean draft = new SnoteBean();
        draft.setFirstEditNoteTime("2026-12-18 10:00:00");
        draft.setLastEditNoteTime("2026-12-18 10:00:00");
        draft.setTitle("draft");
        draft.setTxt("draft\nbody");
        PrefsHelper.setTempData(app, new Gson().toJson(draft));
        launch();
        List<SNotes> rows = dao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("draft", rows.get(0).getTitle());
        // After the draft is saved, the temp data is reset to an empty string.
        assertEquals("", PrefsHelper.getTempData(app));

        // With the row's id set, the next launch updates that row instead of inserting another
        // one.
        draft.setNoteId(rows.get(0).getNoteId());
        draft.setTitle("edited");
        PrefsHelper.setTempData(app, new Gson().toJson(draft));
        launch();
        assertEquals("edited", dao().load(draft.getNoteId()).getTitle());

        // A draft with an empty title, text and text list removes its row, leaving the table
        // empty.
        draft.setTitle("");
        draft.setTxt("");
        draft.setTxtList(new ArrayList<SnoteBean.InoteBean>());
        PrefsHelper.setTempData(app, new Gson().toJson(draft));
        launch();
        assertEquals(0, dao().count());

        PrefsHelper.setTempData(app, "null");
        launch();
        // The literal JSON "null" is left in temp data unchanged, so a draft that decodes to
        // nothing is not cleared.
        assertEquals("null", PrefsHelper.getTempData(app));
    }

    @Test
    public void savedPatternUnlocksOnlyWhenDrawnRight() {
        // The stored pattern is the string of cell indices that must be drawn in order.
        PrefsHelper.putValue(app, "config", "lockPassword", "0124");
        SplashActivity splash = launch();
        // The last cell differs from the stored pattern, so a toast is shown, nothing is started
        // and the splash stays open.
        PatternDrawing.draw(splash.patternLockView, 0, 1, 2, 5);
        assertEquals("密码错误，请重新绘制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        PatternDrawing.draw(splash.patternLockView, 0, 1, 2, 4);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
