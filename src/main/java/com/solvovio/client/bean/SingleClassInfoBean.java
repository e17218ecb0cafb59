/*
 * Flat record of single-class settings. It has three int mode flags with matching money strings, a
 * level and its text, lesson_levels as a DictBean list, and have_address.
 */
package com.solvovio.client.bean;

import java.util.List;

public class SingleClassInfoBean {
    public int have_address;
    public int isonline;
    public int isstudentgo;
    public int isteachergo;
    public List<DictBean> lesson_levels;
    public String level;
    public String level_text;
    public String onlinemoney;
    public String studentgomoney;
    public String teachergomoney;
}
