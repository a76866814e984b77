package com.torsavio.nrbjobs.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torsavio.nrbjobs.R;

/**
 * A seek bar laid round a circle. Progress runs clockwise from the top, 0 to max; the arc shows it
 * and the thumb marks its end. Touching or dragging anywhere on the view moves the progress to the
 * angle of the touch around the centre.
 */
public class CircularSeekBar extends View {
    private int max = 100;
    private int progress = 0;
    private OnCircularSeekBarChangeListener listener;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float strokeWidth;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        int accent = ContextCompat.getColor(context, R.color.colorAccent);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(accent);
        thumbPaint.setColor(accent);
    }

    public void setMax(int max) {
        this.max = max;
        if (progress > max) {
            setProgress(max, false);
        }
        invalidate();
    }

    /**
     * Sets the progress, kept within 0 and max. The listener hears of a change with fromUser false.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, circlePaint);

        float sweep = max > 0 ? 360f * progress / max : 0;
        canvas.drawArc(circleBounds, -90, sweep, false, progressPaint);

        double angle = Math.toRadians(sweep);
        canvas.drawCircle(cx + (float) (radius * Math.sin(angle)),
                cy - (float) (radius * Math.cos(angle)), strokeWidth, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the parent must not take the drag over, for example to scroll
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Angle of the point clockwise from the top, as a share of the full turn, times max.
     */
    private void moveTo(float x, float y) {
        double angle = Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        setProgress((int) Math.round(angle / (2 * Math.PI) * max), true);
    }

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }
}
