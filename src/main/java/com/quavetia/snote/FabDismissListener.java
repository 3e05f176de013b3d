/*
 * Dismiss callback that hides both of the composing activity's floating buttons when currentItem
 * is -1.
 */
package com.quavetia.snote;

import android.content.DialogInterface;
import android.view.View;

final class FabDismissListener implements DialogInterface.OnDismissListener {
    final ComposingActivity activity;

    FabDismissListener(ComposingActivity composingActivity) {
        activity = composingActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any other value of currentItem leaves the visibility of both buttons unchanged.
        if (activity.currentItem == -1) {
            activity.fabBig.setVisibility(View.GONE);
            activity.fabSmall.setVisibility(View.GONE);
        }
    }

}
