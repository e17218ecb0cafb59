// Stand-in for AREditor's ARE_ToolItem_Keyboard: shows or hides the soft keyboard for the editor.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Keyboard extends ARE_ToolItem_Abstract {
    private boolean shown;

    @Override
    protected CharSequence getLabel() {
        return "键盘";
    }

    @Override
    protected void onClick(AREditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (shown) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        shown = !shown;
    }
}
