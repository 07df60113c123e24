// Replacement for the 2.x option picker of com.bigkoo.pickerview (not served by any registry): the
// members the app calls, as a dialog with three of Android's NumberPickers (e.g. province, city,
// area); the second and third columns list the entries under the first (and second) column's pick.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final AlertDialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> items1 = new ArrayList<>();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private boolean linkage = true;
    private boolean cyclic;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        LinearLayout row = new LinearLayout(context);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == pickers[0]) {
                    fill(1, linkage ? 0 : pickers[1].getValue());
                }
                if (picker != pickers[2]) {
                    fill(2, linkage ? 0 : pickers[2].getValue());
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(onChange);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue());
                        }
                    }
                })
                .create();
    }

    /** options2 and options3 may be null for fewer columns. */
    public void setPicker(ArrayList<?> options1, ArrayList<? extends List<?>> options2,
                          ArrayList<? extends List<? extends List<?>>> options3, boolean linkage) {
        this.items1 = options1;
        this.items2 = options2;
        this.items3 = options3;
        this.linkage = linkage;
        pickers[1].setVisibility(options2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        pickers[2].setVisibility(options3 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, option1);
        fill(1, option2);
        fill(2, option3);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker p : pickers) {
            p.setWrapSelectorWheel(cyclic);
        }
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }


    /** Refills one column with the entries under the current picks of the columns before it. */
    private void fill(int column, int selected) {
        List<?> items = items1;
        if (column > 0) {
            int p = pickers[0].getValue();
            items = items2 == null || p >= items2.size() ? null : items2.get(p);
        }
        if (column > 1) {
            int p = pickers[0].getValue();
            int c = pickers[1].getValue();
            items = items3 == null || p >= items3.size() || c >= items3.get(p).size() ? null : items3.get(p).get(c);
        }
        String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
        labels[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object o = items.get(i);
            labels[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        NumberPicker picker = pickers[column];
        // NumberPicker checks the labels against the current range, so clear them first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }
}
