/*
 * One category tab: id identifies it, name is its label, and setSelect marks the current tab.
 */
package com.zenlanex.blindbox.bean;

/**
 * 商学院的一个分类(一个标签页)。
 */
public class CollegeTypeBean {

    /**
     * 界面上的选中状态，不来自服务端。
     */
    public boolean isSelect;
    public int id;
    public String name;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
