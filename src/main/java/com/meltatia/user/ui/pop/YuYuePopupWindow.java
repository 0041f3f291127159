/*
 * Offers three day choices in a small wrap-content popup dropped below an anchor view. The
 * constructor fills three text views with Util.getNextDay for 1, 2 and 3, and a tap reports that
 * view's text to the listener. show measures the content first so it can shift the popup sideways
 * relative to the anchor.
 */
package com.meltatia.user.ui.pop;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.application.BaseApplication;

public class YuYuePopupWindow extends PopupWindow {

    public interface YuYueClickListener {
        void onDate(String date);
    }

    public YuYuePopupWindow(YuYueClickListener listener) {
        View view = View.inflate(BaseApplication.getInstance(), R.layout.layout_yy_date_pop, null);
        view.startAnimation(AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.fade_ins_anim));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        update();
        TextView tv_day_1 = view.findViewById(R.id.tv_day_1);
        TextView tv_day_2 = view.findViewById(R.id.tv_day_2);
        TextView tv_day_3 = view.findViewById(R.id.tv_day_3);

        String s1 = Util.getNextDay(1);
        String s2 = Util.getNextDay(2);
        String s3 = Util.getNextDay(3);

        tv_day_1.setText(s1);
        tv_day_2.setText(s2);
        tv_day_3.setText(s3);
        tv_day_1.setOnClickListener(v -> {
            listener.onDate(tv_day_1.getText().toString());
        });
        tv_day_2.setOnClickListener(v -> {
            listener.onDate(tv_day_2.getText().toString());
        });
        tv_day_3.setOnClickListener(v -> {
            listener.onDate(tv_day_3.getText().toString());
        });

    }

    public void show(View view) {
        // Zero specs mean unspecified, which yields the wrap-content width before the popup has
        // been laid out.
        getContentView().measure(0,0);
        // With content 300 px wide and an anchor 100 px wide, xoff is -100, so the popup's right
        // edge lands 100 px past the anchor's right edge.
        showAsDropDown(view, -getContentView().getMeasuredWidth()+view.getWidth()*2, 0);
    }
}
