package com.quavetia.snote.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.Const;
import com.quavetia.snote.R;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;
import com.quavetia.snote.view.lineheightedittext.CursorDrawable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * like if you click %th line's %id postion, and then you prefix a number, and press enter key,
 * then it shoud generate a new %th line and also prefix a number for you!
 */
public class NoteTextView extends AppCompatEditText {

    /**
     * Cursor look in pixels, fed to the CursorDrawable instances built in the three-argument
     * constructor. The constructor replaces the color with the style bar color and the height with
     * the doubled font height; the width stays 6 unless set.
     */
    private int cursorColor = Color.RED;
    private int cursorWidth = 6;
    private int cursorHeight = 100;
    /**
     * Holds the last "\n○N." string that Enter inserted on a numbered line; it is written only
     * when N is below 999.
     */
    public String lastNumberPrefix;
    private Rect rect;
    /**
     * Line count at the last divider redraw; onTextChanged compares it with getLineCount to decide
     * whether updateDivider must run.
     */
    private int lastLineCount;
    private boolean suppressFlag = false;
    private boolean pendingCommit = false;
    private boolean hasDivider = false;
    private Context context;
    /**
     * When positive, getLineCount returns this fixed value instead of the layout's count; -1
     * leaves the count to the layout.
     */
    private int finalLine = -1;

    /**
     * The other two constructors both end here. It reads the font size and style bar color from
     * the "config" preferences, derives the cursor size from them, then swaps the editor's cursor
     * drawables by reflection.
     */
    public NoteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view starts with no background; updateDivider sets a ruled one later when dividers
        // are on.
        this.setBackgroundDrawable(null);
        rect = new Rect();

        this.lastLineCount = this.getLineCount();
        float lineSpace = (Float) PrefsHelper.getValue(getContext(), "config", "lineSpace", 40f);
        int fontSize = (Integer) PrefsHelper.getValue(getContext(), "config", "fontSize", 22);
        int styleBarColor = (int) PrefsHelper.getValue(getContext(), "config", PrefsHelper
                .styleBarColorKey, getResources().getColor(R.color.color_toolbar_bg));

        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The cursor is twice the text height of a raw Paint at the configured size: ceil(descent
        // - ascent) shifted left once. If the metrics span 25.3px, that gives 26 << 1 = 52.
        setCursorHeight((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) << 1);
        setCursorColor(styleBarColor);
        // This must follow setCursorHeight and setCursorColor, because each CursorDrawable
        // receives the getters' values when built. Later setter calls change only the fields.
        // createEditorIfNeeded ensures mEditor exists before it is read; slots 0 and 1 of its
        // mCursorDrawable array each get a new drawable. Any exception in the chain is caught and
        // ignored, and construction finishes.
        try {
            Method m = TextView.class.getDeclaredMethod("createEditorIfNeeded");
            m.setAccessible(true);
            m.invoke(this);
            Field e = TextView.class.getDeclaredField("mEditor");
            Field cursor = Class.forName("android.widget.Editor").getDeclaredField
                    ("mCursorDrawable");
            e.setAccessible(true);
            cursor.setAccessible(true);
            Object arrayObject = cursor.get(e.get(this));
            Array.set(arrayObject, 0, new CursorDrawable(getCursorColor(), getCursorWidth(),
                    getCursorHeight()));
            Array.set(arrayObject, 1, new CursorDrawable(getCursorColor(),
                    getCursorWidth(), getCursorHeight()));
        } catch (Exception e) {
        }
    }

    /**
     * Only enables the divider check in onTextChanged; updateDivider still has to run once for the
     * first ruled background.
     */
    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }


    public int getTextCount() {
        return this.getText().toString().length();
    }

    public void setFinalLine(int finalLine) {
        this.finalLine = finalLine;
    }

    /**
     * updateDivider and onTextChanged call this override, so a positive finalLine also fixes the
     * ruled background's height and the view's height.
     */
    @Override
    public int getLineCount() {
        if (finalLine > 0) return finalLine;
        else
            return super.getLineCount();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    /**
     * Called by handleBackspace when Backspace is pressed with the caret at offset 0.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * The context field is assigned only here, after the chained constructors have run; the other
     * two constructors leave it null.
     */
    public NoteTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public NoteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getCursorColor() {
        return cursorColor;
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
    }

    public int getCursorWidth() {
        return cursorWidth;
    }

    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
    }

    public int getCursorHeight() {
        return cursorHeight;
    }

    public void setCursorHeight(int cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Notified at the end of each onTextChanged, after any restyling and before the divider check.
     */
    public interface OnTextChangedListener {
        void onTextChanged();
    }

    private NoteTextView.OnTextChangedListener textChangedListener;
    private int selectionCache;
    private OnDeleteListener deleteListener;

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int
            lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        Logger.log("onTextChanged...");
        // 组装样式
        int selection = getSelectionStart();
        // Only the caret's line is checked. If it starts with the done marker and the length
        // changed, the whole text is restyled, so the color span set by buildStyledText spreads
        // over the newly typed characters.
        String firstChar = getLinePrefix(1);
        if (TextUtils.equals(firstChar, "￠") && (lengthBefore != lengthAfter))  {//文字长度有变化时, 再重新装配样式
            SpannableStringBuilder spannableString = buildStyledText(text.toString());
            // setText re-enters onTextChanged with the same string, so lengthBefore equals
            // lengthAfter there and the restyle does not repeat. The caret saved above is restored
            // because setText does not keep it.
            this.setText(spannableString);
            setSelection(selection );
        }
        if (textChangedListener != null) {
            textChangedListener.onTextChanged();
        }
        // The divider is redrawn only when the line count has changed since the last
        // updateDivider.
        if (hasDivider) {
            if (lastLineCount != getLineCount()) {
                updateDivider();
            }
        }
    }

    /**
     * 按当前行数重新绘制分割线背景, 并调整高度
     */
    public final void updateDivider() {
        // The ruled drawable spans width by lineCount * lineHeight, with rules one line height
        // apart. The view height then becomes both paddings plus lineCount * lineHeight plus 5;
        // for paddings 10 and 10, line height 60 and 4 lines, that is 20 + 240 + 5 = 265.
        int width = getWidth();
        int lineHeight = getLineHeight();
        // Recording the count here stops onTextChanged from calling back until the count changes
        // again.
        lastLineCount = getLineCount();
        setBackgroundDrawable(new RuledDrawable(width, getLineCount() * lineHeight,
                lineHeight, Const.lineColor));
        Logger.log("notetext width:" + width + ";lineHeight:" + lineHeight + ";lineCount:"
                + lastLineCount);

        this.setHeight(getPaddingTop() + getPaddingBottom() + getLineHeight() *
                getLineCount() + 5);
    }

    /**
     * Enter is fully handled here. The caret line's marker is repeated on a new line, the text is
     * rebuilt with styles and the caret is placed, and true is returned so no default newline is
     * added. Backspace tries handleBackspace first and falls back to super; other keys go straight
     * to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.d("before enter lineHeight:" + getLineHeight());
            int selection = getSelectionStart();
            StringBuilder sb = new StringBuilder(getText().toString());
            // The marker comes from the line holding the caret before the insert.
            String firstChar = getLinePrefix(1);
            switch (firstChar) {
                case "¤"://todo item
                    // Three characters are inserted: newline, marker and tab. The caret set below
                    // moves only 2, and onSelectionChanged then pushes it past the tab.
                    sb.insert(getSelectionStart(), "\n¤\t");
                    break;
                case "▲":
                    sb.insert(getSelectionStart(), "\n▲\t");
                    break;
                case "￠":
                    // A line added after a done item starts as done too. The caret moves 1, onto
                    // the new line's start, and onSelectionChanged pushes it to selection + 3,
                    // after the tab.
                    sb.insert(getSelectionStart(), "\n￠\t");
                    break;
                case "○"://numbered list
                    // The number is read from the first six characters of the line, the marker
                    // plus one to four characters before the dot. New numbers stop below 999.
                    String prefix = getLinePrefix(6);
                    int index = prefix.indexOf(".");
                    int nextPrefix = -1;
                    if (index > 1 && index < 6) {
                        // For the line "○12.x", the prefix is the whole line, the dot is at index
                        // 4 and oldPrefix is 12, so "\n○13." is inserted at the caret.
                        int oldPrefix = Integer.parseInt(prefix.substring(1, index));
                        nextPrefix = oldPrefix + 1;
                        if (nextPrefix < 999) {
                            lastNumberPrefix = "\n○" + nextPrefix + ".";
                            sb.insert(getSelectionStart(), lastNumberPrefix);
                        }
                    } else {
                        // A marker line with no number before a dot gets a plain new line.
                        sb.insert(getSelectionStart(), "\n");
                        break;
                    }
                    // start points just after the inserted newline, so before ends with it and
                    // after begins with the new "○N." line.
                    int start = getSelectionStart() + 1;
                    String before = sb.toString().substring(0, start);
                    String after = sb.toString().substring(start);

                    // The lines below the new one are renumbered upward while they start with the
                    // marker; the first empty or plain line ends the run. With the caret after
                    // "a", "○1.a\n○2.b" becomes "○1.a\n○2.\n○3.b".
                    if (after.contains("\n")) {
                        String[] afters = after.split("\n");
                        for (int i = 1; i < afters.length; i++) {
                            String s = afters[i];
                            if ((s.length() > 0) && TextUtils.equals(String.valueOf(s.charAt(0)), "○")) {
                                String su = s.substring(1, s.indexOf("."));
                                nextPrefix++;
                                afters[i] = "○" + nextPrefix + s.substring(s.indexOf("."));
                            } else break;
                        }

                        StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < afters.length; i++) {
                            if (i == 0) {
                                sb1.append(afters[i]);
                            } else sb1.append("\n" + afters[i]);
                        }

                        String todo = before + sb1.toString();
                        sb = new StringBuilder(todo);
                    }

                    break;
                default:
                    sb.insert(getSelectionStart(), "\n");
            }
            // The caret moves past the inserted "\n○N.", whose length grows with the digits of N.
            // For example, after line "○9." the next number is 10, so the caret moves 5 places for
            // "\n○10.". A marker line with no number moves it 1.
            int sortNum = getSortNum() + 1;
            // sortNum was read before this setText, from the caret's old line, so it equals the
            // number just inserted.
            SpannableStringBuilder span = buildStyledText(sb.toString());
            this.setText(span);
            // "▲" and "¤" move the caret 2, one short of the inserted prefix; "￠" and plain lines
            // move it 1. onSelectionChanged then moves any caret left inside a prefix to the
            // prefix's end.
            setSelection(TextUtils.equals("▲", firstChar) ? selection + 2 : TextUtils.equals
                    ("¤", firstChar) ? selection + 2 : TextUtils.equals("○",
                    firstChar) ? sortNum >= 100 ? selection + 6 : sortNum >= 10 ? selection + 5 :
                    sortNum > 1 ? selection + 4 : selection + 1 : selection + 1);

            LogUtils.d("after enter lineHeight:" + getLineHeight());
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A false result lets the normal delete run, including at offset 0, where the delete
            // listener has already been told.
            handled = handleBackspace();
            if (!handled) {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * @return 是否已处理退格
     */
    private boolean handleBackspace() {
        // A prefix is removed as a whole only when the caret sits right after it. Anywhere else
        // false is returned and the key's default delete runs.
        boolean handled = false;
        // At offset 0 nothing precedes the caret in this view, so the delete listener is notified
        // and the key still counts as unhandled.
        if (getSelectionStart() == 0) {
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        } else {
            String firstChar = getLinePrefix(1);
            int start = getCurrentLineStartIndex();
            int selection = getSelectionStart();
            String allString = getText().toString();
            StringBuilder sb = new StringBuilder(allString);
            switch (firstChar) {
                case "○":  /*当前有序列表*/
                    // endIndex is the offset right after the line's dot. For "○12.abc" starting at
                    // 10, the dot is at 3 in the line, endIndex is 14, and oldPrefix parses "12"
                    // from offsets 11 to 13.
                    int endIndex = start + getCurrentLine().indexOf(".") + 1;
                    if (selection == endIndex) {
                        int oldPrefix = Integer.parseInt(sb.substring(start + 1, endIndex - 1));
                        String before = sb.toString().substring(0, start);
                        String after = sb.toString().substring(endIndex);
                        // before and after were cut from the text before this delete. When after
                        // has a newline, sb is rebuilt from them below, which drops the same
                        // prefix.
                        sb.delete(start, endIndex);

                        if (after.contains("\n")) {
                            String[] afters = after.split("\n");
                            // afters[0] is the rest of this line; the lines below start at index 1.
                            for (int i = 1; i < afters.length; i++) {
                                String s = afters[i];
                                // Each following numbered line loses one, so "○13.d" becomes
                                // "○12.d", until the first line without the marker.
                                if ((s.length() > 0) && TextUtils.equals(String.valueOf(s.charAt(0)), "○")) {
                                    String su = s.substring(1, s.indexOf("."));
                                    afters[i] = "○" + (Integer.parseInt(su) - 1) + s.substring(s.indexOf("."));
                                } else break;
                            }

                            StringBuilder sb1 = new StringBuilder();
                            for (int i = 0; i < afters.length; i++) {
                                if (i == 0) {
                                    sb1.append(afters[i]);
                                } else sb1.append("\n" + afters[i]);
                            }

                            String todo = before + sb1.toString();
                            sb = new StringBuilder(todo);
                        }


                        SpannableStringBuilder span = buildStyledText(sb.toString());
                        this.setText(span);
                        handled = true;
                        // The caret goes back by the prefix length, which is the digits plus
                        // marker and dot. With oldPrefix 12 it moves 4, from 14 to 10, the line
                        // start.
                        int finalSelection = 0;
                        if (oldPrefix >= 100) finalSelection = selection - 5;
                        else if (oldPrefix >= 10) finalSelection = selection - 4;
                        else if (oldPrefix > 0) finalSelection = selection - 3;
                        setSelection(finalSelection);
                    }
                    break;
                case "¤": /*代办事项*/
                    /*前三个位置*/
                    if (selection == start + 2) {
                        // The caret sits right after the marker and tab at offsets start and start
                        // + 1. Both are deleted and the caret moves back 2 with them; the key-mark
                        // and done cases below work the same way.
                        sb.delete(selection - 2, selection);
                        SpannableStringBuilder span = buildStyledText(sb.toString());
                        this.setText(span);
                        setSelection(selection - 2);
                        handled = true;
                    }
                    break;
                case "▲":  /*重点标识*/
                    /*前三个位置*/
                    if (selection == start + 2) {
                        sb.delete(selection - 2, selection);
                        SpannableStringBuilder span = buildStyledText(sb.toString());
                        this.setText(span);
                        setSelection(selection - 2);
                        handled = true;
                    }
                    break;
                case "￠": /*已完成事项*/
                    /*前三个位置*/
                    if (selection == start + 2) {
                        sb.delete(selection - 2, selection);
                        SpannableStringBuilder span = buildStyledText(sb.toString());
                        this.setText(span);
                        setSelection(selection - 2);
                        handled = true;
                    }
                    break;
                default:
            }
        }
        return handled;
    }

    /**
     * Returns the current line's number. It returns 0 when the line is not numbered or has nothing
     * before its dot, and 1 when the characters before the dot are not all digits.
     */
    public int getSortNum() {
        int sort = 0;
        String firstChar = getLinePrefix(1);
        // 首先判断是否是数字列表, 如果不是直接返回0
        if (TextUtils.equals(firstChar, "○")) {
            // 如果是首个字符, 则判断第一个点的位置, 如果在第7个字符前, 则认为是数字列表
            String linePrefix = getLinePrefix(6);
            // The dot must sit at index 2 to 5 of the first six characters, allowing one to four
            // characters between marker and dot; "○7.x" gives 7.
            int index = linePrefix.indexOf(".");
            if (index > 1 && index < 6) {
                String prefix = linePrefix.substring(1, index >= linePrefix.length() ?
                        linePrefix.length() : index);
                // "[0-9]*" matches digits only, so "○a1.x" falls back to 1.
                Pattern pattern = Pattern.compile("[0-9]*");
                if (pattern.matcher(prefix).matches()) {
                    sort = Integer.parseInt(prefix);
                } else sort = 1;
            }
        }
        return sort;
    }

    /**
     * Offset just after the last newline before the caret, or 0 on the first line; for "ab\ncd"
     * with the caret at 4 it returns 3.
     */
    public int getCurrentLineStartIndex() {
        String trim = getText().toString().substring(0, getSelectionStart());
        int start = 0;
        if (trim.contains("\n")) {
            start = trim.lastIndexOf("\n") + 1;
        }
        return start;
    }

    /**
     * Returns at most count leading characters of the caret's line, or the whole line if it is
     * shorter. An empty line gives "", which every marker switch sends to its default branch.
     */
    final String getLinePrefix(int count) {
        String currentLine = getCurrentLine();
        if (currentLine != null) {
            return currentLine.length() > count ? currentLine.substring(0, count) : currentLine
                    .substring(0, currentLine.length());
        } else return "";
    }

    /**
     * The line runs from the newline before the caret to the next newline at or after it, both
     * excluded. For "ab\ncd\nef" with the caret at 4, start is 3 and end is 5, giving "cd".
     */
    public String getCurrentLine() {
        String allContent = getText().toString();
        int selection = getSelectionStart();
        String before = allContent.substring(0, selection);
        String afters = allContent.substring(selection);
        // 不需要判断是否包含前后都没有 “/n” 的情况, 因为你写入整行字符串只有通过回车, 再加上首行也默认顶格这个限制,
        // 就能做到当整行都没有/n的情况的前后端默认值, 一个是0, 一个是字符串长度
        int start = before.contains("\n") ? before.lastIndexOf("\n") + 1 : 0;
        int end = afters.contains("\n") ? selection + afters.indexOf("\n") : allContent.length();
        String currentLine = allContent.substring(start, end);

        return currentLine;
    }

    // 在指定位置之后切换待办/已完成标记
    static void toggleCheckState(NoteTextView view, int position) {
        // The marker to flip is chosen from the caret's line, but the character replaced is the
        // first one of that kind at or after position. The whole text is restyled, so the done
        // color span appears or disappears with the marker.
        String allString = view.getText().toString();
        String before = allString.substring(0, position);
        String after = allString.substring(position);
        String firstChar = view.getLinePrefix(1);
        if (TextUtils.equals(firstChar, "¤")) {
            after = after.replaceFirst("¤", "￠");
        } else if (TextUtils.equals(firstChar, "￠")) {
            after = after.replaceFirst("￠", "¤");
        }
        view.setText(view.buildStyledText(before + after));
    }

    /**
     * 把各种前缀标记替换为对应的图片样式
     *
     * @param text 原始文本
     * @return 带样式的文本
     */
    public final SpannableStringBuilder buildStyledText(String text) {
        // Each pass scans the whole text, not only line starts, so a marker character anywhere is
        // drawn as its image. The marker characters stay in the text and only spans are added,
        // which is why the line parsing elsewhere can work on toString().
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        /*
        * add did mode to spannablestring
        * */
        Bitmap bitmap = TextBitmapCache.getDidBitmap(getContext());

        Pattern mPattern = Pattern.compile("￠");
        Matcher mMatcher = mPattern.matcher(text);
        //设置图片到匹配到的标记.
        while (mMatcher.find()) {
            int start = mMatcher.start();
            int end = mMatcher.end();
            spannableString.setSpan(new VerticalImageSpan(bitmap), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span covers the marker and the next character, normally the tab, clipped at the
            // text end; a done marker at 20 in a 30-character text gets offsets 20 to 22.
            spannableString.setSpan(new NoteTagSpan(this, start, end), start,
                    Math.min(end + 1, text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // end2 is the next newline at or after the marker, or the text end, so the done color
            // runs from the marker to the end of its line.
            String after = text.substring(start);
            String before = text.substring(0, start);
            int end2 = 0;
            if (after.contains("\n")) {
                end2 = before.length() + after.indexOf("\n");
            } else {
                end2 = text.length();
            }
            if (end2 > start) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R
                        .color.colorDid)), start, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        /*
        * add todo list to spannablestring
        * */
        bitmap = TextBitmapCache.getStrokeBitmap(getContext());
        LogUtils.d("bitmap todo height:" + bitmap.getWidth());
        mPattern = Pattern.compile("¤");
        mMatcher = mPattern.matcher(text);
        //设置图片到匹配到的标记.
        while (mMatcher.find()) {
            int start = mMatcher.start();
            int end = mMatcher.end();
            spannableString.setSpan(new VerticalImageSpan(bitmap), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoteLinkSpan(this, start, end), start,
                    Math.min(end + 1, text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /*
        * add triangle to spannablestring
        * */
        int configColor = (int) PrefsHelper.getValue(getContext(), "config", "fontColor", Const.defaultFontColor);
        bitmap = TextBitmapCache.getCircleBitmap(getContext(), configColor);


        mPattern = Pattern.compile("▲");
        mMatcher = mPattern.matcher(text);
        //设置图片到匹配到的标记.
        while (mMatcher.find()) {
            int start = mMatcher.start();
            int end = mMatcher.end();
            spannableString.setSpan(new VerticalImageSpan(bitmap), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /*
        * add point to spannablestring
        * */
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.space);

        // Numbered-list markers use the space drawable, decoded from resources on each call
        // instead of being taken from TextBitmapCache.
        mPattern = Pattern.compile("○");
        mMatcher = mPattern.matcher(text);
        //设置图片到匹配到的标记.
        while (mMatcher.find()) {
            int start = mMatcher.start();
            int end = mMatcher.end();
            spannableString.setSpan(new VerticalImageSpan(bitmap), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Receives every caret move from onSelectionChanged, and each ACTION_UP from onTouchEvent that
     * does not hit a clickable span.
     */
    OnNoteClickListener noteClickListener;

    public interface OnNoteClickListener {
        void onNoteTouchUp();

        void onCursorMoved(int selectStart);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret out of a line's prefix: start becomes the offset right after the prefix,
        // and a caret at or before that offset is moved there.
        super.onSelectionChanged(selStart, selEnd);
        LogUtils.d("select change .. selStart:" + selStart + ";selEnd:" + selEnd);
        if (noteClickListener != null) {
            noteClickListener.onCursorMoved(selStart);
        }
        selectionCache = selStart;
        String before = getText().toString().substring(0, selStart);
        if (before == null) return;
        String firstChar = getLinePrefix(1);
        int start = before.contains("\n") ? before.lastIndexOf("\n") : -1;

        switch (firstChar) {
            case "○": //numberd list
                start += 3 + String.valueOf(getSortNum()).length();
                break;
            case "¤": //todo item
                start += 3;
                break;
            case "▲":
                start += 3;
                break;
            case "￠":
                start += 3;
                break;
            default:
        }
        // Plain lines never move, since their start is the newline itself, which always lies
        // before the caret. A target past the text end is clamped to the length.
        if (selStart <= start) {
            if (start < getText().toString().length()) {
                setSelection(start);
            } else {
                setSelection(getText().toString().length());
            }
        }
    }

    @Override
    public void setSelection(int index) {
        // An index past the text length is logged and dropped instead of reaching super, so the
        // caret stays where it was.
        Logger.log("setSelect:" + index);
        if (getText().length() < index) {
            Logger.log("光标角标越界");
        } else
            super.setSelection(index);
    }

    /**
     * When false, onTouchEvent ignores every touch and returns false.
     */
    private boolean touchable = true;

    /**
     * 切换当前行的重点标识
     */
    public final void toggleTriangle() {
        // 先判断是否存在其他形式, 如果有就先切换为文本, 再做处理
        String currentType = getLinePrefix(1);
        // Any other prefix is stripped first, so the line read again below starts with plain text.
        // For example, "¤\tabc" becomes "abc" and then "▲\tabc".
        if (TextUtils.equals(currentType, "○")) {
            setNumberedItem(-1);
        }
        if (TextUtils.equals(currentType, "¤")) {
            toggleCheckbox();
        }
        if (TextUtils.equals(currentType, "￠")) {
            toggleCheckbox();
        }

        String firstChar = getLinePrefix(1);
        int selection = getSelectionStart();

        String allString = getText().toString();
        StringBuilder sb = new StringBuilder(allString);
        String before = sb.substring(0, selection);
        // sel is the start of the caret's line. The prefix is always inserted or removed there,
        // and the caret shifts by its two characters.
        int sel = before.contains("\n") ? before.lastIndexOf("\n") + 1 : 0;

        switch (firstChar) {
            case "▲":  /*重点标识*/
                sb.delete(sel, sel + 2);
                selection -= 2;
                break;
            default:
                sb.insert(sel, "▲\t");
                selection += 2;
        }

        SpannableStringBuilder span = buildStyledText(sb.toString());
        this.setText(span);
        setSelection(selection);
    }

    public final void toggleCheckbox() {

        LogUtils.d("before todo lineHeight:" + getLineHeight());
        // 先判断是否存在其他形式, 如果有就先切换为文本, 再做处理
        String currentType = getLinePrefix(1);
        if (TextUtils.equals(currentType, "○")) {
            setNumberedItem(-1);
        }
        if (TextUtils.equals(currentType, "▲")) {
            toggleTriangle();
        }
        String firstChar = getLinePrefix(1);
        int selection = getSelectionStart();

        String allString = getText().toString();
        StringBuilder sb = new StringBuilder(allString);
        String before = sb.substring(0, selection);
        int sel = before.contains("\n") ? before.lastIndexOf("\n") + 1 : 0;

        switch (firstChar) {
            case "¤": /*代办事项*/
                sb.delete(sel, sel + 2);
                selection -= 2;
                break;
            case "￠": /*已完成事项*/
                sb.delete(sel, sel + 2);
                selection -= 2;
                break;
            default:
                sb.insert(sel, "¤\t");
                selection += 2;
        }

        SpannableStringBuilder span = buildStyledText(sb.toString());
        this.setText(span);
        setSelection(selection);
        LogUtils.d("after todo lineHeight:" + getLineHeight());
    }

    /**
     * Values above 999 are ignored. Inserting "○N." moves the caret by 3, which matches a
     * single-digit N; removing one deletes the whole prefix up to its dot.
     */
    public final void setNumberedItem(int index) {
        // Removal ignores index; toggleTriangle and toggleCheckbox pass -1 only to strip a prefix.
        if (index > 999) return;
        // 先判断是否存在其他形式, 如果有就先切换为文本, 再做处理
        String currentType = getLinePrefix(1);
        if (TextUtils.equals(currentType, "▲")) {
            toggleTriangle();
        }
        if (TextUtils.equals(currentType, "¤")) {
            toggleCheckbox();
        }
        if (TextUtils.equals(currentType, "￠")) {
            toggleCheckbox();
        }

        String firstChar = getLinePrefix(1);
        int selection = getSelectionStart();

        String allString = getText().toString();
        StringBuilder sb = new StringBuilder(allString);
        String before = sb.substring(0, selection);
        int sel = before.contains("\n") ? before.lastIndexOf("\n") + 1 : 0;

        switch (firstChar) {
            case "○":  /*当前有序列表*/
                // prefixLength runs from the marker through the dot, 4 for "○12.".
                int prefixLength = getCurrentLine().indexOf(".") + 1;
                sb.delete(sel, sel + prefixLength);
                selection -= prefixLength;
                break;
            default:
                // With the caret at the line start and index 10, the caret lands at 3, inside the
                // 4-character "○10.", and onSelectionChanged moves it past the dot.
                sb.insert(sel, "○" + index + ".");
                selection += 3;
        }

        SpannableStringBuilder span = buildStyledText(sb.toString());
        this.setText(span);
        setSelection(selection);
    }

    /**
     * The last down and up positions; they are reset together when a listener is set and the last
     * up matched the last down exactly.
     */
    float downX = -1, downY = -1, upX = 0, upY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!touchable) {
            return false;
        }
        int action = event.getAction();
        Editable text = this.getText();
        // Only a finger lift is checked for spans. The touch point becomes a text offset by
        // removing padding and adding scroll, then mapping the line and horizontal position to an
        // offset.
        if (text instanceof SpannableStringBuilder && action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= this.getTotalPaddingLeft();
            y -= this.getTotalPaddingTop();

            x += this.getScrollX();
            y += this.getScrollY();

            Layout layout = this.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = ((SpannableStringBuilder) text).getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                super.onTouchEvent(event);
                String firstChar = getLinePrefix(1);
                int start = getCurrentLineStartIndex();
                if ((TextUtils.equals(firstChar, "¤") || TextUtils.equals(firstChar, "￠"))
                        && (off == start || off == start + 1)) {
                    spans[0].onClick(this);
                }
                return true;
            }
        }
        // Without a span hit, the event goes to super and its result is returned. Down and up
        // positions are recorded, and each up notifies noteClickListener.
        boolean isSpan = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                if (noteClickListener != null) noteClickListener.onNoteTouchUp();
        }
        if (noteClickListener != null && downX == upX && downY == upY) {
            downX = -1;
            downY = -1;
            upX = 0;
            upY = 0;
        }
        return isSpan;
    }


    public void setOnNoteClickListener(OnNoteClickListener noteClickListener) {
        this.noteClickListener = noteClickListener;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each input connection the keyboard receives is wrapped in NoteInputConnection, which
        // forwards to the one super builds.
        return new NoteInputConnection(super.onCreateInputConnection(outAttrs));
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        textChangedListener = onTextChangedListener;
    }

    /**
     * Passing false for mutable fixes the wrapper to the target given here, so setTarget cannot
     * swap it later.
     */
    final class NoteInputConnection extends InputConnectionWrapper implements InputConnection {

        public NoteInputConnection(InputConnection target) {
            super(target, false);
        }

        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            pendingCommit = true;
            return super.commitText(text, newCursorPosition);
        }
    }
}
