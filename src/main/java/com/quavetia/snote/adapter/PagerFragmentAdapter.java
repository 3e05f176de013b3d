/*
 * Pager adapter that returns the fragment at each position from the supplied list.
 */
package com.quavetia.snote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * 装Fragment的集合
     */
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        // The count is fixed at three rather than taken from the list, so the list must hold at
        // least three fragments.
        return 3;
    }
}
