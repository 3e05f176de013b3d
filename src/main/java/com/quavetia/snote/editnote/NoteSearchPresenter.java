/*
 * Searches stored notes for a keyword in their text, label or title and fills the list the view
 * displays. createNoteList must run first: it creates the list, and filterNotes clears and refills
 * that same instance in place, so a view holding the returned reference sees the results. Matching
 * notes outside the recycle area and inside it are found with two queries and merged. refreshViews
 * only asks the view to set up its background, tags, list and search listeners in that order.
 */
package com.quavetia.snote.editnote;

import android.content.Context;
import android.text.TextUtils;

import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.NoteBeanMapper;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.view.contract.NoteListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记搜索
 *
 */
public final class NoteSearchPresenter extends ReferenceHolder {


    private Context context;

    private NoteListView noteListView;


    //笔记列表
    private List<SnoteBean> notes;


    public NoteSearchPresenter(Context context, NoteListView noteListView){
        this.context = context;
        this.noteListView = noteListView;
    }


    /**
     * 刷新视图
     */
    public final void refreshViews() {

        noteListView.setTopBackground();
        noteListView.setupTags();
        noteListView.setupRecyclerView();
        noteListView.setupSearchListeners();

    }




    /**
     * 过滤笔记
     */
    public final void filterNotes(String query) {
        // An empty query only clears the results and leaves the hint visibility as it was.
        if(TextUtils.isEmpty(query)){

            notes.clear();

        }else{

            //在回收区查找类似的笔记
            List<SNotes> deletedNotes = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder()
                    .where(SNotesDao.Properties.isRecycleProperty.isNotNull())
                    .whereOr(
                            SNotesDao.Properties.textProperty.like("%"+query+"%"),
                            SNotesDao.Properties.labelProperty.like("%" + query + "%"),
                            SNotesDao.Properties.titleProperty.like("%" + query + "%")
                    ).build()
                    .list();

            //在正常区查找类似的笔记
            List<SNotes> normalNotes = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder()
                    .where(SNotesDao.Properties.isRecycleProperty.isNull())
                    .whereOr(
                            SNotesDao.Properties.textProperty.like("%" + query + "%"),
                            SNotesDao.Properties.labelProperty.like("%" + query + "%"),
                            SNotesDao.Properties.titleProperty.like("%" + query + "%")
                    ).build()
                    .list();

            // The list shows the matching notes outside the trash, then those in it.
            notes.clear();
            notes.addAll(NoteBeanMapper.toSnoteBeanList(normalNotes));
            notes.addAll(NoteBeanMapper.toSnoteBeanList(deletedNotes));

            if(notes == null){
                noteListView.setHintVisible(true);
            }else {
                // The hint appears only when a non-empty query found nothing.
                if(notes.size() == 0 && !TextUtils.isEmpty(query)){
                    //搜索没有结果时显示提示
                    noteListView.setHintVisible(true);
                }else {
                    noteListView.setHintVisible(false);

                }
            }

        }


    }


    /**
     * 创建笔记列表
     */
    public final List<SnoteBean> createNoteList() {
        // Replaces the list, so a list returned by an earlier call stops receiving results.
        notes = new ArrayList<SnoteBean>();
        return notes;
    }

}
