package com.zenlanex.blindbox.bean;

/**
 * 当前支持的银行列表中的一项，与 BankListBean 同样是一条银行信息(bankName)，选择器显示其 bankName。
 */
public class BankCardListBean extends BankListBean {
}
