/*
 * Draws a thin light-gray divider beneath each row of a RecyclerView. getItemOffsets reserves
 * LINE_HEIGHT pixels below every item, and onDraw paints a strip into that gap for each attached
 * child.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px divider under every row of a vertical list.
 */
public class LineDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_HEIGHT = 1;

    private final Paint mPaint = new Paint();

    public LineDecoration(Context context) {
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The bottom offset makes room for the line, so it does not overlap the next row's
        // content.
        outRect.set(0, 0, 0, LINE_HEIGHT);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line spans the list's padded content width, not the child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting past the bottom margin puts the strip inside the reserved offset; only
            // children that are currently attached get a line.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + LINE_HEIGHT, mPaint);
        }
    }
}
