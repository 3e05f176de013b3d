package com.quavetia.snote.view.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.view.base.BaseView;

/**
 * The note editor as seen by EditNotePresenter and AdapterEditNote; implemented by
 * EditNoteRecycleViewActivity.
 */
public interface EditNoteView extends BaseView {

    /** Creates the adapter on first use and (re)attaches it to the list. */
    void refreshList();

    /** Shows or hides the bottom format bar. */
    void setBottomVisible(boolean visible);

    /** Fills the header (time, label, counts); null or id -1 means a new note. */
    void showNoteInfo(SnoteBean note);

    void setImgCountText(String text);

    void setRecordCountText(String text);

    void setTxtCountText(String text);

    void setRecordCountVisible(boolean visible);

    void setImgCountVisible(boolean visible);

    RecyclerView getRecyclerView();

    /** The root content view, used as the anchor of the record popup. */
    View getContentView();

    /** Width of the list in px; 0 before the first layout. May be called off the UI thread. */
    int getContentWidth();

    /** Height left for the lined blank area under the last text row. */
    int getRecyclerAvailableHeight();

    /** Tag under which the image loader's requests for this screen are grouped. */
    Object getToken();

    void setLoading(boolean visible);
}
