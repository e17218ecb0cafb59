// Stand-in for AREditor's tool items: a toolbar button that styles the selection of the toolbar's
// AREditText with Android spans. Holds what the items share.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

import java.util.function.Predicate;

public abstract class ARE_ToolItem_Abstract {
    private ARE_ToolbarDefault toolbar;
    private TextView view;

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
    }

    /** The item's button, made once. */
    public View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setText(getLabel());
            view.setOnClickListener(v -> {
                AREditText editText = getEditText();
                if (editText != null) onClick(editText);
            });
        }
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected AREditText getEditText() {
        return toolbar == null ? null : toolbar.getEditText();
    }

    /** The text on the item's button. */
    protected abstract CharSequence getLabel();

    /** Applies the item's style to the editor's selection. */
    protected abstract void onClick(AREditText editText);

    /**
     * Removes the matching character spans over start..end (the parts outside stay styled) if there
     * are any, else sets the given span there. Nothing happens without a selection.
     */
    protected static <T> void toggleCharacterSpan(AREditText editText, Class<T> type, Predicate<T> matches, Object span) {
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        if (start < 0 || start >= end) return;
        if (removeCharacterSpans(editText.getEditableText(), start, end, type, matches) == 0) {
            editText.getEditableText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** Replaces the spans of the given type over the selection by the given span. */
    protected static <T> void replaceCharacterSpan(AREditText editText, Class<T> type, Object span) {
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        if (start < 0 || start >= end) return;
        removeCharacterSpans(editText.getEditableText(), start, end, type, s -> true);
        editText.getEditableText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private static <T> int removeCharacterSpans(Editable text, int start, int end, Class<T> type, Predicate<T> matches) {
        int removed = 0;
        for (T span : text.getSpans(start, end, type)) {
            if (!matches.test(span)) continue;
            int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
            if (spanEnd <= start || spanStart >= end) continue;
            text.removeSpan(span);
            removed++;
            if (spanStart < start) text.setSpan(span, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (spanEnd > end) text.setSpan(spanStart < start ? copyOf(span) : span, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return removed;
    }

    private static Object copyOf(Object span) {
        if (span instanceof StyleSpan) return new StyleSpan(((StyleSpan) span).getStyle());
        if (span instanceof UnderlineSpan) return new UnderlineSpan();
        if (span instanceof StrikethroughSpan) return new StrikethroughSpan();
        if (span instanceof TypefaceSpan) return new TypefaceSpan(((TypefaceSpan) span).getFamily());
        if (span instanceof AbsoluteSizeSpan) return new AbsoluteSizeSpan(((AbsoluteSizeSpan) span).getSize(), ((AbsoluteSizeSpan) span).getDip());
        if (span instanceof ForegroundColorSpan) return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        if (span instanceof URLSpan) return new URLSpan(((URLSpan) span).getURL());
        throw new IllegalArgumentException("no copy for " + span);
    }

    /** The whole paragraphs the selection touches, as {start, end} (end after the line break). */
    protected static int[] selectedParagraphs(AREditText editText) {
        CharSequence text = editText.getEditableText();
        int start = Math.max(0, editText.getSelectionStart()), end = Math.max(start, editText.getSelectionEnd());
        int paragraphStart = start == 0 ? 0 : text.toString().lastIndexOf('\n', start - 1) + 1;
        int lineBreak = text.toString().indexOf('\n', end);
        int paragraphEnd = lineBreak < 0 ? text.length() : lineBreak + 1;
        return new int[]{paragraphStart, paragraphEnd};
    }

    /**
     * Removes the paragraph spans of the given type over the selected paragraphs if there are any,
     * else sets the given span over them.
     */
    protected static <T> void toggleParagraphSpan(AREditText editText, Class<T> type, Object span) {
        int[] range = selectedParagraphs(editText);
        Editable text = editText.getEditableText();
        T[] existing = text.getSpans(range[0], range[1], type);
        if (existing.length > 0) {
            for (T old : existing) text.removeSpan(old);
        } else if (range[0] < range[1]) {
            text.setSpan(span, range[0], range[1], Spanned.SPAN_PARAGRAPH);
        }
    }

    /** Replaces the paragraph spans of the given type over the selected paragraphs by the given span. */
    protected static <T> void replaceParagraphSpan(AREditText editText, Class<T> type, Object span) {
        int[] range = selectedParagraphs(editText);
        Editable text = editText.getEditableText();
        for (T old : text.getSpans(range[0], range[1], type)) text.removeSpan(old);
        if (range[0] < range[1]) text.setSpan(span, range[0], range[1], Spanned.SPAN_PARAGRAPH);
    }
}
