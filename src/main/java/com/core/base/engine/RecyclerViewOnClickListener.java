/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. Every event is fed to
 * a GestureDetector from onInterceptTouchEvent. The detector's tap and long-press handlers find
 * the child under the touch point and report it with its adapter position.
 */
package com.core.base.engine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表项的单击和长按，由手势找到触点下的子项及其位置
 */
public class RecyclerViewOnClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector mGestureDetector;

    public RecyclerViewOnClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space between or after rows finds no child and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The long press fires while the finger is still down; the position can be
                    // RecyclerView.NO_POSITION for a row that is being removed.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /**
     * Only watches the gesture; the touch still goes on to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
