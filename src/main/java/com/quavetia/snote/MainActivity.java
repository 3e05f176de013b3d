/*
 * Runs the main screen: three fragments in a ViewPager with a BottomBar, a custom toolbar and a
 * floating search view managed by the SearchBarController presenter. onCreate and onDestroy make
 * paired org.greenrobot.eventbus calls with this activity, and onMessageEvent maps RefreshEvent
 * types 1 to 4 to reloading a fragment, showing the label popup or opening a colour dialog. A
 * chosen colour arrives in onColorSelection(dialog, selectedColor), which stores it and calls applyThemeColor to
 * recolour the toolbar, MainFragment and BottomBar. Back closes search first, then needs a second
 * press within two seconds to exit.
 */
package com.quavetia.snote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.ShySettings;
import com.quavetia.snote.adapter.PagerFragmentAdapter;
import com.quavetia.snote.editnote.SearchBarController;
import com.quavetia.snote.fragment.MainFragment;
import com.quavetia.snote.fragment.MiFragment;
import com.quavetia.snote.fragment.RecycleFragment;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.ToolbarController;
import com.quavetia.snote.view.contract.SearchBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ColorChooserDialog.ColorCallback,
        SearchBarView {

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.main_viewpager)
    ViewPager viewPager;
    @BindView(R.id.rl_toolbar_title)
    RelativeLayout rlToolBarTitle;
    @BindView(R.id.floating_search_view)
    FloatingSearchView searchView;

    private List<Fragment> fragments;
    private MainFragment mainFragment;
    private RecycleFragment recycleFragment;
    private MiFragment miFragment;

    private long lastBackPressTime = 0;
    /**
     * Starts true so that onCreate's hideSearchAnimated runs and sets it false; the presenter
     * changes it through setSearchFocused.
     */
    private boolean searchFocused = true;
    ToolbarController toolbarHelper;
    ShySettings shySettings;

    // 打开新建笔记页面
    static void startNewNote(MainActivity activity) {
        // Opens the editor with request code 0 and no note id, so the editor uses its -1 default.
        activity.startActivityForResult(new Intent(activity, EditNoteRecycleViewActivity.class), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //动态设置Toolbar样式
        toolbarHelper = new ToolbarController(this, toolbar);
        toolbarHelper.setTitle("全部")
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftIcon(R.mipmap.icon_tbar_add)
                .setRightIcon(R.mipmap.icon_tbar_search)
                .setLeftClickListener(new MainRefreshCallback(this))
                .setRightClickListener(new MainShowSearchCallback(this));
        // Fragment order sets the page order: index 0 MainFragment, 1 RecycleFragment, 2
        // MiFragment.
        fragments = new ArrayList<>();
        mainFragment = new MainFragment();
        recycleFragment = new RecycleFragment();
        miFragment = new MiFragment();
        fragments.add(mainFragment);
        fragments.add(recycleFragment);
        fragments.add(miFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(fragmentManager, fragments);
        // A limit of 3 is more than the two other pages, so all three fragments stay alive as
        // pages change.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        shySettings = bottomBar.getShySettings();
        bottomBar.setOnTabSelectListener(new TabSelectListener(this));
        //搜索View隐藏
        SearchBarController searchHelper = (SearchBarController) presenter;
        // The search view starts hidden, animated, as soon as the screen opens.
        searchHelper.hideSearchAnimated(searchView);
        //设置搜索特性
        searchView.setOnMenuItemClickListener(new MainMenuItemListener(this));
        searchView.setBackgroundDrawable(null);
        searchView.setOnQueryChangeListener(new SearchQueryListener(this));
        int appColor = (int) PrefsHelper.getValue(this, "config",
                PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));
        // This must come after the fragments are created, because applyThemeColor calls
        // mainFragment.setNoteStateColor.
        applyThemeColor(appColor);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When search is focused, back only hides the search view; otherwise the first press shows
        // a toast and a second within 2000 ms calls exitApp.
        if (searchFocused) {
            SearchBarController searchHelper = (SearchBarController) presenter;
            searchHelper.hideSearch(searchView);
        } else {
            long current = System.currentTimeMillis();
            if (current - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = current;
            } else {
                exitApp();
            }
        }
    }

    @Override
    protected final ReferenceHolder createPresenter() {
        return new SearchBarController(this, this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        switch (event.getType()) {
            case 1:
                mainFragment.loadDataIfReady();
                break;
            case 2:
                recycleFragment.refreshData();
                break;
            case 3:
                mainFragment.showLabelPopup();
                break;
            case 4:
                // Type 4 builds the dialog only when search is not focused, using six fixed
                // colours and the default cancel and ok strings.
                if (!searchFocused){
                    int[] mColors = {
                            Color.parseColor("#F44336"),
                            Color.parseColor("#E91E63"),
                            Color.parseColor("#9C27B0"),
                            Color.parseColor("#673AB7"),
                            Color.parseColor("#3F51B5"),
                            Color.parseColor("#2196F3") };
                    ColorChooserDialog.Builder builder =
                            new ColorChooserDialog.Builder(this, R.string.md_choose_label);
                    builder.accentMode(false).customColors(mColors, null).allowUserColorInput(false)
                            .cancelButton(R.string.default_cancel)
                            .doneButton(R.string.default_ok)
                            .allowUserColorInputAlpha(false)
                            .dynamicButtonColor(true);
                    builder.show(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onColorSelection(@NonNull ColorChooserDialog dialog, int selectedColor) {
        // Saved under the same styleBarColorKey that this screen and the note editor read, so the
        // colour persists for later screens.
        PrefsHelper.putValue(this, "config", PrefsHelper.styleBarColorKey, selectedColor);
        applyThemeColor(selectedColor);
    }

    @Override
    public final void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
        // Nothing to do: a dismissed chooser leaves the current colour in place.
    }

    private void applyThemeColor(int selectedColor){
        toolbar.setBackgroundColor(selectedColor);
        mainFragment.setNoteStateColor(selectedColor);
        bottomBar.setActiveTabColor(selectedColor);
        // Creates RefreshEvent objects of types 2 and 1, which onMessageEvent maps to reloading
        // RecycleFragment and MainFragment.
        EventBus.getDefault().post(new RefreshEvent(2));
        EventBus.getDefault().post(new RefreshEvent(1));
        super.applyStatusBarColor();
    }

    @Override
    public final boolean isSearchFocused() {
        return searchFocused;
    }

    @Override
    public final void setSearchFocused(boolean focused) {
        this.searchFocused = focused;
    }

}
