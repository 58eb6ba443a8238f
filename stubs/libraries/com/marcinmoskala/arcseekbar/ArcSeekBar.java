/* Stand-in for the ArcSeekBar library's ArcSeekBar (a plain UI control, written here from its
 * callers): a small working seek bar drawn as a 240-degree arc open at the bottom. It keeps a
 * progress from 0 to the max progress (default 100; layouts may set android:max and
 * android:progress), changes it when the user touches or drags along the arc, and tells its
 * ProgressListener the new value on every change, whether from touch or from setProgress. */
package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Angles follow the Canvas convention, clockwise from the positive x axis, so the arc runs from
 * 150° through 270° (the top) to 30°, with the 120° gap at the bottom. onSizeChanged fits the
 * arc's circle into the padded area, inset 16 dp. onDraw scales the sweep by progress/maxProgress,
 * which is kept at 1 or more, and puts the thumb at the sweep's end. A touch goes through
 * progressAt and then setProgress: a touch at 100° is 310° along, past the gap's middle at 300°,
 * so it snaps to 0, and one at 80° (290°) snaps to max.
 */
public class ArcSeekBar extends View {

    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    private int maxProgress = 100;
    private int progress;
    private ProgressListener listener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.rgb(0xCF, 0xD8, 0xDC));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        thumbPaint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.progress});
            try {
                maxProgress = Math.max(1, a.getInt(0, maxProgress));
                progress = clamp(a.getInt(1, 0));
            } finally {
                a.recycle();
            }
        }
        setClickable(true);
        setFocusable(true);
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        int value = clamp(progress);
        boolean changed = value != this.progress;
        this.progress = value;
        invalidate();
        if (changed && listener != null) {
            listener.invoke(value);
        }
    }

    public int getProgress() {
        return progress;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(maxProgress, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (200 * density);
        int w = resolveSize(wanted, widthMeasureSpec);
        int h = resolveSize(Math.min(w, wanted), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float pad = 16 * density;
        float radius = Math.max(1f, Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) / 2f - pad);
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = SWEEP_ANGLE * progress / maxProgress;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (sweep > 0) {
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }
        double angle = Math.toRadians(START_ANGLE + sweep);
        float radius = arcRect.width() / 2f;
        canvas.drawCircle((float) (arcRect.centerX() + radius * Math.cos(angle)),
                (float) (arcRect.centerY() + radius * Math.sin(angle)), 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getX(), event.getY()));
                setPressed(false);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The progress at the point of the arc nearest to the touch; the gap snaps to the nearer end. */
    private int progressAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        double along = ((degrees - START_ANGLE) % 360 + 360) % 360;
        if (along > SWEEP_ANGLE) {
            along = along > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        }
        return (int) Math.round(along / SWEEP_ANGLE * maxProgress);
    }
}
