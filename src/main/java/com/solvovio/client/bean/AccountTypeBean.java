/*
 * Describes linked login accounts as two public lists, other and register, of RegisterBean
 * entries, and turns each entry's type string into an icon resource and a display label.
 */
package com.solvovio.client.bean;

import com.solvovio.client.R;

import java.util.List;

public class AccountTypeBean {

    public List<RegisterBean> other;
    public List<RegisterBean> register;

    public static class RegisterBean {

        public int is_register;
        public String type;
        public String ID;

        /**
         * Matches type case-sensitively, so only "wechat", "QQ", "weibo" and "mobile" get a
         * drawable, and "qq" does not. Any other value returns 0. A null type throws
         * NullPointerException from the string switch.
         */
        public int getTypeImage() {
            int image = 0;
            switch (this.type) {
                case "wechat":
                    image = R.drawable.weixindisanfang;
                    break;
                case "QQ":
                    image = R.drawable.qq;
                    break;
                case "weibo":
                    image = R.drawable.weibo;
                    break;
                case "mobile":
                    image = R.drawable.shouji;
                    break;
            }
            return image;
        }

        /**
         * Uses the same four keys as getTypeImage. An unmatched type yields an empty string, and a
         * null type throws.
         */
        public String getTypeText() {
            String text="";
            switch (this.type) {
                case "wechat":
                    text = "微信";
                    break;
                case "QQ":
                    text = "QQ";
                    break;
                case "weibo":
                    text = "微博";
                    break;
                case "mobile":
                    text = "手机号";
                    break;
            }
            return text;
        }
    }

}
