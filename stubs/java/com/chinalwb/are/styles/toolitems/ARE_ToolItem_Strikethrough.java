// Stand-in for AREditor's ARE_ToolItem_Strikethrough: strikethrough on the selection, on and off.
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "S";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleCharacterSpan(editText, StrikethroughSpan.class, s -> true, new StrikethroughSpan());
    }
}
