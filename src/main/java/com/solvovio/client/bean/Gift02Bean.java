package com.solvovio.client.bean;

import java.util.List;

/**
 * The gifts that can be given to a work.
 */
public class Gift02Bean {
    private List<GiftBean> gift;

    public List<GiftBean> getGift() {
        return this.gift;
    }

    /**
     * A gift: its icon, name, the popularity it adds (hot) and its price in beans.
     */
    public static class GiftBean {
        private String id;
        private String title;
        private String icon;
        private String hot;
        private String price;

        public String getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getHot() {
            return this.hot;
        }

        public String getPrice() {
            return this.price;
        }
    }
}
