/*
 * Builds styled text for a pro-view text item with the holder's note text view, then posts the
 * result to the UI thread through TxtApplyRunnable.
 */
package com.quavetia.snote.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;

final class TxtLoadTask implements Runnable {
    final AdapterProView adapter;
    final BaseViewHolder holder;
    final String text;
    final SnoteBean.InoteBean bean;

    TxtLoadTask(AdapterProView adapterView, BaseViewHolder baseHolder, String s, SnoteBean.InoteBean inoteBean) {
        adapter = adapterView;
        holder = baseHolder;
        text = s;
        bean = inoteBean;
    }

    @Override
    public final void run() {
        // The holder must be a TxtHolder; the cast throws ClassCastException for any other holder.
        SpannableStringBuilder builder = ((EditNoteHolder.TxtHolder) holder).noteText.buildStyledText(text);
        adapter.activity.runOnUiThread(new TxtApplyRunnable(this, builder));
    }
}
