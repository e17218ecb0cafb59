package com.solvovio.client.bean;

import java.util.List;

/**
 * The ads of one page position, with the app's update notice (update_info, null when there is
 * none).
 */
public class AdsBean {
    public UpdateInfo update_info;
    public List<Ads> ads;

    /**
     * is_alert 1 asks the app to check for an upgrade.
     */
    public static class UpdateInfo {
        public int is_alert;
    }

    /**
     * One ad: type says what a tap opens ("college", "trainer", or "html" for site_url).
     */
    public static class Ads {
        public String type;
        public String banner_url;
        public String site_url;
        public int is_show;

        /**
         * Only is_show == 1 counts as shown; any other value gives false.
         */
        public boolean isShow() {
            return is_show == 1;
        }
    }
}
