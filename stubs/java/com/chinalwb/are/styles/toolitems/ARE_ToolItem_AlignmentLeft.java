// Stand-in for AREditor's ARE_ToolItem_AlignmentLeft: aligns the selected paragraphs to the start.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "⇤";
    }

    @Override
    protected void onClick(AREditText editText) {
        replaceParagraphSpan(editText, AlignmentSpan.class, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL));
    }
}
