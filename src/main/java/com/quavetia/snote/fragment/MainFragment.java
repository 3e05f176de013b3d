/*
 * Shows the note list screen. loadData reads display settings from the "config" preferences,
 * builds the sort, label and style popups, loads notes through the presenter into a
 * MainListAdapter and wires its click listeners. loadDataIfReady later refreshes the same list in
 * place, and showNoteInfo opens a summary dialog for one note. loadData uses the views bound in
 * onCreateView, and the click handlers use the popups that loadData creates, so both must run
 * before those handlers.
 */
package com.quavetia.snote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.R;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.adapter.MainListAdapter;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.OrderName;
import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;
import com.quavetia.snote.view.DividerItemDecoration;
import com.quavetia.snote.view.LabelDialog;
import com.quavetia.snote.view.contract.MainView;

import java.util.Arrays;
import java.util.List;

public class MainFragment extends LazyFragment implements MainView {
    /**
     * Created in loadData and null until then, which loadDataIfReady and onStop check.
     */
    MainListAdapter adapter;
    /**
     * The same list instance is passed to the adapter; refreshes clear and refill it instead of
     * replacing it.
     */
    List<SnoteBean> notes;

    /**
     * labelPopup is rebuilt by showLabelPopup with a different listener.
     */
    LabelDialog labelPopup, sortPopup, stylePopup;

    @BindView(R.id.tv_show_style)
    TextView tvShowStyle;
    @BindView(R.id.tv_top_1)
    RelativeLayout tvTop1;
    @BindView(R.id.tv_top_2)
    RelativeLayout tvTop2;
    @BindView(R.id.tv_top_3)
    RelativeLayout tvTop3;
    @BindView(R.id.ll_note_state)
    LinearLayout llNoteState;
    @BindView(R.id.pb_rv_loading)
    ProgressBar progressBar;
    @BindView(R.id.tv_main_top_label)
    TextView tvLabel;
    @BindView(R.id.tv_main_top_sort_show)
    TextView tvTopSortShow;
    @BindView(R.id.main_rv)
    RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void loadData() {
        String showListStyle = (String) PrefsHelper.getValue(getContext(), "config", PrefsHelper.showListStyleKey, "图文");
        tvShowStyle.setText(showListStyle);
        String currentLabelStr = (String) PrefsHelper.getValue(getContext(), "config", "currentLabel", "所有标签");
        // The label list built below starts with "所有", so that stored value is shown with the
        // longer "所有标签" text, matching the default.
        if (TextUtils.equals(currentLabelStr, "所有")) {
            currentLabelStr = "所有标签";
        }
        tvLabel.setText(currentLabelStr);
        String labelStr = (String) PrefsHelper.getValue(getContext(), "config", "labels", "改变世界的创意≡改变自己的行动≡备忘");
        // Labels are stored as one "≡"-joined string with "所有" prepended, so the default gives
        // four entries; Arrays.asList returns a fixed-size list.
        List<String> labels = Arrays.asList(("所有≡" + labelStr).split("≡"));
        labelPopup = new LabelDialog(getActivity(), labels);
        labelPopup.setOnFilterSelectListener(new MainLabelSelectListener(this));
        String orderTypeStr = (String) PrefsHelper.getValue(getContext(), "config", "orderNameArray", "最后修改↑≡创建时间↓≡标题↓");
        // The stored order key, "lastEditTimeDown" by default, becomes display text through
        // OrderName, while the popup entries come from a separately stored list.
        String currentOrder = (String) PrefsHelper.getValue(getContext(), "config", "order", "lastEditTimeDown");
        String sortName = OrderName.toDisplayText(currentOrder);
        tvTopSortShow.setText(sortName);//排序方式
        //排序
        List<String> orderTypeList = Arrays.asList(orderTypeStr.split("≡"));
        sortPopup = new LabelDialog(getActivity(), orderTypeList);
        sortPopup.setOnFilterSelectListener(new MainSortSelectListener(this));
        String[] styleArr = {"图文", "文本"};
        stylePopup = new LabelDialog(getActivity(), Arrays.asList(styleArr));
        stylePopup.setOnFilterSelectListener(new MainStyleSelectListener(this));
        // Fill-after keeps the scaled end state once the show animation stops, until the dismiss
        // animation started after loading replaces it.
        ScaleAnimation progressBarShowAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.progress_bar_show);
        progressBarShowAnimation.setFillAfter(true);//设置控件显示的最后动画
        progressBar.startAnimation(progressBarShowAnimation);
        // Notes load synchronously here, between the two progress animations; the cast relies on
        // createPresenter returning a NoteListPresenter.
        notes = ((NoteListPresenter) presenter).loadNotes();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new MainListAdapter(getContext(), notes, presenter);
        adapter.openLoadAnimation();
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 8));
        ScaleAnimation progressBarDisappearAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.progress_bar_dismiss);
        progressBar.startAnimation(progressBarDisappearAnimation);

        adapter.setOnItemClickListener(new MainItemClickListener(this));
        adapter.setOnItemLongClickListener(new MainItemLongClickListener(this));
        adapter.setOnItemChildClickListener(new MainItemChildClickListener(this));


        Logger.d("main..........loadData");
        // The stored value must be an Integer for this cast; when it is absent the toolbar
        // background color resource is used.
        int color = (int) PrefsHelper.getValue(getContext(), "config", PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));
        setNoteStateColor(color);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, null);
        // Binding here fills the @BindView fields that loadData and the click handlers read.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onStop() {
        super.onStop();
        // adapter is set only in loadData, which may not have run yet.
        if (adapter != null)
            adapter.cancelSelection();
    }

    @OnClick(R.id.tv_top_1)
    void top1() {
        // sortPopup is created in loadData, so this needs loadData to have run first; the same
        // holds for top2 and top3.
        sortPopup.show(tvTop1, LabelDialog.DialogState.SORT);
    }

    @OnClick(R.id.tv_top_2)
    void top2() {
        labelPopup.show(tvTop2, LabelDialog.DialogState.LABEL);
    }

    @OnClick(R.id.tv_top_3)
    void top3() {
        stylePopup.show(tvTop3, LabelDialog.DialogState.STYLE);
    }


    @Override
    public final ReferenceHolder createPresenter() {
        return new NoteListPresenter(getContext(), this);
    }

    @Override
    public final void showNoteInfo(SnoteBean mBean) {
        // A null label shows as empty, but the text, image list and record list are read without
        // null checks, so the bean must have all three set.
        String labelStr = "标    签: " + (mBean.getLabel() == null ? "" : mBean.getLabel());
        String createTimeStr = "创建时间: " + TimeFormat.formatRelativeTime(mBean.getFirstEditNoteTime());
        String changeTimeStr = "最后修改: " + TimeFormat.formatRelativeTime(mBean.getLastEditNoteTime());
        // Counts the characters of the text's string form.
        String txtNumStr = "字数统计: " + mBean.getTxt().toString().length();
        String imgNumStr = "图片统计: " + mBean.getImgList().size();
        String recordNumStr = "录音统计: " + mBean.getRecordList().size();
        String[] labels = {
                labelStr,
                createTimeStr,
                changeTimeStr,
                txtNumStr,
                imgNumStr,
                recordNumStr
        };
        new MaterialDialog.Builder(getContext()).title(mBean.getTitle())
                .items(labels)
                .show();

    }

    /**
     * Refreshes only after loadData has created the adapter and the list; otherwise it just logs.
     */
    public final void loadDataIfReady() {
        if (adapter != null && notes != null) {
            notes.clear();
            notes.addAll(((NoteListPresenter) presenter).loadNotes());
            // Any selection refers to the old contents, so it is cleared before the adapter is
            // told the data changed.
            adapter.cancelSelection();
            adapter.notifyDataSetChanged();
        } else {
            Logger.d("adapter or data is null");
        }
    }

    /**
     * Replaces labelPopup with a new dialog that reports through MainLabelFilterListener instead
     * of MainLabelSelectListener; it does not show the dialog.
     */
    public final void showLabelPopup() {
        //笔记的标签
        String labelStr = (String) PrefsHelper.getValue(getContext(), "config", "labels", "改变世界的创意≡改变自己的行动≡备忘");
        List<String> labels = Arrays.asList(("所有≡" + labelStr).split("≡"));
        labelPopup = new LabelDialog(getActivity(), labels);
        labelPopup.setOnFilterSelectListener(new MainLabelFilterListener(this));
    }

    public final void setNoteStateColor(int color) {
        // The view may not be bound yet or already unbound, in which case the color is not
        // applied.
        if (llNoteState != null) {
            llNoteState.setBackgroundColor(color);
        }
    }

}
