/*
 * Holds a set of configuration values entirely as text: all fourteen fields are strings, exposed
 * directly and through plain getters and setters. No field is parsed, range-checked or related to
 * another here, so every conversion and consistency check falls to callers.
 */
package com.zenlanex.blindbox.bean;

public class SystemBean {

    public String release_status;
    /**
     * Both ratios are strings, so callers must parse them, and parsing an unset field fails
     * because it is null.
     */
    public String exchange_ratio;
    public String account_change;
    /**
     * The start and end times are free text, and no format or ordering between them is enforced.
     */
    public String withdraw_starttime;
    public String withdraw_endtime;
    /**
     * Nothing ensures that withdraw_min does not exceed withdraw_max, and comparing them as
     * strings misleads: "50".compareTo("100") is positive because '5' sorts after '1'.
     */
    public String withdraw_min;
    public String withdraw_max;
    /**
     * The count and step are text like the other limits, so they need parsing before arithmetic.
     */
    public String withdraw_count;
    public String withdraw_step;
    public String exchange_arrival_time;
    public String exchange_arrival_day;
    public String withdraw_explain;
    public String service_platform;
    public String service_ratio;

    public String getRelease_status() {
        return release_status;
    }

    public String getExchange_ratio() {
        return exchange_ratio;
    }

    public String getAccount_change() {
        return account_change;
    }

    public String getWithdraw_starttime() {
        return withdraw_starttime;
    }

    public String getWithdraw_endtime() {
        return withdraw_endtime;
    }

    public String getWithdraw_min() {
        return withdraw_min;
    }

    public String getWithdraw_max() {
        return withdraw_max;
    }

    public String getWithdraw_count() {
        return withdraw_count;
    }

    public String getWithdraw_step() {
        return withdraw_step;
    }

    public String getExchange_arrival_time() {
        return exchange_arrival_time;
    }

    public String getExchange_arrival_day() {
        return exchange_arrival_day;
    }

    public String getWithdraw_explain() {
        return withdraw_explain;
    }

    public String getService_platform() {
        return service_platform;
    }

    public String getService_ratio() {
        return service_ratio;
    }

    public void setRelease_status(String release_status) {
        this.release_status = release_status;
    }

    public void setExchange_ratio(String exchange_ratio) {
        this.exchange_ratio = exchange_ratio;
    }

    public void setAccount_change(String account_change) {
        this.account_change = account_change;
    }

    public void setWithdraw_starttime(String withdraw_starttime) {
        this.withdraw_starttime = withdraw_starttime;
    }

    public void setWithdraw_endtime(String withdraw_endtime) {
        this.withdraw_endtime = withdraw_endtime;
    }

    public void setWithdraw_min(String withdraw_min) {
        this.withdraw_min = withdraw_min;
    }

    public void setWithdraw_max(String withdraw_max) {
        this.withdraw_max = withdraw_max;
    }

    public void setWithdraw_count(String withdraw_count) {
        this.withdraw_count = withdraw_count;
    }

    public void setWithdraw_step(String withdraw_step) {
        this.withdraw_step = withdraw_step;
    }

    public void setExchange_arrival_time(String exchange_arrival_time) {
        this.exchange_arrival_time = exchange_arrival_time;
    }

    public void setExchange_arrival_day(String exchange_arrival_day) {
        this.exchange_arrival_day = exchange_arrival_day;
    }

    public void setWithdraw_explain(String withdraw_explain) {
        this.withdraw_explain = withdraw_explain;
    }

    public void setService_platform(String service_platform) {
        this.service_platform = service_platform;
    }

    public void setService_ratio(String service_ratio) {
        this.service_ratio = service_ratio;
    }
}
