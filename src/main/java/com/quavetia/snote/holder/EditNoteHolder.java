/*
 * Factory for the three view holders of the note editor list: image, recording and text items.
 * Each holder looks up its child views by id once in its constructor and exposes them as public
 * fields for the adapter to fill. The holders are non-static inner classes, so outside code gets
 * them through an EditNoteHolder instance via the create methods.
 */
package com.quavetia.snote.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.R;
import com.quavetia.snote.view.NoteTextView;

public  final class EditNoteHolder {
    private Context context;

    public EditNoteHolder(Context context) {
        this.context = context;
    }

    /**
     * Create img Item ViewHolder
     */
    public ImgHolder createImgHolder(View view) {
        // A new holder on every call. Nothing is cached or reused here.
        return new ImgHolder(view);
    }

    /**
     * Create recordItem ViewHolder
     */
    public RecordHolder createRecordHolder(View view) {
        return new RecordHolder(view);
    }

    /**
     * Create txtItemViewHolder
     */
    public TxtHolder createTxtHolder(View view) {
        return new TxtHolder(view);
    }
    public class ImgHolder extends BaseViewHolder {
        public ImageView ivEditItemImg;
        public LinearLayout llEditItemImg;

        public ImgHolder(View itemView) {
            super(itemView);
             // findViewById returns null when the inflated layout lacks the id, so the item view
             // passed in must come from the image item layout.
             ivEditItemImg=itemView.findViewById(R.id.iv_edit_item_img);
             llEditItemImg=itemView.findViewById(R.id.ll_edit_item_img);
        }
    }
    public class RecordHolder extends BaseViewHolder{
        public TextView tvPlayTime;
        public ImageView ivPlay;
        public ImageView ivStop;
        public RelativeLayout rlContent;

        public RecordHolder(View itemView) {
            super(itemView);
            // Play and stop icons are separate views, so the adapter can show one and hide the
            // other.
            tvPlayTime=itemView.findViewById(R.id.tv_play_time);
            ivPlay=itemView.findViewById(R.id.iv_play);
            ivStop=itemView.findViewById(R.id.iv_stop);
            rlContent=itemView.findViewById(R.id.rl_content);
        }
    }
    public class TxtHolder extends BaseViewHolder{
        public NoteTextView noteText;
        public LinearLayout llEditTxt;
        public View noteTextBack;

        public TxtHolder(View itemView) {
            super(itemView);
            // noteText is the project's own NoteTextView, so the layout must declare that class
            // under this id.
            noteText=itemView.findViewById(R.id.note_text);
            llEditTxt=itemView.findViewById(R.id.ll_edit_txt);
            noteTextBack=itemView.findViewById(R.id.note_text_back);
        }
    }
}
