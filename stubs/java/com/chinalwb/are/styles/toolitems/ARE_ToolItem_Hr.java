// Stand-in for AREditor's ARE_ToolItem_Hr: inserts a horizontal rule (a line of box-drawing characters) at the cursor.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Hr extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "—";
    }

    @Override
    protected void onClick(AREditText editText) {
        int at = Math.max(0, editText.getSelectionEnd());
        editText.getEditableText().insert(at, "\n──────────\n");
    }
}
