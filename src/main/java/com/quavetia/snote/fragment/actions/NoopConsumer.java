/*
 * Error handler for the backup stream that drops the error; BackupWriteAction then never runs, so
 * createBackup reports failure.
 */
package com.quavetia.snote.fragment.actions;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
    final BackupPresenter presenter;

    NoopConsumer(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
    }
}
