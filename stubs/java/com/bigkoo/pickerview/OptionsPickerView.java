// Stand-in for Android-PickerView (customised)'s OptionsPickerView: a two-level options picker in a
// bottom dialog. Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    // The app restyles the submit and cancel buttons by reading these two private fields by name
    // ("c" = submit, "d" = cancel), so they keep the names it asks for.
    private final TextView c;
    private final TextView d;
    private final WheelOptions<T> wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, int options4);
    }

    public OptionsPickerView(Context context) {
        super(context);
        c = btnSubmit;
        d = btnCancel;
        wheelOptions = new WheelOptions<>(this);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, null, null, linkage);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener == null) return;
        int[] p = wheelOptions.getCurrentItems();
        optionsSelectListener.onOptionsSelect(p[0], p[1], p[2], p[3]);
    }
}
