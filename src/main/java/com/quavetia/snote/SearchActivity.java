/*
 * Search screen for notes, driven by a NoteSearchPresenter. onCreate asks the presenter to
 * refresh, and the presenter calls back through the NoteListView methods to build the result list,
 * the label tags, the search listeners, the hint and the top bar color. The tag row is built from
 * the distinct labels of all notes that have a label.
 */
package com.quavetia.snote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quavetia.snote.adapter.MainListAdapter;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.editnote.NoteSearchPresenter;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.DividerItemDecoration;
import com.quavetia.snote.view.DrawableClickEditText;
import com.quavetia.snote.view.contract.NoteListView;

import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity extends BaseActivity implements NoteListView {

    @BindView(R.id.ry_search)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    DrawableClickEditText etSearch;
    @BindView(R.id.tv_search_hint)
    TextView tvHint;
    @BindView(R.id.tag_group)
    TagGroup tagGroup;
    @BindView(R.id.ll_search_top)
    LinearLayout llTop;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;
    /**
     * The note list from the presenter, given as-is to the adapter, so the activity and the
     * adapter share one list.
     */
    private List<SnoteBean> beans;
    MainListAdapter listAdapter;

    @Override
    protected ReferenceHolder createPresenter() {
        return new NoteSearchPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NoteSearchPresenter) presenter).refreshViews();
    }

    @Override
    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beans = ((NoteSearchPresenter) presenter).createNoteList();
        listAdapter = new MainListAdapter(this, beans, (NoteSearchPresenter) presenter);
        // Item decorations accumulate, so each call to this method adds one more divider
        // decoration to the list.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 10));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void setupTags() {
        // Loads only the notes whose label column is not null.
        List<SNotes> list = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder()
                .where(SNotesDao.Properties.labelProperty.isNotNull()).build().list();
        StringBuilder builder = new StringBuilder();
        // Labels are joined with "-" and skipped if the joined text already contains them.
        // Example: labels "a", "b", "a" give "a-" then "a-b-", and the third is skipped. The check
        // is on substrings, so an empty label, or one contained in an earlier label, is also
        // dropped.
        for (int i=0; i<list.size(); i++){
            SNotes sNotes = list.get(i);
            String label = sNotes.getLabel();
            if (!builder.toString().contains(label)){
                if (i == list.size() -1){
                    builder.append(label);
                }else
                    builder.append(label).append("-");
            }else{
                continue;
            }
        }
        // split drops the trailing empty piece, so "a-b-" gives the tags "a" and "b"; a label that
        // itself holds "-" becomes several tags.
        String[] tags = TextUtils.isEmpty(builder.toString()) ? null : builder.toString().split("-");
        // With no labels at all the tag group stays empty and no click listener is attached.
        if (tags != null){
            tagGroup.setTags(tags);
            tagGroup.setOnTagClickListener(new TagClickListener(this));
        }
    }

    @Override
    public void setupSearchListeners() {
        etSearch.setDrawableRightListener(new ClearSearchListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void setHintVisible(boolean visible) {
        tvHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTopBackground() {
        // Uses the same stored bar color as the other screens, so the search header matches the
        // chosen style.
        int color = (int) PrefsHelper.getValue(this, "config", PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));
        llTop.setBackgroundColor(color);
    }
}
