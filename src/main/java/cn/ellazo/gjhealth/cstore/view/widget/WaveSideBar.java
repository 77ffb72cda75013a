/*
 * Custom view that paints 27 index letters in equal vertical slots and turns touches into letter
 * picks. onTouchEvent maps the finger's y position to a slot index, stores it in mChoose and
 * invalidates. onDraw reads mChoose to color the picked letter. The listener is notified only when
 * the index changes, so a drag within one slot fires once.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z and # letter index. Touching or moving over a letter picks it, draws it in the
 * highlight color and reports it once to the listener; lifting the finger clears the highlight.
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor = 0xFF666666;
    private final int mChooseColor = 0xFFE60036;
    /**
     * -1 means no letter is picked; it is set back to -1 when the finger lifts.
     */
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the padded height.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // This is the offset from a slot's top to the baseline that centers the glyph: half the
        // slot height minus the midpoint of ascent and descent.
        float baselineOffset = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? mChooseColor : mTextColor);
            canvas.drawText(LETTERS[i], getWidth() / 2f, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // When there is no content height, for example before layout or when padding fills the
        // view, touches are ignored rather than mapped.
        if (contentHeight <= 0) {
            return false;
        }
        // For example, with a content height of 540 and no top padding, y = 130 gives 130 / 540 *
        // 27 = 6.5, which truncates to 6, the letter G.
        int index = (int) ((event.getY() - getPaddingTop()) / contentHeight * LETTERS.length);
        // Clamping keeps drags above or below the view on A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Further MOVE events within one slot pass here without a callback or a redraw.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the pick on UP or CANCEL removes the highlight; the listener is not
                // told.
                mChoose = -1;
                invalidate();
                return true;
            default:
                // Returning true for every action keeps the gesture's later events coming to this
                // view.
                return true;
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
