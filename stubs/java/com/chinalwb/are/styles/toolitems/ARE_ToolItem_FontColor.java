// Stand-in for AREditor's ARE_ToolItem_FontColor: sets the text colour of the selection
// (ForegroundColorSpan), picked from a list.
package com.chinalwb.are.styles.toolitems;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {
    private static final String[] NAMES = {"黑色", "灰色", "红色", "橙色", "绿色", "蓝色", "紫色"};
    private static final int[] COLORS = {Color.BLACK, Color.GRAY, Color.RED, Color.rgb(255, 152, 0), Color.rgb(76, 175, 80), Color.BLUE, Color.rgb(156, 39, 176)};

    @Override
    protected CharSequence getLabel() {
        return "A";
    }

    @Override
    protected void onClick(AREditText editText) {
        // This stub offers a fixed dialog list of seven colours, while the real item opens
        // AREditor's colour palette.
        new AlertDialog.Builder(editText.getContext())
                .setItems(NAMES, (dialog, which) -> replaceCharacterSpan(editText, ForegroundColorSpan.class, new ForegroundColorSpan(COLORS[which])))
                .show();
    }
}
