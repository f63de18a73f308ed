/*
 * A shipping address as parsed from the server and read through getters. Each of province, city
 * and area arrives as both a numeric id and a display name, and only the default flag can be
 * rewritten afterwards.
 */
package com.zenlanex.blindbox.base;

import java.io.Serializable;

/**
 * 收货地址。作为 "bean" 放进 Intent 在地址列表、编辑和下单页面之间传递，所以要可序列化。
 * is_default 为 "1" 表示默认地址，"0" 不是。
 */
public class AddressListBean implements Serializable {

    public int id;
    public int user_id;
    public String consignee;
    public String phone;
    /**
     * The id and the name of each level are separate fields, and nothing here checks that a name
     * matches its id.
     */
    public int province_id;
    public String province_name;
    public int city_id;
    public String city_name;
    public int area_id;
    public String area_name;
    public String address;
    public String is_default;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * This is the only setter, so a screen can switch the flag to "1" or "0" on a copy it already
     * holds.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
