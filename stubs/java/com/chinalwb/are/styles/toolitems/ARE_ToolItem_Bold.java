// Stand-in for AREditor's ARE_ToolItem_Bold: bold on the selection (StyleSpan), on and off.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Bold extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "B";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleCharacterSpan(editText, StyleSpan.class, s -> s.getStyle() == Typeface.BOLD, new StyleSpan(Typeface.BOLD));
    }
}
