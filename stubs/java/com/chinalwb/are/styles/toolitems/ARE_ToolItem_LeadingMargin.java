// Stand-in for AREditor's ARE_ToolItem_LeadingMargin: indents the selected paragraphs, on and off.
package com.chinalwb.are.styles.toolitems;

import android.text.style.LeadingMarginSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_LeadingMargin extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "→";
    }

    @Override
    protected void onClick(AREditText editText) {
        int indent = (int) (24 * editText.getResources().getDisplayMetrics().density);
        toggleParagraphSpan(editText, LeadingMarginSpan.Standard.class, new LeadingMarginSpan.Standard(indent));
    }
}
