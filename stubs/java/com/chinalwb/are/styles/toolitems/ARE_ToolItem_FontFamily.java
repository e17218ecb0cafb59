// Stand-in for AREditor's ARE_ToolItem_FontFamily: sets the font family of the selection
// (TypefaceSpan), picked from a list.
package com.chinalwb.are.styles.toolitems;

import android.app.AlertDialog;
import android.text.style.TypefaceSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontFamily extends ARE_ToolItem_Abstract {
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace"};

    @Override
    protected CharSequence getLabel() {
        return "Aa";
    }

    @Override
    protected void onClick(AREditText editText) {
        new AlertDialog.Builder(editText.getContext())
                .setItems(FAMILIES, (dialog, which) -> replaceCharacterSpan(editText, TypefaceSpan.class, new TypefaceSpan(FAMILIES[which])))
                .show();
    }
}
