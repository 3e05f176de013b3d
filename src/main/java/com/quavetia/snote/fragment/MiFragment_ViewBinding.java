/*
 * Binds MiFragment's settings-page views to its fields and connects each clickable one to a
 * fragment method. For each view, the constructor finds it by id, casts it into the matching
 * field, keeps the raw view, and attaches a debouncing listener that calls back into the fragment.
 * tvLastBackupTime is bound with no listener. unbind undoes all of this once: it nulls the
 * fragment fields, detaches the listeners and drops the kept views.
 */
package com.quavetia.snote.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.snote.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的页面
 */
public class MiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Its null value is what marks the bindings as
   * already cleared.
   */
  private MiFragment target;
  
  /**
   * The raw views are kept only so that unbind can remove the listeners set on them. Each one
   * stays non-null until unbind.
   */
  private View contentTypeView;
  private View styleView;
  private View labelManageView;
  private View backOutView;
  private View backInView;
  private View encryptionView;
  private View faceView;
  private View checkUpdateView;
  private View feedbackView;

  @UiThread
	public MiFragment_ViewBinding(MiFragment target, View source) {
    this.target = target;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    View contentTypeRaw = Utils.findRequiredView(source, R.id.tv_mi_content_type, "field 'tvContentType' and method 'contentType'");
    // castView checks the found view against TextView and names the same field in the error if the
    // type does not match.
    target.tvContentType = Utils.castView(contentTypeRaw, R.id.tv_mi_content_type, "field 'tvContentType'", TextView.class);
    contentTypeView = contentTypeRaw;
		// Each listener gets both this binding and the fragment, and the fragment reference is the
		// one its click uses.
		contentTypeView.setOnClickListener(new MiContentTypeClickListener(this, target));
		View styleRaw = Utils.findRequiredView(source, R.id.tv_mi_content_style, "field 'tvStyle' and method 'style'");
    target.tvStyle = Utils.castView(styleRaw, R.id.tv_mi_content_style, "field 'tvStyle'", TextView.class);
    styleView = styleRaw;
		styleView.setOnClickListener(new MiStyleClickListener(this, target));
		View labelManageRaw = Utils.findRequiredView(source, R.id.tv_mi_label_manage, "field 'tvLabelManager' and method 'labelManage'");
    target.tvLabelManager = Utils.castView(labelManageRaw, R.id.tv_mi_label_manage, "field 'tvLabelManager'", TextView.class);
    labelManageView = labelManageRaw;
		labelManageView.setOnClickListener(new MiLabelManageClickListener(this, target));
		View backOutRaw = Utils.findRequiredView(source, R.id.tv_mi_backup_out, "field 'tvBackupOut' and method 'backOut'");
    target.tvBackupOut = Utils.castView(backOutRaw, R.id.tv_mi_backup_out, "field 'tvBackupOut'", TextView.class);
    backOutView = backOutRaw;
		backOutView.setOnClickListener(new MiBackOutClickListener(this, target));
		View backInRaw = Utils.findRequiredView(source, R.id.tv_mi_back_in, "field 'tvBackupIn' and method 'backIn'");
    target.tvBackupIn = Utils.castView(backInRaw, R.id.tv_mi_back_in, "field 'tvBackupIn'", TextView.class);
    backInView = backInRaw;
		backInView.setOnClickListener(new MiBackInClickListener(this, target));
		View encryptionRaw = Utils.findRequiredView(source, R.id.tv_mi_encryption, "field 'tvEncryptionl' and method 'encryption'");
    target.tvEncryptionl = Utils.castView(encryptionRaw, R.id.tv_mi_encryption, "field 'tvEncryptionl'", TextView.class);
    encryptionView = encryptionRaw;
		encryptionView.setOnClickListener(new MiEncryptionClickListener(this, target));
		// Display-only field: it is bound with a single lookup-and-cast and gets no click
		// listener, so unbind only has to null it.
		target.tvLastBackupTime = Utils.findRequiredViewAsType(source, R.id.tv_mi_last_backup, "field 'tvLastBackupTime'", TextView.class);
		View faceRaw = Utils.findRequiredView(source, R.id.civ_face, "field 'civFace' and method 'civFace'");
    // The face view is cast to CircleImageView rather than TextView, so a layout that uses another
    // view type for civ_face fails here.
    target.civFace = Utils.castView(faceRaw, R.id.civ_face, "field 'civFace'", CircleImageView.class);
    faceView = faceRaw;
		faceView.setOnClickListener(new MiFaceClickListener(this, target));
		View checkUpdateRaw = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'checkUpdate'");
    target.tvCheckUpdate = Utils.castView(checkUpdateRaw, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    checkUpdateView = checkUpdateRaw;
		checkUpdateView.setOnClickListener(new MiCheckUpdateClickListener(this, target));
		View feedbackRaw = Utils.findRequiredView(source, R.id.tv_feedback, "field 'feedback' and method 'feedback'");
    target.feedback = Utils.castView(feedbackRaw, R.id.tv_feedback, "field 'feedback'", TextView.class);
    feedbackView = feedbackRaw;
		feedbackView.setOnClickListener(new MiFeedbackClickListener(this, target));
	}

  @Override
  public void unbind() {
    MiFragment target = this.target;
    // A second unbind finds target already null and throws instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so a failure later in teardown still leaves
    // the binding marked as cleared.
    this.target = null;

    // Nulling these drops the fragment's references to the old view hierarchy.
    target.tvContentType = null;
    target.tvStyle = null;
    target.tvLabelManager = null;
    target.tvBackupOut = null;
    target.tvBackupIn = null;
    target.tvEncryptionl = null;
    target.tvLastBackupTime = null;
    target.civFace = null;
    target.tvCheckUpdate = null;
    target.feedback = null;

    // Removing the listeners drops their references to the fragment.
    contentTypeView.setOnClickListener(null);
    contentTypeView = null;
    styleView.setOnClickListener(null);
    styleView = null;
    labelManageView.setOnClickListener(null);
    labelManageView = null;
    backOutView.setOnClickListener(null);
    backOutView = null;
    backInView.setOnClickListener(null);
    backInView = null;
    encryptionView.setOnClickListener(null);
    encryptionView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
