// Stand-in for AREditor's AREditText: an EditText whose styled text goes to and from HTML through
// android.text.Html, styled by the items of its toolbar. Only the members this app calls.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public class AREditText extends EditText {
    private ARE_ToolbarDefault toolbar;

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Links this editor and the toolbar, whose items then style this editor's selection. */
    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    /** The text with its styles, as HTML. */
    public String getHtml() {
        return Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /** Replaces the text with the given HTML, styles included. */
    public void fromHtml(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
