/*
 * Holds one page of ClassBean entries, a location name and a next_page marker. data is public and
 * also has a getter and setter, so it can be changed either way.
 */
package com.solvovio.client.bean;

import java.util.List;

public class ClassIndexBean {
    public List<ClassBean> data;
    private String locationname;
    /**
     * Kept as a String, not a number; nothing here parses it or checks whether it is empty.
     */
    private String next_page;

    public List<ClassBean> getData() {
        return this.data;
    }

    public void setData(List<ClassBean> data) {
        this.data = data;
    }

    public String getLocationname() {
        return this.locationname;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    public String getNext_page() {
        return this.next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
