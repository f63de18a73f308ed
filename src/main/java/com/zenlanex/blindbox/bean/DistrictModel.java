/*
 * A district leaf for the address picker, filled through setters, with no children.
 */
package com.zenlanex.blindbox.bean;

/**
 * 地址选择器里的区县。
 */
public class DistrictModel {
    public String name;
    public String value;
    public String pid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * As in CityModel, pid has a setter but no getter, so it appears only in toString.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // This is the string that CityModel.toString embeds for each entry of its district list.
        return "DistrictModel{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
