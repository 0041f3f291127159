/*
 * Shows a full-width rating popup at the bottom of the window that holds a given view. The
 * constructor inflates the layout, sets the window behaviour and wires the clicks. Submitting
 * truncates the bar's value to a whole number and passes it to the callback only when it is above
 * zero; otherwise a toast asks the user to rate.
 */
package com.meltatia.user.ui.pop;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.application.BaseApplication;

public class RatingBarPopup extends PopupWindow implements View.OnClickListener {
    private int mRating;
    private EventClickListener listener;
    private final RatingBar pop_rating;


    @Override
    public void onClick(View v) {
        // Taps on the layout's rl_popup view close the popup; clicks from any other id are
        // ignored.
        if (v.getId() == R.id.rl_popup) {
            dismiss();
        }
    }

    public interface EventClickListener {
        void onSubmitRating(int rating);
    }

    public RatingBarPopup(EventClickListener listener) {
        this.listener = listener;
        View view = View.inflate(BaseApplication.getInstance(), R.layout.layout_rating_bar_pop, null);
        view.startAnimation(AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.fade_ins_anim));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the focusable, outside-touchable popup close when the user
        // taps outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
        update();
        view.findViewById(R.id.rl_popup).setOnClickListener(this);
        pop_rating = view.findViewById(R.id.rating_bar);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        setAnimationStyle(R.style.pop_anim);
        btn_submit.setOnClickListener(v -> {
            // The float rating is cast, so 3.5 stars becomes 3 and 0.5 becomes 0, which counts as
            // no rating.
            mRating = (int) pop_rating.getRating();
            if (mRating > 0) {
                listener.onSubmitRating(mRating);
            } else {
                UIUtils.showToastSafe("请对本次回答进行评分");
            }
        });
        pop_rating.setEnabled(true);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
