// Stand-in for Android-PickerView (wheelview) IPickerViewData: an option object that gives its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
