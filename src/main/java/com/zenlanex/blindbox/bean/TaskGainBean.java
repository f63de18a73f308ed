/*
 * Holds one task entry, with a name, a type, a times count and several text fields for links, an
 * app name, a package name and a request id. It exposes them as public fields with plain
 * accessors.
 */
package com.zenlanex.blindbox.bean;

public class TaskGainBean {

    public String name;
    public String type;
    /**
     * times is the only int field. It defaults to 0 when never set, which looks the same as an
     * explicit zero.
     */
    public int times;
    /**
     * url and third_url are separate fields, and nothing here chooses one over the other.
     */
    public String url;
    public String third_url;
    public String app_name;
    public String package_name;
    public String request_id;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    public String getUrl() {
        return url;
    }

    public String getThird_url() {
        return third_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThird_url(String third_url) {
        this.third_url = third_url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }



}
