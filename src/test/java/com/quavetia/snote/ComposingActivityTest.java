/*
 * Drives the layout-settings screen from the main screen's Mi tab and steps its values up and down
 * to their limits with the big and small buttons. It also picks a colour and checks what each way
 * of leaving the screen writes to the "config" preferences. Every helper idles the main looper
 * after a tap, so posted work has run before the next lookup or assertion. The one test then
 * builds the screen twice more without an intent to check that the dialog's positive button and a
 * back press also store an edited line spacing.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.quavetia.snote.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposingActivityTest {

    /** Taps 排版设置 on the Mi page and opens the screen it starts. */
    private static ComposingActivity openFromMiPage() {
        SApplication.getInstance().initDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mi).performClick();
        // The Mi tab's content is only ready after the posted work from the tab click has run, so
        // the looper is idled before tv_mi_content_type is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mi_content_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching it, so the test builds
        // ComposingActivity itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ComposingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ComposingActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reopens the settings list with fab_back when closed, then taps an item. */
    private static void pick(ComposingActivity act, MaterialDialog settings, int item) {
        if (!settings.isShowing()) {
            click(act.findViewById(R.id.fab_back));
        }
        // The item row must already be laid out, or findViewHolderForAdapterPosition returns null
        // and the tap throws.
        click(settings.getRecyclerView().findViewHolderForAdapterPosition(item).itemView);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string.
     * A leaf that is not a TextView yields false, so a message drawn anywhere inside the window is
     * found.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int config(String key, Object def) {
        Object value = PrefsHelper.getValue(SApplication.getInstance(), "config", key, def);
        // A Float preference is rounded and any other value is cast to Integer, so 40.0f reads as
        // 40.
        return value instanceof Float ? Math.round((Float) value) : (Integer) value;
    }

    @Test
    public void stepsWithinLimitsPicksColourAndStoresOnOk() {
        ComposingActivity act = openFromMiPage();
        MaterialDialog settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("排版设置", settings.getTitleView().getText().toString());
        assertEquals(6, settings.getItems().size());

        // Item 2 shows fabBig. Ten steps up are enough to hit the upper limit, and item 0 then
        // takes eleven steps down to the lower one.
        pick(act, settings, 2);
        assertEquals(View.VISIBLE, act.fabBig.getVisibility());
        for (int i = 0; i < 10; i++) {
            click(act.fabBig);
        }
        assertTrue(shows(act.getWindow().getDecorView(), "已经达到最大值了"));
        pick(act, settings, 0);
        for (int i = 0; i < 11; i++) {
            click(act.fabSmall);
        }
        assertTrue(shows(act.getWindow().getDecorView(), "已经达到最小值了"));

        pick(act, settings, 3);
        // The colour chooser is a support fragment, not the dialog ShadowDialog tracks, so it is
        // found by scanning the fragment manager. The last match is kept.
        ColorChooserDialog chooser = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof ColorChooserDialog) {
                chooser = (ColorChooserDialog) f;
            }
        }
        assertNotNull(chooser);
        MaterialDialog colours = (MaterialDialog) chooser.getDialog();
        // The first swatch in md_grid is the colour later read back as #F44336.
        click(((GridView) colours.getCustomView().findViewById(R.id.md_grid)).getChildAt(0));
        click(colours.getActionButton(DialogAction.POSITIVE));

        // fab_ok finishes the screen and writes every value checked below.
        click(act.findViewById(R.id.fab_ok));
        assertTrue(act.isFinishing());
        assertEquals(31, config("fontSize", 0));
        assertEquals(0, config("innerLr", -1));
        assertEquals(20, config("innerUd", -1));
        assertEquals(40, config("lineSpace", 0f));
        assertEquals(Color.parseColor("#F44336"), config("fontColor", 0));

        // No intent is needed here, and the latest dialog is now this instance's settings list.
        // One fabBig step on item 4 moves lineSpace from 40 to 43, a step of 3.
        act = Robolectric.buildActivity(ComposingActivity.class).setup().get();
        settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        pick(act, settings, 4);
        click(act.fabBig);
        click(act.findViewById(R.id.fab_back));
        click(settings.getActionButton(DialogAction.POSITIVE));
        assertTrue(act.isFinishing());
        assertEquals(43, config("lineSpace", 0f));

        // A back press also stores: 43 plus one step gives 46, while fontSize keeps the 31 stored
        // earlier.
        act = Robolectric.buildActivity(ComposingActivity.class).setup().get();
        pick(act, (MaterialDialog) ShadowDialog.getLatestDialog(), 4);
        click(act.fabBig);
        act.onBackPressed();
        assertEquals(46, config("lineSpace", 0f));
        assertEquals(31, config("fontSize", 0));
    }
}
