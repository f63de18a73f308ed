/*
 * Describes a region tree for a picker: a top-level named entry holds CityBean entries, and each
 * CityBean has a name and a list of area strings. Only the top level supplies picker text.
 */
package com.zenlanex.blindbox.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {
    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The accessor pair is named cityList while the field is city, so bean tools that match
     * properties by accessor name see cityList.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    // 实现 IPickerViewData 接口，返回选择器中显示的文字
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        public String name;
        public List<String> area;      // 市下面的地区列表

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
