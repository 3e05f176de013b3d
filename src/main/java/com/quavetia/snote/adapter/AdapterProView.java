/*
 * Shows the same three note item kinds as the edit adapter, but text rows get a fixed width: the
 * host's content width less the "innerLr" padding on both sides. Image rows are scaled to that
 * same width. convert only forwards to bindItem, which can also be called directly with a holder
 * and an item. Text is cleared and then filled by TxtLoadTask on a new thread, while images are
 * decoded on the calling thread. Font and background settings come from preferences read once at
 * construction, and disableEditing strips focus and cursor from a text row.
 */
package com.quavetia.snote.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.Const;
import com.quavetia.snote.R;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.holder.EditNoteHolder.ImgHolder;
import com.quavetia.snote.holder.EditNoteHolder.RecordHolder;
import com.quavetia.snote.holder.EditNoteHolder.TxtHolder;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.contract.NoteEditView;

import java.util.List;

/**
 * pro text list适配器
 */

public class AdapterProView extends BaseMultiItemQuickAdapter {

    private int selectedPosition = -1;
    private int focusPosition = -1;
    /**
     * Playback second counter reachable by the record listeners, which are given this adapter;
     * resetPlaySeconds sets it back to 0.
     */
    int playSeconds = 0;
    
    Activity activity;
    private NoteEditView host;
    private List<SnoteBean.InoteBean> notes;
    private final EditNoteHolder noteHolder;
    private final int fontSize;
    private final int fontColor;
    private final float lineSpace;
    private final int backgroundColor;
    Handler handler;
    Runnable pendingTask;
    
    public AdapterProView(Activity activity, @Nullable List<SnoteBean.InoteBean> data, NoteEditView host) {
        super(data);
        this.activity = activity;
        this.host = host;
        this.notes = data;
        noteHolder = new EditNoteHolder(activity);
        addItemType(SnoteBean.InoteBean.TYPE_IMG, R.layout.item_adapter_edit_img);
        addItemType(SnoteBean.InoteBean.TYPE_RECORD, R.layout.item_adapter_edit_record);
        addItemType(SnoteBean.InoteBean.TYPE_TXT, R.layout.item_adapter_edit_txt);
        fontSize = (int) PrefsHelper.getValue(activity, "config", "fontSize", 22);
        fontColor = (int) PrefsHelper.getValue(activity, "config", "fontColor", Const.defaultFontColor);
        lineSpace = (float) PrefsHelper.getValue(activity, "config", "lineSpace", 40f);
        backgroundColor = (int) PrefsHelper.getValue(activity, "config", "backgroundColor", Color.WHITE);
        handler = new Handler();
    }

    /**
     * Makes a text row non-editable. Focus is cleared before focusability by key and by touch is
     * turned off, and then the caret is hidden.
     */
    static void disableEditing(TxtHolder holder) {
        holder.noteText.clearFocus();
        holder.noteText.setFocusable(false);
        holder.noteText.setFocusableInTouchMode(false);
        holder.noteText.setCursorVisible(false);
    }

    /**
     * Sets playSeconds to 0 and returns that value, so a caller can reset the counter and use the
     * result in one expression.
     */
    static int resetPlaySeconds(AdapterProView adapter) {
        adapter.playSeconds = 0;
        return 0;
    }
    
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        this.bindItem(helper, (SnoteBean.InoteBean) item);
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View view;
        switch (viewType) {
            case SnoteBean.InoteBean.TYPE_TXT:
                view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_edit_txt, null);
                // The padding is the "innerLr" setting (default 20) converted with
                // DensityUtil.dp2px for each side. For example, if that gives 60 px per side, a
                // 1080 px content width becomes 1080 − 120 = 960 px.
                int width = host.getContentWidth();
                int padding = (int) PrefsHelper.getValue(activity, "config", "innerLr", 20);
                int pxLeft = DensityUtil.dp2px(activity, padding);
                int pxRight = DensityUtil.dp2px(activity, padding);
                int pxWidth = width - pxLeft - pxRight;
                view.setLayoutParams(new RecyclerView.LayoutParams(pxWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = this.noteHolder.createTxtHolder(view);
                break;
            case SnoteBean.InoteBean.TYPE_RECORD:
                // Unlike text rows, record and image rows get no layout params here, so the
                // RecyclerView applies its default ones.
                view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_edit_record, null);
                viewHolder = this.noteHolder.createRecordHolder(view);
                
                break;
            case SnoteBean.InoteBean.TYPE_IMG:
                view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_edit_img, null);
                viewHolder = this.noteHolder.createImgHolder(view);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        
        return viewHolder;
    }
    
    /**
     * Shared by convert and outside callers. It switches on the item's own type, so the holder
     * passed in must be the matching holder kind.
     */
    public final void bindItem(BaseViewHolder helper, SnoteBean.InoteBean inoteBean) {
        switch (inoteBean.getItemType()) {
            case SnoteBean.InoteBean.TYPE_RECORD:
                RecordHolder recHolder = (RecordHolder) helper;
                recHolder.rlContent.setBackgroundColor(backgroundColor);
                if (inoteBean.getRecordDuration() < 10) {
                    recHolder.setText(R.id.tv_play_time, "0" + inoteBean.getRecordDuration());
                } else {
                    recHolder.setText(R.id.tv_play_time, String.valueOf(inoteBean.getRecordDuration()));
                }
                // Only play and stop get listeners here; unlike the edit adapter, the whole record
                // row has no click listener.
                recHolder.ivPlay.setOnClickListener(new ProRecordPlayClickListener(this, recHolder, inoteBean));
                recHolder.ivStop.setOnClickListener(new ProRecordStopClickListener(this, recHolder));
                break;
            case SnoteBean.InoteBean.TYPE_TXT:
                TxtHolder txtHolder = (TxtHolder) helper;
                txtHolder.noteText.setTextSize(this.fontSize);
                txtHolder.noteText.setTextColor(this.fontColor);
                txtHolder.noteText.setLineSpacing(this.lineSpace, 1);
                String text = inoteBean.getTxt();
                // Cleared first so a recycled row does not show its previous note's text while
                // TxtLoadTask runs on its own thread.
                txtHolder.noteText.setText("");
                Thread textThread = new Thread(new TxtLoadTask(this, helper, text, inoteBean));
                textThread.start();
                break;
            case SnoteBean.InoteBean.TYPE_IMG:
                ImgHolder imgHolder = (ImgHolder) helper;
                imgHolder.llEditItemImg.setBackgroundColor(backgroundColor);
                int width = this.host.getContentWidth();
                // Decoded on the UI thread at full resolution; a missing or unreadable file gives
                // null and clears the image a recycled row still shows.
                Bitmap bitmap = BitmapFactory.decodeFile(inoteBean.getImgPath());
                if (bitmap != null) {
                    int bmpWidth = bitmap.getWidth();
                    int bmpHeight = bitmap.getHeight();
                    // Read again on every image bind, so an "innerLr" change applies to the next
                    // image row bound, unlike the font settings.
                    int padding = (int) PrefsHelper.getValue(activity, "config", "innerLr", 20);
                    int pxLeft = DensityUtil.dp2px(activity, padding);
                    int pxRight = DensityUtil.dp2px(activity, padding);
                    int pxWidth = width - pxLeft - pxRight;
                    // Keeps the bitmap's aspect ratio at the padded width in integer math: a
                    // 2000×1500 bitmap at 960 px wide gets 960 × 1500 / 2000 = 720 px.
                    int pxHeight = pxWidth * bmpHeight / bmpWidth;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pxWidth, pxHeight);
                    imgHolder.ivEditItemImg.setLayoutParams(params);
                    imgHolder.ivEditItemImg.setImageBitmap(bitmap);
                } else {
                    imgHolder.ivEditItemImg.setImageBitmap(null);
                }
                break;
            default:
                break;
        }
    }
}
