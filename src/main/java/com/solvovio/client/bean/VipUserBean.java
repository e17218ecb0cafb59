package com.solvovio.client.bean;

import java.util.List;

/**
 * The user and the VIP cards on sale.
 */
public class VipUserBean {
    public User user;
    public List<VipCardsBean> vip_cards;

    public static class User {
        public String welcome_text;
        public String avatar;
        public String username;
        public String vip_status_text;
    }

    /**
     * A VIP card on sale; isChecked is the pick on the page.
     */
    public static class VipCardsBean {
        public String title;
        public String card_price;
        public String card_price_text;
        public String daily_price_text;
        public String good_unit;
        public String card_desc;
        public String order_type;
        public String goods_id;
        public String model_id;
        public boolean isChecked;
    }
}
