/*
 * Drives the personal settings screen. loadData gives eight text rows the same ripple and asks
 * BackupPresenter for the last backup time. The click handlers pass actions to that presenter,
 * post an EventBus event, show confirmation dialogs before importing or exporting backups, or open
 * the app market. The presenter casts rely on createPresenter returning a BackupPresenter, and
 * loadData needs the views bound in onCreateView.
 */
package com.quavetia.snote.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.quavetia.snote.R;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.fragment.actions.BackupPresenter;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;

//balysv  material-ripple
public class MiFragment extends LazyFragment {
    @BindView(R.id.civ_face)
    CircleImageView civFace;
    @BindView(R.id.tv_mi_last_backup)
    TextView tvLastBackupTime;
    @BindView(R.id.tv_mi_content_type)
    TextView tvContentType;
    @BindView(R.id.tv_mi_back_in)
    TextView tvBackupIn;
    @BindView(R.id.tv_mi_backup_out)
    TextView tvBackupOut;
    @BindView(R.id.tv_mi_encryption)
    TextView tvEncryptionl;
    @BindView(R.id.tv_mi_label_manage)
    TextView tvLabelManager;
    @BindView(R.id.tv_mi_content_style)
    TextView tvStyle;
    @BindView(R.id.tv_feedback)
    TextView feedback;
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mi, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final ReferenceHolder createPresenter() {
        // Built with the activity rather than the context; the casts in loadData and the handlers
        // depend on this type.
        return new BackupPresenter(getActivity(), this);
    }

    @Override
    public final void loadData() {
        // Each row gets a black ripple at 0.1 alpha; the same call is repeated for eight rows.
        MaterialRippleLayout.on(tvContentType)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(tvBackupIn)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(tvBackupOut)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(tvEncryptionl)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(tvLabelManager)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(tvStyle)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(tvCheckUpdate)
                .rippleColor(Color.BLACK)
                .rippleAlpha(0.1F).create();
        MaterialRippleLayout.on(feedback).rippleColor(Color.BLACK).rippleAlpha(0.1F).create();
        ((BackupPresenter) presenter).showLastBackupTime();
        Logger.d("mi..........loadData");
    }

    public static void loadDataIfReady() {

    }

    @OnClick(R.id.tv_mi_content_type)
    void contentType() {
        ((BackupPresenter) presenter).openComposing();
    }

    @OnClick(R.id.tv_mi_content_style)
    void style() {

        // Posts a RefreshEvent with code 4 on the default bus rather than calling the presenter;
        // whatever subscribes to that event decides its effect.
        EventBus.getDefault().post(new RefreshEvent(4));
    }

    @OnClick(R.id.tv_mi_encryption)
    void encryption() {
        ((BackupPresenter) presenter).openLockSetting();
    }

    @OnClick(R.id.tv_mi_back_in)
    void backIn() {
        boolean isDB = (boolean) PrefsHelper.getValue(getContext(), "config", PrefsHelper.coverDatabaseKey, false);
        // The import only proceeds through MiConfirmDialogListener on the positive button; the
        // negative button just closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("导入备份会将备份中的所有记录添加到废纸篓中，这样你就可以恢复所需要的笔记，或者恢复所有的！")
                .positiveText("继续")
                .onPositive(new MiConfirmDialogListener(this))
                .negativeText(android.R.string.cancel)
                .show();
    }

    @OnClick(R.id.tv_mi_backup_out)
    void backOut() {
        // The dialog warns that export replaces the previous backup; the export only runs through
        // MiBackupConfirmListener on the positive button.
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("我会覆盖上次备份，且不能反悔，是否继续备份？")
                .positiveText("继续备份")
                .onPositive(new MiBackupConfirmListener(this))
                .negativeText("那不备份了")
                .show();
    }

    @OnClick(R.id.tv_mi_label_manage)
    void labelManage() {
        ((BackupPresenter) presenter).showLabelManager();
    }

    @OnClick(R.id.civ_face)
    void civFace() {
        // Only shows a toast; no other action is taken.
        ToastUtils.show(getActivity(), "留个坑，以后做在线同步时使用");
    }

    public final void showLastBackupTime(String backuppedTime) {
        tvLastBackupTime.setText(backuppedTime);
    }

    @OnClick(R.id.tv_check_update)
    void checkUpdate() {
        // startActivity throws when no app handles the market URI; the catch shows a toast and
        // prints the trace instead of crashing.
        try {
            // Searches the market for this app's package name.
            Uri uri = Uri.parse("market://search?q=" + SApplication.getInstance().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(getActivity(), "您的手机上没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_feedback)
    void feedback() {
        try {
            // Opens the market details page for this app's package, with the same fallback as
            // checkUpdate when no market app is installed.
            Uri uri = Uri.parse("market://details?id=" + SApplication.getInstance().getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
            ToastUtils.show(getActivity(), "您的手机上没有安装Android应用市场");
            e.printStackTrace();
        }
    }
}
