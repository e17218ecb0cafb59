/*
 * Holds one crowdfunding shipping address: the recipient's name and mobile, province and city both
 * as int ids and as names, the street detail and a default flag. Accessors only store and return
 * their fields, so nothing keeps an id and its name in step.
 */
package com.solvovio.client.bean;

/**
 * A crowdfunding shipping address.
 */
public class FAddressBean {
    /**
     * Address id, kept as a String; null until set.
     */
    private String id;
    private String return_name;
    private String return_mobile;
    /**
     * Set separately from province_name; nothing here checks that the two match, and the same
     * holds for city_id and city_name.
     */
    private int province_id;
    private int city_id;
    private String province_name;
    private String city_name;
    private String address_detail;
    /**
     * An int flag rather than a boolean; 0 when unset.
     */
    private int is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReturn_name() {
        return return_name;
    }

    public void setReturn_name(String return_name) {
        this.return_name = return_name;
    }

    public String getReturn_mobile() {
        return return_mobile;
    }

    public void setReturn_mobile(String return_mobile) {
        this.return_mobile = return_mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
