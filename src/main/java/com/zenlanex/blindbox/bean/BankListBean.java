/*
 * Bank info from a card-number lookup that can also be used directly as a picker row.
 */
package com.zenlanex.blindbox.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 银行信息：按卡号查到的所属银行(cardType "DC" 为储蓄卡)，也是银行选择器里的一项，选择器显示 bankName。
 */
public class BankListBean implements IPickerViewData {

    public String bankName;
    public String cardType;

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * The picker calls this for each row's label, so changing it changes every bank picker,
     * including BankCardListBean rows.
     */
    @Override
    public String getPickerViewText() {
        return bankName;
    }
}
