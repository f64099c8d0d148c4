// Stand-in for the circular seek-bar widget (com.skumar.flexibleciruclarseekbar): an arc with a value between min and max, set by touch or by code.
package com.skumar.flexibleciruclarseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The arc starts arcRotation degrees from 12 o'clock (clockwise) and spans sweepAngle degrees.
 * Every setProgress reports onProgressChanged (fromUser false), also when the value is the same.
 */
public class CircularSeekBar extends View {
    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marks = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnCircularSeekBarChangeListener listener;
    private boolean drawMarkings, dotMarkers, roundedEdges;
    private int sweepAngle = 270, arcRotation = -135, arcThickness = 10, min = 0, max = 100, valueStep = 1, needleDistance;
    private float progress;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.LTGRAY);
        fill.setStyle(Paint.Style.STROKE);
        fill.setColor(Color.rgb(0x21, 0x96, 0xF3));
        marks.setColor(Color.GRAY);
        marks.setStrokeWidth(2f);
    }

    public void setDrawMarkings(boolean draw) { drawMarkings = draw; invalidate(); }

    public void setDotMarkers(boolean dots) { dotMarkers = dots; invalidate(); }

    public void setRoundedEdges(boolean rounded) { roundedEdges = rounded; invalidate(); }

    /** Accepted; the stand-in draws the value in one colour. */
    public void setIsGradient(boolean isGradient) {}

    /** Accepted; the stand-in shows no value pop-up. */
    public void setPopup(boolean show) {}

    public void setSweepAngle(int degrees) { sweepAngle = degrees; invalidate(); }

    public void setArcRotation(int degrees) { arcRotation = degrees; invalidate(); }

    public void setArcThickness(int px) { arcThickness = px; invalidate(); }

    public void setMin(int min) { this.min = min; invalidate(); }

    public void setMax(int max) { this.max = max; invalidate(); }

    /** Distance between the markings. */
    public void setValueStep(int step) { valueStep = Math.max(1, step); invalidate(); }

    public void setNeedleDistanceFromCenter(int px) { needleDistance = px; invalidate(); }

    public void setOnCircularSeekBarChangeListener(OnCircularSeekBarChangeListener l) { listener = l; }

    public float getProgress() { return progress; }

    /** Clamped to min..max. */
    public void setProgress(float value) { set(value, false); }

    private void set(float value, boolean fromUser) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }

    private float startAngle() { return arcRotation - 90f; }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = arcThickness + 12f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        oval.set(left + pad, top + pad, left + size - pad, top + size - pad);
        Paint.Cap cap = roundedEdges ? Paint.Cap.ROUND : Paint.Cap.BUTT;
        track.setStrokeWidth(arcThickness);
        track.setStrokeCap(cap);
        fill.setStrokeWidth(arcThickness);
        fill.setStrokeCap(cap);
        canvas.drawArc(oval, startAngle(), sweepAngle, false, track);
        float frac = max > min ? (progress - min) / (max - min) : 0f;
        canvas.drawArc(oval, startAngle(), sweepAngle * frac, false, fill);
        float cx = oval.centerX(), cy = oval.centerY(), r = oval.width() / 2f;
        if (drawMarkings && max > min) {
            for (int v = min; v <= max; v += valueStep) {
                double a = Math.toRadians(startAngle() + sweepAngle * (v - min) / (float) (max - min));
                float cos = (float) Math.cos(a), sin = (float) Math.sin(a), markRadius = r - arcThickness - 4f;
                if (dotMarkers) canvas.drawCircle(cx + cos * markRadius, cy + sin * markRadius, 3f, marks);
                else canvas.drawLine(cx + cos * markRadius, cy + sin * markRadius, cx + cos * (markRadius - 12f), cy + sin * (markRadius - 12f), marks);
            }
        }
        double a = Math.toRadians(startAngle() + sweepAngle * frac);
        float needleEnd = r - arcThickness - 20f;
        canvas.drawLine(cx + (float) Math.cos(a) * needleDistance, cy + (float) Math.sin(a) * needleDistance,
                cx + (float) Math.cos(a) * needleEnd, cy + (float) Math.sin(a) * needleEnd, fill);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || max <= min || sweepAngle <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through
            case MotionEvent.ACTION_MOVE: {
                double deg = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
                float along = (float) (((deg - startAngle()) % 360 + 360) % 360);
                if (along > sweepAngle) along = along - sweepAngle < 360 - along ? sweepAngle : 0;
                set(min + (max - min) * along / sweepAngle, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }
}
