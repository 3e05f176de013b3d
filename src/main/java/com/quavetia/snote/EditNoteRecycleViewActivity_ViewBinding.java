/*
 * Connects EditNoteRecycleViewActivity's annotated fields to views in the given source view by
 * resource id, and attaches click listeners to the label and the five bottom buttons. Each
 * clickable view is also kept in a private field so that unbind can remove its listener. The
 * constructor must run before the activity touches any bound field; unbind clears every field and
 * listener and may be called only once.
 */
package com.quavetia.snote;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quavetia.snote.view.SNoteRecycleView;

public class EditNoteRecycleViewActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is null after unbinding.
   */
  private EditNoteRecycleViewActivity target;

  /**
   * The six view fields hold the views that got click listeners, so unbind can detach those
   * listeners.
   */
  private View labelView;

  private View bottom1View;

  private View bottom2View;

  private View bottom3View;

  private View bottom4View;

  private View bottom5View;

  @UiThread
  public EditNoteRecycleViewActivity_ViewBinding(EditNoteRecycleViewActivity target, View source) {
    this.target = target;

    View view;
    target.sNoteRecycleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.snote_edit_rv, "field 'sNoteRecycleView'", SNoteRecycleView.class);
    target.tvLastTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvLastTime'", TextView.class);
    target.tvAllTxtCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_item_txt_count, "field 'tvAllTxtCount'", TextView.class);
    target.tvRecordCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_item_record_num, "field 'tvRecordCount'", TextView.class);
    target.tvImgCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_item_img_num, "field 'tvImgCount'", TextView.class);
    // Clickable views take two calls: the first result is kept in view, the second assigns the
    // typed field, and the same view is then remembered and given its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_item_label, "field 'tvLabel' and method 'onLabel'");
    target.tvLabel = butterknife.internal.Utils.castView(view, R.id.tv_item_label, "field 'tvLabel'", TextView.class);
    labelView = view;
    // The action object holds both this binding and the target activity.
    view.setOnClickListener(new EditNoteLabelAction(this, target));
    target.llBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlEditState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_edit_state, "field 'rlEditState'", RelativeLayout.class);
    target.llEditState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_edit_state, "field 'llEditState'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_edit_bottom_1, "field 'ivBottom1' and method 'bottom_1'");
    target.ivBottom1 = butterknife.internal.Utils.castView(view, R.id.iv_edit_bottom_1, "field 'ivBottom1'", ImageView.class);
    bottom1View = view;
    view.setOnClickListener(new EditNoteBottom1Action(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_edit_bottom_2, "field 'ivBottom2' and method 'bottom_2'");
    target.ivBottom2 = butterknife.internal.Utils.castView(view, R.id.iv_edit_bottom_2, "field 'ivBottom2'", ImageView.class);
    bottom2View = view;
    view.setOnClickListener(new EditNoteBottom2Action(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_edit_bottom_3, "field 'ivBottom3' and method 'bottom_3'");
    target.ivBottom3 = butterknife.internal.Utils.castView(view, R.id.iv_edit_bottom_3, "field 'ivBottom3'", ImageView.class);
    bottom3View = view;
    view.setOnClickListener(new EditNoteBottom3Action(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_edit_bottom_4, "field 'ivBottom4' and method 'bottom_4'");
    target.ivBottom4 = butterknife.internal.Utils.castView(view, R.id.iv_edit_bottom_4, "field 'ivBottom4'", ImageView.class);
    bottom4View = view;
    view.setOnClickListener(new EditNoteBottom4Action(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_edit_bottom_5, "field 'ivBottom5' and method 'bottom_5'");
    target.ivBottom5 = butterknife.internal.Utils.castView(view, R.id.iv_edit_bottom_5, "field 'ivBottom5'", ImageView.class);
    bottom5View = view;
    view.setOnClickListener(new EditNoteBottom5Action(this, target));
    target.pbRecover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pb_edit_recover, "field 'pbRecover'", ProgressBar.class);
    target.coordinatorLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_all_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be set to null first; any second call then throws
    // IllegalStateException.
    EditNoteRecycleViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any access to these activity fields finds null.
    target.sNoteRecycleView = null;
    target.tvLastTime = null;
    target.tvAllTxtCount = null;
    target.tvRecordCount = null;
    target.tvImgCount = null;
    target.tvLabel = null;
    target.llBottom = null;
    target.rlEditState = null;
    target.llEditState = null;
    target.ivBottom1 = null;
    target.ivBottom2 = null;
    target.ivBottom3 = null;
    target.ivBottom4 = null;
    target.ivBottom5 = null;
    target.pbRecover = null;
    target.coordinatorLayout = null;

    // Removing the listeners means the views no longer hold action objects that reference the
    // activity.
    labelView.setOnClickListener(null);
    labelView = null;
    bottom1View.setOnClickListener(null);
    bottom1View = null;
    bottom2View.setOnClickListener(null);
    bottom2View = null;
    bottom3View.setOnClickListener(null);
    bottom3View = null;
    bottom4View.setOnClickListener(null);
    bottom4View = null;
    bottom5View.setOnClickListener(null);
    bottom5View = null;
  }
}
