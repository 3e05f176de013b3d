/*
 * Handles pattern input on the lock screen in three modes, chosen by the activity's lockMode
 * string: setting a new pattern, clearing the saved one, and unlocking. Each completed drawing is
 * turned into a string with PatternLockUtils. That string is then stored as, or compared against,
 * the lockPassword value in the config preferences. In new-lock mode, state carries over between
 * two calls through the activity's firstPattern and confirmPattern fields. The start, progress and
 * clear callbacks only log.
 */
package com.quavetia.snote;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.util.ToastUtils;

import java.util.List;

final class LockPatternListener implements PatternLockViewListener
{
    final LockActivity activity;

    LockPatternListener(LockActivity lockActivity)
    {
        activity = lockActivity;
    }

    @Override
    public final void onStarted()
    {
        Log.d(getClass().getName(), "Pattern drawing started");
    }

    @Override
    public final void onProgress(List<PatternLockView.Dot> pattern)
    {
        Logger.debug(getClass().getName(), "Pattern progress: " + pattern.size() + " dots");
    }

    @Override
    public final void onComplete(List<PatternLockView.Dot> pattern)
    {
        Logger.debug(getClass().getName(), "Pattern complete: " + pattern.size() + " dots");
        // The string is built before the switch, so every mode compares the same string form of
        // the dots.
        String patternString = PatternLockUtils.patternToString(activity.patternLockView, pattern);
        // A lockMode other than the three cases falls through to default and leaves the drawing
        // untouched.
        switch (activity.lockMode)
        {
            case "NEW_LOCK":
            {
                // An empty firstPattern marks the first of the two drawings. For example, a
                // five-dot pattern is kept and the user is asked to draw again, while a three-dot
                // pattern is rejected.
                if (TextUtils.isEmpty(activity.firstPattern))
                {
                    if (pattern.size() < 4)
                    {
                        ToastUtils.show(activity, "至少需要四个点连接");
                        // A rejected drawing switches the view to mode 2 and clears the dot list.
                        activity.patternLockView.setViewMode(2);
                        pattern.clear();
                        return;
                    }
                    // The first pattern is only held in memory; nothing is written to preferences
                    // until a second drawing matches it.
                    activity.firstPattern = patternString;
                    pattern.clear();
                    activity.stateText.setText("再次绘制图案确认密码");
                    return;
                }
                activity.confirmPattern = patternString;
                if (TextUtils.equals(activity.firstPattern, activity.confirmPattern))
                {
                    ToastUtils.show(activity, "密码设置成功");
                    // The old value is removed before the confirmed pattern is written under the
                    // same key.
                    PrefsHelper.removeValue(activity, "config", "lockPassword");
                    PrefsHelper.putValue(activity, "config", "lockPassword", activity.firstPattern);
                    pattern.clear();
                    activity.finish();
                    return;
                }
                // On a mismatch both attempts are emptied, so the next drawing is treated as a new
                // first pattern.
                activity.patternLockView.setViewMode(2);
                pattern.clear();
                activity.firstPattern = "";
                activity.confirmPattern = "";
                ToastUtils.show(activity, "两次绘制的图案不同");
                activity.stateText.setText("绘制图案密码");
                break;
            }
            case "CLEAR_LOCK":
            {
                // This prompt is set on every attempt, before the comparison.
                activity.stateText.setText("绘制密码以解除锁定");
                // The saved value defaults to an empty string when no pattern has been stored.
                if (TextUtils.equals(patternString, (String) PrefsHelper.getValue(activity, "config", "lockPassword", "")))
                {
                    ToastUtils.show(activity, "已解锁");
                    // Clearing the lock writes an empty string rather than removing the key.
                    PrefsHelper.putValue(activity, "config", "lockPassword", "");
                    activity.finish();
                } else {
                    activity.stateText.setText("密码错误，请重新绘制");
                    activity.patternLockView.setViewMode(2);
                    pattern.clear();
                }
                break;
            }
            case "UNLOCK":
            {
                if (TextUtils.equals(patternString, (String) PrefsHelper.getValue(activity, "config", "lockPassword", "")))
                {
                    // A match opens MainActivity and finishes the lock screen, so Back does not
                    // return to it.
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else
                {
                    activity.stateText.setText("密码错误，请重新绘制");
                    activity.patternLockView.setViewMode(2);
                    pattern.clear();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onCleared()
    {
        Logger.debug(getClass().getName(), "Pattern has been cleared");
    }
}
