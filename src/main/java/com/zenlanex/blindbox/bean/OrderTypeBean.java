/*
 * A tab label for order categories, built in code through the constructor.
 */
package com.zenlanex.blindbox.bean;

/**
 * 订单分类标签：显示的名称、是否选中、请求时发送的类型值。
 */
public class OrderTypeBean {

    public String name;
    public boolean isSelect;
    public String type;

    public OrderTypeBean(String name, boolean isSelect, String type) {
        this.name = name;
        this.isSelect = isSelect;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only isSelect can change after construction; name and type stay as created.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getType() {
        return type;
    }
}
