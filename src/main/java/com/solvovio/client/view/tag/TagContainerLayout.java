/*
 * Each tag is a TextView with a thin rounded outline and small text in the light text colour,
 * added after the existing children with wrap-content size. The WRAP mode set in the constructor
 * moves a tag that does not fit onto a new row.
 */
package com.solvovio.client.view.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.solvovio.client.R;

/** Small framed text tags laid out in rows that wrap to the next line when full. */
public class TagContainerLayout extends FlexboxLayout {

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    /** Adds one tag after the ones already shown. */
    public void addTag(String text) {
        float density = getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(getContext(), R.color.text_color_light);

        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(2 * density);
        // The stroke is never under 1 px: at density 1, round(0.75) is 0 and becomes 1, while at
        // density 3 it is round(2.25), or 2.
        frame.setStroke(Math.max(1, Math.round(density * 0.75f)), color);

        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tag.setTextColor(color);
        tag.setBackground(frame);
        int h = Math.round(6 * density);
        int v = Math.round(2 * density);
        tag.setPadding(h, v, h, v);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = Math.round(4 * density);
        // Spacing is top and bottom plus double on the right, none on the left. At density 2 that
        // is 8 px above and below and 16 px after each tag.
        params.setMargins(0, margin, 2 * margin, margin);
        addView(tag, params);
    }
}
