/*
 * Click action that, when doClick(View) runs, calls onLabel on the stored EditNoteRecycleViewActivity; the
 * binding is only kept.
 */
package com.quavetia.snote;

final class EditNoteLabelAction extends butterknife.internal.DebouncingOnClickListener {

  final EditNoteRecycleViewActivity_ViewBinding binding;

  final EditNoteRecycleViewActivity activity;

  EditNoteLabelAction(EditNoteRecycleViewActivity_ViewBinding binding,
      EditNoteRecycleViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onLabel();
  }
}
