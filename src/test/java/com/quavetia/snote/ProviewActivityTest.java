/*
 * Tests the note preview: rendering with the saved layout settings, playing a recording, saving
 * the note as an image and sharing it as one. open passes the note as the activity gets it from
 * the editor, and await polls until background work has reported back on the main looper. Layout
 * and colour settings go into the "config" preferences before opening, since the preview reads
 * them there. Each test opens only one preview, as the class comment requires.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.FileUriUtils;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * NATIVE graphics: note text needs real font metrics, and the saved image is checked pixel-wise.
 * One preview per test: once utilcode's LogUtils has run, utilcode's lifecycle hook fails every
 * later activity of that Application (androidx.lifecycle is not on the class path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ProviewActivityTest {
    /**
     * The application context, used to write preferences and create test files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void mountStorage() throws ReflectiveOperationException {
        // Storage is reported as mounted before each test so the image, share and cache files can
        // be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots in a static cache; each test has a new external storage dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection has to open it before its map can be cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the preview as EditNotePresenter.previewNote does: the note as Gson JSON in "SnoteBean". */
    private ProviewActivity open(SnoteBean note) {
        // setup runs the activity through create, start and resume; the main looper is then idled
        // once so posted binding has run.
        Intent intent = new Intent(app, ProviewActivity.class).putExtra("SnoteBean", new Gson().toJson(note));
        ProviewActivity activity = Robolectric.buildActivity(ProviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SnoteBean textNote(String text) {
        // The one item is created with type 1, which the adapter shows with a TxtHolder.
        SnoteBean note = new SnoteBean();
        note.setInoteBeans(new ArrayList<SnoteBean.InoteBean>());
        SnoteBean.InoteBean txt = note.newInoteBean(1);
        txt.setTxt(text);
        note.getInoteBeans().add(txt);
        return note;
    }

    /** Work runs on other threads: idle the main looper, advancing its clock, until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the looper clock by 100 ms and sleeping 10 ms of real
        // time so other threads can progress; the final assert fails the test if done never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String latestDialogText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void readsNoteWithLayoutSettingsAndPlaysRecord() throws Exception {
        // With the xhdpi qualifier the density is 2, so innerLr 10 and innerUd 6 become 20 px and
        // 12 px padding and font size 30 becomes a 60 px text size, while the line spacing stays
        // at 12 px unscaled.
        PrefsHelper.putValue(app, "config", "fontSize", 30);
        PrefsHelper.putValue(app, "config", "fontColor", 0xFF123456);
        PrefsHelper.putValue(app, "config", "lineSpace", 12f);
        PrefsHelper.putValue(app, "config", "backgroundColor", 0xFFFFEECC);
        PrefsHelper.putValue(app, "config", "innerLr", 10);
        PrefsHelper.putValue(app, "config", "innerUd", 6);
        File clip = new File(app.getFilesDir(), "clip.3gp");
        assertTrue(clip.createNewFile());
        // The shadow player only accepts data sources it knows; this registers the clip with a
        // 2000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer as it is created, so the test can check the one that plays the
        // clip.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SnoteBean note = textNote("hello");
        SnoteBean.InoteBean record = note.newInoteBean(2);
        record.setRecordPath(clip.getPath());
        record.setRecordDuration(2);
        // The record goes in at index 0, so the record holder is at adapter position 0 and the
        // text holder at position 1.
        note.getInoteBeans().add(0, record);

        RecyclerView rv = open(note).getRvProview();
        EditNoteHolder.TxtHolder txt = (EditNoteHolder.TxtHolder) rv.findViewHolderForAdapterPosition(1);
        // The text is filled in asynchronously, so the test waits for it before checking the
        // styling.
        await(() -> txt.noteText.getText().toString().equals("hello"));
        assertEquals(0xFFFFEECC, ((ColorDrawable) rv.getBackground()).getColor());
        assertEquals(20, rv.getPaddingLeft());
        assertEquals(20, rv.getPaddingRight());
        assertEquals(12, rv.getPaddingTop());
        assertEquals(12, rv.getPaddingBottom());
        assertEquals(60f, txt.noteText.getTextSize(), 0.01f);
        assertEquals(0xFF123456, txt.noteText.getCurrentTextColor());
        assertEquals(12f, txt.noteText.getLineSpacingExtra(), 0.01f);
        // Preview text is not focusable, so it cannot be edited.
        assertFalse(txt.noteText.isFocusable());

        EditNoteHolder.RecordHolder rec = (EditNoteHolder.RecordHolder) rv.findViewHolderForAdapterPosition(0);
        // The play time starts from recordDuration 2 as "02", resets to "00" on play and counts up
        // once per second of looper time; after the two seconds of the clip, play shows again and
        // stop is hidden.
        assertEquals("02", rec.tvPlayTime.getText().toString());
        rec.ivPlay.performClick();
        assertEquals("00", rec.tvPlayTime.getText().toString());
        assertEquals(View.VISIBLE, rec.ivStop.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01", rec.tvPlayTime.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("02", rec.tvPlayTime.getText().toString());
        assertEquals(View.VISIBLE, rec.ivPlay.getVisibility());
        assertEquals(View.GONE, rec.ivStop.getVisibility());
    }

    @Test
    public void savesNoteAsImageOpensItAndReshowsPath() throws Exception {
        PrefsHelper.putValue(app, "config", "backgroundColor", 0xFF3366CC);
        // Only the background colour is set, so the bar colour falls back as the next comment
        // states.
        ProviewActivity activity = open(textNote("hello\nworld"));
        // With no bar colour saved, the tabs take the toolbar colour.
        assertEquals(0xFF3F51B5, ((TextView) activity.findViewById(R.id.tab_save)).getCurrentTextColor());
        // captureBitmap reads the padding when it draws: 50,000,000 dp makes the image far taller
        // than any bitmap can be.
        PrefsHelper.putValue(app, "config", "innerUd", 50_000_000);
        // The too-tall attempt must toast, dismiss its progress dialog and write no image.
        activity.findViewById(R.id.tab_save).performClick();
        MaterialDialog tallProgress = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(() -> "超过了能生成图片的最大高度，sorry...".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !tallProgress.isShowing());
        assertEquals(0, FileUtils2.getImageDir().listFiles().length);

        // Removing innerUd brings back the default padding, so the next save fits.
        PrefsHelper.removeValue(app, "config", "innerUd");
        activity.findViewById(R.id.tab_save).performClick();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The progress text shows first and is later replaced by the saved-path message in the
        // latest dialog.
        assertEquals("正在保存......", latestDialogText());
        await(() -> latestDialogText().startsWith("图片保存到："));

        File[] saved = FileUtils2.getImageDir().listFiles();
        assertEquals(1, saved.length);
        File image = saved[0];
        // The file name is fourteen digits followed by ".jpg".
        assertTrue(image.getName().matches("\\d{14}\\.jpg"));
        assertEquals("图片保存到：" + image.getPath(), latestDialogText());
        assertFalse(progress.isShowing());
        // The saved image is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(image.getAbsolutePath()));
        // The saved file must be smaller than the cached tmpImg.jpg that the capture also writes.
        assertTrue(image.length() < FileUtils2.getCacheFile("tmpImg.jpg").length());
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // The image is as wide as the preview list, and its corner pixel matches the 0x3366CC
        // background within 12 per channel, leaving room for compression error.
        assertEquals(activity.getRvProview().getWidth(), bitmap.getWidth());
        int corner = bitmap.getPixel(2, 2);
        assertEquals(0x33, (corner >> 16) & 0xFF, 12);
        assertEquals(0x66, (corner >> 8) & 0xFF, 12);
        assertEquals(0xCC, corner & 0xFF, 12);

        Uri uri = FileUriUtils.getUri(activity, image);
        // Viewing uses a FileProvider content URI under the app's own authority.
        assertEquals("com.quavetia.snote.fileprovider", uri.getAuthority());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A later save with nothing changed shows the earlier path after a single idle, writes no
        // second file, and its positive button opens the same URI.
        activity.findViewById(R.id.tab_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片保存到：" + image.getPath(), latestDialogText());
        assertEquals(1, FileUtils2.getImageDir().listFiles().length);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(uri, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void sharesNoteAsImageAndToastsWhenNoImage() throws Exception {
        ProviewActivity activity = open(textNote("hello"));
        // Sharing shows a wait dialog and then starts a chooser whose EXTRA_INTENT is the
        // ACTION_SEND intent for the share file.
        activity.findViewById(R.id.tab_share).performClick();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请稍后......", latestDialogText());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File shareFile = FileUtils2.getShareFile();
        // The stream extra is the FileProvider URI of FileUtils2's share file, which must be
        // non-empty.
        assertEquals(FileUriUtils.getUri(activity, shareFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shareFile.length() > 0);
        assertFalse(progress.isShowing());

        // With the share file deleted, a second tap toasts, dismisses its dialog and starts
        // nothing.
        assertTrue(shareFile.delete());
        activity.findViewById(R.id.tab_share).performClick();
        MaterialDialog progress2 = (MaterialDialog) ShadowDialog.getLatestDialog();
        await(() -> "没有找到图片".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !progress2.isShowing());
        // An extra second of looper time lets any delayed start run before the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
