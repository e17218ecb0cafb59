// Stand-in for Android-PickerView (customised): the male/female picker (obfuscated as f in the app's
// copy). Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

public class GenderPickerView extends BasePickerView {
    private static final List<String> GENDERS = Arrays.asList("男", "女");

    public interface OnGenderSelectListener {
        void onGenderSelect(String gender);
    }

    private final NumberPicker wheel;
    private OnGenderSelectListener genderSelectListener;

    public GenderPickerView(Context context) {
        super(context);
        wheel = addWheel(addWheelRow());
        setWheelItems(wheel, GENDERS, false);
    }

    public void setOnGenderSelectListener(OnGenderSelectListener genderSelectListener) {
        this.genderSelectListener = genderSelectListener;
    }

    /** 0 = male, 1 = female. */
    public void setSelectOption(int index) {
        wheel.setValue(Math.max(0, Math.min(index, GENDERS.size() - 1)));
    }

    @Override
    protected void onSubmit() {
        if (genderSelectListener != null) genderSelectListener.onGenderSelect(GENDERS.get(wheel.getValue()));
    }
}
