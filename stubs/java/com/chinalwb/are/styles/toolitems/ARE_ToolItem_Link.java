// Stand-in for AREditor's ARE_ToolItem_Link: links the selection (URLSpan) to an address typed in a
// dialog; without a selection the address itself is inserted as the link's text.
package com.chinalwb.are.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.widget.EditText;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    @Override
    protected CharSequence getLabel() {
        return "链接";
    }

    @Override
    protected void onClick(AREditText editText) {
        EditText input = new EditText(editText.getContext());
        input.setHint("http://");
        new AlertDialog.Builder(editText.getContext())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    if (TextUtils.isEmpty(url)) return;
                    int start = Math.max(0, editText.getSelectionStart()), end = Math.max(start, editText.getSelectionEnd());
                    Editable text = editText.getEditableText();
                    if (start == end) {
                        text.insert(start, url);
                        end = start + url.length();
                    }
                    for (URLSpan old : text.getSpans(start, end, URLSpan.class)) text.removeSpan(old);
                    text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                })
                .show();
    }
}
