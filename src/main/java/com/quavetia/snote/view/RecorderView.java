/*
 * Draws a square dial. It has a white disc, a base ring, a gradient ring turned by rotation, a
 * glowing dot placed at angle on the ring, and a 180-degree arc in the base colour whose start
 * follows arcSweep. That arc is drawn only while arcSweep is at most 180. start sets running and
 * requests a frame. While running is set, each onDraw advances the counters and calls invalidate,
 * so frames keep coming. reset zeroes the counters and showTime and moves the dot, but it requests
 * no redraw itself.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.quavetia.snote.R;
import com.quavetia.snote.util.DensityUtil;

/*
 * Circular recording indicator: a rotating sweep ring with a dot moving along the ring.
 */
public class RecorderView extends View {

    private Context context;
    /**
     * margin, strokeWidth and size are in dp and go through dp2px at draw and measure time. dotX
     * and dotY are computed in these same dp units.
     */
    private int margin = 7;
    private int strokeWidth = 6;
    private int size = 200;
    /**
     * Only stored, and cleared by reset; drawing never reads it.
     */
    private int showTime;
    private boolean running = false;
    /**
     * Grows from 0 to 182 in steps of 2. Once it passes 180, later frames turn rotation instead.
     */
    private float arcSweep = 0;
    /**
     * Dot position in degrees clockwise from the top of the ring; it wraps to 0 at 360.
     */
    private float angle = 0;
    private int reserved = 0;
    private int rotation = 0;
    private float dotX;
    private float dotY;

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public RecorderView(Context context) {
        this(context, null);
    }

    public RecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void start() {
        running = true;
        invalidate();
    }

    public final void reset() {
        angle = 0;
        updateDotPosition();
        rotation = 0;
        arcSweep = 0;
        running = false;
        showTime = 0;
    }

    /**
     * With the defaults, radius is (200 - 14) / 2 = 93. Then x = 93·sin + 100 and y = 93 - 93·cos
     * + 7. Angle 0 puts the dot at (100, 7), the top of the ring, and angle 90 puts it at (193,
     * 100).
     */
    private void updateDotPosition() {
        float radius = (size - (margin << 1)) / 2;
        float radians = (float) (angle * 3.1415926 / 180.0);
        dotX = (float) (radius * (Math.sin(radians)) + size / 2);
        dotY = (float) (radius - radius * (Math.cos(radians)) + margin);
    }

    public RecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Gives the dot a position before the first draw, even if start is never called.
        updateDotPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The radius is the literal 100 - margin, which equals size / 2 - margin only while size
        // is 200.
        canvas.drawCircle(DensityUtil.dp2px(context, size / 2), DensityUtil.dp2px(context, size / 2),
                DensityUtil.dp2px(context, 100 - margin), paint);
        Paint ringpaint = new Paint();
        ringpaint.setStyle(Paint.Style.STROKE);
        ringpaint.setStrokeWidth(DensityUtil.dp2px(context, strokeWidth));
        ringpaint.setColor(context.getResources().getColor(R.color.RoundColor));
        // Inset by margin from the measured size, which onMeasure fixes to a size-by-size square.
        RectF arcrect1 = new RectF(DensityUtil.dp2px(context, margin), DensityUtil.dp2px(context, margin),
                getWidth() - DensityUtil.dp2px(context, margin), getHeight() - DensityUtil.dp2px(context, margin));
        canvas.drawArc(arcrect1, 0, 360, false, ringpaint);
        // With null positions the 15 stops are spread evenly around the circle. Alpha rises from
        // zero to full along the list, so the ring fades in toward its end.
        int[] sweepingColors = new int[]{0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x1104F2C6,
                0x2204F2C6, 0x3304F2C6, 0x4404F2C6, 0x5504F2C6, 0x5504F2C6, 0x6604F2C6, 0x8804F2C6, 0x9904F2C6,
                0xFF04F2C6};
        Paint mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(DensityUtil.dp2px(context, strokeWidth));
        SweepGradient sweep1 = new SweepGradient(getWidth() / 2, getHeight() / 2, sweepingColors, null);
        Matrix matrix1 = new Matrix();
        // The net turn is rotation + 90 degrees about the centre, so the gradient's start (3
        // o'clock by default) moves with rotation.
        matrix1.setRotate(rotation - 90 + 180, getWidth() / 2, getHeight() / 2);
        sweep1.setLocalMatrix(matrix1);
        mPaint1.setShader(sweep1);
        RectF arcrect2 = new RectF(DensityUtil.dp2px(context, margin), DensityUtil.dp2px(context, margin),
                getWidth() - DensityUtil.dp2px(context, margin), getHeight() - DensityUtil.dp2px(context, margin));
        canvas.drawArc(arcrect2, rotation, 360, false, mPaint1);
        int[] colors = new int[]{0xFF03FAF6, 0x11FFFFFF};
        Paint dotPaint = new Paint();
        dotPaint.setColor(Color.BLUE);
        // dotX and dotY are dp values from updateDotPosition and are converted like the other
        // sizes. The glow runs over a 10 dp radius.
        RadialGradient dotShader = new RadialGradient(DensityUtil.dp2px(context, dotX), DensityUtil.dp2px(context, dotY),
                DensityUtil.dp2px(context, 10.0F), colors, null, Shader.TileMode.REPEAT);
        dotPaint.setShader(dotShader);
        canvas.drawCircle(DensityUtil.dp2px(context, dotX), DensityUtil.dp2px(context, dotY), DensityUtil.dp2px(context, 10.0F), dotPaint);
        // drawArc measures angles clockwise from 3 o'clock, so 270 is 12 o'clock. As arcSweep
        // grows, the covered half slides clockwise off the gradient.
        if (arcSweep <= 180) {
            Paint ringpaint1 = new Paint();
            ringpaint1.setStyle(Paint.Style.STROKE);
            ringpaint1.setStrokeWidth(DensityUtil.dp2px(context, strokeWidth));
            ringpaint1.setColor(context.getResources().getColor(R.color.RoundColor));
            RectF arcrect3 = new RectF(DensityUtil.dp2px(context, margin), DensityUtil.dp2px(context, margin),
                    getWidth() - DensityUtil.dp2px(context, margin), getHeight() - DensityUtil.dp2px(context, margin));
            canvas.drawArc(arcrect3, 270 + arcSweep, 180, false, ringpaint1);
        }
        canvas.save();
        if (running) {
            // Both counters step by 2, so they land exactly on 360 and the equality checks wrap
            // them. How fast they move depends on how often the system redraws.
            angle += 2;
            if (arcSweep <= 180)
                arcSweep += 2;
            else
                rotation += 2;
            if (angle == 360) {
                angle = 0;
            }
            if (rotation == 360) {
                rotation = 0;
            }
            updateDotPosition();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports size dp square.
        setMeasuredDimension(DensityUtil.dp2px(context, size), DensityUtil.dp2px(context, size));
    }
}
