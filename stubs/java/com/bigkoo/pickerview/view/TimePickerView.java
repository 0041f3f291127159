// Stand-in for bigkoo Android-PickerView TimePickerView: a DatePickerDialog that hands the chosen
// date to the listener when its OK button is pressed.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The date the dialog opens at; today by default.
     */
    public void setDate(Calendar date) {
        mDate = date;
    }

    public void show(View v) {
        new DatePickerDialog(mContext, (picker, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            mListener.onTimeSelect(calendar.getTime(), v);
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show();
    }
}
