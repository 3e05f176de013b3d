package com.quavetia.snote.view.base;

import android.content.Intent;

/**
 * What every screen offers its presenter; BaseActivity implements it.
 */
public interface BaseView {

    void startIntent(Intent intent);

    void startIntentForResult(Intent intent, int requestCode);

    void finishActivity();
}
