/*
 * Launch screen. onCreate shows the pattern lock only if a lock password is saved, posts
 * SplashRunnable after 400 ms and colors the background. initApp opens the database and, on a
 * first run with no notes, seeds three default notes with bundled images. It then moves any draft
 * note saved in preferences into the database. Finally it either starts MainActivity and finishes,
 * or waits for pattern input. checkPermissionAndInit puts initApp behind the storage-permission
 * request on newer API levels.
 */
package com.quavetia.snote;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.andrognito.patternlockview.PatternLockView;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.bean.SnoteBean.InoteBean;
import com.quavetia.snote.db.NoteBeanMapper;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.TimeFormat;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.cl_splash)
    ConstraintLayout clSplash;
    @BindView(R.id.tv_snote)
    TextView tvSnote;
    @BindView(R.id.pattern_lock_view)
    PatternLockView patternLockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing "lockPassword" means no lock; initApp checks the same key again to
        // pick the next step.
        String lockPsw = (String) PrefsHelper.getValue(this, "config", "lockPassword", "");
        if (TextUtils.isEmpty(lockPsw)) {
            patternLockView.setVisibility(View.GONE);
        } else {
            patternLockView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new SplashRunnable(this), 400);
        int bgColor = (int) PrefsHelper.getValue(this, "config", PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));
        clSplash.setBackgroundColor(bgColor);
    }

    @Override
    protected ReferenceHolder createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected final void initApp() {
        // Must come first: every getDaoSession call below, including the ones inside
        // createDefaultNote, needs the session created here.
        SApplication.getInstance().initDatabase();
        boolean isFirstStart = (boolean) PrefsHelper.getValue(this, "config", "isFirstStart", true);
        List<SNotes> list = SApplication.getInstance().getDaoSession().getSNotesDao().queryBuilder().list();
        // Seeding needs both conditions: the flag still true and an empty table. Once seeded, the
        // flag is false, so deleting every note later does not seed again.
        if (isFirstStart && list.size() == 0) {
            //copy默认图片
            copyDefaultImage("default_1.sjpg");
            // Each image is copied before its note is built, because createDefaultNote sets the
            // image name and path only if the file already exists in the image directory.
            createDefaultNote("【一棵开花的树】\n" +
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
                    "那是我凋零的心", "default_1.sjpg");
            copyDefaultImage("default_2.sjpg");
            createDefaultNote("【初相遇】\n" +
                    "美丽的梦和美丽的诗一样\n" +
                    "都是可遇而不可求的\n" +
                    "常常在最没能料到的时刻里出现\n" +
                    "我喜欢那样的梦\n" +
                    "在梦里 一切都可以重新开始\n" +
                    "一切都可以慢慢解释\n" +
                    "心里甚至还能感觉到所有被浪费的时光\n" +
                    "竟然都能重回时的狂喜和感激\n" +
                    "胸怀中满溢著幸福\n" +
                    "只因为你就在我眼前\n" +
                    "对我微笑 一如当年\n" +
                    "我真喜欢那样的梦\n" +
                    "明明知道你已为我跋涉千里\n" +
                    "却又觉得芳草鲜美 落英缤纷\n" +
                    "好像你我才初初相遇", "default_2.sjpg");
            copyDefaultImage("default_3.sjpg");
            createDefaultNote("【与你同行】\n" +
                    "我一直想要 和你一起 走上那条美丽的山路\n" +
                    "有柔风 有白云 有你在我身旁\n" +
                    "倾听我快乐和感激的心\n" +
                    "我的要求其实很微小 只要有过那样的一个夏日\n" +
                    "只要走过 那样的一次\n" +
                    "而朝我迎来的 日复以夜 却都是一些不被料到的安排\n" +
                    "还有那么多琐碎的错误 将我们慢慢地慢慢地隔开\n" +
                    "让今夜的我 终于明白\n" +
                    "所有的悲欢都已成灰烬 任世间哪一条路我都不能\n" +
                    "与你同行", "default_3.sjpg");
            // The flag is cleared only after all three notes are inserted; the posted
            // RefreshEvent(1) lets any subscriber reload its list.
            PrefsHelper.putValue(this, "config", "isFirstStart", false);
            EventBus.getDefault().post(new RefreshEvent(1));
        }
        // A note draft kept in preferences is moved into the database here, then removed from
        // preferences.
        String mTempData = PrefsHelper.getTempData(this);
        if (!TextUtils.isEmpty(mTempData)) {
            SnoteBean snoteBean = new Gson().fromJson(mTempData, SnoteBean.class);
            if (snoteBean != null) {
                Long noteId = snoteBean.getNoteId();
                SNotes note = NoteBeanMapper.toSNotes(snoteBean);
                // A draft with no note id has never been stored, so it is inserted. One with an id
                // replaces its stored row, or deletes that row if the draft is empty.
                if (noteId == null) {
                    //保存临时笔记
                    SApplication.getInstance().getDaoSession().getSNotesDao().insert(note);
                } else {
                    //更新临时笔记到原来的位置
                    if (NoteBeanMapper.isEmptyNote(snoteBean)) {
                        //空白笔记删除
                        SApplication.getInstance().getDaoSession().getSNotesDao().delete(note);
                    } else {
                        SApplication.getInstance().getDaoSession().getSNotesDao().update(note);
                    }
                }
                // Cleared only when the stored text parses to a note; text that does not parse
                // stays in preferences.
                PrefsHelper.clearTempData(this);
            }

        }
        //启动
        String lockPsw = (String) PrefsHelper.getValue(this, "config", "lockPassword", "");
        // Without a lock, MainActivity starts at once and the splash finishes 300 ms later. With a
        // lock, the pattern view gets a red wrong-state color and a listener, and no screen is
        // started here.
        if (TextUtils.isEmpty(lockPsw)) {
            startActivity(new Intent(this, MainActivity.class));
            new Handler().postDelayed(new FinishSplashRunnable(this), 300);
        } else {
            patternLockView.setWrongStateColor(getResources().getColor(R.color.red_btn_bg_color));
            SplashPatternListener patternListener = new SplashPatternListener(this);
            patternLockView.addPatternLockListener(patternListener);
        }
    }

    /**
     * Copies the asset "defaultImg/" + name into the image directory under the same name. An
     * IOException is only printed, so the matching default note is then created without an image
     * path.
     */
    private void copyDefaultImage(String name) {
        try {
            String imageDir = FileUtils2.getImageDir().getAbsolutePath();
            InputStream in = getAssets().open("defaultImg/"+ name);
            File destination = new File(imageDir, name);
            // Any existing file is deleted and recreated, so the copy always starts from an empty
            // file.
            if (!destination.exists()) {
                destination.createNewFile();
            } else {
                destination.delete();
                destination.createNewFile();
            }
            FileUtils2.copyStream(in, destination);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and inserts one note with two items: an image item, then a text item holding
     * content. The title is the text before the first "\n", so
     * content must contain a newline, or substring gets -1 and throws.
     */
    private static void createDefaultNote(String content, String imgName) {
        List<InoteBean> images = new ArrayList<>();
        ArrayList<InoteBean> audios = new ArrayList<>();
        List<InoteBean> texts = new ArrayList<>();

        SnoteBean snoteBean = new SnoteBean();
        // The two timestamps come from separate Date objects, so they can differ by a few
        // milliseconds.
        snoteBean.setLastEditNoteTime(TimeFormat.formatDisplayTimestamp(new Date()));
        snoteBean.setFirstEditNoteTime(TimeFormat.formatDisplayTimestamp(new Date()));
        List<InoteBean> inoteBeans = new ArrayList<>();

        InoteBean imageItem = snoteBean.newInoteBean(InoteBean.TYPE_IMG);
        String imgDir = FileUtils2.getImageDir().getAbsolutePath();
        File img = new File(imgDir, imgName);
        // If the copy failed, the image item is still added, just without a name or path.
        if (img.exists()) {
            imageItem.setImgName(img.getName());
            imageItem.setImgPath(img.getAbsolutePath());
        }
        inoteBeans.add(imageItem);
        images.add(imageItem);

        InoteBean textItem = snoteBean.newInoteBean(InoteBean.TYPE_TXT);
        textItem.setTxt(content);
        inoteBeans.add(textItem);
        texts.add(textItem);

        snoteBean.setInoteBeans(inoteBeans);
        snoteBean.setTxt(content);
        snoteBean.setTitle(content.substring(0, content.indexOf("\n")));
        snoteBean.setImgList(images);
        snoteBean.setTxtList(texts);
        snoteBean.setRecordList(audios);
        SNotes sNotes = NoteBeanMapper.toSNotes(snoteBean);
        SApplication.getInstance().getDaoSession().getSNotesDao().insert(sNotes);
    }

    //检查存储权限后初始化
    static void checkPermissionAndInit(SplashActivity activity) {
        // On API 21 and above without the storage permission, initApp is left to
        // SplashStateListener after the request, which uses request code 2. In every other
        // case initApp runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!activity.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                activity.setPermissionCallback(new SplashStateListener(activity));
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        2);
            } else {
                activity.initApp();
            }
        } else {
            activity.initApp();
        }
    }
}
