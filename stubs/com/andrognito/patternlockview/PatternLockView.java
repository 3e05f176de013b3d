/*
 * Stand-in for PatternLockView 1.0 (com.andrognito.patternlockview), which no registry serves: only the
 * members this app calls. A 3x3 grid of dots spread evenly over the view; dragging a finger across
 * dot centres builds the pattern and reports it to the listeners, each time as a fresh mutable list.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    /**
     * The grid is always 3 by 3 in this stub, while the library lets the dot count be set through
     * its dotCount attribute or setDotCount.
     */
    private static final int SIZE = 3;
    private static final int MODE_WRONG = 2;

    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.WHITE;
    private int correctColor = Color.WHITE;
    private int wrongColor = Color.RED;
    private int viewMode;
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setWrongStateColor(int color) {
        wrongColor = color;
        invalidate();
    }

    /** 0 draws the pattern as correct, 2 as wrong. */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = 0;
        drawing = false;
        invalidate();
        for (PatternLockViewListener l : listeners) {
            l.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                viewMode = 0;
                drawing = true;
                addDotAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addDotAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    addDotAt(fingerX, fingerY);
                    if (!pattern.isEmpty()) {
                        for (PatternLockViewListener l : listeners) {
                            l.onComplete(new ArrayList<>(pattern));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot == null || pattern.contains(dot)) {
            return;
        }
        if (pattern.isEmpty()) {
            for (PatternLockViewListener l : listeners) {
                l.onStarted();
            }
        }
        // Only the dot under the finger is added in this stub, so a stroke from one dot straight
        // across an unused middle dot skips it; the library fills in the dot passed over before
        // adding the new one.
        pattern.add(dot);
        for (PatternLockViewListener l : listeners) {
            l.onProgress(new ArrayList<>(pattern));
        }
    }

    /** The dot whose centre is within a third of a cell of (x, y), or null. */
    private Dot dotAt(float x, float y) {
        float cellWidth = contentWidth() / (float) SIZE;
        float cellHeight = contentHeight() / (float) SIZE;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth);
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        float dx = x - centreX(column);
        float dy = y - centreY(row);
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        return dx * dx + dy * dy <= radius * radius ? Dot.DOTS[row][column] : null;
    }

    private int contentWidth() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        return width - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return height - getPaddingTop() - getPaddingBottom();
    }

    private float centreX(int column) {
        return getPaddingLeft() + (column + 0.5f) * contentWidth() / SIZE;
    }

    private float centreY(int row) {
        return getPaddingTop() + (row + 0.5f) * contentHeight() / SIZE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(contentWidth(), contentHeight()) / (SIZE * 10f);
        int stateColor = viewMode == MODE_WRONG ? wrongColor : correctColor;
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = pattern.contains(Dot.DOTS[row][column]);
                paint.setColor(selected ? stateColor : normalColor);
                canvas.drawCircle(centreX(column), centreY(row), selected ? radius * 1.5f : radius, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius);
        paint.setColor(stateColor);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centreX(from.column), centreY(from.row), centreX(to.column), centreY(to.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centreX(last.column), centreY(last.row), fingerX, fingerY, paint);
        }
    }

    /** One dot of the grid; there is one instance per dot. */
    public static final class Dot {
        static final Dot[][] DOTS = new Dot[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    DOTS[row][column] = new Dot(row, column);
                }
            }
        }

        final int row;
        final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** Row * 3 + column, 0 to 8 from the top left. */
        public int getId() {
            return row * SIZE + column;
        }
    }
}
