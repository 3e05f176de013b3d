package com.quavetia.snote.fragment.actions;

import com.afollestad.materialdialogs.MaterialDialog;

final class LabelItemClickListener implements MaterialDialog.ListCallback {

    final BackupPresenter presenter;

    LabelItemClickListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Asks for confirmation before deleting; the position and dialog are kept for the confirming
     * click.
     */
    @Override
    public final void a(MaterialDialog dialog, int position, CharSequence text) {
        new MaterialDialog.Builder(presenter.context)
                .a("提示").b("真的要删除:" + text + " 吗").c("是的")
                .a(new DeleteLabelConfirmListener(this, dialog, position))
                .e("不了").h();
    }
}
