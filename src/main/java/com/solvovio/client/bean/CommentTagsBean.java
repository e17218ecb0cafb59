/*
 * Lists comment tags. Each Tag carries a name, a tag_id and a mutable isChecked flag.
 */
package com.solvovio.client.bean;

import java.util.List;

public class CommentTagsBean {
    public List<Tag> comment_tags;

    public class Tag {
        public boolean isChecked;
        public String name;
        public String tag_id;
    }
}
