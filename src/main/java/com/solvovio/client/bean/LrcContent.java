package com.solvovio.client.bean;

/**
 * One line of a song's lyrics.
 */
public class LrcContent {
    private String lrcStr;

    public String getLrcStr() {
        return lrcStr;
    }

    public void setLrcStr(String lrcStr) {
        this.lrcStr = lrcStr;
    }
}
