// Stand-in for Android-PickerView (customised): the linked options picker of two or four wheels,
// with title, wheel headings and preselection (obfuscated as i in the app's copy; the app uses it
// for province/city and for weekday/hour/minute/duration). Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public class LinkageOptionsPickerView<T> extends BasePickerView {
    // The app restyles the submit and cancel buttons by reading these two private fields by name
    // ("b" = submit, "c" = cancel), so they keep the names it asks for.
    private final TextView b;
    private final TextView c;
    private final WheelOptions<T> wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, int options4);
    }

    public LinkageOptionsPickerView(Context context) {
        super(context);
        b = btnSubmit;
        c = btnCancel;
        wheelOptions = new WheelOptions<>(this);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, null, null, linkage);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items,
                          List<? extends List<? extends List<? extends List<T>>>> options4Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, options4Items, linkage);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4) {
        wheelOptions.setCurrentItems(option1, option2, option3, option4);
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener == null) return;
        int[] p = wheelOptions.getCurrentItems();
        optionsSelectListener.onOptionsSelect(p[0], p[1], p[2], p[3]);
    }
}
