/*
 * Binds note items of three kinds (text, voice recording and image) to editable rows in a
 * RecyclerView. onCreateViewHolder builds each holder through EditNoteHolder, and convert then
 * casts it back by item type, so the two switches must stay in step. Font size, color, line
 * spacing and background color are read from the "config" preferences once in the constructor, so
 * a later change to them shows only in a new adapter. Text is styled on a fresh thread per bind by
 * TextSpanTask and posted back to the UI thread, and images go through ImgLoadTask on their own
 * thread. Focus, cursor and playback counters are package fields, and the row listeners that
 * receive this adapter can reach them.
 */
package com.quavetia.snote.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.Const;
import com.quavetia.snote.R;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.holder.EditNoteHolder.ImgHolder;
import com.quavetia.snote.holder.EditNoteHolder.RecordHolder;
import com.quavetia.snote.holder.EditNoteHolder.TxtHolder;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.RuledDrawable;
import com.quavetia.snote.view.NoteTextView;
import com.quavetia.snote.view.contract.EditNoteView;

import java.util.List;

/**
 * 添加笔记text list适配器
 */

public class AdapterEditNote extends BaseMultiItemQuickAdapter {
    /**
     * Row that holds edit focus. It starts at -2, which no layout position can take, and
     * cursorPosition is the caret offset in that row. Both are exposed read-only through the
     * getters below.
     */
    int focusPosition = -2;
    int cursorPosition = 0;
    /**
     * Playback second counter reachable by the record listeners, which are given this adapter;
     * resetPlaySeconds sets it back to 0.
     */
    int playSeconds = 0;
    NoteEditListener listener;
    Activity activity;
    EditNoteView host;
    /**
     * The same list handed to super; bindTxtHolder compares a row's position with its size to find
     * the last row.
     */
    List<SnoteBean.InoteBean> notes;
    private final EditNoteHolder noteHolder;
    private int fontSize;
    private int fontColor;
    private float lineSpace;
    private final int backgroundColor;
    Handler handler;
    Runnable pendingTask;
    
    public AdapterEditNote(Activity activity, @Nullable List<SnoteBean.InoteBean> data, EditNoteView host) {
        super(data);
        this.activity = activity;
        this.host = host;
        this.notes = data;
        // One EditNoteHolder factory creates every holder in onCreateViewHolder, so each holder's
        // type matches the cast convert makes for that item type.
        noteHolder = new EditNoteHolder(activity);
        addItemType(SnoteBean.InoteBean.TYPE_IMG, R.layout.item_adapter_edit_img);
        addItemType(SnoteBean.InoteBean.TYPE_RECORD, R.layout.item_adapter_edit_record);
        addItemType(SnoteBean.InoteBean.TYPE_TXT, R.layout.item_adapter_edit_txt);
        // Defaults apply when a key is absent: size 22, Const.defaultFontColor, spacing 40 and a
        // white background. Each cast expects the stored value to have the same type as its
        // default.
        fontSize = (int) PrefsHelper.getValue(activity, "config", "fontSize", 22);
        fontColor = (int) PrefsHelper.getValue(activity, "config", "fontColor", Const.defaultFontColor);
        lineSpace = (float) PrefsHelper.getValue(activity, "config", "lineSpace", 40f);
        backgroundColor = (int) PrefsHelper.getValue(activity, "config", "backgroundColor", Color.WHITE);
        handler = new Handler();
    }

    /**
     * Sets playSeconds on the given adapter to 0 and returns that new value, so a caller can reset
     * the counter and use the result in one expression.
     */
    static int resetPlaySeconds(AdapterEditNote note) {
        note.playSeconds = 0;
        return 0;
    }
    
    public final int getFocusPosition() {
        return focusPosition;
    }

    public final int getCursorPosition() {
        return cursorPosition;
    }
    
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SnoteBean.InoteBean inoteBean = (SnoteBean.InoteBean) item;
        switch (inoteBean.getItemType()) {
            case SnoteBean.InoteBean.TYPE_RECORD:
                RecordHolder recHolder = (RecordHolder) helper;
                recHolder.rlContent.setBackgroundColor(backgroundColor);
                // Durations under ten seconds get a leading zero so the label has two digits: 7
                // shows as "07" and 42 as "42".
                if (inoteBean.getRecordDuration() < 10) {
                    recHolder.setText(R.id.tv_play_time, "0" + inoteBean.getRecordDuration());
                } else {
                    recHolder.setText(R.id.tv_play_time, String.valueOf(inoteBean.getRecordDuration()));
                }
                // New listeners are built on every bind, so each captures the holder and item that
                // this recycled row shows now.
                recHolder.ivPlay.setOnClickListener(new RecordPlayClickListener(this, recHolder, inoteBean));
                recHolder.ivStop.setOnClickListener(new RecordStopClickListener(this, recHolder));
                recHolder.rlContent.setOnClickListener(new RecordItemClickListener(this, recHolder));
                break;
            case SnoteBean.InoteBean.TYPE_TXT:
                ((TxtHolder) helper).noteText.setLineSpacing(lineSpace, 1);
                ((TxtHolder) helper).noteText.setTextColor(fontColor);
                ((TxtHolder) helper).noteText.setTextSize(fontSize);
                ((TxtHolder) helper).noteText.setFocusableInTouchMode(true);
                // The spans are built off the UI thread: TextSpanTask runs on a new thread and
                // posts the styled text back through the activity.
                String text = inoteBean.getTxt();
                Thread textThread = new Thread(new TextSpanTask(this, helper, text, inoteBean));
                textThread.start();
                break;
            case SnoteBean.InoteBean.TYPE_IMG:
                ImgHolder imgHolder = (ImgHolder) helper;
                imgHolder.llEditItemImg.setBackgroundColor(backgroundColor);
                // The image loads on its own thread, while the click listener below is set at once
                // without waiting for it.
                Thread imgThread = new Thread(new ImgLoadTask(this, inoteBean, imgHolder));
                imgThread.start();
                imgHolder.llEditItemImg.setOnClickListener(new ImgItemClickListener(this, imgHolder));
                break;
            default:
                break;
        }
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.d("create view type :" + viewType);
        BaseViewHolder viewHolder;
        View view;
        switch (viewType) {
            case SnoteBean.InoteBean.TYPE_TXT:
                // Inflated with a null parent, so each row needs explicit RecyclerView params to
                // fill the width.
                view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_edit_txt, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = this.noteHolder.createTxtHolder(view);
                break;
            case SnoteBean.InoteBean.TYPE_RECORD:
                // Inflated with a null parent like the text row, so it also needs explicit
                // full-width params.
                view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_edit_record, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = this.noteHolder.createRecordHolder(view);
                break;
            case SnoteBean.InoteBean.TYPE_IMG:
                view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_edit_img, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = this.noteHolder.createImgHolder(view);
                break;
            default:
                // Any other view type falls back to the base adapter's own creation, which also
                // covers the library's header, footer and empty views.
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }
    
    /**
     * Rebinds the row, then clears focus on its NoteTextView if the row is laid out.
     * getViewByPosition gives null for a row that is off screen, and then only the rebind happens.
     */
    public final void clearItemFocus(int position) {
        notifyItemChanged(position);
        View itemView = this.getViewByPosition(host.getRecyclerView(), position
            , R.id.note_text);
        if (itemView != null
            && itemView instanceof NoteTextView) {
            NoteTextView noteText = (NoteTextView) itemView;
            noteText.clearFocus();
        }
    }
    
    public final void setEditListener(NoteEditListener listener) {
        this.listener = listener;
    }
    
    /**
     * Asks before deleting: TYPE_IMG picks the first wording and any other type the second. Only
     * the positive button acts, passing position to MergeRemoveCallback.
     */
    public final void showDeleteDialog(int delType, int position) {
        (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)
            .title("提示")
            .content("要删除这" + (delType == SnoteBean.InoteBean.TYPE_IMG ? "张图片" : "段录音") + "吗？")
            .positiveText("是的")
            .negativeText("no!no!no!")
            .onPositive(new MergeRemoveCallback(this, position))).show();
    }

    /**
     * Static, so the adapter is passed in explicitly. Each bind replaces the row's delete,
     * text-changed and click callbacks, so they refer to this holder.
     */
    static void bindTxtHolder(AdapterEditNote note, TxtHolder holder) {
        holder.noteText.setHasDivider(true);
        LogUtils.d("adapter convert position :" + holder.getLayoutPosition() + ";focus position on :" + note.focusPosition
                + ";cursor position on :" + note.cursorPosition);
        holder.noteText.setOnDeleteListener(new TxtDeleteCallback(note, holder));
        holder.noteText.setOnTextChangedListener(new TxtAfterChangeCallback(note, holder));
        holder.noteText.setOnNoteClickListener(new TxtFocusCallback(note, holder));
        // Runs after setHasDivider(true) so the redraw uses the enabled divider state.
        holder.noteText.updateDivider();
        note.host.getRecyclerAvailableHeight();
        // the last text item gets a lined blank area below it
        if (holder.getLayoutPosition() == note.notes.size() - 1) {
            // The backing area is as tall as the recycler's available height. RuledDrawable uses
            // the text's current width and line height, and a tap on the area goes to
            // TxtFocusClickListener.
            holder.noteTextBack.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, note.host.getRecyclerAvailableHeight()));
            RuledDrawable lineDrawable = new RuledDrawable(holder.noteText.getWidth(), note.host.getRecyclerAvailableHeight(),
                    holder.noteText.getLineHeight(), Const.lineColor);
            holder.noteTextBack.setVisibility(View.VISIBLE);
            holder.noteTextBack.setBackground(lineDrawable);
            holder.noteTextBack.setOnClickListener(new TxtFocusClickListener(note, holder));
        } else {
            // Other rows hide the area, because a recycled holder may have shown it at its
            // previous position.
            holder.noteTextBack.setVisibility(View.GONE);
        }
    }
    
    /**
     * Callbacks from a text row: onTextChanged when its text changed (while the list is idle),
     * onTextDeleted on a backspace at the start of the row.
     */
    public interface NoteEditListener {
        void onTextChanged(TxtHolder holder);
        
        void onTextDeleted(TxtHolder holder);
    }
}
