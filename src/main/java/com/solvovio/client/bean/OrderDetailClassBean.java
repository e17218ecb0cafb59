/*
 * Flat public fields: texts for price, status and pay type, a raw can_refund int, and lessons as
 * DictBean entries as in OrderClassBean.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A class order's detail with its lessons.
 */
public class OrderDetailClassBean {
    public String order_num;
    public String goods_name;
    public String goods_img;
    public String price_text;
    public String status_text;
    public String created_at;
    public String pay_type_text;
    public int can_refund;
    public List<DictBean> lessons;
}
