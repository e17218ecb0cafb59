/*
 * Extends OrderBean with order detail fields. These cover refund flags, prices and totals as
 * strings, status text, address, consume type, the ordered goods with their lessons and models, a
 * sponsor, and a Controls block of titled rows. Every nested type is an inner class, so one
 * created in code needs an enclosing OrderInfoBean.
 */
package com.solvovio.client.bean;

import java.util.List;

public class OrderInfoBean extends OrderBean {
    /**
     * can_refund and refund_need_choose are separate int flags; this class does not relate them.
     */
    public int can_refund;
    public Controls controls;
    public String discount_price;
    public int living_status;
    public Goods order_goods_info;
    public String order_qrcode_content;
    public String order_total_price;
    public int refund_need_choose;
    public String remarks;
    public String order_status_desc;
    public String address;
    public int consume_type;

    public class GoodsModels {
        public String model_desc;
        public int model_id;
        public String model_name;
    }

    /**
     * starttime and endtime are long here, unlike the int times in EvaluateBean. This class fixes
     * no unit for them.
     */
    public class Lesson {
        public String class_type;
        public int comment_status;
        public String comment_type;
        public long endtime;
        public String lesson_id;
        public int lesson_status;
        public String lesson_status_desc;
        public String order_detail_status;
        public String order_num;
        public int show_status;
        public long starttime;
        public String sub_comment_type;
        public String time_desc;
        public String user_comment_id;
    }

    public class Sponsor {
        public String sponsor_id;
        public String sponsor_name;
        public int sponsor_type;
    }

    /**
     * Holds two lesson lists of the same Lesson type, current_lessons and lessons.
     * show_lesson_info is an int flag, and nothing here applies it.
     */
    public class Goods {
        public List<Lesson> current_lessons;
        public String goods_desc;
        public String goods_id;
        public String goods_img;
        public List<GoodsModels> goods_models;
        public String goods_name;
        public List<Lesson> lessons;
        public int show_lesson_info;
        public Sponsor sponsor_info;
    }

    /**
     * title and value form one row of Controls.base_items; font_color and top_line are ints that
     * nothing here interprets.
     */
    public class Item {
        public int font_color;
        public String title;
        public int top_line;
        public String value;
    }

    public class Controls {
        public List<Item> base_items;
    }
}
