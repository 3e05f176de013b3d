/*
 * Shows a full-screen pattern lock whose prompt depends on the "data" Intent extra: NEW_LOCK,
 * CLEAR_LOCK or UNLOCK. Pattern input is handed to a LockPatternListener built with this activity;
 * this class only sets the text, the wrong-state colour and key handling. In UNLOCK mode a key
 * must be released twice within two seconds to exit the app, while the other modes simply finish.
 */
package com.quavetia.snote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;

public class LockActivity extends BaseActivity {

    PatternLockView patternLockView;
    TextView stateText;

    String lockMode;
    String firstPattern = "";
    String confirmPattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        patternLockView = (PatternLockView) findViewById(R.id.pattern_lock_view);
        stateText = (TextView) findViewById(R.id.tv_lock_state);
        lockMode = getIntent().getStringExtra("data");
        // finish() does not return early, so onCreate still runs to the end with an empty mode,
        // and no prompt text is set.
        if (TextUtils.isEmpty(lockMode))
            finish();
        if (TextUtils.equals(lockMode, "NEW_LOCK"))
            stateText.setText("绘制图案密码");
        else if (TextUtils.equals(lockMode, "CLEAR_LOCK"))
            stateText.setText("绘制图案解除密码锁");
        else if (TextUtils.equals(lockMode, "UNLOCK"))
            stateText.setText("绘制图案解锁");
        patternLockView.setWrongStateColor(getResources().getColor(R.color.red_btn_bg_color));

        LockPatternListener listener = new LockPatternListener(this);
        patternLockView.addPatternLockListener(listener);
    }

    /**
     * Starts at 0, so the first key-up in UNLOCK mode always shows the toast.
     */
    private long lastBackPressTime = 0;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (TextUtils.equals(lockMode, "UNLOCK")) {
            long current = System.currentTimeMillis();
            // For example, key-ups at 10000 ms and 11500 ms are 1500 ms apart, which is at most
            // 2000, so the second one calls exitApp.
            if (current - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = current;
                return true;
            } else {
                exitApp();
            }
        }else {
            finish();
        }
       // Reached after exitApp or finish, and in every case apart from the first-press toast,
       // which returns true.
       return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final ReferenceHolder createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_lock;
    }
}
