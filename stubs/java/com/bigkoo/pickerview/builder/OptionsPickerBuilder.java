// Stand-in for bigkoo Android-PickerView OptionsPickerBuilder: collects the settings of an options picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitle;
    private int mTextColor;
    private int mTextSize;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    /**
     * NumberPicker draws its own divider, so the colour is not applied.
     */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * Size in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        mTextSize = size;
        return this;
    }

    public OptionsPickerView build() {
        // An unset text colour or size goes on as 0; the library falls back to its own defaults
        // instead.
        return new OptionsPickerView(mContext, mListener, mTitle, mTextColor, mTextSize);
    }
}
