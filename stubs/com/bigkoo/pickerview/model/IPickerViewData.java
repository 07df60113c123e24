// Replacement for the 2.x option picker's item interface of com.bigkoo.pickerview (not served by
// any registry): the text an item shows in OptionsPickerView.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
