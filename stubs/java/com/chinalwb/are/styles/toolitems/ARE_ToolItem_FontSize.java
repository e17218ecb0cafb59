// Stand-in for AREditor's ARE_ToolItem_FontSize: sets the text size of the selection
// (AbsoluteSizeSpan, in dp), picked from a list.
package com.chinalwb.are.styles.toolitems;

import android.app.AlertDialog;
import android.text.style.AbsoluteSizeSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontSize extends ARE_ToolItem_Abstract {
    private static final int[] SIZES = {12, 14, 16, 18, 20, 24, 28, 32};

    @Override
    protected CharSequence getLabel() {
        return "A±";
    }

    @Override
    protected void onClick(AREditText editText) {
        String[] names = new String[SIZES.length];
        for (int k = 0; k < SIZES.length; k++) names[k] = String.valueOf(SIZES[k]);
        new AlertDialog.Builder(editText.getContext())
                .setItems(names, (dialog, which) -> replaceCharacterSpan(editText, AbsoluteSizeSpan.class, new AbsoluteSizeSpan(SIZES[which], true)))
                .show();
    }
}
