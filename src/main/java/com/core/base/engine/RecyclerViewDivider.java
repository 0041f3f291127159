/*
 * Item decoration that reserves space for a divider in getItemOffsets and paints it in onDraw.
 * Both methods use the same rules, so the line lands inside the reserved gap. Each gap is
 * marginTop plus height plus marginBottom, placed below every row, skipping the last row unless
 * drawLast is set, and also above row 0 when drawFirst is set. The shorter constructors call the
 * full one, with margins defaulting to 0, drawFirst to false and drawLast to true.
 */
package com.core.base.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每一项下方画一条指定高度和颜色的横线
 * orientation: only 0 (LinearLayoutManager.HORIZONTAL, horizontal lines in a vertical list) is used.
 * drawFirst: also a line above the first row; drawLast: a line below the last row too.
 * Margins: left/right indent the line, top/bottom add space above/below it.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mMarginLeft;
    private final int mMarginTop;
    private final int mMarginRight;
    private final int mMarginBottom;
    private final boolean mDrawFirst;
    private final boolean mDrawLast;

    public RecyclerViewDivider(Context context, int orientation, int height, int color) {
        this(context, orientation, height, color, 0, 0, 0, 0, false, true);
    }

    public RecyclerViewDivider(Context context, int orientation, int height, int color,
                               boolean drawFirst, boolean drawLast) {
        this(context, orientation, height, color, 0, 0, 0, 0, drawFirst, drawLast);
    }

    public RecyclerViewDivider(Context context, int orientation, int height, int color,
                               int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this(context, orientation, height, color, marginLeft, marginTop, marginRight, marginBottom, false, true);
    }

    public RecyclerViewDivider(Context context, int orientation, int height, int color,
                               int marginLeft, int marginTop, int marginRight, int marginBottom,
                               boolean drawFirst, boolean drawLast) {
        mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mMarginLeft = marginLeft;
        mMarginTop = marginTop;
        mMarginRight = marginRight;
        mMarginBottom = marginBottom;
        mDrawFirst = drawFirst;
        mDrawLast = drawLast;
    }

    /**
     * Total vertical gap per divider: with marginTop 4, height 2 and marginBottom 6 it is 12.
     */
    private int getSpace() {
        return mMarginTop + mHeight + mMarginBottom;
    }

    private boolean hasLineBelow(RecyclerView parent, View child, RecyclerView.State state) {
        // With drawLast off, only the final adapter position loses its line: among 5 items,
        // position 3 gets one and position 4 does not.
        return mDrawLast || parent.getChildAdapterPosition(child) < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only top and bottom offsets are set; the left and right margins shorten the drawn line
        // instead of moving items.
        outRect.set(0, mDrawFirst && parent.getChildAdapterPosition(view) == 0 ? getSpace() : 0, 0,
                hasLineBelow(parent, view, state) ? getSpace() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        // The line runs between the list's padding, indented further by the left and right
        // margins.
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the child's Y translation makes the lines move with rows while they animate.
            int translation = Math.round(child.getTranslationY());
            if (mDrawFirst && parent.getChildAdapterPosition(child) == 0) {
                // The line above row 0 ends marginBottom above the row's top edge and is height
                // tall, leaving marginTop above it. In the 4/2/6 example it fills the band from 8
                // to 6 pixels above the row.
                int bottom = child.getTop() - params.topMargin + translation - mMarginBottom;
                c.drawRect(left, bottom - mHeight, right, bottom, mPaint);
            }
            if (hasLineBelow(parent, child, state)) {
                // The line below a row starts marginTop under its bottom edge, counting its layout
                // margin. In the 4/2/6 example it covers 4 to 6 pixels below the row, leaving 6
                // for marginBottom.
                int top = child.getBottom() + params.bottomMargin + translation + mMarginTop;
                c.drawRect(left, top, right, top + mHeight, mPaint);
            }
        }
    }
}
