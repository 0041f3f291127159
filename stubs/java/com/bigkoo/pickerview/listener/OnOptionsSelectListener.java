// Stand-in for bigkoo Android-PickerView OnOptionsSelectListener: receives the confirmed indexes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * v is the view given to show().
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
