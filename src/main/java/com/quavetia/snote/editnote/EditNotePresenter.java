/*
 * Drives the note-editing screen. It loads or creates an SnoteBean whose ordered item list of
 * text, image and recording entries backs the list, splices new items in at the text cursor, and
 * writes the note to the greenDAO database when editing ends. setAdapter must run before initNote,
 * because both branches of initNote use the adapter. buildNote recomputes the image, recording and
 * text lists, the title and the plain text from the item list; save, preview, the counters and the
 * listener classes all call it. imgPaths and recordPaths collect every media path seen during the
 * session so saveNote can delete files the final note no longer references.
 */
package com.quavetia.snote.editnote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.ProviewActivity;
import com.quavetia.snote.R;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.adapter.AdapterEditNote;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.NoteBeanMapper;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.util.FileUriUtils;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;
import com.quavetia.snote.util.ToastUtils;
import com.quavetia.snote.view.NoteTextView;
import com.quavetia.snote.view.RecordPopupWindow;
import com.quavetia.snote.view.contract.EditNoteView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑笔记：初始化、注入数据、保存数据、更新recyclerview
 */

public final class EditNotePresenter extends ReferenceHolder{
    /**
     * Used for dialogs, preferences and toasts, and cropImage starts UCrop only when this is an
     * Activity.
     */
    Context context;
    EditNoteView view;
    /**
     * Gson snapshot of the note as loaded from the database; saveNote compares a fresh
     * serialization against it to skip unchanged updates, and it stays null for a new note.
     */
    private String lastSavedJson;

    /**
     * The same list object the note holds as its items, so adding or removing here changes the
     * note directly.
     */
    List<SnoteBean.InoteBean> inoteBeans;

    SnoteBean note;
    RecordPopupWindow recordPopup;
    AdapterEditNote adapter;
    /**
     * Paths of images loaded with the note plus those added this session; nothing here clears it,
     * and saveNote deletes the files whose paths are missing from the final note.
     */
    List<String> imgPaths = new ArrayList<>();
    List<String> recordPaths = new ArrayList<>();

    //counter
    int changeCount = 0;

    public EditNotePresenter(Context context, EditNoteView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A noteId of -1 means a new note; any other id is looked up in the SNotes table by its id
     * property.
     */
    public void initNote(Long noteId) {
        //初始化
        view.setLoading(false);
        if (noteId == -1) {
            // showNoteInfo is called here before note is assigned, so on a new note the view receives
            // the previous value of note.
            view.showNoteInfo(note);
            note = new SnoteBean();
            inoteBeans = new ArrayList<>();
            note.setInoteBeans(inoteBeans);
            view.refreshList();
            // The list is still empty here, so insertBean ignores the argument and adds one blank
            // text item, which means a new note starts with a single text line.
            insertBean(note.newInoteBean(SnoteBean.InoteBean.TYPE_TXT));

            // Both times start equal; saveNote later replaces the last-edit time using TimeFormat
            // instead of this pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String date = simpleDateFormat.format(new Date());
            note.setFirstEditNoteTime(date);
            note.setLastEditNoteTime(date);
        } else {
            //读取数据
            note = NoteBeanMapper.toSnoteBean(SApplication.getInstance().
                    getDaoSession().getSNotesDao().
                    queryBuilder().where(SNotesDao.Properties.idProperty.eq(noteId)).
                    unique());

            inoteBeans= note.getInoteBeans();
            // Taken before any edit, this snapshot is the baseline for saveNote's "nothing
            // changed" check.
            lastSavedJson = new com.google.gson.Gson().toJson(note);

            view.showNoteInfo(note);
            view.refreshList();
            adapter.notifyDataSetChanged();
            //数据读取结束

            List<SnoteBean.InoteBean> imgList = note.getImgList();
            // The path lists are seeded with the files already referenced, so removing a loaded
            // image or recording and then saving deletes its file.
            List<SnoteBean.InoteBean> recordList = note.getRecordList();

            for (SnoteBean.InoteBean inoteBean : imgList) {
                imgPaths.add(inoteBean.getImgPath());
            }

            for (SnoteBean.InoteBean inoteBean : recordList) {
                recordPaths.add(inoteBean.getRecordPath());
            }
        }

        //录音弹窗的准备工作
        recordPopup = new RecordPopupWindow(context);

        // The recording popup is created once per initNote, and showRecordPopup does nothing while
        // it is null; text edits and deletions from rows go to TxtHolderListener, which writes
        // them back into inoteBeans.
        adapter.setEditListener(new TxtHolderListener(this));
    }

    public List<SnoteBean.InoteBean> getInoteBeans() {
        return note.getInoteBeans();
    }

    //插入bean
    void insertBean(SnoteBean.InoteBean inoteBean) {
        //包含两个逻辑 1.初始化并插入第一项文本。 2.插入第一项文本之后的内容。

        //第一项
        if (inoteBeans.size() == 0) {
            // On an empty list the argument is unused: only a blank text item is added, and the
            // adapter is not notified.
            inoteBeans.add(newTxtBean());

        } else {
            // The split uses the adapter's focused row and cursor offset, reading the focused
            // row's text as the line being split.
            int cursorPosition = adapter.getCursorPosition();
            String focusLineTxt  = inoteBeans.get(adapter.getFocusPosition()).getTxt();

            String beforeTxt;
            String afterTxt;

            // A cursor beyond the text keeps the whole text before and an empty remainder; because
            // it then also fails the end-of-text test below, it falls into the middle case and
            // adds an empty text line.
            if (cursorPosition < focusLineTxt.length()) {
                beforeTxt = focusLineTxt.substring(0, cursorPosition);
                afterTxt = focusLineTxt.substring(cursorPosition);
            }else {
                beforeTxt = focusLineTxt;
                afterTxt = "";
            }

            //1.光标开始 0
            if (cursorPosition == 0) {
                //插入
                inoteBeans.add(adapter.getFocusPosition(),inoteBean);
                // Cursor at 0: the new item takes the focused row's index and the focused line
                // shifts down by one. For an empty line the cursor is 0, so this case wins over
                // the end-of-text case.
                adapter.notifyItemInserted(adapter.getFocusPosition());
            }
            //2.光标结尾 1
            else if (cursorPosition == focusLineTxt.length()) {
                //结尾要考虑 1.最后一行 插入1行 2.有后一行 插入1行
                int focus = adapter.getFocusPosition();

                //1 如果是最后一项
                if (inoteBeans.size() == adapter.getFocusPosition() + 1) {
                    // The focused line is the last row, so a blank text line is appended after the
                    // new item, leaving a line to keep typing in.
                    inoteBeans.add(inoteBean);
                    adapter.notifyItemInserted(inoteBeans.size() -1);

                    inoteBeans.add(newTxtBean());
                    adapter.notifyItemInserted(inoteBeans.size() - 1);
                    adapter.clearItemFocus(focus);

                } else {
                    //2 如果有后一项
                    inoteBeans.add(focus+1,inoteBean);
                    // The focused line has a next row: the new item goes directly after it, the
                    // old next row follows, and no extra text line is created.
                    adapter.clearItemFocus(focus);
                    adapter.notifyItemInserted(focus+1);
                }


            }
            //3.光标中间
            else {
                //中间先插入一项，再插入后半段文本
                //当前的项目设置成before项 position不变
                inoteBeans.get(adapter.getFocusPosition()).setTxt(beforeTxt);

                //增加新增的txt后项
                SnoteBean.InoteBean afterTxtBean = newTxtBean();
                // Example: row 3 holds "hello" with the cursor at 2; row 3 keeps "he", the new
                // item lands at 4 and a text item "llo" at 5.
                afterTxtBean.setTxt(afterTxt);


                int focus = adapter.getFocusPosition();
                adapter.clearItemFocus(focus);

                // When the focused row is last, appending gives the same indices focus+1 and
                // focus+2 as the positional adds below, so both paths notify the same positions.
                if (inoteBeans.size() == adapter.getFocusPosition() + 1) {
                    //最后一项
                    inoteBeans.add(inoteBean);
                    adapter.notifyItemInserted(focus + 1);

                    inoteBeans.add(afterTxtBean);
                    adapter.notifyItemInserted(focus + 2);

                } else {
                    inoteBeans.add(focus + 1,inoteBean);
                    adapter.notifyItemInserted(focus + 1);

                    inoteBeans.add(focus + 2,afterTxtBean);
                    adapter.notifyItemInserted(focus + 2);
                }
            }
        }
    }

    //类型1为文本
    private SnoteBean.InoteBean newTxtBean() {
        return note.newInoteBean(SnoteBean.InoteBean.TYPE_TXT);
    }

    /**
     * Rebuilds the note and shows or hides the image and recording badges by count; for example,
     * two recordings show " X2" and zero hides the badge. The note's JSON is then stored as temp
     * data in preferences.
     */
    public void updateCounts() {
        Logger.log("布局发生改变");
        SnoteBean bean = buildNote();
        //图片 录音 显示情况
        int recordCount = bean.getRecordList().size();
        int imgCount=bean.getImgList().size();

        if (recordCount == 0) {
            view.setRecordCountVisible(false);
        } else {
            view.setRecordCountVisible(true);
            view.setRecordCountText(" X" + bean.getRecordList().size());
        }

        if (imgCount==0) {
            view.setImgCountVisible(false);
        } else {
            view.setImgCountVisible(true);
            view.setImgCountText(" X" + bean.getImgList().size());
        }

        //保存临时数据
        PrefsHelper.setTempData(context,new com.google.gson.Gson().toJson(buildNote()));
    }

    /**
     * Steps run in this order: delete media files no longer referenced, clear the temp data, then
     * either update an existing note, offer to delete it, or insert a new one.
     */
    public void saveNote() {

        //对比当前的图片和资源文件夹中的图片，对比当前的录音和资源文件夹中的录音，删除不相干的资源文件。
        SnoteBean newNote = buildNote();
        List<SnoteBean.InoteBean> imgList = newNote.getImgList();
        List<SnoteBean.InoteBean> recordList = newNote.getRecordList();

        // One flag is shared by both loops; it is set only on a match and reset right after, so
        // every path starts its search at false.
        boolean isExisted = false;

        // Example: imgPaths holds a and b and the final note's images hold only b, so a's file is
        // deleted and b's is kept; null paths are skipped.
        for (String imgPath: imgPaths) {
            for (int i = 0; i < imgList.size(); i++) {
                if (TextUtils.equals(imgList.get(i).getImgPath(),imgPath)) {
                    isExisted = true;
                }
            }

            if (!isExisted) {
                if (imgPath == null) {
                    //do noting
                } else {
                    File file = new File(imgPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                isExisted = false;
            }
        }

        // The same reconciliation runs for recordings against the recordings in the rebuilt note.
        for (String recordPath: recordPaths) {
            for (int i = 0; i < recordList.size(); i++) {
                if (TextUtils.equals(recordList.get(i).getRecordPath(),recordPath)) {
                    isExisted = true;
                }
            }

            if (!isExisted) {
                if (recordPath == null) {
                    //do noting
                } else {
                    File file = new File(recordPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                isExisted = false;
            }
        }

        //清空内容
        PrefsHelper.clearTempData(context);

        //如果是已经存在的笔记
        if (note != null && note.getNoteId()!=null) {
            // An existing note is recognised by a non-null note id; a new note has none at this
            // point.
            LogUtils.d("Edit",note);
            SnoteBean sNote = buildNote();
            String json = new com.google.gson.Gson().toJson(sNote);
            // An existing note emptied of all content is not saved. The dialog offers deletion
            // through DeleteConfirmListener, and the method returns without finishing, so the
            // negative button leaves the editor open.
            if (NoteBeanMapper.isEmptyNote(sNote)) {
                //如果是所有属性都被清空了

                //Alert询问一下是否要直接删除
                com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                        .title("提示")
                        .content("你清楚了所有的数据，是否直接删除本条记录？")
                        .positiveText("是的")
                        .onPositive(new DeleteConfirmListener(this))

                        .negativeText("返回");
                dialogBuilder.show();
                return;
            } else
                if (TextUtils.equals(json,lastSavedJson)) {
                //如果没有改变
                //do nothing
            } else {
                //如果前后不同

                SnoteBean newNoteBean = buildNote();
                // buildNote returns the presenter's own note object, so json was taken before this
                // timestamp was set, and the comparison above ignores the edit time.
                newNoteBean.setLastEditNoteTime(TimeFormat.formatDisplayTimestamp(new Date()));   //设置最后一次编辑时间

                //保存到数据库
                SNotes snotes = NoteBeanMapper.toSNotes(newNoteBean);
                SApplication.getInstance().getDaoSession().getSNotesDao().update(snotes);

                //更新数据库后通知刷新界面
                RefreshEvent event = new RefreshEvent(1);
                // Posted only after the database write, so subscribers reload data that already
                // includes the change.
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        } else {
            //如果是一个新的笔记
            if (NoteBeanMapper.isEmptyNote(buildNote())) {
                //如果为空白笔记，不保存
                view.finishActivity();
                return;
            }
            // A new note is inserted through the session rather than the DAO, after its last-edit
            // time is stamped.
            note.setLastEditNoteTime(TimeFormat.formatDisplayTimestamp(new Date()));  //设置最后编辑时间为当前时间。
            SNotes snotes = NoteBeanMapper.toSNotes(buildNote());
            SApplication.getInstance().getDaoSession().insert(snotes);
            Logger.log("插入笔记到数据库");
            RefreshEvent event = new RefreshEvent(1);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }

        // Reached after an update, after an unchanged existing note, or after an insert.
        view.finishActivity();
    }

    //0放入回收站，1直接删除；之后通知刷新并关闭当前界面
    public void deleteNote(int action) {
        // Requires a stored note, because the row is found by the note's id.
        SNotes deleteNote = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder()
                .where(SNotesDao.Properties.idProperty.eq(note.getNoteId()))
                .build().unique();

        // Action 0 marks the row as recycled by storing the current display timestamp in
        // isRecycle; action 1 deletes it; any other value changes nothing, yet both events are
        // still posted and the screen closes.
        if (action == 0) {
            //放入回收站：设置isRecycle为当前时间

            deleteNote.setIsRecycle(TimeFormat.formatDisplayTimestamp(new Date()));
            SApplication.getInstance().getDaoSession().getSNotesDao().update(deleteNote);

        } else if (action == 1) {
            //直接删除
            SApplication.getInstance().getDaoSession().getSNotesDao().delete(deleteNote);
        }

        // Two events, with codes 2 and then 1, are posted in that order on the default EventBus.
        RefreshEvent event = new RefreshEvent(2);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        RefreshEvent event2 = new RefreshEvent(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(event2);

        //关闭当前Activity
        view.finishActivity();
    }

    //预览按钮 跳转到预览的activity 只保存 当前内容
    public void previewNote() {
        //当前的内容
        String jsonNote = new com.google.gson.Gson().toJson(buildNote());
        // The Gson round-trip makes a separate copy, so removing the trailing blank line below
        // leaves the edited note untouched.
        SnoteBean snoteBean = new com.google.gson.Gson().fromJson(jsonNote,SnoteBean.class);


        // Only the last item is checked; blank text lines elsewhere still reach the preview.
        if (snoteBean.getInoteBeans().size() > 0) {//如果有内容
            SnoteBean.InoteBean inoteBean = snoteBean.getInoteBeans().get(snoteBean.getInoteBeans().size() -1);

            //如果最后一个是空白文本，就不给预览里面显示空白
            if (inoteBean.getItemType() == SnoteBean.InoteBean.TYPE_TXT && StringUtils.isEmpty(inoteBean.getTxt())) {
                snoteBean.getInoteBeans().remove(inoteBean);
            }

            Intent intent = new Intent(context, ProviewActivity.class);
            // The preview activity receives the trimmed note as JSON under the "SnoteBean" extra.
            intent.putExtra("SnoteBean",new com.google.gson.Gson().toJson(snoteBean));        //作为传递的对象。
            view.startIntent(intent);
        } else {
            ToastUtils.show(context,"笔记没有内容啊");
        }
    }

    //快捷图标的相关方法
    public void toggleTriangle() {
        // Scrolling first brings the focused row into view; a null text view is only logged.
        scrollToFocus();
        //获取当前焦点对象
        NoteTextView noteTextView = findFocusedTextView();
        if (noteTextView != null) {
            noteTextView.toggleTriangle();
        } else {
            LogUtils.e("没有获取到NoteTextView 控件;adapter focus position:" + adapter.getFocusPosition() + ";cursor position:" + adapter.getCursorPosition());
        }
    }

    public void toggleNumbering() {
        int focus = adapter.getFocusPosition();
        // A negative focus position means no row has focus, so a toast is shown instead.
        if (focus < 0) {
            ToastUtils.show(context, "");
        } else {
            scrollToFocus();
            //获取当前焦点对象
            NoteTextView noteTextView = findFocusedTextView();

            if (noteTextView != null) {
                noteTextView.setNumberedItem(1);
            } else {
                LogUtils.e("没有获取到NoteTextView 控件;adapter focus position:" + adapter.getFocusPosition() + ";cursor position:" + adapter.getCursorPosition());
            }
        }
    }

    /**
     * Only a LinearLayoutManager is handled, and it scrolls only when focus lies outside the
     * visible range; for example, with rows 2 to 6 visible and focus 9, it smooth-scrolls to 9.
     */
    private void scrollToFocus() {
        //焦点不可见时，平滑滚动到焦点位置。
        RecyclerView.LayoutManager layoutManager = view.getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            if (lastVisibleItemPosition < adapter.getFocusPosition() || firstVisibleItemPosition > adapter.getFocusPosition()) {
                view.getRecyclerView().smoothScrollToPosition(adapter.getFocusPosition());
            }
        }
    }

    //获取焦点位置的NoteTextView
    private NoteTextView findFocusedTextView() {
        // The view with id note_text in the focused row is cast to NoteTextView.
        return (NoteTextView) adapter.getViewByPosition(view.getRecyclerView(),
                adapter.getFocusPosition(),
                R.id.note_text);
    }

    public void showRecordPopup() {
        if (recordPopup != null) {
            //设置默认音频名
            recordPopup.setRecordName(TimeFormat.formatFileTimestamp(new Date()));
            // The default recording name is a file timestamp; each call attaches a fresh
            // DismissListener after showing the popup.
            recordPopup.showAtLocation(view.getContentView(), Gravity.CENTER, 0, 0);
            recordPopup.setOnDismissListener(new DismissListener(this));
        }
    }

    public void toggleCheckbox() {
        scrollToFocus();
        //获取当前焦点对象
        NoteTextView noteTextView = findFocusedTextView();
        if (noteTextView != null) {
            noteTextView.toggleCheckbox();
        } else {
            LogUtils.e("没有获取到NoteTextView 控件;adapter focus position:" + adapter.getFocusPosition() + ";cursor position:" + adapter.getCursorPosition());
        }
    }

    //buildbean
    public SnoteBean buildNote() {
        // Returns null before initNote has set the note. Each call rebuilds the three type lists,
        // the title and the plain text on the note itself and returns that same object, not a
        // copy.
        if (note == null) {
            return null;
        }

        List<SnoteBean.InoteBean> imgBeans =  new ArrayList<>();
        List<SnoteBean.InoteBean> recordBeans = new ArrayList<>();
        List<SnoteBean.InoteBean> txtBeans = new ArrayList<>();
        StringBuilder txtContentB = new StringBuilder();

        for (int i = 0; i < note.getInoteBeans().size(); i++) {
            SnoteBean.InoteBean inoteBean = note.getInoteBeans().get(i);
            switch (inoteBean.getItemType()){
                case SnoteBean.InoteBean.TYPE_TXT:
                    //文本
                    txtBeans.add(inoteBean);

                    //空则直接放入 ; 非空，则添加一个换行标记，再添加该段文字
                    if (StringUtils.isEmpty(txtContentB.toString())) {
                        // Text lines are joined with "\n" only once content exists: ["", "b"]
                        // gives "b", while ["a", "", "b"] gives "a\n\nb".
                        txtContentB.append(inoteBean.getTxt());
                    } else {
                        txtContentB.append("\n").append(inoteBean.getTxt());
                    }
                    break;
                case SnoteBean.InoteBean.TYPE_IMG:
                    //图片
                    imgBeans.add(inoteBean);
                    break;
                case SnoteBean.InoteBean.TYPE_RECORD:
                    //录音
                    recordBeans.add(inoteBean);
                    break;
            }
        }

        //重新设置录音、图片
        note.setRecordList(recordBeans);
        // Items of any type other than text, image or recording fall through the switch and appear
        // in none of these lists.
        note.setImgList(imgBeans);
        note.setTxtList(txtBeans);

        StringBuilder builder = new StringBuilder();
        String txtContent = txtContentB.toString();

        //当所有文本都为空的时候
        if (StringUtils.isEmpty(txtContentB.toString())) {
            // When all text is empty, the title counts media instead; two recordings and one image
            // give "【2段录音】【1张图片】", and the plain text becomes "".
            if (note != null && note.getRecordList().size() != 0) {
                //标题显示录音和图片数量
                builder.append("【" + note.getRecordList().size() + "段录音】");
            }
            if (note.getImgList()!=null && note.getImgList().size()!=0) {
                builder.append("【" + note.getImgList().size() + "张图片】");
            }
            note.setTxt("");
        } else {
            //文本不为空：去掉标记符号，取第一行作标题
            if (txtContent != null){
                // These four marker characters are removed wherever they occur, not only at the
                // start of lines.
                txtContent = txtContent.replaceAll("○","")
                        .replaceAll("￠","")
                        .replaceAll("▲","")
                        .replaceAll("¤","");
            }

            //以回车或制表符开头时，去掉全部回车或制表符
            do {
                // replace removes every occurrence and not just the leading one, so "\na\nb"
                // becomes "ab" and the title below is then the whole text.
                if (txtContent.startsWith("\n"))
                    txtContent = txtContent.replace("\n","");
                if (txtContent.startsWith("\t"))
                    txtContent = txtContent.replace("\t","");
            } while (txtContent.startsWith("\t") || txtContent.startsWith("\n"));

            //获取第一个\n之前的数据
            if (txtContent.contains("\n")) {
                // The title is the text before the first newline; "Shop\nmilk" gives "Shop".
                int firstLineFeed = txtContent.indexOf("\n");
                builder.append(txtContent.substring(0,firstLineFeed));
            } else {
                //没有就全文
                builder.append(txtContent);
            }
            // The stored plain text is the cleaned text, with markers and possibly newlines
            // removed, not the raw joined lines.
            note.setTxt(txtContent);
        }

        note.setTitle(builder.toString());
        return note;
    }


    public void setLabel(String label) {
        note.setLabel(label);
    }

    public void addImage() {
        // Reads the crop preference with a default of true; CheckedListener writes the same key
        // when the checkbox changes.
        boolean isCrop = (boolean)PrefsHelper.getValue(context,"config","isImgCut",true);
        // The list items come from R.array.selectImgSorurce; a tap goes through DialogItemListener
        // to pickImage or captureImage.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .title("加入图片")
                .items(R.array.selectImgSorurce)
                .itemsCallback(new DialogItemListener(this))
                .checkBoxPrompt("是否对图片进行剪切？",isCrop,new CheckedListener(this))
                .negativeText(android.R.string.cancel)
                .show();
    }

    public void pickImage() {
        this.scrollToFocus();
        //调用系统相册程序。

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery request uses code 1 and the camera uses code 2; the view starts both for a
        // result.
        view.startIntentForResult(intent,1);
    }

    public void captureImage() {
        this.scrollToFocus();
        // 缓存临时文件。首先检查SD卡状态。
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //缓存tempFile
            File tempFile = FileUtils2.getTempFile("tmpImg.jpg");
            // The camera writes to one fixed temp file, which is deleted and recreated empty
            // first; a failure to create it is only printed.
            if (tempFile.exists()) {
                tempFile.delete();
            }

            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // FileUriUtils builds the URI handed to the camera app as its output target.
            Uri fileUri = FileUriUtils.getFileUri(context,tempFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //构造启动相机Intent
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            view.startIntentForResult(intent, 2);
        } else {
            Toast.makeText(context, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    public void compressImage(File sourceFile) {
        if (sourceFile == null || !sourceFile.exists()) {
            ToastUtils.show(context,"没有找到图片文件");
            return;
        }

        // The compressed image's final location, handed to the callback below.
        final File outputFile = FileUtils2.newCompressFile();

        com.zxy.tiny.Tiny.FileCompressOptions option = new com.zxy.tiny.Tiny.FileCompressOptions();
        option.isKeepSampling = true;
        // Size is the source's byte length divided by 1024 and then by 8; for example, an
        // 8,192,000-byte file gives 1000.
        option.size = sourceFile.length()/ 1024 / 8;

            // Compression reports back through ImageCompressCallback, which copies the result to
            // outputFile and inserts the image item.
            com.zxy.tiny.Tiny.getInstance().source(sourceFile).asFile().withOptions(option).compress(new ImageCompressCallback(this,outputFile,sourceFile));
    }

    public void cropImage(File sourceFile) {
        if (sourceFile == null || !sourceFile.exists()) {
            return;
        }

            // Cropped output always goes to one fixed temp file, so each crop overwrites the
            // previous one.
            File outputFile = FileUtils2.getTempFile("tmpImgCutFile.jpg");

            UCrop uCrop = UCrop.of(Uri.fromFile(sourceFile), Uri.fromFile(outputFile));

            UCrop.Options options = new UCrop.Options();
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
            //不隐藏底部工具栏
            options.setHideBottomControls(false);
            options.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            options.setFreeStyleCropEnabled(true);

            uCrop.withOptions(options);
            // The crop opens at 16:9, but free-style cropping is enabled, so the user can change
            // the ratio.
            uCrop.withAspectRatio(16, 9);

            // Cropping starts only when the context is an Activity; otherwise the method does
            // nothing, and UCrop delivers its result to that activity.
            if (context instanceof Activity) {
                uCrop.start((Activity) context);
            }

    }

    public void setAdapter(AdapterEditNote adapter) {
        this.adapter = adapter;
    }

    public void setLoading(boolean isVisible) {
        view.setLoading(isVisible);

        //创建RecyclerView的滚动监听，开始滚动就停掉动画
        if (scrollListener == null) {
            // The listener is added to the RecyclerView only once, on the first call.
            scrollListener = new ScrollListener();
            view.getRecyclerView().addOnScrollListener(scrollListener);
        }
    }

    /**
     * Registered on the list once, by the first setLoading call.
     */
    private ScrollListener scrollListener;

    /**
     * Any scroll state other than idle hides the loading indicator.
     */
    final class ScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if ( newState != RecyclerView.SCROLL_STATE_IDLE) {
                view.setLoading(false);
            }
        }
    }
}
