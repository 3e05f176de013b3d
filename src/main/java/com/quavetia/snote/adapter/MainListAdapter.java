/*
 * Binds notes to list rows, each showing a title, a body preview, the relative edit time, a label,
 * image and recording flags and an optional thumbnail. A tap-selection overlay is tracked by
 * selectedPosition together with the selected row's overlay views. selectItem and toggleItem move
 * the overlay between rows with a fade, and convert restores it when a row is rebound. When
 * toggleItem runs with nothing selected, it opens the note through the presenter.
 */
package com.quavetia.snote.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavetia.snote.R;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.holder.MainListViewHoler;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.FadeHelper;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;

import java.io.File;
import java.util.List;

public class MainListAdapter
        extends BaseQuickAdapter<SnoteBean, MainListViewHoler> {

    private Context context;
    private ReferenceHolder callback;
    /**
     * Overlay views of the selected row, kept so they can be hidden when the selection moves. They
     * keep pointing at the old views until then.
     */
    View coverageView;
    View coverageBackground;
    
    private List<SnoteBean> notes;
    // focus on which item
    private int selectedPosition = -1;
    
    /**
     * The fragment is cast to NoteListPresenter when a note is opened, so it must implement that
     * type for the open path to work.
     */
    public MainListAdapter(Context ctx, @Nullable List<SnoteBean> data, ReferenceHolder fragment) {
        super(R.layout.item_adapter_main_list, data);
        this.context = ctx;
        this.notes = data;
        this.callback = fragment;
    }
    
    /**
     * This method and the two reset methods below only clear the index. Overlays already on screen
     * stay until their rows are rebound.
     */
    public final void resetSelection() {
        this.selectedPosition = -1;
    }
    
    /**
     * With nothing selected, the tapped row's overlay is looked up and faded in, and the row
     * becomes selected; otherwise toggleItem decides. A null overlay container is skipped, and
     * selectedPosition is set either way.
     */
    public final void selectItem(RecyclerView parent, BaseQuickAdapter baseQuickAdapter, int position) {
        if (this.selectedPosition == -1) {
            this.coverageView = baseQuickAdapter.getViewByPosition(parent, position, R.id.ll_main_adapter_coverage);
            this.coverageBackground = baseQuickAdapter.getViewByPosition(parent, position, R.id.view_adapter_coverage);
            FadeHelper.getInstance().animate(this.coverageBackground, true);
            if (this.coverageView != null) {
                this.coverageView.setVisibility(View.VISIBLE);
            }
            this.selectedPosition = position;
        } else {
            toggleItem(parent, baseQuickAdapter, position);
        }
    }
    
    /**
     * Same row: fade the overlay out and clear the selection. Another row: hide the old overlay at
     * once (alpha 0, gone), fade in the new one and take over its views. No selection: open the
     * note at position, skipped if position is past the list end. selectItem calls this only when
     * something is selected, so only direct calls reach the open branch.
     */
    public final void toggleItem(RecyclerView parent, BaseQuickAdapter baseQuickAdapter, int position) {
        View llBlur;
        View vBlur;
        llBlur = baseQuickAdapter.getViewByPosition(parent, position, R.id.ll_main_adapter_coverage);
        vBlur = baseQuickAdapter.getViewByPosition(parent, position, R.id.view_adapter_coverage);
        if (this.selectedPosition == position) {
            FadeHelper.getInstance().animate(vBlur, false);
            if (llBlur != null) {
                llBlur.setVisibility(View.GONE);
            }
            this.selectedPosition = -1;
        } else if (this.selectedPosition != -1) {
            if (this.coverageView != null) {
                this.coverageView.setVisibility(View.GONE);
            }
            if (this.coverageBackground != null) {
                this.coverageBackground.setAlpha(0f);
            }
            FadeHelper.getInstance().animate(vBlur, true);
            if (llBlur != null) {
                llBlur.setVisibility(View.VISIBLE);
            }
            this.coverageView = llBlur;
            this.coverageBackground = vBlur;
            this.selectedPosition = position;
        } else {
            if (position < this.notes.size()) {
                ((NoteListPresenter) this.callback).openNote(this.notes.get(position));
            }
        }
    }
    
    public final void clearSelectionState() {
        this.selectedPosition = -1;
    }
    
    public final void cancelSelection() {
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(MainListViewHoler holder, SnoteBean snote) {
        // Read on every bind, so a changed bar color shows on the next rebind. The default is the
        // toolbar color resource.
        int labelColor = (int) PrefsHelper.getValue(this.context, "config", PrefsHelper.styleBarColorKey, this.context.getResources().getColor(R.color.color_toolbar_bg));
        holder.setBackgroundColor(R.id.view_label_color, labelColor);
        // Both text views are blanked first so a recycled row does not keep its previous note's
        // text.
        holder.setText(R.id.tv_list_item_title, "").setText(R.id.tv_list_item_txt, "");
        String title = snote.getTitle();
        // The preview is the body with every occurrence of the title removed; if that leaves a
        // leading newline, all newlines are dropped. For example, title "Plan" and text "Plan\nbuy
        // milk\nsoon" give "buy milksoon".
        String content = snote.getTxt().replace(title, "");
        if (content.startsWith("\n")) {
            content = content.replace("\n", "");
        }
        holder.tvTitle.setText(title);
        if (TextUtils.isEmpty(content)) {
            holder.noteTextView.setVisibility(View.GONE);
        } else {
            holder.noteTextView.setVisibility(View.VISIBLE);
            holder.noteTextView.setText("\t" + content);
        }
        // Overlay state is reapplied on each bind because holders move between positions. The
        // selected row gets a 0.7-alpha shade, and every other row is reset to 0 and hidden.
        if (this.selectedPosition == holder.getLayoutPosition()) {
            holder.viewCoverage.setAlpha(0.7f);
            holder.llCoverage.setVisibility(View.VISIBLE);
        } else {
            holder.llCoverage.setVisibility(View.GONE);
            holder.viewCoverage.setAlpha(0f);
        }
        // Taps on these four icons go to the adapter's item-child click listener, not the row
        // click.
        holder.addOnClickListener(R.id.iv_item_adapter_delete)
                .addOnClickListener(R.id.iv_item_adapter_property)
                .addOnClickListener(R.id.iv_item_adapter_stick)
                .addOnClickListener(R.id.iv_item_adapter_stick_show);
        holder.tvTime.setText(TimeFormat.formatRelativeTime(snote.getLastEditNoteTime()));
        String text = TextUtils.isEmpty(snote.getLabel()) ? "" : snote.getLabel();
        holder.setText(R.id.tv_adapter_main_label, text);
        holder.setVisible(R.id.iv_item_adapter_stick_show, !TextUtils.isEmpty(snote.getStickTime()));
        holder.setVisible(R.id.iv_item_img, snote.getImgList().size() > 0);
        holder.setVisible(R.id.iv_item_record, snote.getRecordList().size() > 0);
        // The thumbnail shows only when the note has images and the stored list style equals the
        // default value used here.
        String showStyle = (String) PrefsHelper.getValue(this.context, "config", PrefsHelper.showListStyleKey, "\u56fe\u6587");
        if (snote.getImgList().size() > 0
            && TextUtils.equals(showStyle, "\u56fe\u6587")) {
            holder.rlRightImg.setVisibility(View.VISIBLE);
            // Picasso loads the first image from its file path, off the UI thread, into the
            // right-side image view.
            Picasso.with(this.context)
                    .load(new File(snote.getImgList().get(0).getImgPath()))
                    .into(holder.ivRight);
            int lines = 2;
            int lineHeight = holder.noteTextView.getLineHeight();
            int imgHeight = DensityUtil.dp2px(this.context, 45.0F);
            // The preview gets two lines only if the 45 dp thumbnail is taller than two text
            // lines. If 45 dp is 135 px, a 60 px line gives 135 > 120, so 2 lines; a 70 px line
            // gives 135 ≤ 140, so 1 line.
            lines = imgHeight > lines * lineHeight ? 2 : 1;
            holder.noteTextView.setLines(lines);
        } else {
            holder.noteTextView.setLines(1);
            holder.rlRightImg.setVisibility(View.GONE);
        }
    }
}
