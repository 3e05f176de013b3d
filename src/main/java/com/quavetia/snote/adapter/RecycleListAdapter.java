/*
 * Binds notes to rows that carry a selection overlay and two child-click icons, regain and force
 * delete, for the adapter's child click listener. Row content is prepared as in MainListAdapter:
 * title, title-stripped preview, relative time, label, image and record flags and an optional
 * thumbnail, with the stick indicator hidden on every bind. Only selectItem moves the selection
 * overlay, which is tracked by selectedPosition and the selected row's overlay views.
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
import com.quavetia.snote.fragment.actions.NoteListModel;
import com.quavetia.snote.holder.RecycleListViewHolder;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.FadeHelper;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;

import java.io.File;
import java.util.List;

public class RecycleListAdapter
        extends BaseQuickAdapter<SnoteBean, RecycleListViewHolder> {
    // focus on which item
    private int selectedPosition = -1;
    private Context context;
    private NoteListModel callback;
    private List<SnoteBean> notes;
    private View coverageView;
    private View coverageBackground;

    /**
     * callback is set only when the fragment is a NoteListModel and stays null otherwise. The raw
     * list is stored as the note list.
     */
    public RecycleListAdapter(Context ctx, @Nullable List data, ReferenceHolder fragment) {
        super(R.layout.item_adapter_recycle, data);
        this.context = ctx;
        this.notes = data;
        if (fragment instanceof NoteListModel) {
            this.callback = ((NoteListModel) fragment);
        }
    }

    @Override
    protected void convert(RecycleListViewHolder holder, SnoteBean snote) {
        // Title, text and stick icon are reset first because holders are recycled.
        holder.setText(R.id.tv_list_item_title, "")
                .setText(R.id.tv_list_item_txt, "")
                .setVisible(R.id.iv_item_adapter_stick_show, false);
        int labelColor = (int) PrefsHelper.getValue(this.context, "config", PrefsHelper.styleBarColorKey, this.context.getResources().getColor(R.color.color_toolbar_bg));
        holder.setBackgroundColor(R.id.view_label_color, labelColor);
        String title = snote.getTitle();
        // Every occurrence of the title is removed from the body, and a leading newline causes all
        // newlines to be dropped, as in the main list.
        String content = snote.getTxt().replace(title, "");
        if (content.startsWith("\n")) {
            content = content.replace("\n", "");
        }
        holder.tvTitle.setText(title);
        if (TextUtils.isEmpty(content)) {
            holder.tvText.setVisibility(View.GONE);
        } else {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText("\t" + content);
        }
        // The overlay is restored from selectedPosition on each bind: 0.7 alpha and visible for
        // the selected row, 0 and hidden for all others.
        if (this.selectedPosition == holder.getLayoutPosition()) {
            holder.setAlpha(R.id.view_adapter_coverage, 0.7f)
                    .setVisible(R.id.ll_adapter_coverage, true);
        } else {
            holder.setAlpha(R.id.view_adapter_coverage, 0f)
                    .setVisible(R.id.ll_adapter_coverage, false);
        }
        holder.setText(R.id.tv_adapter_main_time, TimeFormat.formatRelativeTime(snote.getLastEditNoteTime()))
                .addOnClickListener(R.id.iv_item_adapter_regain)
                .addOnClickListener(R.id.iv_item_force_delete);
        holder.setVisible(R.id.iv_item_record, snote.getRecordList().size() > 0);
        String text = TextUtils.isEmpty(snote.getLabel()) ? "" : snote.getLabel();
        holder.setText(R.id.tv_adapter_main_label, text);
        holder.setVisible(R.id.iv_item_img, snote.getImgList().size() > 0);
        // The thumbnail shows only when the note has images and the stored list style equals the
        // default value used here.
        String showStyle = (String) PrefsHelper.getValue(this.context, "config", PrefsHelper.showListStyleKey, "\u56fe\u6587");
        if (snote.getImgList().size() > 0 && TextUtils.equals(showStyle, "\u56fe\u6587")) {
            holder.rlRightImg.setVisibility(View.VISIBLE);
            Picasso.with(this.context)
                    .load(new File(snote.getImgList().get(0).getImgPath()))
                    .into(holder.ivRight);
            int lines = 2;
            int lineHeight = holder.tvText.getLineHeight();
            int imgHeight = DensityUtil.dp2px(this.context, 45.0F);
            // Two preview lines only when the 45 dp thumbnail is taller than two text lines; for
            // example, 135 px against a 60 px line height gives 2, and against 70 px gives 1.
            lines = imgHeight > lines * lineHeight ? 2 : 1;
            holder.tvText.setLines(lines);
        } else {
            holder.tvText.setLines(1);
            holder.rlRightImg.setVisibility(View.GONE);
        }
    }

    /**
     * There is no open-note branch here. A tap on the selected row deselects it, a tap elsewhere
     * moves the overlay (the old one hidden at once, the new one faded in), and with nothing
     * selected the tapped row becomes selected. The row at position has to be on screen, since its
     * overlay container is used directly.
     */
    public final void selectItem(RecyclerView parent, BaseQuickAdapter baseQuickAdapter, int position) {
        View llBlur = baseQuickAdapter.getViewByPosition(parent, position, R.id.ll_adapter_coverage);
        View vBlur = baseQuickAdapter.getViewByPosition(parent, position, R.id.view_adapter_coverage);
        if (this.selectedPosition == position) {
            FadeHelper.getInstance().animate(vBlur, false);
            llBlur.setVisibility(View.GONE);
            this.selectedPosition = -1;
        } else if (this.selectedPosition != -1) {
            if (this.coverageBackground != null) {
                this.coverageBackground.setAlpha(0f);
            }
            if (this.coverageView != null) {
                this.coverageView.setVisibility(View.GONE);
            }
            FadeHelper.getInstance().animate(vBlur, true);
            llBlur.setVisibility(View.VISIBLE);
            this.selectedPosition = position;
            this.coverageView = llBlur;
            this.coverageBackground = vBlur;
        } else {
            FadeHelper.getInstance().animate(vBlur, true);
            llBlur.setVisibility(View.VISIBLE);
            this.selectedPosition = position;
            this.coverageView = llBlur;
            this.coverageBackground = vBlur;
        }
    }

    /**
     * Both reset methods only clear the index; overlay views keep their state until their rows are
     * rebound.
     */
    public final void resetSelection() {
        this.selectedPosition = -1;
    }

    public final void clearSelectionState() {
        this.selectedPosition = -1;
    }
    
}
