/*
 * Click action that, when doClick(View) runs, calls bottom_1 on the stored EditNoteRecycleViewActivity; the
 * binding is only kept.
 */
package com.quavetia.snote;

final class EditNoteBottom1Action extends butterknife.internal.DebouncingOnClickListener {

  final EditNoteRecycleViewActivity_ViewBinding binding;

  final EditNoteRecycleViewActivity activity;

  EditNoteBottom1Action(EditNoteRecycleViewActivity_ViewBinding binding,
      EditNoteRecycleViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.bottom_1();
  }
}
