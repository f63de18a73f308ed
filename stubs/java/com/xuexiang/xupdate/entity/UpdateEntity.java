// Stand-in for XUpdate (com.xuexiang.xupdate.entity.UpdateEntity): what a check found.
package com.xuexiang.xupdate.entity;

/**
 * Holds only four of the library entity's fields; no version, size or checksum is carried.
 */
public class UpdateEntity {
    private boolean hasUpdate;
    private boolean force;
    private String downloadUrl;
    private String updateContent;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }
}
