/*
 * An animated volume view with two modes read from XML. One is a wave of 20 sine curves over a
 * centre bar; the other is a strip of outlined rectangles that drifts right. setVolume sets a
 * target height and marks the level as rising when the input passes a threshold. Frames then grow
 * lineHeight toward that target and afterward let it decay back to a floor of 10. Wave mode
 * redraws at once but updates phase and height at most every refreshInterval ms; rectangle mode
 * redraws every 30 ms and updates height on every frame.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quavetia.snote.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义 VoiceLineView 控件
 * 两种模式：传统调谐波形、频谱
 *
 */

public class VoiceLineView extends View {

    // 模式值
    private final int lineMode = 0;
    private final int rectMode = 1;

    private int mode;//模式
    private int barColor = Color.BLACK;//频谱颜色
    private int lineColor = Color.BLACK;//线颜色
    private float lineThickness = 4;//线宽
    private int sensitivity = 4;//灵敏度
    private float maxVolume = 100;//最大的麦克风获取的电压
    private float phase = 0;//相位
    private boolean volumeRising = false;//是否呈增长趋势
    private float curveAmplitude = 1;//相对振幅
    /**
     * The current amplitude in pixels, floored at 10. In rectangle mode, a value of exactly 10
     * adds no extra height to new rectangles.
     */
    private float lineHeight = 10;//线高度
    private int step = 1;//步差
    private float targetVolume = 1;//电压还原
    /**
     * Grows by 6 px each rectangle-mode frame and is never reset.
     */
    private long scrollOffset = 50;//偏移量

    private float barWidth = 25;//频谱区宽度
    private float barGap = 5;//频谱区间隙
    private float rectHeight = 4;//频谱区高度
    private List<Rect> rects;//频谱区域
    private Paint barPaint;//频谱画笔
    private Paint linePaint;//线画笔
    private long lastPhaseTime = 0;//上一次相位变化
    private int refreshInterval = 90;//间隔时长
    /**
     * Created only in wave mode, the only mode in which drawWave runs.
     */
    List<Path> wavePaths = null;

    /**
     * With no attributes every setting takes its default, and the default wave mode gets its paths.
     */
    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs); // 提取自定义属性
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs); // 提取自定义属性
    }

    // 获取自定义属性
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.voiceView);
        // Any value other than rectMode takes the wave branches below and in onDraw.
        mode = ta.getInt(R.styleable.voiceView_viewMode, lineMode);
        lineColor = ta.getColor(R.styleable.voiceView_voiceLine, Color.BLACK);
        maxVolume = ta.getFloat(R.styleable.voiceView_maxVolume, 100.0f);
        sensitivity = ta.getInt(R.styleable.voiceView_sensibility, 4);
        // Only the chosen mode's attributes are read; all other fields keep their declared
        // defaults.
        if (mode == rectMode) {
            barWidth = ta.getDimension(R.styleable.voiceView_rectWidth, 25f);
            barGap = ta.getDimension(R.styleable.voiceView_rectSpace, 5f);
            rectHeight = ta.getDimension(R.styleable.voiceView_rectInitHeight, 4.0f);
        } else {
            barColor = ta.getColor(R.styleable.voiceView_middleLine, Color.BLACK);
            lineThickness = ta.getDimension(R.styleable.voiceView_middleLineHeight, 4.0F);
            refreshInterval = ta.getInt(R.styleable.voiceView_lineSpeed, 90);
            step = ta.getInt(R.styleable.voiceView_fineness, 1);
            wavePaths = new ArrayList<Path>(20);
            for (int i = 0; i < 20; i++) {
                wavePaths.add(new Path());
            }
        }
        // TypedArrays are pooled, so this one is recycled once reading is done.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == rectMode) {
            if (linePaint == null) {
                linePaint = new Paint();
                linePaint.setColor(lineColor);
                linePaint.setAntiAlias(true);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(2f);
            }

            if (rects == null) {
                rects = new LinkedList<Rect>();
            }

            // A slot is one bar plus one gap, 30 px by default. A rectangle is added only when
            // scrollOffset falls within the first 6 px of a slot. From the start value 50 in 6 px
            // steps, that happens every fifth frame, at offsets 62, 92 and so on.
            int mj = (int) (barGap + barWidth); //频谱区域宽度+频谱区域间隙
            if (scrollOffset % mj < 6) {
                // Placed so that after translating by scrollOffset, the new bar sits just left of
                // the screen. With the defaults at offset 62, l = -25 - 10 - 62 + 2 = -95 and r =
                // -70, which appear at -33 and -8.
                int l = (int) (-barWidth - 10 - scrollOffset + scrollOffset % mj);//频谱区域左端点x坐标
                // The total height is rectHeight, plus lineHeight when lineHeight is off its
                // floor, centred on the middle of the view.
                int t = (int) (getHeight() / 2 - rectHeight / 2 - (lineHeight == 10 ? 0 : lineHeight / 2));//频谱区域上端点y坐标
                int r = (int) (-10 - scrollOffset + scrollOffset % mj);//频谱区域右端点x坐标
                int b = (int) (getHeight() / 2 + rectHeight / 2 + (lineHeight == 10 ? 0 : lineHeight / 2));//频谱区域下端点y坐标
                Rect rect = new Rect(l, t, r, b);

                // Once more than width / slot + 2 rectangles are held (22 for a 600 px width and
                // 30 px slots), the oldest is dropped before each add.
                if (rects.size() > getWidth() / (barGap + barWidth) + 2) {
                    rects.remove(0);
                }

                rects.add(rect);
            }

            // Translating by the growing offset moves every stored rectangle 6 px right on each
            // frame.
            canvas.translate(scrollOffset, 0);
            for (int i = rects.size() - 1; i >= 0; i--) {
                canvas.drawRect(rects.get(i), linePaint);
            }
            scrollOffset += 6;

            // Rises by height / 30 (integer division) per frame while rising and still below the
            // target. Otherwise it decays by height / 30, or by height / 60 when below height /
            // 30, and is clamped to 10. For example, a 300 px view moves it 10 px per frame.
            if (lineHeight < targetVolume && volumeRising) {
                lineHeight += getHeight() / 30;
            } else {
                volumeRising = false;
                if (lineHeight <= 10) {
                    lineHeight = 10;
                } else if (lineHeight < getHeight() / 30) {
                    lineHeight -= getHeight() / 60;
                } else {
                    lineHeight -= getHeight() / 30;
                }
            }
        } else {
            //控制背景出现的黑线
            if (barPaint == null) {
                barPaint = new Paint();
                barPaint.setColor(barColor);
                barPaint.setAntiAlias(true);
            }
            canvas.save();
            canvas.drawRect(0, getHeight() / 2 - lineThickness / 2, getWidth(), getHeight() / 2 + lineThickness / 2, barPaint); // 重新调控中点y坐标
            canvas.restore();

            drawWave(canvas);
        }

        if (mode == rectMode) {
            postInvalidateDelayed(30);
        } else {
            // Requests the next frame at once; drawWave's timer sets how fast the wave actually
            // moves.
            invalidate();
        }
    }

    // 绘制波线
    private void drawWave(Canvas canvas) {

        // 超过间隔时长才推进相位并更新线高
        if (lastPhaseTime == 0 || System.currentTimeMillis() - lastPhaseTime > refreshInterval) {
            lastPhaseTime = System.currentTimeMillis();
            // phase is subtracted in radians, so each step shifts every curve along x.
            phase += 1.5;
            // Same height rule as rectangle mode, but applied only on frames where the interval
            // has passed.
            if (lineHeight < targetVolume && volumeRising) {
                lineHeight += getHeight() / 30;
            } else {
                volumeRising = false;
                if (lineHeight <= 10) {
                    lineHeight = 10;
                } else if (lineHeight < getHeight() / 30) {
                    lineHeight -= getHeight() / 60;
                } else {
                    lineHeight -= getHeight() / 30;
                }
            }
        }
        //设置paint
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2f);
        }

        canvas.save();
        int mCenterHeight = getHeight() / 2; // 波线的中点高度，波线围绕该中点对称上下浮动

        //重置path
        for (int i = 0; i < wavePaths.size(); i++) {
            // Each path restarts at the right edge on the centre line, where the x loop below
            // begins.
            wavePaths.get(i).reset();
            wavePaths.get(i).moveTo(getWidth(), getHeight() / 2);
        }
        // path 数据赋值
        for (float x = getWidth() - 1; x >= 0; x -= step) {
            // A parabolic envelope, 4·h·(x/w)·(1 - x/w). It is zero at both edges and equals
            // lineHeight at the centre. For example, w 400, h 50 and x 100 give 50 - 12.5 = 37.5.
            float scaling = ((4.0f * lineHeight * x) / getWidth()) - ((4.0f * lineHeight * x * x) / getWidth() / getWidth());//相对高度
            curveAmplitude = scaling;// 缓存当前的带正负值的振幅
            for (int i = 1; i <= wavePaths.size(); i++) {//绘制20条正弦线
                // Curve i is shifted by 1.22^i degrees, so the curves drift slightly apart.
                double sinValue = Math.sin((x - Math.pow(1.22, i)) * Math.PI / 180 - phase);//计算x点
                float offset = curveAmplitude * (float) sinValue;//添加偏移量
                // The scale is (2i - 15) / 20 of the offset. Curve 1 is inverted at -0.65, curves
                // 7 and 8 sit near the centre line at ∓0.05, and curve 20 reaches 1.25.
                wavePaths.get(i - 1).lineTo(x, ((2 * i * offset) / wavePaths.size()) - ((15 * offset) / wavePaths.size()) + mCenterHeight);//计算合适的弯曲度
            }
        }
        //绘制20条线
        for (int i = 0; i < wavePaths.size(); i++) {
            // The last path, which has the largest swing, is drawn opaque. Each other path gets
            // 130·i / 20 in integer math, so path 0 gets alpha 0 and is skipped, and path 18 gets
            // 117.
            if (i == wavePaths.size() - 1) {
                linePaint.setAlpha(255);
            } else {
                linePaint.setAlpha(130 * (i + 0) / wavePaths.size());
            }
            if (linePaint.getAlpha() > 0) {
                canvas.drawPath(wavePaths.get(i), linePaint);
            }
        }
        canvas.restore();
    }

    // 设置电压
    public void setVolume(int volume) {
        // The threshold is maxVolume·sensitivity / 25, which is 16 with the defaults; values at or
        // below it change nothing. Above it, the target is volume / maxVolume of half the view
        // height. For example, volume 50 on a 300 px view gives 75. Before layout, getHeight is 0,
        // so the target becomes 0.
        if (volume > maxVolume * sensitivity / 25) {//符合条件电压才增长
            volumeRising = true;
            targetVolume = getHeight() * volume / 2 / maxVolume;
        }
    }
}
