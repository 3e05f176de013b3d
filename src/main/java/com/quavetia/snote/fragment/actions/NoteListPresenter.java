/*
 * Backs the main note list: it turns the stored sort, label and search preferences into a
 * filtered, ordered note query and maps the rows to SnoteBean. Its change methods update those
 * preferences and post a RefreshEvent so subscribers reload. changeOrder also flips the tapped
 * sort option's arrow and saves the three option labels back as one ≡-joined string. Opening a
 * note starts the edit screen only from MainActivity, and clearStickTime writes straight through
 * the DAO.
 */
package com.quavetia.snote.fragment.actions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavetia.snote.EditNoteRecycleViewActivity;
import com.quavetia.snote.MainActivity;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.NoteBeanMapper;
import com.quavetia.snote.db.OrderName;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.db.SNotesQuery;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.contract.MainView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 笔记列表,presenter
 */
public final class NoteListPresenter extends ReferenceHolder {

    private Context context;
    private MainView view;

    public NoteListPresenter(final Context ctx, final MainView v) {
        context = ctx;
        view = v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(final RefreshEvent event) {
    }

    public final void openNote(final SnoteBean snote) {
        // When context is not a MainActivity, nothing happens.
        if (context instanceof MainActivity) {
            final Intent i = new Intent(context, EditNoteRecycleViewActivity.class);
            i.putExtra("noteId", snote.getNoteId());
            context.startActivity(i);
        }

    }

    public final void changeOrder(final TextView tofalse,
                                  final TextView totrue, final String curtrue) {

        String totrueText = curtrue;
        String tofalseText = "";
        // The array is indexed up to 2 below, so the stored string must hold at least three
        // ≡-separated entries.
        final String[] orderNames = ((String) PrefsHelper.getValue(
                context, "config", "orderNameArray", "最后修改↑≡创建时间↓≡标题↓"))
                .split("≡");

        // Each case stores the sort key for the tapped label, shows the reversed arrow on totrue
        // and the tapped label on tofalse, and saves totrue's text in that option's slot: 0 last
        // modified, 1 creation time, 2 title, matching the default array. For example, "标题↓"
        // stores titleDown and sets totrue and orderNames[2] to "标题↑".
        switch (curtrue) {
            case "标题↓":
                PrefsHelper.putValue(context, "config", "order", "titleDown");
                totrueText = "标题↑";
                tofalseText = "标题↓";
                totrue.setText(totrueText);
                tofalse.setText(tofalseText);
                orderNames[2] = totrue.getText().toString();
                break;

            case "标题↑":
                PrefsHelper.putValue(context, "config", "order", "titleUp");
                totrueText = "标题↓";
                tofalseText = "标题↑";
                totrue.setText(totrueText);
                tofalse.setText(tofalseText);
                orderNames[2] = totrue.getText().toString();
                break;

            case "创建时间↑":
                PrefsHelper.putValue(context, "config", "order", "fistEditTimeUp");
                totrueText = "创建时间↓";
                tofalseText = "创建时间↑";
                totrue.setText(totrueText);
                tofalse.setText(tofalseText);
                orderNames[1] = totrue.getText().toString();
                break;

            case "创建时间↓":
                PrefsHelper.putValue(context, "config", "order", "fistEditTimeDown");
                totrueText = "创建时间↑";
                tofalseText = "创建时间↓";
                totrue.setText(totrueText);
                tofalse.setText(tofalseText);
                orderNames[1] = totrue.getText().toString();
                break;

            case "最后修改↑":
                PrefsHelper.putValue(context, "config", "order", "lastEditTimeUp");
                totrueText = "最后修改↓";
                tofalseText = "最后修改↑";
                totrue.setText(totrueText);
                tofalse.setText(tofalseText);
                orderNames[0] = totrue.getText().toString();
                break;

            case "最后修改↓":
                PrefsHelper.putValue(context, "config", "order", "lastEditTimeDown");
                totrueText = "最后修改↑";
                tofalseText = "最后修改↓";
                totrue.setText(totrueText);
                tofalse.setText(tofalseText);
                orderNames[0] = totrue.getText().toString();
                break;
            // An unknown label falls back to the lastEditTimeDown key and leaves the views and
            // saved names unchanged.
            default:
                PrefsHelper.putValue(context, "config", "order", "lastEditTimeDown");
                break;
        }

        // The names are rejoined with ≡ between entries and none after the last, the same shape
        // the split above reads.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orderNames.length; i++) {

            if (i == orderNames.length - 1) {
                sb.append(orderNames[i]);
            } else {
                sb.append(orderNames[i]).append("≡");
            }
        }
        PrefsHelper.putValue(context, "config", "orderNameArray", sb.toString());

        // The event is posted after both preferences are written, so a reload triggered by it
        // reads the new order.
        EventBus.getDefault().post(new RefreshEvent(1));
    }

    public final void changeLabel(final String currentLabel) {

        // The choice "所有" is stored as "所有标签", which loadNotes treats as no label filter; any
        // other text limits notes to that exact label.
        PrefsHelper.putValue(context, "config",
                "currentLabel", TextUtils.equals("所有", currentLabel) ? "所有标签" : currentLabel);

        EventBus.getDefault().post(new RefreshEvent(1));
    }

    public final void changeEditorType(final String label) {

        // Any label other than "图文" is stored as "文本", so the preference holds only those two
        // values.
        PrefsHelper.putValue(context, "config",
                PrefsHelper.showListStyleKey, TextUtils.equals(label, "图文") ? "图文" : "文本");

        EventBus.getDefault().post(new RefreshEvent(1));
        EventBus.getDefault().post(new RefreshEvent(2));
    }

    public final List<SnoteBean> loadNotes() {
        final List<WhereCondition> conditions = new ArrayList<>();
        final List<WhereCondition> textConditions = new ArrayList<>();
        final List<OrderName> orders = new ArrayList<>();

        // Only one ordering is used, parsed from the stored key; its default is the same
        // lastEditTimeDown that changeOrder falls back to.
        orders.add(OrderName.parse((String) PrefsHelper.getValue(context,
                "config", "order", "lastEditTimeDown")));

        // Rows whose isRecycle value is not null are always left out.
        conditions.add(SNotesDao.Properties.isRecycleProperty
                .isNull());

        final String currentLabel = (String) PrefsHelper.getValue(context, "config",
                "currentLabel", "所有标签");

        if (!TextUtils.equals(currentLabel, "所有标签")) {
            conditions.add(SNotesDao.Properties.labelProperty.eq(currentLabel));
        }

        // A keyword such as abc adds the LIKE pattern %abc% on text, label and title; these go to
        // queryNotes in their own list, apart from the required conditions.
        final String queryKeyword = (String) PrefsHelper.getValue(context, "config",
                PrefsHelper.queryKeywordKey, "");

        if (!TextUtils.isEmpty(queryKeyword)) {
            textConditions.add(SNotesDao.Properties.textProperty
                    .like("%" + queryKeyword + "%"));
            textConditions.add(SNotesDao.Properties.labelProperty
                    .like("%" + queryKeyword + "%"));
            textConditions.add(SNotesDao.Properties.titleProperty
                    .like("%" + queryKeyword + "%"));
        }

        return NoteBeanMapper.toSnoteBeanList(
                SNotesQuery.queryNotes(conditions, orders, textConditions));
    }

    public final void showNoteInfo(final SnoteBean snote) {
        view.showNoteInfo(snote);
    }

    /**
     * Clears the stick time. unique() returns the single matching row for the note id.
     */
    public static void clearStickTime(final SnoteBean snote) {
        // Static, so callers need no presenter; the row is found by the bean's note id, then
        // updated with its stick time set to null.
        final SNotes note = SApplication.getInstance().getDaoSession().getSNotesDao()
                .queryBuilder()
                .where(SNotesDao.Properties.idProperty.eq(snote.getNoteId()))
                .build().unique();
        note.setStickTime(null);
        SApplication.getInstance().getDaoSession().getSNotesDao().update(note);
    }
}
