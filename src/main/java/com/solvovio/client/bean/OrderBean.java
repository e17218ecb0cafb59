/*
 * An order as flat public fields: number, type and status codes with texts, goods and lesson ids,
 * price text, buy_time as text and buy_endtime as a long.
 */
package com.solvovio.client.bean;

public class OrderBean {
    public String order_num;
    public int order_type;
    public String order_status_text;
    public String buy_time;
    public String buy_quantity_desc;
    public int is_repay;
    public int order_status;
    public long buy_endtime;
    public String lesson_id;
    public String goods_id;
    public String goods_img;
    public String goods_name;
    public String order_type_text;
    public String order_time_desc;
    public String order_price;
    public int comment_status;
    public int lesson_status;
}
