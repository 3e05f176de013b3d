/*
 * Shows and hides a floating search bar with a slide-and-fade animation, and resets notes in the
 * recycle area. The view's focus flag guards each direction, so repeated show or hide calls return
 * early. The two hide methods run the same steps: clear the text, and if a saved search keyword
 * exists, clear it and post refresh events 1 and 2 before animating out. resetDeletedNotes clears
 * the recycle marker on every recycled note.
 */
package com.quavetia.snote.editnote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.contract.SearchBarView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 显示搜索栏
 *
 */
public final class SearchBarController extends ReferenceHolder {


    private Context context;

    private SearchBarView searchBarView;


    public SearchBarController(Activity activity, SearchBarView searchBarView){
        this.context = activity;
        this.searchBarView = searchBarView;
    }


    /**
     * 展示搜索框，用动画过渡
     *
     */
    public final void showSearch(FloatingSearchView fsv) {


        // The flag is set before animating, so a second call during the animation returns at once.
        if (!searchBarView.isSearchFocused()) {
            searchBarView.setSearchFocused(true);
        } else {
            return;
        }



        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(fsv, "alpha", 0, 1);

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(fsv, "translationX", -2000, 0);

        alphaAnimator.setDuration(300);

        translationXAnimator.setDuration(1);

        AnimatorSet animatorSet = new AnimatorSet();

        // The bar first jumps on-screen in 1 ms, then fades in over 300 ms.
        animatorSet.play(alphaAnimator).after(translationXAnimator);

        animatorSet.start();

        // Focus is handed to the search view only when the whole set ends, after it is fully
        // visible.
        animatorSet.addListener(new ShowSearchListener(this, fsv));


    }



    /**
     * 隐藏搜索栏
     */
    public final void hideSearch(FloatingSearchView fsv) {

        if (searchBarView.isSearchFocused()) {
            searchBarView.setSearchFocused(false);
        } else {
            return;
        }

        // The typed text is cleared before the saved keyword is checked.
        fsv.setSearchText("");

        //当前没有关键字搜索的时候，就不需要再刷新显示正常列表
        String keyword = (String) PrefsHelper.getValue(context, "config", PrefsHelper.queryKeywordKey, "");

        if (!TextUtils.isEmpty(keyword)) {

            PrefsHelper.putValue(context, "config", PrefsHelper.queryKeywordKey, "");

            // Both refresh codes are posted so their subscribers reload without the filter.
            EventBus.getDefault().post(new RefreshEvent(1));
            EventBus.getDefault().post(new RefreshEvent(2));

        }

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(fsv, "alpha", 1, 0);

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(fsv, "translationX", 0, -2000);

        alphaAnimator.setDuration(300);

        translationXAnimator.setDuration(1);

        AnimatorSet animatorSet = new AnimatorSet();

        // The bar fades out fully before it jumps off-screen, so the move is not visible.
        animatorSet.play(translationXAnimator).after(alphaAnimator); //translationXAnimator在alphaAnimator执行完毕之后再开始执行

        animatorSet.start();

        // Search focus is dropped at once, while the fade is still running.
        fsv.setSearchFocused(false);
    }


    /**
     * 隐藏搜索栏
     */
    public final void hideSearchAnimated(FloatingSearchView fsv) {

        // Same guard as hideSearch: a second call after the flag is cleared returns without
        // animating.
        if (searchBarView.isSearchFocused()) {
            searchBarView.setSearchFocused(false);
        } else {
            return;
        }

        fsv.setSearchText("");

        //当前没有关键字搜索的时候，就不需要再刷新显示正常列表
        String keyword = (String) PrefsHelper.getValue(context, "config", PrefsHelper.queryKeywordKey, "");

        if (!TextUtils.isEmpty(keyword)) {

            PrefsHelper.putValue(context, "config", PrefsHelper.queryKeywordKey, "");

            // As in hideSearch, both refresh codes are posted only when a keyword was stored.
            EventBus.getDefault().post(new RefreshEvent(1));
            EventBus.getDefault().post(new RefreshEvent(2));

        }

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(fsv, "alpha", 1, 0);

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(fsv, "translationX", 0, -2000);

        alphaAnimator.setDuration(300);
        translationXAnimator.setDuration(1);

        AnimatorSet animatorSet = new AnimatorSet();

        // Fades out over 300 ms, then moves off-screen in 1 ms.
        animatorSet.play(translationXAnimator).after(alphaAnimator); //translationXAnimator在alphaAnimator执行完毕之后再开始执行

        animatorSet.start();

        fsv.setSearchFocused(false);

    }



    /**
     * 重置已删除的笔记
     */
    public final void resetDeletedNotes() {

        // Loads all recycled notes in one query; fromIterable without a scheduler passes them one
        // by one, on this thread, to ClearNoteCallback, which updates each row separately.
        List<SNotes> recycleNotes = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder().where(SNotesDao.Properties.isRecycleProperty.isNotNull()).list();

        io.reactivex.Observable.fromIterable(recycleNotes)
                .subscribe(new ClearNoteCallback(this));

    }



}
