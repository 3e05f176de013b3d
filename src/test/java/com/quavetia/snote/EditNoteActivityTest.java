/*
 * Runs the note editor activity end to end under Robolectric. It covers opening, formatting
 * buttons, voice memos, pictures, removing items, labels, preview, saving, deleting and the title
 * rule. Notes are seeded straight into the DAO, and the editor is built with or without their id.
 * settle() then waits for the editor's background threads so that the presenter's item list, the
 * views and the stored rows can be asserted. The test instance also subscribes to EventBus and
 * records every RefreshEvent type, which the save and delete tests check.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.NoteBeanMapper;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.editnote.EditNotePresenter;
import com.quavetia.snote.util.AudioPlayer;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.VoiceRecorder;
import com.quavetia.snote.view.NoteTextView;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/** Jobs 20-32: the note editor as the main screen opens it (with or without "noteId"); saveNote; the title rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNoteActivityTest {
    /**
     * Seeded notes carry this first and last edit time. A real save is detected when lastEditTime
     * no longer equals it, and a skipped save leaves it unchanged.
     */
    private static final String OLD = "2026-01-02-10-00-00";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list of
     * received event types.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        SApplication.getInstance().initDatabase();
        // A tap left pending by an earlier test keeps ButterKnife's shared click guard shut.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // EventBus.getDefault() is shared by the whole process. Without the unregister in
        // tearDown, instances from earlier tests would keep collecting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        events.add(event.getType());
    }

    private SNotesDao dao() {
        return SApplication.getInstance().getDaoSession().getSNotesDao();
    }

    /** A text (1), image (0) or record (2, 3 s) item. */
    private static SnoteBean.InoteBean item(int type, String value) {
        SnoteBean.InoteBean bean = new SnoteBean().newInoteBean(type);
        // Only the field matching the type is set and the others stay null. Type 2 gets a 3-second
        // duration and every other type gets 0.
        bean.setTxt(type == 1 ? value : null);
        bean.setImgPath(type == 0 ? value : null);
        bean.setRecordPath(type == 2 ? value : null);
        bean.setRecordDuration(type == 2 ? 3 : 0);
        return bean;
    }

    /** Stores a note of these items the way the editor stores it; returns its id. */
    private long seed(String label, SnoteBean.InoteBean... items) {
        SnoteBean note = new SnoteBean();
        note.setFirstEditNoteTime(OLD);
        note.setLastEditNoteTime(OLD);
        note.setLabel(label);
        List<SnoteBean.InoteBean> all = new ArrayList<>(), txt = new ArrayList<>(), img = new ArrayList<>(),
                rec = new ArrayList<>();
        for (SnoteBean.InoteBean i : items) {
            all.add(i);
            (i.getItemType() == 1 ? txt : i.getItemType() == 0 ? img : rec).add(i);
        }
        note.setInoteBeans(all);
        note.setTxtList(txt);
        note.setImgList(img);
        note.setRecordList(rec);
        // Text and title come from the first text item only, or are empty when there is none.
        // seed(null) therefore stores a note with no items and an empty title.
        note.setTxt(txt.isEmpty() ? "" : txt.get(0).getTxt());
        note.setTitle(note.getTxt());
        // The returned row id is what open() passes as "noteId".
        return dao().insert(NoteBeanMapper.toSNotes(note));
    }

    private EditNoteRecycleViewActivity open(Long noteId) {
        Intent intent = new Intent(app, EditNoteRecycleViewActivity.class);
        // Without the extra the editor opens on a new, unsaved note.
        if (noteId != null) intent.putExtra("noteId", noteId);
        EditNoteRecycleViewActivity a = Robolectric.buildActivity(EditNoteRecycleViewActivity.class, intent).setup().get();
        // Text styling and image loading finish on other threads after setup, so rows are not
        // asserted until settle() returns.
        settle();
        return a;
    }

    /** Waits (at most 5 s) for the app's text-styling, image-copy and image-size threads, running what they post. */
    private static void settle() {
        // The loop ends after three quiet rounds in a row or after 250 rounds. Each round advances
        // the looper 10 ms and sleeps 20 ms of real time, so 250 × 20 ms caps the wait near 5 s.
        for (int k = 0, quiet = 0; k < 250 && quiet < 3; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            boolean busy = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.isAlive() && t.getName().startsWith("Thread-"));
            // One busy round resets the quiet count, so the loop needs three clean rounds in a
            // row.
            quiet = busy ? 0 : quiet + 1;
            LockSupport.parkNanos(20_000_000);
        }
    }

    private static List<SnoteBean.InoteBean> items(EditNoteRecycleViewActivity a) {
        return a.editNotePresenter.getInoteBeans();
    }

    private static View row(EditNoteRecycleViewActivity a, int position) {
        // The position must be on screen and laid out, otherwise the holder is null and the lookup
        // throws.
        return a.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static NoteTextView text(EditNoteRecycleViewActivity a, int position) {
        return row(a, position).findViewById(R.id.note_text);
    }

    /** A finger tap at the right end of a text item's first line (the caret goes there). */
    private static NoteTextView tap(EditNoteRecycleViewActivity a, int position) {
        NoteTextView t = text(a, position);
        // Width − 1 and 2 px below the top padding lands at the far right of the first line. The
        // view is returned so callers can chain append or key calls.
        touch(t, t.getWidth() - 1, t.getTotalPaddingTop() + 2);
        return t;
    }

    private static void touch(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and spot, so the view sees a tap rather than a drag.
            // Each event is recycled after it is dispatched.
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling runs the click or focus work the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a control, then the looper runs what it posted (ButterKnife re-arms its click guard). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void key(View v, int code) {
        // The events go straight to the view with no looper idle. Callers that need posted work to
        // finish call settle() themselves.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private static MaterialDialog dialog() {
        // The cast assumes the last dialog shown is a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void chooseItem(int index) {
        // The list dialog's rows are only laid out after the looper runs, so an item holder can be
        // looked up only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog().getRecyclerView().findViewHolderForAdapterPosition(index).itemView);
    }

    private static byte[] jpeg() {
        // A real 40×30 JPEG is needed wherever the editor decodes or compresses an image, such as
        // the content resolver stream and the crop output.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static File write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        // Missing parent folders are created first, and the written file is returned for chaining.
        return Files.write(file.toPath(), bytes).toFile();
    }

    /** An editor on a new note whose line holds "ab", caret at its end. */
    private EditNoteRecycleViewActivity newNoteWithText() {
        EditNoteRecycleViewActivity a = open(null);
        tap(a, 0).append("ab");
        // With the caret at 2, after "ab", an inserted memo or picture splits the line. That gives
        // three items: text, the new item, text.
        text(a, 0).setSelection(2);
        return a;
    }

    @Test
    public void job20_opensNoteCountsWordsKeepsDraftAndDropsEmptyMiddleLine() {
        EditNoteRecycleViewActivity fresh = open(null);
        tap(fresh, 0).append("hello");
        // Typing updates the word count and writes the draft to the temp preferences as JSON.
        assertEquals("5", fresh.tvAllTxtCount.getText().toString());
        assertTrue(PrefsHelper.getTempData(app).contains("\"txt\":\"hello\""));

        // Five items are seeded: text, image, empty text, image, text. The image paths do not
        // exist.
        EditNoteRecycleViewActivity a = open(seed("备忘", item(1, "abc"), item(0, "/none/a.sjpg"), item(1, ""),
                item(0, "/none/b.sjpg"), item(1, "end")));
        assertEquals("备忘", a.tvLabel.getText().toString());
        assertEquals(" X2", a.tvImgCount.getText().toString());
        // DEL on the empty middle line removes it. That leaves 4 items, with the second image
        // moved up to index 2.
        key(tap(a, 2), KeyEvent.KEYCODE_DEL);
        settle();
        assertEquals(4, items(a).size());
        assertEquals(0, items(a).get(2).getItemType());
        // Confirming removal of the picture at row 1 drops the image count from X2 to X1.
        click(row(a, 1).findViewById(R.id.ll_edit_item_img));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        settle();
        assertEquals(" X1", a.tvImgCount.getText().toString());
    }

    @Test
    public void job21_keyPointButtonTogglesTriangleOnFocusedLine() {
        EditNoteRecycleViewActivity a = open(null);
        // On an empty line the button adds no marker.
        click(a.ivBottom1);
        assertEquals("", text(a, 0).getText().toString());
        NoteTextView t = tap(a, 0);
        t.append("idea");
        // The marker is stored as a triangle plus tab in front of the text. A second tap removes
        // it again.
        click(a.ivBottom1);
        assertEquals("▲\tidea", items(a).get(0).getTxt());
        click(a.ivBottom1);
        assertEquals("idea", t.getText().toString());
    }

    @Test
    public void job22_numberButtonThenEnterNumbersAndRenumbers() {
        EditNoteRecycleViewActivity a = open(null);
        click(a.ivBottom2);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, 0).getText().toString());
        NoteTextView t = tap(a, 0);
        t.append("a");
        click(a.ivBottom2);
        // Numbering adds "○1." before the text. Enter at the end gives "○1.a\n○2.", and "b" is
        // typed there. The caret is then set to 4, just after "a", and a second Enter inserts a
        // new "○2." line and renumbers the old one to "○3.b". The caret lands at 8, the end of
        // "○1.a\n○2.".
        assertEquals("○1.a", t.getText().toString());
        key(t, KeyEvent.KEYCODE_ENTER);
        t.getText().insert(t.getSelectionStart(), "b");
        t.setSelection(4);
        key(t, KeyEvent.KEYCODE_ENTER);
        assertEquals("○1.a\n○2.\n○3.b", items(a).get(0).getTxt());
        assertEquals(8, t.getSelectionStart());
    }

    @Test
    public void job23_todoButtonAndTickingTheBox() {
        EditNoteRecycleViewActivity a = open(null);
        NoteTextView t = tap(a, 0);
        t.append("milk");
        click(a.ivBottom4);
        // The to-do marker "¤\t" makes the text 6 characters long.
        assertEquals("¤\tmilk", t.getText().toString());
        // A touch just inside the left padding hits the marker. It switches to "￠\t", and colorDid
        // is applied over the first 6 characters.
        touch(t, t.getTotalPaddingLeft() + 1, t.getTotalPaddingTop() + 2);
        assertEquals("￠\tmilk", items(a).get(0).getTxt());
        ForegroundColorSpan[] spans = t.getText().getSpans(0, 6, ForegroundColorSpan.class);
        assertEquals(app.getResources().getColor(R.color.colorDid), spans[0].getForegroundColor());
    }

    @Test
    public void job24_recordsVoiceMemoIntoNoteAtCursor() throws Exception {
        EditNoteRecycleViewActivity refused = newNoteWithText();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(refused.ivBottom3);
        // The permission result is delivered by hand with request code 0 and -1, the denied value.
        refused.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertEquals("想记录语音消息，得先给我录音权限啊", dialog().getContentView().getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EditNoteRecycleViewActivity a = newNoteWithText();
        click(a.ivBottom3);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The singleton's recorder is read by reflection and its shadow gives the recording state
        // and output path.
        ShadowMediaRecorder recorder = Shadow.extract(ReflectionHelpers.getField(VoiceRecorder.getInstance(), "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        File file = new File(recorder.getOutputPath());
        assertEquals(FileUtils2.getRecordFile("x").getParent(), file.getParent());
        write(file, new byte[]{1}); // the shadow recorder writes nothing
        // Two seconds of looper time let the popup timer advance. The stored duration must equal
        // the number it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = ((TextView) popup.getContentView().findViewById(R.id.tv_time_show)).getText().toString();

        // Tapping rv ends the recording and inserts the memo at the caret between "ab" and the
        // empty rest of the line, which makes 3 items with the memo at index 1.
        click(popup.getContentView().findViewById(R.id.rv));
        settle();
        assertEquals(3, items(a).size());
        SnoteBean.InoteBean record = items(a).get(1);
        assertEquals(2, record.getItemType());
        assertEquals(file.getAbsolutePath(), record.getRecordPath());
        assertEquals(Integer.parseInt(shown), record.getRecordDuration());
        assertEquals(" X1", a.tvRecordCount.getText().toString());
    }

    @Test
    public void job25_playsAndStopsMemoWithTimer() throws Exception {
        File file = write(FileUtils2.getRecordFile("20260102100000"), new byte[]{1});
        // The registered 3000 ms duration is why the row first reads "03".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        EditNoteRecycleViewActivity a = open(seed(null, item(1, "a"), item(2, file.getPath()), item(1, "")));
        View rec = row(a, 1);
        TextView time = rec.findViewById(R.id.tv_play_time);
        assertEquals("03", time.getText().toString());

        click(rec.findViewById(R.id.iv_play));
        ShadowMediaPlayer player = Shadow.extract(ReflectionHelpers.getField(AudioPlayer.getInstance(), "player"));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(file.getPath()), player.getDataSource());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.iv_stop).getVisibility());
        // Time is advanced in two separate 1000 ms steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("02", time.getText().toString());

        click(rec.findViewById(R.id.iv_stop));
        assertEquals("00", time.getText().toString());
        // Stop releases the player, so the singleton's field is null and the label resets to 00.
        assertNull(ReflectionHelpers.getField(AudioPlayer.getInstance(), "player"));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.iv_play).getVisibility());
        // Three more seconds leave the label at 00, so no timer tick is still running after stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("00", time.getText().toString());
    }

    @Test
    public void job26_galleryPickIsCopiedCroppedCompressedAndInserted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        EditNoteRecycleViewActivity a = newNoteWithText();
        ShadowActivity sa = shadowOf(a);
        click(a.ivBottom5);
        chooseItem(0);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled pick inserts nothing and starts no crop.
        sa.receiveResult(pick, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(1, items(a).size());
        assertNull(sa.getNextStartedActivityForResult());

        click(a.ivBottom5);
        chooseItem(0);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves the fake JPEG for the picked uri. The editor copies it to
        // tmpImg.jpg and then asks UCrop for a crop.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertTrue(FileUtils2.getTempFile("tmpImg.jpg").length() > 0);
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // No crop screen runs, so the test writes the cut file and hands its uri back as the crop
        // result.
        File cut = write(FileUtils2.getTempFile("tmpImgCutFile.jpg"), jpeg());
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cut)));
        settle();
        // The compressed picture is saved in the image folder and goes between the two halves of
        // the text line.
        assertEquals(3, items(a).size());
        File image = new File(items(a).get(1).getImgPath());
        assertEquals(FileUtils2.getImageDir(), image.getParentFile());
        assertTrue(image.length() > 0);
    }

    @Test
    public void job27_cameraPhotoIsInsertedOrSdCardToastShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With isImgCut off, the camera result is inserted without the crop step.
        PrefsHelper.putValue(app, "config", "isImgCut", false);
        EditNoteRecycleViewActivity a = newNoteWithText();
        ShadowActivity sa = shadowOf(a);
        // With storage removed the camera option only shows the SD-card toast and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(a.ivBottom5);
        chooseItem(1);
        assertEquals("请确认已经插入SD卡", ShadowToast.getTextOfLatestToast());
        assertNull(sa.getNextStartedActivityForResult());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(a.ivBottom5);
        chooseItem(1);
        ShadowActivity.IntentForResult capture = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The photo target is handed out through the app's FileProvider authority, and the request
        // code is 2.
        assertEquals(2, capture.requestCode);
        assertEquals("com.quavetia.snote.fileprovider",
                ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The test writes the photo where the camera would. The result data is null because the
        // output location travels in EXTRA_OUTPUT.
        write(FileUtils2.getTempFile("tmpImg.jpg"), jpeg());
        sa.receiveResult(capture.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(3, items(a).size());
        assertTrue(new File(items(a).get(1).getImgPath()).isFile());
        assertEquals(View.VISIBLE, a.tvImgCount.getVisibility());
        assertEquals(" X1", a.tvImgCount.getText().toString());
    }

    @Test
    public void job28_removingPictureOrMemoAfterConfirmJoinsTheText() throws Exception {
        File img = write(new File(FileUtils2.getImageDir(), "old.sjpg"), jpeg());
        EditNoteRecycleViewActivity a = open(seed(null, item(1, "a"), item(0, img.getPath()), item(1, "b"),
                item(2, "/none/m.3gp"), item(1, "c")));
        click(row(a, 1).findViewById(R.id.ll_edit_item_img));
        assertEquals("要删除这张图片吗？", dialog().getContentView().getText().toString());
        // The negative button keeps all 5 items.
        click(dialog().getActionButton(DialogAction.NEGATIVE));
        assertEquals(5, items(a).size());

        click(row(a, 1).findViewById(R.id.ll_edit_item_img));
        // Removing the picture joins the texts above and below with a newline, leaving "a\nb", a
        // memo and "c".
        click(dialog().getActionButton(DialogAction.POSITIVE));
        settle();
        assertEquals(3, items(a).size());
        assertEquals("a\nb", text(a, 0).getText().toString());

        click(row(a, 1).findViewById(R.id.rl_content));
        assertEquals("要删除这段录音吗？", dialog().getContentView().getText().toString());
        // Removing the memo joins again, so one text item "a\nb\nc" remains and the record count
        // is hidden.
        click(dialog().getActionButton(DialogAction.POSITIVE));
        settle();
        assertEquals(1, items(a).size());
        assertEquals("a\nb\nc", text(a, 0).getText().toString());
        assertEquals(View.GONE, a.tvRecordCount.getVisibility());

        // The memo below the joined text keeps its own row.
        a = open(seed(null, item(1, "a"), item(2, "/none/1.3gp"), item(1, "b"), item(2, "/none/2.3gp"),
                item(2, "/none/3.3gp")));
        // After removal, "a" and "b" join and the two later memos move up, so the holder at
        // position 3 must reappear at position 1.
        RecyclerView.ViewHolder second = a.getRecyclerView().findViewHolderForAdapterPosition(3);
        click(row(a, 1).findViewById(R.id.rl_content));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        settle();
        assertSame(second, a.getRecyclerView().findViewHolderForAdapterPosition(1));
    }

    @Test
    public void job29_labelChosenInPopupIsStoredOnSave() {
        long id = seed(null, item(1, "text"));
        EditNoteRecycleViewActivity a = open(id);
        assertEquals(View.VISIBLE, a.tvLabel.getVisibility());
        a.setLoading(false); // the keyboard is down: the format bar goes and the list grows
        settle();
        a.setLoading(true);
        settle();
        // setLoading(true) hides the label, and setLoading(false) shows it again.
        assertEquals(View.GONE, a.tvLabel.getVisibility());
        a.setLoading(false);
        settle();
        assertEquals(View.VISIBLE, a.tvLabel.getVisibility());
        click(a.tvLabel);
        RecyclerView list = null;
        // The label popup is not a dialog, so its list is found among the window manager's views
        // as a RecyclerView first child. The last match is kept.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof RecyclerView) {
                list = (RecyclerView) ((ViewGroup) v).getChildAt(0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the popup is the label expected on screen and in the stored row.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("备忘", a.tvLabel.getText().toString());
        a.onBackPressed();
        assertEquals("备忘", dao().load(id).getLabel());
    }

    @Test
    public void job30_previewOpensWithTheNoteOrToastsWhenEmpty() {
        EditNoteRecycleViewActivity a = newNoteWithText();
        click(a.toolbar.findViewById(R.id.toolbar_proview));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ProviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the whole note as Gson JSON under "SnoteBean".
        SnoteBean sent = new Gson().fromJson(preview.getStringExtra("SnoteBean"), SnoteBean.class);
        assertEquals("ab", sent.getInoteBeans().get(0).getTxt());

        // A note seeded with no items cannot be previewed: a toast is shown and no activity
        // starts.
        EditNoteRecycleViewActivity empty = open(seed(null));
        click(empty.toolbar.findViewById(R.id.toolbar_proview));
        assertEquals("笔记没有内容啊", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void job31_backInsertsNewNoteAndNavigationIconUpdatesOldOne() throws Exception {
        EditNoteRecycleViewActivity a = open(null);
        NoteTextView t = tap(a, 0);
        t.append("Shop");
        click(a.ivBottom1);
        // Enter on a marked line carries the triangle marker to the new line.
        key(t, KeyEvent.KEYCODE_ENTER);
        t.append("milk");
        a.onBackPressed();
        assertTrue(a.isFinishing());
        SNotes row = dao().loadAll().get(0);
        // Title and text drop the markers, while the stored text item keeps them.
        assertEquals("Shop", row.getTitle());
        assertEquals("Shop\nmilk", row.getText());
        assertEquals("▲\tShop\n▲\tmilk", row.getInoteList().get(0).getTxt());
        // Saving clears the draft, and an insert posts event type 1.
        assertEquals("", PrefsHelper.getTempData(app));
        assertEquals(1, (int) events.get(0));

        File img = write(new File(FileUtils2.getImageDir(), "gone.sjpg"), jpeg());
        long id = seed(null, item(1, "x"), item(0, img.getPath()), item(1, "y"));
        EditNoteRecycleViewActivity old = open(id);
        click(row(old, 1).findViewById(R.id.ll_edit_item_img));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        settle();
        // The navigation icon has no id, so it is found as the toolbar's ImageButton child.
        for (int i = 0; i < old.toolbar.getChildCount(); i++) {
            if (old.toolbar.getChildAt(i) instanceof ImageButton) click(old.toolbar.getChildAt(i));
        }
        assertTrue(old.isFinishing());
        // Saving a note whose picture was removed deletes that picture file and writes a new
        // lastEditTime.
        assertFalse(img.exists());
        assertEquals("x\ny", dao().load(id).getText());
        assertFalse(OLD.equals(dao().load(id).getLastEditTime()));
        assertEquals(2, events.size());
    }

    @Test
    public void job32_deleteMenuMovesNoteToBinOrDeletesIt() {
        long binned = seed(null, item(1, "one"));
        long gone = seed(null, item(1, "two"));
        EditNoteRecycleViewActivity a = open(binned);
        click(a.toolbar.findViewById(R.id.toolbar_delete));
        // The first dialog's negative button leaves the editor open, and its positive button marks
        // the note as recycled.
        click(dialog().getActionButton(DialogAction.NEGATIVE));
        assertFalse(a.isFinishing());
        click(a.toolbar.findViewById(R.id.toolbar_delete));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertNotNull(dao().load(binned).getIsRecycle());
        assertTrue(a.isFinishing());

        EditNoteRecycleViewActivity b = open(gone);
        click(b.toolbar.findViewById(R.id.toolbar_delete));
        // For this note the deletion is chosen from list item 1 and confirmed. The row is removed
        // outright, only the binned note remains, and event type 2 is posted.
        chooseItem(1);
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertNull(dao().load(gone));
        assertEquals(1, dao().count());
        assertTrue(events.contains(2));
    }

    @Test
    public void saveNoteSkipsEmptyOrUnchangedNoteAndAsksBeforeDeletingAnEmptiedOne() {
        EditNoteRecycleViewActivity fresh = open(null);
        // A new note left empty finishes without inserting a row.
        fresh.onBackPressed();
        assertTrue(fresh.isFinishing());
        assertEquals(0, dao().count());

        long id = seed(null, item(1, "x"));
        EditNoteRecycleViewActivity same = open(id);
        // An unchanged note is not rewritten: lastEditTime stays OLD and no event is posted.
        same.onBackPressed();
        assertTrue(same.isFinishing());
        assertEquals(OLD, dao().load(id).getLastEditTime());
        assertTrue(events.isEmpty());

        EditNoteRecycleViewActivity emptied = open(id);
        // Emptying the only text of a stored note makes back ask whether to delete it. The
        // negative button keeps the editor open.
        tap(emptied, 0).setText("");
        emptied.onBackPressed();
        assertEquals("你清楚了所有的数据，是否直接删除本条记录？", dialog().getContentView().getText().toString());
        click(dialog().getActionButton(DialogAction.NEGATIVE));
        assertFalse(emptied.isFinishing());
        emptied.onBackPressed();
        // Confirming deletes the row, finishes, and posts event type 1.
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertNull(dao().load(id));
        assertTrue(emptied.isFinishing());
        assertEquals(1, (int) events.get(0));
    }

    @Test
    public void titleIsFirstTextLineWithMarkersStripped() {
        EditNotePresenter p = open(null).editNotePresenter;
        List<SnoteBean.InoteBean> list = p.getInoteBeans();
        // The presenter's list is edited directly, and buildNote() reads it afresh on each call.
        list.set(0, item(1, "¤\tbuy"));
        list.add(item(0, "/p.sjpg"));
        list.add(item(1, "￠\tdone"));
        // The to-do markers "¤\t" and "￠\t" are stripped, and text lines are joined with a
        // newline.
        assertEquals("buy", p.buildNote().getTitle());
        assertEquals("buy\ndone", p.buildNote().getTxt());
        list.set(0, item(1, "○1.first\n○2.second"));
        // Only "○" is stripped from a numbered line, so "1." stays. Only the first line becomes
        // the title.
        assertEquals("1.first", p.buildNote().getTitle());
        list.clear();
        list.add(item(2, "/a.3gp"));
        list.add(item(2, "/b.3gp"));
        list.add(item(0, "/c.sjpg"));
        // With no text item, the title counts the items instead: 2 records and 1 picture.
        assertEquals("【2段录音】【1张图片】", p.buildNote().getTitle());
    }
}
