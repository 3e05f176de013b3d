/*
 * Opens the pattern lock screen from the Mi tab's encryption entry. It runs in NEW_LOCK mode when
 * no pattern is stored under "lockPassword" and in CLEAR_LOCK mode when one is. Each test feeds
 * dot indices through PatternDrawing.draw and checks the prompt text, the latest toast, the stored
 * pattern string and whether the screen finished. Setting a lock takes two matching drawings of at
 * least four dots, and clearing takes one drawing equal to the stored one.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavetia.snote.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps 加密 on the Mi page and opens the lock screen it asks for. */
    private LockActivity openFromMiPage(String expectedMode) {
        SApplication.getInstance().initDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mi_encryption).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());
        // The mode travels in the "data" extra. The tests expect NEW_LOCK with nothing stored and
        // CLEAR_LOCK once "0125" is stored.
        assertEquals(expectedMode, intent.getStringExtra("data"));
        return Robolectric.buildActivity(LockActivity.class, intent).setup().get();
    }

    private static String password(Application app) {
        // An empty string is the default, and the tests use it as "no lock stored".
        return (String) PrefsHelper.getValue(app, "config", "lockPassword", "");
    }

    @Test
    public void newLockIsStoredWhenDrawnTwiceAlike() {
        LockActivity lock = openFromMiPage("NEW_LOCK");
        assertEquals("绘制图案密码", lock.stateText.getText().toString());
        // A valid first drawing switches the prompt to the confirm step.
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 5);
        assertEquals("再次绘制图案确认密码", lock.stateText.getText().toString());
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 5);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The pattern is stored as its dot indices in order, so 0, 1, 2, 5 becomes "0125".
        assertEquals("0125", password(app));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void newLockRejectsShortAndMismatchedPatterns() {
        LockActivity lock = openFromMiPage("NEW_LOCK");
        // Three dots are rejected with a toast, and the prompt stays on the first step.
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2);
        assertEquals("至少需要四个点连接", ShadowToast.getTextOfLatestToast());
        assertEquals("绘制图案密码", lock.stateText.getText().toString());

        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 5);
        // A second drawing that differs resets to the first step. The next drawing, 0124, is then
        // taken as a new first drawing, and nothing is stored.
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 4);
        assertEquals("两次绘制的图案不同", ShadowToast.getTextOfLatestToast());
        assertEquals("绘制图案密码", lock.stateText.getText().toString());
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 4);
        assertEquals("再次绘制图案确认密码", lock.stateText.getText().toString());
        assertEquals("", password(app));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void clearLockNeedsTheStoredPattern() {
        PrefsHelper.putValue(app, "config", "lockPassword", "0125");
        LockActivity lock = openFromMiPage("CLEAR_LOCK");
        assertEquals("绘制图案解除密码锁", lock.stateText.getText().toString());
        // A wrong pattern keeps the stored one and leaves the screen open.
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 4);
        assertEquals("密码错误，请重新绘制", lock.stateText.getText().toString());
        assertEquals("0125", password(app));
        assertFalse(lock.isFinishing());

        // The matching pattern clears the stored value to "" and finishes.
        PatternDrawing.draw(lock.patternLockView, 0, 1, 2, 5);
        assertEquals("已解锁", ShadowToast.getTextOfLatestToast());
        assertEquals("", password(app));
        assertTrue(lock.isFinishing());
    }
}
