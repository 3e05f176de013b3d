/*
 * Full-screen popup that runs one voice recording session. showAtLocation clears the result
 * bundle, starts the recorder under recordName, starts a one-second timer, pulses the hint text,
 * starts the record animation and volume display after 600 ms, and dims the background. Helper
 * tasks in the same package share the handler, the Runnable fields, recordTime and brightness;
 * each repeating task reposts the Runnable stored in its field, so removing that field's callback
 * stops it. stopRecording fills the result bundle with the time, the name and, if the file exists,
 * the path, then stops the timers and posts AnimateStepRunnable.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavetia.snote.R;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.RecorderHolder;
import com.quavetia.snote.util.VoiceRecorder;

import java.io.File;

public final class RecordPopupWindow extends PopupWindow {


    RecorderView recorderView;
    VoiceLineView voiceLineView;
    TextView timeView;
    /**
     * Cast to Activity by the helper tasks, so it must be an Activity.
     */
    Context context;
    //定时器
    Handler handler;

    //总的时间
    int maxTime = 60;
    //录音时间
    int recordTime = 0;
    /**
     * Background alpha lowered by BrightnessFadeTask; only the constructor sets it to 1.
     */
    float brightness = 1;
    private TextView hintView;
    /**
     * Passed to VoiceRecorder and FileUtils2, so setRecordName must be called before
     * showAtLocation.
     */
    private String recordName;
    private View contentView;

    private Bundle resultBundle;
    Runnable volumeRunnable;
    Runnable timerRunnable;
    //背景渐暗
    Runnable dimRunnable;
    Runnable stopRunnable;

    public RecordPopupWindow(Context context) {
        super(context);
        this.context = context;
        setAnimationStyle(R.style.popup_window_anim_record_bottom);
        // A background drawable is set, here fully transparent, so the popup can be given its own
        // background while the content stays see-through.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Focusable so the popup takes key input while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        update();
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_record, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        // Makes the popup window itself full screen, matching the MATCH_PARENT params of the
        // content.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recorderView = contentView.findViewById(R.id.rv);
        voiceLineView = contentView.findViewById(R.id.voiceLine);
        timeView = contentView.findViewById(R.id.tv_time_show);
        hintView = contentView.findViewById(R.id.tv_popup_hint);
        setContentView(contentView);
        // Tapping the record view dismisses the popup.
        recorderView.setOnClickListener(new DismissClickListener(this));

        setTouchInterceptor(new OutsideTouchListener(this));

        handler = new Handler();

        resultBundle = new Bundle();
    }

    public final Bundle getResultBundle() {
        return resultBundle;
    }

    /**
     * true creates a fresh VolumeUpdateTask and posts it after one second; false only removes any
     * pending post and keeps the field.
     */
    private void updateVolumeTimer(boolean isShow) {
        if (!isShow) {
            if (volumeRunnable != null) {
                handler.removeCallbacks(volumeRunnable);
            }
        } else {
            //启动获取音量定时器
            volumeRunnable = new VolumeUpdateTask(this);
            //开始工作一秒后回调
            handler.postDelayed(volumeRunnable, 1000);


        }
    }

    // 供同包的任务类启动音量定时器
    static void startVolumeTimer(RecordPopupWindow popupWindow) {
        // Lets StartRecordUiTask start the volume chain, since updateVolumeTimer is private.
        popupWindow.updateVolumeTimer(true);
    }

    /**
     * Display a floating window the specified location in the screen
     *
     * @param parent  a parent view to get the {@link View#getWindowToken()} token
     *                from
     * @param gravity the gravity which controls the placement of the popup window
     * @param x       the popup's x location offset
     * @param y       the popup's y location offset
     */
    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        // The super call runs first so the window is shown before the session state is reset and
        // the recording starts.
        super.showAtLocation(parent, gravity, x, y);
        //显示窗口
        //清空用的参数Bundle
        resultBundle.clear();
        //刷新计时时间显示
        timeView.setText("00");
        // Ticks are counted from now, so TimerTickTask first shows "01" one second after showing.
        updateTimeTicker(true);

        //音频录制开始了，开始录制时间
        VoiceRecorder.getInstance().startRecording(recordName);

        // Fades 0 to 1 over 1500 ms, then reverses, repeating without end, so one full pulse of
        // the hint takes 3 seconds.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        hintView.startAnimation(alphaAnimation);

        //延迟600毫秒开始录制动画
        new Handler().postDelayed(new StartRecordTask(this), 600);
        //渐变背景
        dimRunnable = new BrightnessFadeTask(this);
        // First dimming step after 50 ms; BrightnessFadeTask reposts itself from there.
        handler.postDelayed(dimRunnable, 50);


    }

    /**
     * false removes the pending tick and clears the field; true builds a new RecordTimerTask and
     * posts it after 1000 ms.
     */
    private void updateTimeTicker(boolean flag) {
        if (!flag) {
            if (timerRunnable != null) {
                handler.removeCallbacks(timerRunnable);
                timerRunnable = null;
            }
        } else {
            //开启更新
            //音频录制开始了，开始录制时间
            timerRunnable = new RecordTimerTask(this);
            //1000毫秒后回调
            handler.postDelayed(timerRunnable, 1000);
        }
    }

    /**
     * Stores the results first, then resets the view, recorder and counters, so recordTime is put
     * into the bundle before it is zeroed.
     */
    public final void stopRecording() {
        //停止录音
        RecorderHolder.getInstance();
        // Releases the recorder held by RecorderHolder before VoiceRecorder's own stopRecording
        // runs below.
        RecorderHolder.release();
        //返回录音参数
        resultBundle.putInt("recordTime", recordTime);
        resultBundle.putString("recordName", recordName);
        File file = FileUtils2.getRecordFile(recordName);
        // recordPath is written only when the file exists, so callers must allow for a bundle
        // without that key.
        if (file.exists())
            resultBundle.putString("recordPath", file.getAbsolutePath());
        recorderView.reset();

        VoiceRecorder.getInstance().stopRecording();
        recorderView.setShowTime(0);
        recordTime = 0;
        //停止音量设置线程
        updateVolumeTimer(false);
        //停止计时
        updateTimeTicker(false);
        //恢复原样
        stopRunnable = new AnimateStepRunnable(this);
        // Kept in stopRunnable and run after 50 ms on the same handler as the other tasks.
        handler.postDelayed(stopRunnable, 50);

    }


    /**
     * Must be set before showAtLocation, which starts recording under this name.
     */
    public final void setRecordName(String recordName) {
        this.recordName = recordName;
    }

}
