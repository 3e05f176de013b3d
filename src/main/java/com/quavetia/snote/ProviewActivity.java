/*
 * Shows a full-screen preview of one note, passed in as the serialized "SnoteBean" intent extra,
 * as a list in a RecyclerView. onCreate wires the bottom bar's save and share tabs to listeners,
 * tints the bar from the stored style color, parses the note and registers a global-layout
 * listener on the list. The NoteEditView methods let the NoteImageExporter presenter read the
 * list's width and set its background, padding and adapter. The adapter object is shared by this
 * activity and the presenter.
 */
package com.quavetia.snote;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.roughike.bottombar.BottomBar;
import com.quavetia.snote.adapter.AdapterProView;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.editnote.NoteImageExporter;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.contract.NoteEditView;

public class ProviewActivity extends BaseActivity implements NoteEditView{

    @BindView(R.id.card_pro_content)
    CardView cardView;
    @BindView(R.id.rv_proview)
    RecyclerView rvProview;
    @BindView(R.id.bb_pro_bar)
    BottomBar bottomBar;
    SnoteBean snoteBean;
    private AdapterProView adapter;
    /**
     * The base presenter cast to NoteImageExporter, which createPresenter returns; the cast in
     * onCreate fails if that type ever changes.
     */
    private NoteImageExporter imageExporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because Android requires window features to be requested
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageExporter = (NoteImageExporter) presenter;
        View tab_save = bottomBar.findViewById(R.id.tab_save);
        View tab_share = bottomBar.findViewById(R.id.tab_share);
        tab_save.setOnClickListener(new ExportClickListener(this));
        tab_share.setOnClickListener(new ShareClickListener(this));
        // The color saved under styleBarColorKey in the "config" preferences; giving active and
        // inactive tabs the same value keeps the tabs from changing color when selected.
        int color = (int) PrefsHelper.getValue(this, "config", PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));
        bottomBar.setActiveTabColor(color);
        bottomBar.setInActiveTabColor(color);
        String beanStr = getIntent().getStringExtra("SnoteBean");
        snoteBean = new Gson().fromJson(beanStr, SnoteBean.class);
        // The list's width is zero until its first layout pass, so layout-dependent work is left
        // to this listener, when getContentWidth can return a real value.
        rvProview.getViewTreeObserver().addOnGlobalLayoutListener(new ProviewLayoutListener(this));
    }

    @Override
    protected ReferenceHolder createPresenter() {
        return new NoteImageExporter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proview;
    }

    @Override
    public int getContentWidth() {
        // Returns 0 if called before the list has been laid out.
        return rvProview.getWidth();
    }

    @Override
    public void setListBackground(int bgcolor) {
        rvProview.setBackgroundColor(bgcolor);
    }

    @Override
    public void setListPadding(int padding, int top) {
        // The same padding goes on the left and right, and the same top value on the top and
        // bottom.
        rvProview.setPadding(padding, top, padding, top);
    }

    @Override
    public void setupRecyclerView() {
        // The adapter is created only once; later calls reuse it but still install a new layout
        // manager and rebind the adapter.
        if (adapter == null){
            adapter = new AdapterProView(this, imageExporter.getItems(), this);
        }
        rvProview.setLayoutManager(new LinearLayoutManager(this));
        rvProview.setAdapter(adapter);
        // Hands the same adapter instance to the presenter, so both sides work with one adapter.
        imageExporter.setAdapter(adapter);
    }

    @Override
    public RecyclerView getRvProview() {
        return rvProview;
    }

}
