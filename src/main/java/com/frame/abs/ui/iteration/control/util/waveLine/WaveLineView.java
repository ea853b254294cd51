// Written from its callers (no copy in any package): an animated voice wave line, API as in Jay-Goo's WaveLineView.
package com.frame.abs.ui.iteration.control.util.waveLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class WaveLineView extends View {
    private static final int LINE_COUNT = 3;
    private static final long FRAME_TIME = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int sensibility = 5;// 灵敏度 1-10
    private int volume = 50;// 音量 0-100
    private float amplitude = 0f;
    private float phase = 0f;
    private boolean isAnimating = false;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!isAnimating) {
                return;
            }
            phase += 0.15f;
            float target = volume / 100f;
            amplitude += (target - amplitude) * sensibility / 20f;
            invalidate();
            postDelayed(this, FRAME_TIME);
        }
    };

    public WaveLineView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.parseColor("#2ED184"));
    }

    public void setSensibility(int sensibility) {
        this.sensibility = Math.max(1, Math.min(10, sensibility));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
        invalidate();
    }

    public void startAnim() {
        if (!isAnimating) {
            isAnimating = true;
            post(frame);
        }
    }

    public void stopAnim() {
        isAnimating = false;
        removeCallbacks(frame);
        amplitude = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        if (width <= 0) {
            return;
        }
        for (int line = 0; line < LINE_COUNT; line++) {
            float lineAmp = amplitude * centerY * (1f - line * 0.3f);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                // 两端收拢的正弦波
                float attenuation = (float) Math.sin(Math.PI * t);
                float y = centerY + lineAmp * attenuation * (float) Math.sin(4 * Math.PI * t + phase + line);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
