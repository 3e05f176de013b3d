/*
 * Binds ComposingActivity's annotated fields to views in its layout and routes clicks on the four
 * floating buttons to big, small, ok and back. The constructor does all the wiring, and unbind
 * undoes it once and rejects any second call.
 */
package com.quavetia.snote;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.snote.view.NoteTextView;

public class ComposingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ComposingActivity target;

    /**
     * These views are kept so unbind can detach the listeners from the same views.
     */
    private View fabBigView;
    private View fabSmallView;
    private View okView;
    private View backView;

    @UiThread
    public ComposingActivity_ViewBinding(ComposingActivity target, View source) {
        this.target = target;

        target.noteTextView = Utils.findRequiredViewAsType(source, R.id.ntv_compose_preview, "field 'noteTextView'", NoteTextView.class);
        target.ivProview = Utils.findRequiredViewAsType(source, R.id.iv_compose_proview, "field 'ivProview'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The big and small buttons are both fields and click targets, so one lookup feeds the
        // field and the listener.
        View view = Utils.findRequiredView(source, R.id.fab_big, "field 'fabBig' and method 'big'");
        target.fabBig = Utils.castView(view, R.id.fab_big, "field 'fabBig'", FloatingActionButton.class);
        fabBigView = view;
        view.setOnClickListener(new BigClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.fab_small, "field 'fabSmall' and method 'small'");
        target.fabSmall = Utils.castView(view, R.id.fab_small, "field 'fabSmall'", FloatingActionButton.class);
        fabSmallView = view;
        view.setOnClickListener(new SmallClickAction(this, target));
        // ok and back are bound as click handlers only, with no field.
        view = Utils.findRequiredView(source, R.id.fab_ok, "method 'ok'");
        okView = view;
        view.setOnClickListener(new OkClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.fab_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new BackClickAction(this, target));
    }

    @Override
    public void unbind() {
        ComposingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other steps, so a second unbind fails the null check even if a later
        // step throws.
        this.target = null;

        target.noteTextView = null;
        target.ivProview = null;
        target.llContent = null;
        target.fabBig = null;
        target.fabSmall = null;

        // Clears the listeners that were constructed with this binding and the activity.
        fabBigView.setOnClickListener(null);
        fabBigView = null;
        fabSmallView.setOnClickListener(null);
        fabSmallView = null;
        okView.setOnClickListener(null);
        okView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
