/*
 * Holds ClassInfoBean entries in classs and have_more, an int flag that nothing here interprets.
 */
package com.solvovio.client.bean;

import java.util.List;

public class LiveListBean {
    public List<ClassInfoBean> classs;
    public int have_more;
}
