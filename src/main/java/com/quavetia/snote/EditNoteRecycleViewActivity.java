/*
 * Runs the screen that edits one note, shown as a list in the custom RecyclerView and driven by an
 * EditNotePresenter. onCreate reads the note id and the saved layout and colour preferences, tints
 * and wraps the five bottom buttons, and attaches the toolbar, layout, scroll and picker
 * listeners. The presenter receives this activity as its EditNoteView, so methods such as
 * refreshList, showNoteInfo and the count setters are how it updates the list, header and footer.
 * Bottom buttons either move focus through the presenter or set a permission callback and then
 * request permission. onActivityResult sends cropped, picked or captured images back into the
 * presenter's crop and compress steps.
 */
package com.quavetia.snote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.quavetia.snote.adapter.AdapterEditNote;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.editnote.EditNotePresenter;
import com.quavetia.snote.util.BitmapUtils;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.KeyboardWatcher;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;
import com.quavetia.snote.util.ToastUtils;
import com.quavetia.snote.view.LabelDialog;
import com.quavetia.snote.view.SNoteRecycleView;
import com.quavetia.snote.view.contract.EditNoteView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Date;

public class EditNoteRecycleViewActivity extends BaseActivity implements EditNoteView {

    @BindView(R.id.snote_edit_rv)
    SNoteRecycleView sNoteRecycleView;
    @BindView(R.id.tv_item_time)
    TextView tvLastTime;
    @BindView(R.id.tv_item_txt_count)
    TextView tvAllTxtCount;
    @BindView(R.id.tv_item_record_num)
    TextView tvRecordCount;
    @BindView(R.id.tv_item_img_num)
    TextView tvImgCount;
    @BindView(R.id.tv_item_label)
    TextView tvLabel;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_edit_state)
    RelativeLayout rlEditState;
    @BindView(R.id.ll_edit_state)
    LinearLayout llEditState;

    @BindView(R.id.iv_edit_bottom_1)
    ImageView ivBottom1;
    @BindView(R.id.iv_edit_bottom_2)
    ImageView ivBottom2;
    @BindView(R.id.iv_edit_bottom_3)
    ImageView ivBottom3;
    @BindView(R.id.iv_edit_bottom_4)
    ImageView ivBottom4;
    @BindView(R.id.iv_edit_bottom_5)
    ImageView ivBottom5;

    @BindView(R.id.pb_edit_recover)
    ProgressBar pbRecover;

    @BindView(R.id.rl_all_content)
    CoordinatorLayout coordinatorLayout;

    private int backgroundColor;
    /**
     * Holds the "noteId" Intent extra, which is -1 when the launching Intent has no such extra.
     */
    Long noteId;
    /**
     * The base-class presenter cast to its concrete type once in onCreate, so all later calls go
     * through this field.
     */
    EditNotePresenter editNotePresenter;
    private int paddingLr;
    private int paddingUd;

    private AdapterEditNote adapter;
    /**
     * A fresh Object for each activity instance, returned by getToken; only its identity
     * distinguishes one screen from another.
     */
    Object token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noteId = getIntent().getLongExtra("noteId", -1);
        // The cast holds because createPresenter below always returns an EditNotePresenter.
        editNotePresenter = (EditNotePresenter) presenter;
        token = new Object();

        // Padding is stored in dp (default 20) and converted to pixels, so innerLr = 20 gives the
        // same pixel padding on the left and right, and innerUd sets the top and bottom.
        paddingLr = (int) PrefsHelper.getValue(this, "config", "innerLr", 20);
        paddingUd = (int) PrefsHelper.getValue(this, "config", "innerUd", 20);
        backgroundColor = (int) PrefsHelper.getValue(this, "config",
                "backgroundColor", Const.defaultBackgroundColor);
        sNoteRecycleView.setPadding(DensityUtil.dp2px(this, paddingLr), DensityUtil.dp2px(this, paddingUd),
                DensityUtil.dp2px(this, paddingLr), DensityUtil.dp2px(this, paddingUd));
        sNoteRecycleView.setBackgroundColor(backgroundColor);

        // Accent colour taken from the same preference key as the toolbar, falling back to the
        // toolbar background resource; it is passed with 0.1f to an identical MaterialRippleLayout
        // chain for each of the five bottom icons.
        int mStateColor = (int) PrefsHelper.getValue(this, "config", PrefsHelper.styleBarColorKey,
                getResources().getColor(R.color.color_toolbar_bg));
        MaterialRippleLayout.on(ivBottom1)
                .rippleColor(mStateColor)
                .rippleAlpha(0.1f)
                .create();
        MaterialRippleLayout.on(ivBottom2)
                .rippleColor(mStateColor)
                .rippleAlpha(0.1f)
                .create();
        MaterialRippleLayout.on(ivBottom3)
                .rippleColor(mStateColor)
                .rippleAlpha(0.1f)
                .create();
        MaterialRippleLayout.on(ivBottom4)
                .rippleColor(mStateColor)
                .rippleAlpha(0.1f)
                .create();
        MaterialRippleLayout.on(ivBottom5)
                .rippleColor(mStateColor)
                .rippleAlpha(0.1f)
                .create();

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this));
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));

        // The Handler is created on the UI thread, so HideDeleteButtonTask runs on the main thread
        // about 1000 ms after onCreate.
        new Handler().postDelayed(new HideDeleteButtonTask(this), 1000);

        // 应用Toolbar/状态栏颜色
        int appColor = (int) PrefsHelper.getValue(this, "config",
                PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));

        // The same preference value as mStateColor, applied to the toolbar and both edit-state
        // bars so that they match.
        toolbar.setBackgroundColor(appColor);
        rlEditState.setBackgroundColor(appColor);
        llEditState.setBackgroundColor(appColor);
        //底部按钮变色
        Bitmap bottom1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_bottom_sort_point);
        // Each icon is decoded from its mipmap, and the tinted bitmap replaces the decoded
        // reference before it is set on its ImageView.
        bottom1 = BitmapUtils.tintBitmap(bottom1, appColor);
        ivBottom1.setImageBitmap(bottom1);
        Bitmap bottom2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_bottom_sort_num);
        bottom2 = BitmapUtils.tintBitmap(bottom2, appColor);
        ivBottom2.setImageBitmap(bottom2);
        Bitmap bottom3 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_bottom_record);
        bottom3 = BitmapUtils.tintBitmap(bottom3, appColor);
        ivBottom3.setImageBitmap(bottom3);
        Bitmap bottom4 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_bottom_todo);
        bottom4 = BitmapUtils.tintBitmap(bottom4, appColor);
        ivBottom4.setImageBitmap(bottom4);
        Bitmap bottom5 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_bottom_photo);
        bottom5 = BitmapUtils.tintBitmap(bottom5, appColor);
        ivBottom5.setImageBitmap(bottom5);

        // A global layout listener runs on every layout pass of the list, not just the first one.
        sNoteRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new EditNoteLayoutListener(this));

        sNoteRecycleView.addOnScrollListener(new ScrollImageListener(this));

        // The watcher is built with this activity and given a KeyboardVisibilityListener that also
        // holds the activity.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(new KeyboardVisibilityListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void refreshList() {
        // The adapter is created only once, over the list the presenter returns at that moment;
        // later calls reuse it.
        if (adapter == null){
            adapter = new AdapterEditNote(this, editNotePresenter.getInoteBeans(), this);
        }
        // A new layout manager is attached on every call, and the presenter is given the same
        // adapter instance each time.
        sNoteRecycleView.setLayoutManager(new LinearLayoutManager(this));
        sNoteRecycleView.setAdapter(adapter);
        editNotePresenter.setAdapter(adapter);
    }

    @Override
    public final void setBottomVisible(boolean visible) {
        llBottom.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    /**
     * Shows the format bar while the keyboard is up and hides it on scroll (see the presenter).
     */
    @Override
    public final void setLoading(boolean visible) {
        setBottomVisible(visible);
    }

    @Override
    public final void showNoteInfo(SnoteBean note){
        // Only a note with a non-negative id is treated as existing; null or id -1 falls to the
        // else branch, which shows the current time and the add-label prompt.
        if (note != null && note.getNoteId() >= 0) {
            // The count labels are only made visible here when their list is non-empty; this
            // method never hides them.
            if (note.getImgList() != null && note.getImgList().size() > 0) {
                tvImgCount.setVisibility(View.VISIBLE);
                // For example, three images show as "X3".
                tvImgCount.setText("X"+ note.getImgList().size());
            }
            if (note.getRecordList() != null && note.getRecordList().size() > 0) {
                tvRecordCount.setVisibility(View.VISIBLE);
                tvRecordCount.setText("X"+ note.getRecordList().size());
            }
            // A label that is only whitespace counts as missing, and a stored label is shown
            // trimmed.
            if (note.getLabel() == null || TextUtils.isEmpty(note.getLabel().trim()))
                tvLabel.setText("点击添加标签");
            else
                tvLabel.setText(note.getLabel().trim());
            tvLastTime.setText(TimeFormat.formatRelativeTime(note.getLastEditNoteTime()));
            // The character count is the length of getTxt().toString(), so "abc" shows "3".
            tvAllTxtCount.setText(String.valueOf(note.getTxt().toString().length()));
        }else{
            // The current Date is first turned into a display timestamp, then into relative-time
            // text.
            tvLastTime.setText(TimeFormat.formatRelativeTime(TimeFormat.formatDisplayTimestamp(new Date())));
            tvLabel.setText("点击添加标签");
        }
    }

    @OnClick(R.id.iv_edit_bottom_1)
    void bottom_1(){
        editNotePresenter.toggleTriangle();
    }

    @OnClick(R.id.iv_edit_bottom_2)
    void bottom_2(){
        editNotePresenter.toggleNumbering();
    }

    @OnClick(R.id.iv_edit_bottom_3)
    void bottom_3() {
        // The callback is set before the request so that it is already in place when the
        // permission result arrives; this button uses request code 0.
        setPermissionCallback(new ActivityActionListener(this));
        requestPermission(0);
    }

    @OnClick(R.id.iv_edit_bottom_4)
    void bottom_4(){
        editNotePresenter.toggleCheckbox();
    }

    @OnClick(R.id.iv_edit_bottom_5)
    void bottom_5(){
        // Same order as bottom_3, but with its own callback and request code 1.
        setPermissionCallback(new AdapterUpdateListener(this));
        requestPermission(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful crop the output Uri is turned into a java.net.URI for File, which
        // accepts only absolute file: URIs; a syntax error is only printed.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                final Uri resultUri = UCrop.getOutput(data);
                editNotePresenter.compressImage(new File(new URI(resultUri.toString())));
            }catch (URISyntaxException e){
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Logger.error("Throwable", cropError.toString());
            ToastUtils.show(this, "图片裁剪失败");
        }
        // This check runs apart from the crop branches above and also ignores resultCode; for code
        // 1, the data Uri is copied on a new background thread.
        if (requestCode == 1) {
            if (data != null && data.getData() != null)
                new Thread(new ImageCopyTask(this, data)).start();
        } else if (requestCode == 2) {
            // File.length() is 0 both for an empty file and for one that does not exist, so in
            // either case nothing is processed.
            if (FileUtils2.getTempFile("tmpImg.jpg").length() != 0) {
                // When the isImgCut preference is true (the default), the temp image goes to the
                // crop step; otherwise it is compressed directly.
                boolean isImgCut = (boolean) PrefsHelper.getValue(this, "config", "isImgCut", true);
                if (isImgCut)
                    editNotePresenter.cropImage(FileUtils2.getTempFile("tmpImg.jpg"));
                else
                    editNotePresenter.compressImage(FileUtils2.getTempFile("tmpImg.jpg"));
            }
        }
    }

    @OnClick(R.id.tv_item_label)
    void onLabel(){
        // Labels are stored as one string joined by "≡", so "A≡B≡C" becomes three labels; the
        // array resource is used only when the stored value is empty.
        String labels = (String) PrefsHelper.getValue(this, "config", "labels",
                "改变世界的创意≡改变自己的行动≡备忘" );
        String[] labelsStr = null;
        if (!TextUtils.isEmpty(labels))
            labelsStr = labels.split("≡");
        else
            labelsStr = getResources().getStringArray(R.array.default_labels);
        LabelDialog dialog = new LabelDialog(this, Arrays.asList(labelsStr));
        // The listener holds the dialog, so a selection can act on the same dialog that is shown
        // under tvLabel.
        dialog.setOnFilterSelectListener(new LabelSelectListener(this, dialog));
        dialog.show(tvLabel, LabelDialog.DialogState.BOTTOM);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so a back press only asks the presenter to save;
        // whether the screen then closes is up to the presenter.
        editNotePresenter.saveNote();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    protected final ReferenceHolder createPresenter() {
        // The activity is passed as both constructor arguments.
        return new EditNotePresenter(this, this);
    }

    @Override
    public final void setImgCountText(String text) {
        tvImgCount.setText(text);
    }

    @Override
    public final void setRecordCountText(String text) {
        tvRecordCount.setText(text);
    }

    @Override
    public final void setTxtCountText(String text) {
        tvAllTxtCount.setText(text);
    }

    @Override
    public final void setRecordCountVisible(boolean visible) {
        if (visible)
            tvRecordCount.setVisibility(View.VISIBLE);
        else
            tvRecordCount.setVisibility(View.GONE);
    }

    @Override
    public final void setImgCountVisible(boolean visible) {
        if (visible)
            tvImgCount.setVisibility(View.VISIBLE);
        else
            tvImgCount.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return sNoteRecycleView;
    }

    @Override
    public final View getContentView() {
        return coordinatorLayout;
    }

    @Override
    public final int getContentWidth() {
        // Returns 0 until the list has been laid out.
        return sNoteRecycleView.getWidth();
    }

    @Override
    public final int getRecyclerAvailableHeight() {
        // Available height is the display height minus the app bar and bottom bar, e.g. 1920 - 168
        // - 144 = 1608 px; both bar heights are 0 before layout.
        int appBarHeight = appBar.getHeight();
        return getWindowManager().getDefaultDisplay().getHeight() - appBarHeight - llBottom.getHeight();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_edit_note_recycle;
    }

    @Override
    public final Object getToken() {
        return token;
    }
}
