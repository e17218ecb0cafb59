package com.solvovio.client.bean;

import java.util.List;

/**
 * The warning shown before a complaint is sent, in coloured parts.
 */
public class TipInfoBean {
    public List<TipInfo> tip_info;

    public static class TipInfo {
        public String text;
        public String color;
    }
}
