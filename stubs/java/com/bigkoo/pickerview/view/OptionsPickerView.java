// Stand-in for bigkoo Android-PickerView OptionsPickerView: an AlertDialog with three linked
// NumberPickers (the 2nd column follows the 1st, the 3rd follows the 1st and 2nd); its positive
// button "确定" hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final AlertDialog mDialog;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;
    private View mAnchor;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColor, int textSize) {
        LinearLayout layout = new LinearLayout(context);
        for (int i = 0; i < mColumns.length; i++) {
            // setValue, which a test may call, refreshes the following columns as scrolling does.
            NumberPicker column = new NumberPicker(context) {
                @Override
                public void setValue(int value) {
                    super.setValue(value);
                    onColumnChanged(this);
                }
            };
            column.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged(picker));
            column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 the colour and size are not applied, unlike the library.
            if (Build.VERSION.SDK_INT >= 29) {
                column.setTextColor(textColor);
                column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics()));
            }
            layout.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mColumns[i] = column;
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onOptionsSelect(mColumns[0].getValue(),
                        mColumns[1].getValue(), mColumns[2].getValue(), mAnchor))
                .create();
    }

    /**
     * options2.get(i) are the choices under options1.get(i), options3.get(i).get(j) those under
     * options2.get(i).get(j). An IPickerViewData shows its getPickerViewText(), anything else its
     * toString().
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fill(mColumns[0], mOptions1);
    }

    public void show(View v) {
        mAnchor = v;
        mDialog.show();
    }

    private void onColumnChanged(NumberPicker picker) {
        if (picker == mColumns[0]) {
            // options2 and options3 must not be null and all three columns always show; the
            // library accepts null lists and then shows fewer columns.
            fill(mColumns[1], mOptions2.get(picker.getValue()));
        } else if (picker == mColumns[1]) {
            fill(mColumns[2], mOptions3.get(mColumns[0].getValue()).get(picker.getValue()));
        }
    }

    /**
     * Shows the items and selects the first, which refills the columns after this one.
     */
    private void fill(NumberPicker column, List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(0);
    }
}
