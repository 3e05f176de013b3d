/*
 * Keeps the bottom bar and the toolbar in step with the main activity's pager. When a page is
 * selected, it selects the matching bottom tab and rebuilds the toolbar's title, icons, button
 * visibility and listeners for that page. TabSelectListener handles the other direction, from tab
 * to page. Each button listener created here holds this instance so that it can reach the
 * activity.
 */
package com.quavetia.snote;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    PageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // The tab position and the page index are the same number, from 0 to 2.
        activity.bottomBar.selectTabAtPosition(position);

        // A position outside 0 to 2 changes only the bottom tab.
        switch (position) {
            // On page 0 the left button starts a new note and the right button opens the search
            // bar.
            case 0: {
                activity.toolbarHelper.show();
                activity.toolbarHelper.setTitle("全部")
                        .setLeftVisible(true).setRightVisible(true)
                        .setLeftIcon(R.mipmap.icon_tbar_add)
                        .setRightIcon(R.mipmap.icon_tbar_search)
                        .setLeftClickListener(new RefreshCallback(this))
                        .setRightClickListener(new ShowSearchCallback(this));
                break;
            }
            // On page 1 the left button restores all trashed notes and the right button empties
            // the trash; each asks for confirmation first.
            case 1: {
                activity.toolbarHelper.show();
                activity.toolbarHelper.setTitle("废纸篓").setLeftIcon(R.mipmap.icon_repeal_48)
                        .setRightIcon(R.mipmap.icon_garbage)
                        .setLeftVisible(true).setRightVisible(true)
                        .setLeftClickListener(new RestoreAllCallback(this))
                        .setRightClickListener(new ClearTrashCallback(this));
                break;
            }
            // Page 2 shows the bar through shySettings, hides both buttons and installs listeners
            // that do nothing.
            case 2: {
                activity.shySettings.showBar();
                activity.toolbarHelper.setTitle("Snote")
                        .setLeftIcon(R.drawable.space)
                        .setRightIcon(R.drawable.space)
                        .setLeftVisible(false).setRightVisible(false)
                        .setLeftClickListener(new EmptyNotifyCallback(this))
                        .setRightClickListener(new EmptyActionCallback(this));
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
