package com.solvovio.client.bean;

import java.util.List;

/**
 * Hot searches of the circles.
 */
public class CircleSearchHot {
    public List<Item> hot_searchs;

    public static class Item {
        public String content;
    }
}
