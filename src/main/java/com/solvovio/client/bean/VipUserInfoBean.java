package com.solvovio.client.bean;

/**
 * The user's membership (VIP) state as the Mine page shows it.
 */
public class VipUserInfoBean {
    /**
     * Null for a guest.
     */
    public UserInfo user_info;

    public static class UserInfo {
        /**
         * 1: a member (VIP).
         */
        public int is_member;
        public String vip_status_text;
        public String btn_text;

        public boolean isVip() {
            return is_member == 1;
        }
    }
}
