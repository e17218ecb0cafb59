/*
 * Holds one page of the user's cards together with its paging info; each Card pairs its own name,
 * detail and code with a separate set of share texts and a share picture. The setters store and
 * the getters return the same references, so a list taken from getCardList is the object the bean
 * keeps, and changes made to it show through the bean.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's cards (trial cards), page by page.
 */
public class CardsBean {
    /**
     * Null until set; getCardList returns it as it is, with no empty-list fallback, so callers
     * must check for null before looping.
     */
    private List<Card> cardList;
    private PageInfo page_info;

    public List<Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    /**
     * A card; card_is_send "0" while it is unused.
     */
    public static class Card {
        private int id;
        private String card_name;
        private String card_detail;
        private String card_code;
        /**
         * This is a String, so a test for the unused value must compare it with "0" through
         * equals, not as a number or with ==.
         */
        private String card_is_send;
        private String url;
        /**
         * The share_ fields are kept apart from card_name and card_detail, so a shared card can
         * carry different wording from the one in the list.
         */
        private String share_card_name;
        private String share_card_detail;
        private String share_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_detail() {
            return card_detail;
        }

        public void setCard_detail(String card_detail) {
            this.card_detail = card_detail;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getCard_is_send() {
            return card_is_send;
        }

        public void setCard_is_send(String card_is_send) {
            this.card_is_send = card_is_send;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShare_card_name() {
            return share_card_name;
        }

        public void setShare_card_name(String share_card_name) {
            this.share_card_name = share_card_name;
        }

        public String getShare_card_detail() {
            return share_card_detail;
        }

        public void setShare_card_detail(String share_card_detail) {
            this.share_card_detail = share_card_detail;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    }
}
