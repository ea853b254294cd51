// Stand-in for Leonids (not served here): no particles; shows the given drawable over the parent at the emitter for the given time.
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystem {
    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final List<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float acceleration;
    private int accelerationAngle;
    private int minRotation, maxRotation;
    private float rotationSpeed;
    private long fadeOutMillis;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView shownView;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        this.speedMinX = speedMinX;
        this.speedMaxX = speedMaxX;
        this.speedMinY = speedMinY;
        this.speedMaxY = speedMaxY;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        this.minRotation = minAngle;
        this.maxRotation = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millis) {
        this.fadeOutMillis = millis;
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        show(emitter, timeToLive);
    }

    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        show(emitter, emittingTime + timeToLive);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        if (shownView != null) {
            shownView.animate().cancel();
            parentView.removeView(shownView);
            shownView = null;
        }
    }

    private void show(View emitter, long duration) {
        cancel();
        final ImageView view = new ImageView(parentView.getContext());
        view.setImageDrawable(drawable);
        int width = Math.max(drawable.getIntrinsicWidth(), 0);
        int height = Math.max(drawable.getIntrinsicHeight(), 0);

        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        view.setTranslationX(emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f - width / 2f);
        view.setTranslationY(emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f - height / 2f);
        parentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shownView = view;

        long fade = Math.min(fadeOutMillis, duration);
        if (fade > 0) {
            view.animate().alpha(0f).setStartDelay(duration - fade).setDuration(fade);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, duration);
    }
}
