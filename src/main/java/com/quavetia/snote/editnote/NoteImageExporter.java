/*
 * Renders a note's item list into one tall image, then saves it to the image folder or shares it.
 * bindNote reads the style preferences and configures the list view, and setAdapter supplies the
 * adapter that captureBitmap draws from. captureBitmap builds a fresh view holder for each item,
 * measures it and draws it to its own bitmap, then stacks those bitmaps with padding onto one
 * RGB_565 canvas. saveToGallery and shareNote show a progress dialog and run SaveImageTask or
 * ShareImageTask on a new thread. Those tasks set imagePath, so a later save only shows the result
 * and a later share copies that file instead of rendering again.
 */
package com.quavetia.snote.editnote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.Const;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.adapter.AdapterProView;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.FileUriUtils;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;
import com.quavetia.snote.util.ToastUtils;
import com.quavetia.snote.view.contract.NoteEditView;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 笔记导出图片
 *
 */
public final class NoteImageExporter extends ReferenceHolder {


    /**
     * Read by the save and share tasks in this package, which cast it to Activity to post work
     * back to the main thread.
     */
    Context context;


    //需要转换的笔记
    private SnoteBean note;

    /**
     * Supplies the RecyclerView that the tasks capture and starts the viewer intent for a saved
     * image.
     */
    NoteEditView noteView;


    /**
     * Loaded by bindNote; captureBitmap reads its own background colour from preferences, falling
     * back to white, instead of this field.
     */
    private int backgroundColor;
    private int fontColor;
    /**
     * fontSize, fontColor and lineSpace are applied by captureBitmap to text items only.
     */
    private int fontSize;
    private float lineSpace;


    /**
     * Empty until a save or share task sets it; once it is non-empty, saveToGallery shows the
     * existing file and ShareImageTask copies it instead of rendering again.
     */
    String imagePath = "";


    /**
     * captureBitmap returns null while this is unset.
     */
    private AdapterProView adapter;



    public NoteImageExporter(Context context, NoteEditView noteView){
        this.context = context;
        this.noteView = noteView;
    }


    /**
     * 传入需要导出的笔记
     */
    public final void bindNote(SnoteBean note){

        // A null note is ignored, so the previous note and style values stay in place.
        if(note != null){

            // Each style value comes from the "config" preferences and falls back to the default
            // passed in when it is not stored.
            this.note = note;

            //读取配置
            this.fontSize = (int) PrefsHelper.getValue(context, "config", "fontSize", 22);
            this.fontColor = (int) PrefsHelper.getValue(context, "config", "fontColor", Const.defaultFontColor);
            this.lineSpace = (float) PrefsHelper.getValue(context, "config", "lineSpace", 40f);
            this.backgroundColor = (int) PrefsHelper.getValue(context, "config", "backgroundColor", Const.defaultBackgroundColor);


            //背景颜色
            noteView.setListBackground(backgroundColor);
            //内边距
            int innerLrMp = (int) PrefsHelper.getValue(context, "config", "innerLr", 20);
            int innerUdMp = (int) PrefsHelper.getValue(context, "config", "innerUd", 20);
            // Padding is stored in dp and converted to pixels, left/right first and then
            // top/bottom, before the list is set up.
            noteView.setListPadding(DensityUtil.dp2px(context, innerLrMp), DensityUtil.dp2px(context, innerUdMp));


            // Called last so the list is built after its background and padding are applied.
            noteView.setupRecyclerView();

        }

    }


    /**
     * 生成位图
     *
     * @return 位图
     */
    public final Bitmap captureBitmap(RecyclerView recyclerView){


        // Returned as null when no adapter has been set or the final bitmap cannot be allocated.
        Bitmap bitmap = null;

        //读取配置
        //背景颜色
        int backgroundColor = (int) PrefsHelper.getValue(context, "config", "backgroundColor", Color.WHITE);

        //内边距
        int innerLrMp = (int) PrefsHelper.getValue(context, "config", "innerLr", 20);
        int innerUdMp = (int) PrefsHelper.getValue(context, "config", "innerUd", 20);


        // Assumes the adapter holds exactly the bound note's items in the same order, because
        // items are fetched from the note by the adapter's positions.
        if(adapter != null){


            int count = adapter.getItemCount();// adapter 的数量
            // 开始测量所有的view,并且得到所有view的高

          int h = 0;

            //计算出所有的view加起来的高度并且缓存bitmap
            Paint paint = new Paint();


            //得到bitmap的缓存集合
            LruCache<String, Bitmap> bitmapCache = null;
            // Maximum heap in KB divided by 8; for example a 256 MB heap gives 262144 / 8 = 32768
            // as the cache limit.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory()/1024);

            // 设置图片缓存集合为最大内存的 1/8
            int totalSize = maxMemory / 8;
            bitmapCache = new LruCache<String, Bitmap>(totalSize);


            // A new holder is created for each item instead of reusing the on-screen ones, so
            // items scrolled out of view are rendered as well.
            for (int i = 0; i < count; i++) {
                //首先要找到ViewType
                SnoteBean.InoteBean inoteBean = note.getInoteBeans().get(i);
                BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(recyclerView,adapter.getItemViewType(i));

                // Text items are styled by hand with the bound font settings and made unfocusable
                // so no cursor or focus highlight shows in the image; every other type goes
                // through the adapter's normal binding.
                if(inoteBean.getItemType() == SnoteBean.InoteBean.TYPE_TXT) {
                    EditNoteHolder.TxtHolder txtHolder = (EditNoteHolder.TxtHolder) holder;
                    txtHolder.noteText.setTextSize(fontSize);
                    txtHolder.noteText.setTextColor(fontColor);
                    txtHolder.noteText.setLineSpacing(lineSpace, 1f); //设置行距

                    SpannableStringBuilder spannableStringBuilder = txtHolder.noteText.buildStyledText(inoteBean.getTxt());

                    txtHolder.noteText.setText(spannableStringBuilder);


                    txtHolder.noteText.clearFocus();
                    txtHolder.noteText.setFocusable(false);
                    txtHolder.noteText.setFocusableInTouchMode(false);
                    txtHolder.noteText.setCursorVisible(false);

                } else {
                    adapter.bindItem(holder, inoteBean);
                }

                //需要对view进行测量才行，viewholder绘制到bitmap上必要步骤
                //需要计算出View的宽高
                int vWidth = recyclerView.getWidth() - DensityUtil.dp2px(context, innerLrMp) - DensityUtil.dp2px(context, innerLrMp);
                // Width is the RecyclerView width minus the left and right padding, e.g. 1080 - 40
                // - 40 = 1000 px; the height is unspecified so the item takes its full content
                // height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(vWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Layout gives the view the width and height that createBitmap reads next; without
                // it they would be 0 and createBitmap rejects a zero size.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());


                Bitmap bitmapForItem = Bitmap.createBitmap(holder.itemView.getWidth(), holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                // The background is set before drawing; otherwise transparent areas would keep the
                // new bitmap's zeroed pixels, which show as black in RGB_565.
                holder.itemView.setBackgroundColor(backgroundColor);
                Canvas canvasForItem = new Canvas(bitmapForItem);
                holder.itemView.draw(canvasForItem);


                if (bitmapForItem != null) {
                    // Keyed by item index so the second pass can fetch the bitmaps in list order.
                    bitmapCache.put(String.valueOf(i), bitmapForItem);
                }


                // Running total of item heights, used to size the final bitmap.
                h = h + holder.itemView.getMeasuredHeight();
            }


            //扩展背景
            h = h + DensityUtil.dp2px(context, innerUdMp) + DensityUtil.dp2px(context, innerUdMp);

            //计算出宽度，用recyclerView的宽度
            int w = recyclerView.getMeasuredWidth();

            // The final image is as wide as the RecyclerView and as tall as all items plus top and
            // bottom padding; e.g. items of 500 and 700 px with 40 px padding give 1280 px. A very
            // tall note can make this allocation fail, and that failure is reported and turned
            // into a null result.
            try {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch (Exception | OutOfMemoryError e) {
                // captureBitmap runs on the save or share thread; a toast needs the main thread.
                ((Activity) context).runOnUiThread(() -> ToastUtils.show(context, "超过了能生成图片的最大高度，sorry..."));
                return null;
            }
            Canvas canvas = new Canvas(bitmap);

            // Fills the whole canvas so the padding strips around the items show the background
            // colour.
            canvas.drawColor(backgroundColor);

            //把每一个bitmap画到上面
            //top为开始的距离顶部的位置
            int top = 0;


            //先扩展上
            top = top + DensityUtil.dp2px(context, innerUdMp);


            //画笔记内容
            for (int i = 0; i < count; i++) {

                Bitmap itemBitmap = bitmapCache.get(String.valueOf(i));

                // Each item is drawn at the left padding and the running top, then top moves down
                // by its height; the item bitmap is recycled at once because only the combined
                // image is kept.
                canvas.drawBitmap(itemBitmap, DensityUtil.dp2px(context, innerLrMp), top, paint);
                top = top + itemBitmap.getHeight();
                itemBitmap.recycle();
            }


        }

        return bitmap;
    }






    /**
     * 分享笔记
     */
    public final void shareNote() {

        MaterialDialog.Builder mMaterialDialogBuilder = new MaterialDialog.Builder(context).content("请稍后......").progress(true, 0).canceledOnTouchOutside(false);

        if(context != null) {

            // Cannot be dismissed by touching outside; it is passed to ShareImageTask so the
            // background work can close it.
            MaterialDialog mMaterialDialog = mMaterialDialogBuilder.show();


            //保存成临时文件，然后分享该文件
            new Thread(new ShareImageTask(this, mMaterialDialog)).start();

        }


    }


    /**
     * 笔记保存为图片
     */
    public final void saveToGallery() {

        //如果已经保存过，就给个确定，查看按钮
        if(!StringUtils.isEmpty(imagePath)) {
            // A path left by an earlier save or share means nothing is rendered again; the dialog
            // only offers to open that file.
            File file = new File(imagePath);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .title("保存成功")
                    .content("图片保存到：" + file.getPath())
                    .positiveText("查看")
                    .onPositive(new OpenImageClickListener(this, file))
                    .negativeText("返回");



            builder.show();
            return;
        }

        File imgDir = FileUtils2.getImageDir();

        // The file name comes from the current time, so each fresh save writes a new file in the
        // image folder.
        File file = new File(imgDir, TimeFormat.formatFileTimestamp(new Date()) + ".jpg");

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content("正在保存......")
                .progress(true, 0).canceledOnTouchOutside(false);

        MaterialDialog progressDialog = builder.show();


        // Rendering, compression and copying run off the main thread; the success dialog is later
        // posted back to it by SaveImageCallback.
        new Thread(new SaveImageTask(this, file, progressDialog)).start();




    }


    /**
     * Needs bindNote to have been called with a non-null note first.
     */
    public final List<SnoteBean.InoteBean> getItems() {
        return note.getInoteBeans();
    }


    /**
     * 更换适配器
     *
     * @param adapter 适配器
     */
    public final void setAdapter(AdapterProView adapter){
        // Must be set before captureBitmap, which draws nothing without it.
        this.adapter = adapter;
    }



    /**
     * 打开图片
     */
    public final void openImageFile(File file) {

        // The read-permission flag lets the receiving viewer app open the content URI built here.
        Uri uri = FileUriUtils.getUri(context, file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置intent的data和Type属性。
        intent.setDataAndType(uri, "image/*");
        // 跳转
        noteView.startIntent(intent);

    }

}
