/*
 * Robolectric checks of the search screen, driven against a freshly initialised database that
 * holds four notes, one of them recycled. The test starts the activity and lets the main looper
 * settle, then types into the search box. It checks that typed symbols are stripped, and that the
 * result list, the tag group and the hint update as the text changes. It then taps the clear icon
 * and picks a tag, all in a single sequence.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Builds an unsaved note whose text is the title followed by a body line. The first and last
     * edit times are the same fixed value, and the recycle argument goes in the thirteenth
     * constructor slot.
     */
    private static SNotes note(String title, String label, String recycle) {
        String time = "2026-01-01-00-00-00";
        return new SNotes(null, time, time, title + "\n正文", new ArrayList<SnoteBean.InoteBean>(),
                new ArrayList<SnoteBean.InoteBean>(), new ArrayList<SnoteBean.InoteBean>(),
                new ArrayList<SnoteBean.InoteBean>(), label, null, null, title, recycle, null);
    }

    @Test
    public void typingAndTagsFilterNotesAndClearIconEmptiesTheBox() {
        SApplication.getInstance().initDatabase();
        // The fourth note has a recycle time, yet the query for "树" still returns it, so search
        // covers binned notes too.
        for (SNotes n : new SNotes[]{note("树", "备忘", null), note("花", "创意", null), note("草", "备忘", null),
                note("树2", null, "2026-01-02-00-00-00")}) {
            SApplication.getInstance().getDaoSession().getSNotesDao().insert(n);
        }
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two tags are expected because the notes carry two distinct labels; the repeated label
        // and the null label add none.
        assertEquals(2, a.tagGroup.getTags().length);
        assertEquals(0xFF3F51B5, ((ColorDrawable) a.llTop.getBackground()).getColor());

        // The box keeps only "树", so the trailing symbols are removed before the query runs.
        a.etSearch.setText("树!#");
        assertEquals("树", a.etSearch.getText().toString());
        assertEquals(2, a.listAdapter.getData().size());
        assertEquals("树", a.listAdapter.getData().get(0).getTitle());
        assertEquals("树2", a.listAdapter.getData().get(1).getTitle());
        assertEquals(View.GONE, a.tagGroup.getVisibility());
        assertEquals(View.GONE, a.tvHint.getVisibility());

        a.etSearch.setText("云");
        assertEquals(0, a.listAdapter.getData().size());
        assertEquals(View.VISIBLE, a.tvHint.getVisibility());

        long t = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the right edge lands on the clear icon. This empties the
        // box and brings the tag group back.
        a.etSearch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, a.etSearch.getRight() - 1, 5, 0));
        assertEquals("", a.etSearch.getText().toString());
        assertEquals(View.VISIBLE, a.tagGroup.getVisibility());

        // Child 1 is the second tag. Clicking it fills the box with that label, and the list
        // narrows to the note carrying it.
        a.tagGroup.getChildAt(1).performClick();
        assertEquals("创意", a.etSearch.getText().toString());
        assertEquals("花", a.listAdapter.getData().get(0).getTitle());
    }
}
