// Stand-in for Android-PickerView (customised): the one-wheel options picker (obfuscated as j in the
// app's copy). Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.List;

/**
 * Its one wheel is an Android NumberPicker held by WheelOptions, unlike Android-PickerView, which
 * uses its own WheelView.
 */
public class SingleOptionsPickerView<T> extends BasePickerView {
    private final WheelOptions<T> wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, int options4);
    }

    public SingleOptionsPickerView(Context context) {
        super(context);
        wheelOptions = new WheelOptions<>(this);
    }

    public void setPicker(List<T> optionsItems) {
        wheelOptions.setPicker(optionsItems, null, null, null, false);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener == null) return;
        int[] p = wheelOptions.getCurrentItems();
        optionsSelectListener.onOptionsSelect(p[0], p[1], p[2], p[3]);
    }
}
