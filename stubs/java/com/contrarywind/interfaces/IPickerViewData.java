// Stand-in for Android-PickerView (com.contrarywind:wheelview): the interface a picker item implements to give its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
