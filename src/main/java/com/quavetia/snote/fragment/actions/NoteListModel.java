/*
 * Lists the notes in the recycle bin and deletes them for good. queryRecycleNotes keeps only rows
 * whose recycle property is non-null and orders them by "isRecycleDown" with the flag set to true.
 * When a keyword is saved, it also adds like-conditions on text, label and title.
 * SNotesQuery.queryNotes runs the query, and NoteBeanMapper turns the rows into beans. deleteNote
 * removes the row by note id, then passes each attached item to UnusedFileDeleter so that leftover
 * image and recording files are removed.
 */
package com.quavetia.snote.fragment.actions;

import android.content.Context;
import android.text.TextUtils;

import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.NoteBeanMapper;
import com.quavetia.snote.db.OrderName;
import com.quavetia.snote.db.SNotesDaoSession;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.db.SNotesQuery;
import com.quavetia.snote.util.PrefsHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/*
 * Recycle bin list model
 */

public final class NoteListModel extends ReferenceHolder {
    /**
     * Read only to reach the "config" preferences that hold the search keyword.
     */
    private Context context;
        public NoteListModel(Context context){
            this.context=context;
        }
    /**
     * Query recently deleted notes
     */
    public final List<SnoteBean> queryRecycleNotes() {
        List<OrderName> orderNames=new ArrayList<>();
        OrderName recycleOrder=new OrderName("isRecycleDown",true);
        orderNames.add(recycleOrder);
        List<WhereCondition> conditions=new ArrayList<>();
        WhereCondition recycleCon= SNotesDao.Properties.isRecycleProperty.isNotNull();
        conditions.add(recycleCon);
        List<WhereCondition> keywordConditions=new ArrayList<>();
        // Defaults to "", so a missing preference means no keyword filter at all.
        String keyword= (String) PrefsHelper.getValue(context, "config",PrefsHelper.queryKeywordKey,"");
        // For example, keyword "milk" gives the pattern "%milk%" on each of the three columns.
        // SNotesQuery.queryNotes decides how these conditions combine.
        if(!TextUtils.isEmpty(keyword)){
            /**Query keywords**/
            keywordConditions.add(SNotesDao.Properties.textProperty.like("%"+keyword+"%"));
            keywordConditions.add(SNotesDao.Properties.labelProperty.like("%"+keyword+"%"));
            keywordConditions.add(SNotesDao.Properties.titleProperty.like("%"+keyword+"%"));
        }
        return NoteBeanMapper.toSnoteBeanList(SNotesQuery.queryNotes(conditions,orderNames,keywordConditions));
    }
    /**Clear note**/
    public final void deleteNote(SnoteBean snoteBean){
        /**Delete record**/
        SNotesDaoSession daoSession= SApplication.getInstance().getDaoSession();
        // The row goes first. The file cleanup below subscribes without a scheduler, so it runs on
        // the calling thread before this method returns.
        daoSession.getSNotesDao().deleteByKey(snoteBean.getNoteId());
        /**Delete No Use Files**/
        Observable
                .fromIterable(snoteBean.getInoteBeans())
                .subscribe(new UnusedFileDeleter(this));
    }
}
