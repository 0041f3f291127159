/*
 * A horizontal row of dot images, one per page, where the selected dot uses a different drawable.
 * reset rebuilds the dots and records them in dotList. select only recolours the recorded dots, so
 * it has no effect until reset has built at least two.
 */
package com.core.base.view.imagewatcher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {

    private final int size;
    private final List<ImageView> dotList = new ArrayList<>();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        // 6dp in pixels, used as each dot's width and height, the gap after each dot, and the
        // row's left padding; density 2.0 gives 12 px.
        size = (int)(6 * metric.density + 0.5);
        setPadding(size, 0, 0, 0);
    }

    public void reset(int count, int current, int normalResId, int selectedResId) {
        if (count < 0)
            count = 0;
        // A current equal to count, including one clamped down to it, matches no index, so no dot
        // is shown as selected; a negative current likewise selects none.
        if (current > count)
            current = count;

        dotList.clear();
        removeAllViewsInLayout();
        // A single page gets no dots, which leaves dotList empty so select returns early.
        if (count > 1) {
            // One LayoutParams instance is shared by every dot, and its right margin spaces the
            // dots apart.
            LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(0, 0, size, 0);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setLayoutParams(lp);
                dot.setImageResource(i == current ? selectedResId : normalResId);
                dotList.add(dot);
                addView(dot);
            }
        }
    }

    public void select(int index, int normalResId, int selectedResId) {
        if (dotList.size() == 0)
            return;

        // The index wraps by the dot count: with 4 dots, index 5 selects dot 1. A negative index
        // keeps a negative remainder and selects none.
        index = index % dotList.size();
        for (int i = 0; i < dotList.size(); i++) {
            dotList.get(i).setImageResource(i == index ? selectedResId : normalResId);
        }
    }
}
