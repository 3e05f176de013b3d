/*
 * Saves the label manager's items when it closes: it joins them with ≡ and, only when the result
 * differs from the stored preference, writes it and posts RefreshEvent(3).
 */
package com.quavetia.snote.fragment.actions;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.util.PrefsHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

final class LabelsSaveOnDismiss implements DialogInterface.OnDismissListener {

    private final BackupPresenter presenter;
    private final MaterialDialog dialog;

    LabelsSaveOnDismiss(final BackupPresenter presenter, final MaterialDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // This uses the same default as showLabelManager, so closing an untouched default list
        // compares equal and writes nothing.
        final String oldLabels = (String) PrefsHelper.getValue(presenter.context, "config",
                "labels", "改变世界的创意≡改变自己的行动≡备忘");

        final ArrayList<CharSequence> labels = this.dialog.getItems();

        // A null or empty item list is never saved, so the stored labels stay as they were.
        if (labels != null && labels.size() != 0) {

            final StringBuilder sb = new StringBuilder();
            // The separator goes before every item but the first, so [A, B, C] becomes A≡B≡C.
            for (int i = 0; i < labels.size(); i++) {
                if (i != 0) {
                    sb.append("≡");
                }
                sb.append(labels.get(i));
            }

            if (!TextUtils.equals(oldLabels, sb.toString())) {
                PrefsHelper.putValue(presenter.context, "config", "labels", sb.toString());
                EventBus.getDefault().post(new RefreshEvent(3));
            }
        }
    }
}
