package com.alnotro.yottomanager.model;

/**
 * Result of the forced-update check: whether a newer version must be installed, and which one.
 */
public class AppUpdateModel {

    private boolean updateStatus;
    private String latestVersion;

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
