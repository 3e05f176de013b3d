/*
 * Gives the floating search view input focus once the show animation ends, so focus arrives only
 * after the bar has fully faded in.
 */
package com.quavetia.snote.editnote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.arlib.floatingsearchview.FloatingSearchView;

final class ShowSearchListener extends AnimatorListenerAdapter {

    final SearchBarController presenter;

    final FloatingSearchView searchView;

    ShowSearchListener(SearchBarController presenter, FloatingSearchView searchView){
        this.presenter = presenter;
        this.searchView = searchView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The adapter's default handling runs first, then focus is requested.
        super.onAnimationEnd(animation);
        searchView.setSearchFocused(true);
    }
}
