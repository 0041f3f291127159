/*
 * Corrects the fling direction for an app bar inside a CoordinatorLayout. onNestedPreScroll
 * records in isPositive whether the latest pre-scroll moved down or up. onNestedFling then forces
 * the fling velocity's sign to agree with that direction. It then decides whether the fling counts
 * as consumed and hands off to AppBarLayout.Behavior.
 */
package com.meltatia.user.engine;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * nestedScrollView 的惯性滑动处理
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * 最小滑动的项数
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    /**
     * True when the latest pre-scroll had dy > 0; set in onNestedPreScroll and read by the next
     * onNestedFling.
     */
    private boolean isPositive;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                 float velocityX, float velocityY, boolean consumed) {
        // Example: a last dy of -5 makes isPositive false, so a velocityY of 1200 becomes -1200.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }

        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            final int firstChildPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // A negative fling counts as consumed only when the first attached child sits past
            // adapter position 3: position 5 gives true, position 2 gives false.
            consumed = firstChildPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}
