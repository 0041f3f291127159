// Stand-in for bigkoo Android-PickerView OnTimeSelectListener: receives the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * v is the view given to show().
     */
    void onTimeSelect(Date date, View v);
}
