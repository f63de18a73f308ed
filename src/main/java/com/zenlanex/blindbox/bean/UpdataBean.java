/*
 * Holds an update check result, with two flags, a link text and an info text. It provides plain
 * accessors and a toString that lists all four fields.
 */
package com.zenlanex.blindbox.bean;

public class UpdataBean {
    /**
     * Both flags default to false when never set, so a missing value reads the same as an explicit
     * false.
     */
    public boolean updated;
    public boolean force_update;
    public String apk_url;
    public String updated_info;
    /**
     * The two strings are wrapped in quotes while the booleans are not, so an unset string prints
     * as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "UpdataBean{" +
                "updated=" + updated +
                ", force_update=" + force_update +
                ", apk_url='" + apk_url + '\'' +
                ", updated_info='" + updated_info + '\'' +
                '}';
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getUpdated_info() {
        return updated_info;
    }

    public void setUpdated_info(String updated_info) {
        this.updated_info = updated_info;
    }
}
