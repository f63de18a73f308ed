/*
 * A saved bank card with its server id, bank name and card number, all read through getters after
 * parsing.
 */
package com.zenlanex.blindbox.bean;

import java.io.Serializable;

/**
 * 我的银行卡。选中的卡作为 "bean" 放进 Intent 传回，所以要可序列化。
 */
public class BankBean implements Serializable {

    public int id;
    public String bank_name;
    /**
     * The card number is kept as text, so leading zeros and long digit strings survive unchanged.
     */
    public String bankcard;

    public int getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBankcard() {
        return bankcard;
    }

    @Override
    public String toString() {
        return "BankBean{" +
                "id=" + id +
                ", bank_name='" + bank_name + '\'' +
                ", bankcard='" + bankcard + '\'' +
                '}';
    }
}
