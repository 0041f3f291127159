/*
 * Drives a countdown on a resend-code button. After start() is called, each tick disables the
 * given TextView and shows the seconds left; when the time runs out, the view is re-enabled with
 * resend text.
 */
package com.meltatia.user.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.meltatia.user.R;

/**
 * 发送验证码
 */
public class SecurityCodeUtil extends CountDownTimer {
    private Context mContext;
    private TextView mView;

    public SecurityCodeUtil(Context context, long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        mView.setTextColor(mContext.getResources().getColor(R.color.color_white));
        // Integer division rounds the seconds down, so 59999 ms left shows as 59.
        mView.setText(millisUntilFinished / 1000 + "秒后重发");
        mView.setBackgroundColor(0x770DB2CE); // 77为透明度， 0DB2CE为颜色
        SpannableString spannableString = new SpannableString(mView.getText().toString());


        mView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mView.setText("重新获取");
        // Clicks are allowed again only here, after the full countdown. Cancelling the timer skips
        // onFinish and leaves the view disabled.
        mView.setClickable(true);
        mView.setBackgroundColor(0x0DB2CE);
        mView.setTextColor(mContext.getResources().getColor(R.color.color_white));
    }
}
