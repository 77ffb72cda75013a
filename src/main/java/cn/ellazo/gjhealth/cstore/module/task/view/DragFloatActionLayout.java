/*
 * A frame layout that takes every touch itself. It moves with the finger once the finger travels
 * past the system touch slop, and otherwise treats the touch as a tap. Position is clamped inside
 * the parent. Dragging state is reset on every down, up and cancel.
 */
package cn.ellazo.gjhealth.cstore.module.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating layout the user can drag around its parent; a touch that does not move past the
 * touch slop is a tap and goes to its own OnClickListener.
 */
public class DragFloatActionLayout extends FrameLayout {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public DragFloatActionLayout(Context context) {
        this(context, null);
    }

    public DragFloatActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop comes in pixels, already scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts every event, so child views never receive touches and the
        // whole layout acts as one handle.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen (raw) coordinates are used because the view itself moves. Coordinates
                // relative to the view would shift under a still finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Distance is measured from the down point. With a slop of 8 px, a move of (5, 5)
                // is about 7.1 and stays a tap, while (6, 6) is about 8.5 and starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The new position is the start position plus the total finger offset, not a
                    // per-event step, so rounding does not build up.
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Only a touch that never became a drag counts as a click.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick still runs the View click listener and sends the accessibility click
        // event before the layout's own callback.
        boolean handled = super.performClick();
        if (onClickListener != null) {
            onClickListener.onClick();
            return true;
        }
        return handled;
    }

    /**
     * Moves the layout, kept inside its parent.
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps to [0, parent size minus own size]. With a parent width of 1080 and a view
            // width of 200, x = -30 becomes 0 and x = 950 becomes 880.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
