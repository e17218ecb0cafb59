package com.solvovio.client.bean;

import java.util.List;

/**
 * One page of a teacher's one-to-one lesson orders.
 */
public class PrivateClassOrderBean {
    public List<OrderBean> items;
    public int have_class;
    public String tip_msg;
}
