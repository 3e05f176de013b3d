/*
 * Tests how NoteTextView handles line markers, through key presses and through its toggle methods.
 * line builds a fresh view from styled text with the caret placed and a delete listener attached.
 * press sends a down and an up event for one key and reports the result as "text|caret", so each
 * assertion checks the edited text and the caret together. deletes gathers the text seen at each
 * delete-listener call; JUnit makes a new test instance per test, so it starts empty every time.
 */
package com.quavetia.snote;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.quavetia.snote.view.NoteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The marker rules of a note line: ▲ key point, ○N. numbered, ¤ to-do, ￠ done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteTextViewTest {
    private final List<String> deletes = new ArrayList<>();

    private NoteTextView line(String text, int caret) {
        // The text goes through buildStyledText before setText, so markers carry the view's
        // styling just as they do in a loaded note.
        NoteTextView view = new NoteTextView(RuntimeEnvironment.getApplication());
        view.setText(view.buildStyledText(text));
        view.setSelection(caret);
        view.setOnDeleteListener(() -> deletes.add(view.getText().toString()));
        return view;
    }

    /** Presses key with the caret at caret; returns the text and the caret after it as "text|caret". */
    private String press(int key, String text, int caret) {
        NoteTextView view = line(text, caret);
        // Both the down and the up event are dispatched, so the key is handled whichever of the
        // two the view acts on.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        return view.getText() + "|" + view.getSelectionStart();
    }

    @Test
    public void enterCarriesTheLineMarkerOntoTheNewLine() {
        // The caret at 3 is the end of "▲\ta"; Enter adds a newline plus the same marker and tab,
        // and the caret lands at 6, the end of the new text.
        assertEquals("▲\ta\n▲\t|6", press(KeyEvent.KEYCODE_ENTER, "▲\ta", 3));
        assertEquals("¤\ta\n¤\t|6", press(KeyEvent.KEYCODE_ENTER, "¤\ta", 3));
        assertEquals("￠\ta\n￠\t|6", press(KeyEvent.KEYCODE_ENTER, "￠\ta", 3));
        // A numbered line continues with the next number: "○9.a" gives "○10." and the caret at 9
        // (4 chars, a newline, 4 more).
        assertEquals("○9.a\n○10.|9", press(KeyEvent.KEYCODE_ENTER, "○9.a", 4));
        assertEquals("ab\ncd|3", press(KeyEvent.KEYCODE_ENTER, "abcd", 2));
        // "○" followed by text but no number and dot is not a marker, so Enter only splits the
        // line.
        assertEquals("○ab\n|4", press(KeyEvent.KEYCODE_ENTER, "○ab", 3));
    }

    @Test
    public void enterOnNumberedLineRenumbersTheNumberedLinesBelow() {
        // Enter after "○1.a" inserts "○2." and shifts the following numbered lines up by one until
        // the plain line "x"; the "○4.d" after it keeps its number, as does the digit inside "buy
        // 2". The caret is 8, which is 5 for "○1.a\n" plus 3 for "○2.".
        assertEquals("○1.a\n○2.\n○3.buy 2\n○4.c\nx\n○4.d|8",
                press(KeyEvent.KEYCODE_ENTER, "○1.a\n○2.buy 2\n○3.c\nx\n○4.d", 4));
    }

    @Test
    public void backspaceRightAfterMarkerRemovesIt() {
        // The caret at 4 sits just after "▲\t" on the second line; one backspace removes the whole
        // two-character marker and leaves the caret at 2, where the marker started.
        assertEquals("a\nb|2", press(KeyEvent.KEYCODE_DEL, "a\n▲\tb", 4));
        assertEquals("b|0", press(KeyEvent.KEYCODE_DEL, "¤\tb", 2));
        assertEquals("b|0", press(KeyEvent.KEYCODE_DEL, "￠\tb", 2));
        // With the caret after a body character, backspace deletes only that character and keeps
        // the marker.
        assertEquals("▲\tb|3", press(KeyEvent.KEYCODE_DEL, "▲\tbc", 4));
        // No marker removal here reports a delete to the listener.
        assertEquals(0, deletes.size());
    }

    @Test
    public void backspaceAfterNumberUnnumbersLineAndRenumbersBelow() {
        // The caret at 8 sits after "○2."; the line loses its number but keeps " 3" in its body,
        // the lines below drop to ○2 and ○3, and the caret moves to 5, the start of that line.
        assertEquals("○1.a\nb 3\n○2.c\n○3.d|5", press(KeyEvent.KEYCODE_DEL, "○1.a\n○2.b 3\n○3.c\n○4.d", 8));
        assertEquals("○1.a\n\n○2.c|5", press(KeyEvent.KEYCODE_DEL, "○1.a\n○2.\n○3.c", 8));
        // A two-digit number is removed as one marker: the caret at 4 is after "○12.".
        assertEquals("b|0", press(KeyEvent.KEYCODE_DEL, "○12.b", 4));
    }

    @Test
    public void backspaceAtLineStartOnlyReportsDelete() {
        // With nothing before the caret, the text is unchanged and the listener is called exactly
        // once.
        assertEquals("abc|0", press(KeyEvent.KEYCODE_DEL, "abc", 0));
        assertEquals(1, deletes.size());
    }

    @Test
    public void eachMarkerReplacesAnotherOnTheSameLine() {
        // The caret at 6 is the end of the second line, so each call acts on that line and swaps
        // out the marker already there.
        NoteTextView view = line("x\n○1.a", 6);
        view.toggleTriangle();
        assertEquals("x\n▲\ta", view.getText().toString());
        view.toggleCheckbox();
        assertEquals("x\n¤\ta", view.getText().toString());
        view.setNumberedItem(1);
        assertEquals("x\n○1.a", view.getText().toString());
        // After the number is swapped for a checkbox, a second toggleCheckbox removes the checkbox
        // marker.
        view.toggleCheckbox();
        view.toggleCheckbox();
        assertEquals("x\na", view.getText().toString());

        // The caret at 3 is inside "○12.", and the toggle still swaps the whole number for the
        // checkbox.
        view = line("○12.a", 3);
        view.toggleCheckbox();
        assertEquals("¤\ta", view.getText().toString());
        // A bare marker with no text after it survives buildStyledText and placing the caret at
        // the end.
        assertEquals("x\n¤", line("x\n¤", 3).getText().toString());
        assertEquals("x\n￠", line("x\n￠", 3).getText().toString());
    }
}
