/*
 * Custom view that draws a horizontal bar made of a reached part, the percentage text and an
 * unreached part. setProgress clamps and stores the value, then invalidates. onMeasure sizes the
 * height to fit the text or the bar, whichever is taller. onDraw lays the three pieces out left to
 * right, so the text rides along at the end of the reached part.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Thin horizontal progress bar with the percentage drawn at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textOffset = dp(3);
        reachedPaint.setColor(Color.rgb(0xE6, 0x00, 0x36));
        unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        textPaint.setColor(Color.rgb(0xE6, 0x00, 0x36));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the progress in 0..100 (values outside are clamped) and redraws.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text height is descent minus ascent, where ascent is negative. The view asks for that
        // height plus vertical padding, and resolveSize lets the parent's spec override it.
        int height = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The bar length leaves out the text and the gaps on both sides of it, so at 100% the text
        // still ends exactly at the right padding edge.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * textOffset;
        float centerY = getHeight() / 2f;
        // For example, a width of 200 px at 35% gives reachedEnd = left + 70.
        float reachedEnd = left + width * progress / MAX;
        float barTop = centerY - barHeight / 2;
        // At 0 no reached part is drawn, so the text sits at the left after one offset.
        if (progress > 0) {
            canvas.drawRect(left, barTop, reachedEnd, barTop + barHeight, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Subtracting the average of descent and ascent centers the text vertically on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        float right = getWidth() - getPaddingRight();
        // At 100%, unreachedStart equals right, so no gray strip is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, barTop, right, barTop + barHeight, unreachedPaint);
        }
    }
}
