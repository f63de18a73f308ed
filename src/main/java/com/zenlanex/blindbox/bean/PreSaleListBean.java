/*
 * Stores four display strings for one entry, set together through the constructor and then
 * readable or replaceable through public fields or accessors.
 */
package com.zenlanex.blindbox.bean;

public class PreSaleListBean {
    public String nickname;
    public String avatar;
    /**
     * createtime is a String here, unlike the int createtime in PlaceOrderBean, so values cannot
     * be compared as numbers without parsing.
     */
    public String createtime;
    public String status_text;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * all four values, nulls included.
     */
    public PreSaleListBean(String nickname, String avatar, String createtime, String status_text) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.createtime = createtime;
        this.status_text = status_text;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
