package com.solvovio.client.bean;

import java.util.List;

/**
 * An order's lessons and the tags of the evaluation.
 */
public class OrderClassBean {
    public String goods_name;
    public List<DictBean> lessons;
    public List<Tag> tags;

    public static class Tag {
        public int tag_id;
        public String name;
    }
}
