/*
 * Fades a title view in as a NestedScrollView moves up beneath it. The first layout change stores
 * the gap between the scroll view's top and the title's bottom in deltaY. Each later change sets
 * the title's alpha from the share of that gap that remains.
 */
package com.meltatia.user.engine;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 顶部标题的行为处理 会有NestedScrollView的写法
 */
public class SampleTitleBehavior extends CoordinatorLayout.Behavior<View> {


    private float deltaY;

    public SampleTitleBehavior() {
    }

    public SampleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (deltaY == 0) {
            // Captured only while deltaY is still 0, so the first non-zero gap becomes the fixed
            // reference.
            deltaY = dependency.getY() - child.getHeight();
        }
        float dy = dependency.getY() - child.getHeight();
        if (dy < 0) dy = 0;
        // Example: a starting gap of 500 and a current gap of 250 give alpha 0.5; a gap clamped to
        // 0 gives full opacity 1.
        child.setAlpha(1 - dy / deltaY);
        return true;
    }
}
