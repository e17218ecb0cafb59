// Stand-in for AREditor's ARE_ToolItem_ListNumber: numbers the selected paragraphs ("1. ", "2. ", ...).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import java.util.ArrayList;
import java.util.List;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "1.";
    }

    @Override
    protected void onClick(AREditText editText) {
        int[] range = selectedParagraphs(editText);
        Editable text = editText.getEditableText();
        // Numbers each selected paragraph, last first so the earlier offsets stay valid.
        List<Integer> starts = new ArrayList<>();
        int at = range[0];
        while (true) {
            starts.add(at);
            int lineBreak = text.toString().indexOf('\n', at);
            if (lineBreak < 0 || lineBreak + 1 >= range[1]) break;
            at = lineBreak + 1;
        }
        for (int k = starts.size() - 1; k >= 0; k--) text.insert(starts.get(k), (k + 1) + ". ");
    }
}
