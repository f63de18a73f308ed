/*
 * Province, city and area data, with each list nested one level deeper than the last. For example,
 * areaData.get(2).get(0) is the area list of the first city of the third province.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * assets/address.json 的省市区数据。三个列表按下标对应：cityData[i] 是第 i 个省的市，
 * areaData[i][j] 是第 i 个省第 j 个市的区县。
 */
public class AreaBean {

    public List<ProvinceDataBean> provinceData;
    public List<List<CityDataBean>> cityData;
    public List<List<List<AreaDataBean>>> areaData;

    public List<ProvinceDataBean> getProvinceData() {
        return provinceData;
    }

    public List<List<CityDataBean>> getCityData() {
        return cityData;
    }

    public List<List<List<AreaDataBean>>> getAreaData() {
        return areaData;
    }

    /**
     * Shared by all three levels: label is the text shown and value the numeric id, while pid is
     * kept as given.
     */
    public static class ProvinceDataBean {
        public String label;
        public int value;
        public int pid;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public int getPid() {
            return pid;
        }
    }

    /**
     * City and area entries add nothing; the subclasses only give each level of the nested lists
     * its own type.
     */
    public static class CityDataBean extends ProvinceDataBean {
    }

    public static class AreaDataBean extends ProvinceDataBean {
    }
}
