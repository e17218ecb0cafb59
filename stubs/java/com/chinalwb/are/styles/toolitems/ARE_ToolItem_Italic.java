// Stand-in for AREditor's ARE_ToolItem_Italic: italic on the selection (StyleSpan), on and off.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "I";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleCharacterSpan(editText, StyleSpan.class, s -> s.getStyle() == Typeface.ITALIC, new StyleSpan(Typeface.ITALIC));
    }
}
