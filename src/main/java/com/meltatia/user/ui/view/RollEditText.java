/*
 * An EditText that stops scrolling parents from taking over its touch events, so its own text can
 * scroll inside them.
 */
package com.meltatia.user.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class RollEditText extends EditText {


    public RollEditText(Context context) {
        super(context);
    }

    public RollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The request is repeated on every event because a ViewGroup clears this flag when each
     * gesture starts and ends. The request is also passed up to every ancestor.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //请求父 的View不要拦截这个事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

}
