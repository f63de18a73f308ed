/*
 * Pairs a size with a colour string for one text style; the only constructor sets both fields.
 */
package com.zenlanex.blindbox.bean;

/**
 * 首页弹幕的一种文字样式：字号和颜色("#RRGGBB")。
 */
public class PreSaleBean {

    public int textSize;
    public String textColor;

    public PreSaleBean(int textSize, String textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }
}
