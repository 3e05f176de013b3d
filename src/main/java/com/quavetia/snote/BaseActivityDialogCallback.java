/*
 * Button callback for a Material dialog: pressing whichever button it is attached to calls exitApp
 * on the given activity.
 */
package com.quavetia.snote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class BaseActivityDialogCallback implements MaterialDialog.SingleButtonCallback {

  final BaseActivity activity;

  BaseActivityDialogCallback(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    activity.exitApp();
  }
}
