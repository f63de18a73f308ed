/*
 * A city node built in code through setters: name is shown, value identifies it, and districtList
 * holds its DistrictModel children so a picker can step from city to district.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 地址选择器里的市，districtList 是它的区县。
 */
public class CityModel {
    public String name;
    public String value;
    public String pid;
    public List<DistrictModel> districtList;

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
     * pid has a setter but no getter, so it is visible only through toString.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        // Nests each district's own toString, so printing a city dumps its whole district list.
        return "CityModel{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", pid='" + pid + '\'' +
                ", districtList=" + districtList +
                '}';
    }
}
