package com.solvovio.client.bean;

import java.io.Serializable;

/**
 * What a scanned code names (for the student check: the school and class).
 */
public class QrCodeInfoBean {
    public QrCodeInfo qr_code_info;

    public static class QrCodeInfo implements Serializable {
        public String school_id;
        public String school_name;
        public String class_id;
        public String class_name;
        public String voucher_id;
        public String sign;
        public String seller_id;
        public Coupon coupon;
    }
}
