/*
 * Lets the user tune the note layout on a sample text and stores the result in the "config"
 * preferences. onCreate loads the saved values, builds a list dialog of six settings, and waits
 * for the first layout before drawing the preview. Picking an item sets currentItem. big() and
 * small() then step the matching value, while the two colour items open a chooser whose answer
 * arrives in onColorSelection. Every change goes through applySettings, and saveSettings writes
 * the fields back under the same keys they were read from.
 */
package com.quavetia.snote;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.NoteTextView;

/**
 * Extends the raw BaseActivity type and has no presenter.
 */
public class ComposingActivity extends BaseActivity implements ColorChooserDialog.ColorCallback {

    @BindView(R.id.iv_compose_proview)
    ImageView ivProview;
    @BindView(R.id.ntv_compose_preview)
    NoteTextView noteTextView;
    @BindView(R.id.fab_small)
    FloatingActionButton fabSmall;
    @BindView(R.id.fab_big)
    FloatingActionButton fabBig;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    /**
     * These fields are working copies of the stored settings. The margin values are in dp and are
     * converted to pixels in applySettings.
     */
    private int fontSize;
    private int fontColor;
    private int innerUd;
    private int innerLr;
    private float lineSpacing;
    private int backgroundColor;

    /**
     * Index into settingItems picked in the dialog. It stays -1 until the first pick, so until
     * then big() and small() match no case and only reapply the settings.
     */
    int currentItem = -1;
    private MaterialDialog settingsDialog;
    private MaterialDialog.Builder settingsBuilder;

    /**
     * The order matters, because positions 0 to 5 are the cases used by selectItem, big() and
     * small(). They are left/right margin, top/bottom margin, font size, font colour, line spacing
     * and background colour.
     */
    private String[] settingItems = new String[]{
            "左右留白",
            "上下留白",
            "字体大小",
            "字体颜色",
            "行间距",
            "背景颜色"
    };

    /**
     * Both choosers are kept so onColorSelection can tell by identity which one answered.
     */
    private ColorChooserDialog fontColorChooser;
    private ColorChooserDialog backgroundColorChooser;

    @Override
    protected final ReferenceHolder createPresenter() {
        // Returning no presenter makes BaseActivity skip attaching a view reference.
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_composing;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first run the defaults are font size 22, margins 20 dp and line spacing 40, with
        // colours from Const. These keys must match the ones in saveSettings exactly.
        fontSize = (int) PrefsHelper.getValue(this, "config", "fontSize", 22);
        fontColor = (int) PrefsHelper.getValue(this, "config", "fontColor", Const.defaultFontColor);
        innerLr = (int) PrefsHelper.getValue(this, "config", "innerLr", 20);
        innerUd = (int) PrefsHelper.getValue(this, "config", "innerUd", 20);
        lineSpacing = (float) PrefsHelper.getValue(this, "config", "lineSpace", 40.0F);
        backgroundColor = (int) PrefsHelper.getValue(this, "config", "backgroundColor", Const.defaultBackgroundColor);

        noteTextView.setTextSize(fontSize);
        noteTextView.setTextColor(fontColor);
        noteTextView.setText(noteTextView.buildStyledText(
                "【一棵开花的树】\n" +
                        "如何让你遇见我\n" +
                        "在我最美丽的时刻\n" +
                        "为这\n" +
                        "我已在佛前求了五百年\n" +
                        "求佛让我们结一段尘缘\n" +
                        "佛于是把我化做一棵树\n" +
                        "长在你必经的路旁\n" +
                        "阳光下\n" +
                        "慎重地开满了花\n" +
                        "朵朵都是我前世的盼望\n" +
                        "当你走近\n" +
                        "请你细听\n" +
                        "那颤抖的叶\n" +
                        "是我等待的热情\n" +
                        "而当你终于无视地走过\n" +
                        "在你身后落了一地的\n" +
                        "朋友啊\n" +
                        "那不是花瓣\n" +
                        "那是我凋零的心"

        ));
        settingsBuilder = new MaterialDialog.Builder(this).title("排版设置").items(settingItems).itemsCallback(new ItemSelectListener())
                .dismissListener(new com.quavetia.snote.FabDismissListener(this)).positiveText("设置结束").onPositive(new com.quavetia.snote.ComposingExitListener(this));
        settingsDialog = settingsBuilder.show();
        // llContent has zero width until layout, and applySettings needs that width to size the
        // image, so the first apply waits for a global layout pass.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ComposingLayoutListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The save still runs in this call even though super has already begun finishing the
        // activity.
        saveSettings();
    }

    @OnClick(R.id.fab_big)
    void big() {
        // Each limit is checked before the step, so a value can pass it by one step. Margins go
        // 20, 22 … 40, 42 and then stop, font size stops at 31, and line spacing goes 40, 43 … 88,
        // 91.
        switch (currentItem) {
            case 0:
                if (innerLr > 40) {
                    Snackbar.make(llContent, "已经达到最大值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                innerLr += 2;
                break;
            case 1:
                if (innerUd > 40) {
                    Snackbar.make(llContent, "已经达到最大值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                innerUd += 2;
                break;
            case 2:
                if (fontSize > 30) {
                    Snackbar.make(llContent, "已经达到最大值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                fontSize += 1;
                break;
            case 4:
                if (lineSpacing > 90) {
                    Snackbar.make(llContent, "已经达到最大值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                lineSpacing += 3;
                break;
        }
        applySettings();

    }

    @OnClick(R.id.fab_small)
    void small() {
        // Mirrors big(). From the defaults, margins fall to 0 and font size to 5 before the
        // minimum message appears.
        switch (currentItem) {
            case 0:
                if (innerLr < 2) {
                    Snackbar.make(llContent, "已经达到最小值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                innerLr -= 2;
                break;
            case 1:
                if (innerUd < 2) {
                    Snackbar.make(llContent, "已经达到最小值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                innerUd -= 2;
                break;
            case 2:
                if (fontSize < 6) {
                    Snackbar.make(llContent, "已经达到最小值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                fontSize -= 1;
                break;
            case 4:
                if (lineSpacing < 1) {
                    Snackbar.make(llContent, "已经达到最小值了", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                lineSpacing -= 3;
                break;
        }
        applySettings();
    }

    @OnClick(R.id.fab_ok)
    void ok() {
        // This, onBackPressed and the dialog's "设置结束" (ComposingExitListener) store the changes.
        saveSettings();
        finish();
    }

    final void saveSettings() {
        PrefsHelper.putValue(this, "config", "innerUd", innerUd);
        PrefsHelper.putValue(this, "config", "innerLr", innerLr);
        PrefsHelper.putValue(this, "config", "fontColor", fontColor);
        PrefsHelper.putValue(this, "config", "fontSize", fontSize);
        PrefsHelper.putValue(this, "config", "lineSpace", lineSpacing);
        PrefsHelper.putValue(this, "config", "backgroundColor", backgroundColor);
    }

    final void applySettings() {
        // Passes line spacing as extra pixels with a multiplier of 1, so only the added space
        // changes.
        noteTextView.setLineSpacing(lineSpacing, 1);
        llContent.setPadding(DensityUtil.dp2px(this, innerLr), DensityUtil.dp2px(this, innerUd),
                DensityUtil.dp2px(this, innerLr), DensityUtil.dp2px(this, innerUd));
        llContent.setBackgroundColor(backgroundColor);
        noteTextView.setTextSize(fontSize);
        noteTextView.setTextColor(fontColor);
        // Decoded on every call, the sample image is scaled to the content width minus both side
        // margins while keeping its aspect ratio. For example, a 400 by 300 bitmap given 800 px
        // becomes 800 by 600. Multiplying before dividing keeps the integer result accurate.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_2);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = llContent.getWidth() - DensityUtil.dp2px(this, innerLr) - DensityUtil.dp2px(this, innerLr);
            int newHeight = height * newWidth / width;
            ViewGroup.LayoutParams params = ivProview.getLayoutParams();
            params.height = newHeight;
            params.width = newWidth;
            ivProview.setLayoutParams(params);
            ivProview.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.fab_back)
    void back() {
        // Reopens the same prebuilt dialog, with a guard so it is never shown twice at once.
        if (settingsDialog != null && !settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    final class ItemSelectListener implements MaterialDialog.ListCallback {

        @Override
        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
            selectItem(ComposingActivity.this, position);
        }
    }

    // Adjustable items show the size buttons, colour items open a colour picker instead
    static void selectItem(ComposingActivity activity, int position) {
        activity.currentItem = position;
        switch (activity.currentItem) {
            case 0:
            case 1:
            case 2:
            case 4:
                activity.fabBig.setVisibility(View.VISIBLE);
                activity.fabSmall.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 5:
                activity.fabBig.setVisibility(View.GONE);
                activity.fabSmall.setVisibility(View.GONE);
                activity.showColorPicker(activity.currentItem);
                break;
        }
    }

    /**
     * Hides both step buttons whenever the settings list closes.
     */
    final class FabDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (fabSmall.getVisibility() == View.VISIBLE) {
                fabSmall.setVisibility(View.GONE);
            }
            if (fabBig.getVisibility() == View.VISIBLE) {
                fabBig.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes without calling saveSettings, so changes made in this session are not stored on
     * this path.
     */
    final class ComposingExitListener implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            ComposingActivity.this.finish();
        }
    }

    /**
     * Runs only once because it removes itself after the first pass, so later layouts, including
     * those caused by applySettings, do not call it again.
     */
    final class ComposingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            applySettings();
            llContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Only positions 3 and 5 build a chooser. Each new chooser replaces its field, so
     * onColorSelection matches only the latest one of each kind.
     */
    final void showColorPicker(int position) {
        if (position == 3) {
            ColorChooserDialog.Builder builder = new ColorChooserDialog.Builder(this, R.string.md_choose_label);
            builder.accentMode(false)
                    .doneButton(R.string.md_done_label)
                    .cancelButton(R.string.md_cancel_label)
                    .allowUserColorInputAlpha(false)
                    .dynamicButtonColor(true);
            fontColorChooser = builder.show(this);
        } else if (position == 5) {
            ColorChooserDialog.Builder builder = new ColorChooserDialog.Builder(this, R.string.md_choose_label);
            builder.accentMode(false)
                    .doneButton(R.string.md_done_label)
                    .cancelButton(R.string.md_cancel_label)
                    .allowUserColorInputAlpha(false)
                    .dynamicButtonColor(true);
            backgroundColorChooser = builder.show(this);
        }
    }

    @Override
    public final void onColorSelection(@NonNull ColorChooserDialog dialog, int selectedColor) {
        // Reference comparison with the stored choosers decides whether the font or the background
        // colour changes. A dialog matching neither still triggers a reapply.
        if (dialog == fontColorChooser) {
            fontColor = selectedColor;
        } else if (dialog == backgroundColorChooser) {
            backgroundColor = selectedColor;
        }
        applySettings();
    }

    @Override
    public final void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
        // Nothing to do: a dismissed chooser keeps the current colours.
    }
}
