package com.solvovio.client.bean;

import java.util.List;

/**
 * A course's detail page: the course, its offers (market_module), the order kind and sharing.
 */
public class CourseDetailBean {
    public Courses course;
    public MarketModule market_module;
    public String pay_order;
    public ShareInfoBean share_info;

    public class MarketModule {
        public String module_text;
        public List<MarketModuleItem> module_items;
    }

    public class MarketModuleItem {
        public String tag_text;
        public String content;
    }
}
