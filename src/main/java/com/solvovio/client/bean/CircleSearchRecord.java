package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's circle searches.
 */
public class CircleSearchRecord {
    public List<Item> coterie_searchs;

    /**
     * A past search; type is dynamic, coterie or user.
     */
    public static class Item {
        public int coterie_search_id;
        public String search_word;
        public String type;

        /**
         * The result tab of the type: 0 posts, 1 circles, 2 users.
         */
        public int getTypeIndex() {
            if ("coterie".equals(type)) {
                return 1;
            }
            return "user".equals(type) ? 2 : 0;
        }
    }
}
