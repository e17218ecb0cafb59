package com.solvovio.client.bean;

import java.util.List;

/**
 * Reasons to pick for a complaint, recall or application.
 */
public class ReferendumTagBean {
    public List<ReferendumTags> referendum_tags;

    public static class ReferendumTags {
        public int tag_id;
        public String content;
    }
}
