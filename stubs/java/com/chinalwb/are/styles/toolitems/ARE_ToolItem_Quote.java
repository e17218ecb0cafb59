// Stand-in for AREditor's ARE_ToolItem_Quote: quote bar on the selected paragraphs, on and off.
package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Quote extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "“";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleParagraphSpan(editText, QuoteSpan.class, new QuoteSpan());
    }
}
