/*
 * Holds one user's account, balance, membership and team data as a plain object, with each field
 * readable and writable both directly, as a public field, and through a getter and setter pair
 * that do nothing but read or assign it. Getters, setters and direct access all touch the same
 * storage, so a change made one way is seen by the other. No method checks or converts a value,
 * and nothing keeps two fields consistent with each other. Every field is a primitive or a String,
 * which lets the whole object go through Java serialization.
 */
package com.zenlanex.blindbox.bean;

import java.io.Serializable;

/**
 * Serializable works here because every field is a primitive or a String; a field of any other
 * type added later must also be serializable.
 */
public class UserBean implements Serializable {
    /**
     * id and user_id are separate fields; setting one never changes the other, and an unset one
     * reads as 0.
     */
    public int id;
    public String nickname;
    public String avatar;
    public String mobile;
    /**
     * Balance and point values are kept as text, so a caller has to parse them before doing
     * arithmetic, and an unset one is null rather than zero.
     */
    public String money; //余额
    public String score; //积分
    public String score_lock; //锁定积分
    public String location;
    /**
     * active_count is text while team_count is an int, so the two counts are read and compared
     * differently.
     */
    public String active_count;
    /**
     * Both times are ints, so a never-set value reads as 0 and cannot be told apart from a real
     * zero.
     */
    public int createtime;
    public int expiretime;
    public String invite_url;
    public String invite_code;
    /**
     * token and expires_in are stored as given; nothing here compares expires_in against any
     * clock.
     */
    public String token;
    public int user_id;
    public int expires_in;
    public String speed_up_val;
    /**
     * Each boolean defaults to false when never set, so an absent flag reads the same as an
     * explicit false.
     */
    public boolean exchange_status;
    public boolean active_status;
    public int first_num;
    public int first_num_valid;
    public boolean is_real;
    public boolean has_trade_pass;
    public String mobile_text;
    public int team_id;
    public String trade_pwd;
    public int vip_level;
    public int team_count;
    public int expert_id;
    public boolean signed;
    public boolean can_sign;
    /**
     * vip_expire_time is text, unlike the int expiretime above, so the two cannot be compared
     * without conversion.
     */
    public String vip_expire_time;
    public String vip_valid_day;
    public String expert_name;

    /**
     * Both values are text and default to null when never set.
     */
    public String withdraw_cash;
    public String money_arrival;

    /**
     * Each getter returns its field directly with no copy or default, so a null String field comes
     * back as null.
     */
    public String getActive_count() {
        return active_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCreatetime() {
        return createtime;
    }

    public int getExpert_id() {
        return expert_id;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public int getExpiretime() {
        return expiretime;
    }

    public int getFirst_num() {
        return first_num;
    }

    public int getFirst_num_valid() {
        return first_num_valid;
    }

    public int getId() {
        return id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_text() {
        return mobile_text;
    }

    public String getMoney() {
        return money;
    }

    public String getMoney_arrival() {
        return money_arrival;
    }

    public String getNickname() {
        return nickname;
    }

    public String getScore() {
        return score;
    }

    public String getScore_lock() {
        return score_lock;
    }

    public String getSpeed_up_val() {
        return speed_up_val;
    }

    public int getTeam_count() {
        return team_count;
    }

    public int getTeam_id() {
        return team_id;
    }

    public String getToken() {
        return token;
    }

    public String getTrade_pwd() {
        return trade_pwd;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getVip_valid_day() {
        return vip_valid_day;
    }

    public String getWithdraw_cash() {
        return withdraw_cash;
    }

    /**
     * Boolean getters take an is prefix on the field name, which is why is_real's getter reads
     * isIs_real.
     */
    public boolean isActive_status() {
        return active_status;
    }

    public boolean isCan_sign() {
        return can_sign;
    }

    public boolean isExchange_status() {
        return exchange_status;
    }

    public boolean isHas_trade_pass() {
        return has_trade_pass;
    }

    public boolean isIs_real() {
        return is_real;
    }

    public boolean isSigned() {
        return signed;
    }

    /**
     * Setters assign without any check, so null, empty or malformed text is stored as it comes.
     */
    public void setActive_count(String active_count) {
        this.active_count = active_count;
    }

    public void setActive_status(boolean active_status) {
        this.active_status = active_status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCan_sign(boolean can_sign) {
        this.can_sign = can_sign;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setExchange_status(boolean exchange_status) {
        this.exchange_status = exchange_status;
    }

    public void setExpert_id(int expert_id) {
        this.expert_id = expert_id;
    }

    public void setExpert_name(String expert_name) {
        this.expert_name = expert_name;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setExpiretime(int expiretime) {
        this.expiretime = expiretime;
    }

    public void setFirst_num(int first_num) {
        this.first_num = first_num;
    }

    public void setFirst_num_valid(int first_num_valid) {
        this.first_num_valid = first_num_valid;
    }

    public void setHas_trade_pass(boolean has_trade_pass) {
        this.has_trade_pass = has_trade_pass;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setIs_real(boolean is_real) {
        this.is_real = is_real;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_text(String mobile_text) {
        this.mobile_text = mobile_text;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoney_arrival(String money_arrival) {
        this.money_arrival = money_arrival;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_lock(String score_lock) {
        this.score_lock = score_lock;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setSpeed_up_val(String speed_up_val) {
        this.speed_up_val = speed_up_val;
    }

    public void setTeam_count(int team_count) {
        this.team_count = team_count;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stores the value exactly as passed.
     */
    public void setTrade_pwd(String trade_pwd) {
        this.trade_pwd = trade_pwd;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setVip_valid_day(String vip_valid_day) {
        this.vip_valid_day = vip_valid_day;
    }

    public void setWithdraw_cash(String withdraw_cash) {
        this.withdraw_cash = withdraw_cash;
    }
}
