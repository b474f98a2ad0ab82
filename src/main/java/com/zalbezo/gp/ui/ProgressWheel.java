/*
 * Draws a white quarter-circle arc that turns while spinning is set. Each onDraw paints the arc at
 * the current angle, advances the angle 6 degrees and schedules the next frame 16 ms later. spin
 * starts this loop, and stopSpinning ends it and resets the angle.
 */
package com.zalbezo.gp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载进度
 */
public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private boolean spinning;
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.WHITE);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(6);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spinning) {
            return;
        }
        // The box is inset by the stroke width so the stroke stays inside the view: a 100 by 80
        // view gives size 80 - 6 = 74 and the box 6,6 to 74,74.
        float size = Math.min(getWidth(), getHeight()) - barPaint.getStrokeWidth();
        circleBounds.set(barPaint.getStrokeWidth(), barPaint.getStrokeWidth(), size, size);
        canvas.drawArc(circleBounds, angle, 90, false, barPaint);
        angle = (angle + 6) % 360;
        postInvalidateDelayed(16);
    }
}
