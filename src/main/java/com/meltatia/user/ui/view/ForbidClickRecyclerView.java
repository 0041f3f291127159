/*
 * A RecyclerView that takes no touch input at all, so it only displays its items and responds to
 * neither clicks nor scrolling.
 */
package com.meltatia.user.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ForbidClickRecyclerView extends RecyclerView {

    public ForbidClickRecyclerView(Context context) {
        super(context);
    }

    public ForbidClickRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidClickRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false without calling super also blocks scrolling. Because the down event is
     * refused, the rest of that gesture is not delivered to this view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //屏蔽点击事件
        return false;
    }
}
