/*
 * Click action that, when a() runs, calls bottom_2 on the stored EditNoteRecycleViewActivity; the
 * binding is only kept.
 */
package com.quavetia.snote;

final class EditNoteBottom2Action extends butterknife.a.a_2 {

  final EditNoteRecycleViewActivity_ViewBinding binding;

  final EditNoteRecycleViewActivity activity;

  EditNoteBottom2Action(EditNoteRecycleViewActivity_ViewBinding binding,
      EditNoteRecycleViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a() {
    activity.bottom_2();
  }
}
