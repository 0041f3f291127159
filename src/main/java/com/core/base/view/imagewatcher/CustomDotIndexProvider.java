/*
 * Supplies ImageWatcher's page indicator. initialView builds an IndicatorView pinned bottom-centre
 * with a 20dp bottom margin and clears initLayout. The first onPageChanged after that creates the
 * dots, and later calls only recolour them, with gray for normal and yellow for selected.
 */
package com.core.base.view.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.core.base.R;

import java.util.List;

public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {

    private IndicatorView indicatorView;
    private boolean initLayout;

    @Override
    public View initialView(Context context) {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(-2, -2);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(param);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        // Converts 20dp to pixels, rounding by adding 0.5 before truncating; at density 3.0 that
        // is 60.5, giving 60 px.
        param.setMargins(0, 0, 0, (int) (20 * metric.density + 0.5));
        initLayout = false;
        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int current, List<Uri> list) {
        if (!initLayout) {
            // 避免多次 reset
            initLayout = true;
            // The dot count is fixed from the list size at this first change; later calls never
            // rebuild the dots, so a different list length is not reflected until initialView runs
            // again.
            indicatorView.reset(list.size(), current, R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        } else {
            indicatorView.select(current, R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        }
    }
}
