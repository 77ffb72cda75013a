/*
 * Draws letter section headers in a RecyclerView whose rows come from a list of SortModel items.
 * getItemOffsets reserves mTitleHeight pixels above each row that starts a section. onDraw paints
 * a gray strip with the letters into that space for each attached child. Both decide through
 * isSectionStart, which compares a row's getLetters() with the row above. The list is held by
 * reference and indexed by layout position, so it has to match the adapter's order, and later
 * changes to it show up here.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.main.bean.SortModel;

import java.util.List;

/**
 * Letter section headers: the first row of each run of equal letters gets a title strip above it
 * with that letter.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<? extends SortModel> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<? extends SortModel> datas) {
        mDatas = datas;
        // 28dp and 16dp are converted to whole pixels once, using the density at construction
        // time.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mBgPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_666666));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    /**
     * True for the first row of a letter section: the first row, or one whose letters differ from
     * the row above.
     */
    private boolean isSectionStart(int position) {
        // Positions outside the list, including -1, get no header instead of throwing.
        if (position < 0 || position >= mDatas.size()) {
            return false;
        }
        // For example, letters A, A, B give headers at positions 0 and 2; TextUtils.equals treats
        // two nulls as equal.
        return position == 0 || !TextUtils.equals(mDatas.get(position).getLetters(), mDatas.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The layout position matches where the view is being laid out right now, which is the
        // index isSectionStart reads.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isSectionStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isSectionStart(position)) {
                // The strip sits just above the child's top margin, inside the gap that
                // getItemOffsets opened.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mTitleHeight;
                c.drawRect(left, top, right, bottom, mBgPaint);
                String letters = mDatas.get(position).getLetters();
                // A null letter is drawn as #.
                String title = letters == null ? "#" : letters;
                mTextPaint.getTextBounds(title, 0, title.length(), mBounds);
                // The baseline sits half the spare height above the strip bottom; for example, a
                // 28 px strip with 12 px text bounds puts it 8 px up, which roughly centers the
                // glyphs.
                c.drawText(title, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mTextPaint);
            }
        }
    }
}
