/*
 * Holds one province entry, with its name, value, pid and list of CityModel children, and supplies
 * the text a contrarywind picker shows for it through IPickerViewData.
 */
package com.zenlanex.blindbox.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceModel implements IPickerViewData {
    public String name;
    public String value;
    public String pid;


    /**
     * Null until set, so picker code that reads the children must guard against it.
     */
    public List<CityModel> cityList;

    /**
     * Returns name unchanged, so a null name gives the picker no label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }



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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "ProvinceModel{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", pid='" + pid + '\'' +
                ", cityList=" + cityList +
                '}';
    }
}
