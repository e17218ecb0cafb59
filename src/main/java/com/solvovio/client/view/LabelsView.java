package com.solvovio.client.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.solvovio.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels in rows that wrap, one per data item; a tap selects or unselects a label, and any number
 * may be selected.
 */
public class LabelsView extends FlexboxLayout {
    private final List<Object> datas = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    /**
     * Shows one label per item of data, with the text the provider gives for it. Replaces the
     * labels shown before and clears the selection.
     */
    public <T> void setLabels(List<T> data, LabelTextProvider<T> provider) {
        removeAllViews();
        datas.clear();
        labels.clear();
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            T item = data.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int h = Math.round(12 * density);
            int v = Math.round(6 * density);
            label.setPadding(h, v, h, v);
            label.setText(provider.getLabelText(label, i, item));
            label.setOnClickListener(view -> {
                view.setSelected(!view.isSelected());
                style((TextView) view);
            });
            style(label);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = Math.round(5 * density);
            params.setMargins(0, margin, 2 * margin, margin);
            addView(label, params);
            datas.add(item);
            labels.add(label);
        }
    }

    /** The data items of the selected labels, in the order they are shown. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelected()) selected.add((T) datas.get(i));
        }
        return selected;
    }

    private void style(TextView label) {
        float density = getResources().getDisplayMetrics().density;
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        int grey = ContextCompat.getColor(getContext(), R.color.text_color_light);
        boolean selected = label.isSelected();
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(14 * density);
        frame.setStroke(Math.max(1, Math.round(density)), selected ? accent : grey);
        label.setBackground(frame);
        label.setTextColor(selected ? accent : grey);
    }

    /** Gives the text of the label made for one data item. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
