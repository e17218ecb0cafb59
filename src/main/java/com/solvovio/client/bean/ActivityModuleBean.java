/*
 * Holds one activity module: its number, name, content text, two background image URLs and a list
 * of WorksBean items. Each value is exposed through a plain getter and setter.
 */
package com.solvovio.client.bean;

import java.util.List;

public class ActivityModuleBean{

    private String module_no;
    private String module_name;
    private String module_content;
    private String titlebgimageurl;
    private String contentbgimageurl;
    /**
     * Null until setList runs, so iterating it without a null check throws NullPointerException.
     */
    private List<WorksBean> list;

    public String getModule_no() {
        return module_no;
    }

    public void setModule_no(String module_no) {
        this.module_no = module_no;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_content() {
        return module_content;
    }

    public void setModule_content(String module_content) {
        this.module_content = module_content;
    }

    public String getTitlebgimageurl() {
        return titlebgimageurl;
    }

    public void setTitlebgimageurl(String titlebgimageurl) {
        this.titlebgimageurl = titlebgimageurl;
    }

    public String getContentbgimageurl() {
        return contentbgimageurl;
    }

    public void setContentbgimageurl(String contentbgimageurl) {
        this.contentbgimageurl = contentbgimageurl;
    }

    /**
     * Returns the stored list reference rather than a copy, so adding or removing elements through
     * it changes this module's contents.
     */
    public List<WorksBean> getList() {
        return list;
    }

    public void setList(List<WorksBean> list) {
        this.list = list;
    }
}
