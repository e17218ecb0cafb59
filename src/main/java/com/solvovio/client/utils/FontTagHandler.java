/*
 * Turns a custom tag in Html.fromHtml into colour and size spans over the text it encloses. Each
 * opening tag pushes its start offset, colour and size onto a stack, and the matching close pops
 * it and spans from that offset to the current end, so nested tags pair innermost first. The
 * attributes are read by reflection from the parser, because handleTag receives none.
 */
package com.solvovio.client.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles a custom font tag in Html.fromHtml, e.g. {@code <myfont color="#FF6A3D" size="18">text</myfont>}:
 * the text between gets the tag's colour and size (in dp).
 */
public class FontTagHandler implements Html.TagHandler {
    private final String tagName;
    /**
     * Each entry is {start offset, colour or 0, size in dp or 0}; 0 means no span.
     */
    private final Deque<int[]> open = new ArrayDeque<>();

    public FontTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            Attributes attributes = attributes(xmlReader);
            int color = 0;
            int size = 0;
            if (attributes != null) {
                try {
                    String c = attributes.getValue("color");
                    color = c == null ? 0 : Color.parseColor(c);
                    String s = attributes.getValue("size");
                    // Non-digits are stripped, so "18dp" gives 18, while "dp" alone leaves an
                    // empty string, which throws NumberFormatException.
                    size = s == null ? 0 : Integer.parseInt(s.replaceAll("\\D", ""));
                } catch (IllegalArgumentException e) {
                    // Either parse failing leaves both values 0, since size is parsed only after
                    // colour.
                    color = 0;
                }
            }
            // Pushed even without attributes, so that its close still pops this entry.
            open.push(new int[]{output.length(), color, size});
        } else if (!open.isEmpty()) {
            int[] start = open.pop();
            if (start[1] != 0) {
                output.setSpan(new ForegroundColorSpan(start[1]), start[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (start[2] > 0) {
                output.setSpan(new AbsoluteSizeSpan(start[2], true), start[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** The attributes of the element being opened: Android's HTML parser keeps them in its current element. */
    private static Attributes attributes(XMLReader reader) {
        try {
            // A missing field or null element falls to the catch, and null then means no
            // attributes.
            Field element = reader.getClass().getDeclaredField("theNewElement");
            element.setAccessible(true);
            Object newElement = element.get(reader);
            Field atts = newElement.getClass().getDeclaredField("theAtts");
            atts.setAccessible(true);
            return (Attributes) atts.get(newElement);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
