/*
 * Checks the pattern drawn on the splash screen against the lockPassword value in the config
 * preferences. A match opens MainActivity and finishes the splash activity. A mismatch shows a
 * toast, switches the view to mode 2 and clears the dots so the user can try again. The start,
 * progress and clear callbacks only log.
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

final class SplashPatternListener implements PatternLockViewListener
{
    final SplashActivity activity;

    SplashPatternListener(SplashActivity splashActivity)
    {
        activity = splashActivity;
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
        // The saved value defaults to an empty string, and the drawn pattern is converted with
        // PatternLockUtils from the same view, so both sides use the same string form.
        if (TextUtils.equals(PatternLockUtils.patternToString(activity.patternLockView, pattern), (String)PrefsHelper.getValue(activity, "config", "lockPassword", "")))
        {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // Finishing removes the splash screen from the back stack, so Back does not return to
            // it.
            activity.finish();
        } else {
            ToastUtils.show(activity, "密码错误，请重新绘制");
            activity.patternLockView.setViewMode(2);
            pattern.clear();
        }
    }

    @Override
    public final void onCleared()
    {
        Logger.debug(getClass().getName(), "Pattern has been cleared");
    }
}
