// Stand-in for AREditor's ARE_ToolItem_Underline: underline on the selection, on and off.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "U";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleCharacterSpan(editText, UnderlineSpan.class, s -> true, new UnderlineSpan());
    }
}
