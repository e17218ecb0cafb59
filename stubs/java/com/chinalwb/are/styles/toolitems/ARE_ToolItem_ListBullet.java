// Stand-in for AREditor's ARE_ToolItem_ListBullet: bullets the selected paragraphs, on and off.
package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "•";
    }

    @Override
    protected void onClick(AREditText editText) {
        toggleParagraphSpan(editText, BulletSpan.class, new BulletSpan());
    }
}
