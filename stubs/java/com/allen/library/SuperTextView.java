// Stand-in for allen SuperTextView: a settings row with a left label and a right icon. Without
// resources the library's own attributes (sLeftTextString...) cannot be read, so the label is
// taken from android:text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final ImageView mRightIconIV;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView leftView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftView.setText(a.getText(0));
        a.recycle();
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightIconIV = new ImageView(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mRightIconIV, new LayoutParams(size, size));
    }

    public ImageView getRightIconIV() {
        return mRightIconIV;
    }
}
