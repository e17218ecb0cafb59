package com.solvovio.client.event;

/**
 * The rich-text editor saved: carries the edited text as HTML.
 */
public class HtmlSaveEvent {
    private final String html;

    public HtmlSaveEvent(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }
}
