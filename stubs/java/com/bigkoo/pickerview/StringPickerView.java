// Stand-in for Android-PickerView (customised): the picker of one string from a list (obfuscated as
// c_2 in the app's copy). Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class StringPickerView extends BasePickerView {
    public interface OnItemSelectListener {
        void onItemSelect(String item, int index);
    }

    private final NumberPicker wheel;
    private List<String> items = new ArrayList<>();
    private OnItemSelectListener itemSelectListener;

    public StringPickerView(Context context) {
        super(context);
        wheel = addWheel(addWheelRow());
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setPicker(List<String> items, int selected) {
        this.items = new ArrayList<>(items);
        setWheelItems(wheel, this.items, false);
        wheel.setValue(Math.max(0, Math.min(selected, wheel.getMaxValue())));
    }

    @Override
    protected void onSubmit() {
        if (itemSelectListener == null || items.isEmpty()) return;
        int index = wheel.getValue();
        itemSelectListener.onItemSelect(items.get(index), index);
    }
}
