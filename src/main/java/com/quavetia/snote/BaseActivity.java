/*
 * Base for screens that pair an activity with an optional presenter and a permission helper.
 * onCreate tints the status bar, inflates the subclass layout, creates the presenter, gives it a
 * weak reference back to this activity, and then binds views. onDestroy clears that reference.
 * requestPermission and onRequestPermissionsResult use permission types 0 to 3 as request codes
 * and report grants through a PermissionCallback that must be set first. A refused permission is
 * asked for again through a dialog.
 */
package com.quavetia.snote;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.SToolBar;
import com.quavetia.snote.view.base.BaseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * V is the view type the presenter talks back to, and T is the presenter, a ReferenceHolder of V.
 * A subclass supplies both through createPresenter and getLayoutId.
 */
public abstract class BaseActivity<V, T extends ReferenceHolder<V>> extends AppCompatActivity implements BaseView {

    /**
     * Null when createPresenter returns null, and both uses below check for that.
     */
    protected T presenter;
    SToolBar toolbar;
    AppBarLayout appBar;
    /**
     * Receives grant notices from both requestPermission and onRequestPermissionsResult. While it
     * is null, grants are dropped silently.
     */
    private PermissionCallback permissionCallback;

    /**
     * Shared by every screen: onCreate adds each activity, onDestroy removes it, and exitApp
     * finishes whatever it holds.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // Runs before setContentView, so the content frame may not have a child yet, and
        // applyStatusBarColor checks for that.
        applyStatusBarColor();
        // Inflation must come before ButterKnife.bind and the findViewById calls below, because
        // they look up views in this layout.
        setContentView(getLayoutId());
        presenter = createPresenter();
        if (presenter != null) {
            // The presenter holds only a WeakReference, so it does not keep a destroyed activity
            // reachable. The cast is unchecked, so the subclass must really be a V.
            presenter.reference = new WeakReference<V>((V) this);
        }
        ButterKnife.bind(this);

        toolbar = (SToolBar) findViewById(R.id.snote_toolbar);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);

    }

    // Tints the status bar with the saved toolbar colour
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected final void applyStatusBarColor() {
        // The annotation does not stop callers on older devices, so this runtime check keeps
        // setStatusBarColor from running below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads the colour stored under styleBarColorKey in the "config" preferences, and uses
            // the toolbar background colour when nothing was saved.
            int colorPrimaryDarkTemp = (int) PrefsHelper
                    .getValue(this, "config",
                            PrefsHelper.styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));
            Window window = getWindow();
            // setStatusBarColor only takes effect after translucent status is cleared and the
            // window is set to draw system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorPrimaryDarkTemp);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                // Turning off fitsSystemWindows on the root and requesting insets again stops the
                // root padding itself for the status bar.
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        // After destruction the presenter's reference is null rather than pointing at a dead
        // activity.
        if (presenter != null && presenter.reference != null) {
            presenter.reference.clear();
            presenter.reference = null;
        }
    }

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    @Override
    public final void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public final void startIntentForResult(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    protected final void setPermissionCallback(PermissionCallback callback) {
        permissionCallback = callback;
    }

    /**
     * Types 0 to 3 mean record audio, camera, write external storage and read phone state, and
     * each type is also its request code so onRequestPermissionsResult can match the answer. If
     * the permission is already granted, the system prompt is skipped and the callback fires at
     * once. Any other type does nothing.
     */
    protected final void requestPermission(int permissionType) {
        switch (permissionType) {
            case 0:
                if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(0);
                }
                break;
            case 1:
                if (!hasPermission(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(1);
                }
                break;
            case 2:
                if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(2);
                }
                break;
            case 3:
                if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(3);
                }
                break;
        }
    }

    protected final boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    interface PermissionCallback {
        void onPermissionGranted(int permissionType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state instead of reading grantResults, so the outcome
        // always agrees with hasPermission.
        switch (requestCode) {
            case 0:
                if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    // A refusal opens a dialog whose positive button requests the same permission
                    // again with the same code. This method therefore runs again on every retry
                    // until the user grants the permission or chooses the negative button.
                    showPermissionDialog("想记录语音消息，得先给我录音权限啊", "不录了", "好的", Manifest.permission.RECORD_AUDIO, 0);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(0);
                }
                break;
            case 1:
                if (!hasPermission(Manifest.permission.CAMERA)) {
                    showPermissionDialog("想记录照片信息，得先给我拍照权限啊", "不拍了", "好的", Manifest.permission.CAMERA, 1);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(1);
                }
                break;
            case 2:
                if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog("给我读写文件的权利，我才能服务你", "放弃你了", "好的", Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
                } else if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(2);
                }
                break;
            case 3:
                // Phone state is the only type without a retry dialog, so a refusal ends here with
                // no callback.
                if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionGranted(3);
                    }
                }
                break;
        }
    }

    /**
     * code must be the request code of the permission being retried, so the next result lands in
     * the matching case. The positive callback requests the permission again, and the other one
     * only dismisses the dialog.
     */
    private void showPermissionDialog(String hintMessage, String negativeBtnTxt, String positiveBtnTxt, final String permission,
                                      final int code) {
        new MaterialDialog.Builder(this).title("提示").content(hintMessage).
                negativeText(negativeBtnTxt).positiveText(positiveBtnTxt).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission},
                                code);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public final void finishActivity() {
        finish();
    }

    /**
     * Finishes every listed activity, calls onDestroy directly to clear the presenter reference,
     * and then ends the process with System.exit(0).
     */
    public final void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
        onDestroy();
        System.exit(0);
    }

}
