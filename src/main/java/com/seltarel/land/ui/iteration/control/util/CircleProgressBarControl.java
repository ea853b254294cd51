// Written from its callers (no copy in any package): a circular progress view, API as in com.dinuscxj:circleprogressbar.
package com.seltarel.land.ui.iteration.control.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

public class CircleProgressBarControl extends View {
    // 样式: 线条刻度 / 实心扇形 / 圆弧
    public static final int LINE = 0;
    public static final int SOLID = 1;
    public static final int SOLID_LINE = 2;
    // 渐变方式
    public static final int LINEAR = 0;
    public static final int RADIAL = 1;
    public static final int SWEEP = 2;

    private static final int LINE_COUNT = 45;
    private static final float LINE_WIDTH = 4f;

    private final RectF mProgressRectF = new RectF();
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mMax = 100;
    private int mProgress = 0;
    private int mStyle = LINE;
    private int mShader = LINEAR;
    private Paint.Cap mCap = Paint.Cap.BUTT;
    private float mProgressStrokeWidth = 10f;
    private float mProgressTextSize = 0f;
    private int mProgressStartColor = Color.parseColor("#fff2a670");
    private int mProgressEndColor = Color.parseColor("#fff2a670");
    private int mProgressBackgroundColor = Color.parseColor("#ffe3e3e5");

    public CircleProgressBarControl(Context context) {
        super(context);
        mProgressTextPaint.setTextAlign(Paint.Align.CENTER);
        updatePaint();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setStyle(int style) {
        mStyle = style;
        updatePaint();
        invalidate();
    }

    public void setShader(int shader) {
        mShader = shader;
        updateShader();
        invalidate();
    }

    public void setCap(Paint.Cap cap) {
        mCap = cap;
        updatePaint();
        invalidate();
    }

    public void setProgressStrokeWidth(float width) {
        mProgressStrokeWidth = width;
        updateRect(getWidth(), getHeight());
        updatePaint();
        invalidate();
    }

    public void setProgressTextSize(float size) {
        mProgressTextSize = size;
        mProgressTextPaint.setTextSize(size);
        invalidate();
    }

    public void setProgressStartColor(int color) {
        mProgressStartColor = color;
        updateShader();
        invalidate();
    }

    public void setProgressEndColor(int color) {
        mProgressEndColor = color;
        updateShader();
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        mProgressBackgroundColor = color;
        mProgressBackgroundPaint.setColor(color);
        invalidate();
    }

    private void updatePaint() {
        Paint.Style style = mStyle == SOLID ? Paint.Style.FILL : Paint.Style.STROKE;
        float width = mStyle == LINE ? LINE_WIDTH : mProgressStrokeWidth;
        for (Paint paint : new Paint[]{mProgressPaint, mProgressBackgroundPaint}) {
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(mCap);
        }
        mProgressPaint.setColor(mProgressStartColor);
        mProgressBackgroundPaint.setColor(mProgressBackgroundColor);
    }

    private void updateShader() {
        mProgressPaint.setColor(mProgressStartColor);
        if (mProgressStartColor == mProgressEndColor || mProgressRectF.width() <= 0) {
            mProgressPaint.setShader(null);
            return;
        }
        Shader shader;
        float cx = mProgressRectF.centerX(), cy = mProgressRectF.centerY();
        if (mShader == RADIAL) {
            shader = new RadialGradient(cx, cy, mProgressRectF.width() / 2, mProgressStartColor, mProgressEndColor, Shader.TileMode.CLAMP);
        } else if (mShader == SWEEP) {
            shader = new SweepGradient(cx, cy, mProgressStartColor, mProgressEndColor);
        } else {
            shader = new LinearGradient(mProgressRectF.left, mProgressRectF.top, mProgressRectF.left, mProgressRectF.bottom, mProgressStartColor, mProgressEndColor, Shader.TileMode.CLAMP);
        }
        mProgressPaint.setShader(shader);
    }

    private void updateRect(int w, int h) {
        float half = mStyle == SOLID ? 0 : mProgressStrokeWidth / 2;
        float radius = Math.min(w, h) / 2f;
        float cx = w / 2f, cy = h / 2f;
        mProgressRectF.set(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect(w, h);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = mMax > 0 ? 360f * mProgress / mMax : 0;
        switch (mStyle) {
            case LINE: {
                float cx = mProgressRectF.centerX(), cy = mProgressRectF.centerY();
                float outer = mProgressRectF.width() / 2, inner = outer - mProgressStrokeWidth;
                int done = (int) (LINE_COUNT * sweep / 360f);
                for (int i = 0; i < LINE_COUNT; i++) {
                    double angle = Math.toRadians(i * 360f / LINE_COUNT - 90);
                    float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
                    canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin,
                            i < done ? mProgressPaint : mProgressBackgroundPaint);
                }
                break;
            }
            case SOLID:
                canvas.drawArc(mProgressRectF, -90, 360, true, mProgressBackgroundPaint);
                canvas.drawArc(mProgressRectF, -90, sweep, true, mProgressPaint);
                break;
            default:
                canvas.drawArc(mProgressRectF, -90, 360, false, mProgressBackgroundPaint);
                canvas.drawArc(mProgressRectF, -90, sweep, false, mProgressPaint);
                break;
        }
        if (mProgressTextSize > 0) {
            mProgressTextPaint.setColor(mProgressStartColor);
            String text = (mMax > 0 ? mProgress * 100 / mMax : 0) + "%";
            Paint.FontMetrics fm = mProgressTextPaint.getFontMetrics();
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mProgressTextPaint);
        }
    }
}
