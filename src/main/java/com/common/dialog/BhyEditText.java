/*
 * An EditText that, on every touch event it receives, asks its direct parent not to intercept
 * touches, so the parent cannot take over a gesture that the text field is handling.
 */
package com.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** 解除EditText与RecycleView的滑动冲突
 */

@SuppressLint("AppCompatCustomView")
public class BhyEditText extends EditText {

    public BhyEditText(Context context) {
        super(context);
    }

    public BhyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BhyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs for every event, not only ACTION_DOWN, so the request is renewed for the whole
        // gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
